package com.alnemex.ui;

import com.alnemex.parser.ParsingXML;
import com.alnemex.util.MClientDataObj;
import com.alnemex.util.MClientUtils;
import java.util.Hashtable;

public class ScreenManagerAppInterface {
	public static boolean useOldAttProperties = false; //to use old props file.
	
	// tabthemes themes logic
	public static String defaultThemeId = "1";

	public static int timeOutTimeScreenId = 10; // it will be set from application.

	public static ScreenManager vscreenPrimManager = null;

	public void stopservices() {};


	// Reverses the animation direction when navigating back
	public void updateAnimation(){
		// Directions come in pairs (1<->2, 3<->4), so going back plays the reverse of the forward
		// animation. Any other id is passed through unchanged.
		if(ScreenManager.isback){			
			switch(ScreenManager.animationId){
			case 1: ScreenManager.animationId=2;
				break;
			case 2: ScreenManager.animationId=1;
				break;
			case 3: ScreenManager.animationId=4;
				break;
			case 4: ScreenManager.animationId=3;
				break;    
			}
			vscreenPrimManager.SetAnimation(ScreenManager.animationId);
		}
		// isback is cleared after every call, so the next forward navigation is not reversed
		// again.
		ScreenManager.isback=false;
	}
	
	final static String[] paramKeys ={ "n", "tx", "ke", "td", "dp", "dk", "ld", "pl", "wl", "cmt", "dst", "w", "dm", "ds",
		"vl", "wt", "al", "cl", "sml", "ga", "gck", "ccb","msd","ai","lpd"};

	public static  ParsingXML parseXML = null;

	private ScreenHandler screenHandler;
	int mode = 3;
	String[] dataValues;
	boolean[] dataFlags;
	String[] gridLabels;
	String gridLabel;

	public String validateScreenData(String[] paramValues, String screenId) {
		return null;
	}

	public String updateServerResponse(String data){
		return data;

	}
	public String updateimagename(String image){
		if(MClientUtils.isdeviceTablet)
			return image+"_t";
		else
			return image;
	}

	public String[][] updateActionUIEventStr(String actionEvent, String[] paramValues,boolean displayFlag) {
		return null;
	}

	/**
	 * The style cache is emptied before the default theme is reloaded, so no styles from the
	 * previous theme survive. Any failure, including a null parseXML, is swallowed and leaves the
	 * cache empty.
	 */
	public void updateTheme() {
		try {
			if(Styles.styleHash!=null){
				Styles.styleHash.clear();
			}else
				Styles.styleHash = new Hashtable<>();
			parseXML.loadTheme(defaultThemeId);
		}catch (Exception e) {
		}

	}


	public void textInputOnTouch(String box_id) {};

	public void textInputOnFocus(String box_id) {};

	/**
	 * Blank, null or single-space entries become -11111 so a caller can tell "not given" from a
	 * parsed 0. One unparsable entry ends the loop, and every later slot stays 0. For example,
	 * {"3", "", "x", "5"} gives {3, -11111, 0, 0}.
	 */
	public int[] utilityInt(String[] a) {
		int[] b = null;
		if (a != null) {
			b = new int[a.length];
			try {
				for (int i = 0; i < a.length; i++)
					if (a[i] != null && !a[i].equals("") && !a[i].equals(" "))
						b[i] = Integer.parseInt(a[i]);
					else
						b[i] = -11111;
			} catch (Exception e) {}
		}
		return b;
	}

	/**
	 * Only the exact string "1" gives true. Everything else, including null and blank, stays
	 * false. A null input gives null, not an empty array.
	 */
	public boolean[] utilityBoolean(String[] a) {
		boolean[] b = null;
		if (a != null) {
			b = new boolean[a.length];
			try {
				for (int i = 0; i < a.length; i++)
					if (a[i] != null && !a[i].equals("") && !a[i].equals(" ")) {
						if (a[i].equals("1"))
							b[i] = true;
					}
			} catch (Exception e) {
			}
		}
		return b;
	}

	/**
	 * Same as utilityInt but blanks become -111. A value outside -128..127 or a non-number stops
	 * the loop, leaving later slots 0.
	 */
	public byte[] utilityByte(String[] a) {
		byte[] b = null;
		if (a != null) {
			b = new byte[a.length];
			try {
				for (int i = 0; i < a.length; i++)
					if (a[i] != null && !a[i].equals("") && !a[i].equals(" "))
						b[i] = Byte.parseByte(a[i]);
					else
						b[i] = -111;
			} catch (Exception e) {}
		}
		return b;
	}

	public void updateDisplyaUISession(int count, MClientDataObj obj, boolean logic) {}

	public void updateGridData(MClientDataObj obj) {
		try {
			/*
			 * gtd="1" means gdp attribute available in which it contains
			 * comma separated data offset positions in the data object for
			 * gga, ggcr and ggrh; gtd="2" means gdk attribute available in
			 * which it contains keys for gga, ggcr and ggrh. Anything still
			 * missing is taken from the gga, ggcr, ggrh and ggrn attributes.
			 */

			int val = getInt("gtd");
			// The fields keep any value already set, and whatever gtd left null is filled from the
			// gga, ggcr, ggrh and ggrn attributes below. A gtd other than 1 or 2 uses only those
			// attributes.
			if (val == 1) {
				String[] dplaces = MClientUtils.parseStringToArray(getString("gdp"));
				int[] dplocArray = utilityInt(dplaces);
				if (obj != null && obj.cvmclientDataSegObj != null && dplocArray != null) {

					// Offsets in gdp index cvmclientDataSegObj: position 0 gives dataValues, 1
					// gives dataFlags, 2 gives gridLabels. -11111 marks a blank entry and is
					// skipped, and an offset at or past the array length is skipped too.
					if (dplocArray.length > 0 && obj.cvmclientDataSegObj.length > dplocArray[0]
					                                                                        && dplocArray[0] != -11111) {
						dataValues = obj.cvmclientDataSegObj[dplocArray[0]].a;
					}
					if (dplocArray.length > 1 && dplocArray[1] != -11111
							&& obj.cvmclientDataSegObj.length > dplocArray[1]) {
						dataFlags = utilityBoolean(obj.cvmclientDataSegObj[dplocArray[1]].a);

					}
					if (dplocArray.length > 2 && obj.cvmclientDataSegObj.length > dplocArray[2]
					                                                                        && dplocArray[2] != -11111) {
						gridLabels = obj.cvmclientDataSegObj[dplocArray[2]].a;
					}
				}
			} else if (val == 2) {
				// on the fly fetch some data
				String[] keys = MClientUtils.parseStringToArray(getString("gdk"));
				if (keys != null) {
					dataValues = getSessionOrDataLike(keys, 0, 0);
					dataFlags = utilityBoolean(getSessionOrDataLike(keys, 1, 0));
					gridLabels = getSessionOrDataLike(keys, 2, 0);
				}
			}
			if (dataValues == null) {
				dataValues = MClientUtils.parseStringToArray(getString("gga"));
			}
			if (dataFlags == null) {
				dataFlags = utilityBoolean(MClientUtils.parseStringToArray(getString("ggcr")));
			}
			if (gridLabels == null) {
				gridLabels = MClientUtils.parseStringToArray(getString("ggrh"));
			}
			if (gridLabel == null) {
				gridLabel = getString("ggrn");
			}
		} catch (Exception e) {
		}
	}

	public String[] updateserverData(String datafromScreen, String[] attribute) {
		return null;
	}

	//this method is used to check full registration logic
	public boolean validateFullRegisteration(){
		return true;
	}

	//this method is used to check semi registration logic
	public boolean validateSemiRegisteration(){
		return false;
	}


	public void useOldAttProperties(boolean isUseOld) {
		useOldAttProperties = isUseOld;
	}

	public void timeLimit(int timeToRefreh) {
		ScreenManager.timeLimit = timeToRefreh;
	}

	public void timeOutScreenId(int scId) {
		timeOutTimeScreenId = scId;
	}


	//GPS logic
	public GpsLocator gpsLocator;
	
	public static float GPRSAccuracy = 500;
	public static float GPSAccuracy = 500;
	public static float GPRSLocationManagerAccuracy = 100;
	public static float GPSLocationManagerAccuracy = 100;
	public static int minimumDistanceGPRS = 100;
	public static int minimumDistanceGPS = 100;
	public static float nextBestAccuracyGPRS = 0;
	public static float nextBestAccuracyGPS = 0;
	public static float nextBestAccuracyGPRSLimit = 700;
	public static float nextBestAccuracyGPSLimit = 700;
	public static long gpsTimeDifference = 60000; //Default time difference
	public static long commTimerLimit = 7; //Default time limit
	public static boolean wasGPSENABLED = false;
	
	/**
	 * Every GPS tuning value is put back to the same default as its field initializer. A change to
	 * a default must be made in both places.
	 */
	public void stopGPSLocator(boolean saveFlag){
		try {

			if(shouldClearLocation()){
				ScreenManager.currLat = 0; 
				ScreenManager.currLong = 0;
			}
			ScreenManager.isGPSAvailable = false;
			ScreenManager.isGPS_GPRSAvailable = false;
			ScreenManager.tabberSendLocation = false;
			GPRSAccuracy = 500;
			GPSAccuracy = 500;
			GPRSLocationManagerAccuracy = 100;
			GPSLocationManagerAccuracy = 100;
			minimumDistanceGPRS = 100;
			minimumDistanceGPS = 100;
			nextBestAccuracyGPRS = 0;
			nextBestAccuracyGPS = 0;
			nextBestAccuracyGPRSLimit = 700;
			nextBestAccuracyGPSLimit = 700;
			gpsTimeDifference = 60000;
			commTimerLimit = 7;
			ScreenManager.nextBestcurrLat = 0;
			ScreenManager.nextBestcurrLong = 0;
			wasGPSENABLED = false;
			
			if(gpsLocator!=null && gpsLocator.locationManager!=null) {
				if(gpsLocator.gpsListener!=null) {
					// wasGPSENABLED is set true only when saveFlag is set and at least one
					// listener was actually registered. Otherwise the reset above leaves it false.
					if(saveFlag) {
						wasGPSENABLED = true;
					}
					
					gpsLocator.locationManager.removeUpdates(gpsLocator.gpsListener);
				}
				if(gpsLocator.networkListener!=null) {
					if(saveFlag) {
						wasGPSENABLED = true;
					}
					
					gpsLocator.locationManager.removeUpdates(gpsLocator.networkListener);
				}
				// The listeners, the manager and the locator are dropped only after both
				// removeUpdates calls. A later stop call then does nothing past the resets,
				// because gpsLocator is null.
				gpsLocator.gpsListener = null;
				gpsLocator.networkListener = null;
				gpsLocator.locationManager = null;
				gpsLocator = null;
			}
		}catch (Exception e) {}
	}
	
}
