package com.alnemex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alnemex.ui.ScreenManagerAppInterface;

/** Dials a phone number straight away (Intent.ACTION_CALL, permission CALL_PHONE). */
public class CallHandler {
	Context context;
	ScreenManagerAppInterface screenManager;

	public CallHandler(Context context, ScreenManagerAppInterface screenManager) {
		this.context = context;
		this.screenManager = screenManager;
	}

	/** number is a bare number ("1800123") or a tel: URI ("tel:1800123"). */
	public void makeCall(String number) {
		try {
			// For example, " 1800123 " becomes "tel:1800123". A null number ends in the catch, and
			// no call is made.
			String uri = number.trim();
			if (!uri.startsWith("tel:"))
				uri = "tel:" + uri;
			// Without CALL_PHONE, startActivity throws. The exception is swallowed, so the call
			// silently does not happen.
			context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(uri)));
		} catch (Exception e) {
		}
	}
}
