/*
 * Builds an in-app web browser component: a vertical layout that holds a WebView and a toolbar of
 * back, home, forward, refresh and stop buttons, each with its own touch listener. When a second
 * url is given, the constructor records a split pair of values; otherwise it loads the toolbar
 * icons and creates a BrowserBridge. Either way, it then sizes the component from screen
 * percentages, creates and clears the WebView, and posts a BrowserLayoutTask to the UI thread with
 * the layout params and start URL. The CustomUI methods are mostly fixed stubs.
 */
package com.alnemex.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alnemex.util.ImageManager;

public class WebBrowserView extends LinearLayout implements CustomUI {
	
   Button backButton,homeButton,forwardButton,refreshButton,stopButton;
   LinearLayout toolbar;
   /**
    * Each button has icons in three states: non-focus, focus and the "_sel" selected variant.
    * homeIcon and homeFocusedIcon load the same image.
    */
   Drawable backIcon = null,refreshIcon = null,forwardIcon = null,stopIcon = null,backgroundImage = null,backFocusedIcon = null,forwardFocusedIcon = null,stopFocusedIcon = null,homeIcon = null,
   backSelectedIcon = null,refreshSelectedIcon = null, forwardSelectedIcon = null, stopSelectedIcon = null, homeSelectedIcon = null;
   private Drawable homeFocusedIcon = null;
   
   AlertDialog dialog = null;
   public String leftValue = null;
   public String rightValue = null;
   boolean isDataSplit = false; //Flag to check whether browser is to be opened with two different urls
   public String currentUrl = "";
   private String label;
   private int compHeight;
   int compWidth;
   public int usableWidth = 0;
   /**
    * Field initializers run before the constructor body, so each touch listener is created with
    * this view before the constructor sets any other field.
    */
   View.OnTouchListener backTouchListener = new BrowserNavTouchListener(this);
   View.OnTouchListener homeTouchListener = new HomeTouchListener(this);
   View.OnTouchListener forwardTouchListener = new ForwardTouchListener(this);
   View.OnTouchListener refreshTouchListener = new TouchReloadListener(this);
   View.OnTouchListener stopTouchListener = new TouchStopLoadingListener(this);
   WebView webView;
   BrowserBridge bridge;
   Context context;
	
	 /*
	  * Class construct that displays the Buttons and the WebView
	  */
	 
   public WebBrowserView(Context context,int compWidth,int compHeight,String nameValue, String startUrl, String url){
	   super(context);
	   int toolbarWidth = 0;
	   try {
		   this.context = context;
		   this.label =nameValue;
		   // A non-null url only fills leftValue and rightValue, and only when it splits on ":"
		   // into exactly two parts. This path loads no icons, so toolbarWidth stays 0 and
		   // usableWidth equals the full width.
		   if(url != null) {
			   isDataSplit = true;
			   String[] values = ScreenManager.cvscreenManagerAppInterface.splitString(url, ":");
			   if(values != null && values.length == 2) {
				   leftValue = values[0];
				   rightValue = values[1];
			   }
		   } else {
			   bridge = new BrowserBridge(this,this.context);
			   setOrientation(VERTICAL);
			   
			   backIcon = ImageManager.getAdjImage(this.context, "backnonfocus");
			   refreshIcon = ImageManager.getAdjImage(this.context, "refresh");
			   forwardIcon = ImageManager.getAdjImage(this.context, "forwardnonfocus");
			   stopIcon = ImageManager.getAdjImage(this.context, "stopnonfocus");
			   backFocusedIcon = ImageManager.getAdjImage(this.context,"backfocus");
			   backgroundImage = ImageManager.getAdjImage(this.context,"img_webbg");
			   forwardFocusedIcon = ImageManager.getAdjImage(this.context,"forwardfocus");
			   stopFocusedIcon = ImageManager.getAdjImage(this.context, "stopfocus");
			   homeFocusedIcon= ImageManager.getAdjImage(this.context, "homefocus");
			   homeIcon= ImageManager.getAdjImage(this.context, "homefocus");

			   backSelectedIcon =  ImageManager.getAdjImage(this.context, "backnonfocus_sel");
			   forwardSelectedIcon = ImageManager.getAdjImage(this.context, "forwardnonfocus_sel");
			   refreshSelectedIcon = ImageManager.getAdjImage(this.context, "refresh_sel");
			   stopSelectedIcon = ImageManager.getAdjImage(this.context, "stopnonfocus_sel");
			   homeSelectedIcon = ImageManager.getAdjImage(this.context, "homefocus_sel");
			   // The toolbar width is the sum of the five decoded bitmap widths; for example, five
			   // 60 px icons give 300.
			   toolbarWidth += BitmapFactory.decodeResource(this.context.getResources(),ScreenManager.cvscreenManagerAppInterface.getResourceID("backfocus")).getWidth();
			   toolbarWidth += BitmapFactory.decodeResource(this.context.getResources(),ScreenManager.cvscreenManagerAppInterface.getResourceID("homefocus")).getWidth();
			   toolbarWidth += BitmapFactory.decodeResource(this.context.getResources(),ScreenManager.cvscreenManagerAppInterface.getResourceID("stopfocus")).getWidth();
			   toolbarWidth += BitmapFactory.decodeResource(this.context.getResources(),ScreenManager.cvscreenManagerAppInterface.getResourceID("refresh")).getWidth();
			   toolbarWidth += BitmapFactory.decodeResource(this.context.getResources(),ScreenManager.cvscreenManagerAppInterface.getResourceID("forwardfocus")).getWidth();
		   }

		   // Both sizes are percentages of the screen. On 720x1280, width 50 gives 360 px and
		   // height 25 gives 320 px. Width 0 means 100 percent, while height 0 stays 0, and a
		   // nonzero height also clears the floating grid's padding.
		   if(compWidth == 0)
			   compWidth = 100;
		   if(compHeight != 0)
		   {
			   ScreenManagerAppInterface.vscreenPrimManager.FLOATING_GRID.setPadding(0,0,0,0);
			   compHeight = (ScreenManager.screenHeight * compHeight) / 100;
		   }
			   
		   this.compWidth = (ScreenManager.screenWidth * compWidth) / 100;
		   this.compHeight = compHeight;
		   try {
		   // With the example above, usableWidth is 360 - 300 = 60 px left beside the toolbar.
		   this.usableWidth = this.compWidth - toolbarWidth;
		   } catch(Exception e) {
			   
		   }
		   LayoutParams webViewParams = new LayoutParams(this.compWidth,this.compHeight);
		   // Weight 1 lets the web view take the space left over in the layout.
		   webViewParams.weight=1.0f;
		   webView = new WebView(this.context);
		   // The new view starts with no history, form data or cache; clearCache(true) also
		   // removes the cached disk files.
		   webView.clearHistory();
		   webView.clearFormData();
		   webView.clearCache(true);
		   ((Activity)this.context).runOnUiThread(new BrowserLayoutTask(this,webViewParams,startUrl));
	   } catch(Exception e) {
		   
	   }
	}
   /**
    * Creates a JavaScript-enabled web view and loads the bundled street view page
    */
   final void initStreetView() {
	   // Replaces the current webView field with a fresh view. Page scripts reach
	   // JavaScriptInterface through the global name "Android".
	   webView = new WebView(this.context);
	   webView.getSettings().setJavaScriptEnabled(true);
	   webView.addJavascriptInterface(new JavaScriptInterface(this), "Android");

	   webView.loadUrl("file:///android_asset/streetview.html");
   }
   /**
    * Runs script in the current page by loading a javascript: URL, e.g. "go()" becomes
    * "javascript:go()". The webView must already exist.
    */
   public void executeJavascript(String urlScript) {
	   webView.loadUrl("javascript:"+ urlScript);
   }
	 
	 /**
	  * Only getCompWidth and getNameValue report state: the scaled pixel width and the nameValue
	  * passed to the constructor. The other CustomUI methods do nothing or return 0 or null.
	  */
	 public void doEventAction(int eventClassIndex,byte[] imageData) {
	}
	 public void doEventAction(int eventClassIndex,String[] data) {
	}
	public int getAlignType() {
		return 0;
	}
	public int getCacheStatus() {
		return 0;
	}
	public int getComponentType() {
		return 0;
	}
	public int getCompWidth() {
		return compWidth;
	}
	public String[] getDataValue() {
		return null;
	}
	public String getNameValue() {
		return label;
	}
	public String getPCacheCursor() {
		return null;
	}
	public String getSendLength() {
		return null;
	}
	public void setEventRegistered() {
	}
	public void fireEvent(int eventType) {
	}
	public String validateComponent() {
		return null;
	}
	public String validateDataOnly() {
		return null;
	}
}
