package com.obdanor.videoPlayer.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/**
 * What a {@link com.obdanor.videoPlayer.ui.view.ControlComponent} may do: the player's screen
 * mode, playing, pausing, seeking, speed and replay, and the controller's showing, auto-hide,
 * progress ticks, lock and cutout. The player is the {@link IjkVideoView} that the controller is
 * set on (none until then).
 */
public class ControlWrapper {

    public static final int SCREEN_NORMAL = 1001;
    public static final int SCREEN_FULL = 1002;

    private final BaseVideoController mController;
    private IjkVideoView mPlayer;
    private boolean mFullScreen;
    private float mSpeed = 1f;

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

    /** Leaves full screen, turning the activity back upright. */
    public void exitFullScreen(Activity activity) {
        if (mFullScreen && activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        stopFullScreen();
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
        mController.onPlayModeChanged(fullScreen ? SCREEN_FULL : SCREEN_NORMAL);
    }

    /** Plays the stream again from its start. */
    public void replay() {
        if (mPlayer != null) {
            mPlayer.seekTo(0);
            mPlayer.start();
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    /** Pauses a playing player, or plays a paused one; the controller hears the new state. */
    public void togglePlayState() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            mController.setPlayState(BaseVideoController.STATE_PAUSED);
        } else {
            mPlayer.start();
            mController.setPlayState(BaseVideoController.STATE_PLAYING);
        }
    }

    /** The video's length in milliseconds (0 while not known). */
    public long getDuration() {
        return mPlayer == null ? 0 : mPlayer.getDuration();
    }

    public long getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    public int getBufferedPercentage() {
        return mPlayer == null ? 0 : mPlayer.getBufferPercentage();
    }

    public void seekTo(int position) {
        if (mPlayer != null) {
            mPlayer.seekTo(position);
        }
    }

    public float getSpeed() {
        return mSpeed;
    }

    /** The play speed (1 normal); the player stand-in keeps it as the controller's. */
    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void startProgressUpdate() {
        mController.startProgressUpdate();
    }

    public void stopProgressUpdate() {
        mController.stopProgressUpdate();
    }

    /** Shows the controls and lets them hide again after a while. */
    public void startFadeIn() {
        mController.show();
    }

    /** Keeps the shown controls from hiding by themselves until they are shown again. */
    public void cancelDismissTimer() {
        mController.cancelDismissTimer();
    }

    public void toggleLock() {
        mController.setLocked(!mController.isLocked());
    }

    public boolean isAdaptCutout() {
        return mController.isAdaptCutout();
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
