package com.alnemex.ui;

import android.app.Activity;

import com.zalrebex.mobile.UIController;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Test helper: an activity with the app's controller on a 480x800 screen, as the widgets find them at run time. */
class Widgets {

	static Activity activity() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The controller is built only for its side effects. The instance is not kept.
		new UIController<Activity>(activity, activity);
		// The static screen size that the widgets read.
		ScreenManager.screenWidth = 480;
		ScreenManager.screenHeight = 800;
		return activity;
	}

	/** Puts a screen manager in place that records the action ids it is asked to run, instead of running them. */
	static List<String> sentActions(Activity activity) {
		final List<String> sent = new ArrayList<>();
		// Replaces the static manager. Later code in the same JVM sees this one until something
		// sets another.
		ScreenManagerAppInterface.vscreenPrimManager = new ScreenManager(activity, ScreenManager.cvscreenManagerAppInterface) {
			@Override
			public void handleUIEventNoValidation(String actionId, boolean progress) {
				sent.add(actionId);
			}
		};
		return sent;
	}
}
