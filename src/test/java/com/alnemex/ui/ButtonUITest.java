/*
 * Checks that a ButtonUI whose action has the bcrq_ prefix sends the id after the prefix, 15, on
 * each of two doAction calls, as collected by Widgets.sentActions.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;


import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Button actions. */
@RunWith(RobolectricTestRunner.class)
public class ButtonUITest {

	@Test
	public void prefixedActionRunsItsIdOnEveryClick() {
		Activity activity = Widgets.activity();
		List<String> sent = Widgets.sentActions(activity);
		ButtonUI button = new ButtonUI(activity, "OK", "v", "bcrq_15", false, null, false, false, false, false, 50, 0,
				false, 0, "ok", 0);
		button.doAction();
		button.doAction();
		assertEquals(List.of("15", "15"), sent);
	}
}
