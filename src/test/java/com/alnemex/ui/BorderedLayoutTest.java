/*
 * Checks that a BorderedLayout, with ScreenManagerAppInterface.mergeValue set to 1, places both
 * added items in its first child group, so the second item of the last group is not dropped.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BorderedLayoutTest {

	@Test
	public void secondItemOfTheLastGroupIsAdded() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ScreenManagerAppInterface.mergeValue = 1;
		BorderedLayout group = new BorderedLayout(activity, false, false);
		group.addItem(new LinearLayout(activity));
		group.addItem(new LinearLayout(activity));
		// Both items sit under child 0, so the count is 2 rather than 1.
		assertEquals(2, ((ViewGroup) group.getChildAt(0)).getChildCount());
	}
}
