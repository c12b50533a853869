// Stand-in for the Google VR SDK's GvrView (com.google.vr.sdk.base, not served by a registry here), with
// only the members the VR player view calls, its renderer type under the obfuscated name b. There is no
// VR renderer: the view keeps its stereo mode and renderer and shows the SDK's overlay (back and settings
// buttons, alignment marker), draws no frames and calls its renderer never.
package com.google.vr.sdk.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class GvrView extends FrameLayout {

    /** The renderer that the SDK would call on its GL thread. */
    public interface b {
        void onSurfaceCreated();

        void onSurfaceChanged(int width, int height);
    }

    private b renderer;
    private boolean stereoModeEnabled = true;
    private boolean transitionViewEnabled = true;

    public GvrView(Context context) {
        super(context);
        addOverlay(context);
    }

    public GvrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOverlay(context);
    }

    private void addOverlay(Context context) {
        Button back = new Button(context);
        back.setId(R.id.ui_back_button);
        back.setText("<");
        addView(back);
        Button settings = new Button(context);
        settings.setId(R.id.ui_settings_button);
        settings.setText("⚙");
        addView(settings, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.END));
        View marker = new View(context);
        marker.setId(R.id.ui_alignment_marker);
        marker.setBackgroundColor(0xFFFFFFFF);
        addView(marker, new LayoutParams(2, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER_HORIZONTAL));
    }

    public void setStereoModeEnabled(boolean enabled) {
        stereoModeEnabled = enabled;
        View marker = findViewById(R.id.ui_alignment_marker);
        if (marker != null) {
            marker.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public boolean getStereoModeEnabled() {
        return stereoModeEnabled;
    }

    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
    }

    public void setRenderer(b renderer) {
        this.renderer = renderer;
    }

    public void setTransitionViewEnabled(boolean enabled) {
        transitionViewEnabled = enabled;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void shutdown() {
    }
}
