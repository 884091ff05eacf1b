package com.alnemex.util;

import android.content.DialogInterface;

/** "No" of the GPS dialog (ClientHelper.showGpsDialog): closes it. */
public class GpsCancelListener implements DialogInterface.OnClickListener {

	public void onClick(DialogInterface dialog, int which) {
		// cancel() also fires the dialog's cancel listener, which dismiss() would not.
		dialog.cancel();
	}
}
