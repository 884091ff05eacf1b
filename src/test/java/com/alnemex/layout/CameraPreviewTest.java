/*
 * Robolectric tests of CameraPreview's surface callbacks: on a fresh preview, surfaceChanged and
 * surfaceDestroyed leave camera null; with an accelerometer present, surfaceCreated opens the
 * camera and registers one sensor listener that surfaceDestroyed removes.
 */
package com.alnemex.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;

/** The preview's surface callbacks, with the camera open and after an open that failed. */
@RunWith(RobolectricTestRunner.class)
public class CameraPreviewTest {

	/**
	 * JUnit builds a new test instance per method, so each test gets its own activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void surfaceChangeAfterFailedOpenIsIgnored() {
		// A failed open in surfaceCreated leaves no camera.
		CameraPreview preview = new CameraPreview(activity);
		preview.surfaceChanged(preview.holder, PixelFormat.RGBA_8888, 480, 800);
		assertNull(preview.camera);
	}

	@Test
	public void surfaceDestroyedAfterFailedOpenIsIgnored() {
		CameraPreview preview = new CameraPreview(activity);
		preview.surfaceDestroyed(preview.holder);
		assertNull(preview.camera);
	}

	@Test
	public void orientationListenerStopsWithTheSurfaceAndStartsAgainWithIt() {
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// The shadow sensor manager needs an accelerometer added before the preview can register
		// its orientation listener on it.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		CameraPreview preview = new CameraPreview(activity);
		preview.surfaceCreated(preview.holder);
		assertNotNull(preview.camera);
		assertEquals(1, shadowOf(sensors).getListeners().size());

		preview.surfaceDestroyed(preview.holder);
		assertNull(preview.camera);
		assertEquals(0, shadowOf(sensors).getListeners().size());

		// Recreating the surface registers exactly one listener again, not a duplicate.
		preview.surfaceCreated(preview.holder);
		assertEquals(1, shadowOf(sensors).getListeners().size());
	}
}
