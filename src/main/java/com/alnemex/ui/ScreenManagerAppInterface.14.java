package com.alnemex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import com.alnemex.parser.Components;
import com.alnemex.parser.Event;
import com.alnemex.parser.PGrids;
import com.alnemex.parser.ParsingXML;
import com.alnemex.parser.Screens;
import com.alnemex.util.MClientDataObj;
import com.alnemex.util.MClientUtils;
import java.util.Vector;

/** 
 *Builds and shows screens from the parsed screen definitions. 
*/
public class ScreenManagerAppInterface 
{
	public static boolean showBottombarOnTop;
	
	public static boolean showFixedBottomGrid;
	
	public static ScreenManager vscreenPrimManager;
	
	public static boolean encodingUsingUTF16 = false;
	
	public static boolean displayBottomBarOnTop = false; 
	
    /** Key Big Array for Components. */
    static final String[] attribKeys = { 
    									 "n", 	"tx",  "td",  "dp", "dk",  
        								 "id", "ke", "al",  "cl", 
        								 "ld", "lit",  "dst", "ai", "dm",
        								 "rct", "w", "h", "irs", 
        								 "vq", "cs", "rl", "dcs", "srv",
        								 "ga", "gck", "clr", "dkk", "nai",
        								 "islt", "igt", "icbs", "cca"};
    
    static final String[] paramKeys = {
    								    "n", "tx", "ke", "td", "dp", 
    								    "dk", "ld", "pl", "wl",
    								    "cmt", "dst",
    								    "w", "dm", "ds",
    								    "vl", "wt", "al", "cl", 
    								    "sml", "ga", "gck", "ccb",
    								    "msd", "ai", "lpd" };
    
    /** Item attribute key*/
    static final String[] itemAttribNames = {
    					"n","it","td","dp","dk","ld","w","t","dst","vr","wm",
    					"lt","pf","pl","wl","vl","sl","ga","itx","st", "sta","itb",
    					"tdp","sk", "ali"};
    
    static final String[] imageAttribs = { 
    	"n", "tx", "td", "dp", "dk", "fht", "et", "vmt", "ht",
    	"w", "h", "ct", "pmt", "tt", "ga", "itx", "uw", "un" };
    
    static final String[] buttonAttribs = {
    										"tx", "n", "na", "pa", "ea", "cr", 
    										"w", "h", "td", "dp", "dk", "ac",
    										"vq", "ga", "bt", "ig", "ien", "vw" };
    
    static final String[] dateAttribNames = {
    									"n", "sd", "ed", "td", "dp",
    									"dk", "ld", "pl", "wl", "dst",
    									"w", "sn", "ga", "dd", "inc" };
    static final String[] imageKeys = { 
    									 "n", "if", "dm", "ib", "td",
    									 "dp", "dk", "cs", "idc", "av",
    									 "cv", "vv", "ca", "ga", "ag",
    									 "ot", "iu", "dak", "iif", "iap" };
    
    static final String[] checkAttribs = {
    										"al", "cl", "mt", "sin", "sis", 
    										"nc", "hm", "ga", "ifl", "il",
    										"td", "dp", "dk", "mmn" };
    
    static final String[] altKeys = {
    									"n", "dp", "ms", "is", "cm", "ess",
    									"mse", "td", "sd", "vm", "cp", "rb", 
    									"st", "dk", "aid", "rl", "sst",  "un",
    									"cs", "ga" };
    
    static final String[] sizeAttribNames = { "n", "w", "h", "ga" };
    
    static final String[] listKeys = {  "n", "td", "dp", "dk", "tt",
    									"al", "cl", "w", "aci", "cs", "idc",
    									"ga" };
    
    static final String[] gridAttribKeys = { "n", "mo", "dp", "al", "ad", "ga" };
    
    public static final String[] common = {	
    										"sti", "ci", "psi", 
    										"w", "h", "ty", "n", "hp", "vp",
    										"cnt","sv", "sh", "gi", 
    										"sid", "x", "y" };
    
    static String currentScreenId = null;
    
	public static boolean isComClicked = false;
	
    public static ParsingXML parseXML = null;
    	
    public static boolean disableTabberEvent = false;	
	
	public static int repeatValue = 0;
	public static int mergeValue = -1;
	public static boolean isPagination = false;
	
    /**
     * When set, the tabber grid is added as a fixed top grid instead of a fixed bottom grid.
     */
    public static boolean isCustomtabberGridMenu = false;
    
    public static boolean tmpCurrGenericGrid = false;
    
    String[] pageLabels;
    
    MClientDataObj activeClientData;
	
    LinearLayout.LayoutParams bottomLayoutParams;
    
    LinearLayout.LayoutParams barLayoutParams;
    
    LinearLayout.LayoutParams fullLayoutParams;
    
    PGrids currentGrid2;
    
    Components components;
    
    int componentType;
    
    private NavigationBar bottomBar;
    
    private TableGridView promptUI;
    
    private String[] backLabels;
    
    private String[] backActions;
    
    private String[] backAltLabels;
    
    private boolean[] backFlags;
    
    private boolean[] backAltFlags;
    
    private ScreenWidget screenWidget;
	
	public LinearLayout.LayoutParams compParams;
	
	public LocationTracker gpsLocator;
	
	public MClientDataObj tmpPmclientDataObj;
   
    int cellPaddingLeft = 3;
    
    int columnCount = 3;
    
    int cellSpacing = 3;
    
    ProgressDialog progressDialog = null;
    
    Dialog dialog = null;
    
    final int screenTypeId;
    final int editTypeId;
    final int gridTypeId;
    final int headerTypeId;
    final int imageTypeId;
    final int optionTypeId;
    final int popupTypeId;
    final int queryTypeId;
    
    PGrids currentGrid;
    
    Event parserRef;
    
    Screens parsedScreen;
    
    Components componentsRef;
    
    String[] dataValues;
    
    boolean[] dataFlags;
    
    String[] gridLabels;
    
    String gridLabel;
    
    Vector gridList;
    
    Vector eventList;
    
    public Context ctContext;
    
    boolean isReady;

    /** 
     *  Builds and displays the screen with the given id.
     * @param screenId  String indicated the screen Id .
     * @param clientData MClientDataObj containing dynamic data.
     */
    public void setupScreen(String screenId, MClientDataObj clientData)
    {
    	int designComponentCnt = -1;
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
        		// The tabber grid is parsed once, on the first build after isReady is set.
        		if(isReady)
			{
        	     parseTabberGrid();
        	     isReady = false;
			}
        	activeClientData = clientData;
        	        	
            // Everything kept from the previous screen is cleared before parsing, so a failed
            // parse never shows an old bar or prompt.
            backLabels = null; backAltLabels= null; backActions = null; 
            backFlags = null; backAltFlags = null;
            bottomBar = null; promptUI = null; 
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
    			designComponentCnt = 0;
    			designComponents(designComponentCnt, null, parsedScreen, null, null, clientData, -1);
    		}
               
            /**To display bottom bar on top*/
            if(displayBottomBarOnTop)
            {
            	int size1 = gridList.size();	
            	for(int i=0;i<size1;i++)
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
            			TableGridLayout currentTableGrid2 = null;
                		currentTableGrid2 = (TableGridLayout) designComponents(1, null, null, currentGrid, null, clientData, -1);
                    	Vector tempComponentsList = currentGrid.getAllComponents();
                    	int size2 = tempComponentsList.size();
                    	for(int j=0;j<size2;j++)
                        {
                    		componentsRef = (Components) tempComponentsList.get(j);
                    		components = componentsRef;
                    		componentType = 2;
                    		String type = getString(common[5]);
                    		if(type.equals("bb"))
                    		{
                    			bottomBar = (NavigationBar) designComponents(2, type, null, null, componentsRef, clientData, -1);
                    			currentTableGrid2.addAbsoluteCell(bottomBar,
       										0, 0, compParams, 0,0, null, false);
                    			vscreenPrimManager.addFixedTopGrid(currentTableGrid2, -1);
                    			break;
                    		}
                        }
                	}
                }
            }
           
            int size1 = gridList.size();		
            for(int i=0;i<size1;i++)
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
	                	int temp = -1;
	                	// temp is the row index for list grids and -1 otherwise; it selects which
	                	// data row the components bind to.
	                	if(!isListGrid) temp = -1;
	                	else temp = r;
	                	
	                	if (currentGrid != null )
	                	{
	                		if(!isFixedGrid && !isListGrid)
	                		currentTableGrid = (TableGridLayout) designComponents(1, null, null, currentGrid, null, clientData, temp);
	                		else{
	                		currentTableGrid = (TableGridLayout) designComponents(1, null, null, currentGrid, null, clientData, temp);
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
	                		
	                		Vector tempComponentsList = currentGrid.getAllComponents();
	                		int size2 = tempComponentsList.size();
	                		// cell position -> component index, -1 for an empty cell
	                		int[][] componentGrid = new int[currentTableGrid.rowCount] [currentTableGrid.columnCount];
	                		for(int ij=0;ij< currentTableGrid.rowCount;ij++)
	                			for(int k=0;k<currentTableGrid.columnCount;k++)
	                				componentGrid[ij][k]=-1;
	                		for(int j=0;j<size2;j++)
	                        {
	                			componentsRef = (Components) tempComponentsList.get(j);
	                			components = componentsRef;
	                    		componentType = 2;
	                    		int col = getInt(common[7]);
	                    		// When two components claim the same cell, the later one in the
	                    		// list wins and the earlier one is never laid out.
	                    		componentGrid[getInt(common[8])][col]= j;
	                        }
	                		AbsoluteLayout currLayout=new AbsoluteLayout(ctContext);
	                		int count=0,xpos1=0,ypos1=0;
	                		boolean skipMode=false;
	                		
	                		// Cells are visited row by row, so count is the 1-based cell number;
	                		// in a 2x3 grid the last cell gives count 6, and that final value is
	                		// passed on as the row size.
	                		for(int i2=0;i2<currentTableGrid.rowCount;i2++)
	                			for(int j2=0;j2<currentTableGrid.columnCount;j2++)
	                			{
	                				count++;
	                				View component;
	                				if(componentGrid[i2][j2]!=-1){
	                					componentsRef = (Components) tempComponentsList.get(componentGrid[i2][j2]);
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
	                							int sti_int = getInt(common[0]);
			                					String sid_str = getString(common[1]);
			                					String temp_ty2 = Styles.getChildStyleId(sti_int+"", sid_str);
			                					xpos1 = Styles.getCompXpos(sti_int+"", temp_ty2);
			                					if(xpos1==0) xpos1 = getInt(common[14]);
			                					ypos1 = Styles.getCompYpos(sti_int+"", temp_ty2);
			                					if(ypos1==0) ypos1 = getInt(common[15]);
	                							component = (View)designComponents(2, type, null, null, componentsRef, clientData, temp);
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
	                							i2, j2, compParams, xpos1,ypos1, currLayout, isFixedGrid);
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
			                				LinearLayout tmpLayout = null;
											tmpLayout = currentTableGrid.createRow(temp, count);
			                				if(isPagination) addPageInFlipper(temp,repeatCount,tmpLayout,currentTableGrid.rectHorPadding,currentTableGrid.rectVerPadding);
			                				else {
			                					// The style name must parse as an integer here, or
			                					// the whole screen build falls into the error
			                					// handler.
			                					int styleId = Integer.parseInt(currentTableGrid.currentStyleName);
			                					int currGridType = currentTableGrid.componentType;
		    			                			vscreenPrimManager.addFloatingGridView(tmpLayout, currentTableGrid.isRepeating,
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
            for(int i=0;i<size1;i++)                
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
                    		if(type.equals("lt")){
                    			promptUI = (TableGridView) designComponents(2, type, null, null, componentsRef, clientData, -1);
                    			break;
                    		}
                		}
            		}    		
            	}
            }
            // Each back array holds up to two bottom-bar entries plus one per prompt list item, so
            // three list items give a length of 5; slots left unfilled stay null or false.
            int indx = 2, index=0;
            if(promptUI!=null)
            	if(promptUI.items!=null)
            		indx += promptUI.items.length;
            backLabels = new String[indx];
            backActions = new String[indx];
            backAltLabels = new String[indx];
            backFlags = new boolean[indx];
            backAltFlags = new boolean[indx];
            if(bottomBar!=null)
            {
            	// Right-aligned layouts list the right action before the left one; the paired
            	// flags and labels cross over, with the right entry taking the left call flag and
            	// the left entry taking the right call flag.
            	if(ScreenManager.isRightAllign)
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
            	if(promptUI!=null)
            		if(promptUI.items!=null)
            			for(int a=0;a<promptUI.items.length;a++,index++)
            			{
            				// Only the text after the first ":" in an item is shown, so "5:Save"
            				// gives "Save"; an item with no colon is used whole.
            				int indexVal = promptUI.items[a].indexOf(":");
            				if(indexVal != -1)
            					backLabels[index] = promptUI.items[a].substring(indexVal+1);
            				else
            		    		backLabels[index] = promptUI.items[a];
    	    				if(promptUI.itemAccessories!=null)
    	    	    			backActions[index] = promptUI.itemAccessories[a];
    	    	    		if(promptUI.itemChecked!=null)
    	    	    			backFlags[index] = promptUI.itemChecked[a];
    	    	    		if(promptUI.itemFlags!=null)
    	    	    			backAltFlags[index] = promptUI.itemFlags[a];
    	    	    		if(promptUI.imageNames!=null)
    	    	    			backAltLabels[index] = promptUI.imageNames[a];
            			}
            }
            // The bar and prompt are cleared once their values are copied into the back arrays, so
            // nothing later reads them.
            bottomBar = null; promptUI = null;
            TableGridLayout atg;
            atg = designTabber(clientData);
            
            // The tab grid is added only in portrait; a square screen counts as landscape.
            boolean isPortraitView =   ScreenManager.screenWidth < ScreenManager.screenHeight;
            
            if(isPortraitView && atg!=null)
            {
            	if (ScreenManagerAppInterface.isCustomtabberGridMenu)
            		vscreenPrimManager.addFixedTopGrid(atg, 1);
                else
                	vscreenPrimManager.addFixedBottomGrid(atg);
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
	            		parserRef = (Event) eventList.get(i);
	            		String tmpSrc_ = parserRef.getAttribute("src");
	            		String tmpDest_ = parserRef.getAttribute("dst");
	            		
	            		String src[] =  MClientUtils.parseStringToArray(tmpSrc_);
	            		
	            		String dest[] =  MClientUtils.parseStringToArray(tmpDest_);
	            		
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
	            
	            if(dialog!=null)
            	{
            		dialog.dismiss();
            		dialog = null;
            	}
	            if(progressDialog != null)
	            {
	            	progressDialog.dismiss();
	            	// isComClicked is cleared on both paths so the next command can run.
	            	isComClicked = false;
	            	progressDialog = null;
	            }
	            isComClicked=false;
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
	
}
