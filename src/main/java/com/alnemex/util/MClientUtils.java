package com.alnemex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.alnemex.database.CreateDatabase;
import com.alnemex.ui.ScreenManager;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

/**
 * The client's stores:
 * - the session: in memory, key -> String, String[] or byte[]; gone with the process;
 * - the RMS: persistent key -> String (SharedPreferences named CreateDatabase.PREF_NAME) for
 *   messages, app id, phone number, app version and R/U segment data. A record list is kept as
 *   parallel keys "field" + suffix, e.g. "acct.1", "name.1", "acct.2", "name.2";
 * - the screen-data cache (MClientDataObj per screen id) with the back-screen tracker.
 * createRMSAndSession(Context) opens the RMS; the in-memory stores live as long as the process.
 */
public class MClientUtils {
	public static final int TIME_DELTA = 1;
	public static final int INFORMATION_ALERT = 1;
	public static final int INFORMATION_TOAST = android.widget.Toast.LENGTH_LONG;

	public static boolean isdeviceTablet = false;
	/** Cookie name and cookie prefix of the session token (setSessionToken). */
	public static String sessionToken;
	public static String sessionTokenValue;
	public static Object setupDialogPreview;

	private static Hashtable session = new Hashtable();
	private static SharedPreferences rms;
	private static Hashtable screenData = new Hashtable();
	/** Screen ids in the order shown; the last is the current screen. */
	private static Vector backScrTracker = new Vector();

	public static void createRMSAndSession(Context ctx) {
		Context context = ctx.getApplicationContext();
		// The names come from the application name when CreateDatabase was built with one.
		if (CreateDatabase.PREF_NAME == null)
			CreateDatabase.PREF_NAME = context.getPackageName();
		if (CreateDatabase.DATABASE_NAME == null)
			CreateDatabase.DATABASE_NAME = context.getPackageName();
		// Must run before any RMS call: until then rms is null and every RMS method returns null
		// or does nothing, since its catch swallows the NullPointerException.
		rms = context.getSharedPreferences(CreateDatabase.PREF_NAME, Context.MODE_PRIVATE);
	}

	// ----- session -----

	public static Object getSessionData(String key) {
		Object value = null;
		try {
			// A null key makes Hashtable throw; the catch turns that into a null result.
			value = session.get(key);
		} catch (Exception e) {
		}
		return value;
	}

	/** A null value removes the key. */
	public static void setSessionData(String key, Object value) {
		try {
			if (value == null)
				session.remove(key);
			else
				session.put(key, value);
		} catch (Exception e) {
		}
	}

	public static void removeSessionData(String key) {
		try {
			session.remove(key);
		} catch (Exception e) {
		}
	}

	/** Session keys starting with prefix; null when there are none. */
	public static String[] getSessionDataLike(String prefix) {
		Vector keys = new Vector();
		// Hashtable enumerates in no fixed order, so unlike getDataFromRMSLike the keys come back
		// unsorted.
		for (Enumeration e = session.keys(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			if (key.startsWith(prefix))
				keys.add(key);
		}
		return keys.size() == 0 ? null : (String[]) keys.toArray(new String[keys.size()]);
	}

	// ----- RMS -----

	public static String getDataFromRMS(String key) {
		String value = null;
		try {
			value = rms.getString(key, null);
		} catch (Exception e) {
		}
		return value;
	}

	public static void setLocalIndexData(String key, String value) {
		try {
			// commit() writes synchronously and its result is ignored, so a failed write is
			// silent.
			rms.edit().putString(key, value).commit();
		} catch (Exception e) {
		}
	}

	public static void putMessageToRMS(Context ctx, String key, String value) {
		setLocalIndexData(key, value);
	}

	public static void deleteDataInRMS(String key) {
		try {
			rms.edit().remove(key).commit();
		} catch (Exception e) {
		}
	}

	/** RMS keys starting with prefix, sorted; null when there are none. */
	public static String[] getDataFromRMSLike(String prefix) {
		// TreeSet sorts keys as plain strings, so "acct.10" comes before "acct.2".
		TreeSet keys = new TreeSet();
		try {
			for (Iterator it = rms.getAll().keySet().iterator(); it.hasNext();) {
				String key = (String) it.next();
				if (key.startsWith(prefix))
					keys.add(key);
			}
		} catch (Exception e) {
		}
		return keys.size() == 0 ? null : (String[]) keys.toArray(new String[keys.size()]);
	}

	/** Values of the RMS records whose key starts with prefix, in key order; null when none. */
	public static String[] getDataLike(String prefix) {
		// The prefix is passed as field with a null prefix, so each key's own value is read.
		return getDataLike(getDataFromRMSLike(prefix), null, prefix);
	}

	/**
	 * For each record key (e.g. "acct.1" from getDataFromRMSLike("acct")) the value of the same
	 * record's field: the RMS value of field + the key's suffix after prefix ("name.1" for field
	 * "name", prefix "acct"). With prefix null the value of the key itself.
	 */
	public static String[] getDataLike(String[] keys, String prefix, String field) {
		if (keys == null)
			return null;
		String[] values = new String[keys.length];
		for (int i = 0; i < keys.length; i++) {
			if (prefix == null)
				values[i] = getDataFromRMS(keys[i]);
			else
				values[i] = getDataFromRMS(field + keys[i].substring(prefix.length()));
		}
		return values;
	}

	/**
	 * The record suffixes of keys after prefix ("acct.1" -> ".1"): CheckBoxListView deletes
	 * field + suffix of the records chosen for deletion.
	 */
	public static String[] getDelDataLike(String[] keys, String prefix, String field) {
		if (keys == null)
			return null;
		String[] suffixes = new String[keys.length];
		for (int i = 0; i < keys.length; i++)
			suffixes[i] = keys[i].substring(prefix.length());
		return suffixes;
	}

	/** The RMS value sent with requests for a key named by the screen attribute "dr". */
	public static String getModLocalData(String key) {
		return getDataFromRMS(key);
	}

	// ----- backtick lists -----

	/** "a`b`" -> {"a","b"}; "a``b" -> {"a","","b"}; null -> null. */
	public static String[] parseStringToArray(String data) {
		if (data == null)
			return null;
		// String.split drops trailing empty items, so "`" gives an empty array while "" gives
		// {""}.
		return data.split("`");
	}

	/**
	 * Joins with "`" and no trailing separator; a null item is written as "null" and a null array
	 * throws.
	 */
	public static String arrayToStr(String[] data) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			if (i > 0)
				buffer.append("`");
			buffer.append(data[i]);
		}
		return buffer.toString();
	}

	// ----- screen data and back-screen tracker -----

	public static void setScreenData(String screenId, Object data) {
		try {
			screenData.put(screenId, data);
		} catch (Exception e) {
		}
	}

	public static Object getScreenData(String screenId) {
		Object data = null;
		try {
			data = screenData.get(screenId);
		} catch (Exception e) {
		}
		return data;
	}

	public static boolean hasScreenData(String screenId) {
		return screenId != null && screenData.containsKey(screenId);
	}

	/** Drops the cached data of screenId and its place in the back tracker. */
	public static void delAndUpdateScreen(String screenId) {
		screenData.remove(screenId);
		// updatebackScrTracker keeps each id at most once, so removing the first occurrence
		// removes it fully.
		backScrTracker.remove(screenId);
	}

	/**
	 * Records screenId as shown. A screen already in the tracker ends it again (going back to it
	 * drops the screens after it), so the tracker never holds a loop.
	 */
	public static void updatebackScrTracker(String screenId) {
		int index = backScrTracker.indexOf(screenId);
		if (index != -1) {
			// E.g. tracker [A, B, C]: showing B again leaves [A, B]; showing C changes nothing.
			while (backScrTracker.size() > index + 1)
				backScrTracker.remove(backScrTracker.size() - 1);
		} else {
			backScrTracker.add(screenId);
		}
	}

	/** The screen shown before screenId; screenId itself when there is none. */
	public static String getPrevScreen(String screenId) {
		int index = backScrTracker.indexOf(screenId);
		// The first screen, or one never tracked, returns itself, so going back from it stays on
		// it.
		if (index > 0)
			return (String) backScrTracker.get(index - 1);
		return screenId;
	}

	/** Logout: empties the session, the screen-data cache and the back tracker. */
	public static void clearSharedData() {
		session.clear();
		screenData.clear();
		backScrTracker.clear();
	}

	// ----- device -----

	/** Event "usrurl_<url>": opens url with the platform (ACTION_VIEW). */
	public static void OpenThirdPartyApplication(String eventId) {
		try {
			// Everything after the first "_" is kept, underscores in the url included; with no "_"
			// indexOf gives -1 and the whole id is used.
			String url = eventId.substring(eventId.indexOf("_") + 1);
			ScreenManager.cvscreenManagerAppInterface.handlePlatformRequest(url);
		} catch (Exception e) {
		}
	}

	public static boolean checkInternetConnection(Context ctx) {
		try {
			// Any exception is reported as no connection.
			ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			return info != null && info.isConnected();
		} catch (Exception e) {
		}
		return false;
	}

	/** Milliseconds since the epoch, making every request URL unique. */
	public static String getCurrentTimeStamp() {
		return "" + System.currentTimeMillis();
	}

	public static String getBrandName() {
		return Build.BRAND;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/** The density class ldpi/mdpi/hdpi/xlarge that ScreenManagerAppInterface.isTablet() stored. */
	public static String getDeviceResolutions() {
		return (String) getSessionData("MXIR");
	}

	public static int getScreenDensity(Context ctx) {
		return ctx.getResources().getDisplayMetrics().densityDpi;
	}

	/** "0A1B" -> {0x0A, 0x1B}. */
	public static byte[] HexStringToByteArray(String hex) {
		// An odd length drops the last digit and a non-hex pair throws NumberFormatException. The
		// cast keeps the low eight bits, e.g. "FF" -> 255 -> -1.
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return data;
	}
}
