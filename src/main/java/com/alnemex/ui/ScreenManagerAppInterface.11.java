package com.alnemex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import com.alnemex.parser.Components;
import com.alnemex.parser.PGrids;
import com.alnemex.parser.ParsingXML;
import com.alnemex.parser.Screens;
import com.alnemex.util.BaseCommInterface;
import com.alnemex.util.CryptoUtils;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.StringVector;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Vector;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

 public class ScreenManagerAppInterface {
	
	static final String[] altKeys={"n","dp","ms","is","cm","ess","mse","td","sd","vm","cp","rb","st","dk",
		"aid","rl","sst","un","cs","ga"};
	
	
	public static  final String [] common=  {
	       "sti", "ci", "psi","w","h","ty","n","hp","vp","cnt","sv","sh","gi","sid","x","y"};
	
	static public ScreenManager vscreenPrimManager;
	public String PersMenuDragImage;
	public   LinearLayout.LayoutParams compParams;
	
	public static String deviceId;
	public  static String mobileCountryCode;
	public static String mobileOperatorCode;
	public static String mobileAreaCode;
	public static String cvappDeviceIMEI; 
	public String cvdevicePhoneNumber,cvdeviceId; 
	public String cvdevicePhoneNumberType,cvdeviceIdType; 
	public static String defaultThemeId="1";
   
	
    int componentType;
	PGrids currentGrid;
	
	Components componentsRef;
	
	 public static boolean isInternational=false;
	 public static boolean isHybridInternational=false;
	 public static boolean disableHandleEvent=false;
	 public static  String intSuffix="en";
	 public ComboCallback callerCombo;
	 Screens screens;
	 Vector gridList;
	 PGrids currentGrid2;
	 Components components;
	 public static boolean tmpCurrGenericGrid=false;
	 public Context ctContext;
	 String[] attributeValues;
	 private ScreenWidget screenWidget;
	 private final View baseView;
	 // padding percentages of the screen height for lists and tables
	 int cellPaddingLeft = 3;
	 int columnCount = 3;
	 int attemptCount = 3;
	 int cellPaddingBottom = 3;
	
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
	  	  CustomUI tmpUIComp=null;
		  CustomUI cm1=null;
		  int i=0;
			 // Linear scan that returns the first registered component whose name equals payLoad.
			 for(i=0;i<ScreenManager.cvScrCompoentHash.size();i++)
		  		{
		  		 tmpUIComp=(CustomUI)ScreenManager.cvScrCompoentHash.get(i);
		 		if(tmpUIComp!=null && tmpUIComp!=null
		 				&& (tmpUIComp.getNameValue()!=null ) && (tmpUIComp.getNameValue().equals(payLoad)))
		 		{
		 		    cm1=tmpUIComp;
		 			break;
		 		}	
		  		}
		   	
		 // i stays below size only when the loop broke on a match. Otherwise the result is null,
		 // and null names are skipped.
		 return (i<ScreenManager.cvScrCompoentHash.size())?cm1:null;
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
	  Intent browserIntent2 = new Intent("android.intent.action.VIEW", Uri.parse(actionStr));
	  ((Activity)ctContext).startActivity(browserIntent2);
  }
  else if(actionStr.startsWith("usrap*cord_") && actionStr.indexOf("*")!=-1){
		  ScreenManager.tabberSendLocation=true;                  	    	
		  String [] seqs=actionStr.split("_");
	  	     // The session value is "lat:long". The follow-up action runs only when it matches the
	  	     // current position; otherwise the capture action runs.
	  	     String apapcord = (String)MClientUtils.getSessionData("MXCurrentLatLong");
	  	    if (apapcord != null) {
	  		   
	  	 	     String[] apaparray = apapcord.split(":");
	  	 	   	 try {
	  	 		     if (apaparray !=null &&
	  		 	    		apaparray[0].equals("" + ScreenManager.currLat)
	  		  	    	&& apaparray[1].equals("" + ScreenManager.currLong)) {
	  		  		    // stored coordinates are current: launch the follow-up action
	  		  		    if (seqs.length >2 && seqs[2] !=null)
	  		  		    vscreenPrimManager.handleUIEventNoValidation(seqs[2],false);
	  		  	     	 	}
	  		  	   		else{
	  		  	   			// coordinates changed: open the capture screen
	  		  	   			vscreenPrimManager.handleUIEventNoValidation(seqs[1],backFlags[key]);
	  		  			}
	  		  	       	}
	  		  	 	    catch (Exception e) {
	  			         }
	  		  	}
	  	   	else
	  	   	{
	  	   		// With no stored position the follow-up action runs directly, if one was given.
	  	   		if (seqs.length > 2)
	  vscreenPrimManager.handleUIEventNoValidation(seqs[2],false);
	  	   	}
		  
	  }
  	  else if(actionStr.startsWith("usrap") && actionStr.indexOf("*")!=-1){
  		// Everything after the first "*" is shown as the popup text.
  		displayPopup(actionStr.substring(actionStr.indexOf("*") + 1));
		}
  else if(actionStr.startsWith("lang_")){   // switches the language, then opens the given screen
	  
	  // Expected form is lang_<languageCode>_<screenAction>. A shorter string throws, and the
	  // exception is ignored, so nothing happens.
	  String[] seqs=actionStr.split("_");
	  if(seqs!=null){
		  try{
			  setLangauage(seqs[1]);
			  ScreenManager.cvscreenManagerAppInterface.handleUIEventStr(seqs[2], null, false, false);
		  }catch(Exception e){
		  }
	  }
  }
  else if(actionStr.startsWith("mx_cond")) {
	    try {
			// Expected form is mx_cond_<storeKey>_<actionIfFound>_<actionIfMissing>. A missing
			// part throws, and the action is dropped silently.
			String allseq[] = actionStr.split("_");
			String rms = MClientUtils.getDataFromRMSLike(allseq[2]);
			String tmpAction;
			if(rms!=null) {
				tmpAction = allseq[3];
			}
			else {
				tmpAction = allseq[4];
			}
		vscreenPrimManager.handleUIEventNoValidation(tmpAction,backFlags[key]);
			 } catch (Exception e) {
		}
  	}
 else
 { 
	  // while the progress screen is shown, release the communication channel first
	bool:
	   if(vscreenPrimManager.cvscreenId == ScreenManager.pprogressScreenId)
    	 {
		   BaseCommInterface.freeCurrentCommChannel();
		   // "-101" means go back: it is replaced with the id of the screen before the current
		   // one.
		   if(actionStr.equals("-101"))
			actionStr=""+MClientUtils.getPrevScreen(Integer.toString(vscreenPrimManager.cvscreenId));
		   
			 vscreenPrimManager.handleUIEventNoValidation(actionStr,backFlags[key]);
			 break bool;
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
  
  	public String encryptScreenData(String str)
	{
		return null;
	}
 
    public int getListVPading()
	{
		// The result is a percentage of the screen height with integer truncation. For example,
		// 3*800/100 = 24 pixels.
		int lvPading = cellPaddingLeft
				* ScreenManager.screenHeight / 100;
		return lvPading;
	}

	public int getListHPading()
	{
		int hvPading = columnCount
				* ScreenManager.screenHeight / 100;
		return hvPading;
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

	public int getTableVPading()
	{
		int tabVPading = attemptCount
		* ScreenManager.screenHeight / 100;
		return tabVPading;
	}

	public int getTableHPading()
	{
		int tabHPading = cellPaddingBottom
		* ScreenManager.screenHeight / 100;
		return tabHPading;
	}

	public String getsetARDefaultImage(){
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

	private String backLabels[],backActions[];
	   private boolean backFlags[],backAltFlags[];

	   private int networkIdleTimeOutInterval;
	   private int bottomBarOffset;
	
	/**
	 * componentType selects the source: 0 is the screen, 1 is currentGrid2 and 2 is components.
	 * Callers must set both the type and the matching field first.
	 */
	public int getInt(String payload){
		int componentPriority=0;
		try{
			if(screens!=null && componentType==0)
			{
				// Null, empty or single-space values give 0. Unparsable text is caught and also
				// gives 0.
				componentPriority=(screens.getProperty(payload)==null)?0:
			(screens.getProperty(payload).equals(" "))?0:
				(screens.getProperty(payload).equals(""))?0:Integer.parseInt(screens.getProperty(payload));
			}else
				if(currentGrid2!=null && componentType==1){
					componentPriority=(currentGrid2.getProperty(payload)==null)?0:
				(currentGrid2.getProperty(payload).equals(" "))?0:
					(currentGrid2.getProperty(payload).equals(""))?0:Integer.parseInt(currentGrid2.getProperty(payload));	
				}else
					if(components!=null && componentType==2){
						componentPriority=(components.getProperty(payload)==null)?0:
					(components.getProperty(payload).equals(" "))?0:
						(components.getProperty(payload).equals(""))?0:Integer.parseInt(components.getProperty(payload));
   	 			}
			
		}
		catch(Exception e){
			componentPriority=0;
		}
		return componentPriority;
	}
	
   /**
    * Same source selection as getInt. Null, empty or single-space values come back as null.
    */
   public String getString(String payLoad){
		 String componentId=null;
		try{
			if(screens!=null && componentType==0)
			{
			componentId=(screens.getProperty(payLoad)==null)?null:
			(screens.getProperty(payLoad).equals(" "))?null:
				(screens.getProperty(payLoad).equals(""))?null:screens.getProperty(payLoad);;
			}else
				if(currentGrid2!=null && componentType==1){
					componentId=(currentGrid2.getProperty(payLoad)==null)?null:
					(currentGrid2.getProperty(payLoad).equals(" "))?null:
					(currentGrid2.getProperty(payLoad).equals(""))?null:currentGrid2.getProperty(payLoad);;
				}else
					if(components!=null && componentType==2){
						componentId=(components.getProperty(payLoad)==null)?null:
						(components.getProperty(payLoad).equals(" "))?null:
						(components.getProperty(payLoad).equals(""))?null:components.getProperty(payLoad);
		        	 			}
			
		}
		catch(Exception e){
			componentId=null;
		}
		return componentId;
	}  
	
   public boolean getBoolean(String payLoad){
	   int loadBoolean=0;
		try{
			if(screens!=null && componentType==0)
			{
				loadBoolean=(screens.getProperty(payLoad)==null)?0:
			(screens.getProperty(payLoad).equals(" "))?0:
				(screens.getProperty(payLoad).equals(""))?0:Integer.parseInt(screens.getProperty(payLoad));
			}else
				if(currentGrid2!=null && componentType==1){
					loadBoolean=(currentGrid2.getProperty(payLoad)==null)?0:
				(currentGrid2.getProperty(payLoad).equals(" "))?0:
					(currentGrid2.getProperty(payLoad).equals(""))?0:Integer.parseInt(currentGrid2.getProperty(payLoad));	
				}else
					if(components!=null && componentType==2){
						loadBoolean=(components.getProperty(payLoad)==null)?0:
						(components.getProperty(payLoad).equals(" "))?0:
						(components.getProperty(payLoad).equals(""))?0:Integer.parseInt(components.getProperty(payLoad));
   	 			}
			// Only the value 1 counts as true. Any other number, blank, or unparsable text gives
			// false.
			return (loadBoolean==1)?true:false;
		}
		catch(Exception e){
			return false;
		}
	}
	
    /**
     * Values outside -128..127 make Byte.parseByte throw, and the result becomes 0.
     */
    public byte getByte(String payLoad){
    	byte componentByte=0;
		try{
			if(screens!=null && componentType==0)
			{
				componentByte=(screens.getProperty(payLoad)==null)?0:
				(screens.getProperty(payLoad).equals(" "))?0:
				(screens.getProperty(payLoad).equals(""))?0:Byte.parseByte(screens.getProperty(payLoad));
			}else
				if(currentGrid2!=null && componentType==1){
					componentByte=(currentGrid2.getProperty(payLoad)==null)?0:
				(currentGrid2.getProperty(payLoad).equals(" "))?0:
					(currentGrid2.getProperty(payLoad).equals(""))?0:Byte.parseByte(currentGrid2.getProperty(payLoad));	
				}else
					if(components!=null && componentType==2){
						componentByte=(components.getProperty(payLoad)==null)?0:
			(components.getProperty(payLoad).equals(" "))?0:
				(components.getProperty(payLoad).equals(""))?0:Byte.parseByte(components.getProperty(payLoad));
   	 			}
		}
		catch(Exception e){
			componentByte=0;
		}
		return componentByte;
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
	public LinearLayout getComboListObject(ComboCallback callerCombo){
		// On any failure while building, the partly filled layout is still returned. It is null
		// only when the definition fails to parse.
		LinearLayout comboLayout=new LinearLayout(ctContext);
		this.callerCombo=callerCombo;
		int verPadding=0;
		LinearLayout.LayoutParams rowParams=new LinearLayout.LayoutParams(-2, -1);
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
				comboLayout.setOrientation(1);
				comboLayout.setGravity(48);
				for(int gridIndex=0;gridIndex<gridList.size();gridIndex++){
					currentGrid=(PGrids)gridList.get(gridIndex);
					if(checkGridCondition(currentGrid, null)){
						comboNavBar=null;
						if(currentGrid!=null){
							// componentType and currentGrid2 must be set before designComponents
							// and the getters, because both read these fields.
							componentType=1;
							currentGrid2=currentGrid;
							comboNavBar=(TableGridLayout)designComponents(1,null,null,currentGrid,null,null,-1);
							verPadding=Styles.getGridRectVerPadding(""+callerCombo.styleId, "-1");
							int horPadding=Styles.getGridRectHorPadding(""+callerCombo.styleId, "-1");
							comboNavBar.rectHorPadding=horPadding;
							comboNavBar.rectVerPadding=verPadding;
							if(currentGrid.getProperty(gridAttrib[27])!=null && currentGrid.getProperty(gridAttrib[27]).equals("1")){
								comboNavBar.isGenericGrid=true;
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
									if(!compType.equals("bb") && !compType.equals("im")){
										View view=(View)designComponents(2,compType,null,null,componentsRef,null,-1);
										compParams.setMargins(10, 10, 0, 0);
										comboNavBar.addAbsoluteCell(view, row, col, compParams, 0, 0, null, false);
									}
									if(compType.equals("bb")){
										ComponentHolder holder=(ComponentHolder)designComponents(2,compType,null,null,componentsRef,null,-1);
										comboNavBar.addAbsoluteCell(holder, row, col, compParams, 0, 0, null, false);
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
						gridLayout.setOrientation(1);
						gridLayout.setPadding(comboNavBar.outerHorPadding, comboNavBar.outerVerPadding, comboNavBar.outerHorPadding, comboNavBar.outerVerPadding);
						gridLayout.addView(comboNavBar);
						LinearLayout.LayoutParams gridParams=new LinearLayout.LayoutParams(-2, -2);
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

	public TableGridLayout getComboNavBar(ComboCallback tmpCallback){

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
				Vector gV=screens.getAllGrids();
				currentGrid=(PGrids)gV.get(0);
				Vector cV=currentGrid.getAllComponents();
				componentsRef=(Components)cV.get(0);
				comboNavBar=(TableGridLayout)designComponents(1,null,null,currentGrid,null,null,-1);
				// The single "bb" component goes into cell 0,0 of the bar.
				ComponentHolder view = (ComponentHolder) designComponents(2,"bb",null,null,componentsRef,null,-1);
				comboNavBar.addAbsoluteCell(view, 0, 0, compParams, 0, 0, null, false);

			}
		} catch (Exception e) {
			
		}
		return comboNavBar;
}
	private TableGridLayout comboNavBar;
	
	
private ComponentHolder bottomButton;
    
	public String generate3DESKey() {
		CryptoUtils cryptoUtils=new CryptoUtils();
		String outVal=null;
		try{
			// A failure during generation is swallowed and yields null.
			outVal=cryptoUtils.generate3DESKey();
		}catch(Exception e){}
		return outVal;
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
				int tmpTimeOut=timeOut;
				HttpConnectionParams.setConnectionTimeout(params, tmpTimeOut);
				HttpConnectionParams.setSoTimeout(params, tmpTimeOut);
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
			String seqs[] = MClientUtils.parseStringToArray(cvdeviceId);
		    int indx=0;
			
		    // The first name's prefix up to and including its last dot is applied to the other
		    // names. For example, "a.b.id" gives the prefix "a.b.", so "mcc" is read as "a.b.mcc".
		    indx=seqs[0].lastIndexOf('.');
		    String prSys=(seqs[0].substring(0, indx+1));
		    if(seqs!=null)
		    {
		    if(seqs.length>0)
		    	deviceId=System.getProperty(seqs[0]);
		    if(seqs.length>1)
		    	mobileCountryCode=System.getProperty(prSys+seqs[1]);
		    if(seqs.length>2)
		    	mobileOperatorCode=System.getProperty(prSys+seqs[2]);
		    if(seqs.length>3)
		    	mobileAreaCode=System.getProperty(prSys+seqs[3]);				    				    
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
		  // bottomBarOffset is a percentage of the screen height, for example 5*800/100 = 40.
		  return (bottomBarOffset*ScreenManager.screenHeight)/100;  
		 }
	 
	 public byte[] getSecureRandom(byte lvBuff[]){
		  
		  SecureRandom lvSecureRand = new SecureRandom();
		  // The caller's buffer is filled in place, and the same array is returned.
		  lvSecureRand.nextBytes(lvBuff);
		  return lvBuff;
		 }
}
