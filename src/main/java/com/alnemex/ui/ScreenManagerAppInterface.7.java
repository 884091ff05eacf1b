package com.alnemex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.LinearLayout;
import com.alnemex.util.MClientDataObj;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.StringVector;
import java.util.Timer;

public class ScreenManagerAppInterface
{
    
    public LinearLayout.LayoutParams compParams; 
 
    public static boolean displayBottomBarOnTop = false;

    public static int deviceDensity;
    
    
    public static int ChildStyleID = 0;
    
    int cellPaddingLeft = 3;
    
    

    Object currentComponent;

    int columnCount = 3;
    int attemptCount = 3;
    int cellPaddingBottom = 3;

    ProgressDialog progressDialog = null;
    Dialog dialog = null;
    
    private boolean bitmapsLoaded = false;
   
    
   

    final int ROW_NINTH;
    final int ROW_TWENTYEIGHTH;

    Bitmap bitmap;
    
    int bitmapWidth;
    int bitmapHeight;
    int defaultRowHeight;
    int currentRow;
    
    public LinearLayout repeatorPage[];
    
    private int listRowHeight;
    
    private Timer latLongTimer;

    private String currentUrl;

    public Context ctContext;

    public static boolean initialBitmapAnim;
    
    
    // attribute keys in a static array for easy access
    static final String[] attribKeys =
    {	"n", "tx", "td", "dp", "dk", "id", "ke", "al", "cl", "ld",
	"lit", "dst", "ai", "dm", "rct", "w", "h", "irs", "vq",
	"cs", "rl", "dcs", "srv", "ga", "gck", "clr", "dkk", "nai",
	"islt", "igt", "icbs", "cca"
    };
    
    
    static final String[] paramKeys =
    {
	"n", "tx", "ke", "td", "dp", "dk", "ld", "pl", "wl", "cmt",
	"dst", "w", "dm", "ds", "vl", "wt", "al", "cl", "sml", "ga", "gck", "ccb", "msd", "ai", "lpd"
    };
    
    
    static final String[] imageAttribs =
    {
        "n", "tx", "td", "dp", "dk", "fht", "et", "vmt", "ht", "w",
        "h", "ct", "pmt", "tt", "ga", "itx", "uw", "un"
    };
    
    static final String[] actionKeys =
    {
        "n", "if", "nr", "nc", "sa", "aci", "cs", "idc", "aca", "ga"
    };
    
    
    public static String intSuffix = "en";
    public static String[] langSuffix;
    public static String[] langPrefixArray;
    public static boolean[] langAlignmentArray;
    public static Bitmap [] bmpArray;


    private static int itemsPerPage = 0;
    public static boolean isPagination = false;
    public static int noOfPages = 0;
    public static HubLayout repeatorFlipper = null;
    public static long latLongTimeInterval = 0;
    public static boolean likeiPhone = false;

    
    public static final String[] arAttrib =
        {
            "n","if","td","dp","dk","ll","ad","ttl","im","imp"
            ,"zl","cs","w","h","act","ke","cl","fim"
        };
     
     public static final String[] sliderAttrib = 
         {
             "n","td","dp","dk","lv","hv","stv","inv","thi","mni","mxi"
             ,"vdi","w", "h", "ke", "dm", "ssh", "dst"
         };
    
    public static final String[] webviewAttrib = 
        {
            "n","td","dp","dk","iurl","iltln","uvf"
        };
        
    
    
    private SliderUI frameView;
    private WebBrowserView fieldUI;
    private NavigationBar bottomButton;
    private LoadingScreenUI loadingScreen;
    private ImageComponent bottomBar2;

    public static boolean isInternational = false;
    public static boolean isHybridInternational = false;
    


    private void buildSliderScreen(MClientDataObj mclientDataObject, int left,
            int top, String strKey, int width) {
        int left_value=0, right_value =0, increment_value=1, display_value=0;
        
        int leftSourcetype, sliderStyle;
        String strLeftValue =null,strRightValue=null,strPanelImgType=null,strLeftData=null,strRightData=null,strCenterData=null;
        boolean bAutoDisplay = false,bShowMaxValue = false;
        /*-- Left Value Condition Starts from here--*/
        leftSourcetype = getInt(sliderAttrib[1]);
        String [] sarray=null,strLabel = null,addArr=null,arrInternationalLabel=null;
        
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
        			// Slot 9 is checked for presence, but the values are read from the segment
        			// named in slot 8.
        			addArr = mclientDataObject.cvmclientDataSegObj[dataSegArray[8]].values;
				}
            }
        	
        } else if (leftSourcetype == 2){
            try {
            	sarray= MClientUtils.parseStringToArray(getString(sliderAttrib[3]));
            }catch(Exception ex) { }
       		if (sarray !=null) {
       			 strLeftValue = getStoredValue(sarray, 0, 0);
   				 // These parses are not guarded, so a missing or non-numeric stored value throws
   				 // out of the method.
   				 left_value = Integer.parseInt(strLeftValue);

   				 strRightValue =getStoredValue(sarray, 1, 0);
   				 right_value = Integer.parseInt(strRightValue);

   				 String strIncrementData = getStoredValue(sarray, 2, 0);
   				 increment_value = Integer.parseInt(strIncrementData);

   				 String strDisplayValue = getStoredValue(sarray, 3, 0);
   				 display_value = Integer.parseInt(strDisplayValue);

   				strLabel = getSessionOrDataLike(sarray, 8, 0);
   				addArr = getSessionOrDataLike(sarray, 9, 0);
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
         // The slider is kept in frameView; nothing here puts it into currentComponent or
         // compParams.
         frameView = new SliderUI(ctContext, left, top, strKey,
                     display_value, right_value, width, strLabel, bAutoDisplay ,
                     ChildStyleID,  bShowMaxValue, strPanelImgType,arrInternationalLabel, increment_value,left_value,sliderStyle);
    }

    /**
     * Builds the navigation bar from a left side, a right side and caller text. Each side may come
     * from a data segment (source 1) or from stored values (source 2), and attributes fill
     * whatever is still unset. Any exception is swallowed, and the bar is then not built.
     */
    private void buildCallerBar(MClientDataObj mclientDataObject, int left,
            int top,String strKey, final int height,  final int width) {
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
                String[] sarray = MClientUtils.parseStringToArray(getString(gridCellAttribs[11]));

                if (sarray != null) {

                    // A slot holding an empty string or a single space counts as "no value", so
                    // strLeft stays null and falls back later.
                    if (sarray.length > 0 && sarray[0].length() > 0 && !sarray[0].equals(" "))
                        strLeft = (String) MClientUtils.getSessionData(sarray[0]);

                    strLeftData = getStoredValue(sarray, 1, 0);
                    bLeftButtonVisible = false;
                    // A button or label is visible only when its stored value is exactly "1".
                    if (getStoredValue(sarray, 2, 0) != null && getStoredValue(sarray, 2, 0).equals("1"))
                        bLeftButtonVisible = true;

                    bLeftLabelVisible = false;
                    if (getStoredValue(sarray, 3, 0) != null && getStoredValue(sarray, 3, 0).equals("1"))
                        bLeftLabelVisible = true;

                    img1Key = getStoredValue(sarray, 4, 0);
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

                String[] sarray = MClientUtils.parseStringToArray(getString(gridCellAttribs[14]));

                if (sarray != null) {
                    strRight = getStoredValue(sarray, 0, 0);
                    strRightData = getStoredValue(sarray, 1, 0);

                    bRightButtonVisible = false;
                    if (getStoredValue(sarray, 2, 0) != null && getStoredValue(sarray, 2, 0).equals("1"))
                        bRightButtonVisible = true;

                    bRightLabelVisible = false;
                    if (getStoredValue(sarray, 3, 0) != null && getStoredValue(sarray, 3, 0).equals("1"))
                        bRightLabelVisible = true;

                    img2Key = getStoredValue(sarray, 4, 0);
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
                String[] sarray = MClientUtils.parseStringToArray(getString(gridCellAttribs[28]));
                if (sarray != null)
                    strCallerText = getStoredValue(sarray, 0, 0);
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
            bottomButton = new NavigationBar(ctContext, strLeft, strLeftData,
                    bLeftButtonVisible, bLeftLabelVisible,
                    strRight, strRightData, bRightButtonVisible, bRightLabelVisible,
                    top, height, strCallerText, bContactInactive, width,
                    ChildStyleID, top, left);
            String img2Type = img2Key == null ? getString(gridCellAttribs[18]) : img2Key;
            String img1Type = img1Key == null ? getString(gridCellAttribs[19]) : img1Key;
            
            bottomButton.leftImageKey = img1Type;
            bottomButton.rightImageKey = img2Type;
            // The bar becomes currentComponent with full-width, wrap-height params. The field is
            // cleared so that only currentComponent keeps the reference.
            compParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            currentComponent = bottomButton;
            bottomButton = null;

        } catch (Exception e) {

        }

    }

    /**
     * Sends the location only after a previous value exists in session; the very first call never
     * sends. It also sends only when both coordinates are nonzero and one of them differs from the
     * stored "lat:long" text. Storing the new pair after sending prevents repeated requests for
     * the same position.
     */
    final void updateLatLong() {
        String stLatLong[] = null;
        
        String prevLatLong = (String)MClientUtils.getSessionData("MXCurrentLatLong");
        if (prevLatLong != null)
            stLatLong = prevLatLong.split(":");
        
        if(ScreenManager.currLat != 0 && ScreenManager.currLong != 0 && (stLatLong != null && (!stLatLong[0].equals(String.valueOf(ScreenManager.currLat)) || !stLatLong[1].equals(String.valueOf(ScreenManager.currLong)))))
        {
            sendServiceRequest(new String[] {"&loc0="+ScreenManager.currLat, "&loc1="+ScreenManager.currLong}, currentUrl);    
            MClientUtils.setSessionData("MXCurrentLatLong", ScreenManager.currLat+":"+ScreenManager.currLong);
            
        }
        
    }
      
    
         
    

    private void buildWebViewScreen(MClientDataObj mclientDataObject, int left,
            int top,String strKey, int width) {
        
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
        
        
        fieldUI = new WebBrowserView(ctContext,  left, top, strKey, strServerUrl, defaultServerUrl);
        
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
            latLongTimer.schedule(new TimeoutTask(this), 0, ScreenManagerAppInterface.latLongTimeInterval);   
                
                        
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
     * Cuts the "imgredarc" strip into defaultRowHeight frames of equal width. For example, a
     * 240-pixel strip with 12 frames gives 20-pixel frames at x = 0, 20, …, 220. A
     * defaultRowHeight of 0 throws on the division, and that exception is swallowed like every
     * other failure here.
     */
    private void loadAnimBitmaps()
    {
        try {
            if(ScreenManagerAppInterface.initialBitmapAnim) {
                bitmap = BitmapFactory.decodeResource(((Activity) ctContext).getResources(), getResourceID("imgredarc"));
                bitmapWidth = bitmap.getWidth();
                bitmapHeight = bitmapWidth / defaultRowHeight;
                bmpArray = new Bitmap[defaultRowHeight];
                
                // slice the strip into equal frames
                for(int iCount=0 ; iCount < defaultRowHeight ; iCount++) {
                    bmpArray[iCount] = Bitmap.createBitmap(bitmap, currentRow, 0, bitmapHeight,  bitmap.getHeight());
                    // currentRow is an instance field and is never reset here, so a second call
                    // starts past the end of the strip.
                    currentRow = currentRow + bitmapHeight;
                }
            }
        }catch (Exception e) {
        } 
    }
    
    
    private void loadDeviceDensity() {
        deviceDensity = MClientUtils.getScreenDensity(ctContext);
    }
    
    private boolean isBitmapsLoaded() {
        return this.bitmapsLoaded;
    }
 
    /**
     * The suffix is applied only when it matches a configured entry in langSuffix. Null, empty or
     * space-containing input is ignored. The chosen suffix is stored both in the session and in
     * the local index under "mxln".
     */
    public static void setLangauage(String LangSuffix) {
    	try {
   		
   		if (LangSuffix == null || LangSuffix.equals("") || LangSuffix.contains(" ")) {
       		return;
       	}
   		
   		for(int i=0;i<ScreenManagerAppInterface.langSuffix.length ;i++) {
       		if(LangSuffix.equals(ScreenManagerAppInterface.langSuffix[i]))
       		{
       			ScreenManagerAppInterface.intSuffix =LangSuffix;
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
    	   			ScreenManager.isRightAllign = ScreenManagerAppInterface.langAlignmentArray[i];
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
        
        
        ScreenManagerAppInterface.repeatorFlipper = null;
        this.repeatorPage = null;
        ScreenManagerAppInterface.noOfPages = 0;
        ScreenManagerAppInterface.itemsPerPage = 0;
        ScreenManagerAppInterface.isPagination = false;
        this.listRowHeight = 0;        
        ScreenManagerAppInterface.itemsPerPage = itemsPerpageCount;
        
        if(ScreenManagerAppInterface.itemsPerPage > 0)
        {
        	ScreenManagerAppInterface.noOfPages = dataObjectcount / ScreenManagerAppInterface.itemsPerPage + (dataObjectcount % ScreenManagerAppInterface.itemsPerPage > 0 ? 1 : 0);
            
            if(ScreenManagerAppInterface.noOfPages > 1)
            {
            	ScreenManagerAppInterface.isPagination = true;
                ScreenManagerAppInterface.repeatorFlipper = new HubLayout(ctContext, LinearLayout.LayoutParams.WRAP_CONTENT);
                this.repeatorPage = new LinearLayout[ScreenManagerAppInterface.noOfPages];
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
    
}
