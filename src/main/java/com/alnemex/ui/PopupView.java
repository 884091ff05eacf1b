package com.alnemex.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A popup shown as soon as it is made: either a dialog holding a view, or an alert with a message,
 * a title and up to two buttons whose actions are those of the given ButtonUIs. deletePopup
 * cancels popupDialog and secondaryDialog.
 */
public class PopupView {

	/** Set while a popup is on screen; cleared when it is cancelled or dismissed. */
	public static boolean isShowing = false;
	/** Set once a popup has been cancelled or dismissed. */
	public static boolean dismissed = false;

	public Dialog popupDialog;
	public Dialog secondaryDialog;

	public PopupView(Context context, View content) {
		popupDialog = new Dialog(context);
		popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popupDialog.setContentView(content);
		popupDialog.setOnCancelListener(new DialogCancelListener(this));
		popupDialog.setOnDismissListener(new DialogDismissListener(this));
		// The flags are static, so they describe the latest popup of any PopupView, and each new
		// popup resets them.
		show(popupDialog);
	}

	/**
	 * With both buttons, the first is the positive and the second the negative button; a single
	 * button is shown as the neutral one.
	 */
	public PopupView(Context context, String message, String title, ButtonUI okButton, ButtonUI cancelButton) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setTitle(title);
		if (okButton != null && cancelButton != null) {
			builder.setPositiveButton(okButton.text, new DialogOkClickListener(this, okButton));
			builder.setNegativeButton(cancelButton.text, new DialogConfirmClickListener(this, cancelButton));
		} else if (okButton != null || cancelButton != null) {
			// With only one button given, it becomes the neutral button whichever argument it came
			// in.
			ButtonUI button = (okButton != null) ? okButton : cancelButton;
			builder.setNeutralButton(button.text, new DialogActionListener(this, button));
		}
		builder.setOnCancelListener(new DialogCancelListener(this));
		// Only secondaryDialog is set in this form, and only popupDialog in the view form; the
		// other stays null.
		secondaryDialog = builder.create();
		secondaryDialog.setOnDismissListener(new DialogDismissListener(this));
		show(secondaryDialog);
	}

	private void show(Dialog dialog) {
		// The flags are set before dialog.show(), so a listener that runs during show sees them
		// already set.
		isShowing = true;
		dismissed = false;
		dialog.show();
	}
}
