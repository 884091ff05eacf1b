package com.zalrebex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.alnemex.ui.ScreenManager;
import com.alnemex.ui.ScreenManagerAppInterface;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log-in and log-out on the default pageflow, against the server stand-in (English). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	AppDriver app = new AppDriver();

	@Before
	public void start() throws Exception {
		app.startServer();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("LANG", "2").commit();
		app.launch();
	}

	@After
	public void stopServer() {
		app.stop();
	}

	@Test
	public void loginShowsTheUsersName() {
		app.login("alice", "alice123");
		app.waitForScreen(52);
		assertEquals(52, ScreenManagerAppInterface.vscreenPrimManager.cvscreenId);
		List<String> texts = app.texts();
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Alice Example", "alice")));
		// text inputs travel in the app's unicode form
		assertTrue(app.serverLog(), app.serverLog().contains("usr=U0061U006CU0069U0063U0065&pwd="));
	}

	@Test
	public void wrongPasswordShowsTheErrorText() {
		app.login("alice", "nope");
		// waitForLog matches a regex across the log: the PBLOGIN request line, then its reply
		// line, which starts with screen 51 and carries the error text.
		assertTrue(app.serverLog(), app.waitForLog("mxsi=PBLOGIN.*\\n  < 51~N~1~1\\*EInvalid"));
		app.waitForScreen(51);
		assertEquals(51, ScreenManagerAppInterface.vscreenPrimManager.cvscreenId);
		assertTrue(app.texts().toString(), app.texts().contains("Invalid user id or password"));
	}

	@Test
	public void emptyUserIsRefusedBeforeSending() {
		app.login("", "alice123");
		assertEquals(Arrays.asList("Please enter your user ID.", "OK"), AppDriver.popupTexts());
		// No PBLOGIN in the log shows the empty user id was stopped in the app.
		assertFalse(app.serverLog(), app.serverLog().contains("PBLOGIN"));
		AppDriver.tapInPopup("OK");
		assertTrue(AppDriver.popupTexts().isEmpty());
	}

	@Test
	public void replyNamingAnUnknownScreenFallsBackTo150() throws Exception {
		// Carol's record names screen 77, which the app cannot show, so it falls back to 150.
		app.addData("users.txt", "carol|carol123|Carol Example|77");
		app.login("carol", "carol123");
		app.waitForScreen(150);
		assertEquals(150, ScreenManagerAppInterface.vscreenPrimManager.cvscreenId);
		assertTrue(app.texts().toString(), app.texts().contains("EC01: Sorry, this screen cannot be shown."));
	}

	@Test
	public void logoutEndsTheSessionAndShows256() {
		// a refused first try leaves its validation message behind
		app.login("alice", "");
		// After the popup closes the user id stays filled, so only the password is typed for the
		// second try.
		AppDriver.tapInPopup("OK");
		AppDriver.type("pwd", "alice123");
		AppDriver.tap("btnLogin");
		app.waitForScreen(52);
		AppDriver.tap("btnLogout");
		app.waitForScreen(256);
		assertEquals(256, ScreenManagerAppInterface.vscreenPrimManager.cvscreenId);
		// The LOUT reply starts with 0 and names alice.
		assertTrue(app.serverLog(), app.waitForLog("mxsi=LOUT.*\\n  < 0~N~1~1\\*J~alice~"));
		AppDriver.tap("btnRelogin");
		app.waitForScreen(51);
		// The texts are exactly the log-in screen's own, so no message from the refused try
		// remains.
		assertEquals(Arrays.asList("Welcome to Mobile Banking", "User ID", "Password", "Log in"), app.texts());
	}

	@Test
	public void idleLoggedInSessionTimesOutTo256() throws Exception {
		app.login("alice", "alice123");
		app.waitForScreen(52);
		// left untouched for longer than the time limit, then the check that screen 52 scheduled runs
		ScreenManagerAppInterface.vscreenPrimManager.timeOutTimer = System.currentTimeMillis() - ScreenManager.timeLimit;
		// timeOutTask is private, so reflection fetches it, and run() is called on this thread
		// instead of waiting for the timer.
		Field task = ScreenManager.class.getDeclaredField("timeOutTask");
		task.setAccessible(true);
		((TimerTask) task.get(ScreenManagerAppInterface.vscreenPrimManager)).run();
		app.waitForScreen(256);
		assertEquals(256, ScreenManagerAppInterface.vscreenPrimManager.cvscreenId);
		assertTrue(app.texts().toString(), app.texts().contains("Log in again"));
	}
}
