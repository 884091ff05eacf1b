/*
 * Checks that a CheckBoxListView with two labels, two check flags, a session key and no values
 * still builds, and that it reports notify as its name value.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckBoxListViewTest {

	@Test
	public void listWithSessionKeyAndNoValuesIsBuilt() {
		Activity activity = Widgets.activity();
		CheckBoxListView list = new CheckBoxListView(activity, new String[] { "SMS", "Email" }, null, null, null, null, null, (byte) 0, 90, 0, null, null,
				new boolean[] { true, false }, null, null, null, null, false, false, 0, "notify", 1, "notify", false, false, 1, null);
		assertEquals("notify", list.getNameValue());
	}
}
