package com.alnemex.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.alnemex.parser.Components;
import com.alnemex.parser.PGrids;
import com.alnemex.parser.ParsingXML;
import com.alnemex.parser.Screens;
import com.alnemex.util.BaseCommInterface;
import com.alnemex.util.ImageManager;
import com.alnemex.util.MClientDataObj;
import com.alnemex.util.MClientUtils;
import java.lang.reflect.Array;
import java.util.Vector;

/**
 * Builds tabbers and popups for the {@link ScreenManager} and handles back key actions.
 */
public class ScreenManagerAppInterface {  

	static final String[] paramKeys = { "n",  "tx", "ke", "td", "dp", "dk", "ld","pl", "wl",  "cmt", "dst", "w", "dm", "ds", "vl", "wt", "al", "cl", "sml", "ga", "gck", "ccb", "msd", "ai", "lpd" };
	final static String[] buttonAttribs = {   "tx", "n", "na", "pa", "ea", "cr", "w", "h", "td", "dp", "dk", "ac", "vq", "ga", "bt", "ig", "ien", "vw" };
	final static String[] imageKeys = { "n", "if", "dm", "ib", "td", "dp", "dk", "cs", "idc", "av", "cv", "vv", "ca", "ga", "ag", "ot", "iu", "dak", "iif", "iap" };
	public final static String[] common = { "sti", "ci", "psi",  "w",  "h", "ty",  "n",  "hp",  "vp", "cnt"  , "sv", "sh",  "gi","sid","x", "y" };	

	static String currentScreenId = null;
	public static ParsingXML parseXML = null;
	public static boolean isFramePop = false;
	public static boolean disableHandleEvent = false;
	public static boolean checkForGPSSettings = true;
	public static boolean isCustomtabberGridMenu=false;
	public static boolean wasGPSENABLED = false;
	public static int GPS_ERROR_SCREENID = -1;
	private int lastTabIndex;
	Vector gridList,tabberGrids;
	String[] menuItems,gridStringArray,editArray,nameArray,suffixArray;
	private String[] backLabels,backActions,backAltLabels;
	boolean[] enabledArray,tabVisible;
	private boolean[] backFlags,backAltFlags;
	MClientDataObj clientData;
	 Components components,componentsRef;
	 PGrids currentGrid,currentGrid2;
	 int componentType;
	 public Context ctContext;
	 public boolean isLock=true;
	 final int ROW_TWENTYFIRST;
	 final int reservedId;
	 public LinearLayout.LayoutParams  compParams;
	 
	public static ScreenManager vscreenPrimManager = null;
	private LabelBox labelBox;
	public static String cvpopUpErrMesg ;
	
	ProgressDialog progressDialog = null;
	Dialog dialog = null;

	public View viewToRemove;
	public PopupView popupUI;
	public ComboBoxUI callerCombo;
	private int lastScreenId;
	int cellPaddingLeft=3;
	int columnCount=3;
	int attemptCount=3;
	public static int tabberIndex;
	int cellPaddingBottom = 3;
	public static boolean displayBottomBarOnTop =  false;
	public static int ChildStyleID=0;
		  
		  public TableGridLayout designTabber(MClientDataObj clientData) {
			TableGridLayout nextView = null;
			try {
			if (this.menuItems != null) {
				if ((vscreenPrimManager.preLoginTabbarGridID != null)&&(vscreenPrimManager.preLoginTabbarGridID.length() >0) && (!vscreenPrimManager.preLoginTabbarGridID.equals(" ")) && (BaseCommInterface.getSessionToken(vscreenPrimManager.pmerchantId) == null)) {
			           int k = 0;
			           while (true) {
					        if (k >= this.tabberGrids.size()) {
						          k = 0;
					        break;
					      }
					      this.currentGrid2= (PGrids)this.tabberGrids.get(k);
					      this.componentType = 1;
					      String s = getString(common[12]);
					      if ((s != null) && (s.equals(vscreenPrimManager.preLoginTabbarGridID))) {
					        break;
					      }
					      k++;
					    }
					    this.currentGrid =  (PGrids)this.tabberGrids.get(k);
					    if (this.currentGrid != null) {
					      this.currentGrid2= this.currentGrid;
					      this.componentType = 1;
					      if (getBoolean(gridAttrib[13]))
					        return null;
					      nextView = (TableGridLayout)designComponents(1, null, null, this.currentGrid, null, this.clientData, -1);
					      nextView.setId(k);
					      Vector localVector = this.currentGrid.getAllComponents();
					      if (localVector.size() > 0) {
					        this.componentsRef = ((Components)localVector.get(0));
					        this.components = this.componentsRef;
					        this.componentType = 2;
					        LinearLayout lbgView = new LinearLayout(this.ctContext);
					        lbgView.setOrientation(LinearLayout.HORIZONTAL);
					        lbgView.setPadding(0, 4, 0, 4);
					        LinearLayout.LayoutParams lp =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
					        TableGridView lbView = (TableGridView)designComponents(2, "lt", null, null, this.componentsRef, clientData, -1);
					        if ((lbView != null) && (lbView.itemLabels != null) && (lbView.itemLabels.length > 0)) {
							   this.nameArray = lbView.itemLabels;
						         this.editArray =  lbView.itemAccessories;
					          this.gridStringArray = lbView.itemHints;
					          this.enabledArray = lbView.itemChecked;
					          this.tabVisible = lbView.itemFlags;						
					          TabBarView tabView1 = new TabBarView(this.ctContext, this.nameArray, this.gridStringArray, this.editArray, this.enabledArray, this.tabVisible, lbView.editMode, lbView.styleKey,ChildStyleID);
					          nextView.addView(tabView1, lp);
					          this.lastScreenId = k;
					          selectTabberIndex(nextView);
					          return nextView;
					        }
					        else {
					          nextView = null;
					        }
								
					        this.lastScreenId = k;			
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
						if(j >= this.menuItems.length ){
						    return lastView;
						}
						String[] strPath = this.menuItems[j].split("`");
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
					    if (!isValidIndex && lastTabIndex != -1 && j == this.menuItems.length - 1) {//If current screen id doesnot correspond to above tabber values and this is the last tabbar entry, fall back to the last selected tab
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
								this.currentGrid2 = this.currentGrid;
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
					    	   if(vscreenPrimManager.isRightAllign){
					    		   if(tabber.itemLabels != null) {
				                       int size = tabber.itemLabels.length;
				                       nameArray= new String[size];
				                       int index2 = size - 1;
				                       int counter1 = 0;
				                       while (counter1 < size) {
				                           nameArray[counter1] = tabber.itemLabels[index2];
				                           index2 -= 1;
				                           counter1 += 1;
				                       }
					    		   }
					    		   if(tabber.itemHints != null) {
				                       int size = tabber.itemHints.length;
				                       gridStringArray= new String[size];
				                       int index2 = size - 1;
				                       int counter1 = 0;
				                       while (counter1 < size) {
				                           gridStringArray[counter1] = tabber.itemHints[index2];
				                           index2 -= 1;
				                           counter1 += 1;
				                       }
					    		   }
					    		   if(tabber.itemAccessories != null) {
				                       int size = tabber.itemAccessories.length;
				                       editArray= new String[size];
				                       int index2 = size - 1;
				                       int counter1 = 0;
				                       while (counter1 < size) {
				                    	   editArray[counter1] = tabber.itemAccessories[index2];
				                           index2 -= 1;
				                           counter1 += 1;
				                       }
					    		   }
					    		   if(tabber.itemChecked != null) {
				                       int size = tabber.itemChecked.length;
				                       enabledArray= new boolean[size];
				                       int index2 = size - 1;
				                       int counter1 = 0;
				                       while (counter1 < size) {
				                    	   enabledArray[counter1] = tabber.itemChecked[index2];
				                           index2 -= 1;
				                           counter1 += 1;
				                       }
					    		   }
					    		   if(tabber.itemFlags != null) {
				                       int size = tabber.itemFlags.length;
				                       tabVisible= new boolean[size];
				                       int index2 = size - 1;
				                       int counter1 = 0;
				                       while (counter1 < size) {
				                    	   tabVisible[counter1] = tabber.itemFlags[index2];
				                           index2 -= 1;
				                           counter1 += 1;
				                       }
					    		   }
					    		   if(tabber.itemValues != null) {
				                       int size = tabber.itemValues.length;
				                       suffixArray= new String[size];
				                       int index2 = size - 1;
				                       int counter1 = 0;
				                       while (counter1 < size) {
				                    	   suffixArray[counter1] = tabber.itemValues[index2];
				                           index2 -= 1;
				                           counter1 += 1;
				                       }
					    		   }
					    		   	    		   
					    	   }else{
					    		   this.nameArray = tabber.itemLabels;
								   this.gridStringArray = tabber.itemHints;
								   this.editArray =  tabber.itemAccessories;
							       this.enabledArray = tabber.itemChecked;
								   this.tabVisible = tabber.itemFlags;
								   this.suffixArray = tabber.itemValues;
					    	   }
					    	   if(isCustomtabberGridMenu){
					    		    this.isLock = true;
									nextView.addView(createTABView());
									this.isLock = false;
									this.lastScreenId = index;
					    	   }else{
					    		   TabBarView tabView1 = new TabBarView(this.ctContext, this.nameArray, this.gridStringArray, this.editArray, this.enabledArray, this.tabVisible, tabber.editMode, tabber.styleKey,ChildStyleID);
					    		   nextView.addView(tabView1, lp);
					    	   }
					    	   this.isLock = false;
					          this.lastTabIndex = index;
					          this.lastScreenId = index;
							  selectTabberIndex(nextView);
							  return nextView;
					      }
					      else {
					          nextView = null;
					      }
						
							this.lastScreenId = index;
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
					j = index + 1;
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
		                this.currentGrid2= this.currentGrid;
		               int len = getInt(common[0]);
		                String widgetStyle = this.getString(common[1]);
		                String childStyleID = Styles.getChildStyleId(""+len,""+widgetStyle);
		                if(childStyleID == null){
		                	childStyleID = "-1";
		                }
		                int isNativeGrid1 = Styles.getIsNativegrid(""+len,childStyleID);
		        		if(isNativeGrid1 == 1){
		        			isNativeGrid = true;
		        		}else if(isNativeGrid1 == 0){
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
								this.currentGrid2= this.currentGrid;
								if (this.currentGrid != null) {
								    int col = getInt(common[10]);
								    int row = getInt(common[11]);
								    int size = getInt(gridAttrib[0]);
								    String name = getString(common[12]);
								    String title = getString(common[0]);
					                popupView = new TableGridLayout(this.ctContext, col ,row ,size, false, name, title,-1,null);
					                String[] arr = MClientUtils.parseStringToArray((getString(gridAttrib[12])));
					                popupView.itemValues_unused = utilityInt(arr);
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
					                	int col1 = getInt(common[7]);
					                	int row1 = getInt(common[8]);
					                	sortedArray[row1][col1] = l;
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
												case 1:
													if (popupMsg == null){
														popupMsg = ((KeypadTextInput)retVal).text;
													}
													break;
												case 6:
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
			                        this.currentGrid2= this.currentGrid;
			                        if (this.currentGrid != null) {
			                            int col = getInt(common[10]);
			                            int row = getInt(common[11]);
			                            int size = getInt(gridAttrib[0]);
			                            String name = getString(common[12]);
			                            String title = getString(common[0]);
			                            popupView = new TableGridLayout(this.ctContext, col ,row ,size, false, name, title,-1,null);
			                            String[] arr = MClientUtils.parseStringToArray((getString(gridAttrib[12])));
			                            popupView.itemValues_unused = utilityInt(arr);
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
			                            	int col1 = getInt(common[7]);
			                            	int row1 = getInt(common[8]);
			                            	sortedArray[row1][col1] = l;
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
     
     public void displayPrevUI(int i) {
    	this.cvpopUpErrMesg = getMesg("err");
        showRequestedScreen(i, null, false);
     }
     
     public void displayProgressUI(boolean toDispose, int i) {
     }
     
     public void displayValidationPopUp(String s) {
    		 String message = getMessage(s);
    		 if (message == "Problem in message") {
    			 message = s;
    		 }
    		 vscreenPrimManager.valPopupErrorMesg = getMessage(message);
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
						String []arr = escAction.split("_");
						String val = (String) MClientUtils.getSessionData("MXCurrentLatLong");
						if (val != null) {
							String temp[] =val.split(":");
							try{
								if (temp != null && (temp[0].equals("" + vscreenPrimManager.currLat))
										&& (temp[1].equals("" + vscreenPrimManager.currLong))){
									if(arr.length > 2 && arr[2]!=null)
										vscreenPrimManager.handleUIEventNoValidation(arr[2], false);
									
								}else{
									vscreenPrimManager.handleUIEventNoValidation(arr[1], isQoEscape);	
								}
							}catch (Exception e) {
								e.printStackTrace();
							}
						}else{
							boolean reset = false;
							vscreenPrimManager.handleUIEventNoValidation(arr[2], reset);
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
	


}
