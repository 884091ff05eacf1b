/*
 * Checks that clicking the second row of a TableGridView language list, with no touch before the
 * click, sets ScreenManagerAppInterface.intSuffix to that row's suffix. The suffixes en and ch
 * line up with the labels English and Chinese, so row 1 gives ch.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentClickListenerTest {

	@Test
	public void languageListAppliesTheClickedLanguage() {
		Activity activity = Widgets.activity();
		ScreenManagerAppInterface.langSuffix = new String[] { "en", "ch" };
		ScreenManagerAppInterface.intSuffix = "en";
		TableGridView list = new TableGridView(activity, new String[] { "English", "Chinese" }, null, null, new String[] { "LANG" }, null, null, (byte) 6, 90, 0, null, null, null, false, false, 0, false, 1, 1, "lang", 1);
		// a click from the keys, with no touch before it
		list.itemRows[1].performClick();
		assertEquals("ch", ScreenManagerAppInterface.intSuffix);
	}
}
