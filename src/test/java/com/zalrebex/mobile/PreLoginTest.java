/*
 * Exercises screen 51 before log-in under Robolectric. Each test starts the server, sets LANG to
 * 2, clears M51BCTK, launches the app and waits for 51. One test waits for the PBNFBG reply,
 * expects the inbox popup and closes it with Later. The other touches the first tab of the
 * TabBarView that tabBar finds, then expects a UTLSMNCH request and screen 300.
 */
package com.zalrebex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alnemex.ui.TabBarView;
import com.alnemex.util.MClientUtils;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screen 51 before log-in: the inbox popup and the tab bar (English). */
@RunWith(RobolectricTestRunner.class)
public class PreLoginTest {
	AppDriver app = new AppDriver();

	@Before
	public void start() throws Exception {
		app.startServer();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("LANG", "2").commit();
		// the session lives in statics that outlast a test; a fresh process has not shown the inbox yet
		MClientUtils.removeSessionData("M51BCTK");
		app.launch();
		app.waitForScreen(51);
	}

	@After
	public void stopServer() {
		app.stop();
	}

	@Test
	public void unreadMessageForEveryDeviceShowsTheInboxPopup() {
		assertTrue(app.serverLog(), app.waitForLog("mxsi=PBNFBG.*\\n  < 99999~"));
		assertEquals(Arrays.asList("Welcome", "Mobile banking is now available on this device.", "Open", "Later"), AppDriver.waitForPopup());
		AppDriver.tapInPopup("Later");
		assertTrue(AppDriver.popupTexts().isEmpty());
	}

	@Test
	public void tabBarAsksTheRatesService() {
		TabBarView tabs = tabBar(app.controller.get().getWindow().getDecorView());
		// a finger on the first tab (Rates)
		long t = SystemClock.uptimeMillis();
		// Down and up 50 ms apart at the same point, dispatched to the bar itself.
		tabs.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		tabs.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		// The tab labels are added to the failure message, so a miss shows what the bar held.
		assertTrue(Arrays.toString(TabBarView.tabLabels) + app.serverLog(), app.waitForLog("mxsi=UTLSMNCH&"));
		app.waitForScreen(300);
		assertEquals(300, com.alnemex.ui.ScreenManagerAppInterface.vscreenPrimManager.cvscreenId);
	}

	/**
	 * Depth-first search returning v itself or the first TabBarView below it, or null.
	 */
	static TabBarView tabBar(View v) {
		if (v instanceof TabBarView)
			return (TabBarView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TabBarView t = tabBar(((ViewGroup) v).getChildAt(i));
			if (t != null)
				return t;
		}
		return null;
	}
}
