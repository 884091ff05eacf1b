package com.alnemex.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.alnemex.database.CreateDatabase;
import com.alnemex.layout.ResourceNames;
import com.alnemex.parser.PGrids;
import com.alnemex.parser.ParsingXML;
import com.alnemex.parser.Screens;
import com.alnemex.util.HttpCommunicator;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.MobEISURLList;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class ScreenManagerAppInterface {
	public Context ctContext;
	private int bottomBarOffset;
	public GpsLocator gpsLocator;
	public boolean cvsslSupported;
	public static int backUPKeyPadVal;
	public static boolean isCancelable = false;
	public static boolean clientWithMap;
	public static boolean changeusrcall = true;
	public static String loutScreenName = "LogoutScrID";
	public static String loutserviceId = null;
	public static String defaultThemeId = "1";
	public static int loutScreenId = 10;
	public static boolean isOrtSupported = true;
	public static boolean deviceOrtSupport;
	public static int screenAnimationDuration = 1000;
	public boolean usePhoneNofromRegScr;
	int cellPaddingLeft = 3;
	int columnCount = 3;
	int attemptCount = 3;
	int cellPaddingBottom = 3;
	String loadingMessage = "Loading...";
	public static boolean iscutomloading = true;
	public static boolean[] langAlignmentArray;
	public static int typeOfKeyPad;
	public static String[] langPrefixArray;
	public static String[] langSuffix;
	public static String[] langType;
	private boolean bitmapsLoaded = false;
	public static ArrayList parsedPageflowNames = new ArrayList();

	static final String[] attribKeys = { "n", "tx", "td", "dp", "dk", "id",
			"ke", "al", "cl", "ld", "lit", "dst", "ai", "dm", "rct", "w", "h",
			"irs", "vq", "cs", "rl", "dcs", "srv", "ga", "gck", "clr", "dkk",
			"nai", "islt", "igt", "icbs", "cca" };

	static final String[] altKeys = { "n", "dp", "ms", "is", "cm", "ess", "mse",
			"td", "sd", "vm", "cp", "rb", "st", "dk", "aid", "rl", "sst", "un",
			"cs", "ga" };
	public static final String[] common = { "sti", "ci", "psi", "w", "h", "ty",
			"n", "hp", "vp", "cnt", "sv", "sh", "gi", "sid", "x", "y" };

	public static boolean isInternational = false;

	public static boolean isHybridInternational = false;
	static String currentScreenId = null;

	public static ParsingXML parseXML = null;

	public static boolean callChangeSize = false;
	public static String[] mergingKeys = null;

	public static String intSuffix = "en";

	public static String cvclientAppId;
	public static String cvclientGroupId;
	public static String cvappCurrPhoneNum;
	public static String cvappDeviceIMEI;
	public static String cvMerchantID;
	public static String cvSecMerchantID;
	public static String cvappId;
	public static String cvGroupId;
	public static String cvappupdateURL;
	public static String cvclientAppVersion;

	public String cvregStatus;
	public static Hashtable releamAction = null;

	public static boolean isCustomtabberGridMenu = false;
	public static boolean isCustomCombobox = false;

	public static boolean isFlipper = false;

	public static boolean likeiPhone = false;

	public static int minTableHeight = 1;
	public String PersMenuDragImage;
	public String groupid;
	PGrids currentGrid2;
	String[] menuItems;
	Vector tabberGrids;
	Screens parsedScreen;
	int componentType;
	private String[] bgRequestDataKeys;

	private String[] bgRequestSessionKeys;

	private SplashScreen iconUI;
	final int configValue;
	private boolean backgroundRequest;
	private int bgProgressScreenId;
	private boolean bgProgressShown;
	private int storedIndex;

	/**
	 * All steps share one outer catch, so a failure at any step silently skips every later step,
	 * including the merchant IDs, app version and merging keys.
	 */
	public void initAppProperties() {
		try {

			try {
				loadAnimBitmaps();
			} catch (Exception e) {
			}
			releamAction = new Hashtable();
			String sslSupport = null;
			if (sslSupport != null && ((sslSupport.equals("y")) || (sslSupport.equals("0")))) {
				this.cvsslSupported = true;
			}

			this.backUPKeyPadVal = this.typeOfKeyPad;

			cvregStatus = "y";
			try {
				if (!isOrtSupported) {
					deviceOrtSupport = false;
				}
			} catch (Exception e) {
			}
			// Getting client APP values.........
			cvclientAppId = MClientUtils.getDataFromRMS("ai");
			cvclientGroupId = this.groupid;
			cvappCurrPhoneNum = MClientUtils.getDataFromRMS("pn");
			if (!usePhoneNofromRegScr) {
				if (cvappCurrPhoneNum == null
						|| (cvappCurrPhoneNum != null && cvappCurrPhoneNum
								.length() <= 0)) {
					TelephonyManager telephoneManager = null;
					try {

						telephoneManager = (TelephonyManager) ctContext
								.getSystemService(Context.TELEPHONY_SERVICE);
						if (null != telephoneManager.getLine1Number()) {
							MClientUtils.setLocalIndexData("pn", cvappCurrPhoneNum);
						}
					} catch (Exception e) {
					}
				}
			}
			TelephonyManager telephoneManager = null;
			try {
				telephoneManager = (TelephonyManager) ctContext
						.getSystemService(Context.TELEPHONY_SERVICE);

				String deviceID = telephoneManager.getDeviceId();
				// A fixed value is used when getDeviceId returns null. If the lookup throws,
				// cvappDeviceIMEI keeps its previous value, which may be null.
				cvappDeviceIMEI = deviceID != null ? deviceID : "1234567890";
			} catch (Exception e) {
			}

			String pnReg = MClientUtils.getDataFromRMS("pnr");
			// This runs after the device ID lookup so the IMEI value is ready. When a "pnr" entry
			// exists and no phone number is stored, the device ID becomes the phone number and is
			// saved.
			if ((pnReg != null && cvappCurrPhoneNum == null)
					|| (pnReg != null && cvappCurrPhoneNum != null && cvappCurrPhoneNum
							.length() <= 0))

			{
				cvappCurrPhoneNum = cvappDeviceIMEI;
				MClientUtils.setLocalIndexData("pn", cvappCurrPhoneNum);

			}
			if (cvclientAppId != null)
				cvappId = cvclientAppId;
			cvGroupId = cvclientGroupId;
			if (cvclientAppId != null)
				MClientUtils.setSessionData("ai", cvclientAppId);
			if (cvappCurrPhoneNum != null)
				MClientUtils.setSessionData("pn", cvappCurrPhoneNum);
			// The group ID must have at least six characters, because indices 0, 1, 2 and 5 are
			// read. A shorter ID throws, and the outer catch then skips everything after this
			// block.
			if (cvclientGroupId != null) {
				MClientUtils.setSessionData("gi", cvclientGroupId);
				// In iPhone-like mode, "gidt" is fixed to "I" and the first character moves to
				// "gidts".
				if (ScreenManagerAppInterface.likeiPhone) {
					MClientUtils.setSessionData("gidt", "I");
					MClientUtils.setSessionData("gidts", ""
							+ cvclientGroupId.charAt(0));
				} else {
					MClientUtils.setSessionData("gidt", ""
							+ cvclientGroupId.charAt(0));
				}
				MClientUtils.setSessionData("gibt", ""
						+ cvclientGroupId.charAt(1));
				MClientUtils.setSessionData("giat", ""
						+ cvclientGroupId.charAt(2));
				MClientUtils.setSessionData("gift", ""
						+ cvclientGroupId.charAt(5));
			}

			MClientUtils.setSessionData("mxmi", cvMerchantID);
			MClientUtils.setSessionData("mxsmi", cvSecMerchantID);
			// If cvclientAppId is null, string concatenation puts "aid=null" into the URL.
			cvappupdateURL = MobEISURLList.getURL(0, null)
					+ "/ota/mxinitota.mo" + "?aid=" + cvclientAppId;
			if (cvclientAppVersion != null) {
				MClientUtils.setSessionData("appvr", cvclientAppVersion);
			}

			String mergingKeysx = getMesg("mxmrg");
			if (mergingKeysx != null) {
				mergingKeys = mergingKeysx.split(",");
			}
		} catch (Exception e) {
		}
	}

	private int networkIdleTimeOutInterval;

	public void initializeMap() {
		try {
			if (clientWithMap) {
				if (gpsLocator == null) {
					((Activity) ctContext).runOnUiThread(new GpsInitTask(
							ScreenManagerAppInterface.this));
				}
			}
		} catch (Exception e) {
		}
	}

	public void intSuffix(String suffix) {
		intSuffix = suffix;
	}

	public final boolean isCheckBoxChecked(String lsId) {
		boolean cb = false;

		CustomUI obj = ((CustomUI) getMatchedComponent(lsId));
		if (obj != null && obj instanceof CheckBoxListView)
			cb = ((CheckBoxListView) obj).isCurrentChecked();
		return cb;

	}

	public boolean isCheckboxDisabled(String lsId, String sData) {
		boolean disable = false;

		return disable;

	}

	public void isCustomCombobox(boolean val) {
		isCustomCombobox = val;
	}

	public void isCustomtabberGridMenu(boolean val) {
		isCustomtabberGridMenu = val;
	}

	public void isFlipper(boolean val) {
		isFlipper = val;
	}

	public void isHybridInternational(boolean val) {
		isHybridInternational = val;
	}

	public void isInternational(boolean val) {
		isInternational = val;
	}

	public void isTablet() {
		// This only ever sets the tablet flag to true. A width under 800 leaves any earlier value
		// unchanged.
		if (((Activity) ctContext).getResources().getDisplayMetrics().widthPixels >= 800) {
			MClientUtils.isdeviceTablet = true;
		}
		int densityDpi = ((Activity) ctContext).getResources().getDisplayMetrics().densityDpi;
		String range = "";
		// Density buckets are half-open ranges. For example, 200 dpi falls in [160, 240) and gives
		// "mdpi". Every density from xhigh upward reports "xlarge".
		if (densityDpi < DisplayMetrics.DENSITY_MEDIUM) {
			range = "ldpi";
		} else if (densityDpi < DisplayMetrics.DENSITY_HIGH) {
			range = "mdpi";
		} else if (densityDpi < DisplayMetrics.DENSITY_XHIGH) {
			range = "hdpi";
		} else {
			range = "xlarge";
		}
		
		MClientUtils.setSessionData("MXIR", range);
	}

	public void iscutomloading(boolean val) {
		iscutomloading = val;
	}

	public void langAlignmentArray(boolean[] val) {
		langAlignmentArray = val;
	}

	public void langPrefixArray(String[] val) {

		langPrefixArray = val;
	}

	public void langSuffix(String[] val) {
		langSuffix = val;
	}

	public void langType(String[] val) {
		langType = val;
	}

	public void likeiPhone(boolean val) {

		likeiPhone = val;
		if (!likeiPhone) {
			// Entries 27 and 13 are rewritten only when the mode is turned off. Turning it back on
			// does not restore them.
			gridAttrib[27] = "arr";
			gridAttrib[13] = "gna";
		}

	}

	public void loadSplashScreen(String text) {
		ScreenManager.ctContext = this.ctContext;
		this.iconUI = new SplashScreen(this.ctContext, "1", text);
		ScreenManager.AddChildInAnimatorView(this.iconUI);
	}

	public void logOutScreenId(int val) {
		loutScreenId = val;
	}

	public void logOutScreenName(String val) {
		loutScreenName = val;
	}

	public void logOutServiceId(String val) {
		loutserviceId = val;
	}

	public void onChange(String lsId, String oldValue, String newValue) {
	}

	public boolean onCheckBoxValidation(String lsId, String err_text,
			String valu) {
		boolean validate = false;

		return validate;

	}

	public void parsePageflow() {

		parsePageflow("defaultpageflow");

	}

	public void parsePageflow(String pageFlowName) {

		try {
			// Names are remembered so each pageflow is parsed once. The default pageflow is never
			// added to this list; isDefaultThemeParsed guards it instead.
			if (!parsedPageflowNames.contains(pageFlowName)) {
				InputStream temp;

				if (pageFlowName.equals("defaultpageflow")) {
					if (parseXML.isDefaultThemeParsed(defaultThemeId)) {
						// parse default pageflow has been already called
						// - do nothing
					} else {
						parseXML.parsingAndStoringScreen();

						parseXML.parsingAndStoringMessage();

						parseXML.parsingAndStoringTheme();

						parseXML.parsingAndStoringImage();
					}
				} else {
					temp = ctContext.getResources().openRawResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(pageFlowName));
					parseXML.Initialize(temp);
					// The name is recorded before parsing, so a pageflow that fails part-way is
					// not retried on a later call.
					parsedPageflowNames.add(pageFlowName);
					parseXML.parseAndUpdateScreen();
					parseXML.parsingAndStoringMessage();
					parseXML.parseAndUpdateTheme();
					parseXML.parsingAndStoringImage();
					// Non-default pageflows update existing screens and themes instead of storing
					// them fresh, then the theme is reapplied.
					updateTheme();
				}
			}
		} catch (Exception ex) {
		}
	}

	public void parseTabberGrid() {
		currentScreenId = "9";
		parsedScreen = parseXML.parseScreen(currentScreenId);
		if (parsedScreen != null) {

			tabberGrids = parsedScreen.getAllGrids();

			// This holds one entry per grid, in grid order. common[13] is "sid".
			menuItems = new String[tabberGrids.size()];

			for (int i = 0; i < tabberGrids.size(); i++) {

				currentGrid2 = (PGrids) tabberGrids.get(i);
				componentType = 1;
				menuItems[i] = getString(common[13]);

			}
		}
	}

	public String readfile(String fname) {
		String file_cont = "";
		try {
			InputStream fin = this.getClass()
					.getResourceAsStream("/" + fname);

			ByteArrayOutputStream bs_w = new ByteArrayOutputStream();
			int ch = 0;
			// The file is copied one byte at a time until read returns -1. The bytes are decoded
			// with the platform default charset.
			while ((ch = fin.read()) >= 0) {
				bs_w.write(ch);
			}
			file_cont = bs_w.toString();
			bs_w.close();
			bs_w = null;
			fin.close();
			fin = null;
			return file_cont;
		} catch (Exception ex) {
		}
		// A missing resource or a read error returns the empty string, never null.
		return file_cont;
	}

	public Bitmap resizeImage(Bitmap img, float fX) {
		Matrix mt = new Matrix();
		Bitmap mbm = null;
		try {
			// Always scales to 80%, regardless of fX
			mt.postScale(0.8f, 0.8f);
			mbm = Bitmap.createBitmap(img, 0, 0, img.getWidth(),
					img.getHeight(), mt, false);
		} catch (Exception ex) {
		} finally {
			mt = null;
		}
		return mbm;
	}

	public void screenAnimationDuration(int val) {
		screenAnimationDuration = val;
	}

	// Sending acknowledge token to the server.
	public void sendAcknowladgeToken() {
		try {
			// Request Structure form acknowledgement

			String request = "pktId=" + this.parseXML.trackerID + "&stat=Y"
					+ "&rParam=CT_XXACK";
			updateServerAction();
			String url = MobEISURLList.getURL(3, null);
			HttpCommunicator thread = new HttpCommunicator(this, url,
					ScreenManager.pserverAction, ScreenManager.pmerchantId,
					request, true, ScreenManager.perrorScreenId,
					ScreenManager.prequestScreenId, true, 1);
			thread.start();
		} catch (Exception e) {
		}

	}

	public void setARDefaultImage(String deftImgName) {
		ResourceNames.fallbackResourceName = deftImgName;
	}

	public void setAlertUserCall(boolean val) {
		changeusrcall = val;
	}

	public void setAppversion() {
		String appversion = cvclientAppVersion;

		// A stored version that differs from the current one triggers a reinitialisation of the
		// store, and then the new version is recorded. On first run the version is only recorded.
		if (MClientUtils.getDataFromRMS("appversion") != null
				&& !MClientUtils.getDataFromRMS("appversion").equals(
						appversion)) {
			CreateDatabase.bDatabaseCreated = true;
			parseXML.reinitilizeRMS(ctContext);
			MClientUtils.setLocalIndexData("appversion", appversion);
		} else if (MClientUtils.getDataFromRMS("appversion") == null) {
			MClientUtils.setLocalIndexData("appversion", appversion);
		}
	}

	public void setCancelableProgressPopup(boolean val) {
		isCancelable = val;
	}

	public void setCheckBoxRowHeight(int pX) {
		this.bottomBarOffset = pX;
	}

	public void setCurrentDisplay() {
		try {
			boolean isMalformed = false;
			if (this.bgRequestSessionKeys != null) {
				for (int i = 0; i < this.bgRequestSessionKeys.length; i++) {
					// Keys starting with "M" must exist in session data under the full key. Keys
					// starting with "R" must exist in the store under the key without its prefix.
					// Any miss marks the request as malformed.
					if ((this.bgRequestSessionKeys[i].startsWith("M"))
							&& (MClientUtils
									.getSessionData(this.bgRequestSessionKeys[i]) == null)) {
						isMalformed = true;
					} else if (this.bgRequestSessionKeys[i].startsWith("R")) {
						if (MClientUtils
								.getDataFromRMS(this.bgRequestSessionKeys[i]
										.substring(1)) == null) {
							isMalformed = true;
						}
					}
				}
			}

			String[] bgRequestKeys = null;

			if (this.bgRequestDataKeys != null) {
				// The array holds key/value pairs, so it is twice the key count. For example,
				// {"Rabc","x"} gives ["Rabc", store("abc"), "x", session("x")]. A null lookup
				// becomes the text "null" through concatenation.
				bgRequestKeys = new String[this.bgRequestDataKeys.length * 2];
				for (int jj = 0, j = 0; jj < this.bgRequestDataKeys.length; jj++) {
					if (this.bgRequestDataKeys[jj].startsWith("R")) {
						bgRequestKeys[(j++)] = this.bgRequestDataKeys[jj];

						bgRequestKeys[(j++)] = (""
								+ MClientUtils
										.getDataFromRMS(this.bgRequestDataKeys[jj]
												.substring(1)));
					} else {
						bgRequestKeys[(j++)] = this.bgRequestDataKeys[jj];

						bgRequestKeys[(j++)] = (""
								+ MClientUtils
										.getSessionData(this.bgRequestDataKeys[jj]));
					}
				}
			}
			this.bgProgressShown = false;
			// Mode 1 sends the request only when some required key is missing. Mode 2 always sends
			// via SMS. The progress popup appears only with a nonzero screen ID and a foreground
			// request.
			if ((ScreenManager.randValBgRequest == 1) && isMalformed) {
				if ((this.bgProgressScreenId != 0) && (!(this.backgroundRequest))) {
					ScreenManager.isProgressPopup = true;
					ScreenManager.pprogressScreenId = this.bgProgressScreenId;

					this.bgProgressShown = true;
				}

				handleUIEventStr(ScreenManager.ranValBgReqServID,
						bgRequestKeys, true,
						ScreenManager.cvsecureComReq);

			} else if (ScreenManager.randValBgRequest == 2) {
				if ((this.bgProgressScreenId != 0) && (!(this.backgroundRequest))) {
					ScreenManager.isProgressPopup = true;
					ScreenManager.pprogressScreenId = this.bgProgressScreenId;
					this.bgProgressShown = true;
				}
				handleSMSEventStr(ScreenManager.ranValBgReqServID,
						bgRequestKeys);
			}
		} catch (Exception exe) {

		}
		// These flags are reset even when the request step threw.
		ScreenManager.useOrientation = true;

		callChangeSize = false;
	}

	public void setListHPading(int val) {
		// This setter and the padding setters below store into fields whose names differ from the
		// setter names: columnCount, cellPaddingLeft, cellPaddingBottom and attemptCount.
		columnCount = val;
	}

	public void setListVPading(int val) {
		cellPaddingLeft = val;
	}

	public void setLoadingText(String val) {
		loadingMessage = val;
	}

	public void setMinTableHeight(int val) {
		minTableHeight = val;
	}

	public void setNetworkIdleTimeOutInterval(int interval) {

		this.networkIdleTimeOutInterval = interval;
	}

	public void setPersonaliseDragImage(String trow) {
		PersMenuDragImage = trow;
	}

	public void setResetEnabledforScreen(boolean val) {
		// This setter writes bitmapsLoaded.
		bitmapsLoaded = val;
	}

	public void setSessionToken(String SessionTokenId, String value) {
		MClientUtils.sessionToken = SessionTokenId;
		MClientUtils.sessionTokenValue = value;
	}

	public void setTableHPading(int val) {
		cellPaddingBottom = val;
	}

	public void setTableVPading(int val) {
		attemptCount = val;
	}

}
