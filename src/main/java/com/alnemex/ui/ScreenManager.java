/*
 * Builds and runs one Android screen at a time: grids are stacked into a top area, a scrollable or
 * fixed floating area and a bottom area inside a vertical root layout, and screen changes can
 * slide between views through a shared ViewAnimator. On submit, the values of the registered popup
 * and screen components are collected into a flat name/value array, encrypted where listed, cached
 * in session or local storage, validated, and passed to ScreenManagerAppInterface. Almost all
 * state is static and shared across instances, so reInit and clearScreen must run between screens.
 * An inactivity timer, reset on each touch, clears the merchant session token once timeLimit
 * passes.
 */
package com.alnemex.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.ViewAnimator;

import com.alnemex.util.BaseCommInterface;
import com.alnemex.util.ImageManager;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.ServerCommManager;
import com.alnemex.util.TimeOutTask;
import com.alnemex.util.TimerScheduler;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * A LinearLayout that also acts as the touch listener for its own containers, so any touch on them
 * restarts the inactivity clock. The layout the screen actually shows is the separate screenLayout
 * returned by getScreen, not this view.
 */
public class ScreenManager extends LinearLayout implements OnTouchListener {

	/**
	 * Set back to true by reInit at the end of every screen change.
	 */
	public static boolean stopAnimation = true;
	/**
	 * Shared by all instances and overwritten by each constructor; many methods cast it to
	 * Activity, so it must be an Activity context.
	 */
	public static Context ctContext;
	/**
	 * Both managers are created again by every constructor call, replacing whatever earlier
	 * instances set.
	 */
	public static ServerCommManager msServerCommManager = null;
	public static ServerCommManager msImageServerCommManager = null;
	/**
	 * Zero until the first constructor call copies the Android constants into these two fields.
	 */
	public static int WRAP_CONTENT;
	public static int FILL_PARENT;
	/**
	 * Define Array to choose encryption value
	 * */
	public static String[] fullScrEncyVar;
	/**
	 * Encryption type for full screen data
	 * */
	public static byte fullScrEncryptionType;
	/**
	 * Current Longitude, Latitude of User
	 * */
	public static double currLat = 0;
	public static double currLong = 0;
	/**
	 * Next Location Coordinates
	 * */
	public static double nextBestcurrLat = 0;
	public static double nextBestcurrLong = 0;
	/**
	 * Location availability flags
	 * */
	public static boolean isGPSAvailable = false;
	public static boolean isGPS_GPRSAvailable = false;
	/**
	 * Boolean="true" when map is present in screen
	 * */
	public static boolean screenWithMap = false;
	/**
	 *  Boolean="true" when the current location is to be sent with the screen data
	 * */
	public static boolean tabberSendLocation = false;
	/**
	 *  Current Response Data
	 * */
	public static String pcommMessage = null;
	public static byte pcommMode = 0;
	public static String pserviceId = null;
	public static String pserverAction = null;
	public static String pmerchantId = null;
	public static String pisSystemService = null;
	public static boolean usePrevSessID = false;
	public static boolean reqScreenDataValues = false;
	/**
	 * Used for Secure Communication
	 * */
	public static boolean cvsecureComReq = false;
	/**
	 * These Variables are used in Generation of Random Value for Background Request
	 * */
	public static byte randValBgRequest;
	public static String ranValBgReqServID;
	/**
	 * Object of Another Layer ScreenManagerAppInterface
	 * */
	public static ScreenManagerAppInterface cvscreenManagerAppInterface;
	/**
	 * Current / Previous Screen Id's
	 * */
	public static int prequestScreenId;
	public static int pprogressScreenId;
	public static int perrorScreenId;
	/**
	 * Other Attributes
	 * */
	public static boolean dataAsNameValuePair = true;
	public static String screenRefreshKey = null;
	/**
	 * Milliseconds of inactivity allowed, compared against System.currentTimeMillis differences in
	 * checkTimeout; 600000 ms is ten minutes.
	 */
	public static long timeLimit = 600000;
	public static byte encryptionMode = 0;
	public static String[] dataTobeEncrypted = null;
	public static String[] dataTobeDeleted = null;
	public static boolean sendAcknowledgeToken;
	public static String preLoginTabbarGridID = null;
	public static int animSpeed = 27;
	public static int styleID;
	public static boolean cleanScreenData;
	public static boolean designForPopup = false;
	public static boolean isTimeOutReq = false;
	public static int perrorStaticScreenId = 111111;
	public static String DEFAULT_SCREEN = "10";
	public static boolean defImg_dynamic = true;
	public static boolean styleImg_dynamic = true;
	public static boolean useOrientation = false;
	public static int screenWidth;
	public static int screenHeight;
	public static boolean orientationFlag = false;
	public static boolean blnForcedScrAlignRight;
	public static String comm_Message;
	public static byte currURLID;
	public static byte prevURLID;
	public static boolean scrAnim;
	public static String valPopupErrorMesg;
	public static String strLangUnicodeAppendData = "00";
	public static boolean isRightAlign = false;

	/**
	 * Shared body text for the generic error codes built from it below.
	 */
	public static String EC = "Sorry, Error in processing your request. Please try again.";
	public static String EC00 = "EC00: " + EC;

	public static String EC01 = "EC01: " + EC;
	public static String EC02 = "EC02: Sorry, Error in connectivity. Please try again.";
	public static String EC03 = "EC03: Sorry, Error in connectivity. Please check your GPRS settings at";
	public static String EC04 = "EC04: Error in establishing secure connectivity. Please check your phone date.";
	public static String EC05 = "EC05: " + EC;
	public static String EC06 = "EC06: Your device does not have sufficient memory";
	public static String EC07 = "EC07: " + EC;
	public static String EC09 = "EC09: " + EC;
	public static String EC10 = "EC10: Please set SIM Phone Number.Go to Options > Advanced Options >SIM Card > Edit SIM Phone Number.";
	public static String EC11 = "EC11: Please edit permissions and restart the application.Go to Options > Advanced Options > Applications > Edit Permissions.";
	public static String EC12 = "EC12: Please change TLS from proxy to handheld.Go to Options > Security Options > TLS .";
	public static String EC13 = "EC13: Sorry Orientation not supported, Please Change to previous Orientation.";
	public static String EC14 = "EC14: " + EC;
	public static String EC17 = "EC17: Internet Connection is not found.";

	public static String progress_Predef_Screen = null;
	public static String error_Message = null;
	public static boolean menuAction = false;

	public static boolean isEventRegistered = false;
	public static boolean isProgressPopup = false;
	public static boolean isApplicationStatic = false;

	/**
	 * Filled by reInit from cvscreenId just before the current id is reset to -1.
	 */
	public int cvPrevscreenId;

	/**
	 * Root of the visible screen; clearScreen swaps in a new instance, so callers must fetch it
	 * again through getScreen after a clear.
	 */
	private LinearLayout screenLayout = null;
	/**
	 * Used as the "<id>-" prefix of session and local cache keys; reInit sets it to -1 until
	 * setScreenId runs.
	 */
	public int cvscreenId;
	/**
	 * Static lists of CustomUI components read in order by getScreenElementValues and
	 * validateScreenData; null entries are skipped, and reInit empties both.
	 */
	public static Vector cvScrComponentHash = new Vector();
	public static Vector cvPopUpComponentHash = new Vector();
	public ScreenEventListener eventListener;
	/**
	 * The row being filled cell by cell by addFloatingGridView; a new one is created whenever
	 * rowCellCount is 0.
	 */
	GridCell gridRow;
	/**
	 * Pending bordered container that collects repeating grids or rows across several calls until
	 * mergeValue reaches 1, then is attached and reset to null.
	 */
	BorderedLayout mergedGrid;
	/**
	 * True after addFlipper; while set, addFloatingGrid drops non-repeating grids and
	 * addGridsToScrLayout places the floating area unscrolled.
	 */
	static boolean flipperActive = false;
	public static boolean isConfigurationChanged = false;

	/**
	 * Cells added to the current gridRow; reset to 0 when a row completes and by clearScreen.
	 */
	public static int rowCellCount = 0;
	public static boolean isWebViewScreen = false; // boolean to check if the
													// screen contains webviews
	public static boolean isScreenWithAR = false;
	public static boolean isback = false;
	/**
	 * Created lazily with ctContext and shared by every instance; SetAnimation does nothing while
	 * it is null.
	 */
	public static ViewAnimator animator = null;
	public static int animationId = 0;
	public static boolean isSleepModeRequired = false;
	public PageIndicatorView screenIndicator;
	/**
	 * Merged keys whose session values are appended to each collected value array; created by
	 * init, emptied by reInit.
	 */
	private Vector dataKeys;
	private Vector rmsDataKeys;
	private TimeOutTask timeOutTask;
	/**
	 * Time of the last touch or timer start in milliseconds, the base of the timeout check.
	 */
	public long timeOutTimer;
	TableGridLayout topGrid = null;

	public static boolean isFloatingComponent = true;
	LinearLayout.LayoutParams wrapHeightParams;
	LinearLayout.LayoutParams bottomParams;
	LinearLayout.LayoutParams weightedParams;
	LinearLayout.LayoutParams fillParams;
	ScrollView scrollView;
	HorizontalScrollView horizontalScrollView;
	/**
	 * Vertical offset saved by setScrollPosition and applied once when the floating area is next
	 * wrapped in a ScrollView.
	 */
	public int scrollY = 0;
	
	public static boolean drawPopupFlag = false;

	/**
	 * Adds the view, switches to it, then drops the old child at index 0 when two are present, so
	 * after each non-null call the animator holds only the newest view. A null view leaves the
	 * animator unchanged.
	 */
	public static void AddChildInAnimatorView(View view) {
		if (animator == null) {
			animator = new ViewAnimator(ctContext);
		}
		if (view != null) {
			animator.addView(view);
			animator.showNext();
			if (animator.getChildCount() == 2) {
				animator.removeViewAt(0);
			}
		}
	}

	public static ViewAnimator GetAnimatorView() {
		return animator;
	}

	/**
	 * Index 0 removes both animations, 1 and 2 pick vertical slides (back and next), 4 a
	 * horizontal back slide, and every other value, including 3, a horizontal next slide.
	 */
	public void SetAnimation(int animationIndex) {

		if (animator != null) {
			switch (animationIndex) {
			case 0:
				animator.setOutAnimation(null);
				animator.setInAnimation(null);
				break;
			case 1:
				animator.setOutAnimation(createVerticalAnimation(false, false));
				animator.setInAnimation(createVerticalAnimation(false, true));
				break;
			case 2:
				animator.setOutAnimation(createVerticalAnimation(true, false));
				animator.setInAnimation(createVerticalAnimation(true, true));
				break;
			case 4:
				animator.setOutAnimation(createHorizontalAnimation(false,
						false));
				animator
						.setInAnimation(createHorizontalAnimation(false, true));
				break;
			default:
				animator.setOutAnimation(createHorizontalAnimation(true, false));
				animator.setInAnimation(createHorizontalAnimation(true, true));
				break;
			}
		}
	}

	/**
	 * Translations are relative to the view's own height. For goNext the incoming view moves from
	 * -1 to 0 and the outgoing one from 0 to 1; otherwise incoming moves from 1 to 0 and outgoing
	 * from 0 to -1, so the two views move in the same direction.
	 */
	private Animation createVerticalAnimation(boolean goNext, boolean forward) {

		Animation anim = null;
		if (goNext) {
			if (forward) {
				anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, -1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
			} else {
				anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1.0f);
			}
		} else {
			if (forward) {
				anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
			} else {
				anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, -1.0f);
			}
		}

		anim.setDuration(ScreenManagerAppInterface.screenAnimationDuration);

		return anim;
	}

	/**
	 * Same scheme on the X axis with Y held at 0. For goNext the incoming view enters from the
	 * right (1 to 0) and the outgoing one leaves left (0 to -1); otherwise the directions are
	 * mirrored.
	 */
	private Animation createHorizontalAnimation(boolean goNext, boolean forward) {
		Animation anim = null;
		if (goNext) {
			if (forward) {
				anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.ABSOLUTE, 0.0f,
						Animation.ABSOLUTE, 0.0f);
			} else {
				anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, -1.0f,
						Animation.ABSOLUTE, 0.0f,
						Animation.ABSOLUTE, 0.0f);
			}
		} else {
			if (forward) {
				anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.ABSOLUTE, 0.0f,
						Animation.ABSOLUTE, 0.0f);
			} else {
				anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.ABSOLUTE, 0.0f,
						Animation.ABSOLUTE, 0.0f);
			}
		}

		anim.setDuration(ScreenManagerAppInterface.screenAnimationDuration);

		return anim;
	}

	String[] styleKeys = { "bgs", "bga", "fbg", "sbt", "sbbg", "sbsc", "imc",
			"bgbc", "bgbw", "thc", "tac", "tuc", "tcc", "tbc", "tblc", "tsel",
			"thlc", "txal", "txc", "ftxc", "txfz", "txfs", "lbc", "lbfz",
			"lbfs", "lbs", "lbr", "rbr", "tbr", "bbr", "gcsh", "gcsv", "efs",
			"fgef", "flef", "tcs", "scs", "bgai", "ix", "iy", "sbg" };
	/**
	 * Flat list in which even indexes hold names and the next index holds that name's value;
	 * filled and then cleared within each getScreenElementValues call.
	 */
	Vector nameValuePairs = new Vector();
	/**
	 * The first child of topGridLayout before addFixedTopGrid replaced it, kept so
	 * removeFrameLayout can put it back.
	 */
	View previousTopView = null;
	LinearLayout bottomGridLayout, topGridLayout;
	public FrameLayout OVERLAP_FLOATING_GRID;
	public LinearLayout FLOATING_GRID;
	/**
	 * Everything runs inside one try block whose catch does nothing, so an exception midway leaves
	 * the later fields null; init must run before reInit or addDataKeys can be used.
	 */
	public ScreenManager(Context context,
			ScreenManagerAppInterface screenManagerAppInterface) {

		super(context);
		try {
			cvscreenManagerAppInterface = screenManagerAppInterface;
			// Copies of the Android layout constants.
			WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
			FILL_PARENT = ViewGroup.LayoutParams.FILL_PARENT;
			// Four separate LayoutParams objects are needed because addGridsToScrLayout changes
			// the weight and gravity of some of them.
			wrapHeightParams = new LinearLayout.LayoutParams(FILL_PARENT,
					WRAP_CONTENT);
			bottomParams = new LinearLayout.LayoutParams(FILL_PARENT,
					WRAP_CONTENT);
			weightedParams = new LinearLayout.LayoutParams(FILL_PARENT,
					WRAP_CONTENT);
			fillParams = new LinearLayout.LayoutParams(FILL_PARENT,
					FILL_PARENT);

			ctContext = context;
			// Runs after ctContext is assigned because it casts ctContext to Activity to read the
			// display size.
			initializeWidthHeight();

			// Does nothing unless an animator was already created by an earlier
			// AddChildInAnimatorView call.
			SetAnimation(animationId);

			scrollView = new ScrollView(ctContext);
			horizontalScrollView = new HorizontalScrollView(ctContext);
			previousTopView = new LinearLayout(ctContext);
			OVERLAP_FLOATING_GRID = new FrameLayout(ctContext);
			FLOATING_GRID = new LinearLayout(ctContext);
			FLOATING_GRID.setOrientation(LinearLayout.VERTICAL);
			bottomGridLayout = new LinearLayout(ctContext);
			bottomGridLayout.setOrientation(LinearLayout.VERTICAL);
			topGridLayout = new LinearLayout(ctContext);
			topGridLayout.setOrientation(LinearLayout.VERTICAL);
			// Created before init so reInit can clear it.
			usrDefPopupIDs = new HashSet();

			init();
			msServerCommManager = new ServerCommManager();
			msImageServerCommManager = new ServerCommManager();
			screenLayout = new LinearLayout(context);
			if (isSleepModeRequired)
				screenLayout.setKeepScreenOn(true);
			screenLayout.setClickable(true);
			screenLayout.setOnTouchListener(this);
			screenLayout.setOrientation(LinearLayout.VERTICAL);

		} catch (Exception exception) {
		}
	}

	/**
	 * Returns a full-width row whose background is the configured line image, used as a separator
	 * between cells and between merged grids.
	 */
	public TableRow GetLine() {
		TableRow row = new TableRow(ctContext);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(params);
		row.setBackgroundDrawable(ImageManager.getAdjImageLine(ctContext,
				cvscreenManagerAppInterface.getImageLine()));
		return row;
	}

	/**
	 * For each entry of dataTobeEncrypted, replaces matching values in nameValuePairs with the
	 * result of encryptScreenData. Pairs whose value is null or empty are skipped. A null
	 * encryption result throws "Encryption Error", which the caller rethrows.
	 */
	private void encryptNameValueData() throws Exception {
		try {
			if (dataTobeEncrypted != null) {
				for (int i = 0; i < dataTobeEncrypted.length; i++) {
					// Steps over pairs, j being a name and j + 1 its value; a trailing unpaired
					// name is never read.
					for (int j = 0; j < nameValuePairs.size() - 1; j += 2) {
						if (nameValuePairs.get(j) != null
								&& nameValuePairs.get(j + 1) != null
								&& ((String) nameValuePairs.get(j + 1)).length() > 0) {
							// With a dash, only the text after the first dash is matched against
							// names; the full entry is used as a session key. Example: entry
							// "12-acc" matches the name "acc".
							int index = dataTobeEncrypted[i].indexOf("-");
							if (index != -1) {
								if (dataTobeEncrypted[i]
										.substring(index + 1)
										.equals(nameValuePairs.get(j))) {
									// Inserting at j + 1 and then removing j + 2 replaces the
									// value in place, keeping names and values aligned.
									nameValuePairs
											.add(j + 1,
													cvscreenManagerAppInterface
															.encryptScreenData((String) nameValuePairs
																	.get(j + 1)));
									nameValuePairs.remove(j + 2);
									if (nameValuePairs.get(j + 1) == null)
										throw new Exception(
												"Encryption Error");
									// Only for dashed entries: when the session already holds the
									// full entry key, it is overwritten with the encrypted value.
									if (MClientUtils
											.getSessionData(dataTobeEncrypted[i]) != null)
										MClientUtils
												.setSessionData(
														dataTobeEncrypted[i],
														nameValuePairs
																.get(j + 1));
								} else if (((String) nameValuePairs.get(j))
										.startsWith(dataTobeEncrypted[i]
												.substring(index + 1))) {
									// Prefix match accepts a name only when its first dot falls
									// right after the prefix: with prefix "acc", "acc.0" matches
									// (dot at 3) but "accx.0" and "amt0"-style names without a dot
									// do not.
									int dotIndex = ((String) nameValuePairs
											.get(j)).indexOf(".");
									if (dotIndex == dataTobeEncrypted[i]
											.substring(index + 1).length()) {
										nameValuePairs
												.add(j + 1,
														cvscreenManagerAppInterface
																.encryptScreenData((String) nameValuePairs
																		.get(j + 1)));
										nameValuePairs.remove(j + 2);
										if (nameValuePairs.get(j + 1) == null)
											throw new Exception(
													"Encryption Error");
										if (MClientUtils
												.getSessionData(dataTobeEncrypted[i]) != null)
											MClientUtils
													.setSessionData(
															dataTobeEncrypted[i],
															nameValuePairs
																	.get(j + 1));
									}
								}
							} else {
								if (dataTobeEncrypted[i].equals(nameValuePairs
										.get(j))) {
									nameValuePairs
											.add(j + 1,
													cvscreenManagerAppInterface
															.encryptScreenData((String) nameValuePairs
																	.get(j + 1)));
									nameValuePairs.remove(j + 2);
									if (nameValuePairs.get(j + 1) == null)
										throw new Exception(
												"Encryption Error");
								} else if (((String) nameValuePairs.get(j))
										.startsWith(dataTobeEncrypted[i])) {
									int dotIndex = ((String) nameValuePairs
											.get(j)).indexOf(".");
									if (dotIndex == dataTobeEncrypted[i]
											.length()) {
										nameValuePairs
												.add(j + 1,
														cvscreenManagerAppInterface
																.encryptScreenData((String) nameValuePairs
																		.get(j + 1)));
										nameValuePairs.remove(j + 2);
										if (nameValuePairs.get(j + 1) == null)
											throw new Exception(
													"Encryption Error");
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Collects values with validation; if collecting or validation throws, handleUIEventStr is not
	 * called and the exception is dropped.
	 */
	protected void dispatchUIEvent(String commId, boolean refresh) {
		try {
			cvscreenManagerAppInterface.handleUIEventStr(commId,
					getScreenElementValues(true), refresh, cvsecureComReq);
		} catch (Exception e) {
		}
	}

	/**
	 * The key is stored whole; getScreenElementValues later sends it under the part after the
	 * first dash.
	 */
	public void addDataKeys(String mergedKey) {
		dataKeys.add(mergedKey);
	}

	public void addFixedBottomGrid(TableGridLayout grid) {
		bottomGridLayout.addView(grid);
	}

	/**
	 * Keeps the first existing top child in previousTopView, then empties topGridLayout so the new
	 * grid is its only child.
	 */
	public void addFixedTopGrid(final TableGridLayout grid) {
		if (previousTopView != null)
			previousTopView.destroyDrawingCache();
		previousTopView = null;
		previousTopView = topGridLayout.getChildAt(0);
		topGridLayout.removeView(previousTopView);
		topGridLayout.removeAllViews();
		// The int argument of this addView overload is a child index; FILL_PARENT is -1, which
		// appends.
		topGridLayout.addView(grid, LinearLayout.LayoutParams.FILL_PARENT);
	}

	/**
	 * Stores the grid in topGrid and inserts it at pos, or appends when pos is -1, without
	 * removing existing children.
	 */
	public void addFixedTopGrid(TableGridLayout grid, int pos) {
		topGrid = grid;
		topGrid.setGravity(Gravity.CENTER_VERTICAL);
		if(pos != -1)
			topGridLayout.addView(grid, pos);
		else
			topGridLayout.addView(grid);
			
	}

	/**
	 * The flipper gets 80% of screenHeight, e.g. 800 px gives 640 px, followed by a page
	 * indicator.
	 */
	public void addFlipper(View flipper) {

		LinearLayout.LayoutParams flipperParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				(screenHeight * 80) / 100);
		FLOATING_GRID.addView(flipper, flipperParams);
		screenIndicator = new PageIndicatorView(ctContext);
		FLOATING_GRID.addView(screenIndicator);
		flipperActive = true;
	}

	/**
	 * Repeating grids are gathered into mergedGrid and attached only when the last one arrives;
	 * non-repeating grids go straight into the floating area.
	 */
	public void addFloatingGrid(TableGridLayout grid) {

		if (grid.isRepeating) {
			if (mergedGrid == null) {
				mergedGrid = new BorderedLayout(ctContext,
						grid.hasSelection, grid.autoSize);
				mergedGrid.setStyleName(grid.currentStyleName + "");
			}
			grid.setPadding(2, 2, 2, 2);
			mergedGrid.addItem(grid);
			// mergeValue counts the grids still expected. With 3: the first and second grids each
			// add a separator line and decrement, and the third attaches mergedGrid and sets -1.
			// At 0 or below a grid is only added to mergedGrid.
			if (ScreenManagerAppInterface.mergeValue == 1) {
				FLOATING_GRID.addView(mergedGrid);
				mergedGrid = null;
				ScreenManagerAppInterface.mergeValue = -1;
			} else if (ScreenManagerAppInterface.mergeValue > 0) {
				TableRow line = GetLine();
				int width = Styles.getBorderWidth(grid.currentStyleName + "",
						"-1");
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(width, 0, width, 0);

				mergedGrid.addItem(line, layoutParams);
				ScreenManagerAppInterface.mergeValue--;
			}
		} else {
			// While a flipper is on the screen, non-repeating grids are not added at all.
			if(!flipperActive){
				// Grids with selection or options are wrapped in a vertical layout padded by the
				// grid's rectangle padding.
				if(!grid.hasSelection && grid.options==null)
				FLOATING_GRID.addView(grid);
				else{
					LinearLayout layout=new LinearLayout(ctContext);
					layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					layout.setOrientation(LinearLayout.VERTICAL);
					layout.setPadding(grid.rectHorPadding, grid.rectVerPadding,grid.rectHorPadding, grid.rectVerPadding);
					layout.addView(grid);
					FLOATING_GRID.addView(layout);
				}
			}
		}
	}

	/**
	 * Builds one row cell by cell. rowCellCount counts the cells added so far and
	 * ScreenManagerAppInterface.repeatValue is the number of cells in the row. The row is attached
	 * only when the two are equal, and then both counters are reset to 0.
	 */
	public void addFloatingGridView(View cellView, boolean isRepeating,
			boolean hasSelection, boolean autoSize, int styleId,
			int gridType) {
		if (rowCellCount == 0) {
			gridRow = new GridCell(ctContext, isRepeating, hasSelection,
					autoSize, gridType, styleId);
		}
		cellView.setPadding(1, 1, 1, 1);
		gridRow.addCell(cellView);
		// Once this equals repeatValue the row is complete; until then the method returns after
		// adding the cell.
		rowCellCount = (1 + rowCellCount);
		// When autoSize is set, lines are added between cells but not after the last. With
		// repeatValue 3, the row holds cell, line, cell, line, cell.
		if ((autoSize == true)
				&& (rowCellCount < ScreenManagerAppInterface.repeatValue))
			gridRow.addCell(GetLine());
		if (rowCellCount != ScreenManagerAppInterface.repeatValue)
			return;
		// A non-repeating row goes straight into the floating area; repeating rows are merged like
		// in addFloatingGrid.
		if (!isRepeating) {
			FLOATING_GRID.addView(gridRow);
		} else if (ScreenManagerAppInterface.mergeValue == 1) {
			if (mergedGrid == null) {
				mergedGrid = new BorderedLayout(ctContext,
						hasSelection, autoSize);
				mergedGrid.setStyleName(styleId + "");
			}
			mergedGrid.addItem(gridRow);
			FLOATING_GRID.addView(mergedGrid);
			ScreenManagerAppInterface.mergeValue = -1;
			mergedGrid = null;
		} else {
			if (mergedGrid == null) {
				mergedGrid = new BorderedLayout(ctContext,
						hasSelection, autoSize);
				mergedGrid.setStyleName(styleId + "");
			}
			// Earlier rows of a merge are made transparent so the bordered container's own
			// background shows through, and each is followed by a line inset by the style's border
			// width.
			gridRow.setBackgroundColor(Color.TRANSPARENT);
			gridRow.setPadding(2, 2, 2, 2);
			mergedGrid.addItem(gridRow);
			TableRow line = GetLine();
			int width = Styles.getBorderWidth(styleId + "", "-1");
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(width, 0, width, 0);

			mergedGrid.addItem(line, layoutParams);
			ScreenManagerAppInterface.mergeValue--;
		}
		rowCellCount = 0;
		ScreenManagerAppInterface.repeatValue = 0;
	}

	/**
	 * Overlays a full-size view and takes the bottom grid area out of the layout;
	 * removeFrameLayout reverses both steps.
	 */
	public void addFrameLayout(View view) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		cvscreenManagerAppInterface.viewToRemove = view;
		screenLayout.addView(view, layoutParams);
		screenLayout.removeView(bottomGridLayout);
	}

	/**
	 * Assembles screenLayout in the order top area, floating area, bottom area; call it after the
	 * grids have been added.
	 */
	public void addGridsToScrLayout()
	{
		SetAnimation(animationId);
		// A fresh ScrollView is needed because a ScrollView accepts only one direct child.
		scrollView = new ScrollView(ctContext);
		horizontalScrollView = new HorizontalScrollView(ctContext);

		topGridLayout.setOnTouchListener(this);
		screenLayout.addView(topGridLayout, wrapHeightParams);

		// Weight 1 lets the floating area take all height left between the top and bottom areas.
		weightedParams.weight = 1;

		FLOATING_GRID.setOnTouchListener(this);

		// Floating grids scroll only on plain screens
		if (!screenWithMap && !flipperActive
				&& !isWebViewScreen && !isScreenWithAR && isFloatingComponent) {
			scrollView.addView(FLOATING_GRID, weightedParams);
			// Applies the offset saved by setScrollPosition once, then clears it so the next
			// screen starts at the top.
			scrollView.scrollBy(0, scrollY);
			scrollY = 0;
			screenLayout.addView(scrollView, weightedParams);
		} else {
			screenLayout.addView(FLOATING_GRID, weightedParams);
			flipperActive = false;
		}

		// Gravity BOTTOM keeps the bottom area pinned to the lower edge of screenLayout.
		bottomParams.gravity = Gravity.BOTTOM;
		screenLayout.addView(bottomGridLayout, bottomParams);
	}

	/**
	 * As with addDataKeys, but the value comes from local storage through getModLocalData.
	 */
	public void addRMSData(String mergedKey) {
		rmsDataKeys.add(mergedKey);
	}

	/**
	 * Returns the position of "POP" + id in the HashSet's iteration order, which is not insertion
	 * order; -1 for a null or unknown id.
	 */
	public int usrPopupPos(String id) {
	    if(id != null)
		{
	    	Iterator it = usrDefPopupIDs.iterator();
			for (int i = 0; i < usrDefPopupIDs.size(); i++) {
				if(((String)it.next()).equals("POP"+id))
					return i;
			}
		}
	    return -1;
	}

	public HashSet usrDefPopupIDs;

	/**
	 * Ids are stored with the "POP" prefix; adding the same id twice keeps one entry.
	 */
	public void addUsrPopupGridId(String id) {
		usrDefPopupIDs.add("POP" + id);
	}

	/**
	 * Acts only when timeouts are on and a session token exists for pmerchantId. Once the idle
	 * time reaches timeLimit it stops the timer, clears the token and runs TimeOutRunnable on the
	 * UI thread.
	 */
	public void checkTimeout() {
		if (isTimeOutReq) {
			if (BaseCommInterface.getSessionToken(pmerchantId) != null) {
				// Example with the default limit: a touch at time t gives no timeout at t + 599999
				// ms and a timeout at t + 600000 ms.
				if (System.currentTimeMillis() - timeOutTimer >= timeLimit) {
					stopTimeOutTimer();
					BaseCommInterface.setSessionToken(pmerchantId, null);
					((Activity) cvscreenManagerAppInterface.ctContext)
							.runOnUiThread(new TimeOutRunnable(this));
				}
			}
		}
	}

	/**
	 * Replaces every container with an empty one and resets the per-screen flags and counters, so
	 * the next screen is built from scratch. previousTopView and topGrid are not reset here.
	 */
	public void clearScreen() {
		try {
			screenLayout = new LinearLayout(ctContext);
			if (isSleepModeRequired)
				screenLayout.setKeepScreenOn(true);
			screenLayout.setClickable(true);
			screenLayout.setOnTouchListener(this);
			screenLayout.setOrientation(LinearLayout.VERTICAL);

			scrollView = new ScrollView(ctContext);
			horizontalScrollView = new HorizontalScrollView(ctContext);
			FLOATING_GRID = new LinearLayout(ctContext);
			FLOATING_GRID.setOrientation(LinearLayout.VERTICAL);
			bottomGridLayout = new LinearLayout(ctContext);
			bottomGridLayout.setOrientation(LinearLayout.VERTICAL);
			topGridLayout = new LinearLayout(ctContext);
			topGridLayout.setOrientation(LinearLayout.VERTICAL);

			flipperActive = false;
			isFloatingComponent = true;
			isWebViewScreen = false;
			isScreenWithAR = false;
			ScreenManagerAppInterface.repeatValue = 0;
			rowCellCount = 0;
			cvscreenManagerAppInterface.footerTitle = null;
			cvscreenManagerAppInterface.gridLabel = null;
			preLoginTabbarGridID = null;	
			// The AR layout is released before its reference is dropped.
			if(cvscreenManagerAppInterface.arLayout != null){
				cvscreenManagerAppInterface.arLayout.release();
				cvscreenManagerAppInterface.arLayout = null;
			}
		} catch (Exception exception) {

		}
	}

	/**
	 * Each entry starts with "R" to delete from local storage or "S" to delete from the session;
	 * the rest is the key. Entries with any other first letter are ignored.
	 */
	public void dataToBeDeleted() {
		try {
			if (dataTobeDeleted != null) {
				for (int i = 0; i < dataTobeDeleted.length; i++) {
					// Deletes the exact key and keys whose first dot sits right after it: for
					// "Racc", "acc" and "acc.1" go, "accx.1" stays.
					if (dataTobeDeleted[i].startsWith("R")) {
						String[] keys = MClientUtils
								.getDataFromRMSLike(dataTobeDeleted[i]
										.substring(1));
						if (keys != null) {
							for (int k = 0; k < keys.length; k++) {
								if (keys[k].equals(dataTobeDeleted[i]
										.substring(1)))
									MClientUtils.deleteDataInRMS(keys[k]);
								else {
									int dotIndex = keys[k].indexOf(".");
									if (dotIndex == dataTobeDeleted[i]
											.substring(1).length())
										MClientUtils.deleteDataInRMS(keys[k]);
								}
							}
						}
					} else if (dataTobeDeleted[i].startsWith("S")) {
						// Session deletion also removes the list cursor stored under the key plus
						// "_pCaCur"; for "Sacc", "acc", "acc_pCaCur" and "acc.0" are removed.
						String[] keys = MClientUtils
								.getSessionDataLike(dataTobeDeleted[i]
										.substring(1));
						if (keys != null) {
							for (int k = 0; k < keys.length; k++) {
								if (keys[k].equals(dataTobeDeleted[i]
										.substring(1))
										|| keys[k]
												.equals(dataTobeDeleted[i]
														.substring(1)
														+ "_pCaCur"))
									MClientUtils.removeSessionData(keys[k]);
								else {
									int dotIndex = keys[k].indexOf(".");
									if (dotIndex == dataTobeDeleted[i]
											.substring(1).length())
										MClientUtils.removeSessionData(keys[k]);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the current root; it changes after clearScreen.
	 */
	public LinearLayout getScreen() {
		return screenLayout;
	}

	/**
	 * Collects name/value pairs from popup and screen components, encrypts the listed ones, and
	 * fills missing values from the session. With validate set, the result is validated first.
	 * The returned array is copied from nameValuePairs at the point it is built, and the pairs of
	 * the keys registered through addDataKeys and addRMSData are appended to it at the end; the
	 * list is then cleared in finally, so every call starts empty.
	 */
	public String[] getScreenElementValues(boolean validate)
			throws Exception {

		String[] elementValues = null;
		boolean hasPopupComponents = false;

		// Decided before collecting, so the second pass below depends on whether popup components
		// existed at entry.
		if (cvPopUpComponentHash.size() > 0) {
			hasPopupComponents = true;
		}

		try {

			// Sends the location as pairs "loc0" and "loc1" only when both coordinates are
			// non-zero, then clears the flag so it is sent once. If exactly one coordinate is
			// zero, neither branch runs and the flag stays set.
			if (tabberSendLocation && currLat != 0 && currLong != 0) {
				nameValuePairs.add("loc" + 0);
				nameValuePairs.add("" + currLat);
				nameValuePairs.add("loc" + 1);
				nameValuePairs.add("" + currLong);
				tabberSendLocation = false;
			}

			else if (tabberSendLocation && currLat == 0 && currLong == 0) {

				// With no location yet, the flag is cleared when no provider is enabled, airplane
				// mode is on or no usable network is found; otherwise it stays set for a later
				// call.
				boolean gpsAvailable = false;
				boolean networkLocationAvailable = false;

				if (cvscreenManagerAppInterface.gpsLocator != null) {
					LocationManager locationManager = cvscreenManagerAppInterface.gpsLocator.locationManager;
					if (cvscreenManagerAppInterface.gpsLocator.locationManager != null) {
						gpsAvailable = locationManager
								.isProviderEnabled(LocationManager.GPS_PROVIDER);
						networkLocationAvailable = locationManager
								.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
					}
				}

				if (!gpsAvailable && !networkLocationAvailable) {
					tabberSendLocation = false;

				}

				int airplaneMode = Settings.System.getInt(
						((Activity) ctContext).getContentResolver(),
						Settings.System.AIRPLANE_MODE_ON, 0);

				boolean isAirplaneMode = airplaneMode == 1;

				if (!isAirplaneMode) {

					ConnectivityManager manager = (ConnectivityManager) ((Activity) ctContext)
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					if (manager == null)
						tabberSendLocation = false;

					else {
						NetworkInfo netInfo = manager.getActiveNetworkInfo();

						if (netInfo != null) {
							// The flag is cleared only when the active network is neither
							// available nor connected.
							if (!netInfo.isAvailable()) {
								if (!netInfo.isConnected())
									tabberSendLocation = false;
							}
						} else
							tabberSendLocation = false;
					}
				} else {
					tabberSendLocation = false;
				}
			}

			for (int k = 0; k < cvPopUpComponentHash.size(); k++) {
				CustomUI component = (CustomUI) cvPopUpComponentHash.get(k);
				if (component != null) {
					// Stores the length of the first value under "<screenId>-<sendLength>"; for
					// screen 12, sendLength "len" and value "abcd", "12-len" becomes "4".
					if (component.getSendLength() != null
							&& !component.getSendLength().equals("")) {
						MClientUtils.setSessionData(
								cvscreenId + ""+"-"
										+ component.getSendLength(), ""
										+ component.getDataValue()[0]
												.toString().length());
					}
					if (component.getDataValue() != null
							&& component.getNameValue() != null) {
						// Multi-valued popup components send "name.index", e.g. "acc.0", "acc.1",
						// each cached under the screen prefix.
						if (component.getDataValue().length > 1) {
							String[] data = component.getDataValue();
							for (int i = 0; i < data.length; i++) {
								nameValuePairs.add(component.getNameValue()
										+ "." + i);
								nameValuePairs.add(data[i]);
								// The cache key is "<screenId>-" plus the sent name, so "acc.0" on
								// screen 12 is cached as "12-acc.0".
								saveCacheData(
										component.getCacheStatus(),cvscreenId
										+ "-",
										component.getNameValue() + "." + i,
										data[i]);

							}
							String nameValue = component.getNameValue();
							String pCursor = component.getPCacheCursor();
							int cacheStatus = component.getCacheStatus();
							// Saves the list cursor for list-type components after their values
							// are cached.
							updateCacheRMSDataPCursor(cacheStatus,cvscreenId
									+ "-", nameValue, pCursor,
									component.getComponentType());

						} else {
							nameValuePairs.add(component.getNameValue());
							nameValuePairs.add(component.getDataValue()[0]);
							String nameValue = component.getNameValue();
							String[] data = component.getDataValue();
							int cacheStatus = component.getCacheStatus();
							saveCacheData(cacheStatus,cvscreenId + "-",
									nameValue, data[0]);
							String pCursor = component.getPCacheCursor();
							updateCacheRMSDataPCursor(cacheStatus,cvscreenId
									+ "-", nameValue, pCursor,
									component.getComponentType());
						}
					}
				}
			}

			for (int i = 0; i < cvScrComponentHash.size(); i++) {

				CustomUI component = (CustomUI) cvScrComponentHash.get(i);
				if (component != null) {
					if (component.getSendLength() != null
							&& !component.getSendLength().equals("")) {
						MClientUtils.setSessionData(
								cvscreenId + ""+"-"
										+ component.getSendLength(), ""
										+ component.getDataValue()[0]
												.toString().length());
					}
					if (component.getDataValue() != null
							&& component.getNameValue() != null) {
						if (component.getDataValue().length > 1) {
							String[] data = component.getDataValue();
							for (int j = 0; j < data.length; j++) {
								// Multi-valued screen components send "name" plus the index, with
								// no dot ("amt0", "amt1"). For a calendar (type 11), the second value
								// goes under the bare name instead.
								if (component.getComponentType() == CustomUI.CALENDAR_UI
										&& j == 1)
									nameValuePairs.add(component
											.getNameValue());
								else
									nameValuePairs.add(component
											.getNameValue() + j);
								nameValuePairs.add(data[j]);
								saveCacheData(component.getCacheStatus(),cvscreenId
										+ "-",
										component.getNameValue() + j, data[j]);
							}
							String nameValue = component.getNameValue();
							String pCursor = component.getPCacheCursor();
							int cacheStatus = component.getCacheStatus();
							updateCacheRMSDataPCursor(cacheStatus,cvscreenId
									+ "-", nameValue, pCursor,
									component.getComponentType());

						} else {
							String nameValue = component.getNameValue();
							String[] data = component.getDataValue();
							int cacheStatus = component.getCacheStatus();
							nameValuePairs.add(nameValue);
							nameValuePairs.add(data[0]);
							saveCacheData(cacheStatus,cvscreenId + "-",
									nameValue, data[0]);
							String pCursor = component.getPCacheCursor();
							updateCacheRMSDataPCursor(cacheStatus,cvscreenId
									+ "-", nameValue, pCursor,
									component.getComponentType());
						}
					}
				}
			}

			// If Encryption is required this code will encrypt
			encryptNameValueData();

			// Pairs without a value take it from the session when present
			int outerSize = nameValuePairs.size();

			// Only the pairs present before this loop are scanned, so pairs it appends are not
			// re-checked. A null value is not replaced: the name is appended again with the
			// session value, and the original pair stays.
			for (int i = 0; i < outerSize - 1; i += 2) {
				if (nameValuePairs.get(i + 1) == null
						&& MClientUtils.getSessionData((String) nameValuePairs
								.get(i)) != null) {
					nameValuePairs.add((String) nameValuePairs.get(i));
					nameValuePairs.add((String) MClientUtils
							.getSessionData((String) nameValuePairs.get(i)));
				}
			}
			// The footer title is sent under the grid label only when both are set.
			if (cvscreenManagerAppInterface.footerTitle != null
					&& cvscreenManagerAppInterface.gridLabel != null) {
				nameValuePairs.add(cvscreenManagerAppInterface.gridLabel);
				nameValuePairs.add(cvscreenManagerAppInterface.footerTitle);
			}
			elementValues = new String[this.nameValuePairs.size()];
			for (int i = 0; i < nameValuePairs.size(); i++) {
				elementValues[i] = ((String) nameValuePairs.get(i));
			}
 
			// Whole-screen validation runs on the array built so far; a returned name shows a
			// popup and throws, which ends the call before the later passes.
			if (validate) {
				String validateErrName = cvscreenManagerAppInterface
						.validateScreenData(elementValues,
								cvscreenId + "");

				if (validateErrName != null) {
					cvscreenManagerAppInterface.displayValidationPopUp(validateErrName);
					throw new Exception("Validation Error :" + validateErrName);
				}
			}

			// Second pass over popup components: validates each component and rewrites the length
			// and cache entries. The pairs it appends are not copied into elementValues.
			if (hasPopupComponents) {

				for (int k = 0; k < cvPopUpComponentHash.size(); k++) {
					CustomUI component = (CustomUI) cvPopUpComponentHash
							.get(k);
					if (component != null) {
						if (component.getSendLength() != null
								&& !component.getSendLength().equals("")) {
							MClientUtils.setSessionData(
									cvscreenId + ""+"-"
											+ component.getSendLength(),
											component.getDataValue()[0]
													.toString().length()+"");
						}
						if (validate) {
							// Validation code comes here
							String errName = component.validateComponent();
							if (errName != null) {
								// The popup is shown for the screen id followed by the component
								// name, not for the name the component returned.
								errName = cvscreenId + ""
										+ component.getNameValue();
								cvscreenManagerAppInterface
										.displayValidationPopUp(errName);
								throw new Exception(
										"Validation Error :" + errName);
							}
						}
						if (component.getDataValue() != null
								&& component.getNameValue() != null) {
							if (component.getDataValue().length > 1) {
								String[] data = component.getDataValue();
								for (int i = 0; i < data.length; i++) {
									nameValuePairs.add(component
											.getNameValue()
											+ "." + i);
									nameValuePairs.add(data[i]);
									saveCacheData(component.getCacheStatus(),cvscreenId
											+ "-",
											component.getNameValue() + "."
													+ i, data[i]);
								}
								String nameValue = component.getNameValue();
								String pCursor = component.getPCacheCursor();
								int cacheStatus = component.getCacheStatus();
								updateCacheRMSDataPCursor(cacheStatus,cvscreenId
										+ "-", nameValue, pCursor,
										component.getComponentType());
							} else {
								nameValuePairs.add(component.getNameValue());
								nameValuePairs.add(component.getDataValue()[0]);
								String nameValue = component.getNameValue();
								String[] data = component.getDataValue();
								int cacheStatus = component.getCacheStatus();
								saveCacheData(cacheStatus,cvscreenId + "-",
										nameValue, data[0]);
								String pCursor = component.getPCacheCursor();
								updateCacheRMSDataPCursor(cacheStatus,cvscreenId
										+ "-", nameValue, pCursor,
										component.getComponentType());
							}

						}
					}
				}
			}

			// The screen components are passed again unless popup components exist and
			// reqScreenDataValues is false.
			if ((hasPopupComponents && reqScreenDataValues) || !hasPopupComponents) {
			for (int k = 0; k < cvScrComponentHash.size(); k++) {
				CustomUI component = (CustomUI) cvScrComponentHash.get(k);
				if (component != null) {
					if (component.getSendLength() != null
							&& !component.getSendLength().equals("")) {
						MClientUtils.setSessionData(
								cvscreenId + ""+"-"
										+ component.getSendLength(),
										component.getDataValue()[0]
												.toString().length()+"");
					}
					if (validate) {
						// Validation code comes here
						String errName = component.validateComponent();
						if (errName != null) {
							cvscreenManagerAppInterface
									.displayValidationPopUp(errName);
							// A failed validation also cancels any pending location send.
							tabberSendLocation = false;
							throw new Exception("Validation Error :" + errName);
						}
					}
					if (component.getDataValue() != null
							&& component.getNameValue() != null) {
						if (component.getDataValue().length > 1) {
							String[] data = component.getDataValue();
							for (int i = 0; i < data.length; i++) {
								if (component.getComponentType() == CustomUI.CALENDAR_UI
										&& i == 1)
									nameValuePairs.add(component
											.getNameValue());
								else
									nameValuePairs.add(component
											.getNameValue() + i);
								nameValuePairs.add(data[i]);
								saveCacheData(component.getCacheStatus(),cvscreenId
										+ "-",
										component.getNameValue() + i, data[i]);
							}
							String nameValue = component.getNameValue();
							String pCursor = component.getPCacheCursor();
							int cacheStatus = component.getCacheStatus();
							updateCacheRMSDataPCursor(cacheStatus,cvscreenId
									+ "-", nameValue, pCursor,
									component.getComponentType());

						} else {
							String nameValue = component.getNameValue();
							String[] data = component.getDataValue();
							int cacheStatus = component.getCacheStatus();
							nameValuePairs.add(nameValue);
							nameValuePairs.add(data[0]);
							saveCacheData(cacheStatus,cvscreenId + "-",
									nameValue, data[0]);
							String pCursor = component.getPCacheCursor();
							updateCacheRMSDataPCursor(cacheStatus,cvscreenId
									+ "-", nameValue, pCursor,
									component.getComponentType());
						}
					}
				}
			}
			}

			// Session values of the keys registered through addDataKeys
			int dataLength = 0;
			// Each key becomes two entries: the part after the first dash and its session value,
			// e.g. "12-acc" gives "acc" and the session value of "12-acc". dataLength counts these
			// entries.
			for (int i = 0; i < dataKeys.size(); i++) {
				int dashIndex = ((String) dataKeys.get(i)).indexOf("-");
				if (dashIndex != -1) {
					nameValuePairs
							.add(((String) dataKeys.get(i)).substring(dashIndex + 1));
				} else {
					nameValuePairs.add(dataKeys.get(i));
				}
				dataLength += 1;
				nameValuePairs
						.add((String) MClientUtils.getSessionData((String) dataKeys.get(i)));
				dataLength += 1;
			}

			// Locally stored values of the keys registered through addRMSData
			for (int i = 0; i < rmsDataKeys.size(); i++) {
				// Same naming as above, with the value read from local storage under the full key.
				int dashIndex = ((String) rmsDataKeys.get(i)).indexOf("-");
				if (dashIndex != -1) {
					nameValuePairs
							.add(((String) rmsDataKeys.get(i)).substring(dashIndex + 1));
				} else {
					nameValuePairs.add(rmsDataKeys.get(i));
				}
				dataLength += 1;
				nameValuePairs
						.add(MClientUtils.getModLocalData((String) rmsDataKeys.get(i)));
				dataLength += 1;
			}
			// The key pairs are the last dataLength entries; they are appended to the array.
			elementValues = java.util.Arrays.copyOf(elementValues, elementValues.length + dataLength);
			for (int i = 0; i < dataLength; i++)
				elementValues[elementValues.length - dataLength + i] = (String) nameValuePairs.get(nameValuePairs.size() - dataLength + i);
		} catch (Exception e) {
			// Any failure cancels a pending location send before the exception goes up.
			tabberSendLocation = false;
			throw e;
		} finally {
			// Clearing here, on success and failure alike, means every call starts from an empty
			// list.
			nameValuePairs.clear();
		}
		return elementValues;
	}

	/**
	 * Same as dispatchUIEvent but skips validation; collection errors are dropped and no event is
	 * sent.
	 */
	public void handleUIEventNoValidation(String commId, boolean refresh) {
		try {
			cvscreenManagerAppInterface.handleUIEventStr(commId,
					getScreenElementValues(false), refresh, cvsecureComReq);
		} catch (Exception e) {
		}
	}

	// Actions of images with a custom handler: the values are collected without validation.
	public void handleCustomEvent(String commId, boolean refresh) {
		handleUIEventNoValidation(commId, refresh);
	}

	/**
	 * Creates the event listener and the key lists; reInit and addDataKeys need these to be
	 * non-null.
	 */
	public void init() {
		this.eventListener = new ScreenEventListener(this);
		this.eventListener.eventLinks = new Vector();
		this.eventListener.eventBacklog = new Vector();
		dataKeys = new Vector();
		rmsDataKeys = new Vector();
	}

	/**
	 * Restarts the idle clock only when timeouts are on.
	 */
	public void initializeTimeOutTimer() {
		if (isTimeOutReq) {
			timeOutTimer = System.currentTimeMillis();
		}
	}

	/**
	 * For the group id ANHSSC the size is fixed to 480x320 or 320x480 by orientation; otherwise
	 * the display size is used. Any exception leaves the previous values.
	 */
	public void initializeWidthHeight() {
		try {
			if (ScreenManagerAppInterface.cvclientGroupId != null
					&& ScreenManagerAppInterface.cvclientGroupId
							.equals("ANHSSC")) {
				screenHeight = ((Activity) (ctContext))
						.getWindowManager().getDefaultDisplay().getHeight();
				screenWidth = ((Activity) (ctContext))
						.getWindowManager().getDefaultDisplay().getWidth();
				// Example: a 1080x1920 portrait display under ANHSSC gives width 320 and height
				// 480.
				if ((screenWidth) > screenHeight) {
					screenWidth = 480;
					screenHeight = 320;
				} else {
					screenWidth = 320;
					screenHeight = 480;
				}
			} else {
				screenHeight = ((Activity) (ctContext))
						.getWindowManager().getDefaultDisplay().getHeight();
				screenWidth = ((Activity) (ctContext))
						.getWindowManager().getDefaultDisplay().getWidth();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Every touch on the registered containers restarts the idle clock; returning true marks the
	 * touch as consumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		initializeTimeOutTimer();
		return true;
	}

	/**
	 * Starts the activity named by package and class through an explicit ACTION_MAIN intent;
	 * failures, such as a missing activity, are dropped.
	 */
	public void openApplication(String packageName, String className) {
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setComponent(new ComponentName(packageName, className));
			((Activity) ctContext).startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * Ends the current screen: records its id under the session key "PRVSCR", hides the soft
	 * keyboard, clears the layout and empties every per-screen list, ready for the next screen.
	 */
	public void reInit() {
		cvPrevscreenId = cvscreenId;
		MClientUtils.setSessionData("PRVSCR", cvPrevscreenId + "");
		cvscreenId = -1;
		ScreenManagerAppInterface.keypadView = null;

		isEventRegistered = false;
		((InputMethodManager) ctContext
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(this.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		// clearScreen runs before the component lists are emptied so the AR layout is released
		// while the interface still refers to it.
		clearScreen();
		if (cvScrComponentHash != null)
			cvScrComponentHash.clear();
		if (cvPopUpComponentHash != null)
			cvPopUpComponentHash.clear();
		if (usrDefPopupIDs != null)
			usrDefPopupIDs.clear();
		eventListener.eventBacklog.clear();
		eventListener.eventLinks.clear();
		dataKeys.clear();
		rmsDataKeys.clear();
		stopAnimation = true;
	}

	/**
	 * Undoes addFrameLayout: clears the combo state, removes the overlay, shows the top and bottom
	 * areas again and puts back the top view saved by addFixedTopGrid.
	 */
	public void removeFrameLayout(View frameView) {
		try {
			ScreenManagerAppInterface.isComClicked = false;
			ScreenManagerAppInterface.isFrameForeGround = false;
			if (cvscreenManagerAppInterface.comboLayout != null) {
				cvscreenManagerAppInterface.comboLayout
						.removeAllViews();
				cvscreenManagerAppInterface.comboLayout = null;
			}
			screenLayout.removeView(frameView);
			bottomGridLayout.setVisibility(View.VISIBLE);
			topGridLayout.setVisibility(View.VISIBLE);
			topGridLayout.removeAllViews();
			if (previousTopView != null)
				topGridLayout.addView(previousTopView);
			// Re-adds the bottom area at the end of screenLayout, below the other children.
			screenLayout.addView(bottomGridLayout);
		} catch (Exception e) {
		}
	}

	/**
	 * Removes a grid added through addFixedBottomGrid.
	 */
	public void removeTabberGrid(TableGridLayout grid) {

		bottomGridLayout.removeView(grid);
	}

	public void setScreenId(int screenId) {
		this.cvscreenId = screenId;
	}

	/**
	 * A background value starting with "img" names an image, with "_l" added in landscape; "-1"
	 * means no background; otherwise it is read as six hex digits, so "FF8000" gives red 255,
	 * green 128, blue 0.
	 */
	public void setScreenStyle(String styleName) {
		try {
			String bgColor;
			bgColor = Styles.getBackgroundColor(styleName, "-1");
			if (bgColor != null) {
				if (bgColor.startsWith("img")) {
					if ((screenWidth) > screenHeight)
						bgColor = bgColor + "_l";
					Drawable image = ImageManager.getImageFrmTempl(ctContext,
							bgColor);
					// The template image wins; the screen image is the fallback when no template
					// image exists.
					if (image != null)
						screenLayout.setBackgroundDrawable(image);
					else {

						screenLayout.setBackgroundDrawable(ImageManager
								.getScrImage(ctContext, bgColor).getCurrent());
					}
				} else if (!bgColor.equals("-1")) {
					int r = Integer.parseInt(bgColor.substring(0, 2), 16);
					int g = Integer.parseInt(bgColor.substring(2, 4), 16);
					int b = Integer.parseInt(bgColor.substring(4), 16);
					screenLayout.setBackgroundColor(Color.rgb(r, g, b));
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Call before the screen is rebuilt so addGridsToScrLayout can restore the offset.
	 */
	public void setScrollPosition() {
		if (scrollView != null)
			scrollY = scrollView.getScrollY();
	}

	/**
	 * Schedules one TimeOutTask only if none is running and timeouts are on, and starts the idle
	 * clock at the same time.
	 */
	public void startTimeOutTimer() {
		try {
			if (timeOutTask == null && isTimeOutReq) {
				timeOutTask = new TimeOutTask(this, 1);
				timeOutTimer = System.currentTimeMillis();
				TimerScheduler.schedule(timeOutTask, 2 * 20);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Cancels and forgets the task so startTimeOutTimer can schedule a new one.
	 */
	public void stopTimeOutTimer() {
		try {
			if (timeOutTask != null) {
				timeOutTask.cancel();
				timeOutTask = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Stores the list cursor, under the sent name plus "_pCaCur", only for combo, checkbox list,
	 * radio list, simple list, table, spinner and segment control components. Memory statuses
	 * write the session key with the screen prefix, RMS statuses write local storage.
	 */
	public void updateCacheRMSDataPCursor(final int cacheStatus,
			final String keyPrefix, final String nameValueVar, String pCursor,
			int type) {

		try {
			if (cacheStatus == CustomUI.CACHE_DATA_MEMORY
					|| cacheStatus == CustomUI.CACHE_DATA_RMSMEM
					|| cacheStatus == CustomUI.CACHE_ONLY_DATA_MEMORY) {
				if (type == CustomUI.COMBO_BOX_UI
						|| type == CustomUI.CHECKBOX_LIST_UI
						|| type == CustomUI.RADIO_LIST_UI
						|| type == CustomUI.SIMPLE_LIST_UI
						|| type == CustomUI.TABLE_UI
						|| type == CustomUI.SPINNER_UI
						|| type == CustomUI.SEGMENT_CONTROL_UI) {
					MClientUtils.setSessionData(keyPrefix
							+ nameValueVar + "_pCaCur", pCursor);
					// Memory-only components also get an unprefixed session key, which the block
					// below writes again.
					if (cacheStatus == CustomUI.CACHE_ONLY_DATA_MEMORY) {
						MClientUtils.setSessionData(nameValueVar
								+ "_pCaCur", pCursor);
					}
				}
			}

			// Example: status CACHE_DATA_RMSMEM for "acc" on screen 12 writes "12-acc_pCaCur" both
			// to the session and to local storage.
			if (cacheStatus == CustomUI.CACHE_DATA_RMS
					|| cacheStatus == CustomUI.CACHE_DATA_RMSMEM) {
				if (type == CustomUI.COMBO_BOX_UI
						|| type == CustomUI.CHECKBOX_LIST_UI
						|| type == CustomUI.RADIO_LIST_UI
						|| type == CustomUI.SIMPLE_LIST_UI
						|| type == CustomUI.TABLE_UI
						|| type == CustomUI.SPINNER_UI
						|| type == CustomUI.SEGMENT_CONTROL_UI) {
					MClientUtils.setLocalIndexData(keyPrefix
							+ nameValueVar + "_pCaCur", pCursor);
				}
			}
			if (cacheStatus == CustomUI.CACHE_ONLY_DATA_MEMORY) {
				if (type == CustomUI.COMBO_BOX_UI
						|| type == CustomUI.CHECKBOX_LIST_UI
						|| type == CustomUI.RADIO_LIST_UI
						|| type == CustomUI.SIMPLE_LIST_UI
						|| type == CustomUI.TABLE_UI
						|| type == CustomUI.SPINNER_UI
						|| type == CustomUI.SEGMENT_CONTROL_UI) {
					MClientUtils.setSessionData(nameValueVar + "_pCaCur",
							pCursor);
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * CACHE_DATA_MEMORY writes the session under the screen prefix, CACHE_DATA_RMS writes local
	 * storage under it, CACHE_DATA_RMSMEM does both; failures are dropped.
	 */
	private void saveCacheData(final int cacheStatus, final String keyPrefix,
			final String nameValueVar, final String nameValueVal) {

		try {
			if (cacheStatus == CustomUI.CACHE_DATA_MEMORY
					|| cacheStatus == CustomUI.CACHE_DATA_RMSMEM) {
				MClientUtils.setSessionData(keyPrefix + nameValueVar,
						nameValueVal);
			}
			if (cacheStatus == CustomUI.CACHE_DATA_RMS
					|| cacheStatus == CustomUI.CACHE_DATA_RMSMEM)
				MClientUtils.setLocalIndexData(keyPrefix + nameValueVar,
						nameValueVal);
			// Memory-only data is kept under the bare name with no screen prefix, so later screens
			// can read it by name.
			if (cacheStatus == CustomUI.CACHE_ONLY_DATA_MEMORY) {
				MClientUtils.setSessionData(nameValueVar, nameValueVal);
			}
		} catch (Exception e) {
		}

		return;
	}

	/**
	 * Returns false at the first screen component whose validateDataOnly reports an error, without
	 * showing a popup; popup components are not checked, and an exception yields true.
	 */
	public boolean validateScreenData() {
		try {
			for (int i = 0; i < cvScrComponentHash.size(); i++) {
				CustomUI component = (CustomUI) cvScrComponentHash.get(i);
				if (component == null)
					continue;
				if (component.validateDataOnly() != null) {
					return false;
				}
			}

		} catch (Exception e) {
		}
		return true;
	}
}
