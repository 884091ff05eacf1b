package com.alnemex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;
import com.alnemex.layout.ARLayout;
import com.alnemex.parser.Components;
import com.alnemex.parser.Event;
import com.alnemex.parser.PGrids;
import com.alnemex.parser.ParsingXML;
import com.alnemex.parser.Screens;
import com.alnemex.util.MClientDataObj;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.MobEISURLList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

/**
 * Holds the app-wide UI state as statics, the attribute-key tables used to read parsed screen
 * data, and the per-instance views and saved values of the screen manager. The constructor builds
 * the root animator view, so only one instance should be created per activity.
 */
public class ScreenManagerAppInterface {
    /**
     * Negative string codes are reserved for built-in actions, such as exit, cancel, previous
     * screen and popups, as opposed to actions defined on screens.
     */
    public final static String CANCEL = "-2"; // corresponds to -2 comm
                                              // handshake
    public static int CLEAR_KEY;
    /**
     * Alignment codes compared against the alignment byte. Left is 0, right is 1 and center is 2.
     */
    public static final byte COMP_CENTER_ALIGN = 2;
    public static final byte COMP_LEFT_ALIGN = 0;
    public static final byte COMP_RIGHT_ALIGN = 1;
    public final static String DELETE_VAL_POPUP = "-103";
    public final static String ENTER_PIN = "-5";
    public final static String EXIT = "-1";
    public final static String GETPHONE = "-4";
    public final static String LOGOUT_OR_EXIT_POPUP = "-104";
    /** Menu action indicator */
    public static final String MENU_ACTION = "100";
    public final static String PAYMENT_RESULT = "86";
    public final static String PREDF_SCREEN = "-102";
    public final static String PREV_SCREEN = "-101";
    public static int SOFT_KEY_FIRE;
    public static int SOFT_KEY_LEFT;
    public static int SOFT_KEY_RIGHT;
    public static int STAR_KEY;
    public static final String WRONG_MSG = "Problem in message";
    public static int backUPKeyPadVal;
    public static boolean bbWithBottomBar;
    public static Bitmap[] bmpArray;
    public static boolean clientWithMap;
    public static String cvGroupId;
    public static String cvMerchantID;
    public static String cvSecMerchantID;
    public static String cvappCurrPhoneNum;
    public static String cvappDeviceIMEI;
    public static String cvappId;
    public static String cvappupdateURL;
    public static String cvclientAppId;
    public static String cvclientAppVersion;
    public static String cvclientGroupId;
    public static String cvphoneCommErrMesg;
    public static String cvpopUpErrMesg;
    public static int deviceDensity;
    public static String deviceId;
    public static boolean deviceOrtSupport;
    public static boolean initialBitmapAnim;
    public static boolean[] langAlignmentArray;
    public static String[] langPrefixArray;
    public static String[] langSuffix;
    public static String[] langType;
    public static String loutserviceId;
    public static String mobileAreaCode;
    public static String mobileCountryCode;
    public static String mobileOperatorCode;
    public static boolean nativeNumeric_Decimal;
    public static boolean nativeNumeric_Phone;
    public static String popupScreenId;
    public static boolean showBottombarOnTop;
    public static boolean showFixedBottomGrid;
    public static boolean showPopupScreen;
    public static boolean showValidation;
    public static boolean simpleURL;
    public static int tabberIndex;
    public static int typeOfKeyPad;
    public static boolean useOldAttProperties;
    public static String valPopupMesg;
    public static ScreenManager vscreenPrimManager;
    public static boolean isCancelable = false;
    public static boolean changeusrcall = true;
    public static int offSet = 1;
    public static String loutScreenName = "LogoutScrID";
    public static boolean locationfilled = false;
    /**
     * This has the same value as ENTER_PIN, so the two codes cannot be told apart by value.
     */
    public static String ACTION_ERROR = "-5";
    public static boolean encodingUsingUTF16 = false;
    public static String defaultThemeId = "1";
    public static int currentAnimation = 0;
    public static int loutScreenId = 10;
    public static int timeOutTimeScreenId = 10;
    public static int progressBarSize = 30;
    public static boolean isProgessScreenPopup = true;
    public static boolean isOrtSupported = true;
    public static boolean isStillinLoadingScreen = true;
    public static int listRowHeight = 15;
    public static int screenAnimationDuration = 1000;
    public static boolean iscutomloading = true;
    public static boolean isFramePop = false;
    public static boolean displayBottomBarOnTop = false;
    public static ArrayList parsedPageflowNames = new ArrayList<>();
    public static boolean sessionFromCookie = false;
    public static int ChildStyleID = 0;
    /**
     * Each attribute table lists keys in a fixed order. Parsed values are matched by position, so
     * reordering or inserting keys shifts every value that comes after them.
     */
    public static final String[] screenAttrib = {"gsc", "sc", "cm", "mi", "sa", "ei", "pi", "cmd", "dm", "dr", "fg",
            "sk", "sd", "cd", "to", "po", "pds", "su", "bid", "brt", "bsr", "fid", "dcs", "bmd", "de", "dd", "cu", "up",
            "em", "fe", "fn", "igl", "pgid", "iglt", "igls"};
    public static final String[] gridAttrib = {"gt", "ng", "glf", "gla", "gav", "rso", "cg", "om", "noe", "as", "gcr",
            "rsv", "gcw", "gnr", "ggr", "gpg", "gtd", "gdk", "gga", "ggcr", "ggrh", "ggrn", "ggrk", "sti", "ggc", "ggn",
            "gdp", "grd", "sta", "igtr", "tgm", "ing", "igt"};
    static final String[] buttonAttrib = {"n", "tx", "td", "dp", "dk", "id", "ke", "al", "cl", "ld", "lit", "dst", "ai", "dm",
            "rct", "w", "h", "irs", "vq", "cs", "rl", "dcs", "srv", "ga", "gck", "clr", "dkk", "nai", "islt", "igt",
            "icbs", "cca"};
    static final String[] textBoxAttrib = {"td", "dp", "dk", "tx", "idx", "id", "ke", "al", "cl", "vq", "ali", "dst", "ai", "dm",
            "rct", "w", "h", "gck", "ga", "ilbt", "ilba", "ilbc", "ilbs", "irbt", "irba", "irbc", "irbs", "iptx",
            "ipac", "ipcr", "ipk", "ipg", "ifl"};
    static final String[] textInputAttrib = {"n", "tx", "ke", "td", "dp", "dk", "ld", "pl", "wl", "cmt", "dst", "w", "dm", "ds", "vl",
            "wt", "al", "cl", "sml", "ga", "gck", "ccb", "msd", "ai", "lpd"};
    static final String[] imageAttrib = {"n", "it", "td", "dp", "dk", "ld", "w", "t", "dst", "vr", "wm", "lt", "pf", "pl", "wl",
            "vl", "sl", "ga", "itx", "st", "sta", "itb", "tdp", "sk", "ali"};
    static final String[] tickerAttrib = {"n", "tx", "td", "dp", "dk", "fht", "et", "vmt", "ht", "w", "h", "ct", "pmt", "tt", "ga",
            "itx", "uw", "un"};
    static final String[] bottomBarAttrib = {"n", "w", "h", "rsk", "rct", "rc", "lst", "lsa", "lc", "tdr", "dpr", "dkr", "tdl", "dpl",
            "dkl", "rvq", "lvq", "ga", "lim", "rim", "ipmp", "ilst", "ilsa", "irsk", "irct", "tmt", "iab", "dpt", "dkt",
            "ttd"};
    static final String[] animationAttrib = {"tx", "n", "na", "pa", "ea", "cr", "w", "h", "td", "dp", "dk", "ac", "vq", "ga", "bt",
            "ig", "ien", "vw"};
    static final String[] calendarAttrib = {"n", "sd", "ed", "td", "dp", "dk", "ld", "pl", "wl", "dst", "w", "sn", "ga", "dd", "inc"};
    static final String[] iconAttrib = {"n", "if", "dm", "ib", "td", "dp", "dk", "cs", "idc", "av", "cv", "vv", "ca", "ga", "ag",
            "ot", "iu", "dak", "iif", "iap"};
    static final String[] menuAttrib = {"al", "cl", "mt", "sin", "sis", "nc", "hm", "ga", "ifl", "il", "td", "dp", "dk", "mmn"};
    static final String[] listAttrib = {"n", "ld", "pl", "wl", "lt", "dst", "w", "ga"};
    static final String[] selectionAttrib = {"n", "dp", "ms", "is", "cm", "ess", "mse", "td", "sd", "vm", "cp", "rb", "st", "dk",
            "aid", "rl", "sst", "un", "cs", "ga"};
    static final String[] spacerAttrib = {"n", "w", "h", "ga"};
    static final String[] choiceAttrib = {"n", "td", "dp", "dk", "tt", "al", "cl", "w", "aci", "cs", "idc", "ga"};
    static final String[] iconGridAttrib = {"n", "if", "nr", "nc", "sa", "aci", "cs", "idc", "aca", "ga"};
    static final String[] tableAttrib = {"n", "tt", "w", "h", "rct", "rl", "rb", "nc", "nr", "tx", "sd", "st", "std", "dm", "cw",
            "dst", "td", "dp", "dk", "dtpk", "dcpk", "dspk", "ai", "ke", "al", "cl", "vq", "vpd", "hpd", "vm", "dct",
            "ga", "ppr", "igt"};
    static final String[] layoutAttrib = {"n", "mo", "dp", "al", "ad", "ga"};
    /**
     * These keys are shared by all component types, apart from the type-specific tables above.
     */
    public static final String[] common = {"sti", "ci", "psi", "w", "h", "ty", "n", "hp", "vp", "cnt", "sv", "sh", "gi",
            "sid", "x", "y"};
    public static final String[] mapAttrib = {"n", "if", "td", "dp", "dk", "ml", "ad", "ttl", "im", "imp", "zl", "cs",
            "w", "h", "act", "ke", "cl", "vq", "scl", "dm", "mt", "mst", "azl", "pbt", "pba", "plb", "pim"};
    public static final String[] arAttrib = {"n", "if", "td", "dp", "dk", "ll", "ad", "ttl", "im", "imp", "zl", "cs",
            "w", "h", "act", "ke", "cl", "fim"};
    public static final String[] sliderAttrib = {"n", "td", "dp", "dk", "lv", "hv", "stv", "inv", "thi", "mni", "mxi",
            "vdi", "w", "h", "ke", "dm", "ssh", "dst"};
    public static final String[] webviewAttrib = {"n", "td", "dp", "dk", "iurl", "iltln", "uvf"};
    public static final String[] customComponentAttribute = {"asc"};
    public static boolean isInternational = false;
    public static boolean isHybridInternational = false;
    public static String exceptionString = "mx_exception";
    static String cachedValue = null;
    public static boolean issecureComReq = true;
    public static boolean isComClicked = false;
    public static boolean isFrameForeGround = false;
    public static ParsingXML parseXML = null; // Parser object
    public static String GPSMESSAGE = "Enable WirelessNetwork And GPS connection";
    public static String GPSYES = "Yes";
    public static String GPSNO = "No";
    public static String vdebugStr = "";
    public static boolean isScreenContainsTextinput = false;
    public static boolean callChangeSize = false;
    public static int sWidth = 0;
    public static int sHeight = 0;
    public static boolean gridCellWidthSpecifed = false;
    public static int[] resetScreenID = null;
    public static String[] mergingKeys = null;
    public static boolean disableHandleEvent = false;
    public static boolean disableTabberEvent = false;
    public static boolean checkForGPSSettings = true;
    /**
     * Accuracy and distance thresholds for location fixes, in the units the location framework
     * reports, which are meters for Android Location accuracy.
     */
    public static float GPRSAccuracy = 500.0F;
    public static float GPSAccuracy = 500.0F;
    public static float GPRSLocationManagerAccuracy = 100.0F;
    public static float GPSLocationManagerAccuracy = 100.0F;
    public static int minimumDistanceGPRS = 100;
    public static int minimumDistanceGPS = 100;
    public static float nextBestAccuracyGPRS = 0.0F;
    public static float nextBestAccuracyGPS = 0.0F;
    public static float nextBestAccuracyGPRSLimit = 700.0F;
    public static float nextBestAccuracyGPSLimit = 700.0F;
    /**
     * Given in milliseconds: 60000 is one minute.
     */
    public static long gpsTimeDifference = 60000L;
    public static long commTimerLimit = 7L;
    public static String intSuffix = "en";
    public static int repeatValue = 0;
    /**
     * -1 means no merge is selected.
     */
    public static int mergeValue = -1;
    public static Hashtable releamAction = null;
    private static int requestCounter = 0;
    public static boolean isPagination = false;
    public static int noOfPages = 0;
    public static RepeaterFlipper repeatorFlipper = null;
    public static long latLongTimeInterval = 0L;
    public static boolean isCustomtabberGridMenu = false;
    public static boolean isCustomCombobox = false;
    public static boolean isFlipper = false;
    public static String RightAllignLanguagePrefix = "Arabic";
    public static boolean isLanguageAllignmentChanged = false;
    /**
     * A fixed screen id kept apart from ordinary ids.
     */
    public static int iInboxPopupScreenId = 99999;
    public static boolean wasGPSENABLED = false;
    /**
     * -1 means no GPS error screen has been assigned.
     */
    public static int GPS_ERROR_SCREENID = -1;
    public static int AR_NAVIGATOR_POSITION = 4;
    public static String POPUP_SCREENID = null;
    public static int HUB_MENU_HEIGHT = 63;
    public static View keypadView = null;
    public static boolean tmpCurrGenericGrid = false;
    public static boolean likeiPhone = false;
    public static int minTableHeight = 1;
    Bitmap backgroundBitmap;
    int imageWidth;
    int imageHeight;
    String[] softKeyLabels;
    String[] softKeyActions;
    String[] softKeyAltLabels;
    String[] softKeyAltActions;
    boolean[] softKeyFlags;
    boolean[] softKeyAltFlags;
    MClientDataObj clientDataObj;
    LinearLayout.LayoutParams gridParams;
    LinearLayout.LayoutParams rowParams;
    LinearLayout.LayoutParams cellParams;
    Screens screens;
    PGrids grids;
    Components components;
    int screenIndex;
    String currentScreenName;
    String currentActionId;
    String currentParams;
    byte alignment;
    int compWidth;
    int compHeight;
    byte verticalAlign;
    byte horizontalAlign;
    public ARLayout arLayout;
    boolean hasFocus;
    byte fontStyle;
    byte fontSize;
    String[] attributeValues;
    Object lockObject;
    private ImageUI activeImage;
    private TextInputUI activeTextInput;
    private BottomBarUI bottomBarUI;
    private NavigatorUI navigatorUI;
    private String[] backLabels;
    private String[] backActions;
    private String[] backAltLabels;
    private boolean[] backFlags;
    private boolean[] backAltFlags;
    private String[] savedLabels;
    private String[] savedActions;
    private String savedTitle;
    WebViewUI activeWebView;
    private int savedWidth;
    private int savedHeight;
    public boolean bb_hasMenuKey;
    int focusIndex;
    boolean focusChanged;
    private TabberUI tabberUI;
    private TextBoxUI textBoxUI;
    private TableGridLayout gridLayout;
    private TextInputUI textInputUI;
    private ListUI listUI;
    private LabelUI labelUI;
    private TickerUI tickerUI;
    private MenuUI menuUI;
    private ComboBoxUI comboUI;
    private CalendarUI calendarUI;
    private WebViewUI webViewUI;
    private SliderUI sliderUI;
    private ImageUI imageUI;
    private ButtonUI button;
    private AnimationUI animationUI;
    private LoadingScreenUI loadingScreen;
    private SpacerUI spacerUI;
    private SegmentUI segmentUI;
    private SelectionUI selectionUI;
    private LayoutUI layoutUI;
    public TableGridLayout commonGrid;
    public LinearLayout.LayoutParams compParams;
    public String cvappAddSelectCmd;
    public String cvclientAppFullScreen;
    public String cvclientTextInpVerb;
    public String cvcommErrPresent;
    public String cvdeviceId;
    public String cvdeviceIdType;
    public String cvdevicePhoneNumber;
    public String cvdevicePhoneNumberType;
    public String cvimageFolder;
    public boolean cvisProgressBarActive;
    public String cvisUpdateSecure;
    public boolean cvisappUpdate;
    public int cvnewCommTicket;
    public String cvregStatus;
    public boolean cvsslSupported;
    public boolean dontchkSessionCond;
    public GPSLocator gpsLocator;
    public Menu mainMenu;
    public MapUI mapUI;
    public PopupUI popupUI;
    public MClientDataObj tmpPmclientDataObj;
    public int tmpPuiAction;
    public boolean usePhoneNofromRegScr;
    public View viewToRemove;
    int cellPaddingLeft = 3;
    int columnCount = 3;
    int attemptCount = 3;
    int cellPaddingBottom = 3;
    String loadingMessage = "Loading...";
    public boolean firsttime = false;
    ProgressDialog progressDialog = null;
    Dialog dialog = null;
    public boolean isLock = true;
    private boolean isBusy = false;
    /**
     * -1 means no earlier action has been recorded.
     */
    public int prevPuiAction = -1;
    final int COMP_TYPE_0;
    final int COMP_TYPE_1;
    final int COMP_TYPE_BT;
    final int COMP_TYPE_BB;
    final int COMP_TYPE_TB;
    final int COMP_TYPE_TI;
    final int COMP_TYPE_CB;
    final int COMP_TYPE_IM;
    final int COMP_TYPE_LT;
    final int COMP_TYPE_TL;
    final int COMP_TYPE_SP;
    final int COMP_TYPE_MN;
    final int COMP_TYPE_12;
    final int COMP_TYPE_CL;
    final int COMP_TYPE_WV;
    final int COMP_TYPE_TK;
    final int COMP_TYPE_MP;
    final int COMP_TYPE_AN;
    final int COMP_TYPE_LO;
    final int COMP_TYPE_DEFAULT;
    final int COMP_TYPE_24;
    final int COMP_TYPE_SG;
    final int COMP_TYPE_SE;
    final int COMP_TYPE_SL;
    final int COMP_TYPE_AR;
    private final View emptyView;
    final String defaultValue;
    PGrids parsedGrids;
    Event parsedEvent;
    Screens parsedScreens;
    Components parsedComponents;
    private int selectedIndex;
    boolean hasHeader;
    boolean hasFooter;
    boolean hasTabber;
    private boolean isRefreshing;
    private int refreshCount;
    private boolean isRefreshPending;
    public boolean imgLineWithThemeID;
    public int maxTabberElementLimit;
    public HashMap syncData;
    int visibleItemCount;
    int firstVisibleItem;
    String[] tabLabels;
    boolean[] tabFlags;
    String[] tabActions;
    String tabTitle;
    String tabScreenId;
    public LinearLayout[] repeatorPage;
    private int currentPage;
    private Timer refreshTimer;
    private String refreshAction;
    public String app_name;
    public String groupid;
    public String appversion;
    public String apikey;
    public String bin_dat;
    public boolean isTileReq;
    String pendingScreenId;
    public ComboBoxUI callerCombo;
    public String PersMenuDragImage;
    public int bottomBarHeight;
    public ViewGroup vg;
    Handler handler;
    String[] pendingKeys;
    private int pendingIndex;
    Vector screenStack;
    Vector actionStack;
    Vector dataStack;
    final int INDEX_FIRST;
    final int INDEX_SECOND;
    final int INDEX_THIRD;
    LinearLayout rootLayout;
    public Context ctContext;
    public boolean[] cvnewCancelCommStatus;
    boolean isFirstLaunch;

    /**
     * The order of steps matters here. ctContext must be set before initialize() and before the
     * record store and session are created. The animator is created before setContentView, which
     * needs its view. ctContext must be an Activity, or the cast throws ClassCastException.
     */
    public ScreenManagerAppInterface(Context ctContext) {
        COMP_TYPE_0 = 0;
        COMP_TYPE_1 = 1;
        COMP_TYPE_BT = 2;
        COMP_TYPE_BB = 3;
        COMP_TYPE_TB = 4;
        COMP_TYPE_TI = 5;
        COMP_TYPE_CB = 6;
        COMP_TYPE_IM = 7;
        COMP_TYPE_LT = 8;
        COMP_TYPE_TL = 9;
        COMP_TYPE_SP = 10;
        COMP_TYPE_MN = 11;
        COMP_TYPE_12 = 12;
        COMP_TYPE_CL = 13;
        COMP_TYPE_WV = 14;
        // The type numbers are not contiguous: 15, 17, 19 and 20 are unused. Keep them in sync
        // with the values returned by getComponentType.
        COMP_TYPE_TK = 16;
        COMP_TYPE_MP = 18;
        COMP_TYPE_AN = 21;
        COMP_TYPE_LO = 22;
        // 23 is also the fallback that getComponentType returns for unknown codes.
        COMP_TYPE_DEFAULT = 23;
        COMP_TYPE_24 = 24;
        COMP_TYPE_SG = 25;
        COMP_TYPE_SE = 26;
        COMP_TYPE_SL = 27;
        COMP_TYPE_AR = 28;
        emptyView = null;
        defaultValue = "0";
        parsedGrids = null;
        parsedEvent = null;
        parsedScreens = null;
        parsedComponents = null;
        // -1 means no item is selected.
        selectedIndex = -1;
        hasHeader = false;
        hasFooter = false;
        hasTabber = false;
        isRefreshing = false;
        refreshCount = 0;
        isRefreshPending = false;
        imgLineWithThemeID = false;
        // At most four tabber elements are allowed by default.
        maxTabberElementLimit = 4;
        syncData = null;
        // Six list items are visible by default, starting at the first item.
        visibleItemCount = 6;
        firstVisibleItem = 0;
        tabLabels = null;
        tabFlags = null;
        tabActions = null;
        tabTitle = null;
        tabScreenId = null;
        repeatorPage = null;
        currentPage = 0;
        refreshTimer = null;
        refreshAction = null;
        app_name = null;
        groupid = null;
        appversion = null;
        apikey = null;
        bin_dat = null;
        isTileReq = false;
        pendingScreenId = null;
        callerCombo = null;
        PersMenuDragImage = "icmpmove";
        bottomBarHeight = 0;
        vg = null;
        // The Handler is bound to the thread's looper, so the constructor must run on a thread
        // that has one, normally the UI thread.
        handler = new Handler();
        pendingKeys = null;
        // -1 means no pending key is being processed.
        pendingIndex = -1;
        screenStack = null;
        actionStack = null;
        dataStack = null;
        INDEX_FIRST = 0;
        INDEX_SECOND = 1;
        INDEX_THIRD = 2;
        rootLayout = null;
        this.ctContext = ctContext;
        initialize();
        MClientUtils.createRMSAndSession(this.ctContext);
        // Five cancel-status slots, all false at first. Code that indexes this array must stay
        // within 0 to 4.
        cvnewCancelCommStatus = new boolean[5];
        isFirstLaunch = true;
        ScreenManager.animator = new ViewAnimator(this.ctContext);
        ((Activity) this.ctContext).setContentView(ScreenManager.GetAnimatorView());
        isTablet();
    }

    // Maps a component type code to its numeric type; unknown or missing codes give 23.
    private int getComponentType(String code) {
        // 23 is the same value as COMP_TYPE_DEFAULT, so callers see unknown codes and null codes
        // as the default component type.
        int type = 23;
        // A null code skips all comparisons and keeps the default. The comparisons are
        // case-sensitive, so "AR" also maps to 23.
        if (code != null) {
            if (code.equals("ar")) {
                type = 28;
            } else if (code.equals("sl")) {
                type = 27;
            } else if (code.equals("im")) {
                type = 7;
            } else if (code.equals("tb")) {
                type = 4;
            } else if (code.equals("ti")) {
                type = 5;
            } else if (code.equals("bt")) {
                type = 2;
            } else if (code.equals("sp")) {
                type = 10;
            } else if (code.equals("wv")) {
                type = 14;
            } else if (code.equals("bb")) {
                type = 3;
            } else if (code.equals("tl")) {
                type = 9;
            } else if (code.equals("tk")) {
                type = 16;
            } else if (code.equals("an")) {
                type = 21;
            } else if (code.equals("mn")) {
                type = 11;
            } else if (code.equals("sg")) {
                type = 25;
            } else if (code.equals("se")) {
                type = 26;
            } else if (code.equals("lt")) {
                type = 8;
            } else if (code.equals("cb")) {
                type = 6;
            } else if (code.equals("cl")) {
                type = 13;
            } else if (code.equals("lo")) {
                type = 22;
            } else if (code.equals("mp")) {
                type = 18;
            }
        }
        // Every returned value equals one of the COMP_TYPE_* constants set in the constructor. A
        // new code added here must match one of those constants, or the callers' type switches
        // will not recognize it.
        return type;
    }

    // Picks the server URL for the current communication mode and security flags.
    private String getServerUrl(boolean secureRequested, boolean secureAvailable) {
        // Mode 0 always uses the mode-0 URL. Mode 1 uses the mode-1 URL only when a secure request
        // is asked for and secure transport is available. Mode 1 otherwise, and any mode other
        // than 0, 1 or 2, give null. Mode 2 uses the mode-2 URL. For example, pcommMode 1 with
        // secureRequested true and secureAvailable false returns null, not a fallback URL.
        return ScreenManager.pcommMode != 0 && (ScreenManager.pcommMode != 1 || !secureRequested || secureAvailable)
                ? ScreenManager.pcommMode == 1 && secureRequested && secureAvailable ? MobEISURLList.getURL(1, ScreenManager.pserverAction)
                : ScreenManager.pcommMode == 2 ? MobEISURLList.getURL(2, ScreenManager.pserverAction) : null
                : MobEISURLList.getURL(0, ScreenManager.pserverAction);
    }

    // Reads the value stored under keys[index]: source 0 is the session, source 1 the record store.
    private String getStoredValue(String[] keys, int index, int source) {
        String value = null;
        if (keys != null) {
            try {
                // The length check guards the index. A null element at keys[index] throws in
                // equals, and the catch below turns that into a null return. A key of one space or
                // an empty key is treated as absent.
                if (keys.length > index && !keys[index].equals(" ") && keys[index].length() > 0) {
                    if (source == 0) {
                        // Source 0 returns the session value as it is, which may be null. A value
                        // that is not a String throws ClassCastException, which is caught, so the
                        // method returns null.
                        return (String) MClientUtils.getSessionData(keys[index]);
                    }
                    // The record store is read twice: once to test for null and once to return the
                    // value. Any source other than 0 or 1 falls through and returns null.
                    if (source == 1 && MClientUtils.getDataFromRMS(keys[index]) != null) {
                        return MClientUtils.getDataFromRMS(keys[index]);
                    }
                }
                // Every path that reaches here returns null: a missing key, an out-of-range index,
                // an unknown source, or a record-store miss.
                value = null;
            } catch (Exception e1) {}
        }
        return value;
    }
}
