package com.alnemex.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import com.alnemex.parser.Components;
import com.alnemex.util.MClientDataObj;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.MobEISURLList;
import com.alnemex.util.StringVector;

public class ScreenManagerAppInterface {
        /**
         * Builds a combo box or spinner from one of the four data sources and fills the gaps from
         * config keys. On success it leaves the widget in currentComponent and sets compParams.
         * Any exception is printed and leaves both unchanged.
         */
        private void buildComboBox(MClientDataObj dataObj, int index, String bgColorValue, String viewId, int maxLength, int posX, int posY) {
                try {
                        String[] sl1Text = null, sl1Key = null, sl1ImageId = null;
                        boolean[] sl1Flag = null;
                        String[] sl1Color = null;
                        String[] bgColor = null;
                        String textValue = null;

                        // The flag picks the data source: 1 is server data, 2 session data, 3
                        // configuration data, 4 RMS data. Any other value fills nothing here, so
                        // every list below comes from the config keys.
                        int dynDataFlagInt = getInt(paramKeys[3]);

                        if (dynDataFlagInt == 1) // Server Data.
                        {
                                // Each value is an array index in the server data object.
                                int[] tmp = null;

                                try {
                                        tmp = utilityInt(MClientUtils.parseStringToArray(getString(paramKeys[4])));
                                } catch (Exception ex) {
                                        ex.printStackTrace();
                                }

                                if (dataObj != null && dataObj.cvmclientDataSegObj != null && tmp != null) {
                                        // An entry is used only when it exists, is not -11111 and
                                        // is below the segment count. Any list left null here is
                                        // filled from config data further down.
                                        if (tmp.length > 0 && tmp[0] != -11111 && dataObj.cvmclientDataSegObj.length > tmp[0])
                                                sl1Text = dataObj.cvmclientDataSegObj[tmp[0]].values;

                                        if (tmp.length > 1 && tmp[1] != -11111
                                                        && dataObj.cvmclientDataSegObj.length > tmp[1])
                                                sl1Key = dataObj.cvmclientDataSegObj[tmp[1]].values;

                                        if (tmp.length > 2 && tmp[2] != -11111
                                                        && dataObj.cvmclientDataSegObj.length > tmp[2])
                                                sl1Color = dataObj.cvmclientDataSegObj[tmp[2]].values;

                                        if (tmp.length > 3 && tmp[3] != -11111
                                                        && dataObj.cvmclientDataSegObj.length > tmp[3])
                                                sl1Flag = utilityBoolean(dataObj.cvmclientDataSegObj[tmp[3]].values);

                                        if (tmp.length > 4 && tmp[4] != -11111
                                                        && dataObj.cvmclientDataSegObj.length > tmp[4])
                                                bgColor = dataObj.cvmclientDataSegObj[tmp[4]].values;
                                }

                        } else if (dynDataFlagInt == 2) // Session Data.
                        {
                                // Each entry names a session variable; with an index, the index is appended to the name.
                                String[] tmp = null;

                                try {
                                        tmp = MClientUtils.parseStringToArray(getString(paramKeys[5]));
                                } catch (Exception ex) {
                                        ex.printStackTrace();
                                }

                                if (tmp != null && tmp.length > 5
                                                && !tmp[5].equals(" ")
                                                && tmp[5].length() > 0) {
                                        if (index >= 0) {
                                                // With index >= 0 the session value must be a String
                                                // array with more than index entries. Otherwise the
                                                // cast or the array access throws, the outer catch
                                                // takes it, and no widget is built.
                                                textValue = ((String[]) MClientUtils.getSessionData(tmp[5]))[index];
                                        } else
                                                textValue = (String) MClientUtils.getSessionData(tmp[5]);

                                        if (isInternational) {
                                                if (textValue != null)
                                                        textValue = getMessage(textValue);
                                        }
                                }

                                if (tmp != null && tmp.length > 7 && !tmp[7].equals(" ") && tmp[7].length() > 0) {
                                        String varName = tmp[7];

                                        if (index >= 0) {
                                                bgColorValue = ((String[]) MClientUtils.getSessionData(varName))[index];
                                        } else {
                                                bgColorValue = (String) MClientUtils.getSessionData(varName);
                                        }
                                }

                                // Reading the indexed session variables.
                                if (tmp != null) {
                                        if (index >= 0) {
                                                for (int i = 0; i < tmp.length; i++) {
                                                        // The index is appended to every session variable
                                                        // name in place, e.g. "amt" with index 2 becomes
                                                        // "amt2". The reads of tmp[5] and tmp[7] above run
                                                        // before this loop, so they use the names without
                                                        // the index.
                                                        tmp[i] = tmp[i] + index;
                                                }
                                        }

                                        sl1Text = getSessionOrDataLike(tmp, 0, 0);
                                        sl1Key = getSessionOrDataLike(tmp, 1, 0);
                                        sl1Color = getSessionOrDataLike(tmp, 2, 0);
                                        sl1Flag = utilityBoolean(getSessionOrDataLike(tmp,
                                                        3, 0));
                                        bgColor = getSessionOrDataLike(tmp, 4, 0);
                                        sl1ImageId = getSessionOrDataLike(tmp, 6, 0);
                                }

                        } else if (dynDataFlagInt == 3) // Configuration Data.
                        {
                                String[] tmp = null;

                                try {
                                        tmp = MClientUtils.parseStringToArray(getString(paramKeys[5]));
                                } catch (Exception ex) {
                                        ex.printStackTrace();
                                }

                                if (tmp != null) {
                                        sl1Text = MClientUtils.parseStringToArray(getStoredValue(tmp,
                                                        0, 1));
                                        sl1Key = MClientUtils.parseStringToArray(getStoredValue(tmp,
                                                        1, 1));
                                        sl1Color = MClientUtils
                                                        .parseStringToArray(getStoredValue(tmp, 2, 1));
                                        sl1Flag = utilityBoolean(MClientUtils
                                                        .parseStringToArray(getStoredValue(tmp, 3, 1)));
                                        bgColor = MClientUtils.parseStringToArray(getStoredValue(tmp,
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
                                        String[] tmpArr = MClientUtils
                                                        .getDataFromRMSLike(cmbRMSData[0]);
                                        String rmsFilePrefix = cmbRMSData[0];

                                        sl1Text = selectDataLike(cmbRMSData, 0, null, tmpArr);
                                        // Keys are looked up with the file prefix, while text is
                                        // looked up with a null prefix.
                                        sl1Key = selectDataLike(cmbRMSData, 1, rmsFilePrefix,
                                                        tmpArr);
                                }

                        }

                        // Taken after the session branch, which may have replaced bgColorValue
                        // with a session value.
                        String bgColorStr = bgColorValue;

                        // Complementing Text with Config Data.
                        if (sl1Text == null) {
                                if (isInternational) {
                                        sl1Text = MClientUtils.parseStringToArray(getString(paramKeys[1]));
                                        if (sl1Text != null) {
                                                for (int i = 0; i < sl1Text.length; i++) {
                                                        sl1Text[i] = getMessage(sl1Text[i]);
                                                }
                                        }
                                } else {
                                        sl1Text = MClientUtils.parseStringToArray(getString(paramKeys[1]));
                                }
                        } else {
                                // Prepends the configured text to the data text.
                                if (getBoolean(paramKeys[22]))
                                        sl1Text = concatArrays(sl1Text, MClientUtils.parseStringToArray(getString(paramKeys[1])));

                                if (isInternational && !isHybridInternational) {
                                        sl1Text = StringVector.convertUnicodeToString(sl1Text);
                                }
                        }

                        // Complementing Key with Config Data.
                        if (sl1Key == null) {
                                if (isInternational) {
                                        sl1Key = MClientUtils.parseStringToArray(getString(paramKeys[2]));
                                        if (sl1Key != null) {
                                                for (int i = 0; i < sl1Key.length; i++) {
                                                        sl1Key[i] = getMessage(sl1Key[i]);
                                                }
                                        }
                                } else {
                                        sl1Key = MClientUtils.parseStringToArray(getString(paramKeys[2]));
                                }
                        } else {
                                // Prepends the configured keys to the data keys.
                                if (getBoolean(paramKeys[22]))
                                        sl1Key = concatArrays(sl1Key, MClientUtils.parseStringToArray(getString(paramKeys[2])));

                                if (isInternational && !isHybridInternational) {
                                        sl1Key = StringVector.convertUnicodeToString(sl1Key);
                                }
                        }

                        // Complementing image ids with Config Data.
                        if (sl1ImageId == null) {
                                sl1ImageId = MClientUtils.parseStringToArray(getString(paramKeys[23]));
                        }

                        // Complementing colors with Config Data.
                        if (sl1Color == null) {
                                sl1Color = MClientUtils.parseStringToArray(getString(paramKeys[16]));
                        }

                        // Complementing flags with Config Data.
                        if (sl1Flag == null) {
                                sl1Flag = utilityBoolean(MClientUtils.parseStringToArray(getString(paramKeys[17])));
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
                        int fontSize = getInt(paramKeys[10]);

                        // Config text is used only when no session value was found.
                        if (textValue == null)
                                textValue = getString(paramKeys[6]);

                        if (isInternational && textValue != null)
                                textValue = getMessage(textValue);

                        byte inputAlign = getByte(paramKeys[7]);
                        byte lineHeight = getByte(paramKeys[8]);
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
                                comboUI = new ComboBoxUI(ctContext, sl1Text, sl1Key, sl1ImageId, sl1Color, sl1Flag, bgColor, maxLength, textValue, inputAlign, lineHeight, fontSize, inputType, alphaNum, toggleFlag, restrict, optional, helpText, posX, posY, viewIDStr, isCustomCombobox, bgColorStr, ChildStyleID, toolTip);
                                comboUI.alignment = getByte(paramKeys[19]);
                                // On right-aligned screens the default alignment 0 becomes 1. Any
                                // explicit alignment is kept.
                                if (ScreenManager.isRightAllign && comboUI.alignment == 0)
                                        comboUI.alignment = 1;
                                // The built widget is handed to currentComponent and the field is
                                // cleared, so the field never keeps it after this method.
                                currentComponent = comboUI;
                                comboUI = null;
                        } else {
                                dateUI = new SpinnerView(ctContext, sl1Text, sl1Key, sl1ImageId, sl1Color, sl1Flag, bgColor, maxLength, textValue, inputAlign, lineHeight, fontSize, inputType, alphaNum, toggleFlag, restrict, optional, helpText, posX, posY, viewIDStr, bgColorStr, ChildStyleID);
                                currentComponent = dateUI;
                                dateUI = null;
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
                        String name, String viewId, int posX, int posY, int tableWidth, int tableHeight) {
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
                                int tmp[] = new int[] {};
                                String str = getString(formAttribs[17]);

                                String[] tempStr = null;
                                tempStr = MClientUtils.parseStringToArray(str);
                                tmp = utilityInt(tempStr);

                                if (clientDataObj != null && clientDataObj.cvmclientDataSegObj != null
                                                && tmp != null) {
                                        // The same entry rule as the combo box: present, not
                                        // -11111 and below the segment count.
                                        if (tmp.length > 0 && tmp[0] != -11111 && clientDataObj.cvmclientDataSegObj.length > tmp[0])
                                                cwDynamic = utilityInt(clientDataObj.cvmclientDataSegObj[tmp[0]].values);
                                        if (tmp.length > 1 && tmp[1] != -11111 && clientDataObj.cvmclientDataSegObj.length > tmp[1])
                                                navigator = clientDataObj.cvmclientDataSegObj[tmp[1]].values;
                                        if (tmp.length > 2 && tmp[2] != -11111
                                                        && clientDataObj.cvmclientDataSegObj.length > tmp[2])
                                                colTitles = clientDataObj.cvmclientDataSegObj[tmp[2]].values;
                                        if (tmp.length > 3 && tmp[3] != -11111
                                                        && clientDataObj.cvmclientDataSegObj.length > tmp[3])
                                                colAlignH = utilityBoolean(clientDataObj.cvmclientDataSegObj[tmp[3]].values);
                                        if (tmp.length > 4 && tmp[4] != -11111
                                                        && clientDataObj.cvmclientDataSegObj.length > tmp[4])
                                                colFont = clientDataObj.cvmclientDataSegObj[tmp[4]].values;
                                        if (tmp.length > 5 && tmp[5] != -11111
                                                        && clientDataObj.cvmclientDataSegObj.length > tmp[5])
                                                colBgColor = clientDataObj.cvmclientDataSegObj[tmp[5]].values;
                                        if (tmp.length > 6 && tmp[6] != -11111
                                                        && clientDataObj.cvmclientDataSegObj.length > tmp[6])
                                                dataList = clientDataObj.cvmclientDataSegObj[tmp[6]].values;
                                        if (tmp.length > 7 && tmp[7] != -11111
                                                        && clientDataObj.cvmclientDataSegObj.length > tmp[7])
                                                colEdit = utilityBoolean(clientDataObj.cvmclientDataSegObj[tmp[7]].values);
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
                                String[] widthStr = Styles.getTableCellWidth("" + tableWidth, childStyleId);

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

                        int top, width;

                        top = getInt(formAttribs[7]);
                        width = getInt(formAttribs[8]);

                        byte floatAlign = getByte(formAttribs[1]);
                        int data;
                        // formAttribs[11] is read only for flag 0. Every other flag, including
                        // values with no data branch, reads formAttribs[15].
                        if (dynDataFlagInt == 0) {
                                data = getInt(formAttribs[11]);
                        } else {
                                data = getInt(formAttribs[15]);
                        }
                        String[] tableData;
                        if (dataList == null)
                                tableData = MClientUtils.parseStringToArray(getString(formAttribs[12]));
                        else
                                tableData = dataList;
                        int rowsPerPage = getInt(formAttribs[13]);
                        int tableFontSize = getInt(formAttribs[30]);

                        String viewIdStr = viewId;

                        sliderValueUI = new TableComponent(ctContext, floatAlign, tableFontSize, posX, posY, tableWidth, viewIdStr, ChildStyleID);

                        sliderValueUI.headerVisible = getBoolean(formAttribs[4]);
                        sliderValueUI.gridVisible = getBoolean(formAttribs[5]);
                        sliderValueUI.rowSelectable = getBoolean(formAttribs[6]);

                        sliderValueUI.rowSpan = getInt(formAttribs[27]);
                        sliderValueUI.columnSpan = getInt(formAttribs[28]);
                        sliderValueUI.scrollEnabled = getBoolean(formAttribs[33]);

                        boolean sl1TextBool;
                        // When the property is absent, empty or a single space, this defaults to
                        // true rather than reading it as a boolean.
                        if (components != null && components.getProperty(formAttribs[29]) != null && !components.getProperty(formAttribs[29]).equals(" ") && !components.getProperty(formAttribs[29]).equals("")) {
                                sl1TextBool = getBoolean(formAttribs[29]);
                        } else {
                                sl1TextBool = true;
                        }

                        // A span of 0 is read as 1, so unset spans still cover one cell.
                        if (sliderValueUI.rowSpan == 0) {
                                sliderValueUI.rowSpan = 1;
                        }
                        if (sliderValueUI.columnSpan == 0) {
                                sliderValueUI.columnSpan = 1;
                        }

                        sliderValueUI.alignment = getByte(formAttribs[31]);
                        // Default alignment 0 becomes 1 when right alignment is forced on the
                        // screen.
                        if (ScreenManager.blnForcedScrAlignRight && sliderValueUI.alignment == 0) {
                                sliderValueUI.alignment = 1;
                        }

                        int rowHeight = getInt(formAttribs[32]);

                        sliderValueUI.setTableData(top, width, colBgColor, navigator, cellWidth, data, tableData,
                                        cwStatic, rowsPerPage, colFont, colTitles, colAlignH, colEdit, sl1TextBool, rowHeight);

                        // Tables take the full parent width, unlike the other widgets, which wrap
                        // their content.
                        compParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

                        currentComponent = sliderValueUI;
                        sliderValueUI = null;

                } catch (Exception ex) {

                }
        }

        private void createLabelComponent(String text, int posX, int posY) {
                labelComponent = new LabelComponent(ctContext, posX, posY, text);
                compParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                currentComponent = labelComponent;
                labelComponent = null;
        }

        /**
         * Stores the service id before prepareRequest so the request is prepared for this service.
         * Nothing is sent when no URL is listed for the server action. Failures are only printed.
         */
        private void sendServiceRequest(String[] requestValues, String pserviceId) {
                try {
                        String requestMessage = constructRequestMessage(ScreenManager.pmerchantId, pserviceId, ScreenManager.pisSystemService,
                                        requestValues, false, ScreenManager.prequestScreenId);
                        ScreenManager.pserviceId = pserviceId;
                        prepareRequest();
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
        private void postToUiThread() {
                ((Activity) ctContext).runOnUiThread(new UiUpdateTask(this));
        }

        private void designScreenWithAnimation(int animationKey) {
                // The animation id is set before designScreen so the new screen picks it up. "-1"
                // is passed as the fallback.
                ScreenManager.animationId = Styles.getAnimationId("" + animationKey, "-1");
                designScreen();
        }

        int cellPaddingTop = 3, cellPaddingLeft = 3, columnCount = 3;
        final int baseValue;
        Components components;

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

        private final View backgroundView;

        private ComboBoxUI comboUI;
        private SpinnerView dateUI;
        private LoadingScreenUI loadingScreen;
        private LabelComponent labelComponent;
        private TableComponent sliderValueUI;

        public static boolean isInternational = false;
        public static boolean isHybridInternational = false;
        public static boolean isCustomCombobox = false;

        static public int ChildStyleID = 0;
        public Context ctContext;

        String childStyleId;
        public LinearLayout.LayoutParams compParams;

        Object currentComponent;
}
