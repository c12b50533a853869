package com.obdanor.videoPlayer.ui.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.obdanor.videoPlayer.controller.ControlWrapper;

/**
 * The player's layer for swipe gestures (brightness, volume, seeking), which a controller turns on
 * with {@code setGestureEnabled}; the course player keeps them off, so the layer stays hidden and
 * takes no touches.
 */
public class CustomGestureView extends FrameLayout implements ControlComponent {

    public CustomGestureView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }
}
