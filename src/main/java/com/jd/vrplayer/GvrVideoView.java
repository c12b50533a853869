/*
 * Displays video in a GvrView by handing rendering to a NativeVideoRenderer and hiding the stock
 * VR back, settings and alignment views. Construction sets the EGL configuration and installs the
 * renderer callback. initRenderer asks the native renderer for a SurfaceTexture, reports the
 * outcome to the main-thread handler and replays any recorded surface size. Pause and resume reach
 * the native renderer only after that setup has succeeded, so nativeRenderer must be assigned
 * before initRenderer runs.
 */
package com.jd.vrplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.vr.sdk.base.GvrView;

public class GvrVideoView extends GvrView {
    SurfaceTexture surfaceTexture;
    VideoSource videoSource = null;
    boolean stereoEnabled = false;
    /**
     * Set only when createRenderer returns a non-null texture; it gates every later call into
     * nativeRenderer from pause and resume.
     */
    boolean rendererReady = false;
    /**
     * Zero means no size is recorded; initRenderer forwards the size only when both dimensions are
     * nonzero.
     */
    int surfaceWidth = 0;
    int surfaceHeight = 0;
    private boolean flagUnused = false;

    NativeVideoRenderer nativeRenderer = null;
        /**
         * Bound to the main looper, so the status messages from initRenderer are handled on the UI
         * thread.
         */
        final Handler handler = new RenderHandler(this, Looper.getMainLooper());
        private final GvrView.b renderer = new VideoRendererCallback(this);

        @Override
    public void setStereoModeEnabled(boolean enabled) {
        super.setStereoModeEnabled(enabled);
        hideDefaultButtons();
    }

    public GvrVideoView(Context context) {
        super(context);
        initView(context);
    }

    public GvrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        setRenderer(this.renderer);

        setTransitionViewEnabled(false);
        hideDefaultButtons();
    }

    private void hideDefaultButtons() {
        // Each view is looked up and null-checked on its own, so a missing view is skipped instead
        // of throwing.
        View backButton = findViewById(com.google.vr.sdk.base.R.id.ui_back_button);
        if (backButton != null) {
            backButton.setVisibility(View.GONE);
        }

        View buttonSettings  = findViewById(com.google.vr.sdk.base.R.id.ui_settings_button);
        if (buttonSettings != null) {
            buttonSettings.setVisibility(View.GONE);
        }

        View alignmentMarker = findViewById(com.google.vr.sdk.base.R.id.ui_alignment_marker);
        if (alignmentMarker != null) {
            alignmentMarker.setVisibility(View.GONE);
        }
    }

    public SurfaceTexture getSurfaceTexture(){
        return surfaceTexture;
    }

    @Override
    public void onPause() {
        Log.i("GvrVideoView","onPause");
        // The native renderer pauses before the base view does and resumes after it, in mirror
        // order.
        if(rendererReady){
            nativeRenderer.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i("GvrVideoView","onResume");
        super.onResume();
        if(rendererReady){
            nativeRenderer.onResume();
        }
    }

    @Override
    public void shutdown() {
        Log.i("GvrVideoView","shutdown");
        super.shutdown();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves every touch unconsumed.
        return false;
    }


    final void initRenderer(){
        Log.d("GvrVideoView", "create native renderer");
        // Does nothing once setup has succeeded, so repeated calls do not create a second native
        // renderer.
        if(!rendererReady) {
            if (nativeRenderer != null) {
                surfaceTexture = nativeRenderer.createRenderer();
                if (surfaceTexture!=null){
                    rendererReady = true;
                    // Message 2 reports success; the failure paths send 4 for a null texture and 3
                    // for a missing native renderer.
                    handler.sendEmptyMessage(2);
                    // For example, a recorded size of 1920 by 1080 is passed on at once, while a
                    // size still at 0 by 0 is skipped.
                    if(surfaceWidth!=0&&surfaceHeight!=0){
                        nativeRenderer.onSurfaceChanged(surfaceWidth, surfaceHeight);
                    }
                }else{
                    rendererReady = false;
                    handler.sendEmptyMessage(4);
                }

            }
            else{
                rendererReady = false;
                handler.sendEmptyMessage(3);
            }

        }


    }





}
