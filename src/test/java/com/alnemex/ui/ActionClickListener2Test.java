package com.alnemex.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zalrebex.mobile.UIController;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Link button clicks. */
@RunWith(RobolectricTestRunner.class)
public class ActionClickListener2Test {

	@Test
	public void prefixedActionRunsItsIdOnEveryClick() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new UIController<Activity>(activity, activity);
		final List<String> sent = new ArrayList<>();
		ScreenManagerAppInterface.vscreenPrimManager = new ScreenManager(activity, ScreenManager.cvscreenManagerAppInterface) {
			@Override
			public void handleUIEventNoValidation(String actionId, boolean progress) {
				sent.add(actionId);
			}
		};
		LinkButtonUI link = new LinkButtonUI(activity, "More", null, false, false, 50, 0, 0, "bcrq_15", "v", false,
				false, false, "more", 0);
		link.performClick();
		link.performClick();
		assertEquals(List.of("15", "15"), sent);
	}
}
