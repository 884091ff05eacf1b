package com.alnemex.ui;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.alnemex.parser.Components;
import com.alnemex.parser.PGrids;
import com.alnemex.parser.ParsingXML;
import com.alnemex.parser.Screens;
import com.alnemex.util.BaseCommInterface;
import com.alnemex.util.ClientHelper;
import com.alnemex.util.MClientDataObj;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.StringVector;
import java.util.HashMap;
import java.util.Vector;

public class ScreenManagerAppInterface {

    public static String RightAllignLanguagePrefix="Arabic";
    public static String POPUP_SCREENID = null;
    private static int itemsPerPage = 0;

    /** The vscreen prim manager. */
    public static ScreenManager vscreenPrimManager;
    public static boolean clientWithMap = false;

    public static int currentAnimation = 0;

    PGrids currentGrid;
    PGrids currentGrid2;
    Components componentsRef;
    Components components;

    boolean frameCreated;

    int componentType;

    /** The show validation. */
    public static boolean showValidation = false;

    /** The val popup mesg. */
    public static String valPopupMesg = null;

    /** The show popup screen. */
    public static boolean showPopupScreen = false;

    /** The popup screen id. */
    public static String popupScreenId;

    int menuSize;

    static final String[] gridAttribKeys= {
        "n", "mo", "dp", "al", "ad", "ga"
    };

    static final String[] altKeys= {
        "n", "dp", "ms", "is", "cm", "ess", "mse", "td", "sd", "vm", "cp", "rb", "st", "dk", "aid", "rl", "sst", "un", "cs", "ga"
    };

    public ViewGroup vg;

    public static final String[] common= {
        "sti", "ci", "psi", "w", "h", "ty", "n", "hp", "vp", "cnt", "sv", "sh", "gi", "sid", "x", "y"
    };
    public static boolean isInternational=false;

    public static boolean isScreenContainsTextinput=false;

    public static ParsingXML parseXML= null;

    public static boolean isStillinLoadingScreen = true;

    private boolean backgroundRequest;

    private String[] bgRequestSessionKeys;

    private String[] bgRequestDataKeys;

    public static boolean isHybridInternational=false;
    public int prevPuiAction = -1;

    /*repaeter code*/
    public  static PageFlipper repeatorFlipper=null;
    public  static int iInboxPopupScreenId = 99999;
    public LinearLayout.LayoutParams compParams;
    EditFieldHolder barUI;

    public static int GPS_ERROR_SCREENID = -1;

    public static View keypadView = null;
    public static boolean tmpCurrGenericGrid = false;

    String[] keyArray;
    private TableGridLayout frameGrid;
    private UiHelper uiHelper;
    public PopupView popupUI;
    int primaryCount = 3;
    int secondaryCount = 3;
    final int fixedLimit;
    public LinearLayout[] repeatorPage;
    private int listRowHeight;
    Handler uiHandler;
    final int fixedOffset;
    public Context ctContext;

    public boolean cvisProgressBarActive;
    public String app_name;
    public String appversion;
    public String groupid;
    public String apikey;
    public String bin_dat;
	public HashMap syncData;
	public boolean isTileReq;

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

    public void SetRightAllignLanguagePrefix(String prefix) {

        RightAllignLanguagePrefix = prefix;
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
            boolean isM30 = false;

            if (barUI != null) {
                barUI.dispose();
                barUI = null;
            }

            // For the inbox popup screen, each marker "...BCTK" is set to "1" the first time its
            // matching data is present. This lets the popup be raised once, and not on every
            // visit. If reading a marker fails, it is set and the popup is still requested.
            if ((action == iInboxPopupScreenId)) {
                showValidation = false;

                try {
                    String value = ((String) MClientUtils.getSessionData("M51BCTK"));
                    if (value == null) {
                        isM30 = true;
                        if ((String) MClientUtils.getSessionData("M51BC") != null) {
                            MClientUtils.setSessionData("M51BCTK", "1");
                        }
                    }
                } catch (Exception e) {
                    isM30 = true;
                    MClientUtils.setSessionData("M51BCTK", "1");
                }

                try {
                    String value = ((String) MClientUtils.getSessionData("M30BCTK"));
                    if (value == null && (String) MClientUtils.getSessionData("M30BC") != null) {
                        isM30 = true;
                        if ((String) MClientUtils.getSessionData("M30BC") != null) {
                            MClientUtils.setSessionData("M30BCTK", "1");

                        }
                    }
                } catch (Exception e) {
                    MClientUtils.setSessionData("M30BCTK", "1");
                    isM30 = true;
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
            updateDisplyaUISession(action, pinput, iSSTReq);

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
            if (isM30 && valPopupMesg != null) {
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
            if (showValidation == true && isM30 == false && valPopupMesg != null) {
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
                sendAcknowladgeToken();
                ScreenManager.sendAcknowledgeToken=false;
            }
            // Background updates begin 250 ms after the screen is shown.
            uiHandler.postDelayed(new BackgroundUpdateTask(this), 250);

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
                        Object tmp = MClientUtils
                                .getSessionData(bgRequestSessionKeys[i]);
                        if (tmp == null) {
                            isbgRequestReq = true;
                        }
                    } else if (bgRequestSessionKeys[i].startsWith("R")) {
                        Object tmp = MClientUtils
                                .getDataFromRMS(bgRequestSessionKeys[i]
                                        .substring(1));
                        if (tmp == null) {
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
                    isProgessScreenPopup = true;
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

    /** The is progess screen popup. */
    public static boolean isProgessScreenPopup = true;

    Vector gridList;

    private boolean bgProgressShown = false;

    private int bgProgressScreenId;

    /**
     * Creates the frame layout.
     *
     * @param screenID
     * the screen id
     */
    public void createFrameLayout(String screenID) {

        boolean navbav=false;
        POPUP_SCREENID=screenID;
        Screens currentScreen;
        menuSize = vscreenPrimManager.cvscreenId;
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
                        currentGrid2 = currentGrid;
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
                            int i1 = getInt(common[7]);
                            int j1 = getInt(common[8]);
                            compGrid[j1][i1] = ii;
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
                                if (!componentType2.equals("bb")
                                        && !componentType2.equals("lt")
                                        && !componentType2.equals("im")) {
                                    View v = (View) designComponents(2,
                                            componentType2, null, null,
                                            componentsRef, null, -1);
                                    frameGrid.addAbsoluteCell(v, row, col,
                                            compParams,0,0,null,false);

                                }

                                // A navigation bar makes this grid a fixed top grid. The break
                                // ends only the current row, so later rows are still laid out.
                                if (componentType2.equals("bb")) {
                                    navbav=true;
                                    NavigationBar navVar = (NavigationBar) designComponents(
                                            2, componentType2, null, null,
                                            componentsRef, null, -1);
                                    frameGrid.addAbsoluteCell(navVar, row,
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

                    frameLayout.addView(frameGrid);
                    frameContainer.addView(frameLayout);
                }
            }

            if(frameContainer!=null)
            {
                // When no shown grid had a navigation bar, one is built from the inline screen
                // definition and added as a fixed top grid. This keeps a bar on every popup frame.
                if(!navbav)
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

                        NavigationBar navVar = (NavigationBar) designComponents( 2, "bb", null, null, componentsRef, null, -1);

                        frameGrid.addAbsoluteCell(navVar, 0, 0, compParams,0,0,null,false);
                        vscreenPrimManager.addFixedTopGrid(frameGrid);
                }
                }

                    FrameLayout f = new FrameLayout(ctContext);
                    f.addView(frameContainer);
                    // isFramePop stays true only while the frame is handed to the manager, and it
                    // is cleared afterwards.
                    isFramePop = true;
                    vscreenPrimManager.addFrameLayout(f);
            }

        } catch (java.lang.Exception e) {
        }
        vscreenPrimManager.cvscreenId = menuSize;
        isFramePop = false;
        frameCreated = true;
    }

    /** The is frame pop. */
    public static boolean isFramePop = false;

    /**
     * Check grid condition.
     *
     * @param currentGrid2
     * the current grid2
     * @param ref
     * the ref
     * @return true, if the grid's condition holds
     */
    public boolean checkGridCondition(PGrids currentGrid2, MClientDataObj ref) {
        // Decides whether a grid is shown. With no "ckv" or no "cdty" property, the grid is always
        // shown. Any exception gives false, which hides the grid. An example is "cdv" listing more
        // values than "ckv" has keys.
        try {
            boolean status = true;
            if (currentGrid2.getProperty("ckv") != null) {
                String conditionType = currentGrid2.getProperty("cdty");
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
                                .parseStringToArray(currentGrid2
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
                        String keys[] = MClientUtils.parseStringToArray(currentGrid2
                                .getProperty("ckv"));
                        ckv = new String[keys.length];

                        for (int i = 0; i < keys.length; i++) {

                            String storedVal = getStoredValue(keys,i,0);
                            ckv[i] = storedVal;

                        }

                    }

                    if (currentGrid2.getProperty("cdv") != null) {
                        boolean finalflag = false;
                        String refCompvalue[] = MClientUtils.parseStringToArray(currentGrid2
                                .getProperty("cdv"));
                        String[] logicalOp = null;
                        if (currentGrid2.getProperty("cop") != null) {
                            logicalOp = MClientUtils.parseStringToArray(currentGrid2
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
                            for (int j1 = 1; j1 < checkROpArr.length; j1++) {
                                if (j1 == 1) {
                                    if (logicalOp[j1 - 1].equals("1")) {
                                        if (checkROpArr[j1 - 1]
                                                && checkROpArr[j1] == true) {

                                            finalflag = true;
                                        } else
                                            finalflag = false;
                                    } else {

                                        if (checkROpArr[j1 - 1] == false
                                                && checkROpArr[j1] == false) {
                                            finalflag = false;

                                        } else
                                            finalflag = true;

                                    }
                                }

                                else {

                                    if (logicalOp[j1 - 1].equals("1")) {

                                        if (finalflag && checkROpArr[j1]) {
                                            finalflag = true;

                                        } else
                                            finalflag = false;
                                    } else {

                                        if (finalflag == false
                                                && checkROpArr[j1] == false) {
                                            finalflag = false;

                                        } else
                                            finalflag = true;

                                    }

                                }
                            }

                            status = finalflag;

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

	public void clientWithMap(boolean TF) {
		clientWithMap = TF;
	}

    /**
     * Lays out repeater items page by page in repeatorFlipper. Call it once per item with ii
     * running from 0 to total - 1 in order. listRowHeight serves as the index of the page being
     * filled and moves forward once a page is closed. With itemsPerPage 4 and total 10, pages
     * start at ii 0, 4 and 8 and hold 4, 4 and 2 items.
     */
    public void addPageInFlipper(int ii, int total, LinearLayout uiField, int horizontalPadding, int verticalPadding) {

        // The first item of each page opens a new vertical page. Its no-op click listener is set
        // on the page container itself.
        if (ii % itemsPerPage == 0) {
            repeatorPage[listRowHeight] = new LinearLayout(ctContext);
            LinearLayout.LayoutParams compParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            repeatorPage[listRowHeight].setLayoutParams(compParams);
            repeatorPage[listRowHeight].setOrientation(LinearLayout.VERTICAL);
            repeatorPage[listRowHeight].setOnClickListener(new NoOpClickListener(this));

        }

        repeatorPage[listRowHeight].addView(uiField);

        // A separator line follows every item except the last slot of the current page and the
        // last item overall. On page 0 with itemsPerPage 4, lines follow items 0, 1 and 2 only.
        if (ii < itemsPerPage * (listRowHeight + 1) - 1 && ii != total - 1) {
            repeatorPage[listRowHeight].addView(vscreenPrimManager.GetLine());
        }

        // The page is closed when its last slot is filled or the items run out. It is wrapped in a
        // padded container inside its own ScrollView, so each flipper page scrolls on its own.
        if (ii % itemsPerPage == itemsPerPage - 1 || ii == total - 1) {


            LinearLayout fieldContainer = new LinearLayout(ctContext);
            LinearLayout.LayoutParams sparams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            fieldContainer.setLayoutParams(sparams);
            fieldContainer.setOrientation(LinearLayout.VERTICAL);
            fieldContainer.setPadding(horizontalPadding,
                    verticalPadding, horizontalPadding,
                    verticalPadding);

            fieldContainer.addView(repeatorPage[listRowHeight]);

            ScrollView innersv = new ScrollView(ctContext);
            innersv.addView(fieldContainer);

            repeatorFlipper.addView(innersv);

            // Moves to the next page index only after the current page has been handed to the
            // flipper.
            listRowHeight++;

        }

        // The flipper is attached to the screen once, after the final item, so all pages are in
        // place by then.
        if (ii == total - 1) {
            vscreenPrimManager.addFlipper(repeatorFlipper);
        }
    }
}
