package com.obdanor.videoPlayer.ui.view;

import android.view.View;
import android.view.animation.Animation;

import com.obdanor.videoPlayer.controller.ControlWrapper;

/**
 * A view that a {@link com.obdanor.videoPlayer.controller.BaseVideoController} stacks over the
 * player: the controller attaches its {@link ControlWrapper} and passes on the player's play
 * state, its screen mode and the controls' visibility and lock.
 */
public interface ControlComponent {

    void attach(ControlWrapper controlWrapper);

    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    void onPlayStateChanged(int playState);

    /** The player's screen mode: {@link ControlWrapper#SCREEN_NORMAL} or {@link ControlWrapper#SCREEN_FULL}. */
    default void onScreenModeChanged(int screenMode) {
    }

    default void setProgress(int duration, int position) {
    }

    default void onLockStateChanged(boolean isLocked) {
    }

    default void onPlayerSizeChanged(int width, int height) {
    }
}
