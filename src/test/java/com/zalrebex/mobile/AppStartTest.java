package com.zalrebex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import org.robolectric.RuntimeEnvironment;

import com.alnemex.ui.ScreenManagerAppInterface;
import com.alnemex.util.BaseCommInterface;
import com.alnemex.util.MClientUtils;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/** The app started as the launcher does, against the server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	AppDriver app = new AppDriver();

	@Before
	public void startServer() throws Exception {
		app.startServer();
	}

	@After
	public void stopServer() {
		app.stop();
	}

	@Test
	public void startShowsLoginScreenInChineseByDefault() {
		app.launch();
		app.waitForScreen(51);
		assertEquals(51, ScreenManagerAppInterface.vscreenPrimManager.cvscreenId);
		assertEquals(Arrays.asList("\u6b22\u8fce\u4f7f\u7528\u624b\u673a\u94f6\u884c", "\u7528\u6237\u540d", "\u5bc6\u7801", "\u767b\u5f55"), app.texts());
	}

	@Test
	public void startTakesLastKnownGpsLocation() {
		// The permission and the GPS fix are put in place before setup() runs the start-up.
		ActivityController<alnemex> controller = Robolectric.buildActivity(alnemex.class);
		Location gps = new Location(LocationManager.GPS_PROVIDER);
		gps.setLatitude(1.28);
		gps.setLongitude(103.85);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf((LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
		controller.setup();
		app.waitForScreen(51);
		// A delta of 0 requires the stored coordinates to equal the fix exactly.
		assertEquals(1.28, alnemex.uiController.lat, 0);
		assertEquals(103.85, alnemex.uiController.lon, 0);
	}

	@Test
	public void langPreferenceTwoShowsEnglish() {
		// commit() writes synchronously, so the value is stored before launch; LANG "2" gives the
		// English texts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("LANG", "2").commit();
		app.launch();
		app.waitForScreen(51);
		assertEquals(Arrays.asList("Welcome to Mobile Banking", "User ID", "Password", "Log in"), app.texts());
	}

	@Test
	public void menuExitOnLoginScreenFinishesTheApp() {
		alnemex activity = app.launch();
		app.waitForScreen(51);
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onPrepareOptionsMenu(menu));
		MenuItem exit = menu.findItem(21);
		assertEquals("\u9000\u51fa", exit.getTitle());
		activity.onOptionsItemSelected(exit);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void secureRequestStoresIssuedTokenAndAppId() {
		app.launch();
		app.waitForScreen(51);
		// The log shows the RA request and its indented answer. That answer has two segments, Rai
		// and S=token, so group 1 is the token text and group 2 is the value stored under ai.
		Matcher issued = Pattern.compile("reqtype=RA.*\\n  < 0~N~2~1\\*Rai,1\\*S=(\\w+)~(\\w+)~").matcher("");
		long end = System.currentTimeMillis() + 10000;
		// The loop polls for up to 10 s with the looper running, then idles 10 more rounds so the
		// app can finish storing the answer.
		while (!issued.reset(app.serverLog()).find() && System.currentTimeMillis() < end)
			AppDriver.idle();
		for (int i = 0; i < 10; i++)
			AppDriver.idle();
		// find(0) searches again from the start, so the groups are valid even if the loop stopped
		// on a failed find; the log serves as the failure message.
		assertTrue(app.serverLog(), issued.find(0));
		// The stored token keeps the "=" that follows S in the descriptor.
		assertEquals("=" + issued.group(1), BaseCommInterface.getSessionToken("UB"));
		assertEquals(issued.group(2), MClientUtils.getDataFromRMS("ai"));
	}
}
