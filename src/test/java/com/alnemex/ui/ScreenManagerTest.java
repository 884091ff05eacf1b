/*
 * Builds a ScreenManagerAppInterface on a plain activity before each case, then tests the
 * ScreenManager it leaves in the static vscreenPrimManager. The cases cover the values sent with a
 * screen, a merged floating row, adding a top grid twice after clearScreen, and removing a frame
 * over an empty top.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.alnemex.util.MClientUtils;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screen manager of the app layer, built on a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class ScreenManagerTest {
	Activity activity;
	ScreenManager sm;

	@Before
	public void build() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The constructor is called only to set vscreenPrimManager; the instance itself is
		// discarded.
		new ScreenManagerAppInterface(activity);
		sm = ScreenManagerAppInterface.vscreenPrimManager;
	}

	TableGridLayout grid() {
		return new TableGridLayout(activity, 1, 1, 1, false, "g", "0", 0, null);
	}

	@Test
	public void registeredKeysAreSentWithTheScreenValues() throws Exception {
		MClientUtils.setSessionData("53-acct", "12345");
		sm.addDataKeys("53-acct");
		// The registered key 53-acct is expected to be sent as acct, without its 53- prefix,
		// followed by its session value.
		assertEquals(Arrays.asList("acct", "12345"), Arrays.asList(sm.getScreenElementValues(false)));
	}

	@Test
	public void lastMergedRowWithNoGroupOpenIsShown() {
		ScreenManagerAppInterface.mergeValue = 1;
		ScreenManagerAppInterface.repeatValue = 1;
		sm.addFloatingGridView(new LinearLayout(activity), true, false, false, 0, 0);
		assertEquals(1, sm.FLOATING_GRID.getChildCount());
	}

	@Test
	public void topGridGoesTwiceOnAnEmptyTop() {
		sm.clearScreen();
		sm.addFixedTopGrid(grid());
		TableGridLayout second = grid();
		sm.addFixedTopGrid(second);
		// The grid added last is expected at index 0 of the top layout.
		assertEquals(second, sm.topGridLayout.getChildAt(0));
	}

	@Test
	public void closingAFrameOverAnEmptyTopBringsBackTheBottomGrid() {
		sm.clearScreen();
		sm.addFixedTopGrid(grid());
		View frame = new LinearLayout(activity);
		sm.addFrameLayout(frame);
		sm.removeFrameLayout(frame);
		// Once the frame is removed, the bottom grid is expected back as a direct child of the
		// screen.
		assertEquals(sm.getScreen(), sm.bottomGridLayout.getParent());
	}
}
