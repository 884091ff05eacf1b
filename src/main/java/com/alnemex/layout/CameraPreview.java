package com.alnemex.layout;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.reflect.Method;

/**
 * Camera preview surface that opens the camera when its surface is created and releases it when
 * the surface is destroyed. It owns an orientation listener that restarts the preview when the
 * device turns.
 */
class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    SurfaceHolder holder;
    Camera camera = null;
    Context context;
    Camera.Parameters parameters;
    /**
     * Stays -1 until the orientation listener reports its first known reading; until then
     * surfaceCreated skips applyOrientation.
     */
    int displayOrientation = -1;
    /**
     * Orientation last applied to a running preview, so that a repeated reading does not restart
     * the preview.
     */
    int lastOrientation = -1;

    CameraPreview(Context context) {
        super(context);
        this.context = context;

        holder = getHolder();
        holder.addCallback(this);
        // Push-buffer surfaces are the type the camera preview is drawn into on older API levels.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // The listener starts right away, so it can fire before the camera is open; it checks for
        // a null camera before touching it.
        orientationListener = new OrientationListener(this,
                this.context);
        orientationListener.enable();
    }

    /**
     * Rounds an orientation in degrees to the nearest multiple of 90.
     * For example, 20 and 40 to 0, 50 and 100 to 90
     * @param orientation orientation in degrees
     * @return the rounded orientation
     */
    public static int roundToRightAngle(int orientation) {
        // Adding 45 before the integer division rounds to the nearest multiple instead of
        // truncating. The final % 360 folds 315..359 to 0, so 350 gives (395/90)*90 = 360, then 0.
        return (orientation + 45) /90 * 90 % 360;
    }


    private final OrientationListener orientationListener;

    /**
     * The display is always rotated by a fixed 90 degrees, whatever the current displayOrientation
     * is.
     */
    public void applyOrientation() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
            setCameraDisplayOrientation(camera, 90);
        } else {
            parameters = camera.getParameters();
            camera.setParameters(parameters);
        }

    }

    /**
     * If the method cannot be found or invoked, the exception is swallowed and the preview stays
     * unrotated.
     */
    protected void setCameraDisplayOrientation(Camera camera, int angle) {

        // looked up by reflection because the method is missing on old API levels
        try {
            Method setDisplayOrientation = camera.getClass().getMethod(
                    "setDisplayOrientation", new Class[] { int.class });
            if (setDisplayOrientation != null)
                setDisplayOrientation.invoke(camera, new Object[] { angle });
        } catch (Exception e) {
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        // get camera parameters; there is no camera if the open in surfaceCreated failed
        if (camera == null)
            return;

        Camera.Parameters parameters = camera.getParameters();

        // set picture format and orientation
        parameters.setPictureFormat(ImageFormat.JPEG);
        // A raw key/value camera parameter, set alongside the JPEG picture format.
        parameters.set("orientation", "portrait");

        camera.setParameters(parameters);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // started again after surfaceDestroyed stopped it
        orientationListener.enable();
        try {
            // The camera is opened only once and is reused if the surface is created again before
            // a release.
            if (camera == null)
                camera = Camera.open();

            if (displayOrientation != -1) {
                applyOrientation();
            }

            camera.setPreviewDisplay(holder);
            // On any failure the camera is released and set to null, so the next surfaceCreated
            // opens it again.
            camera.startPreview();
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        orientationListener.disable();
        // After a failed open in surfaceCreated, camera is null here.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
