/*
 * A vertical LinearLayout menu of image buttons, one per action code, whose look is chosen by
 * displayType: 0 slices one horizontal strip image into equal cells stacked vertically, 5 (hub)
 * places per-item images in arrow-framed cells inside a HubLayout, and 1 shows a GridView fed by
 * ImageAdapter. The constructor stores its arguments and then calls buildLayout, which reads them.
 * Each ImageView's id is its item index, and ViewTouchListener and ViewClickListener pass touches
 * and clicks back to handleTouch, which swaps pressed and normal images, and to handleClick, which
 * dispatches the action code at that index. getDataValue then reports the last clicked index, or
 * the string mapped to it through setValues.
 */
package com.alnemex.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnemex.util.ClientHelper;
import com.alnemex.util.ImageManager;
import com.alnemex.util.MClientUtils;

public class ImageButtonGroup extends LinearLayout implements CustomUI,
		View.OnTouchListener {

	/**
	 * Decimal string form of stylekeyId, used as the key for the Styles lookups in the grid
	 * layout.
	 */
	String styleKey = null;
	Context context;
	int itemCount;
	private final String normalResource;
	private final String pressedResource;
	public String[] dataValues;
	public int alignType;
	int cellWidth = 0;
	/**
	 * Per-item slices of the normal and pressed strip images, filled only in displayType 0.
	 */
	Bitmap[] normalBitmaps = null;
	Bitmap[] pressedBitmaps;
	ImageView[] imageViews = null;
	LinearLayout.LayoutParams itemParams = null;
	LinearLayout.LayoutParams layoutParams = null;
	private String valueText;
	private final byte flagByte;
	private final String[] actionCodes;
	private boolean eventRegistered;
	private String nameValue = null;
	int imageWidth;
	/**
	 * Id of the last clicked view, which is also its index into actionCodes, updateFlags and
	 * values.
	 */
	int selectedIndex = 0;
	private HubLayout hubLayout;
	private boolean hubEnabled = false;
	String[] pressedImages = null;

	String[] normalImages = null;

	int displayType = 0;
	int columns = 0;
	/**
	 * Starts at 10 and is replaced by a styled grid spacing when one is set; it feeds only the
	 * grid height calculation.
	 */
	int spacing = 10;
	private boolean[] updateFlags;
	private int componentId;
	private String[] values = null;
	private int padding;

	/**
	 * action decides the item count, so every per-item array (update flags, image names,
	 * values) must hold at least action.length entries.
	 */
	public ImageButtonGroup(final Context context, final String[] action,
			final boolean[] updateFlags, final int displayType,
			final int columns, final String resource,
			final String pressedResource, final byte flags,
			final int stylekeyId, final String name, String[] pressedImages,
			String[] normalImages, final int componentId) {
		super(context);

		this.componentId = componentId;
		this.context = context;

		itemCount = action.length;
		actionCodes = action;
		this.displayType = displayType;
		this.updateFlags = updateFlags;
		// A null updateFlags becomes all false, so no action is sent as an update.
		if (this.updateFlags == null)
			this.updateFlags = new boolean[actionCodes.length];

		flagByte = flags;
		normalResource = resource;
		this.pressedResource = pressedResource;
		this.pressedImages = pressedImages;
		this.normalImages = normalImages;
		this.styleKey = "" + stylekeyId;
		// A column count of 0 becomes 1, which also keeps the divisions by columns in buildLayout
		// from dividing by zero.
		if (columns == 0)
			this.columns = 1;
		else
			this.columns = columns;
		if (this.displayType == 5)
			hubEnabled = true;
		setClickable(true);
		// onTouch only restarts the inactivity timer; per-item presses go through the listeners
		// set in buildLayout.
		setOnTouchListener(this);
		setOrientation(VERTICAL);

		this.nameValue = name;
		// Must run last, because it reads every field assigned above.
		buildLayout();
	}

	public void buildLayout() {
		Bitmap pressedBmp = null;
		Bitmap normalBmp = null;
		itemParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The strip's size is read from normalBmp below, so both resource names must be given for
		// the bitmaps to be decoded.
		if (normalResource != null) {
			if (pressedResource == null) {
				pressedBmp = null;
				normalBmp = null;
			} else {
				normalBmp = BitmapFactory.decodeResource(context.getResources(),
						ScreenManager.cvscreenManagerAppInterface
								.getResourceID(normalResource));
				pressedBmp = BitmapFactory.decodeResource(context
						.getResources(), ScreenManager
						.cvscreenManagerAppInterface.getResourceID(
								pressedResource));
			}
		}
		imageWidth = normalBmp.getWidth();
		int imageHeight = normalBmp.getHeight();

		// 3 percent of the screen height, e.g. 800 px gives 24.
		padding = (3 * ScreenManager.screenHeight) / 100;

		// Integer division drops leftover pixels, e.g. a 602 px strip with 4 items gives 150 px
		// cells and the last 2 px go unused.
		cellWidth = imageWidth / itemCount;
		int layoutMargin = 0;
		// In either orientation the margin that takes effect is the longer screen side divided by
		// 30, e.g. 26 px on a 480 x 800 portrait screen.
		if (ScreenManager.screenWidth < ScreenManager.screenHeight) {
			layoutMargin = ScreenManager.screenWidth / 2 - (cellWidth / 2);
			layoutMargin = (1 * ScreenManager.screenHeight) / 30;
		} else {
			layoutMargin = ScreenManager.screenHeight / 2 - (cellWidth / 2);
			layoutMargin = (1 * ScreenManager.screenWidth) / 30;
		}

		itemParams.setMargins(0, 0, 0, layoutMargin);

		normalBitmaps = new Bitmap[itemCount];
		pressedBitmaps = new Bitmap[itemCount];
		imageViews = new ImageView[itemCount];
		if (hubEnabled) {

			try {
				if (normalImages != null)
					BitmapFactory.decodeResource(context
							.getResources(),
							ScreenManager.cvscreenManagerAppInterface
									.getResourceID(normalImages[1]));
			} catch (Exception e) {
				System.out.println("Exception:" + e.toString());
			}
			// HubLayout height is HUB_MENU_HEIGHT percent of the screen height.
			int height = (ScreenManagerAppInterface.HUB_MENU_HEIGHT * ScreenManager.screenHeight) / 100;

			hubLayout = new HubLayout(context, height);

		}
		if (displayType == 0 || displayType == 5) {

			// Slice the strip images into one cell per item, or use per-item images in hub mode
			int startX = 0;
			for (int i = 0; i < itemCount; i++) {
				imageViews[i] = new ImageView(context);
				if (!hubEnabled) {
					// Each cell is cut at x offset startX, which advances by cellWidth, so item i
					// gets pixels i*cellWidth up to (i+1)*cellWidth.
					normalBitmaps[i] = Bitmap.createBitmap(normalBmp, startX,
							0, cellWidth, imageHeight);
					pressedBitmaps[i] = Bitmap.createBitmap(pressedBmp,
							startX, 0, cellWidth, imageHeight);
					startX += cellWidth;
					imageViews[i].setImageBitmap(normalBitmaps[i]);
				} else {
					imageViews[i].setBackgroundDrawable(ImageManager
							.getAdjImage(context, normalImages[i]));
				}
				// handleClick and handleTouch read this id back as the index into the per-item
				// arrays.
				imageViews[i].setId(i);
				imageViews[i].setClickable(true);
				imageViews[i].setOnClickListener(new ViewClickListener(this));
				imageViews[i].setOnTouchListener(new ViewTouchListener(this));
				if (hubEnabled) {
					LinearLayout cellFrame = new LinearLayout(context);
					LayoutParams params = new LayoutParams(
							LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
					cellFrame.addView(imageViews[i], params);
					// The first cell gets a right arrow, the last a left arrow and the ones
					// between both; a single item gets only the right arrow because i == 0 is
					// checked first.
					if (i == 0) {
						cellFrame.setBackgroundDrawable(ImageManager.getAdjImage(
								context, "rightarrow"));

					} else if (i != (itemCount - 1)) {
						cellFrame.setBackgroundDrawable(ImageManager.getAdjImage(
								context, "botharrow"));
					} else {
						cellFrame.setBackgroundDrawable(ImageManager.getAdjImage(
								context, "leftarrow"));
					}
					hubLayout.addView(cellFrame);
				} else {
					this.addView(imageViews[i], itemParams);
				}
			}

		} else if (displayType == 1) {

			GridView gridView = new GridView(context);

			gridView.setNumColumns(this.columns);
			gridView.setFocusable(false);
			// The grid itself is disabled and unfocusable, so input reaches the item views that
			// ImageAdapter supplies.
			gridView.setEnabled(false);

			int gridMenuSpacing = Styles.getGridMenuSpacing(this.styleKey, ""
					+ componentId);
			// A value of -1 means no combined spacing is styled, so separate vertical and
			// horizontal paddings are used; spacing changes only when the chosen value is not -1.
			if (gridMenuSpacing == -1) {
				int verticalSpacing = Styles.getGridCellVerticalPadding(
						this.styleKey, "" + componentId);
				int horizontalSpacing = Styles.getGridCellHorizontalPadding(
						this.styleKey, "" + componentId);
				if (verticalSpacing != -1)
					spacing = verticalSpacing;
				gridView.setVerticalSpacing(verticalSpacing);
				gridView.setHorizontalSpacing(horizontalSpacing);
			} else {
				if (gridMenuSpacing != -1)
					spacing = gridMenuSpacing;
				gridView.setVerticalSpacing(gridMenuSpacing);
				gridView.setHorizontalSpacing(gridMenuSpacing);
			}
			gridView.setAdapter(new com.alnemex.ui.ImageAdapter(this));

			// The first normal image's height stands for the height of every row.
			Bitmap bgBitmap = BitmapFactory.decodeResource(context.getResources(),
					ScreenManager.cvscreenManagerAppInterface
							.getResourceID(normalImages[0]));
			int layoutHeight = 0;

			// Grid height: one spacing gap between and around each row plus the row heights
			if (normalImages.length % columns != 0) {
				layoutHeight = spacing * ((normalImages.length / columns) + 2);
				layoutHeight += bgBitmap.getHeight()
						* ((normalImages.length / columns) + 1);
			} else {
				layoutHeight = spacing * ((normalImages.length / columns) + 1);
				layoutHeight += bgBitmap.getHeight()
						* ((normalImages.length / columns));
			}

			LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					layoutHeight);
			this.addView(gridView, gridParams);

		}
		// The hub bar is added after everything else, so it sits below the other content.
		if (hubEnabled) {
			this.addView(hubLayout);

		}
		applyStyle(styleKey);

	}

	/**
	 * The shared isComClicked flag makes the first click win: this method only sets it, and until
	 * it is cleared again every later click on any group is ignored.
	 */
	protected void handleClick(View v) {
		if (!ScreenManagerAppInterface.isComClicked) {
			ScreenManagerAppInterface.isComClicked = true;
			selectedIndex = v.getId();

			// Action codes dispatch as follows: "-1" exits the app, "usrap*cord_" codes send
			// location actions, other "usrap" codes containing "*" show a popup, and anything else
			// is sent as a UI event with its update flag.
			if (actionCodes[selectedIndex].equals("-1"))
				ScreenManager.cvscreenManagerAppInterface.exitApp();
			else if (actionCodes[selectedIndex].startsWith("usrap*cord_")
					&& actionCodes[selectedIndex].indexOf("*") != -1) {
				// Location-based action: send the current position unless it is unchanged
				ScreenManager.cvscreenManagerAppInterface
						.initializeMap();
				// The GPS dialog is shown once, since checkForGPSSettings is then cleared; a later
				// click goes on to the location request even if a provider is still off.
				if (isGpsDisabled()
						&& ScreenManagerAppInterface.checkForGPSSettings) {
					ClientHelper.showGpsDialog(this.context);
					ScreenManagerAppInterface.checkForGPSSettings = false;
				} else {
					ScreenManager.tabberSendLocation = true;

					// For "usrap*cord_A_B", codeParts[1] is "A" and codeParts[2] is "B"; A is sent
					// when the position is new or none is stored, B when it is unchanged, and with
					// no third part nothing is sent for an unchanged position.
					String[] codeParts = actionCodes[selectedIndex]
							.split("_");

					// The session value is "lat:long" and is compared as text with the current
					// coordinates.
					String latlong = (String) MClientUtils
							.getSessionData("MXCurrentLatLong");
					if (latlong != null) {
						String latLongParts[] = latlong.split(":");
						try {
							if (latLongParts != null
									&& latLongParts[0].equals(""
											+ ScreenManager.currLat)
									&& latLongParts[1].equals(""
											+ ScreenManager.currLong)) {
								if (codeParts.length > 2
										&& codeParts[2] != null)
									ScreenManagerAppInterface.vscreenPrimManager
											.handleUIEventNoValidation(
													codeParts[2], false);
							} else
								ScreenManagerAppInterface.vscreenPrimManager
										.handleUIEventNoValidation(
												codeParts[1],
												updateFlags[selectedIndex]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else
						ScreenManagerAppInterface.vscreenPrimManager
								.handleUIEventNoValidation(
										codeParts[1],
										updateFlags[selectedIndex]);
				}
			} else if (actionCodes[selectedIndex].startsWith("usrap")
					&& actionCodes[selectedIndex].indexOf("*") != -1) {
				// The popup shows everything after the first "*", e.g. "usrap*Hello" shows
				// "Hello".
				ScreenManager
						.cvscreenManagerAppInterface
						.displayPopup(
								actionCodes[selectedIndex]
										.substring(actionCodes[selectedIndex]
												.indexOf("*") + 1));

			} else {
				ScreenManagerAppInterface.vscreenPrimManager
						.handleUIEventNoValidation(actionCodes[selectedIndex],
								updateFlags[selectedIndex]);

			}

		}

	}

	/**
	 * ACTION_DOWN shows the pressed image and UP, CANCEL or OUTSIDE restores the normal one: hub
	 * mode sets a background drawable, grid mode sets a drawable on the touched view, and strip
	 * mode uses the sliced bitmaps, restoring every item on release.
	 */
	protected void handleTouch(View v, MotionEvent ev) {

		int action = ev.getAction();
		int id = v.getId();

		if (action == MotionEvent.ACTION_DOWN) {

			if (hubEnabled) {
				imageViews[id].setBackgroundDrawable(ImageManager.getAdjImage(
						context, pressedImages[id]));
			} else if (displayType == 1)
				((ImageView) v)
						.setImageDrawable(context
								.getResources()
								.getDrawable(
										ScreenManager
												.cvscreenManagerAppInterface
												.getResourceID(
														pressedImages[id])));
			else if (displayType == 0) {
				imageViews[id].setImageBitmap(pressedBitmaps[id]);
			}

		}
		if (action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_CANCEL
				|| action == MotionEvent.ACTION_OUTSIDE) {

			for (int i = 0; i < imageViews.length; i++) {
				if (hubEnabled) {
					imageViews[id].setBackgroundDrawable(ImageManager
							.getAdjImage(context, normalImages[id]));
				} else if (displayType == 1)
					((ImageView) v)
							.setImageDrawable(context
									.getResources()
									.getDrawable(
											ScreenManager
													.cvscreenManagerAppInterface
													.getResourceID(
															normalImages[id])));
				else if (displayType == 0) {
					imageViews[i].setImageBitmap(normalBitmaps[i]);
				}

			}

		}

	}

	@Override
	public int getCompWidth() {

		// 92 percent of the screen width, e.g. 480 px gives 441.
		return (ScreenManager.screenWidth * 92 / 100);
	}

	@Override
	public String[] getDataValue() {
		// dataValues is a single-entry array reused between calls; e.g. selectedIndex 2 with
		// values {"a","b","c"} gives "c", and without values it gives "2".
		valueText = null;
		if (dataValues == null) {
			dataValues = new String[1];
		}
		if (values != null)
			dataValues[0] = values[selectedIndex];
		else
			dataValues[0] = Integer.toString(selectedIndex);
		valueText = Integer.toString(selectedIndex);
		return dataValues;
	}

	@Override
	public void doEventAction(int eventClassIndex, byte[] imageData) {

	}

	@Override
	public void doEventAction(int eventClassIndex, String[] data) {

	}

	@Override
	public void fireEvent(int eventType) {

	}

	@Override
	public int getAlignType() {
		return alignType;
	}

	@Override
	public int getCacheStatus() {
		return 0;
	}

	@Override
	public int getComponentType() {
		return CustomUI.MENU_UI;
	}

	@Override
	public String getNameValue() {
		return nameValue;
	}

	@Override
	public String getPCacheCursor() {
		return null;
	}

	@Override
	public String getSendLength() {
		return null;
	}

	public void applyStyle(String styleId) {

	}

	@Override
	public void setEventRegistered() {
		eventRegistered = true;

	}

	@Override
	public String validateComponent() {

		String validationMsg = null;

		return validationMsg;
	}

	@Override
	public String validateDataOnly() {

		return null;
	}

	/**
	 * values must hold an entry for every item index, because getDataValue indexes it by
	 * selectedIndex.
	 */
	public void setValues(String[] values) {
		this.values = values;

	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		ScreenManagerAppInterface.vscreenPrimManager
				.initializeTimeOutTimer();

		return false;
	}

	/**
	 * Reports disabled unless both the GPS and the network providers are on, so turning off either
	 * one counts; act.gpsLocator must already exist, as created by GpsInitTask.
	 */
	public Boolean isGpsDisabled() {

		LocationManager locationManager = ScreenManager.cvscreenManagerAppInterface.gpsLocator.locationManager;

		boolean isGPSEnabled = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		boolean isNetworkEnabled = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		if (isGPSEnabled && isNetworkEnabled) {
			return false;
		} else
			return true;
	}

}
