/*
 * Builds a one-row bar inside a RelativeLayout: an optional left button, an optional right button
 * and an optional title. Each is styled from Styles by the style key and index, and a background
 * color or image is applied last. The constructor stores the settings and calls buildLayout, which
 * creates the views, attaches the touch and click listeners and sets the shared bottomBarHeight
 * through setButtonHeight. performAction maps an action string to exit, browser, location-aware
 * navigation, a popup, a conditional jump or a screen change. Most CustomUI methods are empty or
 * return fixed values.
 */
package com.alnemex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnemex.util.BaseCommInterface;
import com.alnemex.util.ImageManager;
import com.alnemex.util.MClientUtils;

/**
 * Bar of up to two buttons and a centered title; left and right swap when
 * ScreenManager.isRightAlign is set, so fields hold on-screen sides, not caller sides.
 */
public class NavigationBar extends LinearLayout implements CustomUI {
	/**
	 * Parent of both buttons and the title. It is created in buildLayout, and applyBackground must
	 * run after that.
	 */
	RelativeLayout contentLayout=null;
	/**
	 * Black until buildLayout replaces it with the style's text color.
	 */
	private int textColor=Color.BLACK;
	/**
	 * Holds the button style's size first; when a title exists, it is overwritten with the center
	 * style's size.
	 */
	private int textSize;
	Context context;
	/**
	 * These fields hold labels after the right-align swap. A null left label gets a placeholder
	 * view. An empty label gets no view. A single space gets a button without the default images.
	 */
	String leftLabel=null,rightLabel=null,centerTitle=null;
	String leftAction,rightAction;
	boolean leftIsPopup,rightIsPopup;
	public boolean leftIsCall,rightIsCall;
	public String extraLabel;
	public String extraValue;
	Button leftButton, rightButton;
	public boolean isBackStyle=false;
	String styleKey,centerStyleKey;
	/**
	 * Names of the images on the buttons. RightNavTouchListener rewrites rightImage on press and
	 * release.
	 */
	String leftImage="",rightImage="";
	int styleIndex,compWidth;
	byte alignType;
	Paint measurePaint;
	private int cellHorizontalPadding;
	private int cellVerticalPadding;
	/**
	 * 0 means button heights follow their images. Any value above 0 is replaced in the constructor
	 * by a share of the screen height.
	 */
	int fixedHeight = 0;
	int extraWidth = 0;

	/**
	 * Constructor form navigation bar
	 * @param context
	 * @param rightLabel
	 * @param rightAction
	 * @param rightIsPopup
	 * @param leftIsCall
	 * @param leftLabel
	 * @param leftAction
	 * @param leftIsPopup
	 * @param rightIsCall
	 * @param heightPercent
	 * @param localStyleKey
	 * @param centerTitle
	 * @param isBackStyle
	 * @param centerStyle
	 * @param localStyleIndex
	 * @param fixedHeight
	 * @param extraWidth
	 */
	public NavigationBar(Context context,String rightLabel,String rightAction,boolean rightIsPopup, boolean leftIsCall,
			String leftLabel,String leftAction, boolean leftIsPopup, boolean rightIsCall,int heightPercent,int localStyleKey, String centerTitle, boolean isBackStyle,int centerStyle,int localStyleIndex,int fixedHeight,int extraWidth){
		super(context);
		// Any exception during setup is caught here and nothing more is done.
		try{
			this.context=context;
			this.compWidth=ScreenManager.screenWidth;
			this.styleIndex=localStyleIndex;
			this.styleKey=localStyleKey+"";
			this.centerStyleKey=centerStyle+"";
			this.centerTitle=centerTitle;
			this.isBackStyle=isBackStyle;
			this.fixedHeight = fixedHeight;
			this.extraWidth = extraWidth;
			// The fixedHeight argument acts only as a switch: any positive value is replaced, so
			// heightPercent 10 on an 800-pixel-high screen gives 80.
			if(this.fixedHeight > 0){
				this.fixedHeight = (ScreenManager.screenHeight * heightPercent)/100;
			}
			buildLayout(rightLabel,rightAction,rightIsPopup,leftIsCall, leftLabel,leftAction, leftIsPopup,rightIsCall,
					heightPercent);
		}catch(Exception e){
		}

	}

	/**
	 * Gives the title's minimum height. It is fixedHeight unless the style background names an
	 * image (an "img" prefix) that loads; then it is that drawable's minimum height. Landscape
	 * looks up the name with "_l" appended.
	 */
	private int computeMinHeight(){
		int minHeight = fixedHeight;
		String backgroundColor=Styles.getBackgroundColor(styleKey,styleIndex+"");
		if(backgroundColor!=null){
			if(backgroundColor.startsWith("img")){
				String key=backgroundColor;
				if(ScreenManager.screenWidth >ScreenManager.screenHeight){
					key+="_l";
				}
				Drawable image = ImageManager.getAdjImage(context,key);
				if(image != null){
					minHeight = image.getMinimumHeight();
				}
			}
		}
		return minHeight;
	}

	/*
	 * Method to apply background color/image
	 * param key
	 */
	private void applyBackground(String key){
		String backgroundColor=Styles.getBackgroundColor(key,styleIndex+"");
		if(backgroundColor!=null){
			// Image backgrounds use the "_l" variant in landscape. The drawable goes on
			// contentLayout when both exist, otherwise on the bar itself.
			if(backgroundColor.startsWith("img")){
				Drawable drawable = null;
				String file=backgroundColor;
				if(ScreenManager.screenWidth >ScreenManager.screenHeight){
					file+="_l";
				}
				drawable = ImageManager.getAdjImage(context,file);
				if(drawable != null && contentLayout!=null){
					contentLayout.setBackgroundDrawable(drawable);
					contentLayout.setMinimumWidth(ScreenManager.screenWidth);
				}else{
					this.setBackgroundDrawable(drawable);
				}
			}else{
				// "-1" means no background color. Any other value is read as hex pairs RRGGBB, so
				// "FF8000" gives rgb(255, 128, 0).
				if(!backgroundColor.equals("-1")){
					int r=Integer.parseInt(backgroundColor.substring(0,2),16);
					int g=Integer.parseInt(backgroundColor.substring(2,4),16);
					int b=Integer.parseInt(backgroundColor.substring(4),16);
					contentLayout.setBackgroundColor(Color.rgb(r, g, b));
				}
			}
		}
	}
	/*
	 *For setting navigation button height according to image
	 */
	final void setButtonHeight(String image, Button btn) {

		// Sets the button height and the shared bottomBarHeight, which is that height plus the
		// vertical padding above and below. For example, padding 6 and a 40-pixel image with
		// fixedHeight 0 give a 40-pixel button and a bottomBarHeight of 52.
		cellVerticalPadding = Styles.getGridCellVerticalPadding(styleKey,styleIndex + "");

		if (image != null) {

			BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
			sampleOptions.inPurgeable = true;
			sampleOptions.inInputShareable = true;

			// The bitmap is decoded only to read its height, and the name must resolve through
			// getResourceID.
			Bitmap sampleImg = BitmapFactory.decodeResource(
					((Activity) context).getResources(),
					ScreenManager.cvscreenManagerAppInterface.getResourceID(image),
					sampleOptions);

			// A fixedHeight above 0 takes priority over the image's own height.
			if (fixedHeight == 0) {
				ScreenManager.cvscreenManagerAppInterface.bottomBarHeight = cellVerticalPadding * 2+ sampleImg.getHeight();

				btn.setHeight(sampleImg.getHeight());

			} else {
				ScreenManager.cvscreenManagerAppInterface.bottomBarHeight = fixedHeight+ cellVerticalPadding * 2;

				btn.setHeight(fixedHeight);
			}

		}
			else {
				// With no image name, the height comes from fixedHeight alone.
				ScreenManager.cvscreenManagerAppInterface.bottomBarHeight = fixedHeight
				+ cellVerticalPadding * 2;
		btn.setHeight(fixedHeight);

	}

}

	/**
	 * Builds the navigation bar UI
	 * @param rightLabel
	 * @param rightAction
	 * @param rightIsPopup
	 * @param leftIsCall
	 * @param leftLabel
	 * @param leftAction
	 * @param leftIsPopup
	 * @param rightIsCall
	 * @param heightPercent
	 */
	public void buildLayout(String rightLabel,String rightAction,boolean rightIsPopup, boolean leftIsCall,
			String leftLabel,String leftAction, boolean leftIsPopup,boolean rightIsCall,
			int heightPercent){
		try{
			// The buttons take color and size from the bar style; the title later overwrites both
			// fields with its own style.
			textColor=Styles.getTextColor(styleKey,styleIndex+"");
			textSize=Styles.getTextSize(styleKey,styleIndex+"");
			// "-1011" is not involved here: "-101" means the previous screen, as in performAction,
			// and forces back-style images. It is tested on the caller's left action before the
			// swap, so in right-aligned layouts the back image lands on the right button.
			if(leftAction!=null && leftAction.equals("-101")){//Back to previous screen
				isBackStyle=true;
			}
			//Swap left and right sides for right aligned layouts
			if(!ScreenManager.isRightAlign){
				// The fields hold on-screen sides. With right alignment, the caller's right values
				// go to the left and the left values go to the right, including the call flags.
				this.leftLabel=leftLabel;
				this.leftAction=leftAction;
				this.leftIsPopup=leftIsPopup;

				this.rightIsCall=rightIsCall;
				this.rightLabel=rightLabel;
				this.rightAction=rightAction;
				this.rightIsPopup=rightIsPopup;

				this.leftIsCall=leftIsCall;
			}else{
				this.leftLabel=rightLabel;
				this.leftAction=rightAction;
				this.leftIsPopup=rightIsPopup;

				this.rightIsCall=leftIsCall;
				this.rightLabel=leftLabel;
				this.rightAction=leftAction;
				this.rightIsPopup=leftIsPopup;

				this.leftIsCall=rightIsCall;
			}

			contentLayout=new RelativeLayout(context);
			contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
			// An empty string creates nothing here; null creates the placeholder in the branch
			// below.
			if (this.leftLabel!=null && !this.leftLabel.equals("")){
			leftButton=new Button(context);
			// Id 254 is the target of the title's RIGHT_OF rule.
			leftButton.setId(254);

			String leftButtonImage=Styles.getNaviLeftButtonImage(styleKey,styleIndex+"");

			// Default images are used only when the style names none and the label is not a single
			// space. A single space with no style image gives a transparent button.
			if(leftButtonImage==null&& !this.leftLabel.equals(" ")){//If there is no image set for the left button go with the default images
				if(isBackStyle && !ScreenManager.isRightAlign){
					leftImage="imgNavBtnBackNormalL";
					Drawable drawable = context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID("imgNavBtnBackNormalL"));
					leftButton.setBackgroundDrawable(drawable);
				}else{
					leftImage="imgNavBtnSmallNormal";
					Drawable drawable = context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID("imgNavBtnSmallNormal"));
					leftButton.setBackgroundDrawable(drawable);
				}
			}else{
				leftImage=leftButtonImage;
				if(leftImage!=null){
				Drawable drawable = context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(leftButtonImage));
				leftButton.setBackgroundDrawable(drawable);
				}else{
					leftButton.setBackgroundColor(Color.TRANSPARENT);
				}
			}
			leftButton.setOnTouchListener(new NavButtonTouchListener(this));
			leftButton.setOnClickListener(new NavLeftClickListener(this));

			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			cellVerticalPadding=Styles.getGridCellVerticalPadding(styleKey,styleIndex+"");
			cellHorizontalPadding=Styles.getGridCellHorizontalPadding(styleKey,styleIndex+"");
				params.setMargins(cellHorizontalPadding,cellVerticalPadding,cellHorizontalPadding,cellVerticalPadding);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			leftButton.setTextColor(textColor);

			leftButton.setTextSize(textSize);
			leftButton.setSingleLine(true);

			leftButton.setTypeface(Styles.getTypefaceTextStyle(styleKey,styleIndex+""));
			leftButton.setText(this.leftLabel);
			leftButton.setPadding(0, 1, 0, 0);
			leftButton.setGravity(Gravity.CENTER);
			leftButton.setFocusable(false);


			//declaring paint for measuring the text
			measurePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
			//setting the text size for the paint object
			measurePaint.setTextSize(textSize);
			//setting the text style for the paint object
			measurePaint.setTypeface(Styles.getTypefaceTextStyle(styleKey,styleIndex+""));

			// Text wider than 23% of the screen is capped at a button 25% wide and ends in an
			// ellipsis. On a 480-pixel screen, labels over 110 pixels get a 120-pixel button with
			// 10-pixel side padding.
			int textWidth = (int)measurePaint.measureText(this.leftLabel);

			if(textWidth > (ScreenManager.screenWidth*23)/100){
				leftButton.setWidth((ScreenManager.screenWidth*25)/100);
				leftButton.setEllipsize(TruncateAt.END);
				leftButton.setPadding(10, 1, 10, 0);
			}
			/*
			 * For setting navigation button height according to image present on it
			 */
			setButtonHeight(leftImage, leftButton);

			contentLayout.addView(leftButton,params);
			}else if(this.leftLabel == null){
				// A null left label still adds an empty LinearLayout with the same id 254 and the
				// same padding margins, so a child with that id exists in the layout.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				cellVerticalPadding=Styles.getGridCellVerticalPadding(styleKey,styleIndex+"");
				cellHorizontalPadding=Styles.getGridCellHorizontalPadding(styleKey,styleIndex+"");
				layoutParams.setMargins(cellHorizontalPadding,cellVerticalPadding,cellHorizontalPadding,cellVerticalPadding);
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

				LinearLayout dummyLayout = new LinearLayout(context);
				dummyLayout.setId(254);
				contentLayout.addView(dummyLayout, layoutParams);
			}
			//For right button creation
			if (this.rightLabel!=null && !this.rightLabel.equals("")){
			rightButton=new Button(context);


			String rightButtonImage=Styles.getNaviRightButtonImage(styleKey,styleIndex+"");//Check if image is set for right button

			// Mirrors the left button. The back image is used here only when the bar is
			// back-styled and right-aligned, because the swap moved the back action to this side.
			if(rightButtonImage==null&& !this.rightLabel.equals(" ")){//If image not set then go with the default images
				if(isBackStyle && ScreenManager.isRightAlign){
					rightImage="imgNavBtnBackRightL";
					Drawable drawable = context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID("imgNavBtnBackRightL"));
					rightButton.setBackgroundDrawable(drawable);
				}else{
					rightImage="imgNavBtnSmallNormal";
					Drawable drawable = context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID("imgNavBtnSmallNormal"));
					rightButton.setBackgroundDrawable(drawable);
				}
			}else{
				rightImage=rightButtonImage;//If image set then go with that, here no Hover image will be shown
				if(rightImage!=null){
				Drawable drawable = context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(rightButtonImage));
				rightButton.setBackgroundDrawable(drawable);
				}
			}
			// RightNavTouchListener swaps the hover and normal images; clicks go to
			// SessionClickListener.
			rightButton.setOnTouchListener(new RightNavTouchListener(this));

			rightButton.setOnClickListener(new SessionClickListener(this));
			cellVerticalPadding=Styles.getGridCellVerticalPadding(styleKey,styleIndex+"");
			cellHorizontalPadding=Styles.getGridCellHorizontalPadding(styleKey,styleIndex+"");

			rightButton.setTextColor(textColor);
			rightButton.setTextSize(textSize);
			rightButton.setTypeface(Styles.getTypefaceTextStyle(styleKey,styleIndex+""));
			rightButton.setSingleLine(true);
			rightButton.setFocusable(false);
			rightButton.setText(this.rightLabel);
			rightButton.setPadding(0,1,0,0);
			rightButton.setGravity(Gravity.CENTER);


			//declaring paint for measuring the text
			measurePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
			//setting the text size for the paint object
			measurePaint.setTextSize(textSize);
			//setting the text style for the paint object
			measurePaint.setTypeface(Styles.getTypefaceTextStyle(styleKey,styleIndex+""));
			int textWidth = (int)measurePaint.measureText(this.rightLabel);

			if(textWidth > (ScreenManager.screenWidth*23)/100){
				rightButton.setWidth((ScreenManager.screenWidth*25)/100);
				rightButton.setEllipsize(TruncateAt.END);
				rightButton.setPadding(10, 1, 10, 0);
			}
			// Pinned to the parent's right edge. The left button has no horizontal rule, so it
			// sits at the left.
			RelativeLayout.LayoutParams rightParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

			rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rightParams.setMargins(cellHorizontalPadding,cellVerticalPadding,cellHorizontalPadding,cellVerticalPadding);
			/*
			 * For setting navigation button height according to image present on it
			 */
			setButtonHeight(rightImage, rightButton);
			contentLayout.addView(rightButton,rightParams);

			}

			// The title uses the center style key, and the textColor and textSize fields are
			// overwritten with that style's values.
			if(centerTitle!=null){
				textColor=Styles.getTextColor(centerStyleKey,styleIndex+"");
				textSize=Styles.getTextSize(centerStyleKey,styleIndex+"");
				LinearLayout titleLayout=new LinearLayout(context);
				titleLayout.setOrientation(LinearLayout.VERTICAL);
				TextView center=new TextView(context);
				center.setText(centerTitle);
				center.setTextColor(textColor);
				center.setTypeface(Styles.getTypefaceTextStyle(centerStyleKey,styleIndex+""));
				center.setTextSize(textSize);
				TextView emptyView  = new TextView(context);
				emptyView.setText("");
				LinearLayout.LayoutParams centerParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				centerParams.gravity=Gravity.CENTER;
				titleLayout.setGravity(Gravity.CENTER);
				// The minimum height matches the background image height, or fixedHeight when
				// there is no image background.
				center.setMinimumHeight(computeMinHeight());
				center.setGravity(Gravity.CENTER);
				titleLayout.addView(center,centerParams);
				
				//Code to 're-size' center title in case it is too long Or Offset if Large
				boolean titleRightOfLeftButton = false;
				measurePaint=new Paint();
				measurePaint.setTypeface(Styles.getTypefaceTextStyle(centerStyleKey,styleIndex+""));
				// Paint sizes are in pixels, so the style size is multiplied by screen density to
				// approximate the width the TextView will draw.
				float density = context.getResources().getDisplayMetrics().density;
				
				measurePaint.setTextSize(density*textSize);
				
				int centerWidth=(int)measurePaint.measureText(centerTitle);
				// The default room is the screen minus two 25% button slots, for example 240 of
				// 480 pixels.
				int width = ScreenManager.screenWidth - (ScreenManager.screenWidth*25*2)/100;
				
				// If the title exceeds that room minus offSet percent of the screen, and only a
				// left button exists, it gets 75% of the screen (360 of 480). It is then placed
				// right of the left button instead of centered.
				if((centerWidth > (width - ScreenManagerAppInterface.offSet * ScreenManager.screenWidth/100)) && leftButton != null && rightButton == null){
					
					width = ScreenManager.screenWidth - (ScreenManager.screenWidth*25)/100;
					titleRightOfLeftButton = true;
				}
				// With no buttons, the title may use the full screen width.
				if(leftButton == null && rightButton == null){
					center.setMaxWidth(ScreenManager.screenWidth);
				}else{
					center.setMaxWidth(width);
				}
				center.setSingleLine(true);
				center.setEllipsize(TruncateAt.END);
				
				//end of re-size of center title..
				
				RelativeLayout.LayoutParams titleParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				if(titleRightOfLeftButton && leftButton != null && rightButton == null){
					titleParams.addRule(RelativeLayout.RIGHT_OF, 254);
				}else {
					titleParams.addRule(RelativeLayout.CENTER_IN_PARENT,	RelativeLayout.TRUE);
				}

				contentLayout.addView(titleLayout,titleParams);
			}
			contentLayout.setGravity(Gravity.CENTER_VERTICAL);
			this.addView(contentLayout);

			if(this.rightLabel==null && this.leftLabel==null && centerTitle==null){//When there are no components on navigation bar then just add empty text view
				TextView emptyTextView = new TextView(context);

				this.addView(emptyTextView);

			}
			// Runs last, because color backgrounds are set on contentLayout, which must already
			// exist.
			applyBackground(styleKey);//To apply background for layout
		}catch (Exception e) {
		}
	}
	/*
	 * Method for performing action
	 * param action
	 * param refresh
	 * param validate - handle the event with validation instead of without
	 */
	public void performAction(String action,boolean refresh,boolean validate){
		// While a frame combo popup is open, any action only closes it and clears the combo state,
		// including the isComClicked flag the combo touch listeners check. The action itself is
		// not run.
		if(ScreenManagerAppInterface.isFramePop){
			ScreenManagerAppInterface.vscreenPrimManager.removeFrameLayout(ScreenManager.cvscreenManagerAppInterface.viewToRemove);
			ScreenManager.cvscreenManagerAppInterface.callerCombo=null;
			ScreenManagerAppInterface.isFramePop=false;
			ScreenManagerAppInterface.isComClicked=false;
		}else{
			// The soft keyboard is hidden before any of the actions below.
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			// Order matters: the specific "usrap*cord_" prefix is tested before the general
			// "usrap" case.
			if(action.equals("-1")){
				ScreenManager.cvscreenManagerAppInterface.exitApp();
			}else if(action.startsWith("http")){//check if the action starts with http//in case of usrapi call the action does not start with http
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
				((Activity) context)
						.startActivity(browserIntent);
			}else if(action.startsWith("usrap*cord_") && action.indexOf("*")!=-1){
				// For "usrap*cord_12_34", fields are "usrap*cord", "12" and "34". If the stored
				// "lat:long" equals the current position, 34 is handled without refresh. If it
				// differs, 12 is handled with the caller's refresh flag. With nothing stored, 34
				// (or 12 when there is no third field) is handled without refresh.
				ScreenManager.tabberSendLocation = true;
				String[] fields=action.split("_");
				String storedLatLong = (String)MClientUtils.getSessionData("MXCurrentLatLong");
				if(storedLatLong != null){
					String[] existingLatAndLong=storedLatLong.split(":");
					try {
						// A stored value without ':' makes the index 1 lookup throw; the exception
						// is printed and nothing is handled.
						if(existingLatAndLong!=null && existingLatAndLong[0].equals(ScreenManager.currLat+"")
								&& existingLatAndLong[1].equals(ScreenManager.currLong+"")){
							if(fields.length > 2 && fields[2] != null){
								ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(fields[2], false);
							}
						}else{
							ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(fields[1], refresh);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(fields.length > 2 ? fields[2] : fields[1], false);
				}

			}else if(action.startsWith("usrap") && action.indexOf("*")!=-1){
				// The popup text is everything after the first '*'.
				ScreenManager.cvscreenManagerAppInterface.displayPopup(action.substring(action.indexOf("*")+1));
			}else if(action.startsWith("mx_cond")){
				try {
					// "mx_cond_key_a_b" goes to a when getDataFromRMSLike finds data for key, and
					// to b otherwise. With too few fields an exception is thrown and the action is
					// dropped.
					String[] fields=action.split("_");
					if(MClientUtils.getDataFromRMSLike(fields[2])!=null){
						ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(fields[3], refresh);
					}else{
						ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(fields[4], refresh);
					}
				} catch (Exception e) {
				}
			}else{
				//For Cancel in case of Progress screen
			 if(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId == ScreenManager.pprogressScreenId){
				//We are going to cancel the communication
				BaseCommInterface.freeCurrentCommChannel();
				// On the progress screen, the open communication is freed above and the target is
				// handled without validation. "-101" becomes the previous screen of the current
				// one.
				String prevScreen = action;
				if(action.equals("-101")){
					prevScreen = MClientUtils.getPrevScreen(Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId))+"";
				}
				ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(prevScreen, refresh);
			}else{
				// Outside the progress screen, "-101" is likewise resolved from the current screen
				// id before dispatch.
				if(action.equals("-101")){
					action=MClientUtils.getPrevScreen(Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId))+"";
				}
				// validate chooses dispatchUIEvent, which validates, over
				// handleUIEventNoValidation.
				if(validate){
					ScreenManagerAppInterface.vscreenPrimManager.dispatchUIEvent(action,refresh);
				}else{
					ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(action, refresh);
				}
			}
			}
		}

	}

	/**
	 * The CustomUI event hooks do nothing for this bar.
	 */
	@Override
	public void doEventAction(int eventType, byte[] value) {

	}

	@Override
	public void doEventAction(int eventType, String[] values) {

	}

	@Override
	public void fireEvent(int eventType) {

	}

	/**
	 * Returns alignType as stored; this class never assigns it.
	 */
	@Override
	public int getAlignType() {
		return alignType;
	}

	@Override
	public int getCacheStatus() {
		// Reports no caching.
		return 0;
	}

	@Override
	public int getCompWidth() {
		return compWidth;
	}

	@Override
	public int getComponentType() {
		// Reports the bar as a bottom bar component.
		return BOTTOMBAR_UI;//navigation bar
	}

	@Override
	public String[] getDataValue() {
		// The bar carries no data, name, cursor or send length, so these methods return null.
		return null;
	}

	@Override
	public String getNameValue() {
		return null;
	}

	@Override
	public String getPCacheCursor() {
		return null;
	}

	@Override
	public String getSendLength() {
		return null;
	}

	@Override
	public void setEventRegistered() {

	}

	/**
	 * Both validate methods return null for this bar.
	 */
	@Override
	public String validateComponent() {
		return null;
	}

	@Override
	public String validateDataOnly() {
		return null;
	}
}
