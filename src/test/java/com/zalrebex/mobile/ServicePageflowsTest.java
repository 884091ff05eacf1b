package com.zalrebex.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.alnemex.database.CreateDatabase;
import com.alnemex.database.DatabaseSchema;
import com.alnemex.database.DbStringLoader;
import com.alnemex.layout.ARLayout;
import com.alnemex.ui.MapComponent;
import com.alnemex.ui.ScreenManager;
import com.alnemex.ui.ScreenManagerAppInterface;
import com.alnemex.ui.TabBarView;
import com.alnemex.util.MClientUtils;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** The service pageflows (rates, ATMs, merchants, help, messages) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServicePageflowsTest {
	AppDriver app = new AppDriver();
	/**
	 * The launched activity, used for system services, the database and the intents it starts.
	 */
	alnemex activity;

	@Before
	public void start() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("LANG", "2").commit();
		// a new app process starts with no service pageflow parsed, no inbox popup shown and no click pending
		ScreenManagerAppInterface.parsedPageflowNames.clear();
		ScreenManagerAppInterface.isComClicked = false;
		MClientUtils.removeSessionData("M51BCTK");
		// Zeroed so a position left by an earlier test is not sent.
		ScreenManager.currLat = ScreenManager.currLong = 0;
		app.startServer();
		activity = app.launch();
		// Providers start switched on; the test that needs them off turns them off itself.
		location(true);
		app.waitForScreen(51);
	}

	@After
	public void stopServer() {
		app.stop();
	}

	@Test
	public void servicePageflowIsParsedOnFirstUseOnly() {
		// Screen 300 is not in the database before the rates tab is first used.
		assertNull(DbStringLoader.getString(activity, "300", 0));
		tab("UTLSMNCH", 300);
		assertTrue(ScreenManagerAppInterface.parsedPageflowNames.contains("rates"));
		// the stored screen is changed; a second parse of "rates" would store it again
		SQLiteDatabase db = activity.openOrCreateDatabase(CreateDatabase.DATABASE_NAME, 0, null);
		// Rewrites the stored XML of screen 300 in place, so seeing Stored later shows that the
		// second visit read the database copy.
		db.execSQL("UPDATE " + DatabaseSchema.screenTable + " SET " + DatabaseSchema.screenValuesColumn + " = replace("
				+ DatabaseSchema.screenValuesColumn + ", 'tx=\"Rates\"', 'tx=\"Stored\"') WHERE " + DatabaseSchema.screenIdColumn + " = ?",
				new Object[] {"300"});
		db.close();
		app.tap("btnBack");
		app.waitForScreen(51);
		tab("UTLSMNCH", 300);
		assertTrue(app.texts().toString(), app.texts().contains("Stored"));
	}

	@Test
	public void ratesTablePages() {
		tab("UTLSMNCH", 300);
		List<String> texts = app.texts();
		// The first page ends at JPY with the marker 1/2; HKD sits on page 2.
		assertTrue(texts.toString(), texts.containsAll(List.of("Currency", "Buy", "Sell", "USD", "710.25", "JPY", "1/2")));
		assertFalse(texts.contains("HKD"));
		// Next is searched only inside tblRates.
		AppDriver.withText(AppDriver.view("tblRates"), "Next").performClick();
		texts = app.texts();
		assertTrue(texts.toString(), texts.containsAll(List.of("HKD", "90.85", "AUD", "469.70", "2/2")));
		assertFalse(texts.contains("USD"));
	}

	@Test
	public void mapMarkerPopupActionSendsTheChosenAtm() throws Exception {
		atmTab(22.2820, 114.1588);
		MapComponent map = (MapComponent) AppDriver.view("mapAtm");
		// This point belongs to Riverside ATM, item A02 in the reply.
		tapMarker(map, 22.2795, 114.1650);
		// The content layout shows the tapped marker's name and number.
		assertEquals(View.VISIBLE, map.contentLayout.getVisibility());
		assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Riverside ATM", "075588001002")));
		// the arrow bar above the map: up shows the arrow that runs the chosen item's action
		((View) field(map, "upButton")).performClick();
		((View) field(map, "downButton")).performClick();
		app.waitForScreen(401);
		// The map sends the chosen item as mapAtm2=A02 with service PBATMDT.
		assertTrue(app.serverLog(), app.serverLog().contains("&mapAtm2=A02&mxmi=UB&mxsmi=UB&mxsi=PBATMDT&"));
		List<String> texts = app.texts();
		assertTrue(texts.toString(), texts.containsAll(List.of("Riverside ATM", "48 River Street")));
	}

	@Test
	public void atmTabSendsTheLocationAndListsTheNearestFirst() {
		// the user stands beside Station Branch, the last place in the stand-in's file
		atmTab(22.2850, 114.1525);
		// The fix goes out as loc0 and loc1, printed as doubles without trailing zeros: 22.2850
		// becomes 22.285.
		assertTrue(app.serverLog(), app.serverLog().contains("&loc0=22.285&loc1=114.1525"));
		// (?s) lets .* span lines. The PBATMMN reply lists points nearest first: 22.2855:114.1520,
		// then 22.2820:114.1588, then 22.2795:114.1650.
		assertTrue(app.serverLog(), app.serverLog().matches("(?s).*mxsi=PBATMMN.*\\n  < 400~N~10~3\\*AATMLL.*~22.2855:114.1520~22.2820:114.1588~22.2795:114.1650~.*"));
	}

	@Test
	public void atmTabWithLocationOffOffersTheLocationSettings() {
		location(false);
		// Only touches and does not wait for a screen: with location off, no request is sent.
		touchTab("PBATMMN");
		assertEquals(List.of("Please turn on wireless networks and GPS.", "Yes", "No"), AppDriver.waitForPopup());
		AppDriver.tapInPopup("Yes");
		// Yes starts the system's location settings activity.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertFalse(app.serverLog(), app.serverLog().contains("mxsi=PBATMMN"));
	}

	@Test
	public void screenWithoutTrackingShownAtOnceAfterTheAtmTab() throws Exception {
		touchTab("PBATMMN");
		// the tracker's thread asks the UI thread to listen for GPS fixes; a screen that tracks nothing stops it first
		Thread.sleep(500);
		// Screen 51, which tracks nothing, is asked for half a second after the ATM touch; screen
		// 400 must still come up with its title.
		alnemex.uiController.handleUIEventStr("51", null, false, false);
		app.waitForScreen(400);
		assertTrue(app.texts().toString(), app.texts().contains("ATMs and branches"));
	}

	@Test
	public void arViewBalloonActionSendsTheChosenAtm() throws Exception {
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// The AR screen below is fed from these two sensors.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
		// the user stands west of Riverside ATM
		atmTab(22.2795, 114.1600);
		app.tap("btnAr");
		app.waitForScreen(402);
		// the phone upright (gravity along its y axis) with north to its left (-x): the camera faces east
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {0, 9.81f, 0}).build());
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(new float[] {-25, -35, 0}).build());
		app.frame();
		// the one balloon ahead, in the middle, is the chosen landmark; its label's arrow runs its action
		ARLayout ar = (ARLayout) AppDriver.view("arAtm");
		// getDataValue holds the chosen landmark's values, ending in A02, the id the map test also
		// sends.
		assertArrayEquals(new String[] {"1", "22.2795:114.165", "A02"}, ar.getDataValue());
		Object overlay = field(ar, "overlay");
		float size = (Float) field(overlay, "arrowHeight");
		// Adding half of arrowHeight to arrowX and arrowY aims the tap at the middle of the arrow.
		tapAt(ar, (Float) field(overlay, "arrowX") + size / 2, (Float) field(overlay, "arrowY") + size / 2);
		app.waitForScreen(401);
		assertTrue(app.serverLog(), app.serverLog().contains("&arAtm2=A02&mxmi=UB&mxsmi=UB&mxsi=PBATMDT&"));
		assertTrue(app.texts().toString(), app.texts().contains("Riverside ATM"));
	}

	@Test
	public void callPopupCallDialsTheNumber() throws Exception {
		atmTab(22.2820, 114.1588);
		MapComponent map = (MapComponent) AppDriver.view("mapAtm");
		// The marker at Station Branch, whose number ends in 003.
		tapMarker(map, 22.2855, 114.1520);
		((View) field(map, "imageButton")).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		AppDriver.withText(popup.getWindow().getDecorView(), "Call").performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dial intent carries the marker's number as a tel: URI.
		assertEquals("tel:075588001003", call.getDataString());
		// Pressing Call also closes the popup.
		assertFalse(popup.isShowing());
	}

	@Test
	public void checkBoxListDeletesTheMarkedMessages() throws Exception {
		tab("PBNFIMMN", 700);
		View list = AppDriver.view("lstMsg");
		assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Welcome *", "New rates *", "Maintenance")));
		AppDriver.withText(list, "Welcome *").performClick();
		AppDriver.withText(list, "Maintenance").performClick();
		app.tap("btnDelete");
		// The marked ids go out each followed by @, URL-encoded as %40, so ids 1 and 4 become
		// 1%404%40.
		assertTrue(app.serverLog(), app.waitForLog("lstMsg=1%404%40.*mxsi=PBMSGDL.*\\n  < 700~"));
		// Lets the 700 reply be shown before the texts are read.
		AppDriver.idle();
		List<String> texts = app.texts();
		assertTrue(texts.toString(), texts.contains("New rates *"));
		assertFalse(texts.toString(), texts.contains("Welcome *") || texts.contains("Maintenance"));
		// the inbox count (PBNFBG, asked as the app asks it at start) now reports the one unread message left
		alnemex.uiController.handleScreenBgEventStr("PBNFBG", new String[] {"latitude", "0.0", "longitude", "0.0"}, true, false);
		// [^\n]* keeps each part on a single line, so the match is this PBNFBG request and the
		// reply directly after it.
		assertTrue(app.serverLog(), app.waitForLog("mxsi=PBNFBG&[^\\n]*mxrs=700[^\\n]*\\n  < 99999~[^\\n]*~1~(\\n|$)"));
	}

	@Test
	public void inboxPopupOpenAsksTheMessages() {
		// The popup follows the PBNFBG reply, so the log is awaited first.
		assertTrue(app.serverLog(), app.waitForLog("mxsi=PBNFBG.*\\n  < 99999~"));
		assertTrue(AppDriver.waitForPopup().contains("Open"));
		AppDriver.tapInPopup("Open");
		app.waitForScreen(700);
		assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Welcome *", "New rates *")));
	}

	@Test
	public void merchantPickedInTheRowListComesBack() {
		tab("PBPRMMN", 500);
		// row climbs from the text to the first ancestor that has a click listener.
		row(AppDriver.withText(AppDriver.view("lstMer"), "City Books")).performClick();
		app.waitForScreen(501);
		// lstMer carries the picked merchant's id, M02.
		assertTrue(app.serverLog(), app.serverLog().contains("lstMer=M02&mxmi=UB&mxsmi=UB&mxsi=PBPRMDT"));
		assertTrue(app.texts().toString(), app.texts().containsAll(List.of("City Books", "Double points on weekends")));
	}

	@Test
	public void hubShowsTickerAndOpensHelpInTheWebView() {
		tab("MOREMNU", 600);
		// The ticker shows its items joined by five spaces.
		assertTrue(app.texts().toString(), app.texts().contains("Deposit rates change on Monday.     New branch open at 3 Station Square."));
		hubItem(0).performClick();
		app.waitForScreen(601);
		WebView web = find(AppDriver.view("wvHelp"), WebView.class);
		// The help page is loaded as a data: URL with the HTML after the comma.
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("data:text/html;charset=utf-8,<h2>Help</h2>"));
	}

	@Test
	public void personaliseListSendsTheCheckedServices() {
		tab("MOREMNU", 600);
		hubItem(1).performClick();
		app.waitForScreen(602);
		View list = AppDriver.view("mnPers");
		box(list, "Merchant offers").performClick();
		box(list, "Messages").performClick();
		app.tap("btnPersSave");
		// The checked services go out in tab order, each followed by %40.
		assertTrue(app.serverLog(), app.waitForLog("mnPers=UTLSMNCH%40PBATMMN%40PBPRMMN%40.*mxsi=PBHLPSV.*\\n  < 602~"));
	}

	@Test
	public void pushedPageflowIsStoredAndAcknowledged() {
		assertNull(DbStringLoader.getString(activity, "603", 0));
		tab("MOREMNU", 600);
		// Opening the hub brings a pushed pageflow with packet HELP2, and the app acknowledges it
		// with stat=Y.
		assertTrue(app.serverLog(), app.waitForLog("pktId=HELP2&stat=Y&rParam=CT_XXACK"));
		// The pushed screen 603 is now stored in the database.
		assertTrue(DbStringLoader.getString(activity, "603", 0).contains("WhatsNew"));
		alnemex.uiController.handleUIEventStr("603", null, false, false);
		app.waitForScreen(603);
		assertTrue(app.texts().toString(), app.texts().contains("What's new: merchant offers and a new branch."));
		app.tap("btnNewBack");
		// The negative lookahead pins the match to the last MOREMNU request, whose reply is screen
		// 600.
		assertTrue(app.waitForLog("mxsi=MOREMNU(?!.*mxsi=MOREMNU).*\\n  < 600~N~1~1\\*1~[^~]*~$"));
	}

	// ---- a user's taps ----

	static final List<String> TABS = List.of("UTLSMNCH", "PBATMMN", "PBPRMMN", "MOREMNU", "PBNFIMMN");

	/** A finger on the pre-login tab that asks service, then the screen it answers with. */
	void tab(String service, int screen) {
		touchTab(service);
		app.waitForScreen(screen);
	}

	void touchTab(String service) {
		View tabs = find(activity.getWindow().getDecorView(), TabBarView.class);
		// Treats the bar as five equal tabs in TABS order and hits the middle of one. Index 1
		// (PBATMMN) gives x = width * 3 / 10, and a service missing from TABS gives index -1 and a
		// negative x.
		int x = tabs.getWidth() * (2 * TABS.indexOf(service) + 1) / 10;
		long t = SystemClock.uptimeMillis();
		tabs.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		tabs.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
	}

	/** The ATM tab touched where the user stands (lat, lng), then the map it answers with. */
	void atmTab(double lat, double lng) {
		// The touch comes first because standAt waits for the app to start listening.
		touchTab("PBATMMN");
		standAt(lat, lng);
		app.waitForScreen(400);
	}

	/** The device's GPS and network location on or off. */
	LocationManager location(boolean on) {
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
		return manager;
	}

	/** Once the app listens for GPS fixes, the device reports one at (lat, lng). */
	void standAt(double lat, double lng) {
		LocationManager manager = location(true);
		// Waits at most 10 s for a GPS listener, running queued tasks meanwhile. After that the
		// fix is sent anyway.
		long end = System.currentTimeMillis() + 10000;
		while (shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty() && System.currentTimeMillis() < end)
			AppDriver.idle();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setAccuracy(10);
		fix.setTime(System.currentTimeMillis());
		// The shadow passes the fix to the listeners registered with this manager.
		shadowOf(manager).simulateLocation(fix);
	}

	/** Item i of the hub menu. */
	static View hubItem(int i) {
		List<ImageView> items = new java.util.ArrayList<>();
		// Hub items are the ImageViews under mnHub, counted depth-first.
		collect(AppDriver.view("mnHub"), ImageView.class, items);
		return items.get(i);
	}

	/**
	 * Depth-first, adding v itself before its children.
	 */
	static <T> void collect(View v, Class<T> type, List<T> out) {
		if (type.isInstance(v))
			out.add(type.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), type, out);
	}

	/** The check box in the row that shows text. */
	static CheckBox box(View list, String text) {
		View v = AppDriver.withText(list, text);
		// Climbs the parents from the text until one holds a check box.
		while (find(v, CheckBox.class) == null)
			v = (View) v.getParent();
		return find(v, CheckBox.class);
	}

	/** The tappable row that holds v. */
	static View row(View v) {
		// Climbs from v to the first ancestor that handles clicks.
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		return v;
	}

	static void tapMarker(MapComponent map, double lat, double lng) {
		MapView mapView = find(map, MapView.class);
		// GeoPoint takes micro-degrees, so each coordinate is scaled by 1E6 and truncated to an
		// int.
		Point p = mapView.getProjection().toPixels(new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6)), null);
		// Rect.contains excludes the bottom edge, and boundCenterBottom puts that edge at the
		// point, so the tap is moved 5 pixels up into the marker.
		tapAt(mapView, p.x, p.y - 5);
	}

	/** A finger put down at (x, y) in v and lifted. */
	static void tapAt(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Runs what the tap queued.
		AppDriver.idle();
	}

	/**
	 * getDeclaredField looks only at o's own class, so an inherited field is not found.
	 */
	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * Depth-first: returns v itself when it matches, else the first match below it, or null.
	 */
	static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v))
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), type);
				if (t != null)
					return t;
			}
		return null;
	}
}
