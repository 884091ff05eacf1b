package com.alnemex.ui;
import android.content.Context;
import android.widget.LinearLayout;
import com.alnemex.layout.ARLayout;
import com.alnemex.util.MClientDataObj;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.StringVector;

public class ScreenManagerAppInterface {
    public static int ChildStyleID = 0;
    static final String[] attribKeys = new String[]{"n", "tx", "td", "dp", "dk", "id", "ke", "al", "cl", "ld", "lit", "dst", "ai", "dm", "rct", "w", "h", "irs", "vq", "cs", "rl", "dcs", "srv", "ga", "gck", "clr", "dkk", "nai", "islt", "igt", "icbs", "cca"};
    static final String[] buttonAttribs = new String[]{"tx", "n", "na", "pa", "ea", "cr", "w", "h", "td", "dp", "dk", "ac", "vq", "ga", "bt", "ig", "ien", "vw"};
    static final String[] checkAttribs = new String[]{"al", "cl", "mt", "sin", "sis", "nc", "hm", "ga", "ifl", "il", "td", "dp", "dk", "mmn"};
    static final String[] listKeys = new String[]{"n", "td", "dp", "dk", "tt", "al", "cl", "w", "aci", "cs",  "idc", "ga"};
    public static final String[] mapAttrib = new String[]{"n", "if", "td", "dp", "dk", "ml", "ad", "ttl", "im", "imp", "zl", "cs", "w", "h", "act", "ke", "cl", "vq", "scl", "dm", "mt", "mst", "azl", "pbt", "pba", "plb", "pim"};
    public static final String[] arAttrib = new String[]{"n", "if", "td", "dp", "dk", "ll", "ad", "ttl", "im", "imp", "zl", "cs", "w", "h", "act", "ke", "cl", "fim"};
    public static boolean isInternational = false;
    public static boolean isHybridInternational = false;
    public ARLayout arLayout;
    Object currentComponent;
    int cellPaddingLeft = 3;
    int columnCount = 3;
    private ImageButtonGroup listView;
    public MapComponent mapUI;
    final int ROW_SIXTEENTH;
    boolean isEditable;
    public String apikey;
    public Context ctContext;

    private void showMapView(MClientDataObj mCLDObj, int formID, String componentName) {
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
                String[] defLattemp = MClientUtils.parseStringToArray(getString(mapAttrib[3]));
                int[] defLat = utilityInt(defLattemp);
                // Only the upper bound of each index is checked, so a negative index other than
                // -11111 throws, and the catch at the end drops the whole map silently.
                if (mCLDObj != null && mCLDObj.cvmclientDataSegObj != null && defLat != null) {
                    // -11111 marks an index that is not applicable
                    if (defLat.length > 0 && mCLDObj.cvmclientDataSegObj.length > defLat[0] && defLat[0] != -11111) {
                        locName = mCLDObj.cvmclientDataSegObj[defLat[0]].values;
                    }
                    if (defLat.length > 1 && defLat[1] != -11111 && mCLDObj.cvmclientDataSegObj.length > defLat[1]) {
                        locDesc = mCLDObj.cvmclientDataSegObj[defLat[1]].values;
                    }
                    if (defLat.length > 2 && mCLDObj.cvmclientDataSegObj.length > defLat[2] && defLat[2] != -11111) {
                        iconName = mCLDObj.cvmclientDataSegObj[defLat[2]].values;
                    }
                    if (defLat.length > 3 && mCLDObj.cvmclientDataSegObj.length > defLat[3] && defLat[3] != -11111) {
                        locId = utilityInt(mCLDObj.cvmclientDataSegObj[defLat[3]].values);
                    }
                    if (defLat.length > 4 && mCLDObj.cvmclientDataSegObj.length > defLat[4] && defLat[4] != -11111) {
                        mapPath = mCLDObj.cvmclientDataSegObj[defLat[4]].values;
                    }
                    // The index check comes after the sentinel check here but the result is the
                    // same: the slot is read only when the index is in range and not -11111.
                    if (defLat.length > 5 && defLat[5] != -11111 && mCLDObj.cvmclientDataSegObj.length > defLat[5]) {
                        contentId = mCLDObj.cvmclientDataSegObj[defLat[5]].values;
                    }
                    if (defLat.length > 6 && mCLDObj.cvmclientDataSegObj.length > defLat[6] && defLat[6] != -11111) {
                        iconResId = mCLDObj.cvmclientDataSegObj[defLat[6]].values;
                    }
                    if (defLat.length > 7 && mCLDObj.cvmclientDataSegObj.length > defLat[7] && defLat[7] != -11111) {
                        isIdRandom = utilityBoolean(mCLDObj.cvmclientDataSegObj[defLat[7]].values);
                    }
                    if (defLat.length > 8 && mCLDObj.cvmclientDataSegObj.length > defLat[8] && defLat[8] != -11111) {
                        showdefLat = utilityBoolean(mCLDObj.cvmclientDataSegObj[defLat[8]].values);
                    }
                }
            } else if (mapType == 2) {
                String[] allStrings = MClientUtils.parseStringToArray(getString(mapAttrib[4]));
                if (allStrings != null) {
                    locName = getSessionOrDataLike(allStrings, 0, 0);
                    locDesc = getSessionOrDataLike(allStrings, 1, 0);
                    iconName = getSessionOrDataLike(allStrings, 2, 0);
                    locId = utilityInt(getSessionOrDataLike(allStrings, 3, 0));
                    mapPath = getSessionOrDataLike(allStrings, 4, 0);
                    contentId = getSessionOrDataLike(allStrings, 5, 0);
                    iconResId = getSessionOrDataLike(allStrings, 6, 0);
                    isIdRandom = utilityBoolean(getSessionOrDataLike(allStrings, 7, 0));
                    showdefLat = utilityBoolean(getSessionOrDataLike(allStrings, 8, 0));
                    // Positions 9 and 10 are read as single stored values rather than arrays, and
                    // they exist only for type 2; type 1 never sets the center or the coordinates.
                    mapCenter = getStoredValue(allStrings, 9, 0);
                    latLong = getStoredValue(allStrings, 10, 0);
                    menuID = getSessionOrDataLike(allStrings, 11, 0);
                    menuCls = getSessionOrDataLike(allStrings, 12, 0);
                    effectsTypeFrom = getSessionOrDataLike(allStrings, 13, 0);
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
            int map_zoomLevel = Styles.getZoomLevel("" + formID, "" + ChildStyleID);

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
                        iconName, locId, mapPath, contentId, iconResId, isIdRandom, showdefLat, shouldFilter, formID,
                        componentName, mapCenter, latLong, menuID, menuCls, menuStyles, effectsTypeFrom, ScreenManagerAppInterface.ChildStyleID);
            } else {
                ((LinearLayout) mapUI.getParent()).removeAllViews();
                if (mapUI.contentLayout != null)
                    mapUI.contentLayout.removeAllViews();

                mapUI.centerOnCurrent = centerOnCurrent;

                mapUI.populateMap(locName, locDesc, iconName, locId, mapPath, contentId, iconResId, isIdRandom, showdefLat, mapCenter, latLong, map_zoomLevel,
                        menuID, menuCls, menuStyles, effectsTypeFrom, formID, ScreenManagerAppInterface.ChildStyleID);
            }
            // This is set only when no exception was thrown above.
            ScreenManager.screenWithMap = true;
        } catch (Exception ex) {
        }
    }

    private void showArView(MClientDataObj mCLDObj, int formID, String sourceName, int tabIndex) {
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
                int[] temp = this.utilityInt(MClientUtils.parseStringToArray(this.getString(arAttrib[3])));
                if(mCLDObj != null && mCLDObj.cvmclientDataSegObj != null && temp != null){
                    if( temp.length > 0 && (mCLDObj.cvmclientDataSegObj.length > temp[0] && temp[0] != -11111)){
                        locName = mCLDObj.cvmclientDataSegObj[temp[0]].values;
                    }
                    if( (temp.length>1) && (temp[1] != -11111) && (mCLDObj.cvmclientDataSegObj.length > temp[1])){
                        arIconPath = mCLDObj.cvmclientDataSegObj[temp[1]].values;
                    }
                    if( temp.length > 2 && (mCLDObj.cvmclientDataSegObj.length > temp[2] && temp[2] != -11111)){
                        arValuesPerLocation = mCLDObj.cvmclientDataSegObj[temp[2]].values;
                    }
                    if( temp.length > 3 && (mCLDObj.cvmclientDataSegObj.length > temp[3] && temp[3] != -11111)){
                        locId = this.utilityInt(mCLDObj.cvmclientDataSegObj[temp[3]].values);
                    }
                    if( (temp.length > 4) && (mCLDObj.cvmclientDataSegObj.length > temp[4] && temp[4] != -11111)){
                        locDesc = mCLDObj.cvmclientDataSegObj[temp[4]].values;
                    }
                    if((temp.length > 5) && (temp[5] != -11111 && mCLDObj.cvmclientDataSegObj.length > temp[5])){
                        arPath = mCLDObj.cvmclientDataSegObj[temp[5]].values;
                    }
                    if( (temp.length > 6) && (mCLDObj.cvmclientDataSegObj.length > temp[6] && temp[6] != -11111)){
                        locLat = mCLDObj.cvmclientDataSegObj[temp[6]].values;
                    }
                    if((temp.length > 7) && (mCLDObj.cvmclientDataSegObj.length > temp[7] && temp[7] != -11111)){
                        locLng = mCLDObj.cvmclientDataSegObj[temp[7]].values;
                    }
                    if((temp.length > 8) && (mCLDObj.cvmclientDataSegObj.length > temp[8] && temp[8] != -11111)){
                        arVisibility = this.utilityBoolean(mCLDObj.cvmclientDataSegObj[temp[8]].values);
                    }
                }

            } else if(arType == 2){
                String[] interValues = MClientUtils.parseStringToArray(this.getString(arAttrib[4]));
                if( interValues != null ){
                    locName = this.getSessionOrDataLike(interValues, 0, 0);
                    arIconPath = this.getSessionOrDataLike(interValues, 1, 0);
                    arValuesPerLocation = this.getSessionOrDataLike(interValues, 2, 0);
                    locId = utilityInt(this.getSessionOrDataLike(interValues, 3, 0));
                    locDesc = this.getSessionOrDataLike(interValues, 4, 0);
                    arPath = this.getSessionOrDataLike(interValues, 5, 0);
                    locLat = this.getSessionOrDataLike(interValues, 6, 0);
                    locLng = this.getSessionOrDataLike(interValues, 7, 0);
                    arVisibility = utilityBoolean(getSessionOrDataLike(interValues, 8, 0));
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
                    formID, sourceName,
                    tabIndex, ChildStyleID);
            ScreenManager.isScreenWithAR = true;
        } catch (Exception ex) {
        }

    }

    private void showGridView(MClientDataObj mCLDObj, int formID, String sourceName, int tabIndex, int gridLayoutLeftPadding) {
        this.listView = null;
        String[] displayArray = null;
        String[] valueArray = null;
        try {
            String[] itemArray = null;
            boolean[] tmpGridSelectedArray = null;
            boolean[] tmpGridRightSelect = null;
            String[] imageURIs = null;
            String[] imageIdArray = null;
            String[] rightBoxAlign = null;
            // A label type of 1 takes indexes into the data segments, 2 takes a session or data
            // list, and any other value uses only the inline attributes.
            int labelType = getInt(this.checkAttribs[10]);
            if (labelType == 1) {
                String[] attributeValues = MClientUtils.parseStringToArray(getString(this.checkAttribs[11]));
                int[] attributeIndexes = this.utilityInt(attributeValues);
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
                            tmpGridSelectedArray =utilityBoolean(mCLDObj.cvmclientDataSegObj[attributeIndexes[4]].values);
                    }
                    if (attributeIndexes.length > 5) {
                        if (attributeIndexes[5] != -11111 && mCLDObj.cvmclientDataSegObj.length > attributeIndexes[5])
                            valueArray = mCLDObj.cvmclientDataSegObj[attributeIndexes[5]].values;
                    }
                }
            } else if (labelType == 2) {
                String interTempVal = getString(this.checkAttribs[12]);
                String[] tempValu = MClientUtils.parseStringToArray(interTempVal);

                if (tempValu != null) {
                    displayArray = getSessionOrDataLike(tempValu, 0, 0);
                    imageIdArray = getSessionOrDataLike(tempValu, 1, 0);
                    imageURIs = getSessionOrDataLike(tempValu, 2, 0);
                    itemArray = getSessionOrDataLike(tempValu, 3, 0);
                    tmpGridSelectedArray = utilityBoolean(getSessionOrDataLike(tempValu, 4, 0));
                    valueArray = getSessionOrDataLike(tempValu, 5, 0);
                    // Position 6 of the list is skipped here. Right-side alignment and right
                    // selection come only from a type 2 list, with no inline fallback, so they
                    // stay null otherwise.
                    rightBoxAlign = getSessionOrDataLike(tempValu, 7, 0);
                    tmpGridRightSelect = utilityBoolean(getSessionOrDataLike(tempValu, 8, 0));
                }
            }

            // Only the items, the selection flags, the image URIs and the image ids have inline
            // fallbacks; display and value arrays stay null when no source supplies them.
            if (itemArray == null)
                itemArray = MClientUtils.parseStringToArray(this.getString(this.checkAttribs[0]));
            if (tmpGridSelectedArray == null)
                tmpGridSelectedArray =utilityBoolean(MClientUtils.parseStringToArray(this.getString(this.checkAttribs[1])));
            byte allignType = this.getByte(this.checkAttribs[2]);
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
            int selectedGridMarginVal = Styles.getGridCellVerticalPadding(Integer.toString(formID), "" + ScreenManagerAppInterface.ChildStyleID);
            if (isGridComp) {
                GridLayoutView gridLayout = new GridLayoutView(this.ctContext, itemArray, sourceName, tabIndex, gridLayoutLeftPadding, displayArray, valueArray,
                        null, null, formID, ScreenManagerAppInterface.ChildStyleID, rightBoxAlign, selectedGridMarginVal, allignType,
                        tmpGridRightSelect, imageURIs, imageIdArray);
                // When the whole screen is forced to right alignment, a grid left at the default 0
                // is switched to 1; any other explicit value is kept.
                gridLayout.align = getByte(ScreenManagerAppInterface.attribKeys[23]);
                if (ScreenManager.blnForcedScrAlignRight && gridLayout.align == 0)
                    gridLayout.align = 1;

                gridLayout.setEditable(isEditable);
                currentComponent = gridLayout;
            }else{
                this.listView = new ImageButtonGroup(this.ctContext, itemArray, tmpGridSelectedArray, allignType, selectionType, onBlur, onFocus, imageTextMargin, formID, sourceName, imageURIs, imageIdArray, ScreenManagerAppInterface.ChildStyleID);
                this.listView.setValues(valueArray);
                // This replaces the alignment given to the constructor with the value of a
                // different attribute.
                this.listView.allignType = this.getByte(this.checkAttribs[7]);
                currentComponent = this.listView;
            }
        } catch (Exception ex) {
        }
    }
}
