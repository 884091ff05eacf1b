package com.zalrebex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.alnemex.ui.LoadingScreenUI;
import com.alnemex.ui.ScreenManagerAppInterface;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The form screens after log-in, driven as a user would (English). */
@RunWith(RobolectricTestRunner.class)
public class FormScreensTest {
	AppDriver app = new AppDriver();

	@Before
	public void start() throws Exception {
		app.startServer();
		// Written before launch so the language is in place when the first screen is built.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("LANG", "2").commit();
		app.launch();
		app.login("alice", "alice123");
		// Every test starts on screen 52, the screen the log-in reply leads to.
		app.waitForScreen(52);
	}

	@After
	public void stopServer() {
		app.stop();
	}

	@Test
	public void transferFormIsSentAndShownBack() {
		AppDriver.tap("btnTransfer");
		app.waitForScreen(53);
		assertTrue(AppDriver.view("gap").isShown());
		// combo box: its entry opens the static list screen 891
		AppDriver.touch((View) AppDriver.withText(AppDriver.view("acct"), "Current account").getParent());
		AppDriver.pick("lt", "Savings account");
		// spinner: the right arrow steps to the next entry
		ViewGroup spinner = (ViewGroup) ((ViewGroup) AppDriver.view("ccy")).getChildAt(0);
		// One step from the starting entry lands on USD, which screen 54 shows back.
		AppDriver.touch(spinner.getChildAt(spinner.getChildCount() - 1));
		AppDriver.type("amt", "125");
		// calendar: the field opens the month, a day closes it
		AppDriver.withText(AppDriver.view("date"), "01/01/2020").performClick();
		AppDriver.withText(AppDriver.view("date"), "15").performClick();
		AppDriver.pick("speed", "Express");
		((SeekBar) seekBar(AppDriver.view("fee"))).setProgress(5);
		AppDriver.pick("notify", "Email");
		AppDriver.view("btnSubmit").performClick();
		// the progress popup stands while the request is under way
		assertEquals(Arrays.asList("Sending your transfer..."), AppDriver.popupTexts());
		app.waitForScreen(54);
		// serverLog is the failure message. The list holds every text of screen 54 in order, and
		// the express note appears because Express was picked.
		assertEquals(app.serverLog(), Arrays.asList("Transfer received", "Savings account", "USD", "125", "15/01/2020", "Express", "5", "Email", "Express transfers arrive the same day.", "Home"), app.texts());
		// Each character of the typed 125 travels as U plus four hex digits.
		assertTrue(app.serverLog(), app.serverLog().contains("&amt=U0031U0032U0035&"));
	}

	@Test
	public void linkButtonOpensTheFormAndTheBottomBarGoesBack() {
		AppDriver.tap("btnTransfer");
		app.waitForScreen(53);
		// Back is looked up by its text across the whole window rather than by an id.
		AppDriver.withText(app.controller.get().getWindow().getDecorView(), "Back").performClick();
		app.waitForScreen(52);
		assertEquals(52, ScreenManagerAppInterface.vscreenPrimManager.cvscreenId);
		// the log-in reply was cached (Y), so the display name comes back too
		assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Alice Example", "alice")));
	}

	@Test
	public void loadingScreenStandsWhileTheInboxLoads() {
		AppDriver.view("btnInbox").performClick();
		// the tasks queued by the tap put the loading screen in place; the inbox reply comes after them
		View decor = app.controller.get().getWindow().getDecorView();
		// Runs at most 20 queued main-looper tasks, one at a time, and stops once a
		// LoadingScreenUI is in the tree, so the checks below see it before the inbox reply
		// replaces it.
		for (int i = 0; i < 20 && AppDriver.find(decor, LoadingScreenUI.class) == null; i++)
			shadowOf(Looper.getMainLooper()).runOneTask();
		// Screen 55 is current while the loading view stands; 700 follows once the reply arrives.
		assertEquals(55, ScreenManagerAppInterface.vscreenPrimManager.cvscreenId);
		assertTrue(AppDriver.find(decor, LoadingScreenUI.class) != null);
		app.waitForScreen(700);
		assertEquals(700, ScreenManagerAppInterface.vscreenPrimManager.cvscreenId);
		assertTrue(app.serverLog(), app.serverLog().contains("mxsi=UNFIMMN&"));
	}

	@Test
	public void amountTakesDigitsOnlyAndNormalSpeedHasNoExpressNote() {
		AppDriver.tap("btnTransfer");
		app.waitForScreen(53);
		// Keys go in one at a time so the field's filter sees each one: the letter is dropped and
		// 12 is left.
		AppDriver.typeKeys("amt", "1a2");
		assertEquals("12", AppDriver.edit(AppDriver.view("amt")).getText().toString());
		AppDriver.tap("btnSubmit");
		app.waitForScreen(54);
		// Fields left untouched go out with their starting values, joined by ~.
		assertTrue(app.serverLog(), app.serverLog().contains("~12~01/01/2020~Normal~2~-~N~"));
		assertFalse(app.texts().toString(), app.texts().contains("Express transfers arrive the same day."));
	}

	/** Builds a screen of the given grids as the app builds one that the server sent. */
	void showScreen(String grids) {
		// Both values are set before the event, so handleUIEvent(4300) builds the screen from this
		// XML. The grids are wrapped in scr and gds, with an empty evs.
		ScreenManagerAppInterface.parseXML.DynamicScreenID = "4300";
		ScreenManagerAppInterface.parseXML.DynamicScreenVal = "<scr si='4300'><gds>" + grids + "</gds><evs/></scr>";
		alnemex.uiController.handleUIEvent(4300);
		app.waitForScreen(4300);
	}

	/**
	 * A grid with a single component whose text is Hello. Finding Hello on screen shows that the
	 * build got past the grids placed before it.
	 */
	static final String HELLO = "<gd gi='3' sv='1' sh='1'><com ty='tb' ci='lbl' hp='0' vp='0' tx='Hello'/></gd>";

	/**
	 * One grid holding a component of type bb with one item. Its label is label and its action is
	 * action; callers pass a popup grid id or a screen action.
	 */
	static String bar(String label, String action) {
		return "<gd gi='1' sti='1' gt='2' sv='1' sh='1' gcw='100'><com ty='bb' ci='bar' sti='3' psi='3' hp='0' vp='0' w='100' n='1' lst='"
				+ label + "' lsa='" + action + "'/></gd>";
	}

	@Test
	public void barOnTopPassesOverAnUntypedComponentOfATopGrid() {
		// The setting is on only while the screen is built and is switched off again straight
		// after.
		alnemex.uiController.displayBottomBarOnTop(true);
		// The first grid's only component has no ty attribute.
		showScreen("<gd gi='1' gt='2' sv='1' sh='1'><com ci='x' hp='0' vp='0'/></gd>" + HELLO);
		alnemex.uiController.displayBottomBarOnTop(false);
		assertTrue(app.texts().toString(), app.texts().contains("Hello"));
	}

	@Test
	public void barPopupGridWithAnUntypedFirstComponentGivesNoPrompt() {
		// The bar item's action pop1 names the om='1' grid, whose first component has no type.
		// Hello must still be shown.
		showScreen(bar("Menu", "pop1") + "<gd gi='pop1' om='1' sv='1' sh='1'><com ci='x' hp='0' vp='0'/></gd>" + HELLO);
		assertTrue(app.texts().toString(), app.texts().contains("Hello"));
	}

	@Test
	public void backOnALocationActionWithNoStoredLocationOpensItsScreen() {
		// The action ends in _53, and with no stored location the back key is expected to open
		// screen 53.
		showScreen(bar("Back", "usrap*cord_53"));
		alnemex.uiController.doActionOnBackKeyEvent();
		app.waitForScreen(53);
		assertEquals(53, ScreenManagerAppInterface.vscreenPrimManager.cvscreenId);
	}

	/**
	 * Depth-first: returns v itself if it is a SeekBar, else the first one found among its
	 * descendants, or null.
	 */
	static View seekBar(View v) {
		if (v instanceof SeekBar)
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View s = seekBar(((ViewGroup) v).getChildAt(i));
			if (s != null)
				return s;
		}
		return null;
	}
}
