/*
 * On click, builds a popup with a bold, centred label taken from the first entry of
 * mapComponent.buttonLabels above a row holding Call and Cancel buttons. It installs that popup as
 * the app interface's popupUI, wrapped in a PopupView. The dial URI is built from the first entry
 * of buttonTargets and handed to MapCallClickListener, while CancelClickListener receives this
 * listener. Button sizes, margins and the gap between the buttons scale from the shorter screen
 * side.
 */
package com.alnemex.ui;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

class CallPopupClickListener implements View.OnClickListener {
	final MapComponent mapComponent;

	CallPopupClickListener(MapComponent mapComponent) {
		this.mapComponent = mapComponent;
	}

	@Override
	public void onClick(View v) {
		// The first target gets the tel: scheme as a prefix, so a target of "123" becomes
		// "tel:123".
		String telUri = "tel:" + mapComponent.buttonTargets[0];

		FrameLayout.LayoutParams callParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		FrameLayout.LayoutParams cancelParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		// The label and row params fill the parent on both axes; the row's width is overridden
		// further down.
		FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		LinearLayout popupLayout = new LinearLayout(mapComponent.context);
		LinearLayout buttonRow = new LinearLayout(mapComponent.context);
		popupLayout.setOrientation(LinearLayout.VERTICAL);

		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		TextView label = new TextView(mapComponent.context);
		label.setPadding(0, 0, 0, 4);
		label.setTypeface(Typeface.DEFAULT_BOLD);
		label.setTextSize(Styles.LARGE_FONT);

		Button call = new Button(mapComponent.context);
		Button cancel = new Button(mapComponent.context);

		label.setText(mapComponent.buttonLabels[0]);
		label.setGravity(Gravity.CENTER);
		call.setText("Call");
		cancel.setText("Cancel");

		// The popup slot is cleared before the new popup is built; it is assigned again at the
		// end.
		ScreenManager.cvscreenManagerAppInterface.popupUI = null;

		cancel.setOnClickListener(new CancelClickListener(this));

		call.setOnClickListener(new MapCallClickListener(this, telUri));

		// These stay zero when width equals height, because neither branch below runs.
		int labelTop = 0;
		int rowTop = 0;
		int buttonHeight = 0;
		int buttonWidth = 0;
		int gap = 0;

		// Sizes are derived from the shorter screen side
		if (ScreenManager.screenWidth < ScreenManager.screenHeight) {
			// Integer maths truncates; for a 480 px wide portrait screen this gives a width of
			// 160, label top 14, row top 33 and button height 57.
			buttonWidth = ScreenManager.screenWidth / 3;

			labelTop = ScreenManager.screenWidth * 3 / 100;
			rowTop = ScreenManager.screenWidth * 7 / 100;
			buttonHeight = ScreenManager.screenWidth * 12 / 100;
			gap = 0;

		} else if (ScreenManager.screenWidth > ScreenManager.screenHeight) {

			buttonWidth = ScreenManager.screenHeight / 3;

			labelTop = ScreenManager.screenHeight * 3 / 100;
			rowTop = ScreenManager.screenHeight * 7 / 100;
			buttonHeight = ScreenManager.screenHeight * 12 / 100;
			// Only landscape separates the buttons; a height of 480 gives a 24 px left margin on
			// Cancel, while in portrait the two buttons touch.
			gap = ScreenManager.screenHeight * 5 / 100;
		}

		callParams.height = buttonHeight;
		cancelParams.height = (buttonHeight);
		callParams.width = buttonWidth;
		cancelParams.width = buttonWidth;

		cancelParams.setMargins(gap, 0, 0, 0);
		callParams.setMargins(0, 0, 0, 0);

		labelParams.setMargins(0, labelTop, 0, 0);

		popupLayout.addView(label, labelParams);

		buttonRow.addView(call, callParams);

		buttonRow.addView(cancel, cancelParams);

		buttonRow.setGravity(Gravity.CENTER);

		rowParams.setMargins(0, rowTop, 0, 0);

		// The row is four fifths of the screen width in either orientation, so 800 gives 640, and
		// its centre gravity keeps both buttons in the middle.
		rowParams.width = ScreenManager.screenWidth * 4 / 5;

		popupLayout.addView(buttonRow, rowParams);

		ScreenManager.cvscreenManagerAppInterface.popupUI = null;

		ScreenManager.cvscreenManagerAppInterface.popupUI = new PopupView(
				mapComponent.context, popupLayout);

	}
}
