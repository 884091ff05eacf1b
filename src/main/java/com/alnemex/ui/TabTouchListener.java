package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

import com.alnemex.util.ClientHelper;
import com.alnemex.util.MClientUtils;

/**
 * Touch handling of the tab bar: every touch restarts the inactivity timer; on release the tab
 * under the finger is selected and its action (TabBarView.tabLabels) is run. A "usrap*cord_X_Y"
 * action sends the location and goes to X, or to Y when the location has not changed; any other
 * action is a screen event.
 */
class TabTouchListener implements View.OnTouchListener {
	final TabBarView tabBar;

	TabTouchListener(TabBarView tabBar) {
		this.tabBar = tabBar;
	}

	public boolean onTouch(View v, MotionEvent event) {
		// The tab bar sees every action first; returning false lets the event continue.
		tabBar.onTouch(v, event);
		if (event.getAction() != MotionEvent.ACTION_UP)
			return false;
		for (int i = 0; i < tabBar.tabRects.length; i++) {
			// The first tab whose rect holds the point wins; a release outside every tab does
			// nothing.
			if (tabBar.tabRects[i].contains(event.getX(), event.getY())) {
				tabBar.tabIndex = i;
				ScreenManagerAppInterface.tabberIndex = i;
				tabBar.invalidate();
				runAction(TabBarView.tabLabels[i]);
				break;
			}
		}
		return false;
	}

	private void runAction(String action) {
		if (action.startsWith("usrap*cord_")) {
			ScreenManager.cvscreenManagerAppInterface.initializeMap();
			if (tabBar.isLocationOff() && ScreenManagerAppInterface.checkForGPSSettings) {
				ClientHelper.showGpsDialog(tabBar.context);
				// The GPS dialog is shown once. After that the action proceeds even with location
				// off, until checkForGPSSettings is set again.
				ScreenManagerAppInterface.checkForGPSSettings = false;
			} else {
				ScreenManager.tabberSendLocation = true;
				// For example, "usrap*cord_12_34" splits into "usrap*cord", "12" and "34". Without
				// a third field, an unchanged location goes nowhere.
				String[] fields = action.split("_");
				String latlong = (String) MClientUtils.getSessionData("MXCurrentLatLong");
				String[] values = (latlong != null) ? latlong.split(":") : null;
				try {
					// The stored "lat:long" string is compared with currLat and currLong in their
					// string form.
					if (values != null && values[0].equals("" + ScreenManager.currLat)
							&& values[1].equals("" + ScreenManager.currLong)) {
						if (fields.length > 2)
							ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(fields[2], false);
					} else {
						ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(fields[1], tabBar.updateFlags[tabBar.tabIndex]);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(action, tabBar.updateFlags[tabBar.tabIndex]);
		}
	}
}
