package com.zalrebex.mobile;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.alnemex.ui.ScreenManager;
import com.alnemex.ui.ScreenManagerAppInterface;
import com.alnemex.util.BaseCommInterface;

/**
 * The application's ScreenManagerAppInterface: resolves resources by name and adds the members
 * that the activity uses.
 */
public class UIController<T> extends ScreenManagerAppInterface {
	public Activity activity;
	public double lat, lon;

	public UIController(Activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * The id of the drawable or raw resource of that name, or -1 when there is none. Resource
	 * names are lower case, so "imgNavBtnBackNormalL" is found as "imgnavbtnbacknormall".
	 */
	@Override
	public int getResourceID(String payLoad) {
		if (payLoad == null) {
			return -1;
		}
		String name = payLoad.toLowerCase();
		String pkg = ctContext.getPackageName();
		int id = ctContext.getResources().getIdentifier(name, "drawable", pkg);
		if (id == 0) {
			id = ctContext.getResources().getIdentifier(name, "raw", pkg);
		}
		return id != 0 ? id : -1;
	}

	public String getIMEINumber() {
		try {
			TelephonyManager telephoneManager = (TelephonyManager) ctContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			return telephoneManager.getDeviceId();
		} catch (Exception e) {
			return null;
		}
	}

	/** True once the server has issued a session token for the current merchant. */
	public boolean isAppAuthenticated() {
		return BaseCommInterface.getSessionToken(ScreenManager.pmerchantId) != null;
	}

	/** Called from UOBTimerTask's timer thread; checkTimeout posts to the UI thread itself. */
	public void executeTimeout() {
		vscreenPrimManager.checkTimeout();
	}
}
