/*
 * Builds a WebBrowserView with five pushed history entries, taps its toolbar buttons with a full
 * touch sequence, and counts the back, forward and reload calls recorded by the Robolectric
 * WebView shadow. The last case removes every child, clears the background image and runs the
 * layout task again, then expects the toolbar as the second of two children.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web view's toolbar: one tap on a button moves, or reloads, once. */
@RunWith(RobolectricTestRunner.class)
public class BrowserToolbarTest {
	WebBrowserView browser;

	@Before
	public void setUp() {
		Activity activity = Widgets.activity();
		browser = new WebBrowserView(activity, 100, 0, "web", "http://127.0.0.1/", null);
		// Five entries give the view history to move through in both directions.
		for (int i = 1; i <= 5; i++)
			shadowOf(browser.webView).pushEntryToHistory("http://127.0.0.1/" + i);
	}

	/** A finger put down on the button, moved a little and lifted. */
	static void tap(View button) {
		// The two move events between down and up make one whole gesture, so a button that acted
		// on each event instead of once per tap would show more than one call.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP })
			button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	@Test
	public void backTapGoesBackOnce() {
		tap(browser.backButton);
		assertEquals(1, shadowOf(browser.webView).getGoBackInvocations());
	}

	@Test
	public void forwardTapGoesForwardOnce() {
		// Stepping back four entries leaves forward history for the tap to use.
		browser.webView.goBackOrForward(-4);
		tap(browser.forwardButton);
		assertEquals(1, shadowOf(browser.webView).getGoForwardInvocations());
	}

	@Test
	public void refreshTapReloadsOnce() {
		tap(browser.refreshButton);
		assertEquals(1, shadowOf(browser.webView).getReloadInvocations());
	}

	@Test
	public void toolbarIsBuiltWithoutBackgroundImage() {
		browser.removeAllViews();
		browser.backgroundImage = null;
		// The layout task runs directly on the test thread, so the children exist when the checks
		// below run.
		new BrowserLayoutTask(browser, new LinearLayout.LayoutParams(480, 0), "http://127.0.0.1/").run();
		assertEquals(2, browser.getChildCount());
		assertEquals(browser.toolbar, browser.getChildAt(1));
	}
}
