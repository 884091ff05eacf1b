/*
 * Builds a MapComponent with one item at 1.3:103.8 through a helper in which only the item actions
 * and the popup button labels vary. One case expects the item action 77 to be sent even though the
 * flag arrays are null. The other expects the popup content layout to be attached to the map when
 * a button label is given with no target.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;


import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A map of one item: its popup panel and the action of the item. */
@RunWith(RobolectricTestRunner.class)
public class MapComponentTest {
	Activity activity;
	List<String> sent;

	@Before
	public void setUp() {
		activity = Widgets.activity();
		sent = Widgets.sentActions(activity);
	}

	MapComponent map(String[] actions, String[] buttonLabels) {
		return new MapComponent(activity, null, new String[] { "1.3:103.8" }, 15, 0, false, new String[] { "Open 9-5" },
				false, new String[] { "bubble" }, null, actions, null, new String[] { "Branch A" }, null, null, false, 0,
				"map", null, null, buttonLabels, null, null, null, 0);
	}

	@Test
	public void itemActionIsSentWithoutFlagArrays() {
		map(new String[] { "77" }, null).handleItemAction(0);
		assertEquals(List.of("77"), sent);
	}

	@Test
	public void popupWithButtonLabelButNoTargetIsShown() {
		MapComponent map = map(null, new String[] { "Call" });
		assertSame(map, map.contentLayout.getParent());
	}
}
