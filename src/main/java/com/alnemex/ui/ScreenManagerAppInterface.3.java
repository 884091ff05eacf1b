package com.alnemex.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import com.alnemex.util.ClientHelper;
import com.alnemex.util.ImageManager;
import com.alnemex.util.MClientDataObj;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.StringVector;

public class ScreenManagerAppInterface {
    //Style IDs
    public static String defaultThemeId = "1"; // The default theme id would be 1.
    //Child Style Id
    public static int ChildStyleID = 0;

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
    public static boolean isInternational = false;
    public static boolean isHybridInternational = false;
    public static String intSuffix = "en";

    Object currentComponent;
    private TextComponent textComponent;
    private CalendarInputView dateComponent;
    private ScreenData bottomBar2;
    private ListComponent inputUI;
    public LinearLayout.LayoutParams compParams;
    int cellPaddingLeft = 3;
    int columnCount = 3;
    final int ROW_FOURTH;
    final int ROW_EIGHTEENTH;
    public Context ctContext;

    private void createTextComponent(MClientDataObj clientDataObj, int idx, int size, int parentWidth, String pageName) {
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
            int gap = getInt(textComponentKeys[11]);
            String styleName = getString(textComponentKeys[17]);
            String promptText = getString(textComponentKeys[31]);
            int dataPos = getInt(textComponentKeys[4]);
            // Any exception while gathering values, such as a bad index or a failed cast, is
            // swallowed, so textComponent keeps its previous value instead of a new one.
            textComponent = new TextComponent(ctContext, answers, list, valueList, cs, label, mice, visible, labelAlign,
                    drm, constraints, rsmFlag, viewQuestion, inputTypes, cascadeValues, promptFlags, tlit, promptText,
                    dataPos, idx, size, trunContent, optionFlag, gap, styleName, parentWidth, pageName, ids, icons,
                    ChildStyleID);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the image component from server data (mode 1), session data (mode 2) or static
     * attributes, then sets currentComponent and compParams for the caller.
     */
    private void createImageComponent(MClientDataObj clientDataObj, int rowIdx, int parentWidth, int width,
            String pageName, int screeninit, int options) {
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
                        String switch1Id = elemParts[4];
                        if (rowIdx >= 0) {
                            clsType = ((String[]) MClientUtils.getSessionData(switch1Id))[rowIdx];
                        } else {
                            clsType = (String) MClientUtils.getSessionData(switch1Id);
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
            // Row images get the row index appended to the page name, e.g. page "home" row 2 gives
            // key "home2", so each row keeps its own image data.
            String ImgDataKey = pageName;
            if (rowIdx >= 0) {
                ImgDataKey = pageName + rowIdx;
            }
            if (!iapFlag)
                iapFlag = getBoolean(imageKeys[19]);

            bottomBar2 = new ScreenData(ctContext, imageFile, dmyId, iData, imageBmp, dcs, imageAlt, visibleImage,
                    imageAfterText, imageVisible, theme, clsType, screeninit, ImgDataKey, iName, ChildStyleID,
                    parentWidth, width, txtAftImg, iapFlag);
            bottomBar2.alignment = getByte(imageKeys[13]);
            // When the screen is forced to right alignment, a default alignment of 0 becomes 1;
            // any explicit non-zero alignment is kept.
            if (ScreenManager.blnForcedScrAlignRight && bottomBar2.alignment == 0)
                bottomBar2.alignment = 1;
            // A partial-width parent gets wrap-content width, or fill width when centered; a
            // full-width parent, or a file starting with "C_H", always spans the whole screen
            // width.
            if (parentWidth != 100 && (imageFile == null || !imageFile.startsWith("C_H"))) {
                if (bottomBar2.centered) {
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
            currentComponent = bottomBar2;
            bottomBar2 = null;
        } catch (Exception e) {
        }
    }

    /**
     * Builds the list component; unlike the other builders it has no outer try, so a bad data
     * index or a non-string session value propagates to the caller.
     */
    private void createListComponent(MClientDataObj clientDataObj, int rowIdx, int size, String pageName, int parentWidth) {
        String[] list = null;
        int dataMode = getInt(listKeys[1]);
        String answer;
        if (dataMode == 1) {
            int dIndex = getInt(listKeys[2]);
            // Only the upper bound of dIndex is checked, and element 0 of its values is used as
            // the answer.
            answer = clientDataObj != null && clientDataObj.cvmclientDataSegObj != null
                    && clientDataObj.cvmclientDataSegObj.length > dIndex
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
        if (inputUI == null || addi != null && !addi.equals(ListComponent.previousKey)) {
            inputUI = new ListComponent(ctContext, answer, addi, prompt, rowIdx, list, valuelst, tierone,
                    parentWidth, pageName, ChildStyleID);
            ListComponent.previousKey = addi;
        }
        inputUI.alignment = getByte(listKeys[11]);
        if (ScreenManager.blnForcedScrAlignRight && inputUI.alignment == 0)
            inputUI.alignment = 1;

        // inputUI is cleared after handoff, so in practice the rebuild check above always creates
        // a new list.
        currentComponent = inputUI;
        inputUI = null;
        compParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds the calendar input: start, end and default dates come from data or session, then
     * static attributes, then fixed fallbacks.
     */
    private void createDateComponent(MClientDataObj clientDataObj, int rowIdx,
            int size, String pageName, int parentWidth, int lParam) {
        String dateStart = null;
        try {
            String dateEnd = null;
            String dateDefault = null;
            // The result is discarded; only any exception it throws has an effect.
            getInt(sharedAttribs[9]);
            String sMonthNames = null;
            int dataMode = getInt(dateAttribNames[3]);
            if (dataMode == 1) {
                int[] iListStyle = utilityInt(MClientUtils.parseStringToArray(getString(dateAttribNames[4])));
                if (clientDataObj != null && clientDataObj.cvmclientDataSegObj != null && iListStyle != null) {
                    if (iListStyle.length > 0 && clientDataObj.cvmclientDataSegObj.length > iListStyle[0] && iListStyle[0] != -11111)
                        dateStart = clientDataObj.cvmclientDataSegObj[iListStyle[0]].values[0];
                    if (iListStyle.length > 1 && clientDataObj.cvmclientDataSegObj.length > iListStyle[1] && iListStyle[1] != -11111)
                        dateEnd = clientDataObj.cvmclientDataSegObj[iListStyle[1]].values[0];
                    if (iListStyle.length > 2 && clientDataObj.cvmclientDataSegObj.length > iListStyle[2] && iListStyle[2] != -11111)
                        dateDefault = clientDataObj.cvmclientDataSegObj[iListStyle[2]].values[0];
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
            byte dDate = getByte(dateAttribNames[7]);
            int onlyFut = getInt(dateAttribNames[9]);
            byte mDate = getByte(dateAttribNames[8]);
            boolean dCs = getBoolean(dateAttribNames[14]);
            boolean isOT = getBoolean(dateAttribNames[11]);

            // Month names are localised only when the current language has stored month names;
            // otherwise sMonthNames stays null. Day names are always taken through getMessage, and
            // the stored lookup before it is discarded.
            if (MClientUtils.getDataFromRMS(intSuffix + "_" + ClientHelper.calendarMonthName) != null)
                sMonthNames = getMessage(ClientHelper.calendarMonthName);
            MClientUtils.getDataFromRMS(intSuffix + "_" + ClientHelper.calendarDayName);
            String sDaysNames = getMessage(ClientHelper.calendarDayName);

            dateComponent = new CalendarInputView(ctContext, dateStart, dateEnd, dateDefault, rowIdx, dateLabel, dDate,
                    mDate, onlyFut, isOT, parentWidth, lParam, pageName, ChildStyleID, dCs, sMonthNames, sDaysNames);
            // Alignment is set after construction and follows the same forced right-alignment rule
            // as the image and list components.
            dateComponent.alignment = getByte(dateAttribNames[12]);
            if (ScreenManager.blnForcedScrAlignRight && dateComponent.alignment == 0)
                dateComponent.alignment = 1;
            currentComponent = dateComponent;
            dateComponent = null;
            // Date components always fill the parent's width.
            compParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
        }
    }
}
