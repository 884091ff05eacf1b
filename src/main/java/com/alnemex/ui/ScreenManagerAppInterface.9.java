package com.alnemex.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import com.alnemex.layout.ARLayout;
import com.alnemex.parser.Components;
import com.alnemex.parser.PGrids;
import com.alnemex.parser.Screens;
import com.alnemex.util.CryptoUtils;
import com.alnemex.util.ImageManager;
import com.alnemex.util.MClientDataObj;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.MobEISURLList;

public class ScreenManagerAppInterface {

    public static ScreenManager vscreenPrimManager;

    public static String                   cvclientAppVersion;
    public static String                   cvMerchantID;
    public static String                   cvSecMerchantID;
    public static boolean                  simpleURL;
    public static boolean                  isCancelable           = false;
    public static String                   defaultThemeId         = "1";
    public static int                      progressBarSize        = 30;
    public static boolean                  isFramePop             = false;

    public static int                      ChildStyleID           = 0;
    public static final String[]           common                 = new String[] { "sti", "ci", "psi", "w", "h", "ty", "n",
            "hp", "vp", "cnt", "sv", "sh", "gi", "sid", "x", "y" };
    public static final String[]           customComponentAttribute = new String[] { "asc" };
    public static boolean                  isComClicked           = false;
    public static boolean                  isFrameForeGround      = false;
    public LinearLayout.LayoutParams compParams;
    public static String            POPUP_SCREENID         = null;

    MClientDataObj currentDataObj;
    Screens screens;
    PGrids grid;
    Components components;
    int componentType;
    Object currentComponent;

    private String[] backLabels;
    private String[] backActions;
    private String[] backAltLabels;

    public Menu mainMenu;
  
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
                    menu.add(0, i, 0, backLabels[i]);
                } else {
                    menu.add(0, i, 0, backLabels[i]).setIcon(menuImg);
                }
            }
            isMenu = true;
        }
        return isMenu;
    }

    ProgressDialog progressDialog = null;
    Dialog         dialog         = null;

    public LocationTracker gpsLocator;
    private WebBrowserView fieldUI;
    private SegmentControl choiceUI;
    private SliderUI frameView;
    public MapComponent    mapUI;
    public ARLayout         arLayout;
    private NavigationBar bottomButton;
    public void cutomLoadingPopup() {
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
        
        LinearLayout lay = new LinearLayout(ctContext);
        lay.setOrientation(LinearLayout.VERTICAL);

        // ----- Layout for the Loading Layout------
        LinearLayout.LayoutParams popuplayoutParam = new LinearLayout.LayoutParams(drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // -----------------------------------------

        LinearLayout.LayoutParams layoutparamFPHead= new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparamFPHead.topMargin = drawable.getMinimumHeight() / (drawable.getMinimumHeight() * 5 / 100);
        lay.addView(text,layoutparamFPHead);

        LinearLayout.LayoutParams layoutparamFP = new LinearLayout.LayoutParams(progressBarSize, progressBarSize);
        layoutparamFP.gravity = Gravity.CENTER;
        lay.addView(progressBar, layoutparamFP);

        dialog.getWindow().setBackgroundDrawable(drawable);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        dialog.setContentView(lay, popuplayoutParam);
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
    
    public  Context ctContext; 
    String childStyleId;
    public void cvserverURL(String cvserverURL) {
        MobEISURLList.cvserverURL = cvserverURL;
    }

    public void defaultThemeId(String str) {
        defaultThemeId = str;
    }

   public ComboBoxUI callerCombo;
    LinearLayout comboLayout;
   public void createFrameLayoutCombo(String pcomboAction, ComboBoxUI combo) {
        POPUP_SCREENID = pcomboAction;
        callerCombo = combo;
        LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
        int temp = vscreenPrimManager.cvscreenId;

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

                    scrollComboLayout.addView(combolayoutFrame, lay);
                    ScreenManagerAppInterface.isFramePop = true;
                    vscreenPrimManager.addFrameLayout(scrollComboLayout);
                }
            } catch (Exception e) {
                if (comboLayout != null) {
                    comboLayout.removeAllViews();
                    comboLayout = null;
                }
            }
            vscreenPrimManager.cvscreenId = temp;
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
        if (ScreenManager.cvPopUpCompoentHash != null) {
            ScreenManager.cvPopUpCompoentHash.clear();
        }
        ScreenManagerAppInterface.isComClicked = false;
    }

    
    public PopupView    popupUI;
    
    int                 cellPaddingLeft        = 3;
    int                 columnCount            = 3;

    int                 attemptCount           = 3;
    int                 cellPaddingBottom      = 3;

    final int           ROW_FIRST;

    final int           ROW_SECOND;

    private final View         backgroundView;

    PGrids currentGrid;
    public String des3EncryptAsByte2(byte[] plainKey, byte[] plainText,String seed) {
        String temp = null;
        CryptoUtils utils = new CryptoUtils();
        
        try {
            temp = utils.des3EncryptAsByte2(MClientUtils.HexStringToByteArray(seed), plainText);
            
        } catch (Exception exception) {
        }
        return temp;
    }

    private boolean backgroundRequest;
    private int bgProgressScreenId;
    private String[] bgRequestSessionKeys;
    private String[] bgRequestDataKeys;
    private String currentUrl;

    public Object designComponents(int componentType, String screenId, Screens screenNode, PGrids gridNode, Components componentNode, MClientDataObj clientData, int index) {
        this.componentType = componentType;
        screens = screenNode;
        grid = gridNode;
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
            grid = currentGrid;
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
                buildScreen(styleId);
            } else if (componentType == 1) {
                buildGrid(styleId, index, clientData);
            } else if (componentType != 8 && componentType != -10) {
                if (componentType == 6) {
                    designType6Component(clientData, index, null, childId, compWidth, styleId, parentId);
                } else if (componentType == 5) {
                    designType5Component(clientData, compWidth, compHeight, childId, styleId);
                } else if (componentType == 4) {
                    designType4Component(currentDataObj, compWidth, compHeight, styleId, childId, index, ChildStyleID);
                } else if (componentType == 3) {
                    designType3Component(clientData, compWidth, compHeight, childId, styleId, parentId);
                } else if (componentType == 2) {
                    designType2Component(clientData, compWidth, compHeight, childId, styleId, parentId);
                } else if (componentType == 13) {
                    designType13Component(clientData, compWidth, compHeight, childId, styleId, parentId);
                } else if (componentType == 7) {
                    designType7Component(clientData, index, compWidth, compHeight, childId, styleId, parentId);
                } else if (componentType == 11) {
                    designType11Component(clientData, styleId, childId, compWidth, compHeight);
                } else if (componentType != 26) {
                    if (componentType == 10) {
                        designType10Component(childId, compWidth, compHeight);
                    } else if (componentType == 14) {
                        compParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        designType14Component(clientData, compWidth, compHeight, childId, styleId);
                        currentComponent = frameView;
                        frameView = null;
                    } else if (componentType == 16) {
                        designType16Component(clientData, compWidth, compHeight, childId, styleId);
                    } else if (componentType != 21) {
                        if (componentType == 9) {
                            designType9Component(clientData, null, childId, compWidth, compHeight, styleId, parentId);
                        } else if (componentType == 22) {
                            designType22Component();
                        } else if (componentType == 27) {
                            designType27Component(clientData, compWidth, compHeight, childId, styleId);
                            currentComponent = choiceUI;
                            choiceUI = null;
                            compParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        } else if (componentType == 28) {
                            createARLayout(clientData, styleId, childId, parentId);
                            currentComponent = arLayout;
                            compParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        } else if (componentType == 18) {
                            createMapComponent(clientData, styleId, childId);
                            currentComponent = mapUI;
                            compParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        } else if (componentType == 25) {
                            designType25Component(clientData, compWidth, compHeight, styleId, childId);
                            fieldUI.setGravity(Gravity.CENTER_HORIZONTAL);
                            currentComponent = fieldUI;
                            compParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            compParams.width = ScreenManager.screenWidth;
                            compParams.gravity = Gravity.CENTER_HORIZONTAL;
                            fieldUI = null;
                        } else if (componentType == 23) {
                            ScreenManager.isFloatingComponent = true;
                            ScreenManager.isFloatingComponent = getBoolean(customComponentAttribute[0]);
                            currentComponent = designCustomComponent(clientData, compWidth, compHeight, styleId, childId, componentNode);
                        }
                    }
                }
            } else {
                designType8Component(clientData, compWidth, compHeight, styleId, parentId, childId, index);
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
            ScreenManager.usePevSessID = getBoolean(screenAttrib[27]);
            ScreenManager.encyptionMode = getByte(screenAttrib[28]);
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
                    gpsLocator.enabled = true;
                }
                if (getBoolean(screenAttrib[33])) {
                    currentUrl = getString(screenAttrib[34]);
                    if (currentUrl != null) {
                        requestLocationUrl();
                    }
                } else {
                    resetLocation();
                    currentUrl = getString(screenAttrib[34]);
                    if (currentUrl != null) {
                        sendLocationRequest(null, currentUrl);
                    }
                }
            } else {
                stopGPSLocator(false);
                currentUrl = getString(screenAttrib[34]);
                if (currentUrl != null) {
                    sendLocationRequest(null, currentUrl);
                }
                resetLocation();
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
}
