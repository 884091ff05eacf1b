package com.alnemex.layout;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.alnemex.ui.CustomUI;
import com.alnemex.ui.ScreenManager;
import com.alnemex.ui.Styles;

import java.util.ArrayList;

/**
 * Augmented-reality screen component (type 28): the camera preview with a MapOverlayView on top.
 * The orientation sensors give the heading; each landmark's distance and bearing from
 * ScreenManager.currLat/currLong turn into a balloon when it lies within the camera's field of
 * view, and into a radar point on the compass in any case. The statics below are the shared state
 * that MapOverlayView reads while drawing.
 */
public class ARLayout extends FrameLayout implements CustomUI, SensorEventListener {

	/** Horizontal view angle of the camera preview, in degrees. */
	static final float FIELD_OF_VIEW = 60f;

	/**
	 * These statics are shared by every ARLayout and reset by initLayout, so the layout
	 * initialised last owns them.
	 */
	public static boolean birdViewMode = false;
	public static boolean locked = false;
	public static boolean labelShown = false;
	public static int titleTextSize = 0;
	public static int descriptionTextSize = 0;
	public static int titleColor = Styles.COLOR_BLACK;
	public static int descriptionColor = Styles.COLOR_BLACK;
	public static String labelBackground = null;
	public static int selectedPointIndex = 0;
	public static Balloon selectedBalloon = null;
	static boolean actionParameter = false;

	CameraPreview cameraPreview;
	MapOverlayView overlay;
	private SensorManager sensorManager;
	private float[] gravity = null;
	private float[] geomagnetic = null;

	private Landmark[] landmarks = new Landmark[0];
	Balloon[] allBalloons = new Balloon[0];
	private String name;

	public ARLayout(Context context) {
		super(context);
		cameraPreview = new CameraPreview(context);
		overlay = new MapOverlayView(context);
		addView(cameraPreview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	public static void setActionParameter(boolean actionParameter) {
		ARLayout.actionParameter = actionParameter;
	}

	/**
	 * The arrays carry the same attribute keys as the map component: coordinates ("lat:lng", or
	 * "lat`lng") from ll, descriptions from ad, titles from ttl, actions from act, values from ke,
	 * action validation flags from cl. Icons are per group as on the map: group sizes from imp
	 * split the landmarks into runs, run j uses icon im[j] and selected icon fim[j]; without group
	 * sizes every landmark uses the first icon. Styles come from (formID, childStyleId), as for the
	 * map.
	 */
	public void initLayout(Context context, String[] coordinates, String[] descriptions, String[] iconNames,
			String[] selectedIconNames, int[] groupSizes, String[] actions, String[] values,
			String[] titles, boolean[] flags, int formID, String sourceName, int tabIndex, int childStyleId) {
		this.name = sourceName;
		String styleKey = formID + "";
		String styleSub = childStyleId + "";
		float density = context.getResources().getDisplayMetrics().scaledDensity;
		titleTextSize = (int) (Styles.getLabelTextSize(styleKey, styleSub) * density);
		descriptionTextSize = (int) (Styles.getTextSize(styleKey, styleSub) * density);
		titleColor = Styles.getLabelTextColor(styleKey, styleSub);
		descriptionColor = Styles.getTextColor(styleKey, styleSub);
		labelBackground = Styles.getLabelBackgroundColor(styleKey, styleSub);
		birdViewMode = false;
		locked = false;
		labelShown = false;
		selectedPointIndex = 0;
		selectedBalloon = null;

		int count = coordinates == null ? 0 : coordinates.length;
		landmarks = new Landmark[count];
		allBalloons = new Balloon[count];
		int group = 0;
		// Without group sizes the first run covers every landmark, so all of them use icon index
		// 0.
		int groupEnd = (groupSizes != null && groupSizes.length > 0) ? groupSizes[0] : count;
		for (int i = 0; i < count; i++) {
			// This advances to the next run once i reaches the running end, and the while skips
			// runs of size 0. With sizes {2, 3}, landmarks 0-1 are group 0 and 2-4 are group 1;
			// any past the last run stay in the last group.
			while (groupSizes != null && i >= groupEnd && group + 1 < groupSizes.length) {
				group++;
				groupEnd += groupSizes[group];
			}
			Landmark landmark = new Landmark();
			landmark.id = Integer.toString(i);
			// A colon is looked for first, then a backquote. With neither, sep is -1, substring
			// throws, and the exception leaves initLayout.
			int sep = coordinates[i].indexOf(':');
			if (sep == -1) {
				sep = coordinates[i].indexOf('`');
			}
			landmark.latitude = Double.parseDouble(coordinates[i].substring(0, sep).trim());
			landmark.longitude = Double.parseDouble(coordinates[i].substring(sep + 1).trim());
			// Arrays shorter than coordinates give later landmarks an empty title and null (or
			// false) for the other fields.
			landmark.title = (titles != null && i < titles.length) ? titles[i] : "";
			landmark.description = (descriptions != null && i < descriptions.length) ? descriptions[i] : null;
			landmark.action = (actions != null && i < actions.length) ? actions[i] : null;
			landmark.actionParameter = flags != null && i < flags.length && flags[i];
			landmark.value = (values != null && i < values.length) ? values[i] : null;
			landmark.iconName = (iconNames != null && group < iconNames.length) ? iconNames[group] : null;
			// A group with no selected icon shows its normal icon when selected.
			String selectedIcon = (selectedIconNames != null && group < selectedIconNames.length) ? selectedIconNames[group] : landmark.iconName;
			landmarks[i] = landmark;

			Balloon balloon = new Balloon();
			balloon.landmark = landmark;
			balloon.setLabel(landmark.title);
			balloon.setNormalBitmap(BitmapLoader.loadBitmapByName(context, landmark.iconName));
			balloon.setSelectedBitmap(BitmapLoader.loadBitmapByName(context, selectedIcon));
			allBalloons[i] = balloon;
		}

		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// Both sensors are needed: onSensorChanged does nothing until each has reported at least
		// once. The listeners stay registered until release.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
	}

	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// The values are copied because the framework may reuse the event's array for later
			// readings.
			gravity = event.values.clone();
		} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			geomagnetic = event.values.clone();
		}
		if (gravity == null || geomagnetic == null) {
			return;
		}
		float[] rotation = new float[9];
		float[] remapped = new float[9];
		float[] orientation = new float[3];
		// getRotationMatrix returns false when the readings give no usable matrix, and that
		// reading is then skipped.
		if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
			// The phone is held upright with the camera facing forward, so the heading is the
			// direction of the device's -Z axis.
			SensorManager.remapCoordinateSystem(rotation, SensorManager.AXIS_X, SensorManager.AXIS_Z, remapped);
			SensorManager.getOrientation(remapped, orientation);
			// The azimuth comes in -180..180 and is mapped to 0..360, so -90 becomes 270.
			updateView((float) ((Math.toDegrees(orientation[0]) + 360) % 360),
					(float) Math.toDegrees(orientation[1]), (float) Math.toDegrees(orientation[2]));
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Places every landmark for the heading (degrees from north). A landmark whose bearing lies
	 * within half the field of view of the heading gets a balloon: x is the view's middle shifted
	 * by the bearing difference at width / FIELD_OF_VIEW pixels a degree; in eye view y is a third
	 * of the height, moved down by the pitch (positive when the camera looks up) at the same
	 * scale; in bird view y goes up the screen with the distance. Every landmark gets
	 * a radar point around the compass centre, the facing direction up, at a radius proportional to
	 * its distance over the farthest landmark's.
	 */
	void updateView(float heading, float pitch, float roll) {
		int width = getWidth();
		int height = getHeight();
		float[] result = new float[2];
		double[] distances = new double[landmarks.length];
		double[] relative = new double[landmarks.length];
		double maxDistance = 0;
		for (int i = 0; i < landmarks.length; i++) {
			Location.distanceBetween(ScreenManager.currLat, ScreenManager.currLong,
					landmarks[i].latitude, landmarks[i].longitude, result);
			distances[i] = result[0];
			// The relative bearing is kept in [-180, 180). For bearing 10 and heading 350, (10 -
			// 350) % 360 = -340, then +540 = 200, % 360 = 200, -180 = 20. The +540 offsets Java's
			// signed remainder.
			relative[i] = ((result[1] - heading) % 360 + 540) % 360 - 180;
			if (distances[i] > maxDistance) {
				maxDistance = distances[i];
			}
		}

		ArrayList balloons = new ArrayList();
		ArrayList points = new ArrayList();
		float radius = overlay.compassSize;
		for (int i = 0; i < landmarks.length; i++) {
			Balloon balloon = allBalloons[i];
			// When every landmark is at the user's position, maxDistance stays 0 and all radar
			// points sit at the compass centre.
			double share = maxDistance > 0 ? distances[i] / maxDistance : 0;
			double angle = Math.toRadians(relative[i]);
			// The compass is 2 * radius across, with the facing direction up. With radius 50,
			// share 1 and relative 90, the point is (100, 50), at the right edge.
			Point point = new Point((int) Math.round(radius + radius * share * Math.sin(angle)),
					(int) Math.round(radius - radius * share * Math.cos(angle)));
			points.add(point);
			balloon.setDistance(distances[i]);
			balloon.setBearing(relative[i]);
			balloon.setMapX(point.x);
			balloon.setMapY(point.y);
			// Only landmarks within ±30 degrees of the heading get a balloon on screen; the rest
			// appear on the radar only.
			if (Math.abs(relative[i]) <= FIELD_OF_VIEW / 2) {
				// With width 600 and relative 15, x = 300 + 15 / 60 * 600 = 450. width / 2 is
				// integer division.
				balloon.setScreenX(width / 2 + relative[i] / FIELD_OF_VIEW * width);
				if (birdViewMode) {
					// height * 6 / 10 is integer arithmetic. With height 1000 the nearest landmark
					// (share 0) sits at y 600, one at share 0.5 at 300, and the farthest at 0.
					balloon.setScreenY(height * 6 / 10 * (1 - share));
				} else {
					// The pitch is scaled by width, like x. With height 900, width 600 and pitch
					// 6: 300 + 6 / 60 * 600 = 360.
					balloon.setScreenY(height / 3 + pitch / FIELD_OF_VIEW * width);
				}
				balloons.add(balloon);
			}
		}
		overlay.setData(balloons, points, selectedBalloon == null ? null : selectedBalloon.landmark,
				heading, pitch, roll, true);
		overlay.invalidate();
	}

	/**
	 * A tap on the lock icon freezes or frees the selected balloon, on the eye/bird icon switches
	 * the view mode, and on the action arrow runs the shown landmark's action.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the release acts, but returning true for every event is what keeps the following UP
		// events coming after a DOWN.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float x = event.getX();
			float y = event.getY();
			// Lock is checked before bird view and arrow, so a tap where these areas overlap
			// toggles the lock.
			if (hit(x, y, overlay.lockX, overlay.lockY, overlay.lockHeight)) {
				locked = !locked;
			} else if (hit(x, y, overlay.birdX, overlay.birdY, overlay.birdHeight)) {
				birdViewMode = !birdViewMode;
			} else if (hit(x, y, overlay.arrowX, overlay.arrowY, overlay.arrowHeight)) {
				overlay.triggerAction();
			}
			overlay.invalidate();
		}
		return true;
	}

	private static boolean hit(float x, float y, float left, float top, float size) {
		// An icon with size 0 can never be hit.
		return size > 0 && x >= left && x <= left + size && y >= top && y <= top + size;
	}

	/**
	 * Stops the sensors and the drawing and gives the camera back: removing the preview destroys
	 * its surface, which stops and releases the camera.
	 */
	public void release() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		// With the data cleared and the last flag false, the overlay has nothing left to draw.
		overlay.setData(null, null, null, 0, 0, 0, false);
		removeView(cameraPreview);
		// The camera is nulled after release so a second call does not release it again.
		if (cameraPreview.camera != null) {
			cameraPreview.camera.release();
			cameraPreview.camera = null;
		}
	}

	/**
	 * For the selected landmark: its position in the list, "lat:lng" and its value if it has one.
	 */
	public String[] getDataValue() {
		// Null when no balloon is selected.
		if (selectedBalloon == null) {
			return null;
		}
		Landmark landmark = selectedBalloon.landmark;
		// Built with Java's double formatting, e.g. "12.5:-3.25".
		String position = landmark.latitude + ":" + landmark.longitude;
		if (landmark.value != null) {
			return new String[] { landmark.id, position, landmark.value };
		}
		return new String[] { landmark.id, position };
	}

	public int getComponentType() {
		// Type 28, the AR component.
		return 28;
	}

	public String getNameValue() {
		return name;
	}

	public int getCompWidth() {
		return ScreenManager.screenWidth;
	}

	public String validateDataOnly() {
		return null;
	}

	public String getPCacheCursor() {
		return null;
	}

	public String getSendLength() {
		return null;
	}

	public int getCacheStatus() {
		return 0;
	}

	public void doEventAction(int eventClassIndex, byte[] imageData) {
	}

	public void doEventAction(int eventClassIndex, String[] data) {
	}

	public void fireEvent(int eventType) {
	}

	public int getAlignType() {
		return 0;
	}

	public void setEventRegistered() {
	}

	public String validateComponent() {
		return null;
	}
}
