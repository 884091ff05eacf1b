/*
 * Dialog button handler that opens the system location settings screen through the context given
 * at construction, silently ignoring any failure to start that screen.
 */
package com.alnemex.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** "Yes" of the GPS dialog (ClientHelper.showGpsDialog): opens the location settings. */
public class GpsEnableListener implements DialogInterface.OnClickListener {
	Context context;

	public GpsEnableListener(Context context) {
		this.context = context;
	}

	public void onClick(DialogInterface dialog, int which) {
		try {
			context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		} catch (Exception e) {
		}
	}
}
