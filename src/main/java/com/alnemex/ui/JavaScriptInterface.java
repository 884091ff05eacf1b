package com.alnemex.ui;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * Bridge "Android" for the bundled pages. direction.html reads the route ends of a MapComponent and
 * hands back the route points, the distance text and the route notes, then the result;
 * streetview.html reads the two coordinate halves of a WebBrowserView. Page calls arrive off the UI
 * thread, so view work is posted to it.
 */
class JavaScriptInterface {

	/**
	 * Exactly one of map and browser is set. Each page must call only its own methods, or it
	 * dereferences null.
	 */
	final MapComponent map;
	final WebBrowserView browser;

	JavaScriptInterface(MapComponent map) {
		this.map = map;
		this.browser = null;
	}

	JavaScriptInterface(WebBrowserView browser) {
		this.map = null;
		this.browser = browser;
	}

	@JavascriptInterface
	public String getOriginCoords() {
		// The getters run on the bridge thread and read the fields directly, without posting.
		return map.originCoords;
	}

	@JavascriptInterface
	public String getDestCoords() {
		return map.destCoords;
	}

	/**
	 * Space-separated "lat,lng" tokens; the first token is not a point.
	 */
	@JavascriptInterface
	public void setRouteCoords(String coords) {
		map.routeCoords = coords;
	}

	/**
	 * HTML route notes, shown by the map's info panel.
	 */
	@JavascriptInterface
	public void setRouteData(String notes) {
		map.routeData = notes;
	}

	@JavascriptInterface
	public void setDistance(final String distance) {
		((Activity) map.context).runOnUiThread(new Runnable() {
			public void run() {
				if (map.distanceText != null) {
					map.distanceText.setText(distance);
				}
			}
		});
	}

	/**
	 * "error" when no route was found.
	 */
	@JavascriptInterface
	public void onRouteResult(final String result) {
		((Activity) map.context).runOnUiThread(new Runnable() {
			public void run() {
				map.onRouteResult(result);
			}
		});
	}

	@JavascriptInterface
	public String getLatitude() {
		return browser.leftValue;
	}

	@JavascriptInterface
	public String getLongitude() {
		return browser.rightValue;
	}
}
