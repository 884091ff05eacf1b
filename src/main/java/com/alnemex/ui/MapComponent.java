/*
 * Shows a Google map inside a frame, with item markers, an optional route and a popup panel above
 * it. The constructor stores the settings, builds the MapView and close buttons, then calls
 * populateMap, which parses the data, builds overlays, centres and zooms the map and lays out the
 * popup; populateMap can be called again to reload everything. Route mode is picked when
 * destination coordinates are given: a WebView loads an asset page with this component exposed to
 * its script, and onRouteResult draws the route from routeCoords and dismisses the progress
 * dialog. Item mode builds one marker overlay per icon name, plus a current-location overlay when
 * a position is known. handleItemAction stores the chosen index, fills dataValue through
 * updateDataValue and then dispatches that item's action.
 */
package com.alnemex.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ZoomButtonsController;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.alnemex.util.StringVector;

import java.util.List;

public class MapComponent  extends FrameLayout implements View.OnTouchListener,
		CustomUI {

	public static boolean enabled = true;
	private GeoPoint originPoint;
	private GeoPoint firstPoint;
	GeoPoint currentPoint;
	/**
	 * Item positions in microdegrees, in the same order as latitudes; the last one becomes the map
	 * centre when centerOnCurrent is false, and it is null when no coordinates were given.
	 */
	private GeoPoint[] points = null;
	

	private Drawable markerIcon;

	
	FrameLayout.LayoutParams flipperParams;
	FrameLayout.LayoutParams textParams;
	ViewFlipper flipper;
	LinearLayout upperPanel;
	LinearLayout lowerPanel;
	Button downButton;
	Button upButton;
	TextView infoText;
	String notFoundMessage="Sorry, Location Not Found";

	private MapController mapController;
	/**
	 * Parallel to longitudes, with one entry per coordinate string passed to populateMap; both
	 * arrays are reset to null at each reload and stay null when no coordinates are given.
	 */
	private double latitudes[] = null; // latitudes of the map items
	private double longitudes[] = null;
	private String descriptions[] = null;
	String[] titles;
	String[] iconNames;
	String[] actions = null;
	/**
	 * Sizes of consecutive runs of items; run j goes to marker overlay j, or to j + 1 when the
	 * current-location overlay takes slot 0.
	 */
	private int[] groupSizes;
	private String[] extraValues;

	/**
	 * Per-item flags, indexed by selectedIndex in handleItemAction; populateMap fills missing
	 * arrays with false entries, one per coordinate.
	 */
	private boolean updateFlags[];
	private boolean validateFlags[];
	private OverlayItem[] overlayItems;
	public RoundedFrameLayout contentLayout;

	Context context;
	private int mapType = 0;
	MapView mapView = null;
	/**
	 * Width of the close_btn bitmap in pixels, used in the text width and top margin sums; it
	 * stays 0 if reading the bitmap fails.
	 */
	private int closeSize;

	public boolean centerOnCurrent = false;
	private int closeBtnWidth = 0;
	
	
	/**
	 * Space-separated "lat,lng" tokens whose first token is skipped by addRouteOverlays;
	 * populateMap only clears it, and onRouteResult draws a route only when it is non-null.
	 */
	String routeCoords = null;
	String routeData = null;
	
	WebView directionsView = null;

	TextView popupText = null;
	TextView closeButton = null;
	TextView extraCloseButton = null;
	/**
	 * Values handed out by getDataValue, filled by updateDataValue for the selected item; it is
	 * allocated once, so its length is fixed by the first fill.
	 */
	private String[] dataValue;

	Bitmap popupBitmap = null;
	ProgressDialog progressDialog = null;
	String message = null;

	LinearLayout textContainer;

	Bitmap iconBitmap = null;
	String[] buttonLabels = null;
	String[] buttonTargets = null;
	String[] fieldLabels = null;
	String[] imageNames = null;
	Button imageButton = null;
	TextView distanceText = null;
	TextView labelText = null;
	int textWidth = 0;
	/**
	 * 2 once populateMap has requested a route, 0 otherwise; it is reset to 0 at the start of each
	 * populateMap.
	 */
	int routeState = 0;
	/**
	 * Taken from the last and second-to-last icon names in route mode and passed to the start and
	 * end route markers.
	 */
	String startLabel = null;
	String endLabel = null;
	TextView labelView = null;
	TextView descriptionView = null;
	int labelTextSize = 0;
	private LinearLayout imageRow = null;
	TextView iconView = null;
	int zoomLevel;
	int mode;
	boolean autoShowLocation;

	String styleKey;
	String styleSub;
	String name;
	/**
	 * Index of the item last passed to handleItemAction; populateMap also uses it to pick the
	 * popup image from imageNames, so it starts at 0.
	 */
	private int selectedIndex;
	private boolean hasSubtitle;
	String originCoords = null;
	String destCoords = null;


	/**
	 * Only copies settings into fields and creates the views that outlive reloads; all data and
	 * layout work happens in populateMap. Any exception in the body is swallowed, so a failed
	 * setup leaves a partly built component.
	 */
	public MapComponent(Context context, String mapUrl, String[] coordinates,
			int zoomLevel, int mode, boolean autoShowLocation, String[] descriptions,
			boolean centerOnCurrent, String[] iconNames, int[] groupSizes,
			String[] actions, String[] extraValues, String[] titles,
			boolean[] updateFlags, boolean[] validateFlags, boolean hasSubtitle,
			int styleKey, String name, String originCoords, String destCoords,
			String[] buttonLabels, String[] buttonTargets, String[] fieldLabels, String[] imageNames, int styleSub) {
		super(context);
		try
		{
		this.centerOnCurrent = centerOnCurrent;
		this.zoomLevel = zoomLevel;
		this.mode = mode;
		this.autoShowLocation = autoShowLocation;
		this.context = context;
		this.styleKey = styleKey+"";
		this.styleSub = styleSub+"";
		this.name = name;
		this.hasSubtitle = hasSubtitle;
		this.originCoords = originCoords;
		this.destCoords = destCoords;
		

		this.buttonLabels = buttonLabels;
		this.buttonTargets = buttonTargets;
		this.fieldLabels = fieldLabels;
		this.imageNames = imageNames;

		contentLayout = new RoundedFrameLayout(this.context);

		if (mapView == null) {
			mapView = new MapView(this.context,
					ScreenManager.cvscreenManagerAppInterface.apikey);
		}
		mapView.setClickable(true);
		mapView.setFocusable(true);
		mapController = mapView.getController();

		mapView.setBuiltInZoomControls(true);
		zoomControls = mapView.getZoomButtonsController();
		zoomControls.setVisible(true);
		// Zoom buttons come from the MapView's built-in controller, which is kept in zoomControls
		// and shown straight away.
		zoomControls.setZoomSpeed(6000000);

		popupText = new TextView(this.context);

		// The close button is sized to the close_btn bitmap. If this block fails, closeSize and
		// closeBtnWidth stay 0 and the text width sums in populateMap use no close-button width.
		try {
			Bitmap closeImage = BitmapFactory.decodeResource(context
					.getResources(), ScreenManager.cvscreenManagerAppInterface
					.getResourceID("close_btn"));
			closeButton = new TextView(this.context);
			extraCloseButton = new TextView(this.context);
			closeButton.setClickable(true);
			closeButton.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("close_btn"));

			closeBtnWidth = closeImage.getWidth();
			closeButton.setHeight(closeImage.getHeight());
			closeButton.setWidth(closeImage.getWidth());
			
			closeSize = closeImage.getWidth();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		this.setClickable(true);
		// Every touch on the component goes through onTouch, which restarts the timeout timer.
		this.setOnTouchListener(this);
		populateMap(coordinates, descriptions, iconNames, groupSizes, actions, extraValues, 
				titles, updateFlags, validateFlags, this.originCoords, this.destCoords, this.zoomLevel, 
				this.buttonLabels, this.buttonTargets, this.fieldLabels, this.imageNames, 
				styleKey, styleSub);
		}
		catch(Exception ex)
		{
			
		}
	}


	


	

	/**
	 * Draws markers at both ends (kinds 1 and 3, with startLabel and endLabel) and kind 2 segments
	 * in between. For example, with routeCoords "x A B C" the segments are first→A, A→B, B→C and
	 * C→second. With fewer than three tokens no segments are drawn, and a malformed token stops
	 * the drawing at that point without any error being shown.
	 */
	private void addRouteOverlays(GeoPoint first, GeoPoint second) {
		try {

			RouteOverlay routeOverlay = new RouteOverlay(this, first, first, 1,
					startLabel);
			mapView.getOverlays().add(routeOverlay);

			routeOverlay = new RouteOverlay(this, second, second, 3, endLabel);
			mapView.getOverlays().add(routeOverlay);

			// Each "lat,lng" token becomes a GeoPoint in microdegrees, so 12.5 becomes 12500000.
			String[] coordinates = routeCoords.split(" ");
			for (int i = 1; i < coordinates.length; i++) {
				String[] loc = coordinates[i].split(",");
				GeoPoint g1 = new GeoPoint((int) (Double.parseDouble(loc[0]) * 1E6),
						(int) (Double.parseDouble(loc[1]) * 1E6));
				if (i < (coordinates.length - 1)) {
					loc = coordinates[i + 1].split(",");
					GeoPoint g2 = new GeoPoint((int) (Double.parseDouble(loc[0]) * 1E6),
							(int) (Double.parseDouble(loc[1]) * 1E6));
					// The first pass also links the start point to the first route point, and the
					// pass at length - 2 links the last route point to the end point.
					if (i == 1) {
						routeOverlay = new RouteOverlay(this, first, g1, 2, null);
						mapView.getOverlays().add(routeOverlay);
					}
					if (i == (coordinates.length - 2)) {
						routeOverlay = new RouteOverlay(this, g2, second, 2, null);
						mapView.getOverlays().add(routeOverlay);
					}
					routeOverlay = new RouteOverlay(this, g1, g2, 2, null);
					mapView.getOverlays().add(routeOverlay);
				}
			}
		} catch (Exception ex) {
		}
	}

	
	
	
	/**
	 * Builds a two-panel ViewFlipper at the top of the frame. The first child, lowerPanel, shows
	 * only the up button; upperPanel holds a scrollable info text over the down button. It relies
	 * on flipperParams, which populateMap sets up before calling it.
	 */
	final void buildFlipper() {
		try {
			FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			flipper = new ViewFlipper(context);
			flipper.setLayoutParams(rowParams);
			upperPanel = new LinearLayout(context);
			lowerPanel = new LinearLayout(context);
			downButton = new Button(context);
			upButton = new Button(context);
			if (ScreenManager.screenWidth < ScreenManager.screenHeight) {
				downButton.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface
						.getResourceID("down"));
				upButton.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface
						.getResourceID("up"));
			} else {
				downButton.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface
						.getResourceID("down"));
				upButton.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface
						.getResourceID("up"));
			}
			upperPanel.setOrientation(LinearLayout.VERTICAL);
			lowerPanel.setOrientation(LinearLayout.VERTICAL);
			infoText = new TextView(context);
			// Caps the info text at a quarter of the screen height, for example 200 px on an 800
			// px screen; taller text scrolls.
			int maxHeight = ScreenManager.screenHeight * 25 / 100;
			infoText.setMaxHeight(maxHeight);
			infoText.setBackgroundColor(Color.argb(150, 255, 255, 255));
			infoText.setTextColor(Color.BLACK);
			infoText.setMovementMethod(ScrollingMovementMethod.getInstance());
			upperPanel.addView(infoText);
			upperPanel.addView(downButton, rowParams);
			lowerPanel.addView(upButton, rowParams);

			flipper.addView(lowerPanel);
			flipper.addView(upperPanel);

			downButton.setOnClickListener(new ShowNextListener(this));
			upButton.setOnClickListener(new ShowPreviousListener(this));
			addView(flipper, flipperParams);
		} catch (Exception ex) {

		}
	}

	

	/**
	 * Fills a new textContainer with the first item's title and description, using the style's
	 * label and text sizes. Empty or whitespace-only values get no view, and a failure leaves the
	 * container with whatever was added before it.
	 */
	private void populateLabels(int padding) {
		try {
			int lblSize = Styles.getLabelTextSize(styleKey, styleSub);
			int textSize = Styles.getTextSize(styleKey, styleSub);
			textContainer = new LinearLayout(context);
			textContainer.setOrientation(LinearLayout.VERTICAL);
			if (titles != null && !titles[0].trim().equalsIgnoreCase("")) {
				labelView = new TextView(context);
				labelView.setText(titles[0]);
				labelView.setPadding(padding, padding/2, 0, 0);

				labelView.setTextSize(lblSize);

				textContainer.addView(labelView);
			}

			if (descriptions != null && !descriptions[0].trim().equalsIgnoreCase("")) {
				descriptionView = new TextView(context);
				String desc = descriptions[0];
				int len = descriptions[0].length();
				int lastNewline = descriptions[0].lastIndexOf("\n");
				// Drops one trailing newline and adds a leading one, so "Shop\n" is shown as
				// "\nShop".
				if(lastNewline == len-1)
				{
					desc = desc.substring(0, lastNewline);
				}
				descriptionView.setText("\n" + desc);
				descriptionView.setTextSize(textSize);
				descriptionView.setPadding(padding, 0, 0, padding/2);

				textContainer.addView(descriptionView);
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Reads the global position, but builds a new currentPoint only when the latitude is non-zero;
	 * otherwise the earlier currentPoint, if any, is reused for centring.
	 */
	public void centerOnCurrentLocation() {
		try {
			String lat = String.valueOf(ScreenManager.currLat);
			String lng = String.valueOf(ScreenManager.currLong);
			if (ScreenManager.currLat != 0) {
				currentPoint = new GeoPoint((int) (Double.parseDouble(lat) * 1E6),
						(int) (Double.parseDouble(lng) * 1E6));
			}
			if (currentPoint != null) {
				mapController.animateTo(currentPoint);
				mapController.setCenter(currentPoint);
				invalidate();
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Type 0 is plain, 1 is satellite, and 2 adds street view and traffic. Any other value is
	 * stored but does not change the view. onLayout caps the zoom at 20 for every type above 0.
	 */
	public void setMapType(int type) {
		mapType = type;
		try {
			if (type == 0) {
				mapView.setSatellite(false);
				mapView.setStreetView(false);
				mapView.setTraffic(false);
			} else if (type == 1) {
				mapView.setSatellite(true);
				mapView.setStreetView(false);
				mapView.setTraffic(false);
			} else if (type == 2) {
				mapView.setSatellite(true);
				mapView.setStreetView(true);
				mapView.setTraffic(true);
			}
		} catch (Exception ex) {
		}

	}



	/**
	 * Script is enabled and this component is exposed to the page under the name "Android", so the
	 * bundled direction.html can call back into it.
	 */
	private void initDirectionsWebView() {
		try {
			directionsView = new WebView(context);
			directionsView.getSettings().setJavaScriptEnabled(true);
			directionsView.addJavascriptInterface(new JavaScriptInterface(this),
					"Android");
			directionsView.loadUrl("file:///android_asset/direction.html");
		} catch (Exception ex) {

		}
	}

	/**
	 * Parses originCoords and destCoords as "lat,lng" (populateMap has already turned ':' into
	 * ','), so "12.5,77.25" gives GeoPoint(12500000, 77250000). The route is drawn only when
	 * routeCoords is set and routeResult is not "error". The map is then centred on the origin at
	 * zoom 17 in every case. The progress dialog is dismissed on both the normal and the exception
	 * path.
	 */
	public void onRouteResult(String routeResult) {
		try {
			String[] coords = null;
			double latitude = 0;
			double longitude = 0;
			coords = originCoords.split(",");

			latitude = coords != null && coords[0] != null ? Double
					.parseDouble(coords[0]) : 0;
			longitude = coords != null && coords[1] != null ? Double
					.parseDouble(coords[1]) : 0;
			originPoint = new GeoPoint((int) (latitude * 1E6),
					(int) (longitude * 1E6));

			coords = destCoords.split(",");
			latitude = Double.parseDouble(coords[0]);
			longitude = Double.parseDouble(coords[1]);

			GeoPoint destPoint = new GeoPoint((int) (latitude * 1E6),
					(int) (longitude * 1E6));

			if (routeCoords != null) {
				if (!routeResult.equals("error")) {
					addRouteOverlays(originPoint, destPoint);
				}
			}
			mapController.animateTo(originPoint);
			mapController.setCenter(originPoint);
			mapController.setZoom(17);

			progressDialog.dismiss();
		} catch (Exception ex) {
			if (progressDialog != null)
				progressDialog.dismiss();
		}
	}

	/**
	 * Rebuilds the whole map from the given arrays. It clears overlays and route state, centres on
	 * the global position at zoom 17, and then takes one of two paths. Route mode is used when
	 * icons is non-null and either coords is null or a destination is given; otherwise item mode
	 * parses the coordinates, builds marker overlays, centres and zooms the map, and lays out the
	 * popup and flipper. Any exception ends the remaining work silently.
	 */
	protected void populateMap(String[] coords, String[] description,
			String[] icons, int[] groupSizes, String[] actions, String[] extraValues, 
			String[] titles, boolean[] updateFlags, boolean[] validateFlags,
			String originCoord, String destCoord, int zoomLevel, String[] buttonLabels, 
			String[] buttonTargets, String[] fieldLabels, String[] imageNames,
			int styleKey, int styleSub) {
		mapView.getOverlays().clear();
		routeCoords = null;
		routeData = null;
		this.originCoords = originCoord;
		this.destCoords = destCoord;
		routeState = 0;

		
		this.buttonLabels = buttonLabels;
		this.buttonTargets = buttonTargets;
		this.fieldLabels = fieldLabels;
		this.imageNames = imageNames;
		this.styleKey = styleKey+"";
		this.styleSub = styleSub+"";
		
		GeoPoint point = new GeoPoint((int) (ScreenManager.currLat * 1E6),
				(int) (ScreenManager.currLong * 1E6));
		mapController.animateTo(point);
		mapController.setCenter(point);
		mapController.setZoom(17);

		this.descriptions = description;
		this.groupSizes = groupSizes;
		this.actions = actions;
		this.extraValues = extraValues;
		this.titles = titles;
		this.updateFlags = updateFlags;
		this.validateFlags = validateFlags;
		this.labelTextSize = Styles.getLabelTextSize(this.styleKey, this.styleSub);
		// flipperParams is shared by the popup and the flipper, and is set to the full screen
		// width.
		flipperParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		
		flipperParams.width = ScreenManager.screenWidth;
		textParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		mapView.setSatellite(false);
		mapView.setTraffic(false);
		mapView.setStreetView(false);
		
		
		try {
			

			// In route mode the last icon name labels the start marker and the second-to-last
			// labels the end marker.
			if ((coords == null || destCoord != null) && icons != null) {
				if(icons!= null && icons.length>1)
				{
					this.endLabel = icons[icons.length-2];
				}
				if(icons!= null && icons.length>0)
				{
					this.startLabel = icons[icons.length-1];
				}
				// When either coordinate of the global position is 0, currentPoint is built from
				// those raw values before centring.
				if (ScreenManager.currLat == 0 || ScreenManager.currLong == 0) {
					currentPoint = new GeoPoint((int) (ScreenManager.currLat * 1E6), 
							(int) (ScreenManager.currLong * 1E6));
					centerOnCurrentLocation();
				}
				mapController.setZoom(zoomLevel);
				// The MapView is detached from any former parent before it is added here. If that
				// parent is this component from an earlier call, removeAllViews also drops the old
				// popup and flipper.
				FrameLayout parentFrame = (FrameLayout) mapView.getParent();
				if (parentFrame != null) {
					parentFrame.removeAllViews();
				}
				addView(mapView);
				// A route is requested only when both ends are set and neither is "0" or "0.0".
				if(!(this.originCoords== null || this.destCoords == null ||
					this.originCoords.equals("0") || this.destCoords.equals("0")|| 
					this.originCoords.equals("0.0") || this.destCoords.equals("0.0")))
				{
					routeState = 2;
					directionsView = null;
					// Turns "lat:lng" into "lat,lng", because onRouteResult splits on commas.
					originCoords=originCoords.replace(':', ',');
					destCoords=destCoords.replace(':', ',');
					((Activity)context).runOnUiThread(new UpdateRunnable(this));
					
					// With no route data held, the directions page is loaded and a progress dialog
					// is shown until onRouteResult dismisses it.
					if (routeCoords == null && routeData == null) {
						initDirectionsWebView();						
						progressDialog = new ProgressDialog(context);
						progressDialog.setMessage("Calculating Distance.....");
						progressDialog.setTitle("Loading");
						progressDialog.show();
					} else {
						mapController.animateTo(originPoint);
						mapController.setCenter(originPoint);
						mapController.setZoom(17);

						progressDialog.dismiss();
					}
				}
			} else {
				if (centerOnCurrent && ScreenManager.currLat != 0 && ScreenManager.currLong != 0) {
					centerOnCurrentLocation();
				}
				this.iconNames = icons;

				latitudes = null;
				longitudes = null;

				if (coords != null) {

					double[] lats = new double[coords.length];
					double[] lngs = new double[coords.length];
					for (int i = 0; i < coords.length; i++) {
						String[] latLongs = null;
						// Each coordinate is "lat:lng", or "lat`lng" when it contains no colon.
						if (coords[i].indexOf(":") != -1) {
							latLongs = ScreenManager.cvscreenManagerAppInterface
									.splitString(coords[i], ":");
						} else {
							latLongs = ScreenManager.cvscreenManagerAppInterface
									.splitString(coords[i], "`");
						}
						lats[i] = Double.parseDouble(latLongs[0]);
						lngs[i] = Double.parseDouble(latLongs[1]);
					}
					latitudes = lats;
					longitudes = lngs;

					// Missing flag arrays default to all false, one entry per coordinate, so
					// handleItemAction can index them.
					if (validateFlags == null) {
						this.validateFlags = new boolean[latitudes.length];
					}
					if (updateFlags == null) {
						this.updateFlags = new boolean[latitudes.length];
					}

					if (titles != null) {
						for (int i = 0; i < titles.length; i++) {
							// The double-backslash form is replaced first. Written as text,
							// "a\\@b" becomes "a" + newline + "b"; in the other order the single
							// form would match inside it and leave a stray backslash.
							titles[i] = titles[i].replace("\\\\@", "\n");
							titles[i] = titles[i].replace("\\@", "\n");
						}
					}

					if (descriptions != null) {
						for (int i = 0; i < descriptions.length; i++) {
							descriptions[i] = descriptions[i].replace("\\\\@", "\n");
							descriptions[i] = descriptions[i].replace("\\@", "\n");
						}
					}

					firstPoint = new GeoPoint((int) (latitudes[0] * 1E6),
							(int) (longitudes[0] * 1E6));

				}

				MapItemOverlay[] mapItemOverlay;
				// When no position is known, overlay j holds run j of the items. Otherwise slot 0
				// holds the current-location marker and runs shift up by one. There is one item
				// overlay per icon name (routeState is 0 on this path), and a missing icon
				// resource falls back to "bubble".
				if ((ScreenManager.currLat == 0)
						&& (ScreenManager.currLong == 0)) {
					if (iconNames != null && (iconNames.length- routeState) > 0) {
						mapItemOverlay = new MapItemOverlay[iconNames.length
								- routeState];
						for (int i = 0; i < (iconNames.length - routeState); i++) {
							int id = ScreenManager.cvscreenManagerAppInterface
									.getResourceID(iconNames[i]);
							if (id != -1) {
								markerIcon = context.getResources().getDrawable(
										id);
							} else {
								markerIcon = context
										.getResources()
										.getDrawable(
												ScreenManager.cvscreenManagerAppInterface
														.getResourceID("bubble"));

							}
							mapItemOverlay[i] = new MapItemOverlay(this,
									markerIcon);
						}
					} else {
						// Without icon names a single "bubble" overlay receives every item.
						mapItemOverlay = new MapItemOverlay[1];
						markerIcon = context.getResources().getDrawable(
								ScreenManager.cvscreenManagerAppInterface
										.getResourceID("bubble"));
						mapItemOverlay[0] = new MapItemOverlay(this, markerIcon);
					}
				} else {
					markerIcon = context
							.getResources()
							.getDrawable(
									ScreenManager.cvscreenManagerAppInterface
											.getResourceID("current_location"));
					if (iconNames != null && (iconNames.length- routeState) > 0) {
						mapItemOverlay = new MapItemOverlay[iconNames.length
								- routeState + 1];
						mapItemOverlay[0] = new MapItemOverlay(this, markerIcon);
						for (int i = 0; i < (iconNames.length - routeState); i++) {
							if (ScreenManager.cvscreenManagerAppInterface
									.getResourceID(iconNames[i]) != -1) {
								markerIcon = context
										.getResources()
										.getDrawable(
												ScreenManager.cvscreenManagerAppInterface
														.getResourceID(iconNames[i]));
							} else {
								markerIcon = context
										.getResources()
										.getDrawable(
												ScreenManager.cvscreenManagerAppInterface
														.getResourceID("bubble"));
							}
							mapItemOverlay[i + 1] = new MapItemOverlay(this,
									markerIcon);
						}
					} else {
						mapItemOverlay = new MapItemOverlay[2];
						mapItemOverlay[0] = new MapItemOverlay(this, markerIcon);
						markerIcon = context
								.getResources()
								.getDrawable(
										ScreenManager.cvscreenManagerAppInterface
												.getResourceID("bubble"));
						mapItemOverlay[1] = new MapItemOverlay(this, markerIcon);
					}
				}
				// Missing titles and descriptions become empty strings, one per coordinate, so the
				// OverlayItem loops can index them.
				if (descriptions == null && latitudes != null) {
					descriptions = new String[latitudes.length];
					for (int i = 0; i < latitudes.length; i++) {
						descriptions[i] = "";
					}
				}
				if (this.titles == null && latitudes != null) {
					this.titles = new String[latitudes.length];
					for (int i = 0; i < latitudes.length; i++) {
						this.titles[i] = "";
					}
				}

				List mapOverlays = mapView.getOverlays();
				mapOverlays.clear();

				if ((ScreenManager.currLat == 0)
						&& (ScreenManager.currLong == 0)) {
					points = null;
					overlayItems = null;
					if (latitudes != null) {
						points = new GeoPoint[latitudes.length];
						overlayItems = new OverlayItem[latitudes.length];

						// Items are assigned by runs. For example, groupSizes {2, 1} puts items 0
						// and 1 into overlay 0 and item 2 into overlay 1. Only overlays that
						// received items are added to the map.
						if (groupSizes != null && groupSizes.length > 0) {
							int i = 0;
							for (int j = 0; j < groupSizes.length; j++) {
								for (int k = 0; k < groupSizes[j]; k++) {
									points[i] = new GeoPoint(
											(int) (latitudes[i] * 1E6),
											(int) (longitudes[i] * 1E6));
									overlayItems[i] = new OverlayItem(points[i],
											this.titles[i], "\n" + descriptions[i]);
									mapItemOverlay[j].addItem(overlayItems[i]);
									i++;
								}
								if (mapItemOverlay[j] != null
										&& mapItemOverlay[j].size() > 0) {

									mapOverlays.add(mapItemOverlay[j]);
								}
							}
						} else {
							for (int i = 0; i < latitudes.length; i++) {
								points[i] = new GeoPoint((int) (latitudes[i] * 1E6),
										(int) (longitudes[i] * 1E6));

								overlayItems[i] = new OverlayItem(points[i],
										this.titles[i], "\n" + descriptions[i]);
								mapItemOverlay[0].addItem(overlayItems[i]);
							}
							mapOverlays.add(mapItemOverlay[0]);
						}
					}

				} else {
					// The current position is rebuilt from the global latitude and longitude. Its
					// overlay is added first, ahead of the item overlays.
					String lat = String.valueOf(ScreenManager.currLat);
					String lng = String.valueOf(ScreenManager.currLong);
					GeoPoint currentLoc = new GeoPoint(
							(int) (Double.parseDouble(lat) * 1E6),
							(int) (Double.parseDouble(lng) * 1E6));
					currentPoint = currentLoc;
					CurrentLocationOverlay myLocOverlay = new CurrentLocationOverlay(
							this);
					List overlays = mapView.getOverlays();
					overlays.clear();
					overlays.add(myLocOverlay);
					points = null;
					overlayItems = null;

					if (latitudes != null) {
						points = new GeoPoint[latitudes.length];
						overlayItems = new OverlayItem[latitudes.length];
						if (groupSizes != null && groupSizes.length > 0) {
							int i = 0;
							for (int j = 0; j < groupSizes.length; j++) {
								for (int k = 0; k < groupSizes[j]; k++) {
									points[i] = new GeoPoint(
											(int) (latitudes[i] * 1E6),
											(int) (longitudes[i] * 1E6));
									overlayItems[i] = new OverlayItem(points[i],
											this.titles[i], "\n" + descriptions[i]);
									mapItemOverlay[j + 1]
											.addItem(overlayItems[i]);
									i++;
								}
								if (mapItemOverlay[j + 1] != null
										&& mapItemOverlay[j + 1].size() > 0) {
									mapOverlays.add(mapItemOverlay[j + 1]);
								}
							}
						} else {

							for (int i = 0; i < points.length; i++) {
								points[i] = new GeoPoint((int) (latitudes[i] * 1E6),
										(int) (longitudes[i] * 1E6));
								overlayItems[i] = new OverlayItem(points[i],
										this.titles[i], "\n" + descriptions[i]);
								mapItemOverlay[1].addItem(overlayItems[i]);
							}
							mapOverlays.add(mapItemOverlay[1]);
						}
					}
				}

				// The last item is the default centre; idx stays 0 when there are no points.
				int idx = 0;
				if (points != null) {
					idx = points.length - 1;
				}
				if (centerOnCurrent) {
					if (ScreenManager.currLat != 0) {
						currentPoint = new GeoPoint(
								(int) (ScreenManager.currLat * 1E6),
								(int) (ScreenManager.currLong * 1E6));
					}

					if (currentPoint != null) {
						mapController.animateTo(currentPoint);
						mapController.setCenter(currentPoint);
					}
					
				} else {
					if (points != null) {
						mapController.animateTo(points[idx]);
						mapController.setCenter(points[idx]);
					}
				}

				// Zoom levels up to 17 are used as given, and anything higher jumps to 20, so 18
				// becomes 20.
				if (zoomLevel <= 17) {
					mapController.setZoom(zoomLevel);
				} else {
					mapController.setZoom(20);
				}
				FrameLayout parentFrame = (FrameLayout) mapView.getParent();
				if (parentFrame != null) {
					parentFrame.removeAllViews();
				}
				addView(mapView);
				
				//Display Part
				Bitmap itemImage = null ;
				contentLayout.setGravity(Gravity.TOP);
				textWidth = 0;
				// The popup image is the imageNames entry at selectedIndex. It is used only when
				// imageNames[0] is non-null and that entry names an existing resource.
				if (imageNames!= null && imageNames[0] != null && 
						ScreenManager.cvscreenManagerAppInterface.getResourceID(imageNames[selectedIndex]) != -1) {
					 itemImage = BitmapFactory.decodeResource(context.getResources(),
							ScreenManager.cvscreenManagerAppInterface.getResourceID(imageNames[selectedIndex].toString()));
				}
				
				
				
				// Padding is 2% of the screen width. For example, width 480 and closeSize 40 with
				// no image give padding 9 and textWidth 480 - 49 = 431. Both orientations use the
				// same sums.
				int padding;
				if(ScreenManager.screenWidth<ScreenManager.screenHeight)
				{
					padding = ScreenManager.screenWidth * 2 / 100;
					if(itemImage != null)
					{
						textWidth = ScreenManager.screenWidth - 
							(closeSize + padding + itemImage.getWidth());
					}
					else
					{
						textWidth = ScreenManager.screenWidth - 
						(closeSize + padding);
						
					}
				}
				else
				{
					padding = ScreenManager.screenWidth * 2 / 100;
					if(itemImage != null)
					{
						textWidth = ScreenManager.screenWidth - 
						(closeSize + padding + itemImage.getWidth());
						
					}
					else
					{
						textWidth = ScreenManager.screenWidth - 
							(closeSize + padding);
						
					}
				}
				
				// A view that still has a parent cannot be added again, so the reused popup text
				// and close buttons are detached from any layout built on an earlier call.
				ViewGroup textParent = (ViewGroup) popupText.getParent();
				if (textParent != null) {
					textParent.removeAllViews();
				}
				
				ViewGroup closeParent = (ViewGroup)closeButton.getParent();
				if (closeParent != null) {
					closeParent.removeAllViews();
				}
				
				ViewGroup extraCloseParent = (ViewGroup)extraCloseButton.getParent();
				if (extraCloseParent != null) {
					extraCloseParent.removeAllViews();
				}
				
				
				RelativeLayout closeLayout;
				RelativeLayout.LayoutParams textLayoutParams;
				closeLayout = new RelativeLayout(context);
				// The id lets the distance text be placed below the close button with a
				// RelativeLayout rule.
				closeButton.setId(1);
				closeLayout.addView(closeButton);
				textLayoutParams = null;
				if (actions != null) {
					distanceText = new TextView(context);
					textLayoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					closeLayout.addView(distanceText, textLayoutParams);
					
				}

				// Without button labels the popup shows only the title and description. With
				// labels it shows an icon, the details, and a row holding a field label and a
				// button.
				if(buttonLabels == null)
				{								
					textParams.width = textWidth;
					
					if (actions != null) {
						textLayoutParams.addRule(RelativeLayout.BELOW, closeButton.getId());
						closeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								ScreenManager.WRAP_CONTENT));
					}
					
					textContainer = new LinearLayout(context);				
					
					if (descriptions != null && descriptions[0] != null) {
						populateLabels(padding);
					}
					
					if(!ScreenManager.isRightAlign)
					{
						popupText.setGravity(Gravity.LEFT);
						
						popupText.setPadding(padding, padding, 0, 0);
						closeButton.setPadding(0, padding, 1, 0);
						closeLayout.setPadding(0, padding/2, 1, 0);
						
						contentLayout.addView(textContainer, textParams);
						if(contentLayout!= null && distanceText!= null && textLayoutParams!= null)
						{
							// Before the first layout the heights are 0, so this sum is usually
							// negative and the fallback gives half the close size, for example 20
							// for closeSize 40.
							textLayoutParams.topMargin =  contentLayout.getHeight()/2 - closeSize-distanceText.getHeight()/2 - 6;
						}
						if (textLayoutParams != null && textLayoutParams.topMargin <= 0) {
							textLayoutParams.topMargin = closeSize / 2;
						}
						contentLayout.addView(closeLayout);	
					}
					else
					{
						popupText.setGravity(Gravity.RIGHT);						
						closeButton.setPadding(3, padding, 0, 0);
						closeLayout.setPadding(3, padding/2, 0, 0);
						contentLayout.addView(closeLayout);	
						contentLayout.addView(textContainer, textParams);
					}
				}
				else
				{
					if (actions != null) {
						
						textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
						closeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								ScreenManager.FILL_PARENT));
					}
					
					popupText.setPadding(padding, padding, 0, 0);
					imageRow = new LinearLayout(context);
					iconView = new TextView(context);
					imageRow.setOrientation(LinearLayout.HORIZONTAL);					
					
					if(itemImage != null && imageNames != null)
					{
						iconView.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface
								.getResourceID(imageNames[selectedIndex].toString()));
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.gravity = Gravity.CENTER_VERTICAL;
						iconView.setLayoutParams(layoutParams);
					}
					
					imageRow.addView(iconView);
					
					
					// A second close button is added only when image names are given. On
					// right-aligned screens it goes after the details instead of first.
					RelativeLayout extraCloseLayout = null;
					RelativeLayout.LayoutParams extraCloseParams;
					LinearLayout detailsLayout = new LinearLayout(context);
					detailsLayout.setOrientation(LinearLayout.VERTICAL);
					if(imageNames!= null)
					{
						
						
						extraCloseParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								ScreenManager.WRAP_CONTENT);
						extraCloseLayout = new RelativeLayout(context);
						extraCloseLayout.setLayoutParams(extraCloseParams);
						RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
						extraCloseLayout.addView(extraCloseButton);	
						
						if(!ScreenManager.isRightAlign)
						{
							contentLayout.addView(extraCloseLayout);
						}
					}
					textParams.width = textWidth;
					populateLabels(padding);
					detailsLayout.addView(textContainer, textParams);		
					
					LinearLayout subLayout = new LinearLayout(context);
					subLayout.setPadding(padding, 0, 0, padding);
					
					labelText = new TextView(context);
					imageButton = new Button(context);
					// The label sits before the button on left-to-right screens and after it on
					// right-aligned ones.
					if(!ScreenManager.isRightAlign)
					{
						subLayout.addView(labelText);
						subLayout.addView(imageButton);
					}
					else
					{
						subLayout.addView(imageButton);
						subLayout.addView(labelText);
					}
										
						
					imageButton.setGravity(Gravity.CENTER_VERTICAL);
					
					
						imageButton.setPadding(4, 2, 2, 4);
					
						// The bitmap is decoded only to check that "imgbutton_bg" exists before it
						// is used as the button background.
						Bitmap bg = BitmapFactory.decodeResource(context.getResources(),
								ScreenManager.cvscreenManagerAppInterface.getResourceID("imgbutton_bg"));
						
						if(bg != null)
						{
							imageButton.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("imgbutton_bg"));
						}
					
					
					
					detailsLayout.addView(subLayout);
					
					imageRow.addView(detailsLayout);
					if(!ScreenManager.isRightAlign)
					{
						popupText.setGravity(Gravity.LEFT);
						labelText.setGravity(Gravity.LEFT);						
						closeButton.setPadding(0, padding, 1, 0);
						closeLayout.setPadding(0, padding/2, 1, 0);
						
						contentLayout.addView(imageRow);	
						
						contentLayout.addView(closeLayout);	
					}
					else
					{
						popupText.setGravity(Gravity.RIGHT);	
						labelText.setGravity(Gravity.RIGHT);			
						
						imageButton.setGravity(Gravity.CENTER_VERTICAL);				
							imageButton.setPadding(4, 2, 2, 4);

							
						subLayout.setGravity(Gravity.RIGHT);
						extraCloseButton.setPadding(0, 3, 1, 0);
						closeButton.setPadding(0, padding, 1, 0);
						closeLayout.setPadding(0, padding/2, 1, 0);
						
						contentLayout.addView(closeLayout);	
						contentLayout.addView(detailsLayout);	
						if(extraCloseLayout != null)
						{
							contentLayout.addView(extraCloseLayout);
						}							
					}
				}
				contentLayout.setPadding(0, 0, 3, 0);
				// The popup is visible only for a single item with a single title. Its text is the
				// title and description, or the description alone when the title is blank.
				if (iconNames != null && iconNames.length == 1 && 
						this.titles != null && this.titles.length == 1) {
					
					if ( descriptions!= null && descriptions[0] != null) {
						if(this.titles[0] != null && !this.titles[0].trim().equalsIgnoreCase(""))
						{
							popupText.setText(this.titles[0] + "\n"+descriptions[0]);
						}
						else
						{
							popupText.setText(descriptions[0]);
						}
					} else {
						popupText.setText(this.titles[0]);
					}
					if(buttonLabels!= null && buttonLabels[0]!= null)
					{
						imageButton.setText(buttonLabels[0]);
						imageButton.setPadding(4, 0, 0, 4);
						imageButton.setTextSize(labelTextSize);
						imageButton.setTextColor(Color.WHITE);
						Bitmap bg = BitmapFactory.decodeResource(context.getResources(),
								ScreenManager.cvscreenManagerAppInterface.getResourceID("imgbutton_bg"));
						
						if(bg != null)
						{
							imageButton.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("imgbutton_bg"));
							popupText.setWidth(textWidth);
							bg = null;
						}
						
						// A button target makes the button open its popup through
						// CallPopupClickListener.
						if(buttonTargets != null && buttonTargets[0] != null)
						{
							imageButton.setOnClickListener(new CallPopupClickListener(this));
						}
						else if (bg != null)
						{
							imageButton.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("imgbutton_bg"));	
							popupText.setWidth(textWidth);
						}
					}
					if(fieldLabels!= null && fieldLabels[0]!= null)
					{
						labelText.setText(fieldLabels[0]+": ");
						labelText.setPadding(padding, padding/2, 0, padding);
					}
					
					contentLayout.setVisibility(View.VISIBLE);
				} else {
					contentLayout.setVisibility(View.INVISIBLE);
				}				
				
					closeButton.setClickable(true);
					closeButton.setOnClickListener(new ClickHideListener(this));
				 				
				// Children of the frame are stacked in this order: the map, the popup content and
				// then the flipper, so the flipper is drawn on top.
				addView(contentLayout, flipperParams);
				buildFlipper();

			}
		} catch (Exception ex) {

		}

	}

	/**
	 * Drops bold tags and note divs and numbers each "<br/>&nbsp;" break. Every break after the
	 * first gets an extra blank line. For example "a<br/>&nbsp;x<br/>&nbsp;y" becomes
	 * "a<br/>&nbsp;1.x<br/><br/>&nbsp;2.y". The loop ends because the "<mx>" placeholder does not
	 * contain the searched text. On any error the text is returned as processed so far.
	 */
	public String formatNoteHtml(String notes)
	{
	try
		{
		notes = notes.replaceAll("<b>", "");
		notes = notes.replaceAll("</b>", "");
		
		int breakIndex = notes.indexOf("<br/>&nbsp;");
		int i=1;
		while(breakIndex != -1)
		{
			notes = notes.replaceFirst("<br/>&nbsp;", "<mx>"+i+".");
			breakIndex = notes.indexOf("<br/>&nbsp;");
			i++;
		}
		notes = notes.replaceAll("<mx>", "<br/><br/>&nbsp;");
		notes = notes.replaceFirst("<br/><br/>&nbsp;", "<br/>&nbsp;");
		
		notes = notes.replaceAll("<div class=\"google_note\">", " ");
		notes = notes.replaceAll("<div class=\"google_impnote\">", " ");
		notes = notes.replaceAll("</div>", "");
		}
		catch(Exception ex)
		{
			
		}
		return notes;
	}
	
	public String[] getDataValue() {

		return dataValue;
	}

	@Override
	public void fireEvent(int action) {

	}

	/**
	 * Runs the action of the tapped item. The action "-1" exits the app. Otherwise validateFlags
	 * chooses between validated dispatch and dispatch without validation, and updateFlags is passed
	 * through. The soft keyboard is hidden first.
	 */
	final void handleItemAction(int index) {
		try {

			// selectedIndex is stored first because updateDataValue reads it to pick the item's
			// values.
			selectedIndex = index;
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			if (actions[selectedIndex].equals("-1")) {
				ScreenManager.cvscreenManagerAppInterface.exitApp();

			} else {
				if (validateFlags[selectedIndex] == true) {
					updateDataValue();
					ScreenManagerAppInterface.vscreenPrimManager
							.dispatchUIEvent(actions[selectedIndex],
									updateFlags[selectedIndex]);
				} else {
					updateDataValue();
					ScreenManagerAppInterface.vscreenPrimManager
							.handleUIEventNoValidation(actions[selectedIndex],
									updateFlags[selectedIndex]);

				}
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Fills dataValue for selectedIndex. With a subtitle it holds one value: the extraValues
	 * entry, or else "lat:lng" (12.5 and 77.25 give "12.5:77.25"). Without a subtitle it holds
	 * [index, "lat:lng", extra] when both coordinates and extra values exist, [index, "lat:lng"]
	 * with coordinates only, and [index] otherwise. International, non-hybrid builds pass
	 * "lat:lng" through StringVector.convertStringToUnicode.
	 */
	void updateDataValue() {
		try {

			if (hasSubtitle) {
				if (dataValue == null) {
					dataValue = new String[1];
				}
				if (extraValues != null) {
					dataValue[0] = extraValues[selectedIndex];
				} else {
					if (ScreenManagerAppInterface.isInternational
							&& !ScreenManagerAppInterface.isHybridInternational) {
						dataValue[0] = StringVector.convertStringToUnicode(latitudes[selectedIndex] + ":"
								+ longitudes[selectedIndex]);

					} else {
						dataValue[0] = latitudes[selectedIndex] + ":"
								+ longitudes[selectedIndex];
					}
				}
			} else {
				if (extraValues != null && latitudes != null) {
					if (latitudes != null) {

						if (dataValue == null) {
							dataValue = new String[3];
						}

						dataValue[0] = Integer.toString(selectedIndex);
						if (ScreenManagerAppInterface.isInternational
								&& !ScreenManagerAppInterface.isHybridInternational) {
							dataValue[1] = StringVector.convertStringToUnicode(latitudes[selectedIndex]
									+ ":" + longitudes[selectedIndex]);
						} else {
							dataValue[1] = latitudes[selectedIndex] + ":"
									+ longitudes[selectedIndex];
						}
						dataValue[2] = extraValues[selectedIndex];
					} else {
						if (dataValue == null) {
							dataValue = new String[2];
						}
						dataValue[0] = Integer.toString(selectedIndex);
						dataValue[1] = extraValues[selectedIndex];
					}
				} else {
					if (latitudes != null) {

						if (dataValue == null) {
							dataValue = new String[2];
						}

						dataValue[0] = Integer.toString(selectedIndex);
						if (ScreenManagerAppInterface.isInternational
								&& !ScreenManagerAppInterface.isHybridInternational) {
							dataValue[1] = StringVector.convertStringToUnicode(latitudes[selectedIndex]
									+ ":" + longitudes[selectedIndex]);
						} else {
							dataValue[1] = latitudes[selectedIndex] + ":"
									+ longitudes[selectedIndex];
						}
					} else {
						if (dataValue == null) {
							dataValue = new String[1];
						}
						dataValue[0] = Integer.toString(selectedIndex);
					}
				}
			}
		} catch (Exception ex) {
		}

	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		try
		{
		// Non-plain map types are held to zoom 20 or below on every layout pass.
		if (mapType > 0 && mapView.getZoomLevel() > 20) {
			mapController.setZoom(20);
		}
		}
		catch(Exception ex)
		{
			
		}
	}

	/**
	 * Each touch restarts the timeout timer. Returning false leaves the event unconsumed, so
	 * normal touch handling goes on.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
		return false;
	}

	/**
	 * Fixed values for the CustomUI contract: no special alignment, no cache status, and the map
	 * component type.
	 */
	public int getAlignType() {

		return 0;
	}

	public int getCacheStatus() {

		return 0;
	}

	public int getComponentType() {

		return CustomUI.MAP_UI;
	}

	@Override
	public void doEventAction(int type, String[] data) {


	}

	public String getNameValue() {

		return name;
	}

	public String getSendLength() {

		return null;
	}

	@Override
	public void doEventAction(int label, byte[] data) {


	}

	public void setEventRegistered() {}
	public String getPCacheCursor() {
			return null;
	}

	public String validateComponent() {
		return null;
	}

	public String validateDataOnly() {
		return null;
	}

	/**
	 * The component always reports the full screen width, matching the width given to
	 * flipperParams.
	 */
	public int getCompWidth() {
		return ScreenManager.screenWidth;
	}


	/**
	 * Set from the MapView's built-in zoom buttons in the constructor and shown at once, with zoom
	 * speed 6000000.
	 */
	ZoomButtonsController zoomControls;
}
