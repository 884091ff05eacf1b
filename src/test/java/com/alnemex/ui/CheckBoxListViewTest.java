package com.alnemex.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zalrebex.mobile.UIController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckBoxListViewTest {

	@Test
	public void listWithSessionKeyAndNoValuesIsBuilt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ScreenManager.cvscreenManagerAppInterface = new UIController<Object>(activity, activity);
		ScreenManager.screenWidth = 480;
		ScreenManager.screenHeight = 800;
		CheckBoxListView list = new CheckBoxListView(activity, new String[] { "SMS", "Email" }, null, null, null, null, null, (byte) 0, 90, 0, null, null,
				new boolean[] { true, false }, null, null, null, null, false, false, 0, "notify", 1, "notify", false, false, 1, null);
		assertEquals("notify", list.getNameValue());
	}
}
