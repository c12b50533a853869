/*
 * Hosts a camera preview inside a FrameLayout and passes every camera operation to a
 * CameraManager. ConfigurationProvider creates both the preview and the manager. The constructors
 * read XML attributes into the manager and into this view's measuring flags. As a
 * LifecycleObserver, ON_CREATE registers a preview-size listener and initializes the manager,
 * ON_START and ON_STOP open and close the camera, and ON_DESTROY releases both objects.
 * validateDisplayOrientation merges the display rotation with a sensor-derived rotation into
 * displayOrientation, which drives displayAspectRatio. onMeasure then uses displayAspectRatio to
 * size this view and the preview's view.
 */
package com.jd.aips.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.jd.aips.camera.config.ConfigurationProvider;
import com.jd.aips.camera.config.size.AspectRatio;
import com.jd.aips.camera.config.size.Size;
import com.jd.aips.camera.config.size.SizeMap;
import com.jd.aips.camera.listener.BaseCameraStateListener;
import com.jd.aips.camera.listener.CameraStateListener;
import com.jd.aips.camera.listener.PreviewCallback;
import com.jd.aips.camera.manager.CameraManager;
import com.jd.aips.camera.preview.CameraPreview;
import com.jd.aips.camera.util.CameraHelper;
import com.jd.aips.common.utils.MiscUtils;
import com.jd.jmworkstation.R;

/**
 * Usage:
 *
 * <pre><code>
 * &lt;com.jd.aips.camera.CameraView
 *     android:id="@+id/camera"
 *     android:layout_width="match_parent"
 *     android:layout_height="match_parent"
 *     /&gt;
 * </code></pre>
 */
public class CameraView extends FrameLayout implements CameraDelegate, LifecycleObserver {

    /**
     * Preview.
     */
    public CameraPreview cameraPreview;

    /**
     * Manager.
     */
    public CameraManager cameraManager;

    /**
     * Display rotation.
     */
    public volatile int displayRotation = Surface.ROTATION_0;

    /**
     * Created in initialize but only listening between onAttachedToWindow and
     * onDetachedFromWindow; it stays null in edit mode.
     */
    public OrientationEventListener orientationListener;
    // display rotation derived from the OrientationEventListener readings, -1 until known
    public volatile int orientationOverride = -1;

    public CameraView(@NonNull Context context) {
        // Delegates through the chain to the three-argument constructor, with null attrs and
        // defStyleAttr 0.
        this(context, null);
    }

    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the FrameLayout is built, so initialize can call isInEditMode and
        // obtainStyledAttributes on a live view.
        initialize(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Same setup as the three-argument form; defStyleRes is handed only to the superclass, and
        // initialize passes its own default style resource.
        initialize(context, attrs, defStyleAttr);
    }

    /**
     * Expected aspect ratio.
     */
    public AspectRatio expectedAspectRatio;

    /**
     * Display aspect ratio.
     */
    public AspectRatio displayAspectRatio;

    /**
     * Requires expectedAspectRatio to be non-null; initialize guarantees this before the first
     * call.
     */
    public final void updateDisplayAspectRatio() {
        // With displayOrientation 0 or 180 the inverse of the expected ratio is used, and with 90
        // or 270 the expected ratio is used as is. For example, orientation 0 selects
        // expectedAspectRatio.inverse(), while 90 keeps expectedAspectRatio.
        displayAspectRatio = (this.displayOrientation % 180 == 0) ? expectedAspectRatio.inverse() : expectedAspectRatio;
    }

    /**
     * Called from every constructor. The order of steps matters: the preview must exist before the
     * manager, displayOrientation must be set before updateDisplayAspectRatio, and
     * expectedAspectRatio must be filled before it is handed to the manager.
     */
    public final void initialize(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // In the layout editor no camera objects are built, so cameraPreview, cameraManager and
        // expectedAspectRatio stay null. onMeasure has its own edit-mode branch so it never reads
        // them.
        if (isInEditMode()) {
            if (cameraManager != null) {
                cameraManager.release();
                cameraManager = null;
            }
            if (orientationListener != null) {
                orientationListener.disable();
                orientationListener = null;
            }
            return;
        }
        ConfigurationProvider provider = ConfigurationProvider.getInstance();
        // The preview is given this view as its host, and the manager is built around that preview
        // on the next line.
        this.cameraPreview = provider.getCameraPreviewCreator().create(context, this);
        this.cameraManager = provider.getCameraManagerCreator().create(context, cameraPreview);

        // Attribute indices are fixed positions in R.styleable.CameraView: 0 clamp flag, 1 ratio
        // string, 2 auto focus, 3 aspect mode, 4 face, 5 ratio-measure flag, 6 flash, 8 zoom
        // string.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CameraView, defStyleAttr, 2131886888);

        this.clampToAspectRatio = a.getBoolean(0, false);
        this.aspectRatioMeasure = a.getBoolean(5, false);
        this.aspectMode = a.getInt(3, 0);
            /*Camera face*/
        int face = a.getInt(4, -1);
        // -1 marks an unset face attribute, so the provider's default face is applied instead.
        if (face == -1) {
            face = provider.getDefaultCameraFace();
        }
        cameraManager.setCameraFace(face);
            /*Aspect ratio*/
        String ratio = a.getString(1);
        // An empty or unparsable ratio string leaves expectedAspectRatio null, and the provider
        // default fills it further down.
        if (!TextUtils.isEmpty(ratio)) {
            try {
                expectedAspectRatio = AspectRatio.parse(ratio);
            } catch (Throwable ignored) {
            }
        }
            /*Initial display orientation */
        displayRotation = CameraHelper.getDefaultDisplayRotation(context);
        // The rotation read from the context is converted to a camera display orientation before
        // the first aspect-ratio computation needs it.
        displayOrientation = CameraHelper.getDisplayOrientation(displayRotation);
        cameraManager.setDisplayOrientation(displayOrientation);
            /*Expected ratio*/
        if (expectedAspectRatio == null) {
            expectedAspectRatio = provider.getDefaultAspectRatio();
        }
        // Must run after both displayOrientation and expectedAspectRatio are set, or it would read
        // a null ratio or a stale orientation.
        updateDisplayAspectRatio();
        cameraManager.setExpectedAspectRatio(expectedAspectRatio);
            /*Auto focus*/
        cameraManager.setAutoFocus(a.getBoolean(2, true));
            /*Flash*/
        cameraManager.setFlashMode(a.getInt(6, provider.getDefaultFlashMode()));
            /*Zoom*/
        String zoom = a.getString(8);
        // A missing or non-numeric zoom string keeps a zoom of 1.
        float zoomValue = 1F;
        if (zoom != null) {
            try {
                zoomValue = Float.parseFloat(zoom);
            } catch (Throwable ignore) {
            }
        }
        cameraManager.setZoom(zoomValue);
            /*Recycle attributes*/
        a.recycle();

        // SENSOR_DELAY_UI sets the sensor sampling rate. Each accepted reading can update
        // orientationOverride and re-run validateDisplayOrientation.
        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
            // last orientation reported by the sensor
            private int lastOrientation = -1;
            @Override
            public void onOrientationChanged(int orientation) {
                // ORIENTATION_UNKNOWN arrives when the device lies roughly flat, and such readings
                // are dropped.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }

                // a reading of 0 only counts once it has been reported twice in a row
                if (orientation == 0 && lastOrientation != 0) {
                    // Trace: readings 10, 0, 0. The first 0 only records lastOrientation = 0 and
                    // returns, and the second 0 passes through and maps to ROTATION_0.
                    lastOrientation = 0;
                    return;
                }
                lastOrientation = orientation;

                // Starting from the current override means readings in the gaps between ranges,
                // such as 40 or 300, leave it unchanged.
                int newOrientation = orientationOverride;
                // map the sensor angle to a display rotation; angles outside the ranges keep the previous value
                if ((orientation >= 0 && orientation <= 15) || orientation >= 345) {
                    newOrientation = Surface.ROTATION_0;
                } else if (orientation >= 250 && orientation <= 285) {
                    // Sensor angles near 270 map to ROTATION_90 and those near 90 map to
                    // ROTATION_270. For example, 260 gives ROTATION_90 and 100 gives ROTATION_270.
                    newOrientation = Surface.ROTATION_90;
                } else if (orientation >= 165 && orientation <= 195) {
                    newOrientation = Surface.ROTATION_180;
                }
                else if (orientation >= 75 && orientation <= 105) {
                    newOrientation = Surface.ROTATION_270;
                }

                if (orientationOverride != newOrientation) {
                    orientationOverride = newOrientation;
                }
                // Called on every accepted reading, even when the override did not change, so a
                // changed displayRotation is picked up too.
                validateDisplayOrientation();
            }
        };
    }

    @Override
    public void addCameraStateListener(@NonNull CameraStateListener listener) {
        // Listeners are held by the manager, not by this view.
        cameraManager.addCameraStateListener(listener);
    }

    /**
     * Gets aspect ratio of {@link #getPreviewSize()}.
     *
     * @return aspect ratio.
     */
    @NonNull
    @Override
    public AspectRatio getAspectRatio() {
        AspectRatio out = cameraManager.getAspectRatio();
        // Falls back to the provider's default ratio whenever the manager reports none, so callers
        // never see null.
        return out == null ? ConfigurationProvider.getInstance().getDefaultAspectRatio() : out;
    }

    /**
     * Gets camera face.
     *
     * @return camera face.
     */
    @Override
    public int getCameraFace() {
        return cameraManager.getCameraFace();
    }

    /**
     * Gets camera orientation.
     *
     * @return camera orientation.
     */
    @Override
    public int getCameraOrientation() {
        return cameraManager.getCameraOrientation();
    }

    public CameraPreview getCameraPreview() {
        return cameraPreview;
    }

    /**
     * Starts at the first entry of DISPLAY_ORIENTATIONS and is replaced in initialize. After that,
     * only setDisplayOrientation and validateDisplayOrientation change it, and both push the new
     * value to the manager.
     */
    public volatile int displayOrientation = ConfigurationProvider.DISPLAY_ORIENTATIONS.get(0);

    @Override
    public int getDisplayOrientation() {
        return displayOrientation;
    }

    /**
     * Gets exposure compensation value.
     *
     * @return exposure compensation value.
     */
    @Override
    public int getExposureCompensation() {
        return cameraManager.getExposureCompensation();
    }

    /**
     * Gets an array containing the range form min exposure compensation value to the max value.
     *
     * @return exposure compensation range. [min, max]
     */
    @Override
    public int[] getExposureCompensationRange() {
        return cameraManager.getExposureCompensationRange();
    }

    /**
     * Gets flash mode.
     *
     * @return flash mode.
     */
    @Override
    public int getFlashMode() {
        return cameraManager.getFlashMode();
    }

    /**
     * Gets max zoom value.
     *
     * @return max zoom value.
     */
    @Override
    public float getMaxZoom() {
        return cameraManager.getMaxZoom();
    }

    /**
     * Gets preview format.
     *
     * @return preview format.
     */
    @Override
    public int getPreviewFormat() {
        return cameraManager.getPreviewFormat();
    }

    /**
     * Gets current camera's preview size.
     *
     * @return camera preview size.
     */
    @NonNull
    @Override
    public Size getPreviewSize() {
        Size out = cameraManager.getPreviewSize();
        // A 1x1 size stands in for an unknown preview size so the @NonNull contract holds.
        return out == null ? new Size(1, 1) : out;
    }

    /**
     * Gets supported preview sizes {@link SizeMap}.
     *
     * @return supported PreviewSizes
     */
    @NonNull
    @Override
    public SizeMap getSupportedPreviewSizes() {
        SizeMap out = cameraManager.getSupportedPreviewSizes();
        // An empty SizeMap is returned instead of null when the manager has none.
        return out == null ? new SizeMap() : out;
    }

    /**
     * Gets zoom value.
     *
     * @return zoom value.
     */
    @Override
    public float getZoom() {
        return cameraManager.getZoom();
    }

    /**
     * Check is or not auto exposure lock
     */
    @Override
    public boolean isAutoExposureLock() {
        return cameraManager.isAutoExposureLock();
    }

    /**
     * Checks is or not auto focus.
     *
     * @return auto focus.
     */
    @Override
    public boolean isAutoFocus() {
        return cameraManager.isAutoFocus();
    }

    /**
     * Checks is or not camera opened.
     *
     * @return camera opened
     */
    @Override
    public boolean isCameraOpened() {
        return cameraManager.isCameraOpened();
    }

    /**
     * Checks is or not previewing.
     *
     * @return previewing.
     */
    @Override
    public boolean isPreviewing() {
        return cameraManager.isPreviewing();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Null in edit mode, where initialize returns before creating the listener.
        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int one = newConfig.orientation;

        super.onConfigurationChanged(newConfig);

        // Re-reads the display rotation after a configuration change, then lets
        // validateDisplayOrientation reconcile it with the sensor override.
        displayRotation = CameraHelper.getDefaultDisplayRotation(getContext());

        validateDisplayOrientation();
    }

    /**
     * Only runs if this view has been added as an observer to a LifecycleOwner's Lifecycle. The
     * listener is registered before cameraManager.initialize() so it is in place before the
     * manager starts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreated(LifecycleOwner owner) {
        cameraManager.addCameraStateListener(new BaseCameraStateListener() {
            @Override
            public void onPreviewSizeChanged(@NonNull Size size) {
                // Each preview-size change replaces expectedAspectRatio with the size's ratio,
                // then recomputes displayAspectRatio and relayouts. The manager is not told,
                // because the size came from it.
                AspectRatio ratio = new AspectRatio(size);
                if (expectedAspectRatio != ratio) {
                    expectedAspectRatio = ratio;
                    updateDisplayAspectRatio();
                    requestLayout();
                }
            }
        });
        cameraManager.initialize();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        // Releases the manager before the preview that the manager was built around.
        cameraManager.release();
        cameraPreview.release();
    }

    @Override
    public void onDetachedFromWindow() {
        if (orientationListener != null) {
            // Stops sensor callbacks while detached; onAttachedToWindow re-enables the same
            // listener instance.
            orientationListener.disable();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The ratio mode.
     * 1 :  height derived from width
     * 2 :  width derived from height
     * 3 :  fit inside the measured bounds
     * 4 :  fill the measured bounds
     */
    public int aspectMode;
    /**
     * Aspect ratio measure.
     */
    public boolean aspectRatioMeasure;

    /**
     * Align aspect ratio.
     */
    public boolean clampToAspectRatio;

    /**
     * Uses one of two strategies. With aspectRatioMeasure, this view's own size is forced to the
     * display ratio. Otherwise, the view measures normally (optionally clamped), and then the
     * preview's view is sized to cover it at the display ratio.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (aspectRatioMeasure) {
            // Only the spec sizes are used on this path; the modes are ignored, and both results
            // are forced to EXACTLY below.
            int desiredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int desiredHeight = View.MeasureSpec.getSize(heightMeasureSpec);

            // Values other than 1 to 4, including 0, keep the incoming sizes. All branches use
            // integer division, so results truncate, and both ratio parts must be non-zero.
            switch (aspectMode) {
                case 0:
                    break;
                case 1:
                    // Example: width 1080 with ratio 3:4 (widthRatio 3, heightRatio 4) gives
                    // height 4*1080/3 = 1440.
                    desiredHeight = displayAspectRatio.heightRatio * desiredWidth / displayAspectRatio.widthRatio;
                    break;
                case 2:
                    desiredWidth = displayAspectRatio.widthRatio * desiredHeight / displayAspectRatio.heightRatio;
                    break;
                case 3:
                    // Cross-multiplication compares proportions without division. For 1080x1080 at
                    // 3:4, 4320 >= 3240, so the box is too wide and the width shrinks to 3*1080/4
                    // = 810.
                    if (desiredWidth * displayAspectRatio.heightRatio >= desiredHeight * displayAspectRatio.widthRatio) {
                        desiredWidth = displayAspectRatio.widthRatio * desiredHeight / displayAspectRatio.heightRatio;
                    } else {
                        desiredHeight = displayAspectRatio.heightRatio * desiredWidth / displayAspectRatio.widthRatio;
                    }
                    break;
                case 4:
                    // The opposite test grows a dimension instead of shrinking one. For 1080x1080
                    // at 3:4, 4320 is not less than 3240, so the height grows to 4*1080/3 = 1440.
                    if (desiredWidth * displayAspectRatio.heightRatio < desiredHeight * displayAspectRatio.widthRatio) {
                        desiredWidth = displayAspectRatio.widthRatio * desiredHeight / displayAspectRatio.heightRatio;
                    } else {
                        desiredHeight = displayAspectRatio.heightRatio * desiredWidth / displayAspectRatio.widthRatio;
                    }
                    break;
            }
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(desiredWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(desiredHeight, View.MeasureSpec.EXACTLY));
        } else {
            if (clampToAspectRatio) {
                int widthMode = MeasureSpec.getMode(widthMeasureSpec);
                int heightMode = MeasureSpec.getMode(heightMeasureSpec);
                // Only when exactly one side is EXACTLY is the other side derived from it using
                // the float ratio. An AT_MOST bound caps the result, and UNSPECIFIED leaves it
                // uncapped.
                if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                    int width = MeasureSpec.getSize(widthMeasureSpec);
                    int height = (int) (width * displayAspectRatio.ratio);
                    if (heightMode == MeasureSpec.AT_MOST) {
                        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
                        height = height > maxHeight ? maxHeight : height;
                    }
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                    int height = MeasureSpec.getSize(heightMeasureSpec);
                    int width = (int) (height * displayAspectRatio.ratio);
                    if (widthMode == MeasureSpec.AT_MOST) {
                        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
                        width = width > maxWidth ? maxWidth : width;
                    }
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                }
            }
            // This view's measured size is final after this call; the following lines size only
            // the preview's view.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // Example: a 1080x1920 view at 3:4 gives 1080*4/3 = 1440, and 1920 is not less than
            // that, so the preview gets 1920*3/4 = 1440 by 1920 and spills past the 1080 width.
            if (height < width * displayAspectRatio.heightRatio / displayAspectRatio.widthRatio) {
                // The preview's view is measured again after super.onMeasure, at the display
                // ratio, so it covers the view's full area on one axis and may exceed it on the
                // other.
                cameraPreview.getView().measure(
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(width * displayAspectRatio.heightRatio / displayAspectRatio.widthRatio, MeasureSpec.EXACTLY)
                );
            } else {
                cameraPreview.getView().measure(
                        MeasureSpec.makeMeasureSpec(height * displayAspectRatio.widthRatio / displayAspectRatio.heightRatio, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                );
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        // Paired with onStop, so the camera is open only while the owner is started.
        cameraManager.openCamera();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        cameraManager.closeCamera();
    }

    /**
     * Request preview data.
     */
    @Override
    public void requestPreviewData() {
        cameraManager.requestPreviewData();
    }

    /**
     * Sets is or not auto exposure lock.
     *
     * @param enabled enabled
     */
    @Override
    public void setAutoExposureLock(boolean enabled) {
        cameraManager.setAutoExposureLock(enabled);
    }

    /**
     * Sets is or not auto focus.
     *
     * @param enabled auto focus.
     */
    @Override
    public void setAutoFocus(boolean enabled) {
        cameraManager.setAutoFocus(enabled);
    }

    /**
     * Sets camera face.
     *
     * @param cameraFace camera face.
     */
    @Override
    public void setCameraFace(int cameraFace) {
        cameraManager.setCameraFace(cameraFace);
    }

    /**
     * Sets display orientation.
     *
     * @param displayOrientation display orientation.
     */
    @Override
    public void setDisplayOrientation(int displayOrientation) {
        // Equal values do nothing. Otherwise the manager, displayAspectRatio and layout are all
        // refreshed.
        if (this.displayOrientation != displayOrientation) {
            this.displayOrientation = displayOrientation;
            cameraManager.setDisplayOrientation(displayOrientation);
            updateDisplayAspectRatio();
            requestLayout();
        }
    }

    /**
     * Sets expect aspect ratio of preview size we want.
     *
     * @param aspectRatio expect aspect ratio.
     */
    @Override
    public void setExpectedAspectRatio(@NonNull AspectRatio aspectRatio) {
        // No requestLayout here, so the new displayAspectRatio only shows at the next measure
        // pass.
        cameraManager.setExpectedAspectRatio(aspectRatio);
        expectedAspectRatio = aspectRatio;
        updateDisplayAspectRatio();
    }

    /**
     * Sets expect size of preview size we want.
     *
     * @param expectedSize expect size.
     */
    @Override
    public void setExpectedSize(@NonNull Size expectedSize) {
        cameraManager.setExpectedSize(expectedSize);
        // The view keeps only the size's ratio, while the manager receives the full size.
        expectedAspectRatio = new AspectRatio(expectedSize);
        updateDisplayAspectRatio();
    }

    /**
     * Sets exposure compensation value.
     *
     * @param exposureCompensation exposure compensation value .
     */
    @Override
    public void setExposureCompensation(int exposureCompensation) {
        cameraManager.setExposureCompensation(exposureCompensation);
    }

    /**
     * Sets flash mode.
     *
     * @param flashMode flash mode.
     */
    @Override
    public void setFlashMode(int flashMode) {
        cameraManager.setFlashMode(flashMode);
    }

    /**
     * Sets preview callback.
     *
     * @param previewCallback preview callback, can not be null.
     */
    @Override
    public void setPreviewCallback(@NonNull PreviewCallback previewCallback) {
        cameraManager.setPreviewCallback(previewCallback);
    }

    /**
     * Sets zoom value.
     *
     * @param zoom zoom value.
     */
    @Override
    public void setZoom(float zoom) {
        cameraManager.setZoom(zoom);
    }

    /**
     * Returns early when displayRotation is -1. Otherwise, in a magic window, a sensor override
     * that is already known replaces a displayRotation that contradicts the configuration. The
     * result becomes the new displayOrientation if it differs from the current one.
     */
    public void validateDisplayOrientation() {
        if (displayRotation == -1) {
            return;
        }
        Context context = getContext();
        boolean inMagicWindow = MiscUtils.isInMagicWindow(context);
        CameraHelper.isAutoRotateOn(context);
        int screenOrientation = context.getResources().getConfiguration().orientation;

        // in a magic window the reported rotation can contradict the configuration; use the sensor-derived one then
        if (orientationOverride != -1 && inMagicWindow) {
            // Example: configuration portrait, displayRotation ROTATION_90 and override
            // ROTATION_0, so displayRotation is overwritten to ROTATION_0 and stays so until the
            // next configuration change.
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT && (displayRotation == Surface.ROTATION_90 || displayRotation == Surface.ROTATION_270)) {
                displayRotation = orientationOverride;
            } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE && (displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_180)) {
                displayRotation = orientationOverride;
            }
        }

        int displayOrientation = CameraHelper.getDisplayOrientation(displayRotation);
        if (this.displayOrientation != displayOrientation) {
            this.displayOrientation = displayOrientation;
            cameraManager.setDisplayOrientation(displayOrientation);
            // The manager always receives the new orientation, but displayAspectRatio and layout
            // are refreshed only once the view is attached to a Display.
            if (ViewCompat.getDisplay(this) != null) {
                updateDisplayAspectRatio();
                requestLayout();
            }
        }

    }

}
