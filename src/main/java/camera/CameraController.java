package camera;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;

import java.io.IOException;
import java.util.List;

/**
 * The maker's camera device (android.hardware.Camera): opens a camera by id with the largest
 * preview size up to 1920 px on its long side, turned to the activity's display rotation, feeds
 * preview frames to a callback and a SurfaceTexture, and switches the torch.
 */
public class CameraController {
    private Camera camera;
    private Camera.PreviewCallback previewCallback;
    private final Point previewSize = new Point();
    /** Degrees the preview is turned for display (0, 90, 180 or 270). */
    public int displayOrientation;

    /** The id of the first camera facing that way, or 0 when there is none. */
    public static int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    public void openCamera(Activity activity, int id) {
        camera = Camera.open(id);
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        displayOrientation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(displayOrientation);
        Camera.Parameters params = camera.getParameters();
        Camera.Size best = null;
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                if (Math.max(s.width, s.height) <= 1920 && (best == null || s.width * s.height > best.width * best.height)) {
                    best = s;
                }
            }
        }
        if (best != null) {
            params.setPreviewSize(best.width, best.height);
            camera.setParameters(params);
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (displayOrientation % 180 == 0) {
            previewSize.set(size.width, size.height);
        } else {
            previewSize.set(size.height, size.width);
        }
        if (previewCallback != null) {
            camera.setPreviewCallback(previewCallback);
        }
    }

    public void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * The preview size as displayed, after the display turn (on a portrait phone the width is the
     * short side); the renderer sizes its filters and the recording from it.
     */
    public Point getPreviewSize() {
        return new Point(previewSize);
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        previewCallback = callback;
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    public void setPreviewTexture(SurfaceTexture texture) throws IOException {
        if (camera != null) {
            camera.setPreviewTexture(texture);
        }
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * Switches the torch on when it is off and off when it is on; answers whether it is on now
     * (false for a camera without a torch).
     *
     * @param mode 0, the torch (the only mode the maker uses)
     */
    public boolean toggleFlash(int mode) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters params = camera.getParameters();
        List<String> modes = params.getSupportedFlashModes();
        if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return false;
        }
        boolean on = !Camera.Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode());
        params.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(params);
        return on;
    }
}
