package com.alnemex.util;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

	/** Must run on the UI thread. duration is a Toast length, e.g. MClientUtils.INFORMATION_TOAST. */
	public static void toast(Context context, String message, int duration) {
		try {
			// Errors are swallowed, so a toast that cannot be shown fails silently.
			Toast.makeText(context, message, duration).show();
		} catch (Exception e) {
		}
	}
}
