/*
 * Reads the telephony device ID and passes it to a named JavaScript function by running a script
 * in the attached web view.
 */
package com.alnemex.ui;

import android.content.Context;
import android.telephony.TelephonyManager;

public class BrowserBridge
{
	private WebBrowserView scriptRunner;
	private Context context;

	public BrowserBridge(WebBrowserView scriptRunner, Context context)
	{
		this.scriptRunner = scriptRunner;
		this.context = context;
	}

	public void getIMEI(String callback)
	{

		TelephonyManager telManager = (TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telManager.getDeviceId();

	 	// For callback "show" this runs show('<id>'); with the device ID as the one quoted
	 	// argument.
	 	this.scriptRunner.executeJavascript(callback + "('" + imei + "');");
	}
}
