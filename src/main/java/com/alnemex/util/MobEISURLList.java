package com.alnemex.util;

/**
 * Server URLs. cvserverURL is set at start-up (ScreenManagerAppInterface.cvserverURL), so it is
 * read on every call.
 */
public class MobEISURLList {
	public static String cvserverURL;
	/** Default action of requests that name none (no realm, no SA_ message). */
	public static String processAction;
	/** Action of the acknowledgement (mode 3). */
	public static String mtsAction;

	/**
	 * Modes 0, 1 and 2 (one server is configured for all three): cvserverURL + action, or
	 * cvserverURL + processAction when action is null. Mode 3: cvserverURL + mtsAction.
	 * Any other mode: null.
	 */
	public static String getURL(int mode, String action) {
		// Mode 3 ignores action. With cvserverURL still null the result starts with "null", as
		// string concatenation writes it.
		if (mode == 3)
			return cvserverURL + mtsAction;
		if (mode >= 0 && mode <= 2)
			return cvserverURL + (action != null ? action : processAction);
		return null;
	}
}
