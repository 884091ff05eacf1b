package com.alnemex.ui;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

class CallPopupClickListener implements View.OnClickListener {
	final MapComponent dialog;

	CallPopupClickListener(MapComponent dialog2) {
		this.dialog = dialog2;
	}

	@Override
	public void onClick(View v) {
		// The number to dial comes from the first button target.
		String telUri = "tel:" + dialog.buttonTargets[0];

		FrameLayout.LayoutParams callParam = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		FrameLayout.LayoutParams cancelParam = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		FrameLayout.LayoutParams labelParm = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		FrameLayout.LayoutParams loutParm = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		LinearLayout lout = new LinearLayout(dialog.context);
		LinearLayout buttonsLout = new LinearLayout(dialog.context);
		lout.setOrientation(LinearLayout.VERTICAL);

		buttonsLout.setOrientation(LinearLayout.HORIZONTAL);
		TextView label = new TextView(dialog.context);
		label.setPadding(0, 0, 0, 4);
		label.setTypeface(Typeface.DEFAULT_BOLD);
		label.setTextSize(((float) Styles.LARGE_FONT));

		Button call = new Button(dialog.context);
		Button cancel = new Button(dialog.context);

		label.setText(dialog.buttonLabels[0]);
		label.setGravity(Gravity.CENTER);
		call.setText("Call");
		cancel.setText("Cancel");

		// Clears the current popup before the new content is built.
		ScreenManager.cvscreenManagerAppInterface.popupUI = null;

		// Each button handler receives this listener.
		cancel.setOnClickListener(new CancelClickListener(this));

		call.setOnClickListener(new MapCallClickListener(this, telUri));

		int labelTop = 0;
		int rowTop = 0;
		int btnsHgt = 0;
		int w = 0;
		int gap = 0;

		// Sizes are derived from the shorter screen side
		if (ScreenManager.screenWidth < ScreenManager.screenHeight) {
			w = ScreenManager.screenWidth / 3;

			labelTop = ScreenManager.screenWidth * 3 / 100;
			rowTop = ScreenManager.screenWidth * 7 / 100;
			btnsHgt = ScreenManager.screenWidth * 12 / 100;
			gap = 0;

		} else if (ScreenManager.screenWidth > ScreenManager.screenHeight) {

			w = ScreenManager.screenHeight / 3;

			labelTop = ScreenManager.screenHeight * 3 / 100;
			rowTop = ScreenManager.screenHeight * 7 / 100;
			btnsHgt = ScreenManager.screenHeight * 12 / 100;
			// Only landscape adds a left margin between the two buttons.
			gap = ScreenManager.screenHeight * 5 / 100;
		}

		callParam.height = btnsHgt;
		cancelParam.height = (btnsHgt);
		callParam.width = w;
		cancelParam.width = w;

		cancelParam.setMargins(gap, 0, 0, 0);
		callParam.setMargins(0, 0, 0, 0);

		labelParm.setMargins(0, labelTop, 0, 0);

		lout.addView(label, labelParm);

		buttonsLout.addView(call, callParam);

		buttonsLout.addView(cancel, cancelParam);

		buttonsLout.setGravity(Gravity.CENTER);

		loutParm.setMargins(0, rowTop, 0, 0);

		// The button row takes four fifths of the screen width, e.g. 384 on a 480-wide screen.
		loutParm.width = ScreenManager.screenWidth * 4 / 5;

		lout.addView(buttonsLout, loutParm);

		ScreenManager.cvscreenManagerAppInterface.popupUI = null;

		// Replaces any popup with a new one holding the label and the Call and Cancel buttons.
		ScreenManager.cvscreenManagerAppInterface.popupUI = new PopupView(
				dialog.context, lout);

	}
}
