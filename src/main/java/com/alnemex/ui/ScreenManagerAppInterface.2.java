package com.alnemex.ui;
import android.content.Context;
import android.widget.LinearLayout;
import com.alnemex.util.MClientDataObj;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.StringVector;

/*
 * Fills and creates screen components from parsed attribute data.
 */
public class ScreenManagerAppInterface {
	/**
	 * Attribute keys are reached by index across this class, so entries must not be reordered or
	 * removed. New keys go only at the end.
	 */
	static final String[] attribKeys = new String[] { "n", "tx", "td", "dp",
			"dk", "id", "ke", "al", "cl", "ld", "lit", "dst", "ai", "dm",
			"rct", "w", "h", "irs", "vq", "cs", "rl", "dcs", "srv", "ga",
			"gck", "clr", "dkk", "nai", "islt", "igt", "icbs", "cca" };

	/**
	 * Indexed like attribKeys: 10 and 11 are the grid's row and column counts, and 12 is its style
	 * key.
	 */
	public static final String[] common = new String[] { "sti", "ci", "psi",
			"w", "h", "ty", "n", "hp", "vp", "cnt", "sv", "sh", "gi", "sid",
			"x", "y" };
	String serverAction;
	String merchantId;
	String serviceId;
	byte commMode;
	int requestScreenId;
	int errorScreenId;
	boolean usePevSessID;
	String[] fullScrEncyVar;
	byte encyptionMode;
	byte fullScrEncryptionType;

	byte currURLID;
	byte prevURLID;

	String[] attribNames;

	public static String[] langPrefixArray;

	public static String[] langType;

	boolean isCustom;

	boolean asTick;

	boolean isEditable;

	int cellPaddingLeft = 3;

	int columnCount = 3;

	final int presetValue;

	private TableGridView listComponent;
	private CheckBoxListView rowUI;
	private ScreenWidget screenWidget;

	String[] dataValues;
	boolean[] dataFlags;
	String[] gridLabels;
	String gridLabel;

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
			usePevSessID = ScreenManager.usePevSessID;

			encyptionMode = ScreenManager.encyptionMode;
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
			ScreenManager.usePevSessID = usePevSessID;

			ScreenManager.encyptionMode = encyptionMode;
			ScreenManager.fullScrEncryptionType = fullScrEncryptionType;
			ScreenManager.fullScrEncyVar = fullScrEncyVar;
		}
	}

	private int listRowHeight;

	/**
	 * Creates the grid component for the given screen.
	 */
	private void createGridComponent(int screenId, int index, MClientDataObj data) {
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
		String cIdStr = Styles.getChildStyleId("" + screenId, key);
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
			String[] tempArr = Styles.getGridGroupStyle("" + screenId,"" + ChildStyleID);
			if (tempArr != null) {
				groupGrids = tempArr;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		TableGridLayout grid = new TableGridLayout(ctContext, rowCount, columnCount, width, autoHeight, key, "" + screenId, ChildStyleID, groupGrids);
		grid.autoSize = Styles.getIsGroupGrid("" + screenId,"" + ChildStyleID);
	
		// Only values of 2 or more reach this test, because 0 and 1 were reset to -1 above.
		if (mergeValue >= 1) {
			grid.isRepeating = true;
		}
		// Style-defined cell widths take priority over the attribute list. If both are missing,
		// arr stays null and utilityInt receives null.
		String[] arr = Styles.getGridCellWidth("" + screenId,"" + ChildStyleID);
		if (arr == null) {
			try {
				arr = MClientUtils.parseStringToArray(getString(gridAttrib[12]));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		grid.columnPercents = utilityInt(arr);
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

	/**
	 * The value -1 means the merge attribute has not been read yet. See createGridComponent.
	 */
	public static int mergeValue = -1;

	private void selectTabberIndex(TableGridLayout grid) {
		if (grid != null && editArray != null && editArray.length > 0) {
			for (int i = 0; i < editArray.length; i++) {
				// The first matching entry wins. If nothing matches, tabberIndex keeps its earlier
				// static value.
				if (currentScreen != null && editArray[i].equals(currentScreen) ) {
					tabberIndex = i;

					break;
				} else if (currentScreen != null && editArray[i].startsWith("usrap*cord_")) {
					String[] temp = editArray[i].split("_");
					if (currentScreen.equals(temp[1]) || currentScreen.equals(temp[2])) {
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
	private void loadComponentData(MClientDataObj dataObj, int width, int height, int keyIndex, int attrCount, String componentType, int contextFlag) {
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
			int newLine = getInt(attribKeys[2]); 

			if (newLine == 1) { 
				// Segment indexes into the data object; -11111 marks an unused slot
				int[] newlineArgs = utilityInt(MClientUtils.parseStringToArray(getString(attribKeys[3])));
				if (dataObj != null && dataObj.cvmclientDataSegObj != null
						&& newlineArgs != null) {
					// The check runs on every slot independently, so a missing or out-of-range
					// slot leaves that array null and it falls back to the attribute value further
					// down instead of failing the whole list.
					if (newlineArgs.length > 0 && dataObj.cvmclientDataSegObj.length > newlineArgs[0] && newlineArgs[0] != -11111) {
						dataArray = dataObj.cvmclientDataSegObj[newlineArgs[0]].segmentValues;
					}
					if (newlineArgs.length > 1 && newlineArgs[1] != -11111 && 	dataObj.cvmclientDataSegObj.length > newlineArgs[1] ) {
						keyArray = dataObj.cvmclientDataSegObj[newlineArgs[1]].segmentValues;
					}
					if (newlineArgs.length > 2 && dataObj.cvmclientDataSegObj.length > newlineArgs[2] && newlineArgs[2] != -11111) {
						labelArray = dataObj.cvmclientDataSegObj[newlineArgs[2]].segmentValues;
					}
					if (newlineArgs.length > 3 && dataObj.cvmclientDataSegObj.length > newlineArgs[3] && newlineArgs[3] != -11111) {
						dataFlags = utilityBoolean(dataObj.cvmclientDataSegObj[newlineArgs[3]].segmentValues);
					}
					if (newlineArgs.length > 4 && newlineArgs[4] != -11111 && 	dataObj.cvmclientDataSegObj.length > newlineArgs[4] ) {
						valueArray = dataObj.cvmclientDataSegObj[newlineArgs[4]].segmentValues;
					}
					if (newlineArgs.length > 5 && newlineArgs[5] != -11111 && 	dataObj.cvmclientDataSegObj.length > newlineArgs[5] ) {
						imageArray = dataObj.cvmclientDataSegObj[newlineArgs[5]].segmentValues;
					}
					if (newlineArgs.length > 6 && newlineArgs[6] != -11111 && 	dataObj.cvmclientDataSegObj.length > newlineArgs[6] ) {
						imageFlags = utilityBoolean(dataObj.cvmclientDataSegObj[newlineArgs[6]].segmentValues);
					}
					if (newlineArgs.length > 7 && newlineArgs[7] != -11111 && 	dataObj.cvmclientDataSegObj.length > newlineArgs[7] ) {
						editableFlags = utilityBoolean(dataObj.cvmclientDataSegObj[newlineArgs[7]].segmentValues);
					}
					if (newlineArgs.length > 8 && newlineArgs[8] != -11111 && 	dataObj.cvmclientDataSegObj.length > newlineArgs[8] ) {
						visibleFlags = utilityBoolean(dataObj.cvmclientDataSegObj[newlineArgs[8]].segmentValues);
					}
					if (newlineArgs.length > 9 && newlineArgs[9] != -11111 && 	dataObj.cvmclientDataSegObj.length > newlineArgs[9] ) {
						classFlags = utilityBoolean(dataObj.cvmclientDataSegObj[newlineArgs[9]].segmentValues);
					}
					if (newlineArgs.length > 10 && newlineArgs[10] != -11111 && dataObj.cvmclientDataSegObj.length > newlineArgs[10] ) {
						alignmentValues = utilityByte(dataObj.cvmclientDataSegObj[newlineArgs[10]].segmentValues);
					}
				}
			} else if (newLine == 2) {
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
			} else if (newLine == 3) {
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
			} else if (newLine == 4) {
				rfData = MClientUtils.parseStringToArray(getString(attribKeys[4]));
				// A blank first entry (empty or a single space) skips stored-record loading
				// entirely, and every array then falls back to attributes.
				if (rfData != null && rfData.length > 0 && !rfData[0].equals(" ") && rfData[0].length() > 0) {
					String[] rmsData = MClientUtils.getDataFromRMSLike(rfData[0]);
					String lStr = rfData[0];
					dataArray = selectDataLike(rfData, 0, null, rmsData);
					// Deleted entries are collected from the same record so the check box list can
					// account for them. Only the check box list receives them.
					deletedData = getDeletedDataLike(rfData, 0, lStr, rmsData);
					keyArray = selectDataLike(rfData, 1, lStr, rmsData);
					labelArray = selectDataLike(rfData, 2, lStr, rmsData);
					dataFlags = utilityBoolean(selectDataLike(rfData, 3, lStr, rmsData));
					valueArray = selectDataLike(rfData, 4, lStr, rmsData);
					imageArray = selectDataLike(rfData, 5, lStr, rmsData);
					imageFlags = utilityBoolean(selectDataLike(rfData, 6, lStr, rmsData));
					editableFlags = utilityBoolean(selectDataLike(rfData, 7, lStr,  rmsData));
					visibleFlags = utilityBoolean(selectDataLike(rfData, 8, lStr, rmsData));
				}
			} else if (newLine == 5) {
				rfData = MClientUtils.parseStringToArray(getString(attribKeys[4]));
				String tmp = (String)MClientUtils.getSessionData(getString(attribKeys[26]));
				for (int i = 0; i < rfData.length; i++) {
					// Each name gets the session value as a prefix. For example, a session value
					// "a" and a name "b1" give "a"+"b1", so the lookups below are scoped per
					// session value.
					rfData[i] = tmp + rfData[i];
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

			int attrValue = getInt(attribKeys[11]);

			if (baseLabel == null) {
				baseLabel = getString(attribKeys[9]);
				if (isInternational && baseLabel != null) {
					baseLabel = getMessage(getString(attribKeys[9]));
				}
			}

			byte listType = getByte(attribKeys[10]);
			
			// A list type set by the style overrides the attribute. Byte.valueOf throws on a
			// non-numeric value, and the outer catch then drops the whole component.
			String listTypeStr = Styles.getListType("" + keyIndex ,""+ChildStyleID);

			if (listTypeStr != null) {
				listType = Byte.valueOf(listTypeStr);
			}
			
			String tmp = Styles.getIsCustom("" + keyIndex ,""+ChildStyleID);
			// A style value of "1" forces custom mode. Any other value apart from "-1" leaves
			// isCustom as it already is, because the field is not reset here. A missing value or
			// "-1" falls back to the attribute.
			if (tmp != null && !tmp.equals("-1")) {
				if (tmp.equals("1")) {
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
					rowUI = new CheckBoxListView(ctContext, dataArray, null,
							imageArray, labelArray, dataFlags, baseLabel,
							listType, width, height, valueArray, imageFlags, 
							visibleFlags, classFlags, editableFlags,
							deletedData, rfData, isCheckBox, false, attrValue, extr, keyIndex, componentType, isCustom, asTick, ChildStyleID, newLabel);
					rowUI.allignType = getByte(attribKeys[23]);
					rowUI.setRequired(isEditable);
					// Right alignment forced by the screen turns the default alignment 0 into 1.
					// An explicit alignment is kept.
					if(ScreenManager.isRightAllign && rowUI.allignType == 0){
						rowUI.allignType = 1;
					}
					currentComponent = rowUI;
					// The field is cleared once the view is handed to currentComponent, so the
					// next call cannot reuse it by mistake.
					rowUI = null;
				} else if (listType == 4) {
					
					String radioTick = Styles.getIsRadioAsTick("" + keyIndex,""+ChildStyleID);
					
					if(getBoolean(attribKeys[31])){
						asTick = true;
					}
					// A combo box in its default state gets an empty choice control instead of one
					// filled with data.
					if (callerCombo != null && callerCombo.isDefaultState) {
						checkUI = new ChoiceControl(ctContext, null, null, null, null, null, null,(byte) 0, 92, 0, null, null, null, null, null, false, false, 0, null, false, 1, "lt", true,false, -1, "1");
					} else {
						checkUI = new ChoiceControl(ctContext, dataArray, null, imageArray, labelArray, dataFlags, baseLabel, listType, width, height, valueArray, 
								imageFlags, visibleFlags, classFlags, editableFlags, isCheckBox, false, attrValue, extr, forNumric, keyIndex, componentType, isCustom, asTick, ChildStyleID,
								radioTick);
					}
					if(checkUI!=null){
						checkUI.setRequired(isEditable);
					}
					checkUI.allignType = getByte(attribKeys[23]);
					if(ScreenManager.blnForcedScrAlignRight && checkUI.allignType == 0){
						checkUI.allignType = 1;
					}
					
					currentComponent = checkUI;
					checkUI = null;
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
							imageFlags, editableFlags, isCheckBox, false, attrValue, isLangCode,
							keyIndex, attrCount, componentType, ChildStyleID);
					listComponent.allignType = getByte(attribKeys[23]);
					listComponent.extraText = getString(attribKeys[24]);
					listComponent.needsBackground = getBoolean(attribKeys[29]);
					listComponent.itemHints = keyArray;
					if(ScreenManager.blnForcedScrAlignRight && listComponent.allignType == 0){
						listComponent.allignType = 1;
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

	String[] editArray;
	public ComboBoxUI callerCombo;
	public static int tabberIndex;

	public Context ctContext;
	public static ScreenManager vscreenPrimManager;
	private ChoiceControl checkUI;
	public LinearLayout.LayoutParams compParams;

	/**
	 * Static and shared across instances. It is set for each grid and then read by later style
	 * lookups.
	 */
	public static  int ChildStyleID =0;
	public static boolean isInternational = false;

	public static boolean isHybridInternational = false;
	public static String intSuffix = "en" ;

} // End of Class
