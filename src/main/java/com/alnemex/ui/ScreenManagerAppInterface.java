package com.alnemex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;
import com.alnemex.database.CreateDatabase;
import com.alnemex.layout.ARLayout;
import com.alnemex.layout.ResourceNames;
import com.alnemex.parser.Components;
import com.alnemex.parser.Event;
import com.alnemex.parser.PGrids;
import com.alnemex.parser.ParsingXML;
import com.alnemex.parser.Screens;
import com.alnemex.util.BaseCommInterface;
import com.alnemex.util.ClientHelper;
import com.alnemex.util.CryptoUtils;
import com.alnemex.util.HttpCommunicator;
import com.alnemex.util.ImageManager;
import com.alnemex.util.MClientDataObj;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.MobEISURLList;
import com.alnemex.util.StringVector;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * Holds the app-wide UI state as statics, the attribute-key tables used to read parsed screen
 * data, and the per-instance views and saved values of the screen manager. The constructor builds
 * the root animator view, so only one instance should be created per activity.
 * <p>
 * Fills and creates screen components from parsed attribute data.
 * Builds tabbers and popups for the {@link ScreenManager} and handles back key actions.
 * Builds and shows screens from the parsed screen definitions.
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
    public static boolean isProgressScreenPopup = true;
    public static boolean isOrtSupported = true;
    public static boolean isStillinLoadingScreen = true;
    public static int screenAnimationDuration = 1000;
    public static boolean iscustomloading = true;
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
    static final String[] textComponentKeys = {"td", "dp", "dk", "tx", "idx", "id", "ke", "al", "cl", "vq", "ali", "dst", "ai", "dm",
            "rct", "w", "h", "gck", "ga", "ilbt", "ilba", "ilbc", "ilbs", "irbt", "irba", "irbc", "irbs", "iptx",
            "ipac", "ipcr", "ipk", "ipg", "ifl"};
    static final String[] textInputAttrib = {"n", "tx", "ke", "td", "dp", "dk", "ld", "pl", "wl", "cmt", "dst", "w", "dm", "ds", "vl",
            "wt", "al", "cl", "sml", "ga", "gck", "ccb", "msd", "ai", "lpd"};
    static final String[] imageAttrib = {"n", "it", "td", "dp", "dk", "ld", "w", "t", "dst", "vr", "wm", "lt", "pf", "pl", "wl",
            "vl", "sl", "ga", "itx", "st", "sta", "itb", "tdp", "sk", "ali"};
    static final String[] tickerAttrib = {"n", "tx", "td", "dp", "dk", "fht", "et", "vmt", "ht", "w", "h", "ct", "pmt", "tt", "ga",
            "itx", "uw", "un"};
    static final String[] gridCellAttribs = {"n", "w", "h", "rsk", "rct", "rc", "lst", "lsa", "lc", "tdr", "dpr", "dkr", "tdl", "dpl",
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
    static final String[] formAttribs = {"n", "tt", "w", "h", "rct", "rl", "rb", "nc", "nr", "tx", "sd", "st", "std", "dm", "cw",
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
    /** When set, a failed first contact with the server does not lead to the error screen. */
    public static boolean isHandlerKillNeeded;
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
    public static boolean gridCellWidthSpecified = false;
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
    public static Hashtable realmAction = null;
    private static int requestCounter = 0;
    public static boolean isPagination = false;
    public static int noOfPages = 0;
    public static long latLongTimeInterval = 0L;
    public static boolean isCustomtabberGridMenu = false;
    public static boolean isCustomCombobox = false;
    public static boolean isFlipper = false;
    public static String RightAlignLanguagePrefix = "Arabic";
    public static boolean isLanguageAlignmentChanged = false;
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
    private String[] backLabels;
    private String[] backActions;
    private String[] backAltLabels;
    private boolean[] backFlags;
    private boolean[] backAltFlags;
    private String[] savedLabels;
    private String[] savedActions;
    private String savedTitle;
    private int savedWidth;
    private int savedHeight;
    public boolean bb_hasMenuKey;
    int focusIndex;
    boolean focusChanged;
    private TableGridLayout gridLayout;
    private ComboBoxUI comboUI;
    private SliderUI sliderUI;
    private ButtonUI button;
    private LoadingScreenUI loadingScreen;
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
    public Menu mainMenu;
    public MClientDataObj tmpPmclientDataObj;
    public int tmpPuiAction;
    public boolean usePhoneNofromRegScr;
    public View viewToRemove;
    int listVPadding = 3;
    int listHPadding = 3;
    int tableVPadding = 3;
    int tableHPadding = 3;
    String loadingMessage = "Loading...";
    public boolean firsttime = true;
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
    public LinearLayout[] repeaterPage;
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
    /** Written by the communicator for each response it shows, keyed by timerDataString. */
    public Hashtable timerStatistics = new Hashtable();
    public String timerDataString = "";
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
        repeaterPage = null;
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

    /**
     * Creates the screen manager, the parser and the database. The database is named after the
     * application's label.
     */
    public void initialize() {
        vscreenPrimManager = new ScreenManager(ctContext, this);
        parseXML = new ParsingXML(ctContext);
        SetApplicationName(ctContext.getApplicationInfo().loadLabel(ctContext.getPackageManager()).toString());
        new CreateDatabase(ctContext).createDatabase();
    }

    // Maps a component type code to its numeric type; unknown or missing codes give
    // COMP_TYPE_DEFAULT.
    private int getComponentType(String code) {
        // Callers see unknown codes and null codes as the default component type.
        int type = COMP_TYPE_DEFAULT;
        // A null code skips all comparisons and keeps the default. The comparisons are
        // case-sensitive, so "AR" also maps to COMP_TYPE_DEFAULT.
        if (code != null) {
            if (code.equals("ar")) {
                type = COMP_TYPE_AR;
            } else if (code.equals("sl")) {
                type = COMP_TYPE_SL;
            } else if (code.equals("im")) {
                type = COMP_TYPE_IM;
            } else if (code.equals("tb")) {
                type = COMP_TYPE_TB;
            } else if (code.equals("ti")) {
                type = COMP_TYPE_TI;
            } else if (code.equals("bt")) {
                type = COMP_TYPE_BT;
            } else if (code.equals("sp")) {
                type = COMP_TYPE_SP;
            } else if (code.equals("wv")) {
                type = COMP_TYPE_WV;
            } else if (code.equals("bb")) {
                type = COMP_TYPE_BB;
            } else if (code.equals("tl")) {
                type = COMP_TYPE_TL;
            } else if (code.equals("tk")) {
                type = COMP_TYPE_TK;
            } else if (code.equals("an")) {
                type = COMP_TYPE_AN;
            } else if (code.equals("mn")) {
                type = COMP_TYPE_MN;
            } else if (code.equals("sg")) {
                type = COMP_TYPE_SG;
            } else if (code.equals("se")) {
                type = COMP_TYPE_SE;
            } else if (code.equals("lt")) {
                type = COMP_TYPE_LT;
            } else if (code.equals("cb")) {
                type = COMP_TYPE_CB;
            } else if (code.equals("cl")) {
                type = COMP_TYPE_CL;
            } else if (code.equals("lo")) {
                type = COMP_TYPE_LO;
            } else if (code.equals("mp")) {
                type = COMP_TYPE_MP;
            }
        }
        // Every returned value equals one of the COMP_TYPE_* constants set in the constructor. A
        // new code added here must match one of those constants, or the callers' type switches
        // will not recognize it.
        return type;
    }

    // Picks the server URL for the current communication mode and security flags.
    private String getCommUrl(boolean secureRequested, boolean secureAvailable) {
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
            } catch (Exception e) {}
        }
        return value;
    }

	/**
	 * Attribute keys are reached by index across this class, so entries must not be reordered or
	 * removed. New keys go only at the end.
	 */
	static final String[] attribKeys = new String[] { "n", "tx", "td", "dp",
			"dk", "id", "ke", "al", "cl", "ld", "lit", "dst", "ai", "dm",
			"rct", "w", "h", "irs", "vq", "cs", "rl", "dcs", "srv", "ga",
			"gck", "clr", "dkk", "nai", "islt", "igt", "icbs", "cca" };
	String serverAction;
	String merchantId;
	String serviceId;
	byte commMode;
	int requestScreenId;
	int errorScreenId;
	boolean usePrevSessID;
	String[] fullScrEncyVar;
	byte encryptionMode;
	byte fullScrEncryptionType;

	byte currURLID;
	byte prevURLID;

	String[] attribNames;

	boolean isCustom;

	boolean asTick;

	boolean isEditable;

	private TableGridView listComponent;
	private CheckBoxListView checkBoxListUI;

	String[] dataValues;
	boolean[] dataFlags;
	String[] gridLabels;
	String gridLabel;
	// Sent as the value of gridLabel with the screen values when set; cleared for each screen.
	public String footerTitle;

	Object currentComponent;
	private String currentScreen;

	/**
	 * Saves the request state of ScreenManager into this instance when
	 * direction is 0, otherwise writes the saved state back.
	 */
	private void syncScreenManagerState(int direction) {
		// Direction 0 copies ScreenManager's request fields into this instance. Any other value
		// writes them back. The array is shared by reference in both directions, not copied.
		if (direction == 0) {
			commMode = ScreenManager.pcommMode;
			serverAction = ScreenManager.pserverAction;
			merchantId = ScreenManager.pmerchantId;
			serviceId = ScreenManager.pserviceId;
			requestScreenId = ScreenManager.prequestScreenId;
			errorScreenId = ScreenManager.perrorScreenId;

			currURLID = ScreenManager.currURLID;
			prevURLID = ScreenManager.prevURLID;
			usePrevSessID = ScreenManager.usePrevSessID;

			encryptionMode = ScreenManager.encryptionMode;
			fullScrEncryptionType = ScreenManager.fullScrEncryptionType;
			fullScrEncyVar = ScreenManager.fullScrEncyVar;
		} else {
			ScreenManager.pcommMode = commMode;
			ScreenManager.pserverAction = serverAction;
			ScreenManager.pmerchantId = merchantId;
			ScreenManager.pserviceId = serviceId;
			ScreenManager.prequestScreenId = requestScreenId;
			ScreenManager.perrorScreenId = errorScreenId;

			ScreenManager.currURLID = currURLID;
			ScreenManager.prevURLID = prevURLID;
			ScreenManager.usePrevSessID = usePrevSessID;

			ScreenManager.encryptionMode = encryptionMode;
			ScreenManager.fullScrEncryptionType = fullScrEncryptionType;
			ScreenManager.fullScrEncyVar = fullScrEncyVar;
		}
	}

	private int fillPageIndex;

	/**
	 * Creates the grid component for the given screen.
	 */
	private void createGridComponent(int styleId, int index, MClientDataObj data) {
		int rowCount = getInt(common[10]);
		int columnCount = getInt(common[11]);
		int width = getInt(gridAttrib[0]);
		boolean autoHeight = getBoolean(gridAttrib[7]);
		boolean highlight = getBoolean(gridAttrib[13]);
		String key = getString(common[12]);
		// Both counts fall back to 5 together when either is zero, so a grid never gets a real row
		// count with a zero column count. For example, rows 4 and columns 0 give a 5 by 5 grid.
		if (rowCount == 0 || columnCount == 0) {
			rowCount = 5;
			columnCount = 5;
		}

		// The child style id is shared static state that later style lookups in this class also
		// use. -1 marks a screen with no child style for this key.
		String cIdStr = Styles.getChildStyleId("" + styleId, key);
		if (cIdStr != null) {
			ChildStyleID = Integer.parseInt(cIdStr);
		} else {
			ChildStyleID = -1;
		}
		// mergeValue is static and survives between grids: -1 means it is still unread, so the
		// attribute is read once, and a read of 0 or 1 is turned back into -1 so it is read again
		// for the next grid.
		if (mergeValue == -1) {

			mergeValue = getInt(gridAttrib[25]);
			if (mergeValue == 1 || mergeValue == 0) {
				mergeValue = -1;
			}
		} else if (mergeValue == 0) {
			// A stored 0 becomes -1 here, so the next grid reads the merge attribute afresh.
			mergeValue--;
		}
		String[] groupGrids = null;
		try {
			// Per-style group settings replace the attribute list when present. A parse failure is
			// only logged, leaving groupGrids null or as already set.
			groupGrids = MClientUtils.parseStringToArray(getString(gridAttrib[28]));
			String[] groupStyle = Styles.getGridGroupStyle("" + styleId,"" + ChildStyleID);
			if (groupStyle != null) {
				groupGrids = groupStyle;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		TableGridLayout grid = new TableGridLayout(ctContext, rowCount, columnCount, width, autoHeight, key, "" + styleId, ChildStyleID, groupGrids);
		grid.autoSize = Styles.getIsGroupGrid("" + styleId,"" + ChildStyleID);
	
		// Only values of 2 or more reach this test, because 0 and 1 were reset to -1 above.
		if (mergeValue >= 1) {
			grid.isRepeating = true;
		}
		// Style-defined cell widths take priority over the attribute list. If both are missing,
		// cellWidths stays null and utilityInt receives null.
		String[] cellWidths = Styles.getGridCellWidth("" + styleId,"" + ChildStyleID);
		if (cellWidths == null) {
			try {
				cellWidths = MClientUtils.parseStringToArray(getString(gridAttrib[12]));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		grid.columnPercents = utilityInt(cellWidths);
		grid.applyColumnWidths();
		grid.isSelectable = highlight; 
		grid.hasCustomHeight = getBoolean(gridAttrib[1]);
		grid.hasTouchAction = getBoolean(gridAttrib[2]);
		grid.hasClickAction = getBoolean(gridAttrib[3]);
		grid.hasCustomWidth = getBoolean(gridAttrib[6]);
		grid.highlightRow = getInt(gridAttrib[8]); 
		grid.hasLocationHint = getBoolean(gridAttrib[11]);
		// Grid data is loaded only for the first grid, index 0. Later grids read the same arrays
		// by their own index, so those arrays must hold at least index + 1 entries.
		if (index == 0) {
			updateGridData(data);
		}
		// An index of -1 means the grid takes no per-index values at all.
		if (index != -1) {
			if (dataValues != null) { 
				grid.actionTag = dataValues[index];
			}
			if (dataFlags != null) {
				grid.isLabelled = dataFlags[index];
			}
			if (gridLabels != null) {
				grid.labelText = gridLabels[index];
			}
			if (gridLabel != null) {
				grid.selectedId = gridLabel;
			}
		}
		currentComponent = grid;
	}

	private void selectTabberIndex(TableGridLayout grid) {
		if (grid != null && tabberActions != null && tabberActions.length > 0) {
			for (int i = 0; i < tabberActions.length; i++) {
				// The first matching entry wins. If nothing matches, tabberIndex keeps its earlier
				// static value.
				if (currentScreen != null && tabberActions[i].equals(currentScreen) ) {
					tabberIndex = i;

					break;
				} else if (currentScreen != null && tabberActions[i].startsWith("usrap*cord_")) {
					String[] parts = tabberActions[i].split("_");
					if (currentScreen.equals(parts[1]) || currentScreen.equals(parts[2])) {
						tabberIndex = i;
						break;
					}
				}
			}
		}
	}

	/**
	 * Builds the list, choice or check box component described by the
	 * current attributes and stores it as the current component.
	 */
	@SuppressWarnings("unused")
	private void loadComponentData(MClientDataObj dataObj, int width, int height, int styleId, int parentId, String name, int index) {
		String[] dataArray = null;
		String[] labelArray = null;
		boolean[] dataFlags = null;
		String[] valueArray = null;
		String[] keyArray = null;
		String[] imageArray = null;
		String[] rfData = null;
		boolean[] imageFlags = null;
		boolean[] editableFlags = null;
		boolean[] visibleFlags = null;
		byte[] alignmentValues = null;
		boolean[] classFlags = null;
		try {
			String[] deletedData = null;
			String baseLabel = null;
			String newLabel = null;

			// Selects where the list data comes from: 1 = data segments, 2 and 5 = session or data
			// lookups, 3 = stored values parsed into arrays, 4 = stored records. Any other value
			// uses only the attribute values.
			int dataSource = getInt(attribKeys[2]); 

			if (dataSource == 1) { 
				// Segment indexes into the data object; -11111 marks an unused slot
				int[] segmentIndexes = utilityInt(MClientUtils.parseStringToArray(getString(attribKeys[3])));
				if (dataObj != null && dataObj.cvmclientDataSegObj != null
						&& segmentIndexes != null) {
					// The check runs on every slot independently, so a missing or out-of-range
					// slot leaves that array null and it falls back to the attribute value further
					// down instead of failing the whole list.
					if (segmentIndexes.length > 0 && dataObj.cvmclientDataSegObj.length > segmentIndexes[0] && segmentIndexes[0] != -11111) {
						dataArray = dataObj.cvmclientDataSegObj[segmentIndexes[0]].values;
					}
					if (segmentIndexes.length > 1 && segmentIndexes[1] != -11111 && 	dataObj.cvmclientDataSegObj.length > segmentIndexes[1] ) {
						keyArray = dataObj.cvmclientDataSegObj[segmentIndexes[1]].values;
					}
					if (segmentIndexes.length > 2 && dataObj.cvmclientDataSegObj.length > segmentIndexes[2] && segmentIndexes[2] != -11111) {
						labelArray = dataObj.cvmclientDataSegObj[segmentIndexes[2]].values;
					}
					if (segmentIndexes.length > 3 && dataObj.cvmclientDataSegObj.length > segmentIndexes[3] && segmentIndexes[3] != -11111) {
						dataFlags = utilityBoolean(dataObj.cvmclientDataSegObj[segmentIndexes[3]].values);
					}
					if (segmentIndexes.length > 4 && segmentIndexes[4] != -11111 && 	dataObj.cvmclientDataSegObj.length > segmentIndexes[4] ) {
						valueArray = dataObj.cvmclientDataSegObj[segmentIndexes[4]].values;
					}
					if (segmentIndexes.length > 5 && segmentIndexes[5] != -11111 && 	dataObj.cvmclientDataSegObj.length > segmentIndexes[5] ) {
						imageArray = dataObj.cvmclientDataSegObj[segmentIndexes[5]].values;
					}
					if (segmentIndexes.length > 6 && segmentIndexes[6] != -11111 && 	dataObj.cvmclientDataSegObj.length > segmentIndexes[6] ) {
						imageFlags = utilityBoolean(dataObj.cvmclientDataSegObj[segmentIndexes[6]].values);
					}
					if (segmentIndexes.length > 7 && segmentIndexes[7] != -11111 && 	dataObj.cvmclientDataSegObj.length > segmentIndexes[7] ) {
						editableFlags = utilityBoolean(dataObj.cvmclientDataSegObj[segmentIndexes[7]].values);
					}
					if (segmentIndexes.length > 8 && segmentIndexes[8] != -11111 && 	dataObj.cvmclientDataSegObj.length > segmentIndexes[8] ) {
						visibleFlags = utilityBoolean(dataObj.cvmclientDataSegObj[segmentIndexes[8]].values);
					}
					if (segmentIndexes.length > 9 && segmentIndexes[9] != -11111 && 	dataObj.cvmclientDataSegObj.length > segmentIndexes[9] ) {
						classFlags = utilityBoolean(dataObj.cvmclientDataSegObj[segmentIndexes[9]].values);
					}
					if (segmentIndexes.length > 10 && segmentIndexes[10] != -11111 && dataObj.cvmclientDataSegObj.length > segmentIndexes[10] ) {
						alignmentValues = utilityByte(dataObj.cvmclientDataSegObj[segmentIndexes[10]].values);
					}
				}
			} else if (dataSource == 2) {
				// Position in rfData decides the field: 0 data, 1 keys, 2 labels, 3 flags, 4
				// values, 5 images, 6 image flags, 7 editable, 8 visible, 9 class, 10 alignment.
				// Modes 2 and 5 also read 11 as the base label and 12 as the new label.
				rfData = MClientUtils.parseStringToArray(getString(attribKeys[4]));
				if (rfData != null) {
					dataArray = getSessionOrDataLike(rfData, 0, 0);
					keyArray = getSessionOrDataLike(rfData, 1, 0);
					labelArray = getSessionOrDataLike(rfData, 2, 0);
					dataFlags = utilityBoolean(getSessionOrDataLike(rfData, 3, 0));
					valueArray = getSessionOrDataLike(rfData, 4, 0);
					imageArray = getSessionOrDataLike(rfData, 5, 0);
					imageFlags = utilityBoolean(getSessionOrDataLike(rfData, 6, 0));
					editableFlags = utilityBoolean(getSessionOrDataLike(rfData, 7, 0));
					visibleFlags = utilityBoolean(getSessionOrDataLike( rfData, 8, 0));
					classFlags = utilityBoolean(getSessionOrDataLike(rfData, 9, 0));
					alignmentValues = utilityByte(getSessionOrDataLike( rfData, 10, 0));
					baseLabel = getStoredValue(rfData, 11, 0);
					if (baseLabel != null && isInternational && !isHybridInternational) {
						baseLabel = StringVector.convertUnicodeToString(baseLabel);
					}
					newLabel = getStoredValue(rfData, 12, 0);
				}
			} else if (dataSource == 3) {
				rfData = MClientUtils.parseStringToArray(getString(attribKeys[4]));
				if (rfData != null) {
					String rms = rfData[0];
					String val = rfData[0 + 5];
					dataArray = MClientUtils
							.parseStringToArray(getStoredValue(rfData, 0, 1));
					keyArray = MClientUtils
							.parseStringToArray(getStoredValue(rfData, 1, 1));
					labelArray = MClientUtils
							.parseStringToArray(getStoredValue(rfData, 2, 1));
					dataFlags = utilityBoolean(MClientUtils
							.parseStringToArray(getStoredValue(rfData, 3, 1)));
					valueArray = MClientUtils
							.parseStringToArray(getStoredValue(rfData, 4, 1));
					imageArray = MClientUtils
							.parseStringToArray(getStoredValue(rfData, 5, 1));
					imageFlags = utilityBoolean(MClientUtils
							.parseStringToArray(getStoredValue(rfData, 6, 1)));
					editableFlags = utilityBoolean(MClientUtils
							.parseStringToArray(getStoredValue(rfData, 7, 1)));
					visibleFlags = utilityBoolean(MClientUtils
							.parseStringToArray(getStoredValue(rfData, 8, 1)));
					classFlags = utilityBoolean(MClientUtils
							.parseStringToArray(getStoredValue(rfData, 9, 1)));
					alignmentValues = utilityByte(MClientUtils
							.parseStringToArray(getStoredValue(rfData, 10, 1)));
				}
			} else if (dataSource == 4) {
				rfData = MClientUtils.parseStringToArray(getString(attribKeys[4]));
				// A blank first entry (empty or a single space) skips stored-record loading
				// entirely, and every array then falls back to attributes.
				if (rfData != null && rfData.length > 0 && !rfData[0].equals(" ") && rfData[0].length() > 0) {
					String[] rmsData = MClientUtils.getDataFromRMSLike(rfData[0]);
					String recordPrefix = rfData[0];
					dataArray = selectDataLike(rfData, 0, null, rmsData);
					// Deleted entries are collected from the same record so the check box list can
					// account for them. Only the check box list receives them.
					deletedData = getDeletedDataLike(rfData, 0, recordPrefix, rmsData);
					keyArray = selectDataLike(rfData, 1, recordPrefix, rmsData);
					labelArray = selectDataLike(rfData, 2, recordPrefix, rmsData);
					dataFlags = utilityBoolean(selectDataLike(rfData, 3, recordPrefix, rmsData));
					valueArray = selectDataLike(rfData, 4, recordPrefix, rmsData);
					imageArray = selectDataLike(rfData, 5, recordPrefix, rmsData);
					imageFlags = utilityBoolean(selectDataLike(rfData, 6, recordPrefix, rmsData));
					editableFlags = utilityBoolean(selectDataLike(rfData, 7, recordPrefix,  rmsData));
					visibleFlags = utilityBoolean(selectDataLike(rfData, 8, recordPrefix, rmsData));
				}
			} else if (dataSource == 5) {
				rfData = MClientUtils.parseStringToArray(getString(attribKeys[4]));
				String sessionPrefix = (String)MClientUtils.getSessionData(getString(attribKeys[26]));
				for (int i = 0; rfData != null && i < rfData.length; i++) {
					// Each name gets the session value as a prefix. For example, a session value
					// "a" and a name "b1" give "a"+"b1", so the lookups below are scoped per
					// session value.
					rfData[i] = sessionPrefix + rfData[i];
				}
				if (rfData != null) {
					dataArray = getSessionOrDataLike(rfData, 0, 0);
					keyArray = getSessionOrDataLike(rfData, 1, 0);
					labelArray = getSessionOrDataLike(rfData, 2, 0);
					dataFlags = utilityBoolean(getSessionOrDataLike(rfData, 3, 0));
					valueArray = getSessionOrDataLike(rfData, 4, 0);
					imageArray = getSessionOrDataLike(rfData, 5, 0);
					imageFlags = utilityBoolean(getSessionOrDataLike(rfData, 6, 0));
					editableFlags = utilityBoolean(getSessionOrDataLike(rfData, 7, 0));
					visibleFlags = utilityBoolean(getSessionOrDataLike(rfData, 8, 0));
					classFlags = utilityBoolean(getSessionOrDataLike(rfData, 9, 0));
					alignmentValues = utilityByte(getSessionOrDataLike(rfData, 10, 0));
				}
			}

			// Attribute fallback: each array that is still null is taken from its attribute. When
			// international, data read from attributes is resolved as message keys, while data
			// from other sources is converted from unicode form unless the mode is hybrid
			// international.
			if (dataArray == null) {
				if (isInternational) {
					dataArray = MClientUtils.parseStringToArray(getString(attribKeys[1]));
					if (dataArray != null)
						for (int i = 0; i < dataArray.length; i++)
							dataArray[i] = getMessage(dataArray[i]);
				} else {
					dataArray = MClientUtils
							.parseStringToArray(getString(attribKeys[1]));

				}
			} else {
				if (isInternational && !isHybridInternational) {
					dataArray = StringVector.convertUnicodeToString(dataArray);
				}
			}

			if (labelArray == null) {
				labelArray = MClientUtils
						.parseStringToArray(getString(attribKeys[7]));
			}

			if (dataFlags == null) {
				dataFlags = utilityBoolean(MClientUtils
						.parseStringToArray(getString(attribKeys[8])));
			}
			if (valueArray == null) {
				if (isInternational) {
					valueArray = MClientUtils
							.parseStringToArray(getString(attribKeys[12]));
					if (valueArray != null) {
						for (int i = 0; i < valueArray.length; i++) {
							valueArray[i] = getMessage((valueArray[i]));
						}
					}
					String text = getString(attribKeys[12]);
					if (text != null) {
						// With the language suffix in front, the whole value string is looked up
						// as a single message and then split.
						text = intSuffix + text;
						text = getMessage(text);
					}
					valueArray = MClientUtils.parseStringToArray(text);
				} else {
					valueArray = MClientUtils
							.parseStringToArray(getString(attribKeys[12]));
				}
			} else {
				if (isInternational && !isHybridInternational) {
					valueArray = StringVector.convertUnicodeToString(valueArray);
				}
			}
			if (keyArray == null) {
				keyArray = MClientUtils
						.parseStringToArray(getString(attribKeys[5])); 
			}

			if (imageArray == null) {
				imageArray = MClientUtils.parseStringToArray(getString(attribKeys[6])); 
			}
			// On this screen the image list always comes from the attribute, even if a data source
			// supplied one.
			if (vscreenPrimManager.cvscreenId == -124) {
				imageArray = MClientUtils.parseStringToArray(getString(attribKeys[6])); 
			}
			
			if (imageFlags == null) {
				imageFlags = utilityBoolean(MClientUtils
						.parseStringToArray(getString(attribKeys[17])));
			}

			if (editableFlags == null) {
				editableFlags = utilityBoolean(MClientUtils
						.parseStringToArray(getString(attribKeys[18])));
			}

			if (visibleFlags == null) {
				visibleFlags = utilityBoolean(MClientUtils
						.parseStringToArray(getString(attribKeys[19])));
			}

			if (classFlags == null) {
				classFlags = utilityBoolean(MClientUtils
						.parseStringToArray(getString(attribKeys[21])));
			}

			if (alignmentValues == null) {
				alignmentValues = utilityByte(MClientUtils
						.parseStringToArray(getString(attribKeys[22])));
			}

			int cacheStatus = getInt(attribKeys[11]);

			if (baseLabel == null) {
				baseLabel = getString(attribKeys[9]);
				if (isInternational && baseLabel != null) {
					baseLabel = getMessage(getString(attribKeys[9]));
				}
			}

			byte listType = getByte(attribKeys[10]);
			
			// A list type set by the style overrides the attribute. Byte.valueOf throws on a
			// non-numeric value, and the outer catch then drops the whole component.
			String listTypeStr = Styles.getListType("" + styleId ,""+ChildStyleID);

			if (listTypeStr != null) {
				listType = Byte.valueOf(listTypeStr);
			}
			
			String customStyle = Styles.getIsCustom("" + styleId ,""+ChildStyleID);
			// A style value of "1" forces custom mode. Any other value apart from "-1" leaves
			// isCustom as it already is, because the field is not reset here. A missing value or
			// "-1" falls back to the attribute.
			if (customStyle != null && !customStyle.equals("-1")) {
				if (customStyle.equals("1")) {
					isCustom = true;
				}
			} else {
				isCustom = getBoolean(attribKeys[28]);

			}
			

			isEditable = getBoolean(attribKeys[30]);
			// asTick is reset for every component, so a tick setting from an earlier list does not
			// carry over.
			asTick = false; 
			String extr = getString(attribKeys[24]);
			
			
			boolean isCheckBox = getBoolean(attribKeys[13]);
			
			boolean forNumric = getBoolean(attribKeys[25]);
			boolean isLangCode = getBoolean(attribKeys[27]);
			
			// With no data from any source, no component is built and currentComponent keeps
			// whatever it held before.
			if (dataArray != null) {
				// List types 3 and 10 become check box lists, 4 becomes a choice control, and
				// every other type becomes a table grid view.
				if (listType == 3 || listType == 10) {
					if(getBoolean(attribKeys[31])){
						asTick = true;
					}
					checkBoxListUI = new CheckBoxListView(ctContext, dataArray, null,
							imageArray, labelArray, dataFlags, baseLabel,
							listType, width, height, valueArray, imageFlags, 
							visibleFlags, classFlags, editableFlags,
							deletedData, rfData, isCheckBox, false, cacheStatus, extr, styleId, name, isCustom, asTick, ChildStyleID, newLabel);
					checkBoxListUI.alignType = getByte(attribKeys[23]);
					checkBoxListUI.setRequired(isEditable);
					// Right alignment forced by the screen turns the default alignment 0 into 1.
					// An explicit alignment is kept.
					if(ScreenManager.isRightAlign && checkBoxListUI.alignType == COMP_LEFT_ALIGN){
						checkBoxListUI.alignType = COMP_RIGHT_ALIGN;
					}
					currentComponent = checkBoxListUI;
					// The field is cleared once the view is handed to currentComponent, so the
					// next call cannot reuse it by mistake.
					checkBoxListUI = null;
				} else if (listType == 4) {
					
					String radioTick = Styles.getIsRadioAsTick("" + styleId,""+ChildStyleID);
					
					if(getBoolean(attribKeys[31])){
						asTick = true;
					}
					// A combo box in its default state gets an empty choice control instead of one
					// filled with data.
					if (callerCombo != null && callerCombo.isDefaultState) {
						choiceControl = new ChoiceControl(ctContext, null, null, null, null, null, null,(byte) 0, 92, 0, null, null, null, null, null, false, false, 0, null, false, 1, "lt", true,false, -1, "1");
					} else {
						choiceControl = new ChoiceControl(ctContext, dataArray, null, imageArray, labelArray, dataFlags, baseLabel, listType, width, height, valueArray, 
								imageFlags, visibleFlags, classFlags, editableFlags, isCheckBox, false, cacheStatus, extr, forNumric, styleId, name, isCustom, asTick, ChildStyleID,
								radioTick);
					}
					if(choiceControl!=null){
						choiceControl.setRequired(isEditable);
					}
					choiceControl.alignType = getByte(attribKeys[23]);
					if(ScreenManager.blnForcedScrAlignRight && choiceControl.alignType == COMP_LEFT_ALIGN){
						choiceControl.alignType = COMP_RIGHT_ALIGN;
					}
					
					currentComponent = choiceControl;
					choiceControl = null;
				} else {
					// Type 6 ignores the supplied data and shows the static language names, with
					// the language prefixes as values.
					if (listType == 6) {
						dataArray = StringVector.convertUnicodeToString(langType);
						valueArray = langPrefixArray;
						isLangCode = true;
					}

					listComponent = new TableGridView(ctContext, dataArray,
							keyArray, imageArray, labelArray, dataFlags,
							baseLabel, listType, width, height, valueArray,
							imageFlags, editableFlags, isCheckBox, false, cacheStatus, isLangCode,
							styleId, parentId, name, ChildStyleID);
					listComponent.alignType = getByte(attribKeys[23]);
					listComponent.extraText = getString(attribKeys[24]);
					listComponent.needsBackground = getBoolean(attribKeys[29]);
					listComponent.itemHints = keyArray;
					if(ScreenManager.blnForcedScrAlignRight && listComponent.alignType == COMP_LEFT_ALIGN){
						listComponent.alignType = COMP_RIGHT_ALIGN;
					}
					
					currentComponent = listComponent;
					listComponent = null;
				}
			}

			// Every component built here gets full width and wrapped height.
			compParams = new LinearLayout.LayoutParams(
					 LinearLayout.LayoutParams.FILL_PARENT,
					 LinearLayout.LayoutParams.WRAP_CONTENT); 
					
		} catch (Exception e) {
		}
	}

	String[] tabberActions;
	private ChoiceControl choiceControl;

    static final String[] textInputAttribs = {
        "n",
        "tx",
        "td",
        "dp",
        "dk",
        "id",
        "ke",
        "al",
        "cl",
        "ld",
        "lit",
        "dst",
        "ai",
        "dm",
        "rct",
        "w",
        "h",
        "irs",
        "vq",
        "cs",
        "rl",
        "dcs",
        "srv",
        "ga",
        "gck",
        "clr",
        "dkk",
        "nai",
        "islt",
        "igt",
        "icbs",
        "cca"
    };
    static final String[] dateAttribNames = {
        "n",
        "sd",
        "ed",
        "td",
        "dp",
        "dk",
        "ld",
        "pl",
        "wl",
        "dst",
        "w",
        "sn",
        "ga",
        "dd",
        "inc"
    };
    static final String[] imageKeys = {
        "n",
        "if",
        "dm",
        "ib",
        "td",
        "dp",
        "dk",
        "cs",
        "idc",
        "av",
        "cv",
        "vv",
        "ca",
        "ga",
        "ag",
        "ot",
        "iu",
        "dak",
        "iif",
        "iap"
    };
    static final String[] listKeys = {
        "n",
        "td",
        "dp",
        "dk",
        "tt",
        "al",
        "cl",
        "w",
        "aci",
        "cs",
        "idc",
        "ga"
    };
    private CalendarInputView dateComponent;
    private ListComponent tickerUI;

    private void createSegmentControl(MClientDataObj clientDataObj, int width, int height, int styleId, String name) {
        boolean[] trunContent = null;
        String[] answers = null;
        String[] valueList = null;
        boolean[] cs = null;
        String[] inputTypes = null;
        String[] cascadeValues = null;
        boolean[] promptFlags = null;
        String[] tlit = null;
        String[] list = null;
        boolean optionFlag = getBoolean(textComponentKeys[13]);
        String label = null;
        String mice = null;
        String labelAlign = null;
        String drm = null;
        String constraints = null;
        String viewQuestion = null;
        boolean visible = false;
        boolean rsmFlag = false;
        try {
            String[] ids = null;
            String[] icons = null;
            int textMode = getInt(textComponentKeys[0]);
            if (textMode == 1) {
                // Server data; an index of -11111 means no data
                int[] dIndex = utilityInt(MClientUtils.parseStringToArray(getString(textComponentKeys[1])));
                // Server data is used only when the data object, its segment array and the parsed
                // index list are all non-null; otherwise every field falls through to its static
                // default below.
                if (clientDataObj != null && clientDataObj.cvmclientDataSegObj != null && dIndex != null) {
                    // Each slot is guarded three ways: the index list must be long enough, the
                    // index must fall inside the segment array, and it must not be the -11111 "no
                    // data" marker. The index is never checked for other negative values.
                    if (dIndex.length > 0 && clientDataObj.cvmclientDataSegObj.length > dIndex[0] && dIndex[0] != -11111) {
                        answers = clientDataObj.cvmclientDataSegObj[dIndex[0]].values;
                    }
                    if (dIndex.length > 1 && clientDataObj.cvmclientDataSegObj.length > dIndex[1] && dIndex[1] != -11111) {
                        ids = clientDataObj.cvmclientDataSegObj[dIndex[1]].values;
                    }
                    if (dIndex.length > 2 && clientDataObj.cvmclientDataSegObj.length > dIndex[2] && dIndex[2] != -11111) {
                        valueList = clientDataObj.cvmclientDataSegObj[dIndex[2]].values;
                    }
                    if (dIndex.length > 3 && clientDataObj.cvmclientDataSegObj.length > dIndex[3] && dIndex[3] != -11111) {
                        cs = utilityBoolean(clientDataObj.cvmclientDataSegObj[dIndex[3]].values);
                    }
                    if (dIndex.length > 4 && dIndex[4] != -11111 && clientDataObj.cvmclientDataSegObj.length > dIndex[4]) {
                        // Slot 4 is read only for its bounds checks; its values are not passed on.
                        String[] additional = clientDataObj.cvmclientDataSegObj[dIndex[4]].values;
                    }
                    if (dIndex.length > 5 && dIndex[5] != -11111 && clientDataObj.cvmclientDataSegObj.length > dIndex[5]) {
                        list = clientDataObj.cvmclientDataSegObj[dIndex[5]].values;
                    }
                    if (dIndex.length > 6 && dIndex[6] != -11111 && clientDataObj.cvmclientDataSegObj.length > dIndex[6]) {
                        trunContent = utilityBoolean(clientDataObj.cvmclientDataSegObj[dIndex[6]].values);
                    }
                    if (dIndex.length > 7 && dIndex[7] != -11111 && clientDataObj.cvmclientDataSegObj.length > dIndex[7]) {
                        icons = clientDataObj.cvmclientDataSegObj[dIndex[7]].values;
                    }
                    if (dIndex.length > 8 && clientDataObj.cvmclientDataSegObj.length > dIndex[8] && dIndex[8] != -11111) {
                        // The single-value fields below read only element 0 of their segment, so
                        // an empty values array throws and the catch below drops the whole text
                        // component.
                        label = clientDataObj.cvmclientDataSegObj[dIndex[8]].values[0];
                    }
                    if (dIndex.length > 9 && clientDataObj.cvmclientDataSegObj.length > dIndex[9] && dIndex[9] != -11111) {
                        mice = clientDataObj.cvmclientDataSegObj[dIndex[9]].values[0];
                    }
                    if (dIndex.length > 10 && clientDataObj.cvmclientDataSegObj.length > dIndex[10] && dIndex[10] != -11111) {
                        visible = clientDataObj.cvmclientDataSegObj[dIndex[10]].values[0].equals("1");
                    }
                    if (dIndex.length > 11 && clientDataObj.cvmclientDataSegObj.length > dIndex[11] && dIndex[11] != -11111) {
                        labelAlign = clientDataObj.cvmclientDataSegObj[dIndex[11]].values[0];
                    }
                    if (dIndex.length > 12 && clientDataObj.cvmclientDataSegObj.length > dIndex[12] && dIndex[12] != -11111) {
                        drm = clientDataObj.cvmclientDataSegObj[dIndex[12]].values[0];
                    }
                    if (dIndex.length > 13 && clientDataObj.cvmclientDataSegObj.length > dIndex[13] && dIndex[13] != -11111) {
                        constraints = clientDataObj.cvmclientDataSegObj[dIndex[13]].values[0];
                    }
                    if (dIndex.length > 14 && clientDataObj.cvmclientDataSegObj.length > dIndex[14] && dIndex[14] != -11111) {
                        rsmFlag = clientDataObj.cvmclientDataSegObj[dIndex[14]].values[0].equals("1");
                    }
                    if (dIndex.length > 15 && dIndex[15] != -11111 && clientDataObj.cvmclientDataSegObj.length > dIndex[15]) {
                        viewQuestion = clientDataObj.cvmclientDataSegObj[dIndex[15]].values[0];
                    }
                    if (dIndex.length > 16 && clientDataObj.cvmclientDataSegObj.length > dIndex[16] && dIndex[16] != -11111) {
                        inputTypes = clientDataObj.cvmclientDataSegObj[dIndex[16]].values;
                    }
                    if (dIndex.length > 17 && clientDataObj.cvmclientDataSegObj.length > dIndex[17] && dIndex[17] != -11111) {
                        cascadeValues = clientDataObj.cvmclientDataSegObj[dIndex[17]].values;
                    }
                    if (dIndex.length > 18 && clientDataObj.cvmclientDataSegObj.length > dIndex[18] && dIndex[18] != -11111) {
                        promptFlags = utilityBoolean(clientDataObj.cvmclientDataSegObj[dIndex[18]].values);
                    }
                    if (dIndex.length > 19 && clientDataObj.cvmclientDataSegObj.length > dIndex[19] && dIndex[19] != -11111) {
                        tlit = clientDataObj.cvmclientDataSegObj[dIndex[19]].values;
                    }
                }
            } else if (textMode == 2) {
                // Active Session Data
                String[] elemParts = MClientUtils.parseStringToArray(getString(textComponentKeys[2]));
                if (elemParts != null) {
                    answers = getSessionOrDataLike(elemParts, 0, 0);
                    ids = getSessionOrDataLike(elemParts, 1, 0);
                    valueList = getSessionOrDataLike(elemParts, 2, 0);
                    cs = utilityBoolean(getSessionOrDataLike(elemParts, 3, 0));
                    // Slot 4 is fetched and discarded, matching the server branch, so the slot
                    // positions 5 to 19 stay aligned.
                    getSessionOrDataLike(elemParts, 4, 0);
                    list = getSessionOrDataLike(elemParts, 5, 0);
                    trunContent = utilityBoolean(getSessionOrDataLike(elemParts, 6, 0));
                    icons = getSessionOrDataLike(elemParts, 7, 0);
                    label = getStoredValue(elemParts, 8, 0);
                    mice = getStoredValue(elemParts, 9, 0);
                    // getStoredValue is called twice here so the null check guards the equals
                    // call; a null result leaves visible false.
                    if (getStoredValue(elemParts, 10, 0) != null) {
                        visible = getStoredValue(elemParts, 10, 0).equals("1");
                    }
                    labelAlign = getStoredValue(elemParts, 11, 0);
                    drm = getStoredValue(elemParts, 12, 0);
                    constraints = getStoredValue(elemParts, 13, 0);
                    if (getStoredValue(elemParts, 14, 0) != null) {
                        rsmFlag = getStoredValue(elemParts, 14, 0).equals("1");
                    }
                    viewQuestion = getStoredValue(elemParts, 15, 0);
                    inputTypes = getSessionOrDataLike(elemParts, 16, 0);
                    cascadeValues = getSessionOrDataLike(elemParts, 17, 0);
                    promptFlags = utilityBoolean(getSessionOrDataLike(elemParts, 18, 0));
                    tlit = getSessionOrDataLike(elemParts, 19, 0);
                }
            }
            // Defaults from the component's own attributes apply only where neither data source
            // set a value, so data always wins over the static attribute.
            if (label == null) {
                label = getString(textComponentKeys[19]);
            }
            if (mice == null) {
                mice = getString(textComponentKeys[20]);
            }
            // A boolean cannot tell "unset" from "false", so a data value of false still falls
            // back to the static flag, and the static flag can turn it on.
            if (!visible) {
                visible = getBoolean(textComponentKeys[21]);
            }
            if (labelAlign == null) {
                labelAlign = getString(textComponentKeys[22]);
            }
            if (drm == null) {
                drm = getString(textComponentKeys[23]);
            }
            if (constraints == null) {
                constraints = getString(textComponentKeys[24]);
            }
            if (!rsmFlag) {
                rsmFlag = getBoolean(textComponentKeys[25]);
            }
            if (viewQuestion == null) {
                viewQuestion = getString(textComponentKeys[26]);
            }
            // Static answers are message keys resolved through getMessage when international; data
            // answers are not keys and are only converted from Unicode escapes, and not at all in
            // hybrid mode.
            if (answers == null) {
                if (isInternational) {
                    answers = MClientUtils.parseStringToArray(getString(textInputAttribs[1]));
                    if (answers != null) {
                        for (int i = 0; i < answers.length; i++) {
                            answers[i] = getMessage(answers[i]);
                        }
                    }
                } else {
                    answers = MClientUtils.parseStringToArray(getString(textInputAttribs[1]));
                }
            } else if (isInternational && !isHybridInternational) {
                answers = StringVector.convertUnicodeToString(answers);
            }
            if (valueList == null)
                valueList = MClientUtils.parseStringToArray(getString(textComponentKeys[7]));
            if (cs == null)
                cs = utilityBoolean(MClientUtils.parseStringToArray(getString(textComponentKeys[8])));
            if (list == null)
                list = MClientUtils.parseStringToArray(getString(textComponentKeys[6]));
            if (trunContent == null)
                trunContent = utilityBoolean(MClientUtils.parseStringToArray(getString(textComponentKeys[9])));
            if (inputTypes == null)
                inputTypes = MClientUtils.parseStringToArray(getString(textComponentKeys[27]));
            if (cascadeValues == null)
                cascadeValues = MClientUtils.parseStringToArray(getString(textComponentKeys[28]));
            if (promptFlags == null)
                promptFlags = utilityBoolean(MClientUtils.parseStringToArray(getString(textComponentKeys[29])));
            if (tlit == null)
                tlit = MClientUtils.parseStringToArray(getString(textComponentKeys[30]));
            if (ids == null)
                ids = MClientUtils.parseStringToArray(getString(textComponentKeys[5]));
            if (icons == null)
                icons = MClientUtils.parseStringToArray(getString(textComponentKeys[32]));
            int cacheStatus = getInt(textComponentKeys[11]);
            String styleName = getString(textComponentKeys[17]);
            String promptText = getString(textComponentKeys[31]);
            int dataPos = getInt(textComponentKeys[4]);
            // Any exception while gathering values, such as a bad index or a failed cast, is
            // swallowed, so segmentUI keeps its previous value instead of a new one.
            segmentUI = new SegmentControl(ctContext, answers, list, valueList, cs, label, mice, visible, labelAlign,
                    drm, constraints, rsmFlag, viewQuestion, inputTypes, cascadeValues, promptFlags, tlit, promptText,
                    dataPos, width, height, trunContent, optionFlag, cacheStatus, styleName, styleId, name, ids, icons,
                    ChildStyleID);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the image component from server data (mode 1), session data (mode 2) or static
     * attributes, then sets currentComponent and compParams for the caller.
     */
    private void createImageComponent(MClientDataObj clientDataObj, int rowIdx, int width, int height,
            String name, int styleId, int parentId) {
        Drawable imageBmp = null;
        String imageAlt = null;
        boolean visibleImage = false;
        try {
            boolean imageAfterText = false;
            String clsType = null;
            String iName = getString(imageKeys[17]);
            String imageFile = getString(imageKeys[1]);
            int dmyId = getInt(imageKeys[2]);
            int dataMode = getInt(imageKeys[4]);
            boolean imageVisible = getBoolean(imageKeys[12]);
            // Only theme ids whose last digit is 2 or more change the file name, by appending that
            // digit minus one; e.g. theme "13" turns "imgLogo" into "imgLogo_2", while "11" or
            // "20" leave it unchanged. A non-numeric theme id throws here and the image is never
            // built.
            if (getBoolean(imageKeys[14]) && Integer.parseInt(defaultThemeId) % 10 > 1) {
                imageFile = imageFile + "_" + ((Integer.parseInt(defaultThemeId) % 10) - 1);
            }
            boolean theme = getBoolean(imageKeys[15]);
            String iData = getString(imageKeys[7]);
            boolean dcs = getBoolean(imageKeys[8]);
            boolean iapFlag = false;
            if (dataMode == 1) {
                int[] imageData = utilityInt(MClientUtils.parseStringToArray(getString(imageKeys[5])));
                if (clientDataObj != null && clientDataObj.cvmclientDataSegObj != null && imageData != null) {
                    if (imageData.length > 0 && imageData[0] != -11111 && clientDataObj.cvmclientDataSegObj.length > imageData[0])
                        imageFile = clientDataObj.cvmclientDataSegObj[imageData[0]].values[0];
                    if (imageData.length > 1 && clientDataObj.cvmclientDataSegObj.length > imageData[1] && imageData[1] != -11111) {
                        imageAlt = clientDataObj.cvmclientDataSegObj[imageData[1]].values[0];
                    }
                    if (imageData.length > 2 && clientDataObj.cvmclientDataSegObj.length > imageData[2] && imageData[2] != -11111)
                        visibleImage = clientDataObj.cvmclientDataSegObj[imageData[2]].values[0].equals("1");
                    if (imageData.length > 3 && clientDataObj.cvmclientDataSegObj.length > imageData[3] && imageData[3] != -11111)
                        imageAfterText = clientDataObj.cvmclientDataSegObj[imageData[3]].values[0].equals("1");
                    if (imageData.length > 4 && clientDataObj.cvmclientDataSegObj.length > imageData[4] && imageData[4] != -11111)
                        clsType = clientDataObj.cvmclientDataSegObj[imageData[4]].values[0];
                }
            } else if (dataMode == 2) {
                String[] elemParts = MClientUtils.parseStringToArray(getString(imageKeys[6]));
                if (elemParts != null) {
                    // A non-negative rowIdx means the image sits in a repeated row, so session
                    // data holds one array per field and the row's element is taken; otherwise the
                    // session value is a single string.
                    if (rowIdx >= 0) {
                        if (elemParts.length > 0 && !elemParts[0].equals(" ") && elemParts[0].length() > 0) {
                            imageFile = ((String[]) MClientUtils.getSessionData(elemParts[0]))[rowIdx];
                        }
                    } else {
                        // Unlike the row branch, this reads elemParts[0] without checking its
                        // length or blank marker.
                        imageFile = (String) MClientUtils.getSessionData(elemParts[0]);
                    }
                    imageAlt = getStoredValue(elemParts, 1, 0);
                    if (getStoredValue(elemParts, 2, 0) != null)
                        visibleImage = getStoredValue(elemParts, 2, 0).equals("1");
                    if (getStoredValue(elemParts, 3, 0) != null)
                        imageAfterText = getStoredValue(elemParts, 3, 0).equals("1");
                    // A single space in a slot marks it as unused, the same as an empty string.
                    if (elemParts.length > 4 && !elemParts[4].equals(" ") && elemParts[4].length() > 0) {
                        String clsTypeKey = elemParts[4];
                        if (rowIdx >= 0) {
                            clsType = ((String[]) MClientUtils.getSessionData(clsTypeKey))[rowIdx];
                        } else {
                            clsType = (String) MClientUtils.getSessionData(clsTypeKey);
                        }
                    }
                    if (elemParts.length > 5 && !elemParts[5].equals(" ") && elemParts[5].length() > 0) {
                        iapFlag = getStoredValue(elemParts, 5, 0).equals("1");
                    }
                }
            }
            // Only names starting with "img" are loaded as bundled drawables; other names are
            // passed on with a null drawable.
            if (imageBmp == null && imageFile != null && imageFile.startsWith("img"))
                imageBmp = ImageManager.getAdjImage(ctContext, imageFile);
            if (imageAlt == null) {
                imageAlt = getString(imageKeys[9]);
            }
            if (!visibleImage) {
                visibleImage = getBoolean(imageKeys[10]);
            }
            if (!imageAfterText) {
                imageAfterText = getBoolean(imageKeys[11]);
            }
            if (clsType == null)
                clsType = getString(imageKeys[16]);
            boolean txtAftImg = getBoolean(imageKeys[18]);
            // Row images get the row index appended to the name, e.g. name "home" row 2 gives
            // key "home2", so each row keeps its own image data.
            String ImgDataKey = name;
            if (rowIdx >= 0) {
                ImgDataKey = name + rowIdx;
            }
            if (!iapFlag)
                iapFlag = getBoolean(imageKeys[19]);

            imageUI = new ImageComponent(ctContext, imageFile, dmyId, iData, imageBmp, dcs, imageAlt, visibleImage,
                    imageAfterText, imageVisible, theme, clsType, styleId, ImgDataKey, iName, ChildStyleID,
                    width, height, txtAftImg, iapFlag);
            imageUI.alignType = getByte(imageKeys[13]);
            // When the screen is forced to right alignment, a default alignment of 0 becomes 1;
            // any explicit non-zero alignment is kept.
            if (ScreenManager.blnForcedScrAlignRight && imageUI.alignType == COMP_LEFT_ALIGN)
                imageUI.alignType = COMP_RIGHT_ALIGN;
            // A component narrower than 100 percent gets wrap-content width, or fill width when
            // centered; a full-width one, or a file starting with "C_H", always spans the whole
            // screen width.
            if (width != 100 && (imageFile == null || !imageFile.startsWith("C_H"))) {
                if (imageUI.centered) {
                    compParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    compParams.gravity = Gravity.CENTER_HORIZONTAL;
                } else {
                    compParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
            } else {
                compParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                compParams.width = ScreenManager.screenWidth;
            }
            // The field is cleared after handoff so the next call never reuses this instance.
            currentComponent = imageUI;
            imageUI = null;
        } catch (Exception e) {
        }
    }

    /**
     * Builds the list component; unlike the other builders it has no outer try, so a bad data
     * index or a non-string session value propagates to the caller.
     */
    private void createListComponent(MClientDataObj clientDataObj, int width, int height, String name, int styleId) {
        String[] list = null;
        int dataMode = getInt(listKeys[1]);
        String answer;
        if (dataMode == 1) {
            int dIndex = getInt(listKeys[2]);
            // Element 0 of the values at dIndex is used as the answer; a negative dIndex (-11111
            // marks an unset one) gives none.
            answer = clientDataObj != null && clientDataObj.cvmclientDataSegObj != null
                    && clientDataObj.cvmclientDataSegObj.length > dIndex && dIndex >= 0
                    ? clientDataObj.cvmclientDataSegObj[dIndex].values[0] : null;
        } else if (dataMode == 2) {
            answer = (String) MClientUtils.getSessionData(getString(listKeys[3]));
        } else {
            answer = null;
        }
        if (answer == null) {
            answer = getString(listKeys[4]);
            if (isInternational && answer != null) {
                answer = getMessage(answer);
            }
        } else if (isInternational && !isHybridInternational) {
            answer = StringVector.convertUnicodeToString(answer);
        }
        boolean[] valuelst = null;
        try {
            list = MClientUtils.parseStringToArray(getString(listKeys[5]));
            valuelst = utilityBoolean(MClientUtils.parseStringToArray(getString(listKeys[6])));
        } catch (Exception e) {
        }
        String addi = getString(listKeys[8]);
        String prompt = getString(listKeys[9]);
        boolean tierone = getBoolean(listKeys[10]);

        // The existing list is rebuilt only when none is held or the key in attribute 8 differs
        // from the last one built; a null key never forces a rebuild.
        if (tickerUI == null || addi != null && !addi.equals(ListComponent.previousKey)) {
            tickerUI = new ListComponent(ctContext, answer, addi, prompt, width, list, valuelst, tierone,
                    styleId, name, ChildStyleID);
            ListComponent.previousKey = addi;
        }
        tickerUI.alignment = getByte(listKeys[11]);
        if (ScreenManager.blnForcedScrAlignRight && tickerUI.alignment == COMP_LEFT_ALIGN)
            tickerUI.alignment = COMP_RIGHT_ALIGN;

        // tickerUI is cleared after handoff, so in practice the rebuild check above always creates
        // a new list.
        currentComponent = tickerUI;
        tickerUI = null;
        compParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds the calendar input: start, end and default dates come from data or session, then
     * static attributes, then fixed fallbacks.
     */
    private void createDateComponent(MClientDataObj clientDataObj, int width,
            int height, String name, int styleId, int parentId) {
        String dateStart = null;
        try {
            String dateEnd = null;
            String dateDefault = null;
            // The result is discarded; only any exception it throws has an effect.
            getInt(gridCellAttribs[9]);
            String sMonthNames = null;
            int dataMode = getInt(dateAttribNames[3]);
            if (dataMode == 1) {
                int[] segmentIndexes = utilityInt(MClientUtils.parseStringToArray(getString(dateAttribNames[4])));
                if (clientDataObj != null && clientDataObj.cvmclientDataSegObj != null && segmentIndexes != null) {
                    if (segmentIndexes.length > 0 && clientDataObj.cvmclientDataSegObj.length > segmentIndexes[0] && segmentIndexes[0] != -11111)
                        dateStart = clientDataObj.cvmclientDataSegObj[segmentIndexes[0]].values[0];
                    if (segmentIndexes.length > 1 && clientDataObj.cvmclientDataSegObj.length > segmentIndexes[1] && segmentIndexes[1] != -11111)
                        dateEnd = clientDataObj.cvmclientDataSegObj[segmentIndexes[1]].values[0];
                    if (segmentIndexes.length > 2 && clientDataObj.cvmclientDataSegObj.length > segmentIndexes[2] && segmentIndexes[2] != -11111)
                        dateDefault = clientDataObj.cvmclientDataSegObj[segmentIndexes[2]].values[0];
                }
            } else if (dataMode == 2) {
                String[] elemParts = MClientUtils.parseStringToArray(getString(dateAttribNames[5]));
                if (elemParts != null) {
                    dateStart = getStoredValue(elemParts, 0, 0);
                    dateEnd = getStoredValue(elemParts, 1, 0);
                    dateDefault = getStoredValue(elemParts, 2, 0);
                }
            }
            // For default values --
            if (dateStart == null) {
                dateStart = getString(dateAttribNames[1]);
                if (isInternational && dateStart != null)
                    dateStart = getMessage(dateStart);
            } else if (isInternational && !isHybridInternational) {
                dateStart = StringVector.convertUnicodeToString(dateStart);
            }

            if (dateEnd == null) {
                dateEnd = getString(dateAttribNames[2]);
                if (isInternational && dateEnd != null)
                    dateEnd = getMessage(dateEnd);
            } else if (isInternational && !isHybridInternational) {
                dateEnd = StringVector.convertUnicodeToString(dateEnd);
            }

            if (dateDefault == null) {
                dateDefault = getString(dateAttribNames[13]);
                if (isInternational && dateDefault != null)
                    dateDefault = getMessage(dateDefault);
            } else if (isInternational && !isHybridInternational) {
                dateDefault = StringVector.convertUnicodeToString(dateDefault);
            }

            // Fixed fallbacks keep the calendar range bounded when no source gives one; the
            // default date stays null.
            if (dateStart == null)
                dateStart = "01011900";
            if (dateEnd == null)
                dateEnd = "01012020";
            String dateLabel = getString(dateAttribNames[6]);
            if (isInternational && dateLabel != null)
                dateLabel = getMessage(dateLabel);
            byte labelPlacement = getByte(dateAttribNames[7]);
            int cacheStatus = getInt(dateAttribNames[9]);
            byte labelWidthPercent = getByte(dateAttribNames[8]);
            boolean dCs = getBoolean(dateAttribNames[14]);
            boolean isOT = getBoolean(dateAttribNames[11]);

            // Month names are localised only when the current language has stored month names;
            // otherwise sMonthNames stays null. Day names are always taken through getMessage, and
            // the stored lookup before it is discarded.
            if (MClientUtils.getDataFromRMS(intSuffix + "_" + ClientHelper.calendarMonthName) != null)
                sMonthNames = getMessage(ClientHelper.calendarMonthName);
            MClientUtils.getDataFromRMS(intSuffix + "_" + ClientHelper.calendarDayName);
            String sDaysNames = getMessage(ClientHelper.calendarDayName);

            dateComponent = new CalendarInputView(ctContext, dateStart, dateEnd, dateDefault, width, dateLabel, labelPlacement,
                    labelWidthPercent, cacheStatus, isOT, styleId, parentId, name, ChildStyleID, dCs, sMonthNames, sDaysNames);
            // Alignment is set after construction and follows the same forced right-alignment rule
            // as the image and list components.
            dateComponent.alignType = getByte(dateAttribNames[12]);
            if (ScreenManager.blnForcedScrAlignRight && dateComponent.alignType == COMP_LEFT_ALIGN)
                dateComponent.alignType = COMP_RIGHT_ALIGN;
            currentComponent = dateComponent;
            dateComponent = null;
            // Date components always fill the parent's width.
            compParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
        }
    }
    static final String[] buttonAttribs = new String[]{"tx", "n", "na", "pa", "ea", "cr", "w", "h", "td", "dp", "dk", "ac", "vq", "ga", "bt", "ig", "ien", "vw"};
    static final String[] checkAttribs = new String[]{"al", "cl", "mt", "sin", "sis", "nc", "hm", "ga", "ifl", "il", "td", "dp", "dk", "mmn"};
    private ImageButtonGroup imageButtonGroup;
    public MapComponent mapUI;

    private void showMapView(MClientDataObj mCLDObj, int styleId, String componentName) {
        try {
            String[] locName = null;
            String[] locDesc = null;
            String[] mapPath = null;
            int[] locId = null;
            String[] iconName = null;
            String[] iconResId = null;
            String[] contentId = null;
            boolean[] isIdRandom = null;
            boolean[] showdefLat = null;
            String mapCenter = null;
            String latLong = null;
            String[] menuID = null;
            String[] menuCls = null;
            String[] menuStyles = null;
            String[] effectsTypeFrom = null;
            // The type value picks where each field comes from: 1 reads columns of the data
            // segments by index, 2 reads a list resolved through getSessionOrDataLike, and any
            // other value leaves every field null so that only the inline attribute fallbacks
            // below apply.
            int mapType = getInt(mapAttrib[2]);
            if (mapType == 1) {
                // Each entry of this list is an index into cvmclientDataSegObj, and its position
                // fixes the field: 0 name, 1 description, 2 icon name, 3 id, 4 path, 5 content id,
                // 6 icon resource, 7 random-id flag, 8 show flag. A shorter list leaves the later
                // fields null.
                int[] segmentIndexes = utilityInt(MClientUtils.parseStringToArray(getString(mapAttrib[3])));
                // Only the upper bound of each index is checked, so a negative index other than
                // -11111 throws, and the catch at the end drops the whole map silently.
                if (mCLDObj != null && mCLDObj.cvmclientDataSegObj != null && segmentIndexes != null) {
                    // -11111 marks an index that is not applicable
                    if (segmentIndexes.length > 0 && mCLDObj.cvmclientDataSegObj.length > segmentIndexes[0] && segmentIndexes[0] != -11111) {
                        locName = mCLDObj.cvmclientDataSegObj[segmentIndexes[0]].values;
                    }
                    if (segmentIndexes.length > 1 && segmentIndexes[1] != -11111 && mCLDObj.cvmclientDataSegObj.length > segmentIndexes[1]) {
                        locDesc = mCLDObj.cvmclientDataSegObj[segmentIndexes[1]].values;
                    }
                    if (segmentIndexes.length > 2 && mCLDObj.cvmclientDataSegObj.length > segmentIndexes[2] && segmentIndexes[2] != -11111) {
                        iconName = mCLDObj.cvmclientDataSegObj[segmentIndexes[2]].values;
                    }
                    if (segmentIndexes.length > 3 && mCLDObj.cvmclientDataSegObj.length > segmentIndexes[3] && segmentIndexes[3] != -11111) {
                        locId = utilityInt(mCLDObj.cvmclientDataSegObj[segmentIndexes[3]].values);
                    }
                    if (segmentIndexes.length > 4 && mCLDObj.cvmclientDataSegObj.length > segmentIndexes[4] && segmentIndexes[4] != -11111) {
                        mapPath = mCLDObj.cvmclientDataSegObj[segmentIndexes[4]].values;
                    }
                    // The index check comes after the sentinel check here but the result is the
                    // same: the slot is read only when the index is in range and not -11111.
                    if (segmentIndexes.length > 5 && segmentIndexes[5] != -11111 && mCLDObj.cvmclientDataSegObj.length > segmentIndexes[5]) {
                        contentId = mCLDObj.cvmclientDataSegObj[segmentIndexes[5]].values;
                    }
                    if (segmentIndexes.length > 6 && mCLDObj.cvmclientDataSegObj.length > segmentIndexes[6] && segmentIndexes[6] != -11111) {
                        iconResId = mCLDObj.cvmclientDataSegObj[segmentIndexes[6]].values;
                    }
                    if (segmentIndexes.length > 7 && mCLDObj.cvmclientDataSegObj.length > segmentIndexes[7] && segmentIndexes[7] != -11111) {
                        isIdRandom = utilityBoolean(mCLDObj.cvmclientDataSegObj[segmentIndexes[7]].values);
                    }
                    if (segmentIndexes.length > 8 && mCLDObj.cvmclientDataSegObj.length > segmentIndexes[8] && segmentIndexes[8] != -11111) {
                        showdefLat = utilityBoolean(mCLDObj.cvmclientDataSegObj[segmentIndexes[8]].values);
                    }
                }
            } else if (mapType == 2) {
                String[] sessionKeys = MClientUtils.parseStringToArray(getString(mapAttrib[4]));
                if (sessionKeys != null) {
                    locName = getSessionOrDataLike(sessionKeys, 0, 0);
                    locDesc = getSessionOrDataLike(sessionKeys, 1, 0);
                    iconName = getSessionOrDataLike(sessionKeys, 2, 0);
                    locId = utilityInt(getSessionOrDataLike(sessionKeys, 3, 0));
                    mapPath = getSessionOrDataLike(sessionKeys, 4, 0);
                    contentId = getSessionOrDataLike(sessionKeys, 5, 0);
                    iconResId = getSessionOrDataLike(sessionKeys, 6, 0);
                    isIdRandom = utilityBoolean(getSessionOrDataLike(sessionKeys, 7, 0));
                    showdefLat = utilityBoolean(getSessionOrDataLike(sessionKeys, 8, 0));
                    // Positions 9 and 10 are read as single stored values rather than arrays, and
                    // they exist only for type 2; type 1 never sets the center or the coordinates.
                    mapCenter = getStoredValue(sessionKeys, 9, 0);
                    latLong = getStoredValue(sessionKeys, 10, 0);
                    menuID = getSessionOrDataLike(sessionKeys, 11, 0);
                    menuCls = getSessionOrDataLike(sessionKeys, 12, 0);
                    effectsTypeFrom = getSessionOrDataLike(sessionKeys, 13, 0);
                }
            }
            // Every field still null after the type-specific step falls back to its own inline
            // attribute. A type 1 or 2 source that yields null therefore never blocks the inline
            // value, while a non-null empty array does.
            if (locName == null) {
                locName = MClientUtils.parseStringToArray(getString(mapAttrib[5]));
            }
            if (locDesc == null) {
                locDesc = MClientUtils.parseStringToArray(getString(mapAttrib[6]));
            }
            if (iconName == null) {
                iconName = MClientUtils.parseStringToArray(getString(mapAttrib[8]));
            }
            if (locId == null) {
                locId = utilityInt(MClientUtils.parseStringToArray(getString(mapAttrib[9])));
            }
            if (mapPath == null) {
                mapPath = MClientUtils.parseStringToArray(getString(mapAttrib[14]));
            }
            if (contentId == null) {
                contentId = MClientUtils.parseStringToArray(getString(mapAttrib[15]));
            }
            if (iconResId == null) {
                iconResId = MClientUtils.parseStringToArray(getString(mapAttrib[7]));
            }
            if (isIdRandom == null) {
                isIdRandom = utilityBoolean(MClientUtils.parseStringToArray(getString(mapAttrib[16])));
            }
            if (showdefLat == null) {
                showdefLat = utilityBoolean(MClientUtils.parseStringToArray(getString(mapAttrib[17])));
            }
            // With no center given, the map centers on the last known device position, joined as
            // "lat:long", for example "12.9:77.6".
            if (mapCenter == null) {
                mapCenter = ScreenManager.currLat + ":" + ScreenManager.currLong;
            }
            // A style zoom of 1 counts as unset, so the attribute value is used instead; a real
            // zoom level of 1 can therefore never come from the style.
            int map_zoomLevel = Styles.getZoomLevel("" + styleId, "" + ChildStyleID);

            if (map_zoomLevel == 1)
                map_zoomLevel = this.getInt(mapAttrib[22]);
            int map_defaultState = this.getInt(mapAttrib[20]);
            boolean mapAutoShowLoc = this.getBoolean(mapAttrib[21]);
            boolean centerOnCurrent = this.getBoolean(mapAttrib[18]);
            boolean shouldFilter = this.getBoolean(mapAttrib[19]);
            if (menuID == null)
                menuID =MClientUtils.parseStringToArray(getString(mapAttrib[23]));

            // The class, style and effect lists are read only when menu ids exist, so without menu
            // ids all three stay null even if their attributes are set.
            if (menuID != null) {
                if (menuCls == null)
                    menuCls = MClientUtils.parseStringToArray(this.getString(mapAttrib[24]));
                if (menuStyles == null)
                    menuStyles =MClientUtils.parseStringToArray(this.getString(mapAttrib[25]));
                if (effectsTypeFrom == null)
                    effectsTypeFrom = MClientUtils.parseStringToArray(this.getString(mapAttrib[26]));

            }
            // The conversion runs only in full international mode. The hybrid mode and the
            // non-international mode both pass the strings on unchanged, and only these four
            // fields are converted.
            if (locDesc != null && ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational) {
                locDesc = StringVector.convertUnicodeToString(locDesc);
            }
            if (iconResId != null && ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational) {
                iconResId = StringVector.convertUnicodeToString(iconResId);
            }
            if (menuID != null && ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational) {
                menuID = StringVector.convertUnicodeToString(menuID);
            }
            if (menuStyles != null && ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational) {
                menuStyles = StringVector.convertUnicodeToString(menuStyles);
            }
            // The map component is built once and then reused. Later calls detach it from its old
            // parent and refill it through populateMap, so the API key and the flags given only to
            // the constructor (default state, auto-show, filter) keep their first values.
            if (mapUI == null) {
                mapUI = new MapComponent(this.ctContext, this.apikey, locName, map_zoomLevel, map_defaultState, mapAutoShowLoc, locDesc, centerOnCurrent,
                        iconName, locId, mapPath, contentId, iconResId, isIdRandom, showdefLat, shouldFilter, styleId,
                        componentName, mapCenter, latLong, menuID, menuCls, menuStyles, effectsTypeFrom, ScreenManagerAppInterface.ChildStyleID);
            } else {
                ((LinearLayout) mapUI.getParent()).removeAllViews();
                if (mapUI.contentLayout != null)
                    mapUI.contentLayout.removeAllViews();

                mapUI.centerOnCurrent = centerOnCurrent;

                mapUI.populateMap(locName, locDesc, iconName, locId, mapPath, contentId, iconResId, isIdRandom, showdefLat, mapCenter, latLong, map_zoomLevel,
                        menuID, menuCls, menuStyles, effectsTypeFrom, styleId, ScreenManagerAppInterface.ChildStyleID);
            }
            // This is set only when no exception was thrown above.
            ScreenManager.screenWithMap = true;
        } catch (Exception ex) {
        }
    }

    private void showArView(MClientDataObj mCLDObj, int styleId, String name, int parentId) {
        try{
            String[] locName = null;
            String[] locDesc = null;
            String[] arPath = null;
            int[] locId = null;
            String[] arIconPath = null;
            String[] locLat = null;
            String[] locLng = null;
            String[] arValuesPerLocation = null;
            boolean[] arVisibility = null;
            // This mirrors the map source rules. For type 1 the index positions are 0 name, 1 icon
            // path, 2 values per location, 3 id, 4 description, 5 path, 6 latitude, 7 longitude, 8
            // visibility.
            int arType = this.getInt(arAttrib[2]);
            if (arType == 1){
                int[] segmentIndexes = this.utilityInt(MClientUtils.parseStringToArray(this.getString(arAttrib[3])));
                if(mCLDObj != null && mCLDObj.cvmclientDataSegObj != null && segmentIndexes != null){
                    if( segmentIndexes.length > 0 && (mCLDObj.cvmclientDataSegObj.length > segmentIndexes[0] && segmentIndexes[0] != -11111)){
                        locName = mCLDObj.cvmclientDataSegObj[segmentIndexes[0]].values;
                    }
                    if( (segmentIndexes.length>1) && (segmentIndexes[1] != -11111) && (mCLDObj.cvmclientDataSegObj.length > segmentIndexes[1])){
                        arIconPath = mCLDObj.cvmclientDataSegObj[segmentIndexes[1]].values;
                    }
                    if( segmentIndexes.length > 2 && (mCLDObj.cvmclientDataSegObj.length > segmentIndexes[2] && segmentIndexes[2] != -11111)){
                        arValuesPerLocation = mCLDObj.cvmclientDataSegObj[segmentIndexes[2]].values;
                    }
                    if( segmentIndexes.length > 3 && (mCLDObj.cvmclientDataSegObj.length > segmentIndexes[3] && segmentIndexes[3] != -11111)){
                        locId = this.utilityInt(mCLDObj.cvmclientDataSegObj[segmentIndexes[3]].values);
                    }
                    if( (segmentIndexes.length > 4) && (mCLDObj.cvmclientDataSegObj.length > segmentIndexes[4] && segmentIndexes[4] != -11111)){
                        locDesc = mCLDObj.cvmclientDataSegObj[segmentIndexes[4]].values;
                    }
                    if((segmentIndexes.length > 5) && (segmentIndexes[5] != -11111 && mCLDObj.cvmclientDataSegObj.length > segmentIndexes[5])){
                        arPath = mCLDObj.cvmclientDataSegObj[segmentIndexes[5]].values;
                    }
                    if( (segmentIndexes.length > 6) && (mCLDObj.cvmclientDataSegObj.length > segmentIndexes[6] && segmentIndexes[6] != -11111)){
                        locLat = mCLDObj.cvmclientDataSegObj[segmentIndexes[6]].values;
                    }
                    if((segmentIndexes.length > 7) && (mCLDObj.cvmclientDataSegObj.length > segmentIndexes[7] && segmentIndexes[7] != -11111)){
                        locLng = mCLDObj.cvmclientDataSegObj[segmentIndexes[7]].values;
                    }
                    if((segmentIndexes.length > 8) && (mCLDObj.cvmclientDataSegObj.length > segmentIndexes[8] && segmentIndexes[8] != -11111)){
                        arVisibility = this.utilityBoolean(mCLDObj.cvmclientDataSegObj[segmentIndexes[8]].values);
                    }
                }

            } else if(arType == 2){
                String[] sessionKeys = MClientUtils.parseStringToArray(this.getString(arAttrib[4]));
                if( sessionKeys != null ){
                    locName = this.getSessionOrDataLike(sessionKeys, 0, 0);
                    arIconPath = this.getSessionOrDataLike(sessionKeys, 1, 0);
                    arValuesPerLocation = this.getSessionOrDataLike(sessionKeys, 2, 0);
                    locId = utilityInt(this.getSessionOrDataLike(sessionKeys, 3, 0));
                    locDesc = this.getSessionOrDataLike(sessionKeys, 4, 0);
                    arPath = this.getSessionOrDataLike(sessionKeys, 5, 0);
                    locLat = this.getSessionOrDataLike(sessionKeys, 6, 0);
                    locLng = this.getSessionOrDataLike(sessionKeys, 7, 0);
                    arVisibility = utilityBoolean(getSessionOrDataLike(sessionKeys, 8, 0));
                }
            }
            if(arValuesPerLocation == null)
                arValuesPerLocation = MClientUtils.parseStringToArray(this.getString(arAttrib[17]));
            if(locName == null){
                locName = MClientUtils.parseStringToArray(this.getString(arAttrib[5]));
            }
            if(arPath == null){
                arPath = MClientUtils.parseStringToArray(this.getString(arAttrib[6]));
            }
            if(arIconPath == null){
                arIconPath = MClientUtils.parseStringToArray(this.getString(arAttrib[8]));
            }
            if(locId == null){
                locId = utilityInt(MClientUtils.parseStringToArray(this.getString(arAttrib[9])));
            }
            if(locLat == null){
                locLat = MClientUtils.parseStringToArray(this.getString(arAttrib[14]));
            }
            if(locLng == null){
                locLng = MClientUtils.parseStringToArray(this.getString(arAttrib[15]));
            }
            if(locDesc == null){
                locDesc = MClientUtils.parseStringToArray(getString(arAttrib[7]));
            }
            if(arVisibility == null){
                arVisibility = utilityBoolean(MClientUtils.parseStringToArray(this.getString(arAttrib[16])));
            }
            if(arPath != null && isInternational && !isHybridInternational){
                arPath = StringVector.convertUnicodeToString(arPath);
            }
            if(locDesc != null && isInternational && !ScreenManagerAppInterface.isHybridInternational){
                locDesc = StringVector.convertUnicodeToString(locDesc);
            }
            // A new layout replaces any earlier one on every call, unlike the map component, which
            // is reused.
            arLayout = new ARLayout(this.ctContext);
            arLayout.initLayout(this.ctContext,
                    locName, arPath, arIconPath,
                    arValuesPerLocation,
                    locId, locLat, locLng,
                    locDesc, arVisibility,
                    styleId, name,
                    parentId, ChildStyleID);
            ScreenManager.isScreenWithAR = true;
        } catch (Exception ex) {
        }

    }

    private void showGridView(MClientDataObj mCLDObj, int styleId, String name, int width, int height) {
        this.imageButtonGroup = null;
        String[] displayArray = null;
        String[] valueArray = null;
        try {
            String[] itemArray = null;
            boolean[] gridSelectedFlags = null;
            boolean[] gridRightSelect = null;
            String[] imageURIs = null;
            String[] imageIdArray = null;
            String[] rightBoxAlign = null;
            // A label type of 1 takes indexes into the data segments, 2 takes a session or data
            // list, and any other value uses only the inline attributes.
            int labelType = getInt(this.checkAttribs[10]);
            if (labelType == 1) {
                int[] attributeIndexes = this.utilityInt(MClientUtils.parseStringToArray(getString(this.checkAttribs[11])));
                if (mCLDObj != null && mCLDObj.cvmclientDataSegObj != null && attributeIndexes != null) {
                    if (attributeIndexes.length > 0) {
                        if (mCLDObj.cvmclientDataSegObj.length > attributeIndexes[0] && attributeIndexes[0] != -11111)
                            displayArray = mCLDObj.cvmclientDataSegObj[attributeIndexes[0]].values;
                    }
                    if (attributeIndexes.length > 1) {
                        if (attributeIndexes[1] != -11111 && mCLDObj.cvmclientDataSegObj.length > attributeIndexes[1])
                            imageIdArray = mCLDObj.cvmclientDataSegObj[attributeIndexes[1]].values;
                    }
                    // The checks below test the -11111 sentinel and the upper bound only, so a
                    // negative index would throw and the catch would leave no component.
                    if (attributeIndexes.length > 2) {
                        if (attributeIndexes[2] != -11111 && mCLDObj.cvmclientDataSegObj.length > attributeIndexes[2])
                            imageURIs = mCLDObj.cvmclientDataSegObj[attributeIndexes[2]].values;
                    }
                    if (attributeIndexes.length > 3) {
                        if (mCLDObj.cvmclientDataSegObj.length > attributeIndexes[3] && attributeIndexes[3] != -11111)
                            itemArray = mCLDObj.cvmclientDataSegObj[attributeIndexes[3]].values;
                    }
                    if (attributeIndexes.length > 4) {
                        if (mCLDObj.cvmclientDataSegObj.length > attributeIndexes[4] && attributeIndexes[4] != -11111)
                            gridSelectedFlags =utilityBoolean(mCLDObj.cvmclientDataSegObj[attributeIndexes[4]].values);
                    }
                    if (attributeIndexes.length > 5) {
                        if (attributeIndexes[5] != -11111 && mCLDObj.cvmclientDataSegObj.length > attributeIndexes[5])
                            valueArray = mCLDObj.cvmclientDataSegObj[attributeIndexes[5]].values;
                    }
                }
            } else if (labelType == 2) {
                String[] sessionKeys = MClientUtils.parseStringToArray(getString(this.checkAttribs[12]));

                if (sessionKeys != null) {
                    displayArray = getSessionOrDataLike(sessionKeys, 0, 0);
                    imageIdArray = getSessionOrDataLike(sessionKeys, 1, 0);
                    imageURIs = getSessionOrDataLike(sessionKeys, 2, 0);
                    itemArray = getSessionOrDataLike(sessionKeys, 3, 0);
                    gridSelectedFlags = utilityBoolean(getSessionOrDataLike(sessionKeys, 4, 0));
                    valueArray = getSessionOrDataLike(sessionKeys, 5, 0);
                    // Position 6 of the list is skipped here. Right-side alignment and right
                    // selection come only from a type 2 list, with no inline fallback, so they
                    // stay null otherwise.
                    rightBoxAlign = getSessionOrDataLike(sessionKeys, 7, 0);
                    gridRightSelect = utilityBoolean(getSessionOrDataLike(sessionKeys, 8, 0));
                }
            }

            // Only the items, the selection flags, the image URIs and the image ids have inline
            // fallbacks; display and value arrays stay null when no source supplies them.
            if (itemArray == null)
                itemArray = MClientUtils.parseStringToArray(this.getString(this.checkAttribs[0]));
            if (gridSelectedFlags == null)
                gridSelectedFlags =utilityBoolean(MClientUtils.parseStringToArray(this.getString(this.checkAttribs[1])));
            byte alignType = this.getByte(this.checkAttribs[2]);
            String onBlur = this.getString(this.checkAttribs[3]);
            String onFocus = this.getString(this.checkAttribs[4]);
            byte imageTextMargin= this.getByte(this.checkAttribs[6]);
            byte selectionType = this.getByte(this.checkAttribs[5]);
            if (imageURIs == null)
                imageURIs = MClientUtils.parseStringToArray(this.getString(this.checkAttribs[8]));
            if (imageIdArray == null)
                imageIdArray = MClientUtils.parseStringToArray(this.getString(this.checkAttribs[9]));
            boolean isGridComp = this.getBoolean(this.checkAttribs[13]);

            if (displayArray != null && ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational) {
                displayArray = StringVector.convertUnicodeToString(displayArray);
            }
            int selectedGridMarginVal = Styles.getGridCellVerticalPadding(Integer.toString(styleId), "" + ScreenManagerAppInterface.ChildStyleID);
            if (isGridComp) {
                GridLayoutView gridLayout = new GridLayoutView(this.ctContext, itemArray, name, width, height, displayArray, valueArray,
                        null, null, styleId, ScreenManagerAppInterface.ChildStyleID, rightBoxAlign, selectedGridMarginVal, alignType,
                        gridRightSelect, imageURIs, imageIdArray);
                // When the whole screen is forced to right alignment, a grid left at the default 0
                // is switched to 1; any other explicit value is kept.
                gridLayout.align = getByte(ScreenManagerAppInterface.attribKeys[23]);
                if (ScreenManager.blnForcedScrAlignRight && gridLayout.align == COMP_LEFT_ALIGN)
                    gridLayout.align = COMP_RIGHT_ALIGN;

                gridLayout.setEditable(isEditable);
                currentComponent = gridLayout;
            }else{
                this.imageButtonGroup = new ImageButtonGroup(this.ctContext, itemArray, gridSelectedFlags, alignType, selectionType, onBlur, onFocus, imageTextMargin, styleId, name, imageURIs, imageIdArray, ScreenManagerAppInterface.ChildStyleID);
                this.imageButtonGroup.setValues(valueArray);
                // This replaces the alignment given to the constructor with the value of a
                // different attribute.
                this.imageButtonGroup.alignType = this.getByte(this.checkAttribs[7]);
                currentComponent = this.imageButtonGroup;
                compParams = new LinearLayout.LayoutParams(this.imageButtonGroup.getCompWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception ex) {
        }
    }

        /**
         * Builds a combo box or spinner from one of the four data sources and fills the gaps from
         * config keys. On success it leaves the widget in currentComponent and sets compParams.
         * Any exception is printed and leaves both unchanged.
         */
        private void buildComboBox(MClientDataObj dataObj, int index, String bgColorValue, String viewId, int width, int styleId, int parentId) {
                try {
                        String[] itemTexts = null, itemKeys = null, itemImageIds = null;
                        boolean[] itemFlags = null;
                        String[] itemColors = null;
                        String[] bgColor = null;
                        String textValue = null;

                        // The flag picks the data source: 1 is server data, 2 session data, 3
                        // configuration data, 4 RMS data. Any other value fills nothing here, so
                        // every list below comes from the config keys.
                        int dynDataFlagInt = getInt(paramKeys[3]);

                        if (dynDataFlagInt == 1) // Server Data.
                        {
                                // Each value is an array index in the server data object.
                                int[] segmentIndexes = null;

                                try {
                                        segmentIndexes = utilityInt(MClientUtils.parseStringToArray(getString(paramKeys[4])));
                                } catch (Exception ex) {
                                        ex.printStackTrace();
                                }

                                if (dataObj != null && dataObj.cvmclientDataSegObj != null && segmentIndexes != null) {
                                        // An entry is used only when it exists, is not -11111 and
                                        // is below the segment count. Any list left null here is
                                        // filled from config data further down.
                                        if (segmentIndexes.length > 0 && segmentIndexes[0] != -11111 && dataObj.cvmclientDataSegObj.length > segmentIndexes[0])
                                                itemTexts = dataObj.cvmclientDataSegObj[segmentIndexes[0]].values;

                                        if (segmentIndexes.length > 1 && segmentIndexes[1] != -11111
                                                        && dataObj.cvmclientDataSegObj.length > segmentIndexes[1])
                                                itemKeys = dataObj.cvmclientDataSegObj[segmentIndexes[1]].values;

                                        if (segmentIndexes.length > 2 && segmentIndexes[2] != -11111
                                                        && dataObj.cvmclientDataSegObj.length > segmentIndexes[2])
                                                itemColors = dataObj.cvmclientDataSegObj[segmentIndexes[2]].values;

                                        if (segmentIndexes.length > 3 && segmentIndexes[3] != -11111
                                                        && dataObj.cvmclientDataSegObj.length > segmentIndexes[3])
                                                itemFlags = utilityBoolean(dataObj.cvmclientDataSegObj[segmentIndexes[3]].values);

                                        if (segmentIndexes.length > 4 && segmentIndexes[4] != -11111
                                                        && dataObj.cvmclientDataSegObj.length > segmentIndexes[4])
                                                bgColor = dataObj.cvmclientDataSegObj[segmentIndexes[4]].values;
                                }

                        } else if (dynDataFlagInt == 2) // Session Data.
                        {
                                // Each entry names a session variable; with an index, the index is appended to the name.
                                String[] sessionKeys = null;

                                try {
                                        sessionKeys = MClientUtils.parseStringToArray(getString(paramKeys[5]));
                                } catch (Exception ex) {
                                        ex.printStackTrace();
                                }

                                if (sessionKeys != null && sessionKeys.length > 5
                                                && !sessionKeys[5].equals(" ")
                                                && sessionKeys[5].length() > 0) {
                                        if (index >= 0) {
                                                // With index >= 0 the session value must be a String
                                                // array with more than index entries. Otherwise the
                                                // cast or the array access throws, the outer catch
                                                // takes it, and no widget is built.
                                                textValue = ((String[]) MClientUtils.getSessionData(sessionKeys[5]))[index];
                                        } else
                                                textValue = (String) MClientUtils.getSessionData(sessionKeys[5]);

                                        if (isInternational) {
                                                if (textValue != null)
                                                        textValue = getMessage(textValue);
                                        }
                                }

                                if (sessionKeys != null && sessionKeys.length > 7 && !sessionKeys[7].equals(" ") && sessionKeys[7].length() > 0) {
                                        String varName = sessionKeys[7];

                                        if (index >= 0) {
                                                bgColorValue = ((String[]) MClientUtils.getSessionData(varName))[index];
                                        } else {
                                                bgColorValue = (String) MClientUtils.getSessionData(varName);
                                        }
                                }

                                // Reading the indexed session variables.
                                if (sessionKeys != null) {
                                        if (index >= 0) {
                                                for (int i = 0; i < sessionKeys.length; i++) {
                                                        // The index is appended to every session variable
                                                        // name in place, e.g. "amt" with index 2 becomes
                                                        // "amt2". The reads of sessionKeys[5] and [7] above run
                                                        // before this loop, so they use the names without
                                                        // the index.
                                                        sessionKeys[i] = sessionKeys[i] + index;
                                                }
                                        }

                                        itemTexts = getSessionOrDataLike(sessionKeys, 0, 0);
                                        itemKeys = getSessionOrDataLike(sessionKeys, 1, 0);
                                        itemColors = getSessionOrDataLike(sessionKeys, 2, 0);
                                        itemFlags = utilityBoolean(getSessionOrDataLike(sessionKeys,
                                                        3, 0));
                                        bgColor = getSessionOrDataLike(sessionKeys, 4, 0);
                                        itemImageIds = getSessionOrDataLike(sessionKeys, 6, 0);
                                }

                        } else if (dynDataFlagInt == 3) // Configuration Data.
                        {
                                String[] storedKeys = null;

                                try {
                                        storedKeys = MClientUtils.parseStringToArray(getString(paramKeys[5]));
                                } catch (Exception ex) {
                                        ex.printStackTrace();
                                }

                                if (storedKeys != null) {
                                        itemTexts = MClientUtils.parseStringToArray(getStoredValue(storedKeys,
                                                        0, 1));
                                        itemKeys = MClientUtils.parseStringToArray(getStoredValue(storedKeys,
                                                        1, 1));
                                        itemColors = MClientUtils
                                                        .parseStringToArray(getStoredValue(storedKeys, 2, 1));
                                        itemFlags = utilityBoolean(MClientUtils
                                                        .parseStringToArray(getStoredValue(storedKeys, 3, 1)));
                                        bgColor = MClientUtils.parseStringToArray(getStoredValue(storedKeys,
                                                        4, 1));
                                }

                        } else if (dynDataFlagInt == 4) // RMS Data.
                        {
                                // Only text and keys come from RMS data. Colors, flags, image ids
                                // and background colors always fall back to config keys.
                                String[] cmbRMSData = MClientUtils.parseStringToArray(getString(paramKeys[5]));

                                if (cmbRMSData != null && cmbRMSData.length > 0
                                                && !cmbRMSData[0].equals(" ")
                                                && cmbRMSData[0].length() > 0) {
                                        String[] rmsData = MClientUtils
                                                        .getDataFromRMSLike(cmbRMSData[0]);
                                        String rmsFilePrefix = cmbRMSData[0];

                                        itemTexts = selectDataLike(cmbRMSData, 0, null, rmsData);
                                        // Keys are looked up with the file prefix, while text is
                                        // looked up with a null prefix.
                                        itemKeys = selectDataLike(cmbRMSData, 1, rmsFilePrefix,
                                                        rmsData);
                                }

                        }

                        // Complementing Text with Config Data.
                        if (itemTexts == null) {
                                if (isInternational) {
                                        itemTexts = MClientUtils.parseStringToArray(getString(paramKeys[1]));
                                        if (itemTexts != null) {
                                                for (int i = 0; i < itemTexts.length; i++) {
                                                        itemTexts[i] = getMessage(itemTexts[i]);
                                                }
                                        }
                                } else {
                                        itemTexts = MClientUtils.parseStringToArray(getString(paramKeys[1]));
                                }
                        } else {
                                // Prepends the configured text to the data text.
                                if (getBoolean(paramKeys[22]))
                                        itemTexts = concatArrays(itemTexts, MClientUtils.parseStringToArray(getString(paramKeys[1])));

                                if (isInternational && !isHybridInternational) {
                                        itemTexts = StringVector.convertUnicodeToString(itemTexts);
                                }
                        }

                        // Complementing Key with Config Data.
                        if (itemKeys == null) {
                                if (isInternational) {
                                        itemKeys = MClientUtils.parseStringToArray(getString(paramKeys[2]));
                                        if (itemKeys != null) {
                                                for (int i = 0; i < itemKeys.length; i++) {
                                                        itemKeys[i] = getMessage(itemKeys[i]);
                                                }
                                        }
                                } else {
                                        itemKeys = MClientUtils.parseStringToArray(getString(paramKeys[2]));
                                }
                        } else {
                                // Prepends the configured keys to the data keys.
                                if (getBoolean(paramKeys[22]))
                                        itemKeys = concatArrays(itemKeys, MClientUtils.parseStringToArray(getString(paramKeys[2])));

                                if (isInternational && !isHybridInternational) {
                                        itemKeys = StringVector.convertUnicodeToString(itemKeys);
                                }
                        }

                        // Complementing image ids with Config Data.
                        if (itemImageIds == null) {
                                itemImageIds = MClientUtils.parseStringToArray(getString(paramKeys[23]));
                        }

                        // Complementing colors with Config Data.
                        if (itemColors == null) {
                                itemColors = MClientUtils.parseStringToArray(getString(paramKeys[16]));
                        }

                        // Complementing flags with Config Data.
                        if (itemFlags == null) {
                                itemFlags = utilityBoolean(MClientUtils.parseStringToArray(getString(paramKeys[17])));
                        }

                        if (bgColor == null) {
                                if (isInternational) {
                                        bgColor = MClientUtils.parseStringToArray(getString(paramKeys[18]));
                                        if (bgColor != null) {
                                                for (int i = 0; i < bgColor.length; i++) {
                                                        bgColor[i] = getMessage(bgColor[i]);
                                                }
                                        }
                                } else {
                                        bgColor = MClientUtils.parseStringToArray(getString(paramKeys[18]));
                                }
                        } else if (isInternational && !isHybridInternational) {
                                bgColor = StringVector.convertUnicodeToString(bgColor);
                        }

                        boolean alphaNum = getBoolean(paramKeys[12]);
                        int cacheStatus = getInt(paramKeys[10]);

                        // Config text is used only when no session value was found.
                        if (textValue == null)
                                textValue = getString(paramKeys[6]);

                        if (isInternational && textValue != null)
                                textValue = getMessage(textValue);

                        byte labelPlacement = getByte(paramKeys[7]);
                        byte labelWidthPercent = getByte(paramKeys[8]);
                        byte inputType = getByte(paramKeys[9]);
                        boolean toggleFlag = getBoolean(paramKeys[13]);
                        boolean optional = getBoolean(paramKeys[15]);
                        byte restrict = getByte(paramKeys[14]);
                        String helpText = getString(paramKeys[20]);
                        String toolTip = getString(paramKeys[24]);
                        if (isInternational && toolTip != null)
                                toolTip = getMessage(toolTip);
                        String viewIDStr = viewId;
                        if (index >= 0) {
                                // The row index is appended to the view id, e.g. "cb" with index 3
                                // gives "cb3", so each repeated widget gets its own id.
                                viewIDStr += index;
                        }

                        if (isInternational && (textValue != null)) {
                                textValue = StringVector.convertUnicodeToString(textValue);
                        }

                        // Creating Widget.
                        if (inputType == 0) {
                                // Combo box.
                                comboUI = new ComboBoxUI(ctContext, itemTexts, itemKeys, itemImageIds, itemColors, itemFlags, bgColor, width, textValue, labelPlacement, labelWidthPercent, cacheStatus, inputType, alphaNum, toggleFlag, restrict, optional, helpText, styleId, parentId, viewIDStr, isCustomCombobox, bgColorValue, ChildStyleID, toolTip);
                                comboUI.alignment = getByte(paramKeys[19]);
                                // On right-aligned screens the default alignment 0 becomes 1. Any
                                // explicit alignment is kept.
                                if (ScreenManager.isRightAlign && comboUI.alignment == COMP_LEFT_ALIGN)
                                        comboUI.alignment = COMP_RIGHT_ALIGN;
                                // The built widget is handed to currentComponent and the field is
                                // cleared, so the field never keeps it after this method.
                                currentComponent = comboUI;
                                comboUI = null;
                        } else {
                                spinnerUI = new SpinnerView(ctContext, itemTexts, itemKeys, itemImageIds, itemColors, itemFlags, bgColor, width, textValue, labelPlacement, labelWidthPercent, cacheStatus, inputType, alphaNum, toggleFlag, restrict, optional, helpText, styleId, parentId, viewIDStr, bgColorValue, ChildStyleID);
                                currentComponent = spinnerUI;
                                spinnerUI = null;
                        }

                        // Reached only when the widget was built. On an exception the previous
                        // compParams stays.
                        compParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                } catch (Exception ex) {
                        ex.printStackTrace();
                }
        }

        /**
         * Builds a table from server or session data, with config fallbacks for each list. Any
         * exception is swallowed without output, leaving currentComponent and compParams
         * unchanged.
         */
        private void createTableComponent(MClientDataObj clientDataObj,
                        String name, String viewId, int width, int height, int styleId, int parentId) {
                try {
                        String[] navigator = null;
                        int[] cwDynamic = null;
                        String[] colTitles = null;
                        boolean[] colAlignH = null;
                        String[] colFont = null;
                        boolean[] colEdit = null;
                        String[] colBgColor = null;
                        String[] dataList = null;

                        int dynDataFlagInt = getInt(formAttribs[16]);

                        if (dynDataFlagInt == 1) {
                                // Server Data.
                                int segmentIndexes[] = utilityInt(MClientUtils.parseStringToArray(getString(formAttribs[17])));

                                if (clientDataObj != null && clientDataObj.cvmclientDataSegObj != null
                                                && segmentIndexes != null) {
                                        // The same entry rule as the combo box: present, not
                                        // -11111 and below the segment count.
                                        if (segmentIndexes.length > 0 && segmentIndexes[0] != -11111 && clientDataObj.cvmclientDataSegObj.length > segmentIndexes[0])
                                                cwDynamic = utilityInt(clientDataObj.cvmclientDataSegObj[segmentIndexes[0]].values);
                                        if (segmentIndexes.length > 1 && segmentIndexes[1] != -11111 && clientDataObj.cvmclientDataSegObj.length > segmentIndexes[1])
                                                navigator = clientDataObj.cvmclientDataSegObj[segmentIndexes[1]].values;
                                        if (segmentIndexes.length > 2 && segmentIndexes[2] != -11111
                                                        && clientDataObj.cvmclientDataSegObj.length > segmentIndexes[2])
                                                colTitles = clientDataObj.cvmclientDataSegObj[segmentIndexes[2]].values;
                                        if (segmentIndexes.length > 3 && segmentIndexes[3] != -11111
                                                        && clientDataObj.cvmclientDataSegObj.length > segmentIndexes[3])
                                                colAlignH = utilityBoolean(clientDataObj.cvmclientDataSegObj[segmentIndexes[3]].values);
                                        if (segmentIndexes.length > 4 && segmentIndexes[4] != -11111
                                                        && clientDataObj.cvmclientDataSegObj.length > segmentIndexes[4])
                                                colFont = clientDataObj.cvmclientDataSegObj[segmentIndexes[4]].values;
                                        if (segmentIndexes.length > 5 && segmentIndexes[5] != -11111
                                                        && clientDataObj.cvmclientDataSegObj.length > segmentIndexes[5])
                                                colBgColor = clientDataObj.cvmclientDataSegObj[segmentIndexes[5]].values;
                                        if (segmentIndexes.length > 6 && segmentIndexes[6] != -11111
                                                        && clientDataObj.cvmclientDataSegObj.length > segmentIndexes[6])
                                                dataList = clientDataObj.cvmclientDataSegObj[segmentIndexes[6]].values;
                                        if (segmentIndexes.length > 7 && segmentIndexes[7] != -11111
                                                        && clientDataObj.cvmclientDataSegObj.length > segmentIndexes[7])
                                                colEdit = utilityBoolean(clientDataObj.cvmclientDataSegObj[segmentIndexes[7]].values);
                                }

                        } else if (dynDataFlagInt == 2) {
                                // Session Data.
                                String[] sessionData = MClientUtils.parseStringToArray(getString(formAttribs[18]));
                                if (sessionData != null) {
                                        cwDynamic = utilityInt(getSessionOrDataLike(sessionData, 0, 0));
                                        navigator = getSessionOrDataLike(sessionData, 1, 0);
                                        colTitles = getSessionOrDataLike(sessionData, 2, 0);
                                        colAlignH = utilityBoolean(getSessionOrDataLike(sessionData, 3, 0));
                                        colFont = getSessionOrDataLike(sessionData, 4, 0);
                                        colBgColor = getSessionOrDataLike(sessionData, 5, 0);
                                        dataList = getSessionOrDataLike(sessionData, 6, 0);
                                        colEdit = utilityBoolean(getSessionOrDataLike(sessionData, 7, 0));
                                }
                        }

                        if (colTitles == null)
                                colTitles = MClientUtils.parseStringToArray(getString(formAttribs[24]));

                        if (colAlignH == null)
                                colAlignH = utilityBoolean(MClientUtils.parseStringToArray(getString(formAttribs[25])));

                        if (colFont == null) {
                                colFont = MClientUtils.parseStringToArray(getString(formAttribs[22]));
                                if (isInternational && colFont != null) {
                                        for (int i = 0; i < colFont.length; i++) {
                                                colFont[i] = getMessage(colFont[i]);
                                        }
                                }
                        } else if (isInternational && !isHybridInternational) {
                                colFont = StringVector.convertUnicodeToString(colFont);
                        }

                        if (colBgColor == null) {
                                colBgColor = MClientUtils.parseStringToArray(getString(formAttribs[23]));
                                if (isInternational && colBgColor != null) {
                                        for (int i = 0; i < colBgColor.length; i++) {
                                                colBgColor[i] = getMessage(colBgColor[i]);
                                        }
                                }
                        } else if (isInternational && !isHybridInternational) {
                                colBgColor = StringVector.convertUnicodeToString(colBgColor);
                        }

                        if (navigator == null) {
                                navigator = MClientUtils.parseStringToArray(getString(formAttribs[9]));
                                if (isInternational && navigator != null) {
                                        for (int j = 0; j < navigator.length; j++) {
                                                navigator[j] = getMessage(navigator[j]);
                                        }
                                }
                        } else if (isInternational && !isHybridInternational) {
                                navigator = StringVector.convertUnicodeToString(navigator);
                        }

                        if (colEdit == null)
                                colEdit = utilityBoolean(MClientUtils.parseStringToArray(getString(formAttribs[26])));

                        int cwStatic[] = null;
                        boolean resolution = true;
                        int index = 0;

                        // resolution and index are fixed locals, so this block always runs.
                        if (resolution && index == 0) {
                                // Resolution
                                String[] widthStr = Styles.getTableCellWidth("" + styleId, childStyleId);

                                if (widthStr != null) {
                                        cwStatic = new int[widthStr.length];
                                        for (int j = 0; j < widthStr.length; j++) {
                                                // A width that is not a number throws
                                                // NumberFormatException. The silent catch then drops
                                                // the whole table.
                                                cwStatic[j] = Integer.parseInt(widthStr[j]);
                                        }
                                } else {
                                        cwStatic = utilityInt(MClientUtils.parseStringToArray(getString(formAttribs[14])));
                                }
                        }

                        if (dataList == null && getString(formAttribs[12]) != null)
                                dataList = MClientUtils.parseStringToArray(getString(formAttribs[12]));

                        int cellWidth[];
                        if (cwDynamic == null)
                                cellWidth = utilityInt(MClientUtils.parseStringToArray(getString(formAttribs[10])));
                        else
                                cellWidth = cwDynamic;

                        int columns, rows;

                        columns = getInt(formAttribs[7]);
                        rows = getInt(formAttribs[8]);

                        byte floatAlign = getByte(formAttribs[1]);
                        int cacheStatus;
                        // formAttribs[11] is read only for flag 0. Every other flag, including
                        // values with no data branch, reads formAttribs[15].
                        if (dynDataFlagInt == 0) {
                                cacheStatus = getInt(formAttribs[11]);
                        } else {
                                cacheStatus = getInt(formAttribs[15]);
                        }
                        String[] tableData;
                        if (dataList == null)
                                tableData = MClientUtils.parseStringToArray(getString(formAttribs[12]));
                        else
                                tableData = dataList;
                        int rowsPerPage = getInt(formAttribs[13]);
                        int tableFontSize = getInt(formAttribs[30]);

                        tableComponent = new TableComponent(ctContext, floatAlign, tableFontSize, width, height, styleId, viewId, ChildStyleID);

                        tableComponent.headerVisible = getBoolean(formAttribs[4]);
                        tableComponent.gridVisible = getBoolean(formAttribs[5]);
                        tableComponent.rowSelectable = getBoolean(formAttribs[6]);

                        tableComponent.verticalPadding = getInt(formAttribs[27]);
                        tableComponent.horizontalPadding = getInt(formAttribs[28]);
                        tableComponent.scrollEnabled = getBoolean(formAttribs[33]);

                        boolean wrapText;
                        // When the property is absent, empty or a single space, this defaults to
                        // true rather than reading it as a boolean.
                        if (components != null && components.getProperty(formAttribs[29]) != null && !components.getProperty(formAttribs[29]).equals(" ") && !components.getProperty(formAttribs[29]).equals("")) {
                                wrapText = getBoolean(formAttribs[29]);
                        } else {
                                wrapText = true;
                        }

                        // A padding of 0 is read as 1, so unset paddings still leave one pixel around each cell.
                        if (tableComponent.verticalPadding == 0) {
                                tableComponent.verticalPadding = 1;
                        }
                        if (tableComponent.horizontalPadding == 0) {
                                tableComponent.horizontalPadding = 1;
                        }

                        tableComponent.alignment = getByte(formAttribs[31]);
                        // Default alignment 0 becomes 1 when right alignment is forced on the
                        // screen.
                        if (ScreenManager.blnForcedScrAlignRight && tableComponent.alignment == COMP_LEFT_ALIGN) {
                                tableComponent.alignment = COMP_RIGHT_ALIGN;
                        }

                        int rowHeight = getInt(formAttribs[32]);

                        tableComponent.setTableData(columns, rows, colBgColor, navigator, cellWidth, cacheStatus, tableData,
                                        cwStatic, rowsPerPage, colFont, colTitles, colAlignH, colEdit, wrapText, rowHeight);

                        // Tables take the full parent width, unlike the other widgets, which wrap
                        // their content.
                        compParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

                        currentComponent = tableComponent;
                        tableComponent = null;

                } catch (Exception ex) {

                }
        }

        private void createLabelComponent(String name, int width, int height) {
                labelComponent = new LabelComponent(ctContext, width, height, name);
                compParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                currentComponent = labelComponent;
                labelComponent = null;
        }

        /**
         * Stores the service id before updateServerAction so the request is prepared for this service.
         * Nothing is sent when no URL is listed for the server action. Failures are only printed.
         */
        private void sendServiceRequest(String[] requestValues, String pserviceId) {
                try {
                        String requestMessage = constructRequestMessage(ScreenManager.pmerchantId, pserviceId, ScreenManager.pisSystemService,
                                        requestValues, false, ScreenManager.prequestScreenId);
                        ScreenManager.pserviceId = pserviceId;
                        updateServerAction();
                        String url = MobEISURLList.getURL(0, ScreenManager.pserverAction);
                        if (url != null) {
                                ScreenManager.msServerCommManager.sendRequest(null, url, ScreenManager.pserverAction, ScreenManager.pmerchantId,
                                                requestMessage, false, ScreenManager.perrorScreenId, ScreenManager.prequestScreenId, true, true);
                        }
                } catch (Exception ex) {
                        ex.printStackTrace();
                }
        }

        /**
         * Returns null when params is null, the index is out of range, the entry is empty or a
         * single space, or the lookup throws.
         */
        private String[] selectDataLike(String[] params, int index, String prefix, String[] source) {
                String[] result = null;
                if (params != null) {
                        try {
                                if (params.length > index && !params[index].equals(" ") && params[index].length() > 0) {
                                        result = MClientUtils.getDataLike(source, prefix, params[index]);
                                }
                        } catch (Exception ex) {}
                }
                return result;
        }

        // Returns the leading entries followed by the values; the values alone when there are no leading entries.
        private String[] concatArrays(String[] values, String[] leading) {
                int valueIndex = 0;
                if (leading != null) {
                        int length = leading.length;
                        int total = values.length + length;
                        String[] merged = new String[total];
                        for (int i = 0; i < length; i++) {
                                merged[i] = leading[i];
                        }
                        // length is reused as the write position, running from leading.length up
                        // to total.
                        for (; length < total; length++) {
                                merged[length] = values[valueIndex];
                                valueIndex++;
                        }
                        values = merged;
                }
                return values;
        }

        /**
         * Requires ctContext to be an Activity, or the cast throws ClassCastException.
         */
        private void showLoadingOnUiThread() {
                ((Activity) ctContext).runOnUiThread(new LoadingDialogTask(this));
        }

        private void designScreenWithAnimation(int styleId) {
                // The animation id is set before designScreen so the new screen picks it up. "-1"
                // is passed as the child style id.
                ScreenManager.animationId = Styles.getAnimationId("" + styleId, "-1");
                designScreen();
        }

        int cellPaddingTop = 3;

        /**
         * Positions are fixed. The methods above address keys by index, e.g. paramKeys[3] is the
         * data flag, so reordering or inserting keys changes which attribute each read gets.
         */
        static final String[] paramKeys = { "n", "tx", "ke", "td", "dp", "dk",
                        "ld", "pl", "wl", "cmt", "dst", "w", "dm", "ds", "vl", "wt", "al",
                        "cl", "sml", "ga", "gck", "ccb", "msd", "ai", "lpd" };
        static final String[] altKeys = { "n", "dp", "ms", "is", "cm", "ess",
                        "mse", "td", "sd", "vm", "cp", "rb", "st", "dk", "aid", "rl",
                        "sst", "un", "cs", "ga" };
        private SpinnerView spinnerUI;
        private LabelComponent labelComponent;
        private TableComponent tableComponent;

        String childStyleId;


    static final String itemAttribNames[] = {
        "n", "it", "td", "dp", "dk", "ld", "w", "t", "dst", "vr", 
        "wm", "lt", "pf", "pl", "wl", "vl", "sl", "ga", "itx", "st", 
        "sta", "itb", "tdp", "sk", "ali"
    };
    static final String imageAttribs[] = {
        "n", "tx", "td", "dp", "dk", "fht", "et", "vmt", "ht", "w", 
        "h", "ct", "pmt", "tt", "ga", "itx", "uw", "un"
    };
    EditFieldHolder keyboardInputUI;
    private EditFieldHolder textInputUI;
    private KeypadTextInput textLabelUI;
    private LinkButtonUI linkButtonUI;
    private int bgProgressScreenId;

    private void buildTextLabel(MClientDataObj dataObj, int width, int height, int styleId, String name, int rowIndex, int childStyle)
    {
        boolean et = getBoolean(imageAttribs[6]);
        boolean fht = getBoolean(imageAttribs[5]);
        int dataMode = getInt(imageAttribs[2]);
        boolean useValidationMessage = getBoolean(imageAttribs[7]);
        boolean useServiceMessage = getBoolean(imageAttribs[12]);
        String text = null;
        if(dataMode == 1)
        {
            int dataIndex = getInt(imageAttribs[3]);
            // A negative "dp" value (-11111 marks an unset one) reads no segment.
            if(dataObj != null && dataObj.cvmclientDataSegObj != null && dataObj.cvmclientDataSegObj.length > dataIndex && dataIndex >= 0)
                text = dataObj.cvmclientDataSegObj[dataIndex].values[0];
        } else
        if(dataMode == 2)
        {
            String sessionKey = getString(imageAttribs[4]);
            if(rowIndex >= 0)
            {
                // A non-negative rowIndex is treated as a row index into a String array stored in
                // the session. It throws if the entry is not an array or rowIndex is past its end.
                String rowValues[] = (String[])MClientUtils.getSessionData(sessionKey);
                text = rowValues[rowIndex];
            } else
            {
                text = (String)MClientUtils.getSessionData(sessionKey);
            }
        } else
        if(dataMode == 3)
        {
            getString(imageAttribs[1]);
            text = bin_dat;
        } else
        if(dataMode == 4)
        {
            ScreenManager.error_Message = null;
            // Mode 4 shows the literal text and clears ScreenManager.error_Message first, so the
            // error branch below cannot replace this label's text.
            text = getString(imageAttribs[1]);
        } else
        {
            dataMode = 0;
            String textKey = getString(imageAttribs[1]);
            String message = getMessage(textKey);
            if(message != null && message.equals("Problem in message"))
                message = getString(imageAttribs[1]);
            text = message;
        }
        // A set "vmt" flag, or any pending error message, drops the value found above, so the
        // fallback chain below always decides the text in those cases.
        if(useValidationMessage || ScreenManager.error_Message != null)
            text = null;
        if(text == null)
        {
            // Fallback order: the data object's error string, then the validation popup message,
            // then the "msg"+service id message when "pmt" is set, then the error message by "tt"
            // type, then the plain "tx" text.
            if(dataObj != null && dataObj.cverrStr != null)
                text = dataObj.cverrStr;
            else
            if(useValidationMessage && ScreenManager.valPopupErrorMesg != null)
            {
                if(valPopupMesg != null && showValidation)
                    text = valPopupMesg;
                else
                if(ScreenManager.orientationFlag)
                    text = ScreenManager.valPopupErrorMesg;
                else
                    text = getMessage(ScreenManager.valPopupErrorMesg);
            } else
            if(useServiceMessage)
            {
                text = getMesg("msg" + ScreenManager.pserviceId);
                // getMesg signals a missing key with the text "Problem in message" rather than
                // null, so that sentinel is tested before falling back to the "tx" attribute.
                if(text.equals("Problem in message"))
                {
                    text = getString(imageAttribs[1]);
                    if(isInternational && text != null)
                        text = getMessage(text);
                }
            } else
            if(ScreenManager.error_Message != null)
            {
                if(getByte(imageAttribs[13]) == 1)
                {
                    if(isInternational)
                        text = getMessage("info");
                    else
                        text = "Information";
                } else
                if(getByte(imageAttribs[13]) == 2)
                {
                    // Codes starting with "EC" are resolved through the message table. If no entry
                    // exists, EC09 keeps the raw code only on the error screen; other screens show
                    // the label's own text.
                    if(ScreenManager.error_Message.startsWith("EC"))
                    {
                        // error codes are looked up by their four-character prefix
                        String errorText = getMesg(ScreenManager.error_Message.substring(0, 4));
                        text = errorText;
                        if(errorText.equals("Problem in message"))
                            if(ScreenManager.error_Message.startsWith("EC09"))
                            {
                                if(vscreenPrimManager.cvscreenId == ScreenManager.perrorScreenId)
                                {
                                    text = ScreenManager.error_Message;
                                } else
                                {
                                    text = getString(imageAttribs[1]);
                                    if(isInternational && text != null)
                                        text = getMessage(text);
                                }
                            } else
                            {
                                text = ScreenManager.error_Message;
                            }
                    } else
                    {
                        text = ScreenManager.error_Message;
                    }
                    // The error message is consumed once shown as type 2, so the next label built
                    // will not show it again.
                    ScreenManager.error_Message = null;
                } else
                {
                    text = getString(imageAttribs[1]);
                    if(isInternational && text != null)
                        text = getMessage(text);
                }
            } else
            {
                text = getString(imageAttribs[1]);
                if(isInternational && text != null)
                    text = getMessage(text);
            }
        } else
        if(dataMode == 3)
        {
            if(isInternational && !isHybridInternational)
                text = StringVector.convertStringToUnicode(text);
        } else
        if(isInternational && !isHybridInternational && (dataMode == 2 || dataMode == 1))
            text = StringVector.convertUnicodeToString(text);
        boolean ct = getBoolean(imageAttribs[11]);
        getString(imageAttribs[15]);
        boolean ht = getBoolean(imageAttribs[8]);
        int textAlign = getInt("ali");
        int textType = getInt(imageAttribs[13]);
        boolean uw = getBoolean(imageAttribs[16]);
        textLabelUI = new KeypadTextInput(ctContext, text, fht, width, height, textType, et, ct, ht, uw, styleId, name, rowIndex, textAlign, childStyle);
        textLabelUI.alignment = getByte(imageAttribs[14]);
        // Forced right alignment replaces only the default alignment 0; an explicit alignment is
        // kept.
        if(ScreenManager.isRightAlign && textLabelUI.alignment == COMP_LEFT_ALIGN)
            textLabelUI.alignment = COMP_RIGHT_ALIGN;
        compParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        currentComponent = textLabelUI;
        // The builder field is cleared after the component is handed to currentComponent, so a
        // later build cannot reuse this instance.
        textLabelUI = null;
    }

    private void buildTextInput(MClientDataObj dataObj, int width, int height, String name, int styleId)
    {
        String text = "";
        try
        {
            int dataMode = getInt(itemAttribNames[2]);
            if(dataMode == 1)
            {
                int dataIndex = getInt(itemAttribNames[3]);
                if(dataObj != null && dataObj.cvmclientDataSegObj != null && dataObj.cvmclientDataSegObj.length > dataIndex && dataIndex >= 0)
                    if(isInternational && !isHybridInternational)
                        text = dataObj.cvmclientDataSegObj[dataIndex].values[0];
                    else
                        text = dataObj.cvmclientDataSegObj[dataIndex].values[0];
            } else
            if(dataMode == 2)
            {
                String sessionKey = getString(itemAttribNames[4]);
                if(isInternational && !isHybridInternational)
                    text = (String)MClientUtils.getSessionData(sessionKey);
                else
                    text = (String)MClientUtils.getSessionData(sessionKey);
            } else
            if(dataMode == 3)
            {
                String recordKey = getString(itemAttribNames[4]);
                if(isInternational && !isHybridInternational)
                    text = MClientUtils.getDataFromRMS(recordKey);
                else
                    text = MClientUtils.getDataFromRMS(recordKey);
            }
            // The == comparison with "" matches only that same string instance; other empty
            // strings are not caught here and skip the default text.
            if(text == null || text == "")
            {
                text = getString(itemAttribNames[1]);
                if(isInternational && text != null)
                    text = getMessage(text);
                else
                if(!isHybridInternational)
                    text = StringVector.convertUnicodeToString(getMessage(text));
            } else
            if(isInternational && !isHybridInternational)
                text = StringVector.convertUnicodeToString(text);
            int minLength = getInt(itemAttribNames[15]);
            String label = getString(itemAttribNames[5]);
            if(isInternational && label != null)
                label = getMessage(label);
            boolean required = getBoolean(itemAttribNames[9]);
            // A negative length from getMaxLengthForTextInput means no per-field override, so the
            // "lt" attribute is used instead.
            int maxLength = getMaxLengthForTextInput(name);
            if(maxLength < 0)
                maxLength = getInt(itemAttribNames[11]);
            byte passwordFlag = getByte(itemAttribNames[12]);
            byte labelPlacement = getByte(itemAttribNames[13]);
            byte labelWidthPercent = getByte(itemAttribNames[14]);
            int inputType = getInt(itemAttribNames[7]);
            int cacheStatus = getInt(itemAttribNames[8]);
            String hint = getString(itemAttribNames[18]);
            if(isInternational && hint != null)
                hint = getMessage(hint);
            int actionType = getInt(itemAttribNames[19]);
            boolean notEditable = false;
            boolean editable = getIsEditableForTextInput(name);
            if(!editable)
                notEditable = true;
            boolean readOnly = false;
            // A field that is not editable forces readOnly true; only editable fields read the "n"
            // attribute.
            if(!notEditable)
                readOnly = getBoolean(itemAttribNames[0]);
            else
                readOnly = notEditable;
            String action = getString(itemAttribNames[20]);
            int actionTag = getInt(itemAttribNames[21]);
            int tdp = getInt(itemAttribNames[22]);
            boolean keepInBar = getBoolean(itemAttribNames[23]);
            int gravityMode = getInt(itemAttribNames[24]);
            textInputUI = new EditFieldHolder(ctContext, text, label, width, inputType, cacheStatus, required, minLength, maxLength, tdp, passwordFlag, labelPlacement, labelWidthPercent, styleId, name, hint, height, actionType, action, actionTag, ChildStyleID, readOnly, gravityMode);
            isScreenContainsTextinput = true;
            textInputUI.alignment = getByte(itemAttribNames[17]);
            if(ScreenManager.blnForcedScrAlignRight && textInputUI.alignment == COMP_LEFT_ALIGN)
                textInputUI.alignment = COMP_RIGHT_ALIGN;
            textInputUI.extraText = getString(itemAttribNames[16]);
            textInputUI.dnFlag = getBoolean("dn");
            // With "sk" set, this field is also kept in keyboardInputUI and stays reachable after
            // textInputUI is cleared.
            if(keepInBar)
                keyboardInputUI = textInputUI;
            currentComponent = textInputUI;
            textInputUI = null;
            compParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        catch(Exception exception) { }
    }

    private void buildButton(MClientDataObj dataObj, int width, int height, String name, int styleId, int parentId)
    {
        try
        {
            boolean isLinkButton = false;
            String value = getString(buttonAttribs[11]);
            String action = null;
            boolean commRequired = false;
            String label = null;
            String url = null;
            boolean exitOnAction = false;
            boolean validate = false;
            getInt(gridCellAttribs[9]);
            int dataMode = getInt(buttonAttribs[8]);
            boolean keepRawUrl = getBoolean(buttonAttribs[15]);
            if(useOldAttProperties)
            {
                if(dataMode == 1)
                {
                    int dataIndex = getInt(buttonAttribs[9]);
                    if(dataObj != null && dataObj.cvmclientDataSegObj != null && dataObj.cvmclientDataSegObj.length > dataIndex && dataIndex >= 0)
                        action = dataObj.cvmclientDataSegObj[dataIndex].values[0];
                } else
                if(dataMode == 2)
                {
                    String sessionKey = getString(buttonAttribs[10]);
                    action = (String)MClientUtils.getSessionData(sessionKey);
                }
            } else
            if(dataMode == 1)
            {
                // -11111 marks an index that is not set
                int segmentIndexes[] = utilityInt(MClientUtils.parseStringToArray(getString(buttonAttribs[9])));
                if(dataObj != null && dataObj.cvmclientDataSegObj != null && segmentIndexes != null)
                {
                    // Each index is used only if it exists in the list, is below the segment count
                    // and is not the -11111 marker.
                    if(segmentIndexes.length > 0 && dataObj.cvmclientDataSegObj.length > segmentIndexes[0] && segmentIndexes[0] != -11111)
                        action = dataObj.cvmclientDataSegObj[segmentIndexes[0]].values[0];
                    else
                        action = null;
                    if(segmentIndexes.length > 1 && dataObj.cvmclientDataSegObj.length > segmentIndexes[1] && segmentIndexes[1] != -11111)
                        label = dataObj.cvmclientDataSegObj[segmentIndexes[1]].values[0];
                    if(segmentIndexes.length > 2 && dataObj.cvmclientDataSegObj.length > segmentIndexes[2] && segmentIndexes[2] != -11111)
                        commRequired = dataObj.cvmclientDataSegObj[segmentIndexes[2]].values[0].equals("1");
                    if(segmentIndexes.length > 3 && dataObj.cvmclientDataSegObj.length > segmentIndexes[3] && segmentIndexes[3] != -11111)
                        validate = dataObj.cvmclientDataSegObj[segmentIndexes[3]].values[0].equals("1");
                    if(segmentIndexes.length > 4 && dataObj.cvmclientDataSegObj.length > segmentIndexes[4] && segmentIndexes[4] != -11111)
                        url = dataObj.cvmclientDataSegObj[segmentIndexes[4]].values[0];
                    if(segmentIndexes.length > 5 && dataObj.cvmclientDataSegObj.length > segmentIndexes[5] && segmentIndexes[5] != -11111)
                        exitOnAction = dataObj.cvmclientDataSegObj[segmentIndexes[5]].values[0].equals("1");
                    if(segmentIndexes.length > 6 && dataObj.cvmclientDataSegObj.length > segmentIndexes[6] && segmentIndexes[6] != -11111)
                        value = dataObj.cvmclientDataSegObj[segmentIndexes[6]].values[0];
                    if(label != null && isInternational)
                        label = StringVector.convertUnicodeToString(label);
                }
            } else
            if(dataMode == 2)
            {
                String sessionKeyList = getString(buttonAttribs[10]);
                String sessionKeys[] = MClientUtils.parseStringToArray(sessionKeyList);
                if(sessionKeys != null)
                {
                    action = getStoredValue(sessionKeys, 0, 0);
                    label = getStoredValue(sessionKeys, 1, 0);
                    // A session key entry of " " or empty is treated as absent, so that flag keeps
                    // its attribute default.
                    if(sessionKeys.length > 2 && !sessionKeys[2].equals(" ") && sessionKeys[2].length() > 0)
                        commRequired = getStoredValue(sessionKeys, 2, 0).equals("1");
                    if(sessionKeys.length > 3 && !sessionKeys[3].equals(" ") && sessionKeys[3].length() > 0)
                        validate = getStoredValue(sessionKeys, 3, 0).equals("1");
                    url = getStoredValue(sessionKeys, 4, 0);
                    if(sessionKeys.length > 5 && !sessionKeys[5].equals(" ") && sessionKeys[5].length() > 0)
                        exitOnAction = getStoredValue(sessionKeys, 5, 0).equals("1");
                    value = getStoredValue(sessionKeys, 6, 0);
                    if(label != null && isInternational)
                        label = StringVector.convertUnicodeToString(label);
                }
            }
            if(action == null)
                action = getString(buttonAttribs[2]);
            if(action != null)
                action = getMessage(action);
            if(label == null)
            {
                label = getString(buttonAttribs[0]);
                if(isInternational && label != null)
                    label = getMessage(label);
            }
            if(url == null)
                url = getString(buttonAttribs[3]);
            if(url != null)
                url = getMessage(url);
            // Values from data or session may only turn the flags on; a false result still falls
            // back to the attribute.
            if(!validate)
                validate = getBoolean(buttonAttribs[12]);
            if(!exitOnAction)
                exitOnAction = getBoolean(buttonAttribs[4]);
            if(!commRequired)
                commRequired = getBoolean(buttonAttribs[5]);
            // The style's link setting wins: -1 defers to the "bt" attribute, 2 forces a link
            // button, and any other value keeps a normal button.
            int linkStyle = Styles.getIsLinkButton(styleId + "", ChildStyleID + "");
            if(linkStyle == -1)
                isLinkButton = getBoolean(buttonAttribs[14]);
            else
            if(linkStyle == 2)
                isLinkButton = true;
            boolean disabled = getBoolean(buttonAttribs[16]);
            if(isLinkButton)
            {
                boolean vw = getBoolean(buttonAttribs[17]);
                linkButtonUI = new LinkButtonUI(ctContext, label, url, exitOnAction, keepRawUrl, width, height, styleId, action, value, vw, commRequired, validate, name, ChildStyleID);
                linkButtonUI.alignment = getByte(buttonAttribs[13]);
                if(ScreenManager.blnForcedScrAlignRight && linkButtonUI.alignment == COMP_LEFT_ALIGN)
                    linkButtonUI.alignment = COMP_RIGHT_ALIGN;
                currentComponent = linkButtonUI;
                linkButtonUI = null;
            } else
            {
                button = new ButtonUI(ctContext, label, value, action, validate, url, exitOnAction, commRequired, isLinkButton, keepRawUrl, width, height, disabled, styleId, name, ChildStyleID);
                button.alignType = getByte(buttonAttribs[13]);
                if(ScreenManager.blnForcedScrAlignRight && button.alignType == COMP_LEFT_ALIGN)
                    button.alignType = COMP_RIGHT_ALIGN;
                // Style alignment codes map in reverse to button alignment: 1 to 2, 2 to 1, 3 to
                // 0. Any other code keeps the earlier value.
                switch(Styles.GetComponentAlignment(styleId + "", ChildStyleID + ""))
                {
                case 1: // '\001'
                    button.alignType = COMP_CENTER_ALIGN;
                    break;

                case 2: // '\002'
                    button.alignType = COMP_RIGHT_ALIGN;
                    break;

                case 3: // '\003'
                    button.alignType = COMP_LEFT_ALIGN;
                    break;
                }
                currentComponent = button;
                button = null;
            }
            compParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        catch(Exception exception) { }
    }

    /**
     * Returns null when the list is null, the index is out of range, the entry is blank, or source
     * is neither 0 (session array) nor 2 (data-like lookup). Exceptions also yield null.
     */
    private String[] getSessionOrDataLike(String keys[], int index, int source)
    {
        String result[] = null;
        try
        {
            if(keys != null)
            {
                if(keys.length > index && !keys[index].equals(" ") && keys[index].length() > 0)
                {
                    if(source == 0)
                        result = (String[])MClientUtils.getSessionData(keys[index]);
                    else
                    if(source == 2 && MClientUtils.getDataLike(keys[index]) != null)
                        result = MClientUtils.getDataLike(keys[index]);
                }
            }
        }
        catch(Exception exception) { }
        return result;
    }

    /**
     * Returns null for the same blank or out-of-range entry; otherwise it returns the result of
     * getDelDataLike with the entry as key.
     */
    private String[] getDeletedDataLike(String params[], int index, String prefix, String source[])
    {
        String result[] = null;
        try
        {
            if(params != null)
            {
                if(params.length > index && !params[index].equals(" ") && params[index].length() > 0)
                    result = MClientUtils.getDelDataLike(source, prefix, params[index]);
            }
        }
        catch(Exception exception) { }
        return result;
    }

    /**
     * Sets ScreenManager.pserverAction and simpleURL for the current service: first from the realm
     * table, then from the "SA_" message.
     */
    private void updateServerAction()
    {
        try
        {
            String realmKey = null;
            if(realmAction != null && realmAction.size() > 0)
            {
                if(ScreenManager.pserviceId != null)
                {
                    // the first two characters of the service id select the realm
                    if(ScreenManager.pserviceId.length() > 1)
                        realmKey = ScreenManager.pserviceId.substring(0, 2);
                    if(realmKey != null && realmAction.containsKey(realmKey))
                    {
                        ScreenManager.pserverAction = (String)realmAction.get(realmKey);
                    } else
                    {
                        String sessionRealm = (String)MClientUtils.getSessionData("MXREALM");
                        if(sessionRealm != null && sessionRealm.length() > 0)
                        {
                            // With a session realm set, the action comes from the table even if
                            // that realm has no entry, in which case it is null.
                            ScreenManager.pserverAction = (String)realmAction.get(sessionRealm);
                        } else
                        {
                            // An "SNR_" message for the service clears the session token and the
                            // stored "Mxpgt" value before the request.
                            String resetMessage = getMesg("SNR_" + ScreenManager.pserviceId);
                            if(resetMessage != null && !resetMessage.equals("Problem in message"))
                            {
                                BaseCommInterface.setSessionToken(ScreenManager.pmerchantId, null);
                                MClientUtils.removeSessionData("Mxpgt");
                            }
                            String actionMessage = getMesg("SA_" + ScreenManager.pserviceId);
                            if(actionMessage != null && !actionMessage.equals("Problem in message"))
                            {
                                // An "SA_" value like "act_1" sets the action to "act" and
                                // simpleURL to true. Any suffix other than "1", or no underscore
                                // at all, leaves simpleURL false.
                                int separatorIndex = actionMessage.indexOf("_");
                                if(separatorIndex != -1)
                                {
                                    ScreenManager.pserverAction = actionMessage.substring(0, separatorIndex);
                                    separatorIndex++;
                                    if(actionMessage.substring(separatorIndex).equals("1"))
                                        simpleURL = true;
                                    else
                                        simpleURL = false;
                                } else
                                {
                                    simpleURL = false;
                                    ScreenManager.pserverAction = actionMessage;
                                }
                            } else
                            {
                                simpleURL = false;
                                ScreenManager.pserverAction = null;
                            }
                        }
                    }
                }
            } else
            {
                // With no realm table, the token is set to an empty string here rather than null
                // as in the realm branch above.
                String resetMessage = getMesg("SNR_" + ScreenManager.pserviceId);
                if(resetMessage != null && !resetMessage.equals("Problem in message"))
                    BaseCommInterface.setSessionToken(ScreenManager.pmerchantId, "");
                String actionMessage = getMesg("SA_" + ScreenManager.pserviceId);
                if(actionMessage != null && !actionMessage.equals("Problem in message"))
                {
                    int separatorIndex = actionMessage.indexOf("_");
                    if(separatorIndex != -1)
                    {
                        ScreenManager.pserverAction = actionMessage.substring(0, separatorIndex);
                        separatorIndex++;
                        if(actionMessage.substring(separatorIndex).equals("1"))
                            simpleURL = true;
                        else
                            simpleURL = false;
                    } else
                    {
                        simpleURL = false;
                        ScreenManager.pserverAction = actionMessage;
                    }
                } else
                {
                    simpleURL = false;
                    ScreenManager.pserverAction = null;
                }
            }
        }
        catch(Exception exception) { }
    }
    
    private boolean resetEnabled = false;

    Bitmap bitmap;
    
    int stripWidth;
    int frameWidth;
    int frameCount;
    int frameX;
    
    private Timer latLongTimer;

    private String currentUrl;
    
    static final String[] actionKeys =
    {
        "n", "if", "nr", "nc", "sa", "aci", "cs", "idc", "aca", "ga"
    };


    private static int itemsPerPage = 0;
    public static HubLayout repeaterFlipper = null;
        
    
    
    private SliderUI sliderView;
    private WebBrowserView webBrowserUI;
    private NavigationBar navigationBar;
    private ImageComponent imageUI;
    


    private void buildSliderScreen(MClientDataObj mclientDataObject, int width,
            int height, String name, int styleId) {
        int left_value=0, right_value =0, increment_value=1, display_value=0;
        
        int leftSourcetype, sliderStyle;
        String strLeftValue =null,strRightValue=null,strPanelImgType=null,strLeftData=null,strRightData=null,strCenterData=null;
        boolean bAutoDisplay = false,bShowMaxValue = false;
        /*-- Left Value Condition Starts from here--*/
        leftSourcetype = getInt(sliderAttrib[1]);
        String [] storedKeys=null,strLabel = null,addArr=null,arrInternationalLabel=null;
        
        if(leftSourcetype == 1){
        	int[] dataSegArray = null;
        	try {
        		// The source-1 index list is read from the arAttrib key at position 3, while
        		// source 2 reads the sliderAttrib key at position 3. A failed parse leaves
        		// dataSegArray null, and the data-segment branch is then skipped.
        		dataSegArray = utilityInt(MClientUtils.parseStringToArray(getString(arAttrib[3])));
			} catch (Exception e) {
				e.printStackTrace();
			}
        	// -11111 marks an unset data packet index
        	if (mclientDataObject != null && mclientDataObject.cvmclientDataSegObj != null  && dataSegArray !=null)
                {
        		// Each slider field is read only when the index array is long enough, the index is
        		// inside the data segment array and it is not the -11111 marker; otherwise the
        		// field keeps its initial value.
        		if (dataSegArray.length>0 && (mclientDataObject.cvmclientDataSegObj.length > dataSegArray[0]) && (dataSegArray[0] != -11111)) {
       			 strLeftData = mclientDataObject.cvmclientDataSegObj[dataSegArray[0]].values[0];
       			 // Integer.parseInt throws on a non-numeric value, and no handler is around this
       			 // block, so a bad segment value stops the whole slider build.
       			 left_value = Integer.parseInt(strLeftData);
				}
        		if (dataSegArray.length>1 && dataSegArray[1] != -11111 && mclientDataObject.cvmclientDataSegObj.length > dataSegArray[1]) {
        			strRightData = mclientDataObject.cvmclientDataSegObj[dataSegArray[1]].values[0];
        			right_value = Integer.parseInt(strRightData);

				}
        		if (dataSegArray.length>2 && (mclientDataObject.cvmclientDataSegObj.length > dataSegArray[2]) && (dataSegArray[2] != -11111)) {
        			strCenterData = mclientDataObject.cvmclientDataSegObj[dataSegArray[2]].values[0];
        			increment_value = Integer.parseInt(strCenterData);
				}
        		if (dataSegArray.length>3 && (mclientDataObject.cvmclientDataSegObj.length > dataSegArray[3]) && (dataSegArray[3] != -11111)) {
        			String strDisplayValue = mclientDataObject.cvmclientDataSegObj[dataSegArray[3]].values[0];
        			display_value = Integer.parseInt(strDisplayValue);
				}
        		if (dataSegArray.length>8 && (mclientDataObject.cvmclientDataSegObj.length > dataSegArray[8]) && (dataSegArray[8] != -11111)) {
        			strLabel = mclientDataObject.cvmclientDataSegObj[dataSegArray[8]].values;
				}
        		if (dataSegArray.length>9 && (mclientDataObject.cvmclientDataSegObj.length > dataSegArray[9]) && (dataSegArray[9] != -11111)) {
        			addArr = mclientDataObject.cvmclientDataSegObj[dataSegArray[9]].values;
				}
            }
        	
        } else if (leftSourcetype == 2){
            try {
            	storedKeys= MClientUtils.parseStringToArray(getString(sliderAttrib[3]));
            }catch(Exception ex) { }
       		if (storedKeys !=null) {
       			 strLeftValue = getStoredValue(storedKeys, 0, 0);
   				 // These parses are not guarded, so a missing or non-numeric stored value throws
   				 // out of the method.
   				 left_value = Integer.parseInt(strLeftValue);

   				 strRightValue =getStoredValue(storedKeys, 1, 0);
   				 right_value = Integer.parseInt(strRightValue);

   				 String strIncrementData = getStoredValue(storedKeys, 2, 0);
   				 increment_value = Integer.parseInt(strIncrementData);

   				 String strDisplayValue = getStoredValue(storedKeys, 3, 0);
   				 display_value = Integer.parseInt(strDisplayValue);

   				strLabel = getSessionOrDataLike(storedKeys, 8, 0);
   				addArr = getSessionOrDataLike(storedKeys, 9, 0);
   				 // Slot 0 of arrInternationalLabel is always "0", so each converted label sits one
   				 // place after its addArr index. For example, addArr of length 3 gives an array of
   				 // length 4.
   				 if(isInternational) {
   					// addArr comes from getSessionOrDataLike, and it is dereferenced here without
   					// a null check.
   					arrInternationalLabel = new String[addArr.length+1];
					arrInternationalLabel[0] ="0"; 
  						 for(int i= 0;i< addArr.length;i++) {
		    				 addArr[i] = StringVector.convertUnicodeToString(addArr[i]);	 
		    				 arrInternationalLabel[i+1] = addArr[i];
		    		 }
   				 }
   			}
        }
        
        
        // Zero is treated as "not supplied", so a real value of 0 from data is replaced by the
        // attribute default. The same holds for the next three fields.
        if (left_value == 0)
       	  left_value = getInt(sliderAttrib[4]);
        
        if (right_value == 0)
       	  right_value =  getInt(sliderAttrib[5]);
       

        if (increment_value == 0)
            increment_value = getInt(sliderAttrib[6]);
       
        if(display_value == 0)
        	display_value = getInt(sliderAttrib[7]);
       

        // Labels come from attributes only when neither source filled them. In international mode
        // each label is a message key and is resolved through getMessage.
        if (strLabel == null) {
        	try {
                if(isInternational) {
                	 strLabel = MClientUtils.parseStringToArray(getString(sliderAttrib[14]));
                	 if(strLabel != null) {
                		 for(int i = 0; i< strLabel.length;i++) {
                			 
                			 strLabel[i] = getMessage(strLabel[i]);
                		 }
                	 }
                } else {
                	strLabel = MClientUtils.parseStringToArray(getString(sliderAttrib[14]));
                }
       		} catch (Exception ex) {}
    		
		}
        
         bAutoDisplay =  getBoolean(sliderAttrib[15]);
         bShowMaxValue = getBoolean(sliderAttrib[16]);
         // The panel image type is read with the imageAttribs key list, while the other reads here
         // use sliderAttrib.
         strPanelImgType = getString(imageAttribs[17]);
         sliderStyle = getInt(sliderAttrib[17]);
         // The slider is kept in sliderView; nothing here puts it into currentComponent or
         // compParams.
         sliderView = new SliderUI(ctContext, width, height, name,
                     display_value, right_value, styleId, strLabel, bAutoDisplay ,
                     ChildStyleID,  bShowMaxValue, strPanelImgType,arrInternationalLabel, increment_value,left_value,sliderStyle);
    }

    /**
     * Builds the navigation bar from a left side, a right side and caller text. Each side may come
     * from a data segment (source 1) or from stored values (source 2), and attributes fill
     * whatever is still unset. Any exception is swallowed, and the bar is then not built.
     */
    private void buildCallerBar(MClientDataObj mclientDataObject, int width,
            int height,String name, final int styleId,  final int parentId) {
        boolean bLeftButtonVisible = false;
        String strLeftData = null;
        String strLeft = null;
        boolean bLeftLabelVisible = false;
        String strRight = null;
        String strRightData = null;
        boolean bRightButtonVisible = false;
        boolean bRightLabelVisible = false;
        String strCallerText = null;
        try {
            String img1Key = null, img2Key = null;

            int leftSourcetype = getInt(gridCellAttribs[9]);
            if (leftSourcetype == 1) {
                int[] dataSegArray = utilityInt(MClientUtils.parseStringToArray(getString(gridCellAttribs[10])));
                if (mclientDataObject != null && mclientDataObject.cvmclientDataSegObj != null
                        && dataSegArray != null) {
                    if (dataSegArray.length > 0 && (mclientDataObject.cvmclientDataSegObj.length > dataSegArray[0])
                            && (dataSegArray[0] != -11111)) {
                        strLeft = mclientDataObject.cvmclientDataSegObj[dataSegArray[0]].values[0];
                    }

                    if (dataSegArray.length > 1 && (mclientDataObject.cvmclientDataSegObj.length > dataSegArray[1])
                            && (dataSegArray[1] != -11111)) {
                        strLeftData = mclientDataObject.cvmclientDataSegObj[dataSegArray[1]].values[0];
                    }

                    if (dataSegArray.length > 2 && (mclientDataObject.cvmclientDataSegObj.length > dataSegArray[2])
                            && (dataSegArray[2] != -11111)) {
                        bLeftButtonVisible = mclientDataObject.cvmclientDataSegObj[dataSegArray[2]].values[0]
                                .equals("1");
                    }

                    if (dataSegArray.length > 3 && (mclientDataObject.cvmclientDataSegObj.length > dataSegArray[3])
                            && (dataSegArray[3] != -11111)) {
                        bLeftLabelVisible = mclientDataObject.cvmclientDataSegObj[dataSegArray[3]].values[0]
                                .equals("1");
                    }

                    if (dataSegArray.length > 4 && (mclientDataObject.cvmclientDataSegObj.length > dataSegArray[4])
                            && (dataSegArray[4] != -11111)) {
                        img1Key = mclientDataObject.cvmclientDataSegObj[dataSegArray[4]].values[0];
                    }

                }

            } else if (leftSourcetype == 2) {
                String[] storedKeys = MClientUtils.parseStringToArray(getString(gridCellAttribs[11]));

                if (storedKeys != null) {

                    // A slot holding an empty string or a single space counts as "no value", so
                    // strLeft stays null and falls back later.
                    if (storedKeys.length > 0 && storedKeys[0].length() > 0 && !storedKeys[0].equals(" "))
                        strLeft = (String) MClientUtils.getSessionData(storedKeys[0]);

                    strLeftData = getStoredValue(storedKeys, 1, 0);
                    bLeftButtonVisible = false;
                    // A button or label is visible only when its stored value is exactly "1".
                    if (getStoredValue(storedKeys, 2, 0) != null && getStoredValue(storedKeys, 2, 0).equals("1"))
                        bLeftButtonVisible = true;

                    bLeftLabelVisible = false;
                    if (getStoredValue(storedKeys, 3, 0) != null && getStoredValue(storedKeys, 3, 0).equals("1"))
                        bLeftLabelVisible = true;

                    img1Key = getStoredValue(storedKeys, 4, 0);
                }

            }

            int rightSourcetype = getInt(gridCellAttribs[12]);

            if (rightSourcetype == 1) {
                int[] dataSegArray = utilityInt(MClientUtils.parseStringToArray(getString(gridCellAttribs[13])));

                if (mclientDataObject != null && mclientDataObject.cvmclientDataSegObj != null
                        && dataSegArray != null) {
                    if (dataSegArray.length > 0 && (mclientDataObject.cvmclientDataSegObj.length > dataSegArray[0])
                            && (dataSegArray[0] != -11111)) {
                        strRight = mclientDataObject.cvmclientDataSegObj[dataSegArray[0]].values[0];
                    }

                    if (dataSegArray.length > 1 && (mclientDataObject.cvmclientDataSegObj.length > dataSegArray[1])
                            && (dataSegArray[1] != -11111)) {
                        strRightData = mclientDataObject.cvmclientDataSegObj[dataSegArray[1]].values[0];
                    }

                    if (dataSegArray.length > 2 && (mclientDataObject.cvmclientDataSegObj.length > dataSegArray[2])
                            && (dataSegArray[2] != -11111)) {
                        bRightButtonVisible = mclientDataObject.cvmclientDataSegObj[dataSegArray[2]].values[0]
                                .equals("1");
                    }

                    if (dataSegArray.length > 3 && (mclientDataObject.cvmclientDataSegObj.length > dataSegArray[3])
                            && (dataSegArray[3] != -11111)) {
                        bRightLabelVisible = mclientDataObject.cvmclientDataSegObj[dataSegArray[3]].values[0]
                                .equals("1");
                    }

                    if (dataSegArray.length > 4 && (mclientDataObject.cvmclientDataSegObj.length > dataSegArray[4])
                            && (dataSegArray[4] != -11111)) {
                        img2Key = mclientDataObject.cvmclientDataSegObj[dataSegArray[4]].values[0];
                    }

                }

            } else if (rightSourcetype == 2) {

                String[] storedKeys = MClientUtils.parseStringToArray(getString(gridCellAttribs[14]));

                if (storedKeys != null) {
                    strRight = getStoredValue(storedKeys, 0, 0);
                    strRightData = getStoredValue(storedKeys, 1, 0);

                    bRightButtonVisible = false;
                    if (getStoredValue(storedKeys, 2, 0) != null && getStoredValue(storedKeys, 2, 0).equals("1"))
                        bRightButtonVisible = true;

                    bRightLabelVisible = false;
                    if (getStoredValue(storedKeys, 3, 0) != null && getStoredValue(storedKeys, 3, 0).equals("1"))
                        bRightLabelVisible = true;

                    img2Key = getStoredValue(storedKeys, 4, 0);
                }

            }

            int callerType = getInt(gridCellAttribs[29]);
            if (callerType == 1) {
                int[] dataSegArray = utilityInt(MClientUtils.parseStringToArray(getString(gridCellAttribs[27])));
                if (mclientDataObject != null && mclientDataObject.cvmclientDataSegObj != null
                        && dataSegArray != null && dataSegArray.length > 0
                        && (mclientDataObject.cvmclientDataSegObj.length > dataSegArray[0])
                        && (dataSegArray[0] != -11111))
                    strCallerText = mclientDataObject.cvmclientDataSegObj[dataSegArray[0]].values[0];
            } else if (callerType == 2) {
                String[] storedKeys = MClientUtils.parseStringToArray(getString(gridCellAttribs[28]));
                if (storedKeys != null)
                    strCallerText = getStoredValue(storedKeys, 0, 0);
            }
            // Unicode conversion runs only for plain international mode, not hybrid. It covers
            // only the text pulled from data or storage.
            if(isInternational && !isHybridInternational) {
               	 if (strCallerText != null)
               	     strCallerText = StringVector.convertUnicodeToString(strCallerText);
               	 if (strRight != null)
               	     strRight = StringVector.convertUnicodeToString(strRight);
               	 if (strLeft != null)
               	     strLeft = StringVector.convertUnicodeToString(strLeft); 
               }
            // Attribute fallback text is a message key in international mode.
            if (strCallerText == null) {
                strCallerText = getString(gridCellAttribs[25]);
                if (strCallerText != null && isInternational)
				strCallerText = getMessage(strCallerText);
            }

            // Visibility flags are OR-ed with the attribute. A true from data can't be turned off
            // by the attribute, and a false from data still lets the attribute turn the button on.
            if (!bRightButtonVisible)
                bRightButtonVisible = getBoolean(gridCellAttribs[8]);
            if (!bLeftButtonVisible)
                bLeftButtonVisible = getBoolean(gridCellAttribs[5]);

            boolean bContactInactive = getBoolean(gridCellAttribs[26]);
            boolean bContactDetailsEnable = getBoolean(gridCellAttribs[20]);
            // In this layout the four contact detail attributes fill only the texts still null, in
            // right, right-data, left, left-data order. The label visibility attributes are not
            // consulted on this path.
            if (bContactDetailsEnable && (ScreenManagerAppInterface.likeiPhone || ScreenManagerAppInterface.displayBottomBarOnTop)) {
                // display the caller details in bottom bar with iphone

                String strone = getString(gridCellAttribs[21]);
                if (strone != null && isInternational)
                    strone = getMessage(strone);
                String strtwo = getString(gridCellAttribs[22]);
                if (strtwo != null && isInternational)
                    strtwo = getMessage(strtwo);
                String strthree = getString(gridCellAttribs[23]);
                if (strthree != null && isInternational)
                    strthree = getMessage(strthree);
                String strfour = getString(gridCellAttribs[24]);
                if (strfour != null && isInternational)
                    strfour = getMessage(strfour);

                if (strRight == null && strone != null)
                    strRight = strone;
                if (strRightData == null && strtwo != null)
                    strRightData = strtwo;
                if (strLeft == null && strthree != null)
                    strLeft = strthree;
                if (strLeftData == null && strfour != null)
                    strLeftData = strfour;
               
            } else {
                if (strLeftData == null)
                    strLeftData = getString(gridCellAttribs[4]);

                if (strLeft == null) {
                    strLeft = getString(gridCellAttribs[3]);
                    if (isInternational && strLeft != null) {
                        strLeft = getMessage(strLeft);
                    }
                }

                if (!bLeftLabelVisible)
                    bLeftLabelVisible = getBoolean(gridCellAttribs[15]);

                if (strRight == null) {
                	strRight = getString(gridCellAttribs[6]);
                	if (isInternational && strRight != null) {
                        strRight = getMessage(strRight);
                    } 
                }

                if (strRightData == null)
                    strRightData = getString(gridCellAttribs[7]);

                if (!bRightLabelVisible)
                    bRightLabelVisible = getBoolean(gridCellAttribs[16]);
            }
            // A side that has data but no text gets a single space as its text, so the bar still
            // treats the side as present.
            if (strRightData != null && (strRight == null || strRight.equals("")))
                strRight = " ";
            if (strLeftData != null && (strLeft == null || strLeft.equals("")))
                strLeft = " ";

            // An enabled caller combo title overrides the text found above, or its defaultTitle
            // does when title is null. It reads the shared ScreenManager instance, not this one.
            if (ScreenManager.cvscreenManagerAppInterface.callerCombo != null
                    && ScreenManager.cvscreenManagerAppInterface.callerCombo.titleEnabled) {
                if (ScreenManager.cvscreenManagerAppInterface.callerCombo.title != null) {
                    strCallerText = ScreenManager.cvscreenManagerAppInterface.callerCombo.title;
                } else if (ScreenManager.cvscreenManagerAppInterface.callerCombo.defaultTitle != null) {
                    strCallerText = ScreenManager.cvscreenManagerAppInterface.callerCombo.defaultTitle;
                }
            }
            navigationBar = new NavigationBar(ctContext, strLeft, strLeftData,
                    bLeftButtonVisible, bLeftLabelVisible,
                    strRight, strRightData, bRightButtonVisible, bRightLabelVisible,
                    height, styleId, strCallerText, bContactInactive, parentId,
                    ChildStyleID, height, width);
            String img2Type = img2Key == null ? getString(gridCellAttribs[18]) : img2Key;
            String img1Type = img1Key == null ? getString(gridCellAttribs[19]) : img1Key;
            
            navigationBar.leftImage = img1Type;
            navigationBar.rightImage = img2Type;
            // The bar becomes currentComponent with full-width, wrap-height params. The field is
            // cleared so that only currentComponent keeps the reference.
            compParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            currentComponent = navigationBar;
            navigationBar = null;

        } catch (Exception e) {

        }

    }

    /**
     * Sends the location when both coordinates are nonzero and no "lat:long" text is stored in
     * session yet, or one of them differs from it. Storing the new pair after sending prevents
     * repeated requests for the same position.
     */
    final void updateLatLong() {
        String stLatLong[] = null;
        
        String prevLatLong = (String)MClientUtils.getSessionData("MXCurrentLatLong");
        if (prevLatLong != null)
            stLatLong = prevLatLong.split(":");
        
        if(ScreenManager.currLat != 0 && ScreenManager.currLong != 0 && (stLatLong == null || !stLatLong[0].equals(String.valueOf(ScreenManager.currLat)) || !stLatLong[1].equals(String.valueOf(ScreenManager.currLong))))
        {
            sendServiceRequest(new String[] {"&loc0="+ScreenManager.currLat, "&loc1="+ScreenManager.currLong}, currentUrl);    
            MClientUtils.setSessionData("MXCurrentLatLong", ScreenManager.currLat+":"+ScreenManager.currLong);
            
        }
        
    }
      
    
         
    

    private void buildWebViewScreen(MClientDataObj mclientDataObject, int width,
            int height,String name, int styleId) {
        
        String[] serverUrl = null;
        String strServerUrl = null,defaultServerUrl = null;
        int urlSourceType;
        
        urlSourceType = getInt(webviewAttrib[1]);
        try {
        if(urlSourceType == 1){
        	String[] urlServerDataAr= MClientUtils.parseStringToArray(getString(webviewAttrib[2]));
            if (mclientDataObject != null && mclientDataObject.cvmclientDataSegObj != null 
            		&& (urlServerDataAr!=null	 && urlServerDataAr.length>0))
            {
            	 	// This repeats the length check from the condition above, so the else branch
            	 	// below can't run.
            	 	if (urlServerDataAr.length>0) {
            	 		int urlPos =Integer.parseInt(urlServerDataAr[0]);
            	 		// The bound uses >= and so admits urlPos equal to the array length. That
            	 		// index throws; the catch below then clears only defaultServerUrl, and
            	 		// strServerUrl stays null.
            	 		if (mclientDataObject.cvmclientDataSegObj.length >=urlPos && urlPos!=-11111) {
            	 			strServerUrl = mclientDataObject.cvmclientDataSegObj[urlPos].values[0];
						}else {
							strServerUrl=null;			
						}
					}else {
					 	strServerUrl=null;			
					}
                     
                    if (urlServerDataAr.length>1) {
                    	int defaultUrlPos=Integer.parseInt(urlServerDataAr[1]);
                    	if (mclientDataObject.cvmclientDataSegObj.length >=defaultUrlPos &&  defaultUrlPos!=-11111) {
                    		defaultServerUrl = mclientDataObject.cvmclientDataSegObj[defaultUrlPos].values[0];
                    	}
					}
            }
        }
        else if(urlSourceType == 2)
        {
        	
       	serverUrl=	MClientUtils.parseStringToArray(getString(webviewAttrib[3]));
       	if (serverUrl!= null) {
       		strServerUrl=getStoredValue(serverUrl, 0, 0);
       	     defaultServerUrl=getStoredValue(serverUrl, 1, 0);
			
		}
       	
        	
        }
        }catch (Exception e) {
			defaultServerUrl = null;
		}
        
        if (strServerUrl == null) {
       	 strServerUrl=getString(webviewAttrib[4]);
       	 
        }
        
        if (defaultServerUrl == null) {
       	 defaultServerUrl=getString(webviewAttrib[5]);
       	 
        }
        
        if(isInternational && !isHybridInternational) {
        	// convertUnicodeToString can be reached here with a null strServerUrl when the
        	// attribute is also missing.
        	strServerUrl = StringVector.convertUnicodeToString(strServerUrl);
        }
        
        
        webBrowserUI = new WebBrowserView(ctContext,  width, height, name, strServerUrl, defaultServerUrl);
        
        // The flag is static and is only set here, never reset.
        ScreenManager.isWebViewScreen = true; 
        
    }

   

    private void cancelLatLongTimer()
    {   
        if(latLongTimer != null)
        {
            latLongTimer.cancel();
            latLongTimer = null;
        }
    }

    /**
     * Any running timer is cancelled first, so at most one timer from this instance is live. A
     * non-positive interval leaves location polling off. The first run has zero delay, so the
     * update starts at once.
     */
    private void startLatLongTimer()
    {
        cancelLatLongTimer();
        if(ScreenManagerAppInterface.latLongTimeInterval > 0)
        {   
            latLongTimer = new Timer();
            latLongTimer.schedule(new LatLongUpdateTask(this), 0, ScreenManagerAppInterface.latLongTimeInterval);   
                
                        
        }   
    }

    private void showLoadingScreen() {
        loadingScreen = new LoadingScreenUI(ctContext, 0,
                "", true, -1);
        // The component field keeps the loading screen as the sole reference. The layout params
        // center it at wrap size.
        currentComponent = loadingScreen; 

            compParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        	compParams.gravity = Gravity.CENTER;
        

        loadingScreen = null;
    }
    
    /**
     * Cuts the "imgredarc" strip into frameCount frames of equal width. For example, a
     * 240-pixel strip with 12 frames gives 20-pixel frames at x = 0, 20, …, 220. A
     * frameCount of 0 throws on the division, and that exception is swallowed like every
     * other failure here.
     */
    private void loadAnimBitmaps()
    {
        try {
            if(ScreenManagerAppInterface.initialBitmapAnim) {
                bitmap = BitmapFactory.decodeResource(((Activity) ctContext).getResources(), getResourceID("imgredarc"));
                stripWidth = bitmap.getWidth();
                frameWidth = stripWidth / frameCount;
                bmpArray = new Bitmap[frameCount];
                
                // slice the strip into equal frames
                for(int iCount=0 ; iCount < frameCount ; iCount++) {
                    bmpArray[iCount] = Bitmap.createBitmap(bitmap, frameX, 0, frameWidth,  bitmap.getHeight());
                    // frameX is an instance field and is never reset here, so a second call
                    // starts past the end of the strip.
                    frameX = frameX + frameWidth;
                }
            }
        }catch (Exception e) {
        } 
    }
    
    
    private void loadDeviceDensity() {
        deviceDensity = MClientUtils.getScreenDensity(ctContext);
    }
    
    private boolean isResetEnabled() {
        return this.resetEnabled;
    }
 
    /**
     * The suffix is applied only when it matches a configured entry in langSuffix. Null, empty or
     * space-containing input is ignored. The chosen suffix is stored both in the session and in
     * the local index under "mxln".
     */
    public static void setLanguage(String suffix) {
    	try {
   		
   		if (suffix == null || suffix.equals("") || suffix.contains(" ")) {
       		return;
       	}
   		
   		for(int i=0;i<ScreenManagerAppInterface.langSuffix.length ;i++) {
       		if(suffix.equals(ScreenManagerAppInterface.langSuffix[i]))
       		{
       			ScreenManagerAppInterface.intSuffix =suffix;
       			MClientUtils.setSessionData("mxln", ScreenManagerAppInterface.intSuffix);
    	   		MClientUtils.setLocalIndexData("mxln", ScreenManagerAppInterface.intSuffix);
    	   		// The prefix is copied only when the entry at the same index is non-null.
    	   		if(ScreenManagerAppInterface.langPrefixArray != null && ScreenManagerAppInterface.langPrefixArray[i] != null && !ScreenManagerAppInterface.langPrefixArray.equals("")) {
    	   			MClientUtils.setLocalIndexData("langPrefix", ScreenManagerAppInterface.langPrefixArray[i]);
    	   			ScreenManager.strLangUnicodeAppendData = ScreenManagerAppInterface.langPrefixArray[i];
    	   		}
    	   		// The >= bound lets i equal the array length. That case throws, and the
    	   		// surrounding catch swallows it.
    	   		if (ScreenManagerAppInterface.langAlignmentArray != null && ScreenManagerAppInterface.langAlignmentArray.length >= i) {
    	   			ScreenManager.isRightAlign = ScreenManagerAppInterface.langAlignmentArray[i];
				}
       		}
       	}
    	}catch (Exception e) {
		}
    }
    
	
  /**
   * Resets all paging state before computing. The page count is a ceiling division: 25 items at 10
   * per page gives 2 + 1 = 3 pages. A page size of 0 or less leaves paging off, and so does a
   * result of a single page. Only more than one page creates the flipper and the page array.
   */
  public void CalculateNumberOfPages(int dataObjectcount, int itemsPerpageCount){
        
        
        ScreenManagerAppInterface.repeaterFlipper = null;
        this.repeaterPage = null;
        ScreenManagerAppInterface.noOfPages = 0;
        ScreenManagerAppInterface.itemsPerPage = 0;
        ScreenManagerAppInterface.isPagination = false;
        this.fillPageIndex = 0;        
        ScreenManagerAppInterface.itemsPerPage = itemsPerpageCount;
        
        if(ScreenManagerAppInterface.itemsPerPage > 0)
        {
        	ScreenManagerAppInterface.noOfPages = dataObjectcount / ScreenManagerAppInterface.itemsPerPage + (dataObjectcount % ScreenManagerAppInterface.itemsPerPage > 0 ? 1 : 0);
            
            if(ScreenManagerAppInterface.noOfPages > 1)
            {
            	ScreenManagerAppInterface.isPagination = true;
                ScreenManagerAppInterface.repeaterFlipper = new HubLayout(ctContext, LinearLayout.LayoutParams.WRAP_CONTENT);
                this.repeaterPage = new LinearLayout[ScreenManagerAppInterface.noOfPages];
            }
        }
            
    }
  
    /**
     * Returns the default when the lookup yields null or the "Problem in message" text. It also
     * returns the default when the key comes back unchanged, which is taken to mean no translation
     * exists.
     */
    public String ECMessage(String key, String defaultValue) {

	String originalMessage = getMessage(key);

	if ((originalMessage != null) && (!originalMessage.equals("Problem in message")) && (!originalMessage.equals(key)))
	    return originalMessage;

	else
	    return defaultValue;
    }

    PGrids currentGrid;
    PGrids attributeGrid;
    Components componentsRef;

    boolean frameCreated;

    int componentType;

    int savedScreenId;

    static final String[] gridAttribKeys= {
        "n", "mo", "dp", "al", "ad", "ga"
    };

    private boolean backgroundRequest;

    private String[] bgRequestSessionKeys;

    private String[] bgRequestDataKeys;

    String[] keyArray;
    private TableGridLayout frameGrid;
    public PopupView popupUI;
    int primaryCount = 3;
    int secondaryCount = 3;

    public void SetApikey (String apikey)
    {
        this.apikey = apikey;
    }

    public void SetApplicationName (String name)
    {
        this.app_name = name;
    }

    public void SetApplicationVersion (String versionName)
    {
        this.appversion = versionName;
    }

    public void SetBinData (String binData)
    {
        this.bin_dat = binData;
    }

    public void SetGPSErrorScreenId(int sId){

        GPS_ERROR_SCREENID = sId;
    }

    public void SetGroupId (String groupid)
    {
        this.groupid = groupid;
    }

    public void SetIsTileReq(boolean isTiledReq) {
        this.isTileReq = isTiledReq;
    }

    public void SetRightAlignLanguagePrefix(String prefix) {

        RightAlignLanguagePrefix = prefix;
    }

    /**
     * Arrays of unequal length, or null arrays, are ignored and keep the previous map. Otherwise
     * the map is replaced, and a later duplicate key overwrites an earlier one.
     */
    public void SetSyncData (String[] key, String[] values)
    {
    	if(key == null || values == null || (key.length != values.length))
    		return;
    	int keySize = key.length;
    	
    	syncData = new HashMap();
    	
    	for (int i = 0; i < keySize; i++)
    	{
    		syncData.put(key[i], values[i]);
    	}
    }


    public int OSVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * If getScreen throws, the previously cached view group is returned.
     */
    protected ViewGroup getScreenViewGroup()
    {
       try {
           vg=vscreenPrimManager.getScreen();
          }
       catch(Exception e){

       }
      return vg;

    }

    /**
     * Shows the screen for action, step by step. The finally block always clears the popup and
     * validation flags and leaves the loading state, even if a step throws. This means a popup
     * message is shown for at most one screen change.
     */
    synchronized void showRequestedScreen(int action, MClientDataObj pinput, boolean iSSTReq)
    {
        try {
            isScreenContainsTextinput=false;

            // set when the inbox popup has to be shown for this screen
            boolean showInboxPopup = false;

            if (keyboardInputUI != null) {
                keyboardInputUI.dispose();
                keyboardInputUI = null;
            }

            // For the inbox popup screen, each marker "...BCTK" is set to "1" the first time its
            // matching data is present. This lets the popup be raised once, and not on every
            // visit. If reading a marker fails, it is set and the popup is still requested.
            if ((action == iInboxPopupScreenId)) {
                showValidation = false;

                try {
                    String value = ((String) MClientUtils.getSessionData("M51BCTK"));
                    if (value == null) {
                        showInboxPopup = true;
                        if ((String) MClientUtils.getSessionData("M51BC") != null) {
                            MClientUtils.setSessionData("M51BCTK", "1");
                        }
                    }
                } catch (Exception e) {
                    showInboxPopup = true;
                    MClientUtils.setSessionData("M51BCTK", "1");
                }

                try {
                    String value = ((String) MClientUtils.getSessionData("M30BCTK"));
                    if (value == null && (String) MClientUtils.getSessionData("M30BC") != null) {
                        showInboxPopup = true;
                        if ((String) MClientUtils.getSessionData("M30BC") != null) {
                            MClientUtils.setSessionData("M30BCTK", "1");

                        }
                    }
                } catch (Exception e) {
                    MClientUtils.setSessionData("M30BCTK", "1");
                    showInboxPopup = true;
                }
            }

            // Without a session token, the M30 marker is emptied.
            try {
                if (BaseCommInterface.getSessionToken(ScreenManager.pmerchantId) == null) {
                    MClientUtils.setSessionData("M30BCTK", "");
                }
            } catch (Exception ee) {

            }

            // The inbox popup id is not a real screen. It is replaced by the previous screen, and
            // that screen's stored data is reused when there is any.
            if (action == iInboxPopupScreenId && (prevPuiAction != 150 || prevPuiAction != 152)) {

                if (MClientUtils.hasScreenData(Integer.toString(prevPuiAction)) && action == iInboxPopupScreenId) {
                    pinput = (MClientDataObj) MClientUtils.getScreenData(Integer.toString(prevPuiAction));
                }

                action = prevPuiAction;

            }
            currentAnimation = ScreenManager.animationId;
            updateDisplayUISession(action, pinput, iSSTReq);

            // The soft keyboard is hidden before the screen is rebuilt, while keypadView still has
            // a window token.
            if (keypadView != null)
                ((InputMethodManager) ctContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(keypadView.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);

            // reInit must run before setScreenId and setupScreen, so the new screen starts from a
            // cleared manager.
            vscreenPrimManager.reInit();


            vscreenPrimManager.setScreenId(action);

            // Error and progress screens do not become the requested screen. This keeps the last
            // real screen available to return to.
            if (action != ScreenManager.perrorScreenId
                    && action != ScreenManager.pprogressScreenId) {

                ScreenManager.prequestScreenId = action;
            }


            setupScreen(action + "", pinput);

            // Builds the inbox popup from session values. Missing button actions fall back to
            // "-105". The title falls back to "".
            if (showInboxPopup && valPopupMesg != null) {
                if (popupUI != null) {
                    deletePopup();
                }

                if (valPopupMesg == null) {
                    valPopupMesg = "";
                }

                String screenTitle = (String) MClientUtils
                        .getSessionData("MPST");
                if (screenTitle == null)
                    screenTitle = "";

                String btn1CR = (String) MClientUtils.getSessionData("MPBT1CR");
                boolean btn1CriticalRequest = false;

                if (btn1CR != null) {
                    if (btn1CR.equals("1")) {
                        btn1CriticalRequest = true;
                    }
                }

                String btnLabel1VR = (String) MClientUtils
                        .getSessionData("MPBT1VR");
                boolean btn1ViewRequest = false;

                if (btnLabel1VR != null) {
                    if (btnLabel1VR.equals("1")) {
                        btn1ViewRequest = true;
                    }
                }

                String btnLabel1 = (String) MClientUtils.getSessionData("MPBT1");
                String btnAction1 = (String) MClientUtils
                        .getSessionData("MPACT1");
                if (btnAction1 == null) {
                    btnAction1 = "-105";
                }

                String btnAction2 = (String) MClientUtils
                        .getSessionData("MPACT2");
                if (btnAction2 == null) {
                    btnAction2 = "-105";
                }

                // Labels are converted from escaped Unicode only for international, non-hybrid
                // clients.
                if (isInternational && isHybridInternational == false) {
                    btnLabel1 = StringVector.convertUnicodeToString(btnLabel1);
                }

                ButtonUI ok = new ButtonUI(this.ctContext, btnLabel1,
                        btnAction1, btnAction1, btn1ViewRequest, null, false,
                        btn1CriticalRequest, false, false,
                        30,
                        10, false, 1, "cmp1", -1);

                String btn2Label = (String) MClientUtils
                        .getSessionData("MPBT2");

                if (isInternational && isHybridInternational == false) {
                    btn2Label = StringVector.convertUnicodeToString(btn2Label);
                }

                ButtonUI cancel = new ButtonUI(this.ctContext, btn2Label,
                        btnAction2, btnAction2, btn1ViewRequest, null, false,
                        btn1CriticalRequest, false, false,
                        30,
                        10, false, 1, "cmp2", -1);

                popupUI = new PopupView(this.ctContext, valPopupMesg,
                        screenTitle, ok, cancel);
            }

            // A validation popup is shown only when the inbox popup was not raised for this
            // screen.
            if (showValidation == true && showInboxPopup == false && valPopupMesg != null) {
                displayValidationPopUp(valPopupMesg);

            }

            if (showPopupScreen) {
                displayPopup(popupScreenId);
            }

            // Background requests are checked after the screen is built, so their keys refer to
            // the new screen.
            checkBGRequest();

            vscreenPrimManager.startTimeOutTimer();

            updateAnimation();

            setupScreendone(action, pinput, iSSTReq);

            // Showing the same screen again turns animation off.
            if (prevPuiAction == action)
                vscreenPrimManager.SetAnimation(0);

            prevPuiAction = action;

            ScreenManager.AddChildInAnimatorView(getScreenViewGroup());

            if(ScreenManager.sendAcknowledgeToken==true)
            {
                sendAcknowledgeToken();
                ScreenManager.sendAcknowledgeToken=false;
            }
            // Background updates begin 250 ms after the screen is shown.
            handler.postDelayed(new BackgroundUpdateTask(this), 250);

        }catch(Exception e){
        }
        finally{
            showPopupScreen = false;
            showValidation = false;
            valPopupMesg = null;
            isStillinLoadingScreen = false;
        }
    }


    /**
     * Check bg request.
     */
    public void checkBGRequest() {

        // A background request is sent only when randValBgRequest is 1 and at least one required
        // key is missing. Keys starting with "M" are read from the session. Keys starting with "R"
        // are read from RMS with the "R" removed. Keys with other prefixes are ignored.
        try {

            String currScreenDataKeys[] = null;
            boolean isbgRequestReq = false;

            if (bgRequestSessionKeys != null) {
                for (int i = 0; i < bgRequestSessionKeys.length; i++) {
                    if (bgRequestSessionKeys[i].startsWith("M")) {
                        Object storedValue = MClientUtils
                                .getSessionData(bgRequestSessionKeys[i]);
                        if (storedValue == null) {
                            isbgRequestReq = true;
                        }
                    } else if (bgRequestSessionKeys[i].startsWith("R")) {
                        Object storedValue = MClientUtils
                                .getDataFromRMS(bgRequestSessionKeys[i]
                                        .substring(1));
                        if (storedValue == null) {
                            isbgRequestReq = true;
                        }
                    }
                }
            }

            if (bgRequestDataKeys != null) {
                // Data keys are flattened into name/value pairs, so the array holds twice as many
                // entries as there are keys. A missing value becomes the text "null" through
                // string concatenation.
                currScreenDataKeys = new String[bgRequestDataKeys.length * 2];
                int index = 0;
                for (int i = 0; i < bgRequestDataKeys.length; i++) {
                    if (bgRequestDataKeys[i].startsWith("R")) {
                        currScreenDataKeys[index++] = bgRequestDataKeys[i];
                        currScreenDataKeys[index++] = "" + MClientUtils
                                .getDataFromRMS(bgRequestDataKeys[i]
                                        .substring(1));
                    } else {
                        currScreenDataKeys[index++] = bgRequestDataKeys[i];
                        currScreenDataKeys[index++] = ""
                                + MClientUtils
                                .getSessionData(bgRequestDataKeys[i]);
                    }

                }
            }
            // Reset on every check, so it reflects only this request.
            bgProgressShown = false;

            if (ScreenManager.randValBgRequest == 1 && isbgRequestReq) {

                // The progress popup is used only for foreground requests with a configured screen
                // id, where 0 means none.
                if (bgProgressScreenId != 0 && !backgroundRequest) {
                    ScreenManager.isProgressPopup = true;
                    isProgressScreenPopup = true;
                    ScreenManager.pprogressScreenId = bgProgressScreenId;
                    bgProgressShown = true;
                }

                handleScreenEventStr(ScreenManager.ranValBgReqServID,
                        currScreenDataKeys, true, ScreenManager.cvsecureComReq,
                        backgroundRequest);

            }

        } catch (Exception e) {

        }
    }

    Vector gridList;

    private boolean bgProgressShown = false;

    /**
     * Creates the frame layout.
     *
     * @param screenID
     * the screen id
     */
    public void createFrameLayout(String screenID) {

        boolean hasNavBar=false;
        POPUP_SCREENID=screenID;
        Screens currentScreen;
        savedScreenId = vscreenPrimManager.cvscreenId;
        vscreenPrimManager.cvscreenId = Integer.parseInt(screenID);
        try {

            currentScreen = parseXML.parseScreen(screenID);

            if(currentScreen == null)
                return;

            gridList = currentScreen.getAllGrids();

            LinearLayout frameContainer = new LinearLayout(ctContext);
            frameContainer.setOrientation(LinearLayout.VERTICAL);

            // Only grids whose condition holds are added. The condition is checked without data
            // (ref null), so "P"-type conditions always pass here.
            for (int i = 0; i < gridList.size(); i++) {
                currentGrid = (PGrids) gridList.get(i);

                boolean showPopupGrid = checkGridCondition(currentGrid, null);
                if (showPopupGrid) {
                    frameGrid = null;
                    if (currentGrid != null) {
                        componentType = 1;
                        attributeGrid = currentGrid;
                        frameGrid = (TableGridLayout) designComponents(1,
                                null, null, currentGrid, null, null, -1);

                        if (currentGrid.getProperty(gridAttrib[27]) != null
                                && currentGrid.getProperty(gridAttrib[27])
                                .equals("1")) {
                            frameGrid.hasSelection = true;
                            tmpCurrGenericGrid = true;
                        }

                        Vector allComponents = currentGrid.getAllComponents();
                        // Maps each table cell to the index of the component placed there; -1
                        // marks an empty cell. The component's "hp" gives the column and "vp"
                        // gives the row. If two components share a cell, the later one wins.
                        int[][] compGrid = new int[frameGrid.rowCount][frameGrid.columnCount];

                        for (int row = 0; row < frameGrid.rowCount; row++) {
                            for (int col = 0; col < frameGrid.columnCount; col++) {
                                compGrid[row][col] = -1;
                            }
                        }

                        for (int ii = 0; ii < allComponents.size(); ii++) {
                            componentsRef = (Components) allComponents.elementAt(ii);
                            components = componentsRef;
                            componentType = 2;
                            int compCol = getInt(common[7]);
                            int compRow = getInt(common[8]);
                            compGrid[compRow][compCol] = ii;
                        }

                        for (int row = 0; row < frameGrid.rowCount; row++) {
                            for (int col = 0; col < frameGrid.columnCount; col++) {
                                // An empty cell keeps componentType2 as "", so it still goes
                                // through designComponents with a null component.
                                String componentType2 = "";
                                componentsRef = null;
                                if (compGrid[row][col] != -1) {
                                    componentsRef = (Components) allComponents.get(compGrid[row][col]);
                                    components = componentsRef;
                                    componentType = 2;
                                    componentType2 = getString(common[5]);

                                }

                                // Types "bb", "lt" and "im" are not added as plain cells here.
                                // Only "bb" gets its own handling below.
                                if (!"bb".equals(componentType2)
                                        && !"lt".equals(componentType2)
                                        && !"im".equals(componentType2)) {
                                    View v = (View) designComponents(2,
                                            componentType2, null, null,
                                            componentsRef, null, -1);
                                    frameGrid.addAbsoluteCell(v, row, col,
                                            compParams,0,0,null,false);

                                }

                                // A navigation bar makes this grid a fixed top grid. The break
                                // ends only the current row, so later rows are still laid out.
                                if ("bb".equals(componentType2)) {
                                    hasNavBar=true;
                                    NavigationBar navBar = (NavigationBar) designComponents(
                                            2, componentType2, null, null,
                                            componentsRef, null, -1);
                                    frameGrid.addAbsoluteCell(navBar, row,
                                            col, compParams,0,0,null,false);
                                    vscreenPrimManager.addFixedTopGrid(frameGrid);
                                    break;
                                }
                            }
                        }
                    }

                    LinearLayout frameLayout = new LinearLayout(ctContext);
                    LinearLayout.LayoutParams compParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    frameLayout.setLayoutParams(compParams);
                    frameLayout.setOrientation(LinearLayout.VERTICAL);
                    frameLayout.setPadding(frameGrid.rectHorPadding,
                            frameGrid.rectVerPadding,
                            frameGrid.rectHorPadding,
                            frameGrid.rectVerPadding);

                    // a grid with a navigation bar already stands as the fixed top grid
                    if (frameGrid.getParent() == null)
                        frameLayout.addView(frameGrid);
                    frameContainer.addView(frameLayout);
                }
            }

            if(frameContainer!=null)
            {
                // When no shown grid had a navigation bar, one is built from the inline screen
                // definition and added as a fixed top grid. This keeps a bar on every popup frame.
                if(!hasNavBar)
                {
                    // no navigation bar in the screen: add a static one
                    ParsingXML tempParsingXml = new ParsingXML(ctContext);
                    String inputMessage="<scr si='1022'>\r\n\t\t<gds ne='1'>\r\n\t\t\t<gd gi='3' sti='1' ne='1' sv='1' ng='1' gt='2' sh='1'>\r\n\t\t\t\t<com ci='bt' sti='2' psi='8' iab='1' ilsa='-101' ilst='back' ipmp='1' lsa='-101' lst='back' n='1' rct='-1' rsk='Exit' tmt='info' ty='bb' w='100' />\r\n\t\t\t</gd>\r\n\t\t</gds>\r\n\t\t<evs />\r\n</scr>";

                    String statScreenIdStr="1022";
                    frameGrid = null;

                    Screens currentScreenStatic = tempParsingXml.CreateScreen("StaticComp.xml",inputMessage,statScreenIdStr);

                    currentGrid = new PGrids(ctContext);
                    componentsRef = new Components(ctContext);

                    // If the inline definition fails to parse, no bar is added and the frame is
                    // still shown.
                    if (currentScreenStatic != null) {

                        currentGrid = (PGrids) currentScreenStatic.getAllGrids().get(0);
                        componentsRef = (Components) currentGrid.getAllComponents().get(0);

                        frameGrid = (TableGridLayout) designComponents( 1, null, null, currentGrid, null, null, -1);

                        NavigationBar navBar = (NavigationBar) designComponents( 2, "bb", null, null, componentsRef, null, -1);

                        frameGrid.addAbsoluteCell(navBar, 0, 0, compParams,0,0,null,false);
                        vscreenPrimManager.addFixedTopGrid(frameGrid);
                }
                }

                    FrameLayout popupFrame = new FrameLayout(ctContext);
                    popupFrame.addView(frameContainer);
                    // isFramePop stays true only while the frame is handed to the manager, and it
                    // is cleared afterwards.
                    isFramePop = true;
                    vscreenPrimManager.addFrameLayout(popupFrame);
            }

        } catch (java.lang.Exception e) {
        } finally {
            vscreenPrimManager.cvscreenId = savedScreenId;
            isFramePop = false;
            frameCreated = true;
        }
    }

    /**
     * Check grid condition.
     *
     * @param grid
     * the grid whose condition is checked
     * @param ref
     * the ref
     * @return true, if the grid's condition holds
     */
    public boolean checkGridCondition(PGrids grid, MClientDataObj ref) {
        // Decides whether a grid is shown. With no "ckv" or no "cdty" property, the grid is always
        // shown. Any exception gives false, which hides the grid. An example is "cdv" listing more
        // values than "ckv" has keys.
        try {
            boolean status = true;
            if (grid.getProperty("ckv") != null) {
                String conditionType = grid.getProperty("cdty");
                if (conditionType != null) {
                    String[] ckv = null;
                    boolean[] checkROpArr;
                    // Type "P"/"p" reads the values by position from the data segments of ref.
                    // Without ref or segments, the grid is shown unchanged.
                    if (conditionType.equals("P") || conditionType.equals("p")) {
                        if (ref == null) {
                            return status;
                        }
                        if (ref.cvmclientDataSegObj == null) {
                            return status;
                        }

                        int[] singleKeyList = utilityInt(MClientUtils
                                .parseStringToArray(grid
                                        .getProperty("ckv")));
                        ckv = new String[singleKeyList.length];
                        for (int j = 0; j < singleKeyList.length; j++) {

                            // An index of -11111, or one past the end of the segments, leaves that
                            // ckv slot null. A null slot never matches its "cdv" value.
                            if (singleKeyList.length > j
                                    && singleKeyList[j] != -11111) {
                                if (ref.cvmclientDataSegObj.length > singleKeyList[j]) {
                                    String[] vals = ref.cvmclientDataSegObj[singleKeyList[j]].values;
                                    ckv[j] = vals[0];
                                }

                            }

                        }
                    } else {

                        // Any other condition type resolves each key through getStoredValue.
                        String keys[] = MClientUtils.parseStringToArray(grid
                                .getProperty("ckv"));
                        ckv = new String[keys.length];

                        for (int i = 0; i < keys.length; i++) {

                            ckv[i] = getStoredValue(keys,i,0);

                        }

                    }

                    if (grid.getProperty("cdv") != null) {
                        boolean foldedResult = false;
                        String refCompvalue[] = MClientUtils.parseStringToArray(grid
                                .getProperty("cdv"));
                        String[] logicalOp = null;
                        if (grid.getProperty("cop") != null) {
                            logicalOp = MClientUtils.parseStringToArray(grid
                                    .getProperty("cop"));
                        }
                        // Each stored value is compared with the "cdv" value at the same position,
                        // by exact string equality.
                        checkROpArr = new boolean[refCompvalue.length];
                        for (int k = 0; k < refCompvalue.length; k++) {
                            if (ckv[k] != null && ckv[k].equals(refCompvalue[k])) {
                                checkROpArr[k] = true;
                            } else {
                                checkROpArr[k] = false;
                            }

                        }
                        // Operators in "cop" fold the results from left to right, with no
                        // precedence. "1" means both must hold; any other value means either may
                        // hold. For results true, false, true with ops "1", "0", the fold gives
                        // (true and false) or true, which is true.
                        if (logicalOp != null) {
                            for (int j = 1; j < checkROpArr.length; j++) {
                                if (j == 1) {
                                    if (logicalOp[j - 1].equals("1")) {
                                        if (checkROpArr[j - 1]
                                                && checkROpArr[j] == true) {

                                            foldedResult = true;
                                        } else
                                            foldedResult = false;
                                    } else {

                                        if (checkROpArr[j - 1] == false
                                                && checkROpArr[j] == false) {
                                            foldedResult = false;

                                        } else
                                            foldedResult = true;

                                    }
                                }

                                else {

                                    if (logicalOp[j - 1].equals("1")) {

                                        if (foldedResult && checkROpArr[j]) {
                                            foldedResult = true;

                                        } else
                                            foldedResult = false;
                                    } else {

                                        if (foldedResult == false
                                                && checkROpArr[j] == false) {
                                            foldedResult = false;

                                        } else
                                            foldedResult = true;

                                    }

                                }
                            }

                            status = foldedResult;

                        }

                        else{

                            // Without "cop", only the first comparison decides, and any further
                            // values are ignored.
                            status = checkROpArr[0];
                        }

                    }
                }
            }

            return status;
        } catch (Exception e){
            return false;
        }
    }

    /**
     * Construct request message.
     *
     * @param url
     * the url
     * @param urlType
     * the url type
     * @param param
     * the param
     * @param prop
     * the prop
     * @param isSubmit
     * the is submit
     * @param maxUploadSize
     * the max upload size
     * @return the string
     */
    public String constructRequestMessage(String url, String urlType,
                                          String param, String prop[], boolean isSubmit, int maxUploadSize) {
        return ClientHelper.buildRequestQuery(url, urlType, param, prop,
                maxUploadSize, ScreenManager.dataAsNameValuePair);
    }


	public void cancelComm() {
		BaseCommInterface.freeCurrentCommChannel();
	}

	public void cancelProgressBar() {
		cvisProgressBarActive = false;
	}

	// Closes the loading popup and progress dialog and lets the next command run; also the last
	// step of setupScreen, once the screen is fully built.
	public void handleHideWaitBox() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		isComClicked = false;
	}

	// Shows ScreenManager.error_Message, set by the communicator, once the wait box is closed.
	public void createEC04BoxAlert() {
		handleHideWaitBox();
		ClientHelper.getAlert("", ScreenManager.error_Message, MClientUtils.INFORMATION_ALERT, ctContext);
	}

	public void createEC17BoxAlert() {
		createEC04BoxAlert();
	}

	public void clientWithMap(boolean withMap) {
		clientWithMap = withMap;
	}

    /**
     * Lays out repeater items page by page in repeaterFlipper. Call it once per item with itemIndex
     * running from 0 to total - 1 in order. fillPageIndex serves as the index of the page being
     * filled and moves forward once a page is closed. With itemsPerPage 4 and total 10, pages
     * start at itemIndex 0, 4 and 8 and hold 4, 4 and 2 items.
     */
    public void addPageInFlipper(int itemIndex, int total, LinearLayout uiField, int horizontalPadding, int verticalPadding) {

        // The first item of each page opens a new vertical page. Its no-op click listener is set
        // on the page container itself.
        if (itemIndex % itemsPerPage == 0) {
            repeaterPage[fillPageIndex] = new LinearLayout(ctContext);
            LinearLayout.LayoutParams compParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            repeaterPage[fillPageIndex].setLayoutParams(compParams);
            repeaterPage[fillPageIndex].setOrientation(LinearLayout.VERTICAL);
            repeaterPage[fillPageIndex].setOnClickListener(new NoOpClickListener(this));

        }

        repeaterPage[fillPageIndex].addView(uiField);

        // A separator line follows every item except the last slot of the current page and the
        // last item overall. On page 0 with itemsPerPage 4, lines follow items 0, 1 and 2 only.
        if (itemIndex < itemsPerPage * (fillPageIndex + 1) - 1 && itemIndex != total - 1) {
            repeaterPage[fillPageIndex].addView(vscreenPrimManager.GetLine());
        }

        // The page is closed when its last slot is filled or the items run out. It is wrapped in a
        // padded container inside its own ScrollView, so each flipper page scrolls on its own.
        if (itemIndex % itemsPerPage == itemsPerPage - 1 || itemIndex == total - 1) {


            LinearLayout fieldContainer = new LinearLayout(ctContext);
            LinearLayout.LayoutParams sparams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            fieldContainer.setLayoutParams(sparams);
            fieldContainer.setOrientation(LinearLayout.VERTICAL);
            fieldContainer.setPadding(horizontalPadding,
                    verticalPadding, horizontalPadding,
                    verticalPadding);

            fieldContainer.addView(repeaterPage[fillPageIndex]);

            ScrollView innersv = new ScrollView(ctContext);
            innersv.addView(fieldContainer);

            repeaterFlipper.addView(innersv);

            // Moves to the next page index only after the current page has been handed to the
            // flipper.
            fillPageIndex++;

        }

        // The flipper is attached to the screen once, after the final item, so all pages are in
        // place by then.
        if (itemIndex == total - 1) {
            vscreenPrimManager.addFlipper(repeaterFlipper);
        }
    }

    MClientDataObj currentDataObj;
  
    public boolean createOptionMenu(Menu menu) {
        this.mainMenu = menu;
        boolean isMenu = false;
        if ((backLabels != null) && !backLabels.equals("") && !backLabels.equals(" ")) {
            for (int i = 0; i < backLabels.length; i++) {
                if (backActions[i] == null) {
                    continue;
                }
                Drawable menuImg = null;
                menuImg = ImageManager.getAdjImage(ctContext, backLabels[i]);
                if ((menuImg == null) && (backAltLabels != null) && (backAltLabels[i] != null)) {
                    menuImg = ImageManager.getAdjImage(ctContext, backAltLabels[i]);
                }
                if (menuImg == null) {
                    menuImg = ImageManager.getAdjImage(ctContext, "defimg");
                }
                if (menuImg == null) {
                    menu.add(Menu.NONE, i, Menu.NONE, backLabels[i]);
                } else {
                    menu.add(Menu.NONE, i, Menu.NONE, backLabels[i]).setIcon(menuImg);
                }
            }
            isMenu = true;
        }
        return isMenu;
    }

    public LocationTracker gpsLocator;
    private SegmentControl segmentUI;
    public void customLoadingPopup() {
        dialog = new Dialog(ctContext);
        dialog.setCancelable(isCancelable);
        ProgressBar progressBar = new ProgressBar(ctContext);
        final TextView text = new TextView(ctContext);
        text.setGravity(Gravity.CENTER);
        String message = null;
        if (ScreenManager.pserviceId != null) {
            message = this.getMessage("msg" + ScreenManager.pserviceId);
            if (message.equals("msg" + ScreenManager.pserviceId)) {
                message = null;
            }
        }
        if (message == null) {
            message = this.getMessage("pyr");
            if (message.equals("pyr")) {
                message = null;
            }
        }
        if (message == null) {
            text.setText("Loading");
        } else {
            text.setText(message);
        }
        text.setTypeface(null, Typeface.BOLD);

        final LinearLayout layout = new LinearLayout(ctContext);
        Button button = new Button(ctContext);
        button.setBackgroundDrawable(ImageManager.getAdjImage(ctContext, "close"));
        if (isCancelable) {
            button.setOnClickListener(new DismissClickListener(this));
            button.setOnTouchListener(new DismissLoadingTouchListener(this));
        }
        layout.addView(button);
        layout.setPadding(0, -1, 0, 0);

        Drawable drawable = ImageManager.getAdjImage(ctContext, "imgpopup");
        
        LinearLayout popupContent = new LinearLayout(ctContext);
        popupContent.setOrientation(LinearLayout.VERTICAL);

        // ----- Layout for the Loading Layout------
        LinearLayout.LayoutParams popuplayoutParam = new LinearLayout.LayoutParams(drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // -----------------------------------------

        LinearLayout.LayoutParams layoutparamFPHead= new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparamFPHead.topMargin = drawable.getMinimumHeight() / (drawable.getMinimumHeight() * 5 / 100);
        popupContent.addView(text,layoutparamFPHead);

        LinearLayout.LayoutParams layoutparamFP = new LinearLayout.LayoutParams(progressBarSize, progressBarSize);
        layoutparamFP.gravity = Gravity.CENTER;
        popupContent.addView(progressBar, layoutparamFP);

        dialog.getWindow().setBackgroundDrawable(drawable);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        dialog.setContentView(popupContent, popuplayoutParam);
    }

    public void cvMerchantID(String cvMerchantID) {
        this.cvMerchantID = cvMerchantID;
    }

    public void cvSecMerchantID(String cvSecMerchantID) {
        this.cvSecMerchantID = cvSecMerchantID;
    }

    public void cvclientAppVersion(String ver) {
        this.cvclientAppVersion = ver;
    }
    public void cvserverURL(String cvserverURL) {
        MobEISURLList.cvserverURL = cvserverURL;
    }

    public void defaultThemeId(String themeId) {
        defaultThemeId = themeId;
    }
    LinearLayout comboLayout;
   public void createFrameLayoutCombo(String pcomboAction, ComboBoxUI combo) {
        POPUP_SCREENID = pcomboAction;
        callerCombo = combo;
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
        int prevScreenId = vscreenPrimManager.cvscreenId;

        vscreenPrimManager.cvscreenId = Integer.parseInt(pcomboAction); // --calling the new combo screen
        comboLayout = new LinearLayout(this.ctContext);
            try {
                if ((comboLayout != null)) {
                    if (combo.comboList == null) {
                        combo.comboList = ScreenManager.cvscreenManagerAppInterface.getComboListObject(combo);
                    } 

                    if (combo.comboNavBar == null) {

                        combo.comboNavBar = ScreenManager.cvscreenManagerAppInterface.getComboNavBar(combo);

                    }
                    comboLayout.setOrientation(LinearLayout.VERTICAL);
                    comboLayout.setGravity(Gravity.TOP);
                    comboLayout.addView(combo.comboList);

                    vscreenPrimManager.addFixedTopGrid(combo.comboNavBar);

                    ScrollView scrollComboLayout = new ScrollView(this.ctContext);
                    LinearLayout.LayoutParams scrollLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    FrameLayout combolayoutFrame = new FrameLayout(ctContext);
                    combolayoutFrame.addView(comboLayout, scrollLayoutParam);

                    scrollComboLayout.addView(combolayoutFrame, scrollParams);
                    ScreenManagerAppInterface.isFramePop = true;
                    vscreenPrimManager.addFrameLayout(scrollComboLayout);
                }
            } catch (Exception e) {
                if (comboLayout != null) {
                    comboLayout.removeAllViews();
                    comboLayout = null;
                }
            }
            vscreenPrimManager.cvscreenId = prevScreenId;
        ScreenManagerAppInterface.isFrameForeGround = true;
    }
    
    public ViewGroup createTABView() {
        return null;
    }

    public void deletePopup() {
        if (popupUI != null) {
            if (popupUI.popupDialog != null){
                popupUI.popupDialog.cancel();
            }
            if (popupUI.secondaryDialog != null)
                popupUI.secondaryDialog.cancel();
            popupUI = null;
        }
        if (ScreenManager.cvPopUpComponentHash != null) {
            ScreenManager.cvPopUpComponentHash.clear();
        }
        ScreenManagerAppInterface.isComClicked = false;
    }
    public String des3EncryptAsByte2(byte[] plainKey, byte[] plainText,String seed) {
        String encrypted = null;
        CryptoUtils utils = new CryptoUtils();
        
        try {
            encrypted = utils.des3EncryptAsByte2(MClientUtils.HexStringToByteArray(seed), plainText);
            
        } catch (Exception exception) {
        }
        return encrypted;
    }

    public Object designComponents(int componentType, String screenId, Screens screenNode, PGrids gridNode, Components componentNode, MClientDataObj clientData, int index) {
        this.componentType = componentType;
        screens = screenNode;
        attributeGrid = gridNode;
        components = componentNode;
        currentComponent = null;
        if (componentType == 0) {
            if (screenNode == null) {
                return null;
            }
            screens = screenNode;
        } else if (componentType == 1) {
            if (currentGrid == null) {
                return null;
            }
            attributeGrid = currentGrid;
        } else if (componentType == 2) {
            if (componentNode == null) {
                return null;
            }
            components = componentNode;
        }
        try {
            // a plain component node carries its real type in its attributes
            if (componentType == 2) {
                componentType = getComponentType(screenId);
            }
            int styleId = getInt(common[0]);
            String childId = getString(common[1]);
            childStyleId = Styles.getChildStyleId("" + styleId, childId);
            if (childStyleId == null) {
                childStyleId = "-1";
            }
            if (childStyleId != null) {
                ChildStyleID = Integer.parseInt(childStyleId);
            } else {
                ChildStyleID = -1;
            }
            // the style's size wins over the component's own attributes
            int compWidth = Styles.getCompWidth("" + styleId, "" + ChildStyleID);
            if (compWidth == 0) {
                compWidth = getInt(common[3]);
            }
            int compHeight = Styles.getCompHeight("" + styleId, "" + ChildStyleID);
            if (compHeight == 0) {
                compHeight = getInt(common[4]);
            }
            int parentId = getInt(common[2]);
            if (componentType == 0) {
                designScreenWithAnimation(styleId);
            } else if (componentType == 1) {
                createGridComponent(styleId, index, clientData);
            } else if (componentType != COMP_TYPE_LT && componentType != -10) {
                if (componentType == COMP_TYPE_CB) {
                    buildComboBox(clientData, index, null, childId, compWidth, styleId, parentId);
                } else if (componentType == COMP_TYPE_TI) {
                    buildTextInput(clientData, compWidth, compHeight, childId, styleId);
                } else if (componentType == COMP_TYPE_TB) {
                    buildTextLabel(currentDataObj, compWidth, compHeight, styleId, childId, index, ChildStyleID);
                } else if (componentType == COMP_TYPE_BB) {
                    buildCallerBar(clientData, compWidth, compHeight, childId, styleId, parentId);
                } else if (componentType == COMP_TYPE_BT) {
                    buildButton(clientData, compWidth, compHeight, childId, styleId, parentId);
                } else if (componentType == COMP_TYPE_CL) {
                    createDateComponent(clientData, compWidth, compHeight, childId, styleId, parentId);
                } else if (componentType == COMP_TYPE_IM) {
                    createImageComponent(clientData, index, compWidth, compHeight, childId, styleId, parentId);
                } else if (componentType == COMP_TYPE_MN) {
                    showGridView(clientData, styleId, childId, compWidth, compHeight);
                } else if (componentType != COMP_TYPE_SE) {
                    if (componentType == COMP_TYPE_SP) {
                        createLabelComponent(childId, compWidth, compHeight);
                    } else if (componentType == COMP_TYPE_WV) {
                        compParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        buildWebViewScreen(clientData, compWidth, compHeight, childId, styleId);
                        currentComponent = webBrowserUI;
                        webBrowserUI = null;
                    } else if (componentType == COMP_TYPE_TK) {
                        createListComponent(clientData, compWidth, compHeight, childId, styleId);
                    } else if (componentType != COMP_TYPE_AN) {
                        if (componentType == COMP_TYPE_TL) {
                            createTableComponent(clientData, null, childId, compWidth, compHeight, styleId, parentId);
                        } else if (componentType == COMP_TYPE_LO) {
                            showLoadingScreen();
                        } else if (componentType == COMP_TYPE_SL) {
                            buildSliderScreen(clientData, compWidth, compHeight, childId, styleId);
                            currentComponent = sliderView;
                            sliderView = null;
                            compParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        } else if (componentType == COMP_TYPE_AR) {
                            showArView(clientData, styleId, childId, parentId);
                            currentComponent = arLayout;
                            compParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        } else if (componentType == COMP_TYPE_MP) {
                            showMapView(clientData, styleId, childId);
                            currentComponent = mapUI;
                            compParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        } else if (componentType == COMP_TYPE_SG) {
                            createSegmentControl(clientData, compWidth, compHeight, styleId, childId);
                            segmentUI.setGravity(Gravity.CENTER_HORIZONTAL);
                            currentComponent = segmentUI;
                            compParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            compParams.width = ScreenManager.screenWidth;
                            compParams.gravity = Gravity.CENTER_HORIZONTAL;
                            segmentUI = null;
                        } else if (componentType == COMP_TYPE_DEFAULT) {
                            ScreenManager.isFloatingComponent = true;
                            ScreenManager.isFloatingComponent = getBoolean(customComponentAttribute[0]);
                            currentComponent = designCustomComponent(clientData, compWidth, compHeight, styleId, childId, componentNode);
                        }
                    }
                }
            } else {
                loadComponentData(clientData, compWidth, compHeight, styleId, parentId, childId, index);
            }
        } catch (Exception e) {
        }
        return currentComponent;
    }

    public Object designCustomComponent(MClientDataObj clientData, int width, int height, int styleId, String childId, Components componentNode) {
        return null;
    }

    public void designScreen() {
        try {
            int rmsIndex = 0;
            int styleId = getInt(common[0]);
            if (ScreenManagerAppInterface.vscreenPrimManager.cvscreenId != ScreenManager.pprogressScreenId) {
                ScreenManager.progress_Predef_Screen = getString(screenAttrib[16]);
            }
            ScreenManager.cvsecureComReq = getBoolean(screenAttrib[1]);
            ScreenManager.styleID = getInt(common[0]);
            ScreenManager.pcommMode = getByte(screenAttrib[2]);
            ScreenManager.pmerchantId = getString(screenAttrib[3]);
            ScreenManager.pserverAction = getString(screenAttrib[4]);
            ScreenManager.perrorScreenId = getInt(screenAttrib[5]);
            ScreenManager.pprogressScreenId = getInt(screenAttrib[6]);
            ScreenManager.cleanScreenData = getBoolean(screenAttrib[13]);
            ScreenManager.screenRefreshKey = getString(screenAttrib[11]);
            ScreenManager.isTimeOutReq = getBoolean(screenAttrib[14]);
            ScreenManager.isProgressPopup = getBoolean(screenAttrib[15]);
            simpleURL = false;
            simpleURL = getBoolean(screenAttrib[17]);
            ScreenManager.ranValBgReqServID = getString(screenAttrib[18]);
            ScreenManager.randValBgRequest = getByte(screenAttrib[19]);
            if (ScreenManager.ranValBgReqServID != null) {
                backgroundRequest = getBoolean(screenAttrib[20]);
            }
            bgProgressScreenId = getInt(screenAttrib[21]);
            bgRequestSessionKeys = MClientUtils.parseStringToArray(getString(screenAttrib[22]));
            bgRequestDataKeys = MClientUtils.parseStringToArray(getString(screenAttrib[23]));
            ScreenManager.prevURLID = ScreenManager.currURLID;
            ScreenManager.currURLID = getByte(screenAttrib[26]);
            ScreenManager.usePrevSessID = getBoolean(screenAttrib[27]);
            ScreenManager.encryptionMode = getByte(screenAttrib[28]);
            ScreenManager.fullScrEncryptionType = getByte(screenAttrib[29]);
            ScreenManager.preLoginTabbarGridID = getString(screenAttrib[32]);
            ScreenManager.fullScrEncyVar = MClientUtils.parseStringToArray(getString(screenAttrib[30]));
            ScreenManager.dataTobeEncrypted = null;
            ScreenManager.dataTobeDeleted = null;
            ScreenManager.dataTobeEncrypted = MClientUtils.parseStringToArray(getString(screenAttrib[24]));
            ScreenManager.dataTobeDeleted = MClientUtils.parseStringToArray(getString(screenAttrib[25]));
            // the screen asks for location tracking
            if (getBoolean(screenAttrib[31])) {
                initializeMap();
                if (gpsLocator != null) {
                    gpsLocator.running = true;
                }
                if (getBoolean(screenAttrib[33])) {
                    currentUrl = getString(screenAttrib[34]);
                    if (currentUrl != null) {
                        startLatLongTimer();
                    }
                } else {
                    cancelLatLongTimer();
                    currentUrl = getString(screenAttrib[34]);
                    if (currentUrl != null) {
                        sendServiceRequest(null, currentUrl);
                    }
                }
            } else {
                stopGPSLocator(false);
                currentUrl = getString(screenAttrib[34]);
                if (currentUrl != null) {
                    sendServiceRequest(null, currentUrl);
                }
                cancelLatLongTimer();
            }
            if (ScreenManager.isTimeOutReq && !getMesg("TimeOutTime").equals("Problem in message")) {
                ScreenManager.timeLimit = Integer.parseInt(getMesg("TimeOutTime"));
            }
            if (ScreenManager.screenRefreshKey != null && (MClientUtils.getSessionData(ScreenManager.screenRefreshKey)
                    == null || MClientUtils.getSessionData(ScreenManager.screenRefreshKey).equals(""))) {
                MClientUtils.setSessionData(ScreenManager.screenRefreshKey, getString(screenAttrib[12]));
            }
            String[] dataKeys = MClientUtils.parseStringToArray(getString(screenAttrib[8]));
            String[] rmsKeys = MClientUtils.parseStringToArray(getString(screenAttrib[9]));
            if (dataKeys != null) {
                for (int i = 0; i < dataKeys.length; i++) {
                    ScreenManagerAppInterface.vscreenPrimManager.addDataKeys(dataKeys[i]);
                }
            }
            if (rmsKeys != null) {
                for (; rmsIndex < rmsKeys.length; rmsIndex++) {
                    ScreenManagerAppInterface.vscreenPrimManager.addRMSData(rmsKeys[rmsIndex]);
                }
            }
            if (ScreenManager.dataTobeDeleted != null) {
                ScreenManagerAppInterface.vscreenPrimManager.dataToBeDeleted();
                ScreenManager.dataTobeDeleted = null;
            }
            ScreenManagerAppInterface.vscreenPrimManager.setScreenStyle("" + styleId);
        } catch (Exception e) {
        }
    }

	static String currentScreenId = null;
	private int lastTabIndex;
	Vector tabberGrids;
	String[] tabberScreenIds,tabberIcons,nameArray,suffixArray;
	boolean[] enabledArray,tabVisible;
	MClientDataObj clientData;
	private int shownTabIndex;
		  
		  public TableGridLayout designTabber(MClientDataObj clientData) {
			TableGridLayout nextView = null;
			try {
			if (this.tabberScreenIds != null) {
				if ((vscreenPrimManager.preLoginTabbarGridID != null)&&(vscreenPrimManager.preLoginTabbarGridID.length() >0) && (!vscreenPrimManager.preLoginTabbarGridID.equals(" ")) && (BaseCommInterface.getSessionToken(vscreenPrimManager.pmerchantId) == null)) {
			           int k = 0;
			           while (true) {
					        if (k >= this.tabberGrids.size()) {
						          k = 0;
					        break;
					      }
					      this.attributeGrid= (PGrids)this.tabberGrids.get(k);
					      this.componentType = 1;
					      String gridId = getString(common[12]);
					      if ((gridId != null) && (gridId.equals(vscreenPrimManager.preLoginTabbarGridID))) {
					        break;
					      }
					      k++;
					    }
					    this.currentGrid =  (PGrids)this.tabberGrids.get(k);
					    if (this.currentGrid != null) {
					      this.attributeGrid= this.currentGrid;
					      this.componentType = 1;
					      if (getBoolean(gridAttrib[13]))
					        return null;
					      nextView = (TableGridLayout)designComponents(1, null, null, this.currentGrid, null, this.clientData, -1);
					      nextView.setId(k);
					      Vector tabGridComps = this.currentGrid.getAllComponents();
					      if (tabGridComps.size() > 0) {
					        this.componentsRef = ((Components)tabGridComps.get(0));
					        this.components = this.componentsRef;
					        this.componentType = 2;
					        LinearLayout lbgView = new LinearLayout(this.ctContext);
					        lbgView.setOrientation(LinearLayout.HORIZONTAL);
					        lbgView.setPadding(0, 4, 0, 4);
					        LinearLayout.LayoutParams lp =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
					        TableGridView lbView = (TableGridView)designComponents(2, "lt", null, null, this.componentsRef, clientData, -1);
					        if ((lbView != null) && (lbView.itemLabels != null) && (lbView.itemLabels.length > 0)) {
							   this.nameArray = lbView.itemLabels;
						         this.tabberActions =  lbView.itemAccessories;
					          this.tabberIcons = lbView.itemHints;
					          this.enabledArray = lbView.itemChecked;
					          this.tabVisible = lbView.itemFlags;						
					          TabBarView tabBarView = new TabBarView(this.ctContext, this.nameArray, this.tabberIcons, this.tabberActions, this.enabledArray, this.tabVisible, lbView.editMode, lbView.styleKey,ChildStyleID);
					          nextView.addView(tabBarView, lp);
					          this.shownTabIndex = k;
					          selectTabberIndex(nextView);
					          return nextView;
					        }
					        else {
					          nextView = null;
					        }
								
					        this.shownTabIndex = k;			
					      }
					    }
					    else{
					      return null;
					    }
					    return nextView;
				}
				
				int j = 0;
				TableGridLayout lastView = null;
				while (true) {
					int index;
					TableGridLayout tabView = lastView;
					boolean designed = false;
					boolean skipSelection = false;
					try {
						if(j >= this.tabberScreenIds.length ){
						    return lastView;
						}
						String[] strPath = this.tabberScreenIds[j].split("`");
						if (strPath == null) {
							return lastView;
						}
						boolean isValidIndex = false;
						for (int k = 0; k < strPath.length; k++) {
							if (strPath[k].equals(currentScreenId)) {
								tabberIndex = 0;
								isValidIndex = true;
								break;
							}
						}
					    if (!isValidIndex && lastTabIndex != -1 && j == this.tabberScreenIds.length - 1) {//If current screen id doesnot correspond to above tabber values and this is the last tabbar entry, fall back to the last selected tab
					          index = lastTabIndex;
					          isValidIndex = true;
						} else {
							index = j;
						}
						if (isValidIndex) {
							this.currentGrid = (PGrids)this.tabberGrids.get(index);
							
							if (this.currentGrid == null) {
								tabView = null;
						    } else {
								this.attributeGrid = this.currentGrid;
								this.componentType = 1;
								if (getBoolean(gridAttrib[13])) {
									// hidden tab: move on without selecting it
									skipSelection = true;
								} else {
									nextView = (TableGridLayout) designComponents(1, null, null, this.currentGrid, null, this.clientData, -1);
									designed = true;
								}
						    }
						}
					} catch (Exception exp) {
						return lastView;
					}
					
					if (designed) {
						nextView.setId(index);
						Vector allComps = this.currentGrid.getAllComponents();

						if (allComps.size() > 0) {
						       this.componentsRef = (Components)allComps.get(0);
					       this.components = this.componentsRef;
					       this.componentType = 2;
					       LinearLayout element = new LinearLayout(this.ctContext);
					       element.setOrientation(LinearLayout.HORIZONTAL);
					       element.setPadding(0, 4, 0, 4);
					       LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					       TableGridView tabber = (TableGridView)designComponents(2, "lt", null, null, this.componentsRef, clientData, -1);
					       if ((tabber != null) && (tabber.itemLabels != null) && (tabber.itemLabels.length > 0)) {
					    	   if(vscreenPrimManager.isRightAlign){
					    		   if(tabber.itemLabels != null) {
				                       int size = tabber.itemLabels.length;
				                       nameArray= new String[size];
				                       int reverseIndex = size - 1;
				                       int pos = 0;
				                       while (pos < size) {
				                           nameArray[pos] = tabber.itemLabels[reverseIndex];
				                           reverseIndex -= 1;
				                           pos += 1;
				                       }
					    		   }
					    		   if(tabber.itemHints != null) {
				                       int size = tabber.itemHints.length;
				                       tabberIcons= new String[size];
				                       int reverseIndex = size - 1;
				                       int pos = 0;
				                       while (pos < size) {
				                           tabberIcons[pos] = tabber.itemHints[reverseIndex];
				                           reverseIndex -= 1;
				                           pos += 1;
				                       }
					    		   }
					    		   if(tabber.itemAccessories != null) {
				                       int size = tabber.itemAccessories.length;
				                       tabberActions= new String[size];
				                       int reverseIndex = size - 1;
				                       int pos = 0;
				                       while (pos < size) {
				                    	   tabberActions[pos] = tabber.itemAccessories[reverseIndex];
				                           reverseIndex -= 1;
				                           pos += 1;
				                       }
					    		   }
					    		   if(tabber.itemChecked != null) {
				                       int size = tabber.itemChecked.length;
				                       enabledArray= new boolean[size];
				                       int reverseIndex = size - 1;
				                       int pos = 0;
				                       while (pos < size) {
				                    	   enabledArray[pos] = tabber.itemChecked[reverseIndex];
				                           reverseIndex -= 1;
				                           pos += 1;
				                       }
					    		   }
					    		   if(tabber.itemFlags != null) {
				                       int size = tabber.itemFlags.length;
				                       tabVisible= new boolean[size];
				                       int reverseIndex = size - 1;
				                       int pos = 0;
				                       while (pos < size) {
				                    	   tabVisible[pos] = tabber.itemFlags[reverseIndex];
				                           reverseIndex -= 1;
				                           pos += 1;
				                       }
					    		   }
					    		   if(tabber.itemValues != null) {
				                       int size = tabber.itemValues.length;
				                       suffixArray= new String[size];
				                       int reverseIndex = size - 1;
				                       int pos = 0;
				                       while (pos < size) {
				                    	   suffixArray[pos] = tabber.itemValues[reverseIndex];
				                           reverseIndex -= 1;
				                           pos += 1;
				                       }
					    		   }
					    		   	    		   
					    	   }else{
					    		   this.nameArray = tabber.itemLabels;
								   this.tabberIcons = tabber.itemHints;
								   this.tabberActions =  tabber.itemAccessories;
							       this.enabledArray = tabber.itemChecked;
								   this.tabVisible = tabber.itemFlags;
								   this.suffixArray = tabber.itemValues;
					    	   }
					    	   if(isCustomtabberGridMenu){
					    		    this.isLock = true;
									nextView.addView(createTABView());
									this.isLock = false;
									this.shownTabIndex = index;
					    	   }else{
					    		   TabBarView tabBarView = new TabBarView(this.ctContext, this.nameArray, this.tabberIcons, this.tabberActions, this.enabledArray, this.tabVisible, tabber.editMode, tabber.styleKey,ChildStyleID);
					    		   nextView.addView(tabBarView, lp);
					    	   }
					    	   this.isLock = false;
					          this.lastTabIndex = index;
					          this.shownTabIndex = index;
							  selectTabberIndex(nextView);
							  return nextView;
					      }
					      else {
					          nextView = null;
					      }
						
							this.shownTabIndex = index;
							return nextView;
						}
						tabView = nextView;
					}
					   
					if (!skipSelection) {
						try {
							selectTabberIndex(tabView);
						} catch (Exception exp) {
							return tabView;
						}
					}
					j++;
					lastView = tabView;
				}
			}
		}
		catch (Exception exp) {
			
		}
		return nextView;
	}
	 public void destroyApp() {
		 MClientUtils.setSessionData("M30BC", "");
		 MClientUtils.setSessionData("M30BCTK", "");
		 MClientUtils.setSessionData("M51BC", "");
		 MClientUtils.setSessionData("M51BCTK", "");
		 vscreenPrimManager.animator = null;
		 ScreenManagerAppInterface.checkForGPSSettings = true;
		 ScreenManagerAppInterface.GPS_ERROR_SCREENID = -1;
		 ScreenManagerAppInterface.wasGPSENABLED = false;
		 stopGPSLocator(false);		             
		 BaseCommInterface.removeSessionToken(vscreenPrimManager.pmerchantId);
		 ImageManager.clearImageCache();
		 vscreenPrimManager.isTimeOutReq = false;
		 SQLiteDatabase.releaseMemory();
     }
	 public void displayBottomBarOnTop(boolean toDisplay) {
		 displayBottomBarOnTop = toDisplay;
     }
	 
	 public void displayPopup(String strScreenId){
		 boolean isNativeGrid = false;
		 String popupMsg = null;
		 ButtonUI leftBtn = null;
		 ButtonUI rightBtn = null;
		 
		 int topBottomPadding= 0;
		 int sidePadding = (1 * ((vscreenPrimManager.screenWidth > vscreenPrimManager.screenHeight) ? vscreenPrimManager.screenHeight: vscreenPrimManager.screenWidth)) /100;
		 
		 try{
			 Screens screens = parseXML.parseScreen(strScreenId);
			 if (screens != null) {
				 this.gridList = screens.getAllGrids();
				 this.currentGrid = (PGrids)this.gridList.get(0);
				 TableGridLayout popupView = null;
				 if (this.currentGrid != null) {
		                this.componentType = 1;
		                this.attributeGrid= this.currentGrid;
		               int styleId = getInt(common[0]);
		                String widgetStyle = this.getString(common[1]);
		                String childStyleID = Styles.getChildStyleId(""+styleId,""+widgetStyle);
		                if(childStyleID == null){
		                	childStyleID = "-1";
		                }
		                int nativeGridSetting = Styles.getIsNativegrid(""+styleId,childStyleID);
		        		if(nativeGridSetting == 1){
		        			isNativeGrid = true;
		        		}else if(nativeGridSetting == 0){
		        			isNativeGrid = getBoolean(gridAttrib[31]);
		        		}
		                if (isNativeGrid) {
		                	this.gridList = screens.getAllGrids();
		                	
		                	int i = 0;
		                	while (true) {
		                    	if (i >= gridList.size()) {
		                    		break;
		                    	}
		                        this.currentGrid = (PGrids)this.gridList.get(i);
								if (this.currentGrid == null) {
									return;
								}
								this.componentType = 1;
								this.attributeGrid= this.currentGrid;
								if (this.currentGrid != null) {
								    int col = getInt(common[10]);
								    int row = getInt(common[11]);
								    int size = getInt(gridAttrib[0]);
								    String name = getString(common[12]);
								    String title = getString(common[0]);
					                popupView = new TableGridLayout(this.ctContext, col ,row ,size, false, name, title,-1,null);
					                String[] percentTexts = MClientUtils.parseStringToArray((getString(gridAttrib[12])));
					                popupView.columnPercents = utilityInt(percentTexts);
					                popupView.applyColumnWidths();

					                //code to sort the component
					                Vector allComp = currentGrid.getAllComponents();
					               int[][] sortedArray = (int[][]) Array.newInstance(Integer.TYPE, new int[] { popupView.rowCount, popupView.columnCount });
					                int k =0; // row index while clearing the cell table
		
					                while (k < popupView.rowCount) {
					                	int l = 0;
					                    while (l < popupView.columnCount) {
					                    	sortedArray[k][l] = -1;
					                    	l++;
					                    }
					                    k++;
					                }
					                int l=0;
	
					                while (l < allComp.size()) {
					                	this.componentsRef = (Components)allComp.get(l);
					                	this.components = this.componentsRef;
					                	this.componentType = 2;
					                	int compCol = getInt(common[7]);
					                	int compRow = getInt(common[8]);
					                	sortedArray[compRow][compCol] = l;
					                	l++;
					                }
					                
					                int m=0;
					                while (m < popupView.rowCount) {
					                	int n = 0;
					                    while (n < popupView.columnCount) {
					                        String type = "";
					                        this.componentsRef = null;
					                        if (sortedArray[m][n] != -1) {
					                        	this.componentsRef = (Components)allComp.get(sortedArray[m][n]);
					                        	this.components = this.componentsRef;
					                        	this.componentType = 2;
					                        	type = this.getString(common[5]);
					                        }
					                     View retVal = (View)designComponents(2, type, null, null ,this.componentsRef, null,-1);
					                     if (retVal != null) {                    	
											switch (((CustomUI)retVal).getComponentType()) {
												case CustomUI.TEXT_BOX_UI:
													if (popupMsg == null){
														popupMsg = ((KeypadTextInput)retVal).text;
													}
													break;
												case CustomUI.BUTTON_UI:
													if (leftBtn == null) {
														leftBtn = (ButtonUI)retVal;
								                	} else {
								                		if (rightBtn == null) {
								                                rightBtn = (ButtonUI)retVal;
								                        }
								                	}
													break;
							                }
										}
					                     n++;
									}
					                m++;
					                }
								}
		        			i++;
		                	}
		
		        	            if (popupView != null) {
		        	              if (popupUI != null) {
		        	              deletePopup();
		        	              }
		        	              popupUI = new PopupView(ctContext, null, popupMsg, leftBtn, rightBtn);
		        	            }
		        	            return;
		                }else{
		                	this.gridList = screens.getAllGrids();
		                	
		                	int i = 0;
		                	while (true) {
		                    	if (i >= gridList.size()) {
		                    		break;
		                    	}
		                        this.currentGrid = (PGrids)this.gridList.get(i);
		                        if (checkGridCondition(this.currentGrid,null)) {
			                        if (this.currentGrid == null) {
			                            return;
			                        }
			                        this.componentType = 1;
			                        this.attributeGrid= this.currentGrid;
			                        if (this.currentGrid != null) {
			                            int col = getInt(common[10]);
			                            int row = getInt(common[11]);
			                            int size = getInt(gridAttrib[0]);
			                            String name = getString(common[12]);
			                            String title = getString(common[0]);
			                            popupView = new TableGridLayout(this.ctContext, col ,row ,size, false, name, title,-1,null);
			                            String[] percentTexts = MClientUtils.parseStringToArray((getString(gridAttrib[12])));
			                            popupView.columnPercents = utilityInt(percentTexts);
			                            popupView.applyColumnWidths();
			
			                            //code to sort the component
			                            Vector allComp = currentGrid.getAllComponents();
			                           int[][] sortedArray = (int[][]) Array.newInstance(Integer.TYPE, new int[] { popupView.rowCount, popupView.columnCount });
			                            int k =0; // row index while clearing the cell table
			
			                            while (k < popupView.rowCount) {
			                            	int l = 0;
			                                while (l < popupView.columnCount) {
			                                	sortedArray[k][l] = -1;
			                                	l++;
			                                }
			                                k++;
			                            }
			                            int l=0;
			
			                            while (l < allComp.size()) {
			                            	this.componentsRef = (Components)allComp.get(l);
			                            	this.components = this.componentsRef;
			                            	this.componentType = 2;
			                            	int compCol = getInt(common[7]);
			                            	int compRow = getInt(common[8]);
			                            	sortedArray[compRow][compCol] = l;
			                            	l++;
			                            }
			                            
			                            int m=0;
			                            while (m < popupView.rowCount) {
			                            	int n = 0;
			                                while (n < popupView.columnCount) {
			                                    String type = "";
			                                    this.componentsRef = null;
			                                    if (sortedArray[m][n] != -1) {
			                                    	this.componentsRef = (Components)allComp.get(sortedArray[m][n]);
			                                    	this.components = this.componentsRef;
			                                    	this.componentType = 2;
			                                        type = this.getString(common[5]);
			                                    }
			                                     View retVal = (View)designComponents(2, type, null, null ,this.componentsRef, null,-1);
			                                     popupView.addCell(retVal, m, n, this.compParams);
			                                n++;
											}
			
			                            m++;
										}
									}
		                            popupView.setPadding(sidePadding, topBottomPadding, sidePadding, topBottomPadding);
		                        }
		                        i++;
					}
		
		            if (popupView != null) {
		              if (popupUI != null) {
		              deletePopup();
		              }
		              popupUI = new PopupView(ctContext, popupView);
		            }
		        }
		
			 }
			 }
		 } catch(Exception exp) {
			 
		 }
    	 
 	}
     
     public void displayPrevUI(int screenId) {
    	this.cvpopUpErrMesg = getMesg("err");
        showRequestedScreen(screenId, null, false);
     }
     
     public void displayProgressUI(boolean toDispose, int i) {
     }
     
     public void displayValidationPopUp(String msgId) {
    		 String message = getMessage(msgId);
    		 if (message == "Problem in message") {
    			 message = msgId;
    		 }
    		 vscreenPrimManager.valPopupErrorMesg = getMessage(message);
    		 isComClicked = false;
    	     displayPopup("11");

    }
     
     
     
	public boolean doActionOnBackKeyEvent() {
		boolean shouldReturnTrue = true;
		String escAction = null;
		boolean isQoEscape = false;
		boolean isAltEscape = false;
		if (isFramePop) {
		        vscreenPrimManager.removeFrameLayout(this.viewToRemove);
		        this.callerCombo=null;
				isFramePop = false;
				return true;
		}
		
		if (disableHandleEvent)	{
			return false;
		}
		
		try {
			deletePopup();
			
			if (backLabels != null) {
				for (int i = 0; i < backLabels.length; i ++) {
					if (backLabels[i] != null)	{
						if(backLabels[i].trim().equals("Back") || backLabels[i].trim().equals("back") || backLabels[i].trim().equals("Cancel") || backLabels[i].trim().equals("cancel") || backActions[i].equals("-101")) {
							escAction = backActions[i];
							isQoEscape = backFlags[i];
							isAltEscape = backAltFlags[i];
							break;
						} else if(backLabels[i].trim().equals("Logout") || backLabels[i].trim().equals("logout")){
							escAction = backActions[i];
							isQoEscape = backFlags[i];
							isAltEscape = backAltFlags[i];
						}else if(backLabels[i].trim().equals("Exit") || backLabels[i].trim().equals("exit")){
							escAction = backActions[i];
							isQoEscape = backFlags[i];
							isAltEscape = backAltFlags[i];
						}else if (backAltLabels!=null && backAltLabels[i]!=null&&
								(backAltLabels[i].trim().equals("Back") || backAltLabels[i].trim().equals("back") || backAltLabels[i].trim().equals("Cancel") || backAltLabels[i].trim().equals("cancel")|| backAltLabels[i].trim().equals("Exit") || backAltLabels[i].trim().equals("exit"))) {
							escAction = backActions[i];
							isQoEscape = backFlags[i];
							isAltEscape = backAltFlags[i];
							break;
						}	
				    }
				}
			}
			if (escAction != null){
				if (escAction.equals("-1")){
					exitApp();
					shouldReturnTrue = false;
					return shouldReturnTrue;
				} else if(escAction.startsWith("usrap*cord_")){
					if ((escAction.indexOf("*") != -1)) {
						ScreenManager.tabberSendLocation = true;	
						String []actionParts = escAction.split("_");
						String currLatLong = (String) MClientUtils.getSessionData("MXCurrentLatLong");
						if (currLatLong != null) {
							String latLong[] =currLatLong.split(":");
							try{
								if (latLong != null && (latLong[0].equals("" + vscreenPrimManager.currLat))
										&& (latLong[1].equals("" + vscreenPrimManager.currLong))){
									if(actionParts.length > 2 && actionParts[2]!=null)
										vscreenPrimManager.handleUIEventNoValidation(actionParts[2], false);
									
								}else{
									vscreenPrimManager.handleUIEventNoValidation(actionParts[1], isQoEscape);	
								}
							}catch (Exception e) {
								e.printStackTrace();
							}
						}else{
							boolean reset = false;
							vscreenPrimManager.handleUIEventNoValidation(actionParts.length > 2 ? actionParts[2] : actionParts[1], reset);
						}	
					} 		
		        }else if(escAction.startsWith("usrap") && (escAction.indexOf("*") != -1)){
					 displayPopup(escAction.substring(escAction.indexOf("*") + 1));
				 } else {
					if (vscreenPrimManager.cvscreenId == vscreenPrimManager.pprogressScreenId){
						BaseCommInterface.freeCurrentCommChannel();
						if(escAction.equals("-101")){
							escAction=""+ MClientUtils.getPrevScreen(Integer.toString(vscreenPrimManager.cvscreenId));
						}
					}else{
						if(escAction.equals("-101")){
							escAction=""+ MClientUtils.getPrevScreen(Integer.toString(vscreenPrimManager.cvscreenId));
						}
					}
						vscreenPrimManager.handleUIEventNoValidation(escAction, isQoEscape);	
				}
			}
			else{
				return handleBackAction();
			}
		} catch (Exception e) {
		}
		return shouldReturnTrue;
	}
	
	public boolean getIsEditableForTextInput(String action){
	    return true; 
	}

    public View getCustomView(){
	    return null;
	}
	
	public String getImageLine(){
		// A theme id that is not numeric throws NumberFormatException. For example, theme 13 gives
		// 13%10=3, so "imgLine_2"; themes 1, 10 and 11 give "imgLine".
		int intDefaultThemeId=Integer.parseInt(defaultThemeId);
		return ((intDefaultThemeId%10)>1)?"imgLine_"+((intDefaultThemeId%10)-1):"imgLine";
	}
	
	public CustomUI getMatchedComponent(String payLoad){
	  	  CustomUI comp=null;
		  CustomUI match=null;
		  int i=0;
			 // Linear scan that returns the first registered component whose name equals payLoad.
			 for(i=0;i<ScreenManager.cvScrComponentHash.size();i++)
		  		{
		  		 comp=(CustomUI)ScreenManager.cvScrComponentHash.get(i);
		 		if(comp!=null && comp!=null
		 				&& (comp.getNameValue()!=null ) && (comp.getNameValue().equals(payLoad)))
		 		{
		 		    match=comp;
		 			break;
		 		}	
		  		}
		   	
		 // i stays below size only when the loop broke on a match. Otherwise the result is null,
		 // and null names are skipped.
		 return (i<ScreenManager.cvScrComponentHash.size())?match:null;
	 }
		
  public boolean doActionOnMenuEvent(int key)
  {
	  if(disableHandleEvent)                      // menu events are ignored while event handling is disabled
	  {
		  return false;
	  }
	  
	  if(backLabels==null){
		  return false;
	  }
	  
	  // The key indexes backActions, backFlags and backAltFlags in parallel, so all three arrays
	  // must hold an entry for every key passed in.
	  String actionStr=backActions[key];
  if(actionStr==null)
   return false;

  // Actions are resolved through the message store first, so a stored id can map to the real
  // action; an id with no entry is used unchanged.
  actionStr=getMessage(actionStr);
  
  if(actionStr.equals("-1"))
  {
      exitApp();      // if exit is selected the application is exited
	  return false;
  }
      
  if(actionStr.startsWith("http"))
  {
	  Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(actionStr));
	  ((Activity)ctContext).startActivity(browserIntent);
  }
  else if(actionStr.startsWith("usrap*cord_") && actionStr.indexOf("*")!=-1){
		  ScreenManager.tabberSendLocation=true;                  	    	
		  String [] actionParts=actionStr.split("_");
	  	     // The session value is "lat:long". The follow-up action runs only when it matches the
	  	     // current position; otherwise the capture action runs.
	  	     String currLatLong = (String)MClientUtils.getSessionData("MXCurrentLatLong");
	  	    if (currLatLong != null) {
	  		   
	  	 	     String[] latLong = currLatLong.split(":");
	  	 	   	 try {
	  	 		     if (latLong !=null &&
	  		 	    		latLong[0].equals("" + ScreenManager.currLat)
	  		  	    	&& latLong[1].equals("" + ScreenManager.currLong)) {
	  		  		    // stored coordinates are current: launch the follow-up action
	  		  		    if (actionParts.length >2 && actionParts[2] !=null)
	  		  		    vscreenPrimManager.handleUIEventNoValidation(actionParts[2],false);
	  		  	     	 	}
	  		  	   		else{
	  		  	   			// coordinates changed: open the capture screen
	  		  	   			vscreenPrimManager.handleUIEventNoValidation(actionParts[1],backFlags[key]);
	  		  			}
	  		  	       	}
	  		  	 	    catch (Exception e) {
	  			         }
	  		  	}
	  	   	else
	  	   	{
	  	   		// With no stored position the follow-up action runs directly, if one was given.
	  	   		if (actionParts.length > 2)
	  vscreenPrimManager.handleUIEventNoValidation(actionParts[2],false);
	  	   	}
		  
	  }
  	  else if(actionStr.startsWith("usrap") && actionStr.indexOf("*")!=-1){
  		// Everything after the first "*" is shown as the popup text.
  		displayPopup(actionStr.substring(actionStr.indexOf("*") + 1));
		}
  else if(actionStr.startsWith("lang_")){   // switches the language, then opens the given screen
	  
	  // Expected form is lang_<languageCode>_<screenAction>. A shorter string throws, and the
	  // exception is ignored, so nothing happens.
	  String[] actionParts=actionStr.split("_");
	  if(actionParts!=null){
		  try{
			  setLanguage(actionParts[1]);
			  ScreenManager.cvscreenManagerAppInterface.handleUIEventStr(actionParts[2], null, false, false);
		  }catch(Exception e){
		  }
	  }
  }
  else if(actionStr.startsWith("mx_cond")) {
	    try {
			// Expected form is mx_cond_<storeKey>_<actionIfFound>_<actionIfMissing>. A missing
			// part throws, and the action is dropped silently.
			String actionParts[] = actionStr.split("_");
			String[] storedValues = MClientUtils.getDataFromRMSLike(actionParts[2]);
			String nextAction;
			if(storedValues!=null) {
				nextAction = actionParts[3];
			}
			else {
				nextAction = actionParts[4];
			}
		vscreenPrimManager.handleUIEventNoValidation(nextAction,backFlags[key]);
			 } catch (Exception e) {
		}
  	}
 else
 { 
	  // while the progress screen is shown, release the communication channel first
	onProgressScreen:
	   if(vscreenPrimManager.cvscreenId == ScreenManager.pprogressScreenId)
    	 {
		   BaseCommInterface.freeCurrentCommChannel();
		   // "-101" means go back: it is replaced with the id of the screen before the current
		   // one.
		   if(actionStr.equals("-101"))
			actionStr=""+MClientUtils.getPrevScreen(Integer.toString(vscreenPrimManager.cvscreenId));
		   
			 vscreenPrimManager.handleUIEventNoValidation(actionStr,backFlags[key]);
			 break onProgressScreen;
		}
	
  	if(actionStr.equals("-101"))
		actionStr=""+MClientUtils.getPrevScreen(Integer.toString(vscreenPrimManager.cvscreenId));
     // The alternate flag chooses dispatchUIEvent over the path that skips validation.
     if(backAltFlags[key])
      vscreenPrimManager.dispatchUIEvent(actionStr,backFlags[key]);
	 else{
		 vscreenPrimManager.handleUIEventNoValidation(actionStr,backFlags[key]);
		 }
     }
  // True means the menu key was consumed, including the browser and popup cases.
  return true;
 }
  
  	public String encryptScreenData(String value)
	{
		return null;
	}
 
    public int getListVPadding()
	{
		// The result is a percentage of the screen height with integer truncation. For example,
		// 3*800/100 = 24 pixels.
		int padding = listVPadding
				* ScreenManager.screenHeight / 100;
		return padding;
	}

	public int getListHPadding()
	{
		int padding = listHPadding
				* ScreenManager.screenHeight / 100;
		return padding;
	}
	public String getMesg(String msgID)
	{
		String mesgStr = null;
		try {
				mesgStr = MClientUtils.getDataFromRMS(msgID);
				// A missing entry and a failed lookup both end in the same fixed error text.
				if(mesgStr==null)
					return "Problem in message";
			} catch (Exception e) {
			}
			if(mesgStr==null)
				mesgStr="Problem in message";
		return mesgStr;
	}
	// Returns the message string without converting it from unicode.
    public String getMesgWithOutUnicode(String msgID)
	{
		String mesgStr = null;
		try {
				mesgStr = MClientUtils.getDataFromRMS(msgID);
				if(mesgStr==null)
					return "Problem in message";
			} catch (Exception e) {
			}
			if(mesgStr==null)
				mesgStr="Problem in message";
		return mesgStr;
	}
    
    // If the messageID is not available in the message store, the messageID itself is returned.
    public String getMessage(String msgID)
	{
		String mesgStr = null;
		try {
			// International lookups use a language-prefixed key. With intSuffix "en" and id "42"
			// the key is "en_42".
			if(isInternational){
				mesgStr= MClientUtils.getDataFromRMS(intSuffix+"_"+msgID);
			}
			else {
				mesgStr = MClientUtils.getDataFromRMS(msgID);
			}
			if(mesgStr==null)
				return msgID;
			// Hybrid mode returns the stored text raw, without any unicode conversion.
			if(isHybridInternational){
				return mesgStr;
			}
			if(isInternational){
				// Text starting with "#", "u" or "U" is decoded as unicode escapes. The first
				// character is dropped only when the text contains a "#".
				if(mesgStr.startsWith("#")||mesgStr.startsWith("u")||mesgStr.startsWith("U"))
				{
					if(mesgStr.indexOf("#")!=-1)
					  mesgStr=mesgStr.substring(1, mesgStr.length());
					return StringVector.convertUnicodeToString(mesgStr);
				}else{
					// Any other international text is decoded with the two-digit unicode form.
					mesgStr = StringVector.convertUnicodeWithTwoDigitToString(mesgStr);
				}
			}
		}
		catch (Exception e) {
		}
		// Reached when the conversion threw after a lookup had succeeded: mesgStr still holds the
		// stored text then, so this fallback fires only if mesgStr is null.
		if(mesgStr == null)
		{
			mesgStr="Problem in message";
		}
		return mesgStr;
	}

	public int getTableVPadding()
	{
		int padding = tableVPadding
		* ScreenManager.screenHeight / 100;
		return padding;
	}

	public int getTableHPadding()
	{
		int padding = tableHPadding
		* ScreenManager.screenHeight / 100;
		return padding;
	}

	public String getARDefaultImage(){
		return com.alnemex.layout.ResourceNames.fallbackResourceName;
	}
	
	public String  getPersonaliseDragImage()
	{
	  return PersMenuDragImage;
	 }; 
	public  int getResourceID(String payLoad){
		return 0;
	}

   	public int getTimeOutTime(){
   		return networkIdleTimeOutInterval;
   	}

	   private int networkIdleTimeOutInterval;
	   private int checkBoxRowHeight;
	
	/**
	 * componentType selects the source: 0 is the screen, 1 is attributeGrid and 2 is components.
	 * Callers must set both the type and the matching field first.
	 */
	public int getInt(String payload){
		int intValue=0;
		try{
			if(screens!=null && componentType==0)
			{
				// Null, empty or single-space values give 0. Unparsable text is caught and also
				// gives 0.
				intValue=(screens.getProperty(payload)==null)?0:
			(screens.getProperty(payload).equals(" "))?0:
				(screens.getProperty(payload).equals(""))?0:Integer.parseInt(screens.getProperty(payload));
			}else
				if(attributeGrid!=null && componentType==1){
					intValue=(attributeGrid.getProperty(payload)==null)?0:
				(attributeGrid.getProperty(payload).equals(" "))?0:
					(attributeGrid.getProperty(payload).equals(""))?0:Integer.parseInt(attributeGrid.getProperty(payload));	
				}else
					if(components!=null && componentType==2){
						intValue=(components.getProperty(payload)==null)?0:
					(components.getProperty(payload).equals(" "))?0:
						(components.getProperty(payload).equals(""))?0:Integer.parseInt(components.getProperty(payload));
   	 			}
			
		}
		catch(Exception e){
			intValue=0;
		}
		return intValue;
	}
	
   /**
    * Same source selection as getInt. Null, empty or single-space values come back as null.
    */
   public String getString(String payLoad){
		 String value=null;
		try{
			if(screens!=null && componentType==0)
			{
			value=(screens.getProperty(payLoad)==null)?null:
			(screens.getProperty(payLoad).equals(" "))?null:
				(screens.getProperty(payLoad).equals(""))?null:screens.getProperty(payLoad);;
			}else
				if(attributeGrid!=null && componentType==1){
					value=(attributeGrid.getProperty(payLoad)==null)?null:
					(attributeGrid.getProperty(payLoad).equals(" "))?null:
					(attributeGrid.getProperty(payLoad).equals(""))?null:attributeGrid.getProperty(payLoad);;
				}else
					if(components!=null && componentType==2){
						value=(components.getProperty(payLoad)==null)?null:
						(components.getProperty(payLoad).equals(" "))?null:
						(components.getProperty(payLoad).equals(""))?null:components.getProperty(payLoad);
		        	 			}
			
		}
		catch(Exception e){
			value=null;
		}
		return value;
	}  
	
   public boolean getBoolean(String payLoad){
	   int intValue=0;
		try{
			if(screens!=null && componentType==0)
			{
				intValue=(screens.getProperty(payLoad)==null)?0:
			(screens.getProperty(payLoad).equals(" "))?0:
				(screens.getProperty(payLoad).equals(""))?0:Integer.parseInt(screens.getProperty(payLoad));
			}else
				if(attributeGrid!=null && componentType==1){
					intValue=(attributeGrid.getProperty(payLoad)==null)?0:
				(attributeGrid.getProperty(payLoad).equals(" "))?0:
					(attributeGrid.getProperty(payLoad).equals(""))?0:Integer.parseInt(attributeGrid.getProperty(payLoad));	
				}else
					if(components!=null && componentType==2){
						intValue=(components.getProperty(payLoad)==null)?0:
						(components.getProperty(payLoad).equals(" "))?0:
						(components.getProperty(payLoad).equals(""))?0:Integer.parseInt(components.getProperty(payLoad));
   	 			}
			// Only the value 1 counts as true. Any other number, blank, or unparsable text gives
			// false.
			return (intValue==1)?true:false;
		}
		catch(Exception e){
			return false;
		}
	}
	
    /**
     * Values outside -128..127 make Byte.parseByte throw, and the result becomes 0.
     */
    public byte getByte(String payLoad){
    	byte byteValue=0;
		try{
			if(screens!=null && componentType==0)
			{
				byteValue=(screens.getProperty(payLoad)==null)?0:
				(screens.getProperty(payLoad).equals(" "))?0:
				(screens.getProperty(payLoad).equals(""))?0:Byte.parseByte(screens.getProperty(payLoad));
			}else
				if(attributeGrid!=null && componentType==1){
					byteValue=(attributeGrid.getProperty(payLoad)==null)?0:
				(attributeGrid.getProperty(payLoad).equals(" "))?0:
					(attributeGrid.getProperty(payLoad).equals(""))?0:Byte.parseByte(attributeGrid.getProperty(payLoad));	
				}else
					if(components!=null && componentType==2){
						byteValue=(components.getProperty(payLoad)==null)?0:
			(components.getProperty(payLoad).equals(" "))?0:
				(components.getProperty(payLoad).equals(""))?0:Byte.parseByte(components.getProperty(payLoad));
   	 			}
		}
		catch(Exception e){
			byteValue=0;
		}
		return byteValue;
	}

	public String getCheckBoxDisabledImage(String payLoad, String defaultImage){
		return null;
	}

	public String getCheckBoxSelectedImage(String payLoad, String defaultImage){
		return null;
	}

	public String getCheckBoxUnselectedImage(String payLoad, String defaultImage){
		return null;
	}

	public int getMaxLengthForTextInput(String action){
		return -1;
	}

	// Builds the drop-down list of a combo box from a static screen definition.
	public LinearLayout getComboListObject(ComboBoxUI callerCombo){
		// On any failure while building, the partly filled layout is still returned. It is null
		// only when the definition fails to parse.
		LinearLayout comboLayout=new LinearLayout(ctContext);
		this.callerCombo=callerCombo;
		int verPadding=0;
		LinearLayout.LayoutParams rowParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		ParsingXML vParsingXML=new ParsingXML(ctContext);
		comboNavBar=null;
		String screenSample="<scr si='891'>\r\n" +
		"\t\t<gds ne='1'>\r\n" +
		"\t\t\t<gd gi='3' sti='1234567' ne='1' sv='1' gcw='100`' sh='1' w='100'>\r\n" +
		"\t\t\t\t<com ci='lt' sti='1' ga='2' lit='4' tx='ACUSTCOMO' ty='lt' irat='1' islt='1' w='92' />\r\n" +
		"\t\t\t</gd>\r\n" +
		"\t\t</gds>\r\n" +
		"\t\t<evs/>\r\n" +
		"</scr>";
		Screens comboScreens=vParsingXML.CreateScreen("staticcombo.xml", screenSample, "891");
		if(comboScreens==null){
			comboLayout=null;
		}
		else{
			try{
				gridList=comboScreens.getAllGrids();
				comboLayout.setOrientation(LinearLayout.VERTICAL);
				comboLayout.setGravity(Gravity.TOP);
				for(int gridIndex=0;gridIndex<gridList.size();gridIndex++){
					currentGrid=(PGrids)gridList.get(gridIndex);
					if(checkGridCondition(currentGrid, null)){
						comboNavBar=null;
						if(currentGrid!=null){
							// componentType and attributeGrid must be set before designComponents
							// and the getters, because both read these fields.
							componentType=1;
							attributeGrid=currentGrid;
							comboNavBar=(TableGridLayout)designComponents(1,null,null,currentGrid,null,null,-1);
							verPadding=Styles.getGridRectVerPadding(""+callerCombo.styleId, "-1");
							int horPadding=Styles.getGridRectHorPadding(""+callerCombo.styleId, "-1");
							comboNavBar.rectHorPadding=horPadding;
							comboNavBar.rectVerPadding=verPadding;
							if(currentGrid.getProperty(gridAttrib[27])!=null && currentGrid.getProperty(gridAttrib[27]).equals("1")){
								comboNavBar.hasSelection=true;
								tmpCurrGenericGrid=true;
							}
							Vector allComponents=currentGrid.getAllComponents();
							// cell position -> index of the component placed there, -1 when empty
							int[][] cellIndex=new int[comboNavBar.rowCount][comboNavBar.columnCount];
							for(int row=0;row<comboNavBar.rowCount;row++){
								for(int col=0;col<comboNavBar.columnCount;col++){
									cellIndex[row][col]=-1;
								}
							}
							for(int compIndex=0;compIndex<allComponents.size();compIndex++){
								componentsRef=(Components)allComponents.get(compIndex);
								components=componentsRef;
								componentType=2;
								// Column comes from "hp" and row from "vp". Two components at the
								// same cell leave only the later one.
								int col=getInt(common[7]);
								cellIndex[getInt(common[8])][col]=compIndex;
							}
							for(int row=0;row<comboNavBar.rowCount;row++){
								for(int col=0;col<comboNavBar.columnCount;col++){
									String compType="";
									componentsRef=null;
									if(cellIndex[row][col]!=-1){
										componentsRef=(Components)allComponents.get(cellIndex[row][col]);
										components=componentsRef;
										componentType=2;
										compType=getString(common[5]);
									}
									// Empty cells still get a view with an empty type; "im" cells
									// are left without a view.
									if(!"bb".equals(compType) && !"im".equals(compType)){
										View view=(View)designComponents(2,compType,null,null,componentsRef,null,-1);
										compParams.setMargins(10, 10, 0, 0);
										comboNavBar.addAbsoluteCell(view, row, col, compParams, 0, 0, null, false);
									}
									if("bb".equals(compType)){
										NavigationBar navBar=(NavigationBar)designComponents(2,compType,null,null,componentsRef,null,-1);
										comboNavBar.addAbsoluteCell(navBar, row, col, compParams, 0, 0, null, false);
										vscreenPrimManager.addFixedTopGrid(comboNavBar);
										// A "bb" cell is also registered as a fixed top grid and
										// ends the rest of that row.
										break;
									}
								}
							}
						}
						LinearLayout gridLayout=new LinearLayout(ctContext);
						gridLayout.setLayoutParams(rowParams);
						gridLayout.setOrientation(LinearLayout.VERTICAL);
						gridLayout.setPadding(comboNavBar.rectHorPadding, comboNavBar.rectVerPadding, comboNavBar.rectHorPadding, comboNavBar.rectVerPadding);
						gridLayout.addView(comboNavBar);
						LinearLayout.LayoutParams gridParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						// The shared bottom bar height grows by the vertical padding on every
						// call, so repeated calls keep enlarging the bottom margin.
						ScreenManager.cvscreenManagerAppInterface.bottomBarHeight=ScreenManager.cvscreenManagerAppInterface.bottomBarHeight
								+ verPadding;
						gridParams.setMargins(0, 0, 0, ScreenManager.cvscreenManagerAppInterface.bottomBarHeight);
						comboLayout.addView(gridLayout, gridParams);
					}
				}
			} catch (Exception e) {
			}
		}
		return comboLayout;
	}

	public TableGridLayout getComboNavBar(ComboBoxUI combo){

		ParsingXML vParsingXML=null;
		comboNavBar=null;
		vParsingXML=new ParsingXML(ctContext);
		String screenSample="<scr si='1022'>\r\n" +
		"\t\t<gds ne='1'>\r\n" +
		"\t\t\t<gd gi='3' sti='1' ne='1' sv='1' ng='1' gt='2' sh='1'>\r\n" +
		"\t\t\t\t<com ci='bt' sti='2' psi='8' iab='1' ilsa='-101' ilst='back' ipmp='1' lsa='-101' lst='back' n='1' rct='-1' rsk='Exit' tmt= 'ComboBox' ty='bb' w='100' />\r\n" +
		"\t\t\t</gd>\r\n" +
		"\t\t</gds>\r\n" +
		"\t\t<evs />\r\n" +
		"</scr>";
		String filename="StaticComp.xml";
		try {
			
			Screens screens = vParsingXML.CreateScreen(filename,
					screenSample, "1022");
			// Placeholder grid and component are kept when the definition fails to parse. In that
			// case the returned bar is null.
			currentGrid= new PGrids(ctContext);componentsRef = new Components(ctContext);
			if(screens!=null )
			{
				Vector grids=screens.getAllGrids();
				currentGrid=(PGrids)grids.get(0);
				Vector comps=currentGrid.getAllComponents();
				componentsRef=(Components)comps.get(0);
				comboNavBar=(TableGridLayout)designComponents(1,null,null,currentGrid,null,null,-1);
				// The single "bb" component goes into cell 0,0 of the bar.
				NavigationBar navBar = (NavigationBar) designComponents(2,"bb",null,null,componentsRef,null,-1);
				comboNavBar.addAbsoluteCell(navBar, 0, 0, compParams, 0, 0, null, false);

			}
		} catch (Exception e) {
			
		}
		return comboNavBar;
}
	private TableGridLayout comboNavBar;
    
	public String generate3DESKey() {
		CryptoUtils cryptoUtils=new CryptoUtils();
		String generatedKey=null;
		try{
			// A failure during generation is swallowed and yields null.
			generatedKey=cryptoUtils.generate3DESKey();
		}catch(Exception e){}
		return generatedKey;
	}
    
    
	public  byte[] encryptUserDataRSA(byte[] payload , boolean isServerKey ,BigInteger exponent, BigInteger modulus) {
		CryptoUtils cryptoUtils=new CryptoUtils();
		// The isServerKey argument is not forwarded; false is always passed on.
		return cryptoUtils.encryptUserDataRSA(payload,false,exponent,modulus);
	}
	
	public DefaultHttpClient getHttpClient() {
    DefaultHttpClient client = null;
		try    {
	    
	    	// A positive value sets both the connect and socket timeouts, in milliseconds. Zero or
	    	// a negative value keeps the client defaults.
	    	int timeOut=getTimeOutTime();
			if(timeOut>0)	{
			BasicHttpParams params= new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(params, timeOut);
				HttpConnectionParams.setSoTimeout(params, timeOut);
			client = new DefaultHttpClient(params); 	      	}
	      	else {
	      		client = new DefaultHttpClient(); 	      		
	      			}       	 		}
		catch                (Exception e)    {  	    		    }
		      return client;      
	  }
	public boolean handleBackAction() {
		return false;    }
	
	public   String getDeviceId() {			
	   String finalDeviceId;
		// Type "S" reads the ids from system properties named in cvdeviceId. Every other type,
		// including null, gives "abc".
		if ((cvdeviceIdType!=null)&&(cvdeviceIdType.equals("S")))
		{
			try {
			String propNames[] = MClientUtils.parseStringToArray(cvdeviceId);
		    int lastDot=0;
			
		    // The first name's prefix up to and including its last dot is applied to the other
		    // names. For example, "a.b.id" gives the prefix "a.b.", so "mcc" is read as "a.b.mcc".
		    lastDot=propNames[0].lastIndexOf('.');
		    String propPrefix=(propNames[0].substring(0, lastDot+1));
		    if(propNames!=null)
		    {
		    if(propNames.length>0)
		    	deviceId=System.getProperty(propNames[0]);
		    if(propNames.length>1)
		    	mobileCountryCode=System.getProperty(propPrefix+propNames[1]);
		    if(propNames.length>2)
		    	mobileOperatorCode=System.getProperty(propPrefix+propNames[2]);
		    if(propNames.length>3)
		    	mobileAreaCode=System.getProperty(propPrefix+propNames[3]);				    				    
		    } 
			} catch (Exception e) {
			}
		      // On a parse failure this keeps whatever deviceId held from before.
		      finalDeviceId = deviceId;
		  	}
		else if ((cvdeviceIdType!=null)&&(cvdeviceIdType.equals("C"))){
			finalDeviceId="abc";				
				}
		else {finalDeviceId="abc";
		 }
		
		return finalDeviceId ;		}

	public void exitApp(){
		((Activity)ctContext).finish();
	}
	
	public String getDevicePhoneNum() {
	   String finalNumber;
			   // Type "S" reads the number from the system property named by cvdevicePhoneNumber
			   // and also stores it in cvappDeviceIMEI. Every other type gives "abc".
			   if ((cvdevicePhoneNumberType!=null)&&(cvdevicePhoneNumberType.equals("S")))   {
				   finalNumber=null;
			   	try{ 
			   		finalNumber = System.getProperty(cvdevicePhoneNumber); 
			   		cvappDeviceIMEI = finalNumber;
				 	}catch(Exception ex){}

			   }	else if ((cvdevicePhoneNumberType!=null)&&(cvdevicePhoneNumberType.equals("C")))  
			   {finalNumber="abc";				
				}
			   else   {finalNumber="abc";
			   
			   }
		
		return finalNumber ;
	}
   
	 public int getScrollY(){
		  
		  // Reports 0 while the primary screen has no scroll view.
		  if(vscreenPrimManager.scrollView != null)
		   return vscreenPrimManager.scrollView.getScrollY();
		  return 0;
		}
	 public  int getCheckBoxRowHeight(){
		  // checkBoxRowHeight is a percentage of the screen height, for example 5*800/100 = 40.
		  return (checkBoxRowHeight*ScreenManager.screenHeight)/100;  
		 }
	 
	 public byte[] getSecureRandom(byte lvBuff[]){
		  
		  SecureRandom lvSecureRand = new SecureRandom();
		  // The caller's buffer is filled in place, and the same array is returned.
		  lvSecureRand.nextBytes(lvBuff);
		  return lvBuff;
		 }

    int retryCount = 3;
    int resendCount = 3;
    int reconnectCount = 3;

   /**
    * When showValidation is set, the copy stored under the screen id is shown rather than dObj.
    * Without cvcacheStatus, that copy is whatever was stored earlier, or null.
    */
   public void handleUIEventDisplay(MClientDataObj dObj) {
        try {
            vscreenPrimManager.stopTimeOutTimer();
            if (dObj.cvcacheStatus)
                MClientUtils.setScreenData(Integer.toString(dObj.cvscreenId), dObj);
            MClientUtils.updatebackScrTracker("" + dObj.cvscreenId);

            if(showValidation)
            	showRequestedScreen(dObj.cvscreenId,
            			(MClientDataObj) MClientUtils
            			.getScreenData(Integer
            					.toString(dObj.cvscreenId)), false);
            else
            	showRequestedScreen(dObj.cvscreenId, dObj, false);
            
        } catch (Exception ex) {
         }
    }
   
   /**
    * Shows progress for an SMS service and syncs state around the animation, without sending an
    * HTTP request.
    */
   public void handleSMSEventStr(String serviceId, String [] actionParams) {
	   vscreenPrimManager.stopTimeOutTimer();
	   try {
		   ScreenManager.pserviceId = serviceId;
		   syncScreenManagerState(0);
		   // Progress is shown unless this is a background request that already showed it. A
		   // randValBgRequest of 0 always shows it.
		   if ((!backgroundRequest) || ScreenManager.randValBgRequest == 0 || (!bgProgressShown)) {
			   if (ScreenManager.isProgressPopup) {
				   displayPopup("" + ScreenManager.pprogressScreenId);
			   } else {
				   showRequestedScreen(ScreenManager.pprogressScreenId, null, false);
			   }
		   }
		   // bgProgressShown is cleared so the next background request shows progress again.
		   bgProgressShown = false;
		   // wait for the screen animation to finish
		   while (ScreenManager.scrAnim)
		   ;
		   syncScreenManagerState(1);
	   } catch (Exception ex) {
	   }
   }


    public void handleScreenBgEventStr(String eventId, String [] actionParams, boolean isUpdate, boolean isSecure) {
        
        // Event ids with this prefix go to an external application and skip all screen, timer and
        // request handling below.
        if (eventId.startsWith("usrurl_")) {
            MClientUtils.OpenThirdPartyApplication(eventId);
            return;
        }
        try {
            // The action table can rewrite the event. Row 0 holds the new event id, row 1 an
            // update flag where only "1" means true, and row 2 the new parameters. A null table,
            // or an exception here, leaves the caller's values in place.
            String[][] actions = ScreenManager.cvscreenManagerAppInterface.updateActionUIEventStr(eventId, actionParams,
                    isUpdate);
            if (actions != null) {
                eventId = actions[0][0];
                if (actions[1][0] != null && actions[1][0].equals("1"))
                    isUpdate = true;
                else
                    isUpdate = false;
                actionParams = actions[2];

            }

        } catch (Exception ex) {
         }
        // The action table can return ACTION_ERROR ("-5") to cancel the event. The timer keeps
        // running and no screen changes.
        if (eventId.equals(ACTION_ERROR)) {
            return;
        }

        currentScreen = eventId;
        vscreenPrimManager.stopTimeOutTimer();
        // without a stored phone number the default screen falls back to screen 10
        if (eventId.equals(ScreenManager.DEFAULT_SCREEN) && (cvappCurrPhoneNum == null || (cvappCurrPhoneNum != null && cvappCurrPhoneNum.length() == 0))) {
            try {
                String phNum = MClientUtils.getDataFromRMS("pn");
                if (phNum != null && phNum.length() > 0) {
                    cvappCurrPhoneNum = phNum;
                } else {
                    eventId = "10";
                }
            } catch (Exception ex) {
             }
        }
        try {
            if (isUpdate) {
                // "SS" events name a cached screen from the fourth character on. For example
                // "SS_12" shows cached screen "12" without a server round trip. If no cached data
                // exists, the event is sent to the server as a service id instead.
                if (eventId.startsWith("SS") && eventId.length() > 3
                        && MClientUtils.getScreenData(eventId.substring(3)) != null) {
                    MClientUtils.updatebackScrTracker(eventId.substring(3));
                    showRequestedScreen(Integer.parseInt(eventId.substring(3)),
                            (MClientDataObj) MClientUtils.getScreenData(eventId.substring(3)), isUpdate);
                } else {
                    ScreenManager.pserviceId = eventId;
                    // State is synced in two phases: 0 before the progress indicator and 1 after
                    // the screen animation ends. Keep the busy wait between them.
                    syncScreenManagerState(0);
                    // simpleURL is saved here and put back after syncScreenManagerState(1).
                    // Whatever that call does to it, the request is built with the earlier value.
                    boolean savedSimpleURL = simpleURL;
                    
                    if (!ScreenManager.pserviceId.equals("LOUT") && !ScreenManager.pserviceId.equals("LOGOUT")) {
                        // "SMS_" services get the state sync but no HTTP request from this method.
                        if (!ScreenManager.pserviceId.startsWith("SMS_")) {
                            
                            bgProgressShown = false;
                            // wait for the screen animation to finish
                            while (ScreenManager.scrAnim)
                            ;
                            syncScreenManagerState(1);
                            
                            simpleURL = savedSimpleURL;

                            // A request goes out only when data is sent as name/value pairs and
                            // pcommMode is 10 or less. Otherwise nothing is sent and no response
                            // screen follows.
                            if (ScreenManager.dataAsNameValuePair) {
                                if (ScreenManager.pcommMode <= 10) {
                                    // updateServerAction must run before getCommUrl and the
                                    // request message are built, because both read the shared
                                    // ScreenManager fields.
                                    updateServerAction();
                                    
                                    String urlStr = getCommUrl(isSecure, cvsslSupported);                                    

                                    // send the request to the server
                                    HttpCommunicator commtr = new HttpCommunicator(this, urlStr, ScreenManager.pserverAction,
                                            ScreenManager.pmerchantId, constructRequestMessage(ScreenManager.pmerchantId,
                                                    eventId, ScreenManager.pisSystemService, actionParams, isSecure,
                                                    ScreenManager.prequestScreenId), isSecure,
                                            ScreenManager.perrorScreenId, ScreenManager.prequestScreenId,
                                            true, 0, actionParams, eventId);
                                
                                    commtr.start();
                                } 
                            }
                        }
                    } else {
                        // On logout, shared data and the "Mxpgt" session entry are cleared before
                        // the logout screen is shown and the logout request is sent.
                        MClientUtils.clearSharedData();
                        MClientUtils.removeSessionData("Mxpgt");  
                        // "Problem in message" is the text returned when the LogoutScrID message
                        // cannot be read, so screen 10 is used instead. A non-numeric message
                        // throws in parseInt, and the outer catch then skips the logout request.
                        if(getMesgWithOutUnicode("LogoutScrID").equals("Problem in message"))
                        	showRequestedScreen( 10 , null, false);
                        else
                        	showRequestedScreen(Integer.parseInt(getMesgWithOutUnicode("LogoutScrID")), null, false);

                        updateServerAction();

                        String urlStr = getCommUrl(isSecure, cvsslSupported);

                        try {

                            String messageStr = constructRequestMessage(ScreenManager.pmerchantId, eventId,
                                    ScreenManager.pisSystemService, actionParams, isSecure,
                                    ScreenManager.prequestScreenId);
                            HttpCommunicator commtr = new HttpCommunicator(this, urlStr, ScreenManager.pserverAction,
                                    ScreenManager.pmerchantId, messageStr, isSecure,
                                    ScreenManager.perrorScreenId, ScreenManager.prequestScreenId,
                                    true, 0, actionParams, eventId);

                            commtr.start();
                         
                        } catch (Exception ex) {
                         }
                    }
                }
            }
            else {
                // Cached screen data takes priority over parsing the screen definition.
                if (MClientUtils.hasScreenData(eventId)) {
                    MClientUtils.updatebackScrTracker(eventId);
                    showRequestedScreen(Integer.parseInt(eventId),
                            (MClientDataObj) MClientUtils.getScreenData(eventId), isUpdate);
                }

                else if (!ScreenManager.isApplicationStatic && parseXML.parseScreen(eventId) == null
                        && !eventId.equals(ScreenManager.DEFAULT_SCREEN)) {
                    ScreenManager.error_Message = ECMessage("EC07" , ScreenManager.EC07);
                    eventId = "" + ScreenManager.perrorScreenId;
                    showRequestedScreen(ScreenManager.perrorScreenId, null, false);

                } else {
                    MClientUtils.updatebackScrTracker(eventId);
                    showRequestedScreen(Integer.parseInt(eventId), null, isUpdate);
                }
            }

        } catch (Exception ex) {
         } finally {
            // stopservices runs on every path after the early returns, including when showing a
            // screen throws.
            stopservices();
        }

    }
    
    
    
    /**
     * This is the same flow as handleScreenBgEventStr, but without clearing shared data on logout.
     * skipPopup suppresses the progress indicator unless randValBgRequest is 0, and it is passed
     * on to the request.
     */
    public void handleScreenEventStr(String eventId, String [] actionParams, boolean isUpdate, boolean isSecure, boolean skipPopup) {
        
        if (eventId.startsWith("usrurl_")) {
            MClientUtils.OpenThirdPartyApplication(eventId);
            return;
        }
        try {
            String[][] actions = ScreenManager.cvscreenManagerAppInterface.updateActionUIEventStr(eventId, actionParams,
                    isUpdate);
            if (actions != null) {
                eventId = actions[0][0];
                if (actions[1][0] != null && actions[1][0].equals("1"))
                    isUpdate = true;
                else
                    isUpdate = false;
                actionParams = actions[2];

            }

        } catch (Exception ex) {
         }
        if (eventId.equals(ACTION_ERROR)) {
            return;
        }

        currentScreen = eventId;
        vscreenPrimManager.stopTimeOutTimer();
        // without a stored phone number the default screen falls back to screen 10
        if (eventId.equals(ScreenManager.DEFAULT_SCREEN) && (cvappCurrPhoneNum == null || (cvappCurrPhoneNum != null && cvappCurrPhoneNum.length() == 0))) {
            try {
                String phNum = MClientUtils.getDataFromRMS("pn");
                if (phNum != null && phNum.length() > 0) {
                    cvappCurrPhoneNum = phNum;
                } else {
                    eventId = "10";
                }
            } catch (Exception ex) {
             }
        }
        try {
            if (isUpdate) {
                if (eventId.startsWith("SS") && eventId.length() > 3
                        && MClientUtils.getScreenData(eventId.substring(3)) != null) {
                    MClientUtils.updatebackScrTracker(eventId.substring(3));
                    showRequestedScreen(Integer.parseInt(eventId.substring(3)),
                            (MClientDataObj) MClientUtils.getScreenData(eventId.substring(3)), isUpdate);
                } else {
                    ScreenManager.pserviceId = eventId;
                    syncScreenManagerState(0);
                    boolean savedSimpleURL = simpleURL;
                    if (!ScreenManager.pserviceId.equals("LOUT") && !ScreenManager.pserviceId.equals("LOGOUT")) {
                        if (!ScreenManager.pserviceId.startsWith("SMS_")) {

                            // The progress indicator is shown unless the popup is skipped. A
                            // randValBgRequest of 0 forces it to show.
                            if ((!skipPopup) || ScreenManager.randValBgRequest == 0) {
                                if (isProgressScreenPopup) {
                                    showLoadingOnUiThread();
                                } else {
                                    showRequestedScreen(ScreenManager.pprogressScreenId, null, false);
                                }
                            }
                            bgProgressShown = false;
                            // wait for the screen animation to finish
                            while (ScreenManager.scrAnim)
                            ;
                            syncScreenManagerState(1);
                            
                            simpleURL = savedSimpleURL;
                            if (ScreenManager.dataAsNameValuePair) {
                                if (ScreenManager.pcommMode <= 10) {
                                    updateServerAction();
                                    String urlStr = getCommUrl(isSecure, cvsslSupported);                                    

                                    // send the request to the server
                                    HttpCommunicator commtr = new HttpCommunicator(this, urlStr, ScreenManager.pserverAction,
                                            ScreenManager.pmerchantId, constructRequestMessage(ScreenManager.pmerchantId,
                                                    eventId, ScreenManager.pisSystemService, actionParams, isSecure,
                                                    ScreenManager.prequestScreenId), isSecure,
                                            ScreenManager.perrorScreenId, ScreenManager.prequestScreenId,
                                            skipPopup, 0, actionParams, eventId);
                                
                                    commtr.start();
                                } 
                            }
                        }
                    } else {
                        MClientUtils.removeSessionData("Mxpgt");	
                        if(getMesgWithOutUnicode("LogoutScrID").equals("Problem in message"))
                           	showRequestedScreen(10,null, false);
                           	else
                           	showRequestedScreen(Integer.parseInt(getMesgWithOutUnicode("LogoutScrID")), null, false);

                        updateServerAction();

                        String urlStr = getCommUrl(isSecure, cvsslSupported);
                        try {

                            String messageStr = constructRequestMessage(ScreenManager.pmerchantId, eventId,
                                    ScreenManager.pisSystemService, actionParams, isSecure,
                                    ScreenManager.prequestScreenId);
                            HttpCommunicator commtr = new HttpCommunicator(this, urlStr, ScreenManager.pserverAction,
                                    ScreenManager.pmerchantId, messageStr, isSecure,
                                    ScreenManager.perrorScreenId, ScreenManager.prequestScreenId,
                                    true, 0, actionParams, eventId);

                            commtr.start();
                            
                        } catch (Exception ex) {
                         }
                    }
                }
            }
            else {

                if (MClientUtils.hasScreenData(eventId)) {
                    MClientUtils.updatebackScrTracker(eventId);
                    showRequestedScreen(Integer.parseInt(eventId),
                            (MClientDataObj) MClientUtils.getScreenData(eventId), isUpdate);
                }

                else if (!ScreenManager.isApplicationStatic && parseXML.parseScreen(eventId) == null
                        && !eventId.equals(ScreenManager.DEFAULT_SCREEN)) {
                    ScreenManager.error_Message = ECMessage("EC07" , ScreenManager.EC07);
                    eventId = "" + ScreenManager.perrorScreenId;
                    showRequestedScreen(ScreenManager.perrorScreenId, null, false);

                } else {
                    MClientUtils.updatebackScrTracker(eventId);
                    showRequestedScreen(Integer.parseInt(eventId), null, isUpdate);
                }
            }

        } catch (Exception ex) {
         } finally {
            stopservices();
        }

    }

   /**
    * This is the same flow as the other event handlers, but loutserviceId also counts as logout.
    * The logout screen comes from loutScreenName, with loutScreenId as the fallback.
    */
   public void handleUIEventStr(String eventId, String [] actionParams, boolean isUpdate, boolean isSecure) {
        
        if (eventId.startsWith("usrurl_")) {
            MClientUtils.OpenThirdPartyApplication(eventId);
            return;
        }
        try {
            String[][] actions = ScreenManager.cvscreenManagerAppInterface.updateActionUIEventStr(eventId, actionParams,
                    isUpdate);
            if (actions != null) {
                eventId = actions[0][0];
                if (actions[1][0] != null && actions[1][0].equals("1"))
                    isUpdate = true;
                else
                    isUpdate = false;
                actionParams = actions[2];

            }

        } catch (Exception ex) {
         }
        if (eventId.equals(ACTION_ERROR)) {
            return;
        }

        currentScreen = eventId;
        vscreenPrimManager.stopTimeOutTimer();
        // without a stored phone number the default screen falls back to screen 10
        if (eventId.equals(ScreenManager.DEFAULT_SCREEN) && (cvappCurrPhoneNum == null || (cvappCurrPhoneNum != null && cvappCurrPhoneNum.length() == 0))) {
            try {
                String phNum = MClientUtils.getDataFromRMS("pn");
                if (phNum != null && phNum.length() > 0) {
                    cvappCurrPhoneNum = phNum;
                } else {
                    eventId = "10";
                }
            } catch (Exception ex) {
             }
        }
        try {
            if (isUpdate) {
                if (eventId.startsWith("SS") && eventId.length() > 3
                        && MClientUtils.getScreenData(eventId.substring(3)) != null) {
                    MClientUtils.updatebackScrTracker(eventId.substring(3));
                    showRequestedScreen(Integer.parseInt(eventId.substring(3)),
                            (MClientDataObj) MClientUtils.getScreenData(eventId.substring(3)), isUpdate);
                } else {
					ScreenManager.pserviceId = eventId;
					syncScreenManagerState(0);
					boolean savedSimpleURL = simpleURL;

                    // A null loutserviceId simply fails this equals test, so only "LOUT" and
                    // "LOGOUT" trigger logout.
                    if (!ScreenManager.pserviceId.equals("LOUT") && !ScreenManager.pserviceId.equals("LOGOUT") && !ScreenManager.pserviceId.equals(loutserviceId)) {
                        if (!ScreenManager.pserviceId.startsWith("SMS_")) {

                            // Only the first statement below is guarded by this condition. The
                            // progress indicator is skipped only for a background request that has
                            // already shown progress while randValBgRequest is not 0.
                            if ((!backgroundRequest) || ScreenManager.randValBgRequest == 0 || (backgroundRequest && (!bgProgressShown)))
                                if (isProgressScreenPopup) {
                                    showLoadingOnUiThread();
                                } else {
                                    showRequestedScreen(ScreenManager.pprogressScreenId, null, false);
                                }
                            bgProgressShown = false;
                            // wait for the screen animation to finish
                            while (ScreenManager.scrAnim)
                            ;
                            syncScreenManagerState(1);
                            simpleURL = savedSimpleURL;

                            if (ScreenManager.dataAsNameValuePair) {
                                if (ScreenManager.pcommMode <= 10) {
                                    updateServerAction();                                    
                                    
                                    String urlStr = getCommUrl(isSecure, cvsslSupported);                                    

                                    // send the request to the server
                                    HttpCommunicator commtr = new HttpCommunicator(this, urlStr, ScreenManager.pserverAction,
                                            ScreenManager.pmerchantId, constructRequestMessage(ScreenManager.pmerchantId,
                                                    eventId, ScreenManager.pisSystemService, actionParams, isSecure,
                                                    ScreenManager.prequestScreenId), isSecure,
                                            ScreenManager.perrorScreenId, ScreenManager.prequestScreenId,
                                            false, 0, actionParams, eventId);
                                
                                    commtr.start();
                                    
                                } 
                            }
                        }
                    } else {
                        MClientUtils.removeSessionData("Mxpgt");	
                        if(getMesgWithOutUnicode(loutScreenName).equals("Problem in message"))
                        	showRequestedScreen( loutScreenId , null, false);
                        else
                        	showRequestedScreen(Integer.parseInt(getMesgWithOutUnicode(loutScreenName)), null, false);

                        updateServerAction();
                        String urlStr = getCommUrl(isSecure, cvsslSupported);                        
                        try {

                            String messageStr = constructRequestMessage(ScreenManager.pmerchantId, eventId,
                                    ScreenManager.pisSystemService, actionParams, isSecure,
                                    ScreenManager.prequestScreenId);
                            HttpCommunicator commtr = new HttpCommunicator(this, urlStr, ScreenManager.pserverAction,
                                    ScreenManager.pmerchantId, messageStr, isSecure,
                                    ScreenManager.perrorScreenId, ScreenManager.prequestScreenId,
                                    true, 0, actionParams, eventId);

                            commtr.start();
                            
                        } catch (Exception ex) {
                         }
                    }
                }
            }
            else {
                if (MClientUtils.hasScreenData(eventId)) {
                    MClientUtils.updatebackScrTracker(eventId);
                    showRequestedScreen(Integer.parseInt(eventId),
                            (MClientDataObj) MClientUtils.getScreenData(eventId), isUpdate);
                }

                else if (!ScreenManager.isApplicationStatic && parseXML.parseScreen(eventId) == null
                        && !eventId.equals(ScreenManager.DEFAULT_SCREEN)) {
                    ScreenManager.error_Message = ECMessage("EC07" , ScreenManager.EC07);
                    eventId = "" + ScreenManager.perrorScreenId;
                    showRequestedScreen(ScreenManager.perrorScreenId, null, false);

                } else {
                    MClientUtils.updatebackScrTracker(eventId);
                    showRequestedScreen(Integer.parseInt(eventId), null, isUpdate);
                }
            }

        } catch (Exception ex) {
         } finally {
            stopservices();
        }

    }
   
    /**
     * Records the screen in the back tracker before showing it, with no data object and no update.
     */
    public void handleUIEvent(int screenId) {
        vscreenPrimManager.stopTimeOutTimer();
        MClientUtils.updatebackScrTracker("" + screenId);
        showRequestedScreen(screenId,null, false);
    }

    /**
     * splashUI is told about the change only when this is not a rotation. Screen width and height
     * are refreshed either way before the current screen is redrawn.
     */
    public void handleConfigurationChanged(boolean brotate) {

        ScreenManager.isConfigurationChanged = true;
        try {
            if (splashUI != null && !brotate)
                splashUI.onConfigurationChanged();
            int screenOrientation = ((Activity)ctContext).getResources().getConfiguration().orientation;            
            ScreenManager.screenWidth = ((Activity)ctContext).getWindowManager().getDefaultDisplay().getWidth();
            ScreenManager.screenHeight = ((Activity)ctContext).getWindowManager().getDefaultDisplay().getHeight();
            
            if(brotate) {
                // A rotation redraws the current screen from the saved data object, without going
                // through the action table or the server.
                ScreenManager.cvscreenManagerAppInterface.handleOrientation(vscreenPrimManager.cvscreenId + "", null, false, false, ScreenManager.cvscreenManagerAppInterface.tmpPmclientDataObj);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This redraws a screen without changing the back tracker. A non-null data object is shown as
     * it is, and a null one falls back to parsing, as in the event handlers.
     */
    public void handleOrientation(String eventId, String [] actionParams, boolean isUpdate, boolean isSecure, MClientDataObj pmclientDataObj) {
        vscreenPrimManager.stopTimeOutTimer();
        // without a stored phone number the default screen falls back to screen 10
        if (eventId.equals(ScreenManager.DEFAULT_SCREEN) &&
        		(cvappCurrPhoneNum == null || (cvappCurrPhoneNum != null && cvappCurrPhoneNum.length() == 0))) {
            try {
                String phNum = MClientUtils.getDataFromRMS("pn");
                if (phNum != null && phNum.length() > 0) {
                    cvappCurrPhoneNum = phNum;
                } else {
                    eventId = "10";
                }
            } catch (Exception ex) {
             }
        }
        try {
            if (pmclientDataObj != null) {

                // eventId must be numeric here. A NumberFormatException is swallowed and the
                // screen stays unchanged.
                showRequestedScreen(Integer.parseInt(eventId), pmclientDataObj, isUpdate);
            } else {

                if (!ScreenManager.isApplicationStatic && parseXML.parseScreen(eventId) == null
                        && !eventId.equals(ScreenManager.DEFAULT_SCREEN)) {
                    ScreenManager.error_Message = ECMessage("EC07" , ScreenManager.EC07);
                    eventId = "" + ScreenManager.perrorScreenId;
                    showRequestedScreen(ScreenManager.perrorScreenId, null, false);

                } else {

                    showRequestedScreen(Integer.parseInt(eventId), null, isUpdate);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The URL is opened with ACTION_VIEW from ctContext, which must be an Activity.
     */
    public void handlePlatformRequest(String platformRequestUrl) {
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(platformRequestUrl));
        ((Activity) ctContext).startActivity(myIntent);
    }

    /**
     * Stops the timeout timer and moves to the configured error screen, recording it in the back
     * tracker.
     */
    public void handleError() {
        try {
            vscreenPrimManager.stopTimeOutTimer();
            handleUIEvent(ScreenManager.perrorScreenId);

        } catch (Exception ex) {
        }
    }
	Screens parsedScreen;

	private SplashScreen splashUI;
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
			realmAction = new Hashtable();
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
							cvappCurrPhoneNum = telephoneManager.getLine1Number();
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

			String mergingKeysText = getMesg("mxmrg");
			if (mergingKeysText != null) {
				mergingKeys = mergingKeysText.split(",");
			}
		} catch (Exception e) {
		}
	}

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
		boolean checked = false;

		CustomUI comp = getMatchedComponent(lsId);
		if (comp != null && comp instanceof CheckBoxListView)
			checked = ((CheckBoxListView) comp).isCurrentChecked();
		return checked;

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

	public void iscustomloading(boolean val) {
		iscustomloading = val;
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
		this.splashUI = new SplashScreen(this.ctContext, "1", text);
		ScreenManager.AddChildInAnimatorView(this.splashUI);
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
			String value) {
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
				InputStream pageflowStream;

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
					pageflowStream = ctContext.getResources().openRawResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(pageFlowName));
					parseXML.Initialize(pageflowStream);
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
			tabberScreenIds = new String[tabberGrids.size()];

			for (int i = 0; i < tabberGrids.size(); i++) {

				attributeGrid = (PGrids) tabberGrids.get(i);
				componentType = 1;
				tabberScreenIds[i] = getString(common[13]);

			}
		}
	}

	public String readfile(String fname) {
		String fileContent = "";
		try {
			InputStream fin = this.getClass()
					.getResourceAsStream("/" + fname);

			ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
			int ch = 0;
			// The file is copied one byte at a time until read returns -1. The bytes are decoded
			// with the platform default charset.
			while ((ch = fin.read()) >= 0) {
				bytesOut.write(ch);
			}
			fileContent = bytesOut.toString();
			bytesOut.close();
			bytesOut = null;
			fin.close();
			fin = null;
			return fileContent;
		} catch (Exception ex) {
		}
		// A missing resource or a read error returns the empty string, never null.
		return fileContent;
	}

	public Bitmap resizeImage(Bitmap img, float fX) {
		Matrix matrix = new Matrix();
		Bitmap scaled = null;
		try {
			// Always scales to 80%, regardless of fX
			matrix.postScale(0.8f, 0.8f);
			scaled = Bitmap.createBitmap(img, 0, 0, img.getWidth(),
					img.getHeight(), matrix, false);
		} catch (Exception ex) {
		} finally {
			matrix = null;
		}
		return scaled;
	}

	public void screenAnimationDuration(int val) {
		screenAnimationDuration = val;
	}

	// Sending acknowledge token to the server.
	public void sendAcknowledgeToken() {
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

		// A stored version that differs from the current one triggers a reinitialisation of the
		// store, and then the new version is recorded. On first run the version is only recorded.
		if (MClientUtils.getDataFromRMS("appversion") != null
				&& !MClientUtils.getDataFromRMS("appversion").equals(
						cvclientAppVersion)) {
			CreateDatabase.bDatabaseCreated = true;
			parseXML.reinitializeRMS(ctContext);
			MClientUtils.setLocalIndexData("appversion", cvclientAppVersion);
		} else if (MClientUtils.getDataFromRMS("appversion") == null) {
			MClientUtils.setLocalIndexData("appversion", cvclientAppVersion);
		}
	}

	public void setCancelableProgressPopup(boolean val) {
		isCancelable = val;
	}

	public void setCheckBoxRowHeight(int heightPercent) {
		this.checkBoxRowHeight = heightPercent;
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

	public void setListHPadding(int val) {
		listHPadding = val;
	}

	public void setListVPadding(int val) {
		listVPadding = val;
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

	public void setPersonaliseDragImage(String imageName) {
		PersMenuDragImage = imageName;
	}

	public void setResetEnabledforScreen(boolean val) {
		// This setter writes resetEnabled.
		resetEnabled = val;
	}

	public void setSessionToken(String sessionTokenId, String value) {
		MClientUtils.sessionToken = sessionTokenId;
		MClientUtils.sessionTokenValue = value;
	}

	public void setTableHPadding(int val) {
		tableHPadding = val;
	}

	public void setTableVPadding(int val) {
		tableVPadding = val;
	}
    
    static final String[] sizeAttribNames = { "n", "w", "h", "ga" };
    
    String[] pageLabels;
    
	
    LinearLayout.LayoutParams bottomLayoutParams;
    
    LinearLayout.LayoutParams barLayoutParams;
    
    LinearLayout.LayoutParams fullLayoutParams;
    
    private NavigationBar bottomBar;
    
    private TableGridView popupListUI;
    
    int cellSpacing = 3;
    
    Event currentEvent;
    
    Vector eventList;
    

    /** 
     *  Builds and displays the screen with the given id.
     * @param screenId  String indicated the screen Id .
     * @param clientData MClientDataObj containing dynamic data.
     */
    public void setupScreen(String screenId, MClientDataObj clientData)
    {
    	int screenComponentType = -1;
        try
        {
        	
        	// Tabber events stay off for the whole build and are turned on again only at the end
        	// or in the error handler.
        	disableTabberEvent = true;

        	// The screen id must be numeric; a non-numeric id throws at once and goes to the error
        	// handler.
        	ScreenManager.prequestScreenId = Integer.parseInt(screenId);
        	
        	ScreenManager.screenWithMap = false;
        	
        	ScreenManager.isWebViewScreen = false;
        	
        	ScreenManager.isScreenWithAR = false;
        	
        	// UTF-16 encoding is reset for every screen except the progress screen, which keeps
        	// the setting of the screen that opened it.
        	if(!screenId.equals(ScreenManager.pprogressScreenId+""))
        	{
        		encodingUsingUTF16 = false;
        	}

        	tmpPmclientDataObj = clientData;
        	mergeValue=-1;
        	deletePopup();
        		// The tabber grid is parsed once, on the first build after isFirstLaunch is set.
        		if(isFirstLaunch)
			{
        	     parseTabberGrid();
        	     isFirstLaunch = false;
			}
        	currentDataObj = clientData;
        	        	
            // Everything kept from the previous screen is cleared before parsing, so a failed
            // parse never shows an old bar or prompt.
            backLabels = null; backAltLabels= null; backActions = null; 
            backFlags = null; backAltFlags = null;
            bottomBar = null; popupListUI = null; 
            ((Activity)ctContext).closeOptionsMenu();
            currentScreenId = screenId;
            
            	barLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
            	fullLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
            	bottomLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
            parsedScreen = parseXML.parseScreen(screenId);
            
            // An unknown screen falls back to screen "150" with error EC01; if "150" also cannot
            // be parsed, the method returns with the tabber event still disabled.
            if (parsedScreen == null) {
            	screenId = "150";
            	MClientUtils.delAndUpdateScreen("150");
            	currentScreenId = "150";
            	vscreenPrimManager.cvscreenId = 150;
            	ScreenManager.error_Message = ECMessage("EC01",ScreenManager.EC01);
     		   	parsedScreen = parseXML.parseScreen("150");
            	if (parsedScreen == null)
            		return;
            }
            gridList = parsedScreen.getAllGrids();
            parsedScreen.getAllKeys();
            if(parsedScreen!=null)
    		{
    			screenComponentType = 0;
    			designComponents(screenComponentType, null, parsedScreen, null, null, clientData, -1);
    		}
               
            /**To display bottom bar on top*/
            if(displayBottomBarOnTop)
            {
            	int gridCount = gridList.size();	
            	for(int i=0;i<gridCount;i++)
                {
            		tmpCurrGenericGrid = false;
            		currentGrid = (PGrids) gridList.get(i);
            	
            		if (currentGrid.getProperty(gridAttrib[0]) != null && 
                			currentGrid.getProperty(gridAttrib[0]).equals("2") &&
                			checkGridCondition(currentGrid,clientData))
                	{
            			// Grids with this property set to "1" are skipped for the top bar.
            			if (currentGrid.getProperty(gridAttrib[13]) != null && 
                    			currentGrid.getProperty(gridAttrib[13]).equals("1"))
                    	{
                    		continue;
                    	}
            			TableGridLayout topBarGrid = null;
                		topBarGrid = (TableGridLayout) designComponents(1, null, null, currentGrid, null, clientData, -1);
                    	Vector gridComponents = currentGrid.getAllComponents();
                    	int componentCount = gridComponents.size();
                    	for(int j=0;j<componentCount;j++)
                        {
                    		componentsRef = (Components) gridComponents.get(j);
                    		components = componentsRef;
                    		componentType = 2;
                    		String type = getString(common[5]);
                    		if(type != null && type.equals("bb"))
                    		{
                    			bottomBar = (NavigationBar) designComponents(2, type, null, null, componentsRef, clientData, -1);
                    			topBarGrid.addAbsoluteCell(bottomBar,
       										0, 0, compParams, 0,0, null, false);
                    			vscreenPrimManager.addFixedTopGrid(topBarGrid, -1);
                    			break;
                    		}
                        }
                	}
                }
            }
           
            int gridCount = gridList.size();		
            for(int i=0;i<gridCount;i++)
            {
            	tmpCurrGenericGrid = false;
            	currentGrid = (PGrids) gridList.get(i);
            	boolean isFixedGrid = false;
            	// A fixed grid is built like a list row, with style-based positions, even when it
            	// does not repeat.
            	if (currentGrid.getProperty(gridAttrib[24]) != null && 
            			currentGrid.getProperty(gridAttrib[24]).equals("1"))
                    	{
            				isFixedGrid = true;
                    	}
            	boolean isListGrid = false;
            	int repeatCount = 1;
            	// A repeat count can come from a grid attribute or from session data named by
            	// another attribute; the session value wins when both are present, and either must
            	// parse as an integer.
            	if (currentGrid.getProperty(gridAttrib[14]) != null)
            	{
            		isListGrid = true;
            		repeatCount = Integer.parseInt(currentGrid.getProperty(gridAttrib[14]));
            	}
            	String countStr = null;
            	if (currentGrid.getProperty(gridAttrib[22]) != null)
            		countStr = (String)MClientUtils.getSessionData(currentGrid.getProperty(gridAttrib[22]));
            	else
            		countStr = null;
            	if (countStr != null)
            	{
            		repeatCount = Integer.parseInt(countStr);
            		isListGrid = true;
            	}
            	if(isListGrid) {
            		// Pages are worked out only when the grid gives a page size.
            		if(currentGrid.getProperty(gridAttrib[29]) != null)
            			CalculateNumberOfPages(repeatCount, Integer.parseInt(currentGrid.getProperty(gridAttrib[29])));
            		repeatValue = repeatCount;
            		// Cached row data is cleared so list rows are not filled from an earlier grid.
            		dataValues = null; dataFlags = null; gridLabels = null; gridLabel = null;
            	}
            	for(int r=0;r<repeatCount;r++) {
	            
	                if (checkGridCondition(currentGrid,clientData))
	                {
	                	TableGridLayout currentTableGrid = null;
	                	int dataRowIndex = -1;
	                	// dataRowIndex is the row index for list grids and -1 otherwise; it selects which
	                	// data row the components bind to.
	                	if(!isListGrid) dataRowIndex = -1;
	                	else dataRowIndex = r;
	                	
	                	if (currentGrid != null )
	                	{
	                		if(!isFixedGrid && !isListGrid)
	                		currentTableGrid = (TableGridLayout) designComponents(1, null, null, currentGrid, null, clientData, dataRowIndex);
	                		else{
	                		currentTableGrid = (TableGridLayout) designComponents(1, null, null, currentGrid, null, clientData, dataRowIndex);
	                		if(isListGrid) currentTableGrid.isListRow = true;
	                		tmpCurrGenericGrid=true;
	                		}
	                		if (currentGrid.getProperty(gridAttrib[27]) != null && 
	                				currentGrid.getProperty(gridAttrib[27]).equals("1"))
	                		{
	                			currentTableGrid.hasSelection = true;
	                			tmpCurrGenericGrid=true;
	                		}
	                	}
	                	else {
	                		currentTableGrid = null;
	                	}
	                	if(!currentTableGrid.isSelectable){
	               		 if(currentTableGrid.isCompact)
	               		 {
	               			// Popup grids are recorded by name but not laid out here, and their
	               			// cells are never added to the screen.
	               			vscreenPrimManager.addUsrPopupGridId(currentTableGrid.name);
	               		 }
	                		
	                		Vector gridComponents = currentGrid.getAllComponents();
	                		int componentCount = gridComponents.size();
	                		// cell position -> component index, -1 for an empty cell
	                		int[][] componentGrid = new int[currentTableGrid.rowCount] [currentTableGrid.columnCount];
	                		for(int ij=0;ij< currentTableGrid.rowCount;ij++)
	                			for(int k=0;k<currentTableGrid.columnCount;k++)
	                				componentGrid[ij][k]=-1;
	                		for(int j=0;j<componentCount;j++)
	                        {
	                			componentsRef = (Components) gridComponents.get(j);
	                			components = componentsRef;
	                    		componentType = 2;
	                    		int col = getInt(common[7]);
	                    		// When two components claim the same cell, the later one in the
	                    		// list wins and the earlier one is never laid out.
	                    		componentGrid[getInt(common[8])][col]= j;
	                        }
	                		AbsoluteLayout currLayout=new AbsoluteLayout(ctContext);
	                		int count=0,xPos=0,yPos=0;
	                		boolean skipMode=false;
	                		
	                		// Cells are visited row by row, so count is the 1-based cell number;
	                		// in a 2x3 grid the last cell gives count 6, and that final value is
	                		// passed on as the row size.
	                		for(int row=0;row<currentTableGrid.rowCount;row++)
	                			for(int col=0;col<currentTableGrid.columnCount;col++)
	                			{
	                				count++;
	                				View component;
	                				if(componentGrid[row][col]!=-1){
	                					componentsRef = (Components) gridComponents.get(componentGrid[row][col]);
	                					components = componentsRef;
	                					componentType = 2;
	                					String type = getString(common[5]);
	                					if(type == null){
	                						component = (View)designComponents(2, null, null, null, componentsRef, clientData, -1);
	                					}
	                					else{
	                						// the list tab of a popup grid is designed after the popup grid
	                						if(currentTableGrid.isCompact && type.equals("lt"))
	                							continue;
	                						if(!showFixedBottomGrid && currentTableGrid.styleIndex == 2 && type.equals("tb"))
	                						{
	                							component = null;
	                							// Once skipMode is set, no later cell of this grid
	                							// is added and the grid itself is never attached to
	                							// the screen.
	                							skipMode=true;
	                						}
	                						else if(type.equals("bb")) 
	                						{
	                							skipMode=true;
	                							// When the bar is shown on top, it was already built
	                							// in the earlier pass, so this row stops at the bar.
	                							if(displayBottomBarOnTop) break;
	                							bottomBar = (NavigationBar) designComponents(2, type, null, null, componentsRef, clientData, -1);
	                							component = null;
	                						}
	                						else if(!isFixedGrid && !isListGrid)
	                							component = (View)designComponents(2, type, null, null, componentsRef, clientData, -1);
	                						else
	                						{	                							
	                							// Fixed and list grids take positions from the style
	                							// first and fall back to the component's own x and y
	                							// only when the style gives 0, so a style can never
	                							// place a component at 0.
	                							int compStyleId = getInt(common[0]);
			                					String compChildId = getString(common[1]);
			                					String compChildStyleId = Styles.getChildStyleId(compStyleId+"", compChildId);
			                					xPos = Styles.getCompXpos(compStyleId+"", compChildStyleId);
			                					if(xPos==0) xPos = getInt(common[14]);
			                					yPos = Styles.getCompYpos(compStyleId+"", compChildStyleId);
			                					if(yPos==0) yPos = getInt(common[15]);
	                							component = (View)designComponents(2, type, null, null, componentsRef, clientData, dataRowIndex);
	                							if(type.equals("tb"))
	                							{
	                								// Tab components in repeated rows get ids unique per
	                								// row: row 2, cell 4 gets 2*10+4 = 24. This stays
	                								// unique only while a grid has fewer than ten cells.
	                								component.setId((r*10)+count);
	                							}
	                						}
	                					}
	                				}
	                				else
	                				{
	                					component = null;
	                				}
	                				if(skipMode==false && !currentTableGrid.isCompact)
	                				{
	                					currentTableGrid.addAbsoluteCell(component,
	                							row, col, compParams, xPos,yPos, currLayout, isFixedGrid);
	                				}
	                			}
	                		    
	                			// Where the grid goes depends on styleIndex: 0 floats (list rows
	                			// go one per repeat, or into a flipper when paging), 2 is fixed at
	                			// the bottom, 1 is fixed at the top, and 3 is not attached.
	                			if (currentTableGrid != null && !skipMode && !currentTableGrid.isCompact)
		                		{
		                			if(currentTableGrid.styleIndex == 0)
		                			{
		                				if(isListGrid)
		                				{
		                					currentTableGrid.visibleCount = repeatValue;
			                				LinearLayout rowLayout = null;
											rowLayout = currentTableGrid.createRow(dataRowIndex, count);
			                				if(isPagination) addPageInFlipper(dataRowIndex,repeatCount,rowLayout,currentTableGrid.rectHorPadding,currentTableGrid.rectVerPadding);
			                				else {
			                					// The style name must parse as an integer here, or
			                					// the whole screen build falls into the error
			                					// handler.
			                					int styleId = Integer.parseInt(currentTableGrid.currentStyleName);
			                					int currGridType = currentTableGrid.componentType;
		    			                			vscreenPrimManager.addFloatingGridView(rowLayout, currentTableGrid.isRepeating,
		    			                					currentTableGrid.hasSelection,
		    			                					currentTableGrid.autoSize, styleId, currGridType);
			                				}
		                				}
		                				else vscreenPrimManager.addFloatingGrid(currentTableGrid);
				                	}
		                			else if(currentTableGrid.styleIndex == 2)
			                		{	
		                				vscreenPrimManager.addFixedBottomGrid(currentTableGrid);
			                		}
		                			else if(currentTableGrid.styleIndex == 1)
			                		{
		                					vscreenPrimManager.addFixedTopGrid(currentTableGrid, -1);
			                		}
		                			else if(currentTableGrid.styleIndex == 3)
		                			{
		                			}
		                		}
	                	}
	                }
            	}
            }
            
            // This pass runs after every grid is laid out because it needs the finished bottom
            // bar; it looks for a popup grid named by the bar's left action and takes its list tab
            // as the prompt menu.
            for(int i=0;i<gridCount;i++)                
            {
            	currentGrid = (PGrids) gridList.get(i);
            	if (currentGrid != null && checkGridCondition(currentGrid,clientData))
                {
            		TableGridLayout currentTableGrid = null;
            		currentTableGrid = (TableGridLayout) designComponents(1, null, null, currentGrid, null, clientData, -1);
            		if(currentTableGrid.isCompact && bottomBar != null && currentTableGrid.name.equals(bottomBar.leftAction))
            		{
            			// Only the popup grid's first component is checked, and it is used only
            			// when its type is "lt".
            			componentsRef = (Components) currentGrid.getAllComponents().get(0);
                		if(componentsRef != null)
                		{
                			components = componentsRef;
                    		componentType = 2;
                    		String type = getString(common[5]);
                    		getString(common[1]);
                    		if(type != null && type.equals("lt")){
                    			popupListUI = (TableGridView) designComponents(2, type, null, null, componentsRef, clientData, -1);
                    			break;
                    		}
                		}
            		}    		
            	}
            }
            // Each back array holds up to two bottom-bar entries plus one per popup list item, so
            // three list items give a length of 5; slots left unfilled stay null or false.
            int backEntryCount = 2, index=0;
            if(popupListUI!=null)
            	if(popupListUI.itemLabels!=null)
            		backEntryCount += popupListUI.itemLabels.length;
            backLabels = new String[backEntryCount];
            backActions = new String[backEntryCount];
            backAltLabels = new String[backEntryCount];
            backFlags = new boolean[backEntryCount];
            backAltFlags = new boolean[backEntryCount];
            if(bottomBar!=null)
            {
            	// Right-aligned layouts list the right action before the left one; the paired
            	// flags and labels cross over, with the right entry taking the left call flag and
            	// the left entry taking the right call flag.
            	if(ScreenManager.isRightAlign)
            	{
            		// An action is listed only when it has a non-blank label, is not "100" and is
            		// not a user popup grid.
            		if (bottomBar.rightLabel!=null && bottomBar.rightAction!=null && !bottomBar.rightLabel.equals("") && 
            				!bottomBar.rightLabel.equals(" ") && !bottomBar.rightAction.equals("100") && 
            				vscreenPrimManager.usrPopupPos(bottomBar.rightAction)==-1)
                    {
                    	backLabels[index] = bottomBar.rightLabel;
                		backActions[index] = bottomBar.rightAction;
                		backFlags[index] = bottomBar.rightIsPopup;
                		backAltFlags[index] = bottomBar.leftIsCall;
                		backAltLabels[index] = bottomBar.extraValue;
                		index++;
                	}
                	if (bottomBar.leftLabel!=null && bottomBar.leftAction!=null && !bottomBar.leftLabel.equals("") && 
                			!bottomBar.leftLabel.equals(" ") && !bottomBar.leftAction.equals("100") && 
                			vscreenPrimManager.usrPopupPos(bottomBar.leftAction)==-1)
                	{
                		backLabels[index] = bottomBar.leftLabel;
                		backActions[index] = bottomBar.leftAction;
                		backFlags[index] = bottomBar.leftIsPopup;
                		backAltFlags[index] = bottomBar.rightIsCall;  
                		backAltLabels[index] = bottomBar.extraLabel;
                		index++;
                	} 
            	}
            	else
                {
                	if (bottomBar.leftLabel!=null && bottomBar.leftAction!=null && !bottomBar.leftLabel.equals("") && 
                			!bottomBar.leftLabel.equals(" ") && !bottomBar.leftAction.equals("100") && 
                			vscreenPrimManager.usrPopupPos(bottomBar.leftAction)==-1)
                	{
                		backLabels[index] = bottomBar.leftLabel;
                		backActions[index] = bottomBar.leftAction;
                		backFlags[index] = bottomBar.leftIsPopup;
                		backAltFlags[index] = bottomBar.rightIsCall;  
                		backAltLabels[index] = bottomBar.extraLabel;
                		index++;
                	}                	
                	if (bottomBar.rightLabel!=null && bottomBar.rightAction!=null && !bottomBar.rightLabel.equals("") && 
                			!bottomBar.rightLabel.equals(" ") && !bottomBar.rightAction.equals("100") && 
                			vscreenPrimManager.usrPopupPos(bottomBar.rightAction)==-1)
                    {
                    	backLabels[index] = bottomBar.rightLabel;
                		backActions[index] = bottomBar.rightAction;
                		backFlags[index] = bottomBar.rightIsPopup;
                		backAltFlags[index] = bottomBar.leftIsCall;
                		backAltLabels[index] = bottomBar.extraValue;
                		index++;
                	}
                }
            	if(popupListUI!=null)
            		if(popupListUI.itemLabels!=null)
            			for(int a=0;a<popupListUI.itemLabels.length;a++,index++)
            			{
            				// Only the text after the first ":" in an item is shown, so "5:Save"
            				// gives "Save"; an item with no colon is used whole.
            				int colonPos = popupListUI.itemLabels[a].indexOf(":");
            				if(colonPos != -1)
            					backLabels[index] = popupListUI.itemLabels[a].substring(colonPos+1);
            				else
            		    		backLabels[index] = popupListUI.itemLabels[a];
    	    				if(popupListUI.itemAccessories!=null)
    	    	    			backActions[index] = popupListUI.itemAccessories[a];
    	    	    		if(popupListUI.itemChecked!=null)
    	    	    			backFlags[index] = popupListUI.itemChecked[a];
    	    	    		if(popupListUI.itemFlags!=null)
    	    	    			backAltFlags[index] = popupListUI.itemFlags[a];
    	    	    		if(popupListUI.imageNames!=null)
    	    	    			backAltLabels[index] = popupListUI.imageNames[a];
            			}
            }
            // The bar and prompt are cleared once their values are copied into the back arrays, so
            // nothing later reads them.
            bottomBar = null; popupListUI = null;
            TableGridLayout tabberGrid;
            tabberGrid = designTabber(clientData);
            
            // The tab grid is added only in portrait; a square screen counts as landscape.
            boolean isPortraitView =   ScreenManager.screenWidth < ScreenManager.screenHeight;
            
            if(isPortraitView && tabberGrid!=null)
            {
            	if (ScreenManagerAppInterface.isCustomtabberGridMenu)
            		vscreenPrimManager.addFixedTopGrid(tabberGrid, 1);
                else
                	vscreenPrimManager.addFixedBottomGrid(tabberGrid);
            }
            // All grids must be queued before this call, since anything added afterwards is not
            // part of this screen's layout.
            vscreenPrimManager.addGridsToScrLayout();
           
           	try
        	{
           		eventList = parsedScreen.getAllEvents();
	            if(eventList!=null && eventList.size() > 0)
	            {
	        		for(int i=0;i<eventList.size();i++)
	            	{
	            		// Each event's "src" and "dst" attributes are split into arrays; src needs
	            		// three fields and dest four, and any failure here is swallowed so the
	            		// screen still finishes loading.
	            		currentEvent = (Event) eventList.get(i);
	            		String srcAttr = currentEvent.getAttribute("src");
	            		String dstAttr = currentEvent.getAttribute("dst");
	            		
	            		String src[] =  MClientUtils.parseStringToArray(srcAttr);
	            		
	            		String dest[] =  MClientUtils.parseStringToArray(dstAttr);
	            		
	            		// A source whose second field starts with "-2" is registered with "-1" as
	            		// its third field, whatever the event declared there.
	            		if(src[1].startsWith("-2")) src[2] = "-1";
	            		// The same "-2" rule applies to the destination, so both ends of such an
	            		// event use "-1" as their third field.
	            		if(dest[1].startsWith("-2")) dest[2] = "-1";
	            		vscreenPrimManager.eventListener.registerEvent(src[0],src[1],src[2],
	            					dest[0],dest[1],dest[2], dest[3]);
	            	}
	            
	            }
        	}catch(Exception e){}
           
	            // Turning the tabber event back on and closing dialogs happen only after the
	            // screen is fully built, so input is not handled against a half-built screen.
	            if(disableTabberEvent)
	            	disableTabberEvent = false;
	            
	            handleHideWaitBox();
	            TabBarView.loaded=false;         	       
           }catch(Exception e) {
    	
        	// Screen "150" is the error screen, so a failure while building it does not call
        	// handleError again, which would otherwise loop.
        	if(!screenId.equals("150"))
        	{
	        	handleError();
        	}
        	isComClicked=false;
            TabBarView.loaded=false;
        	disableTabberEvent = false;
            }
       
    }      
	
	public void setupScreendone(int screenId, MClientDataObj clientData, boolean isDone)
	{
	}
	
	public void showBottombarOnTop( boolean isEnabled )
	{
		showBottombarOnTop=isEnabled;
	}
	
	public void showFixedBottomGrid( boolean isEnabled )
	{
		showFixedBottomGrid=isEnabled;
	}
	
	public String[] splitString( String value, String key )
	{
		// Returns null when value is null or when key is not a valid regular expression.
		String finalValue[] = null;
		if(value != null)
		{
			try
			{
			finalValue = value.split(key);
			} catch(Exception e)
			{}
		}
		return finalValue;
	}
	
	/**
	 * Creates the tracker on first use, then asks for network-based updates.
	 */
	public void startGPRSLocation()
	{
		if(gpsLocator == null)
    		gpsLocator = new LocationTracker(ctContext);
		gpsLocator.requestNetworkUpdates();
		
	}
	
	/**
	 * Only creates the tracker; no updates are requested.
	 */
	public void startGPSGPRSLocation()
	{
		if(gpsLocator == null)
    		gpsLocator = new LocationTracker(ctContext);
	}
	/**
	 * Creates the tracker on first use, then asks for GPS updates.
	 */
	public void startGPSLocation()
	{
		if(gpsLocator == null)
    		gpsLocator = new LocationTracker(ctContext);	
		gpsLocator.requestGpsUpdates();
		
	}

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
	int mode = 3;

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
	public int[] utilityInt(String[] texts) {
		int[] values = null;
		if (texts != null) {
			values = new int[texts.length];
			try {
				for (int i = 0; i < texts.length; i++)
					if (texts[i] != null && !texts[i].equals("") && !texts[i].equals(" "))
						values[i] = Integer.parseInt(texts[i]);
					else
						values[i] = -11111;
			} catch (Exception e) {}
		}
		return values;
	}

	/**
	 * Only the exact string "1" gives true. Everything else, including null and blank, stays
	 * false. A null input gives null, not an empty array.
	 */
	public boolean[] utilityBoolean(String[] texts) {
		boolean[] values = null;
		if (texts != null) {
			values = new boolean[texts.length];
			try {
				for (int i = 0; i < texts.length; i++)
					if (texts[i] != null && !texts[i].equals("") && !texts[i].equals(" ")) {
						if (texts[i].equals("1"))
							values[i] = true;
					}
			} catch (Exception e) {
			}
		}
		return values;
	}

	/**
	 * Same as utilityInt but blanks become -111. A value outside -128..127 or a non-number stops
	 * the loop, leaving later slots 0.
	 */
	public byte[] utilityByte(String[] texts) {
		byte[] values = null;
		if (texts != null) {
			values = new byte[texts.length];
			try {
				for (int i = 0; i < texts.length; i++)
					if (texts[i] != null && !texts[i].equals("") && !texts[i].equals(" "))
						values[i] = Byte.parseByte(texts[i]);
					else
						values[i] = -111;
			} catch (Exception e) {}
		}
		return values;
	}

	public void updateDisplayUISession(int screenId, MClientDataObj dataObj, boolean isUpdate) {}

	public void updateGridData(MClientDataObj dataObj) {
		try {
			/*
			 * gtd="1" means gdp attribute available in which it contains
			 * comma separated data offset positions in the data object for
			 * gga, ggcr and ggrh; gtd="2" means gdk attribute available in
			 * which it contains keys for gga, ggcr and ggrh. Anything still
			 * missing is taken from the gga, ggcr, ggrh and ggrn attributes.
			 */

			int dataMode = getInt("gtd");
			// The fields keep any value already set, and whatever gtd left null is filled from the
			// gga, ggcr, ggrh and ggrn attributes below. A gtd other than 1 or 2 uses only those
			// attributes.
			if (dataMode == 1) {
				String[] offsetTexts = MClientUtils.parseStringToArray(getString("gdp"));
				int[] offsets = utilityInt(offsetTexts);
				if (dataObj != null && dataObj.cvmclientDataSegObj != null && offsets != null) {

					// Offsets in gdp index cvmclientDataSegObj: position 0 gives dataValues, 1
					// gives dataFlags, 2 gives gridLabels. -11111 marks a blank entry and is
					// skipped, and an offset at or past the array length is skipped too.
					if (offsets.length > 0 && dataObj.cvmclientDataSegObj.length > offsets[0]
					                                                                        && offsets[0] != -11111) {
						dataValues = dataObj.cvmclientDataSegObj[offsets[0]].values;
					}
					if (offsets.length > 1 && offsets[1] != -11111
							&& dataObj.cvmclientDataSegObj.length > offsets[1]) {
						dataFlags = utilityBoolean(dataObj.cvmclientDataSegObj[offsets[1]].values);

					}
					if (offsets.length > 2 && dataObj.cvmclientDataSegObj.length > offsets[2]
					                                                                        && offsets[2] != -11111) {
						gridLabels = dataObj.cvmclientDataSegObj[offsets[2]].values;
					}
				}
			} else if (dataMode == 2) {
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
	public boolean validateFullRegistration(){
		return true;
	}

	//this method is used to check semi registration logic
	public boolean validateSemiRegistration(){
		return false;
	}


	public void useOldAttProperties(boolean isUseOld) {
		useOldAttProperties = isUseOld;
	}

	public void timeLimit(int timeToRefresh) {
		ScreenManager.timeLimit = timeToRefresh;
	}

	public void timeOutScreenId(int screenId) {
		timeOutTimeScreenId = screenId;
	}
	
	/**
	 * Every GPS tuning value is put back to the same default as its field initializer. A change to
	 * a default must be made in both places.
	 */
	public void stopGPSLocator(boolean saveFlag){
		try {

			if(isResetEnabled()){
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
