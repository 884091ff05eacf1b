/*
 * Builds an image widget for a server-driven screen: a LinearLayout that wraps one ImageView and
 * fills it from a bundled asset, local storage, the session, or a server download, depending on
 * the load type and whether an image URL was given. The constructor copies its settings and then
 * calls configure, which picks the source, shows a placeholder while data is missing and starts
 * requestImage. Image bytes that arrive later come in through doEventAction, are stored under
 * sessionKey, and are decoded again by loadImage. A tap runs handleAction, which reads the action
 * string and sends a screen event through ScreenManagerAppInterface.
 */
package com.alnemex.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnemex.util.ClientHelper;
import com.alnemex.util.ImageDataDecoder;
import com.alnemex.util.ImageManager;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.MobEISURLList;

import java.io.ByteArrayInputStream;

public class ImageComponent extends LinearLayout implements View.OnTouchListener, CustomUI{

	private String sessionKey;
	/**
	 * Paired with pendingLoad: onDraw applies the held drawable only while pendingLoad is set and
	 * this is false. loadImage clears it whenever it builds a new drawable, and requestImage sets
	 * it once a request has been sent.
	 */
	private boolean loaded = false;
	private String screenKey; 
	boolean forceRequest = false;	
	private String imageUrl;
	private String secondaryKey = null;
	/**
	 * Counts URL values received by applyValue; each one is appended to baseId to form a new name.
	 */
	private int retryCount;
	
	String name;
	int compWidth;
	int heightPx = 0;
	ImageView imageView = null;
	private boolean useImageRect = false;
	boolean useImageView = false;
	private int styleId;
	String styleName; 
	private String[] params;
	private boolean customHandler;
	private boolean showProgress;
	String action;
	int loadType;
	boolean centered;
	byte alignType; 
	boolean landscapeVariant;
	private String serviceParam;
	Drawable image;
	private boolean pendingLoad;
	String imagePath;
	private Context context;
	/**
	 * Attached to the ImageView by configure only when an action is set, together with
	 * touchListener.
	 */
	View.OnClickListener clickListener = new ImageClickHandler(this);
	View.OnTouchListener touchListener = this;
	int bitmapWidth = 0;
	int bitmapHeight = 0;
	String baseId;

	private boolean useSession;

	/**
	 * This function retrieves image data from session (or RMS)
	 * and creates the drawable to be displayed on the screen.
	 * If the URL is available, the raw image bytes are read from the session.
	 * @param contentId key of the image data
	 * @param postToUiThread true to update the view on the UI thread
	 * @return true unless no image data was stored
	 */
	private boolean loadImage(String contentId, boolean postToUiThread) {
		// This local hides the field of the same name. It reports only whether data was found; the
		// field is changed separately further down.
		boolean loaded = false;
		try {

			String dataString;
			byte[] data;

			if(imageUrl == null){
				if(useSession){
					dataString = (String)MClientUtils.getSessionData(contentId);
				}
				else{
					dataString = MClientUtils.getDataFromRMS(contentId);
				}

				// A missing entry, or the marker string, counts as no data, so the caller falls
				// back to a placeholder.
				if(dataString != null && dataString.equals(",usrurl_")){
					return loaded;
				}
				else if(dataString == null ){
					return loaded;
				}



				if(imageUrl == null){

					data = ImageDataDecoder.decode(dataString);

				}		
				else{
					data = (byte[])MClientUtils.getSessionData(contentId);
				}

				if(data != null){
					ByteArrayInputStream is = new ByteArrayInputStream(data);
					image = Drawable.createFromStream(is, imagePath);
					// Clearing the field lets a later onDraw apply this drawable if a load is
					// still pending.
					this.loaded = false;
					// Callers on a worker thread pass true, because views may only be changed on
					// the UI thread; the update is then queued on the screen manager's Activity.
					if(postToUiThread){
						Activity act = (Activity)ScreenManager.cvscreenManagerAppInterface.ctContext;
						act.runOnUiThread(new DrawableUiUpdater(this));
					}
					else{
						imageView.setBackgroundDrawable(image);
					}
				}


			}
			else{
				// With a URL the session holds raw downloaded bytes rather than an encoded string.
				byte[] imgData = (byte[])MClientUtils.getSessionData(contentId);

				if(imgData == null){
					return loaded;
				}
				try{

					ByteArrayInputStream is = new ByteArrayInputStream(imgData);
					// decode once to read the image dimensions
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inPurgeable = true;
					options.inInputShareable = true;

					// If decoding fails, bitmap is null and getWidth throws; the inner catch
					// swallows the error and the method still returns true.
					Bitmap bitmap=BitmapFactory.decodeByteArray(imgData, 0, imgData.length, options);

					bitmapWidth = bitmap.getWidth();
					bitmapHeight = bitmap.getHeight();
					// decodeByteArray does not read from is, so the stream is still at the start
					// for createFromStream.
					image = Drawable.createFromStream(is, imagePath);
					this.loaded = false;

					if(postToUiThread){
						Activity act = (Activity)ScreenManager.cvscreenManagerAppInterface.ctContext;
						act.runOnUiThread(new BitmapUiUpdater(this));
					}
					else{
						if(useImageView){
							imageView.setImageDrawable(image);
						}
						else{
							imageView.setBackgroundDrawable(image);
						}
					}
				}
				catch(Exception e){

				}


			}

			// Reached when data was found, even if it did not decode into a drawable.
			loaded = true;

		}catch (Exception e) {

		}
		return loaded;
	}

	final void handleAction() {
		
		// The soft keyboard is hidden first so it does not stay open over the screen the action
		// leads to.
		InputMethodManager inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE); 

        inputManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        fireEvent(0);

		// The branches are tested in order and their prefixes overlap: "usrapop" must come before
		// "usrap*cord_", and both before the general "usrap" with '*' branch. Otherwise a popup or
		// location action would be sent down the wrong path.
		if(action != null){
			
			if(action.equals("-1")){
				ScreenManager.cvscreenManagerAppInterface.exitApp();
			}
			else if(action.equals("-103")){
				ScreenManager.cvscreenManagerAppInterface.deletePopup();
			}
			else if(action.startsWith("usrapop")){

				String[] actionParts = action.split("_");
				ScreenManager.cvscreenManagerAppInterface.createFrameLayout(actionParts[1]);
			}
			else if(action.equals("-101")){

				// Use the last saved screen 
				ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation("" + MClientUtils.getPrevScreen(Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId)), false);
			}
			else if(action.equals("-105")){
				// nothing to do for this action
			}

			else if(action.startsWith("usrap*cord_") && action.indexOf("*") != -1){
				ScreenManager.cvscreenManagerAppInterface.initializeMap();
				// The GPS dialog appears only once, because the flag is cleared; the next tap goes
				// on to the location request.
				if(isLocationDisabled() && ScreenManagerAppInterface.checkForGPSSettings )
				{
					/** Bring up the GPS settings right away */
					ClientHelper.showGpsDialog(context);
					ScreenManagerAppInterface.checkForGPSSettings=false;
				}
				else{

					ScreenManager.tabberSendLocation = true;

					String actionParts[] = action.split("_");

					// The position is stored as "lat:long", and each part is compared with the
					// current coordinates in string form.
					String currentLoc = (String)MClientUtils.getSessionData("MXCurrentLatLong");

					String[] savedLatLong;

					if(currentLoc != null){

						savedLatLong = currentLoc.split(":");

					}else{
						savedLatLong = null;
					}

					// Setting params to null makes storeCurrentKey create a new one-element array.
					params = null;

					storeCurrentKey(); 

					try{
						if(savedLatLong != null && (savedLatLong[0].equals(ScreenManager.currLat+"") && savedLatLong[1].equals(ScreenManager.currLong+""))){

							if(actionParts.length > 2 && actionParts[2] != null){
								ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(actionParts[2], false);
							}
						}
						else{

							ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(actionParts[1], showProgress);

						}}catch(Exception e){e.printStackTrace();}

				}
			} 

			//Display Popup Type Action !!!
			else if(action.startsWith("usrap") && action.indexOf("*")!=-1) {			
				// Example: "usrap*p7" opens popup "p7", the text after the first '*'.
				ScreenManager.cvscreenManagerAppInterface.displayPopup(action.substring(action.indexOf("*")+1));		
			}

			else if(action.startsWith("sv") && action.indexOf("*") != -1){

				try{
					String param=action.substring(action.indexOf("*")+1);
					String[] array=null;

					if(array!=null && array[0] !=null && array[0].length()>0){
						MClientUtils.setLocalIndexData(param, array[0]);

						if(param.equals("pn")){
							ScreenManagerAppInterface.cvappCurrPhoneNum = array[0];
						}

						ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation("10", false);

					}
				}catch(Exception e){

				}
			}
			else if(action.startsWith("bcrq_")){
				//Obtain the corresponding action Id and run it
				if(action.indexOf("bcrq_") != -1){
					storeCurrentKey();
					// Example: "bcrq_42" runs event "42", the text after the five-character
					// prefix.
					ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(action.substring(action.indexOf("bcrq_")+5), showProgress);
				}
			}
			else if(action.startsWith("mx_cond")){
				try{
					/**	Do a conditional submit:
					 * go to condParts[3] if data named condParts[2] is stored,
					 * otherwise go to condParts[4]
					 */
					String[] condParts = action.split("_");
					Object value = MClientUtils.getDataFromRMSLike(condParts[2]);
					String newActionId;
					if(value != null) {
						newActionId = condParts[3];
					}else {
						newActionId = condParts[4]; 
					}
					
					storeCurrentKey(); 
					ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(newActionId,showProgress);
				}
				catch(Exception e){

				}
			}
			else if(action.startsWith("lang_")){
				
				// For "lang_X_Y" the language X is set, the alignment-change flag records whether
				// right alignment flipped, and then event Y runs.
				String [] langAction = action.split("_");
				if(langAction != null){
					try{
						boolean previousRightAlign = ScreenManager.isRightAlign;
						ScreenManagerAppInterface.setLanguage(langAction[1]);
						if(previousRightAlign == ScreenManager.isRightAlign){
							ScreenManagerAppInterface.isLanguageAlignmentChanged = false;
						}else {
							ScreenManagerAppInterface.isLanguageAlignmentChanged = true;
						}
						ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(langAction[2], showProgress);
					}catch(Exception e){

					}
				}
			}
			/**
			 * Stores a value in the session, then runs an action.
			 * mx_sesn_actionId_dataKey_dataValue
			 */
			else if(action.startsWith("mx_sesn_")){
				// The split is on every '_', so a key or value containing '_' is cut at its first
				// underscore and the remaining parts are ignored.
				String[] sessionData = action.split("_");
				String actionId = sessionData[2];
				MClientUtils.setSessionData(sessionData[3],
						sessionData[4]);
				ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(actionId, showProgress);
			}
			else if(customHandler){
				storeCurrentKey(); 
				ScreenManagerAppInterface.vscreenPrimManager.handleCustomEvent(action, showProgress);
			}else{
				// Like every branch that raises a plain screen event, this records the current
				// image path and name first.
				storeCurrentKey();
				ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(action, showProgress);
			}
		}

	}

	private Drawable loadLocalImage(String imagePath) {


		return null;
	}

	/**
	 * Location counts as disabled unless both the GPS and the network providers are enabled.
	 */
	private Boolean isLocationDisabled(){
		Boolean locationDisabled = false;
		LocationManager manager=ScreenManager.cvscreenManagerAppInterface.gpsLocator.locationManager;
		boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);



		if(gpsEnabled && networkEnabled)
		{
			locationDisabled=false;
		}
		else{
			locationDisabled=true;
		}

		return(locationDisabled);	

	}

	private Drawable getAdjustedImage(String imagePath) {
		return ImageManager.getAdjImage(context, imagePath);
	}

	/**
	 * Reuses the existing params array, so only the first slot is overwritten.
	 */
	private void storeCurrentKey(){
		if(params == null){
			params = new String[1];
		}

		params[0] = imagePath;  
		screenKey = name;
	}

	/**
	 * Returns null when nothing is stored or decoding throws; the drawable is named after the
	 * field imagePath, not the argument.
	 */
	private Drawable loadRmsImage(String imagePath) {
		Drawable image = null;
		String dataString;
		try{
			dataString = MClientUtils.getDataFromRMS(imagePath);
			byte[] data;
			if(dataString != null){
				data = ImageDataDecoder.decode(dataString);
				ByteArrayInputStream is = new ByteArrayInputStream(data);
				image = Drawable.createFromStream(is, this.imagePath);
			}

		}catch(Exception e){

		}
		return image;
	}
	
	/**
	 * Only spaces are encoded; for example "a b.png" becomes "a%20b.png". A null url throws.
	 */
	public static String encodeSpaces(String url) {
		StringBuffer buffer = new StringBuffer();
		char[] sourceString = url.toCharArray();
		for(int i=0;i<sourceString.length;i++){
			if(sourceString[i] == ' '){
				buffer.append("%20");
			}else{
				buffer.append(sourceString[i]);
			}		
		}
		return buffer.toString();
	}
	

public ImageComponent(Context context, String imagePath, int loadType, String serviceParam, Drawable image, boolean useSession, String action, boolean showProgress,
			boolean customHandler, boolean centered, boolean landscapeVariant, String imageUrl, int styleId, String baseId, String secondaryKey, int styleSplitId,
			int compWidth, int compHeight, boolean forceDownload, boolean scaleUp) {
		
		super(context);

		try {
			imageView = new ImageView(context);
			this.retryCount = 0;
			this.baseId = baseId;
			this.forceRequest = forceDownload;
			this.context = context; 

			// The styleSplitId parameter is stored as styleId, while the styleId parameter becomes
			// styleName; both are later passed to Styles.
			this.styleId = styleSplitId;
			name = baseId;
			styleName = styleId+"";
			this.centered = centered;
			this.landscapeVariant = landscapeVariant;
			this.action = action;
			this.showProgress = showProgress;
			this.imageUrl = imageUrl;
			this.useImageView = scaleUp;
			if(this.imageUrl != null){
				this.imageUrl = this.imageUrl.trim();
			}
			this.secondaryKey = secondaryKey;
			// configure reads forceRequest, imageUrl, landscapeVariant and action, so those fields
			// must be set before this call.
			this.configure(imagePath, loadType,  serviceParam, image, useSession);

			if(centered)
				this.setGravity(Gravity.CENTER_HORIZONTAL);


			// A non-zero width is a percentage of the screen. For example, 50 on a 480px screen
			// gives 240px. Zero falls back to the drawable's minimum width, or 0 without a drawable.
			if(compWidth == 0)
				this.compWidth = this.image != null ? this.image.getMinimumWidth() : 0;
			else
				this.compWidth = ScreenManager.screenWidth * compWidth / 100;

			if(compHeight != 0){
				// Height is also a percentage of the screen: 25 on an 800px screen gives 200px.
				// Zero leaves heightPx at 0.
				this.heightPx	= ScreenManager.screenHeight * compHeight / 100;
			}

			useImageRect = Styles.getUseImageRect(styleId+"", styleSplitId+"");

			// A fixed size is used only when both sizes are non-zero and the style asks for it;
			// otherwise the ImageView keeps default layout parameters.
			if(this.compWidth != 0 && this.heightPx != 0 && useImageRect){
				LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(this.compWidth, this.heightPx);
				this.addView(imageView, params);
			}
			else{
				this.addView(imageView);
			}

			this.setValue(styleName);
		} catch (Exception e) {

		}
	}
	

	public void configure(String imagePath, int loadType, String serviceParam, Drawable image, boolean useSession){


		try{
			this.useSession = useSession;
			this.imagePath = imagePath;
			this.loadType = loadType;

			int effectiveLoadType = 0;
			// A URL or a forced download always takes the download path, whatever loadType says.
			if(forceRequest || imageUrl != null){
				effectiveLoadType = 5;
			}
			else{
				effectiveLoadType = loadType;
			}
			switch(effectiveLoadType){
			case 0: 
				
				String adjustedPath = imagePath;
				// Example: "logo" on an 800x480 screen with landscapeVariant set loads "logo_l".
				if(this.landscapeVariant && (ScreenManager.screenWidth > ScreenManager.screenHeight)){
					adjustedPath = adjustedPath+"_l";  
				}
				this.image = getAdjustedImage(adjustedPath);

				


				break;
			case 1: 
				this.image =  loadLocalImage(imagePath);


				break;
			case 2:
				sessionKey = imagePath;
				loadImage(sessionKey, true);
				// In this path the load runs through the UI thread and is followed by a request
				// only when a download is forced.
				if(forceRequest)
					pendingLoad = true;

				// Pending load - request the image from the server. 
				if(pendingLoad){

					requestImage();


				}

				break;
			case 3: 

				this.image = image;

				break;
			case 4:
				this.image = loadRmsImage(imagePath);


				break;
			case 5:
				sessionKey = imagePath;
				this.serviceParam = serviceParam;
				if(imageUrl != null){
					try{
						// Clearing the old bytes makes the loadImage call below find nothing, so
						// the placeholder shows until new data arrives.
						MClientUtils.removeSessionData(sessionKey); // removes existing image data
					}
					catch(Exception e){

					}
				}


				boolean isDataAvailable = loadImage(sessionKey, false);

				// Use the background image from the style while no data is available
				if(!isDataAvailable){
					pendingLoad = true;  
					// The style's background value is tried as an image name, and "imgldr" is used
					// when it is empty or no image matches it.
					String backgroundColor = Styles.getBackgroundColor(styleName, styleId+"");
					if(backgroundColor != null && backgroundColor.length() > 0){
						this.image = getAdjustedImage(backgroundColor);
						if(this.image == null){
							this.image =  getAdjustedImage("imgldr");
						}
					}
					else{
						this.image =  getAdjustedImage("imgldr");
					}
				}

				if(forceRequest)
					pendingLoad = true;

				if(pendingLoad){
					requestImage();
				}

				break;

			default:	
				break;
			}	

			// Runs for every load type, including ones that left this.image null.
			imageView.setBackgroundDrawable(this.image);
			if(action != null){
				imageView.setOnClickListener(clickListener);
				imageView.setOnTouchListener(touchListener);
			}

		}catch(Exception e){

		}


	}

	public void requestImage(){

		try{

			String requestString = null;
			// The request carries one pair, contentId = sessionKey, made into a message for the
			// current merchant and service.
			String[] requestKeys = new String[1];
			requestKeys[0] = "contentId";
			StringBuffer keyBuffer = new StringBuffer();
			keyBuffer.append(sessionKey);
			String[] requestValues= new String[1];
			requestValues[0] = keyBuffer.toString();
			String[] keyValuePair = new String[2];
			keyValuePair[0] = requestKeys[0];
			keyValuePair[1] = requestValues[0];

			requestString = ScreenManager.cvscreenManagerAppInterface.constructRequestMessage(ScreenManager.pmerchantId, serviceParam, ScreenManager.pisSystemService, keyValuePair, false, ScreenManager.prequestScreenId);


			if(imageUrl != null){
				// Spaces are encoded in the stored URL itself, so later requests reuse the encoded
				// form.
				imageUrl = encodeSpaces(imageUrl);
				ScreenManager.msImageServerCommManager.sendImageRequest(this.name, imageUrl, ScreenManager.pserverAction, ScreenManager.pmerchantId, requestString, false, ScreenManager.perrorScreenId, ScreenManager.prequestScreenId, true, true);
			}
			else{
				// Without a URL, the address comes from MobEISURLList at index 0.
				ScreenManager.msImageServerCommManager.sendImageRequest(this.name, MobEISURLList.getURL(0, null), ScreenManager.pserverAction, ScreenManager.pmerchantId, requestString,
						false, ScreenManager.perrorScreenId, ScreenManager.prequestScreenId, true);
			}

			loaded = true;

		}catch(Exception e){

		}
	}

	public void setValue(String value){
	}

	@Override
	public int getCompWidth() { 
		return compWidth;
	}

	@Override
	public String[] getDataValue() {

		return null;
	}

	@Override
	public String getNameValue() {
		return name;
	}

	@Override
	public String getSendLength() {
		return null;
	}

	@Override
	public void fireEvent(int eventId) {

	}

	@Override
	public void setEventRegistered() {
	}

	@Override
	public int getComponentType() {
		return CustomUI.IMAGE_UI;
	}

	@Override
	public void doEventAction(int actionId, String[] params) {

		// Action 5 replaces the picture with the named asset, and action 14 passes the value to
		// applyValue.
		switch(actionId){
		case 5: 
			this.image = getAdjustedImage(params[0]); 
			imageView.setBackgroundDrawable(this.image);

			break;
		case 14:

			applyValue(params[0]);
			break;

		default:
			break;
		}

	}

	@Override
	public void doEventAction(int actionId, byte[] params) {

		switch(actionId){

		case 14:

			if(sessionKey == null){
				// Bytes that arrive before any session key was set are stored under the component
				// name.
				sessionKey = name; // fall back to the component name as the session key
			}
			MClientUtils.setSessionData(sessionKey, params);
			loadImage(sessionKey, true);

			break;

		default:
			break;
		}

	}

	/**
	 * This function manages the image data that is required to be displayed
	 * on the screen. the data parameter can directly reference the image
	 * data or can refer to the image url representing the image. 
	 * @param data image data or comma separated image url and secondary data
	 */
	private void applyValue(String data){

		try{

			if(useSession){


				if(data.startsWith("http:") 
						|| data.startsWith("https:")){

					String[] urlParts = data.split(","); 
					if(urlParts != null){
						imageUrl = urlParts[0];	
						MClientUtils.setSessionData(secondaryKey, urlParts[1]);
						retryCount++;
						name = baseId + retryCount;

						requestImage();
					}


				}
				// data prefixed with ~ is stored without the prefix
				else if(data.startsWith("~")){

					// "~abc" stores "abc"; a bare "~" stores nothing and loads nothing.
					String value = data.substring(data.indexOf("~")+1);
					if(value != null && value.length() > 0){
						MClientUtils.setSessionData(sessionKey, data.substring(data.indexOf("~")+1));
						loadImage(sessionKey, true);
					}
				}else{
					MClientUtils.setSessionData(sessionKey, data);
					loadImage(sessionKey, true);
				}

			}
			else{
				// Here "~" only reloads whatever is already stored under sessionKey.
				if(data.startsWith("~")){
					loadImage(sessionKey, true);
				}else{
					MClientUtils.setLocalIndexData(sessionKey, data);
					loadImage(sessionKey, true);
				}


			}
		}catch(Exception e){

		}		
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The pending drawable is applied on the first draw after it is set, and both flags then
		// stop it from being applied again.
		if( pendingLoad && !loaded){				
			imageView.setBackgroundDrawable(image);
			pendingLoad = false;
			loaded = true;
		}
	}

	@Override
	public int getCacheStatus(){
		return CACHE_DATA_NONE;
	}

	@Override
	public String getPCacheCursor(){
		return null;
	}


	@Override
	public String validateComponent() {
		return null;
	}

	@Override
	public String validateDataOnly() {
		return null;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Any touch restarts the inactivity timer; returning false lets the click listener still
		// receive the tap.
		ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
		return false;
	}

	@Override
	public int getAlignType() {
		return alignType;
	}
}
