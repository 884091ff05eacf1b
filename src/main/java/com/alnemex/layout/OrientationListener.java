/*
 * Tracks device rotation and keeps the camera preview's display orientation in step with it. Each
 * reading is rounded to a right angle, shifted by 90 degrees, and stored in the preview's
 * displayOrientation. When the value differs from the last one applied, the preview is stopped,
 * reoriented and restarted. Any failure releases the camera and clears the preview's reference to
 * it.
 */
package com.alnemex.layout;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationListener extends OrientationEventListener
{
    final CameraPreview cameraPreview;

    public OrientationListener(CameraPreview cameraPreview, Context context)
    {
        super(context);
        this.cameraPreview = cameraPreview;
    }

    @Override
    public void onOrientationChanged(int orientation)
    {
        if (orientation == ORIENTATION_UNKNOWN)
            return;

        try {
            // For example, 80 degrees rounds to 90 and becomes 180, and 350 rounds to 0 and
            // becomes 90.
            cameraPreview.displayOrientation = CameraPreview.roundToRightAngle(orientation);
            cameraPreview.displayOrientation = (cameraPreview.displayOrientation + 90) % 360;

            if (cameraPreview.lastOrientation != cameraPreview.displayOrientation || cameraPreview.displayOrientation == -1) {
                if (cameraPreview.camera != null) {
                    cameraPreview.camera.stopPreview();
                    cameraPreview.applyOrientation();
                    cameraPreview.camera.setPreviewDisplay(cameraPreview.holder);
                    cameraPreview.camera.startPreview();
            		// lastOrientation advances only while a camera exists, so the change is
            		// applied once a camera is open.
            		cameraPreview.lastOrientation = cameraPreview.displayOrientation;
                }
        	}
                        
        } catch (Exception e) {
            if (cameraPreview.camera != null) {
                cameraPreview.camera.release();
                // Nulling the reference means surfaceDestroyed will not release the camera a
                // second time.
                cameraPreview.camera = null;
            }
        }
    }
}
