package com.obdanor.videoPlayer.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/**
 * What a {@link com.obdanor.videoPlayer.ui.view.ControlComponent} may do: the player's screen
 * mode and replay, and the controller's showing, auto-hide, lock and cutout. The player is the
 * {@link IjkVideoView} that the controller is set on (none until then).
 */
public class ControlWrapper {

    public static final int SCREEN_NORMAL = 1001;
    public static final int SCREEN_FULL = 1002;

    private final BaseVideoController mController;
    private IjkVideoView mPlayer;
    private boolean mFullScreen;

    public ControlWrapper(BaseVideoController controller) {
        mController = controller;
    }

    void setPlayer(IjkVideoView player) {
        mPlayer = player;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    /** Turns the activity to landscape and tells the components that the player fills the screen. */
    public void startFullScreen(Activity activity) {
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setFullScreen(true);
    }

    public void stopFullScreen() {
        setFullScreen(false);
    }

    public void toggleFullScreen(Activity activity) {
        if (mFullScreen) {
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            stopFullScreen();
        } else {
            startFullScreen(activity);
        }
    }

    private void setFullScreen(boolean fullScreen) {
        if (mFullScreen == fullScreen) {
            return;
        }
        mFullScreen = fullScreen;
        mController.onScreenModeChanged(fullScreen ? SCREEN_FULL : SCREEN_NORMAL);
    }

    /** Plays the stream again from its start. */
    public void replay() {
        if (mPlayer != null) {
            mPlayer.seekTo(0);
            mPlayer.start();
        }
    }

    public boolean isShowing() {
        return mController.isShowing();
    }

    public void show() {
        mController.show();
    }

    public void hide() {
        mController.hideControls();
    }

    public void pauseAutoHide() {
        mController.pauseAutoHide();
    }

    public void resumeAutoHide() {
        mController.resumeAutoHide();
    }

    public boolean isLocked() {
        return mController.isLocked();
    }

    public boolean hasCutout() {
        return mController.hasCutout();
    }

    public int getCutoutHeight() {
        return mController.getCutoutHeight();
    }
}
