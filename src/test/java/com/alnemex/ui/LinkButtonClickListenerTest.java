/*
 * Checks that a LinkButtonUI with the bcrq_15 action sends 15 on both of two clicks, as collected
 * by Widgets.sentActions, so the action is not used up by the first click.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;


import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Link button clicks. */
@RunWith(RobolectricTestRunner.class)
public class LinkButtonClickListenerTest {

	@Test
	public void prefixedActionRunsItsIdOnEveryClick() {
		Activity activity = Widgets.activity();
		List<String> sent = Widgets.sentActions(activity);
		LinkButtonUI link = new LinkButtonUI(activity, "More", null, false, false, 50, 0, 0, "bcrq_15", "v", false,
				false, false, "more", 0);
		link.performClick();
		link.performClick();
		assertEquals(List.of("15", "15"), sent);
	}
}
