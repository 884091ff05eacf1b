/*
 * Builds NavigationBar instances through a helper that uses style id 7 and an optional title. One
 * case gives that style a background image name that matches no image, and expects the bar to have
 * one child whose content layout holds more than one view. The other runs a location action with
 * no follow-up and no stored location, and it passes if nothing is thrown.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alnemex.parser.Property;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationBarTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Widgets.activity();
	}

	private NavigationBar bar(String title) {
		return new NavigationBar(activity, null, null, false, false, null, null, false, false, 10, 7, title, false, 7, 0, 0, 0);
	}

	@Test
	public void barShowsTitleWhenBackgroundImageIsMissing() {
		Property style = new Property(activity);
		style.setValue(Styles.elements[1], "imgnosuchbar");
		Styles.styleHash.put("7", style);
		NavigationBar bar = bar("Accounts");
		assertEquals(1, bar.getChildCount());
		assertTrue(bar.contentLayout.getChildCount() > 1);
	}

	@Test
	public void locationActionWithoutFollowUpAndNoStoredLocation() {
		// runs its one action, 55, with no exception
		bar(null).performAction("usrap*cord_55", false, false);
	}
}
