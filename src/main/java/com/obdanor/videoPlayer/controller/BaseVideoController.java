package com.obdanor.videoPlayer.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.obdanor.videoPlayer.tools.PlayerTools;
import com.obdanor.videoPlayer.ui.view.ControlComponent;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/**
 * The controls laid over a player: a layout of its own and a stack of {@link ControlComponent}s
 * that it tells of the play state, the screen mode, showing and hiding, the lock and, while the
 * player plays, its progress (each second). A tap shows or hides the controls, which hide again by
 * themselves after a while.
 */
public abstract class BaseVideoController extends FrameLayout {

    /** The player's states, as {@link #setPlayState} hears them. */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    private static final long DISMISS_DELAY = 4000;
    private static final long PROGRESS_INTERVAL = 1000;

    protected final ControlWrapper mControlWrapper = new ControlWrapper(this);
    protected OrientationHelper mOrientationHelper;
    protected Activity mActivity;

    private final List<ControlComponent> mControlComponents = new ArrayList<>();
    private boolean mShowing;
    private boolean mLocked;
    private boolean mAutoHidePaused;
    private boolean mCanChangePosition = true;
    private boolean mEnableInNormal;
    private boolean mGestureEnabled = true;
    private boolean mHasCutout;
    private int mCutoutHeight;
    private boolean mAdaptCutout;
    private boolean mEnableOrientation = true;
    private IjkVideoView mPlayer;

    private final Runnable mFadeOut = this::hideControls;
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null) {
                return;
            }
            int duration = mPlayer.getDuration();
            int position = mPlayer.getCurrentPosition();
            for (ControlComponent component : new ArrayList<>(mControlComponents)) {
                component.setProgress(duration, position);
            }
            postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public BaseVideoController(Context context) {
        super(context);
        initView(context);
    }

    protected abstract int getLayoutId();

    protected void initView(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
        mActivity = PlayerTools.findActivity(context);
        mOrientationHelper = new OrientationHelper(context.getApplicationContext());
        mOrientationHelper.setOnOrientationChangeListener(this::onOrientationChanged);
    }

    /** The player these controls drive. */
    public void setMediaPlayer(IjkVideoView player) {
        mPlayer = player;
        mControlWrapper.setPlayer(player);
    }

    /** Tells the components the player's progress each second (while it plays). */
    public void startProgressUpdate() {
        removeCallbacks(mProgress);
        post(mProgress);
    }

    public void stopProgressUpdate() {
        removeCallbacks(mProgress);
    }

    /** Keeps the shown controls from hiding by themselves until they are shown again. */
    public void cancelDismissTimer() {
        removeCallbacks(mFadeOut);
    }

    public void addControlComponent(ControlComponent component) {
        mControlComponents.add(component);
        component.attach(mControlWrapper);
        View view = component.getView();
        if (view != null && view.getParent() == null) {
            addView(view, 0);
        }
    }

    public void removeControlComponent(ControlComponent component) {
        View view = component.getView();
        if (view != null) {
            removeView(view);
        }
        mControlComponents.remove(component);
    }

    /** Whether taps on the player are kept from the controls. */
    protected boolean isPlaybackLocked() {
        return mLocked;
    }

    public void setCanChangePosition(boolean canChangePosition) {
        mCanChangePosition = canChangePosition;
    }

    public void setEnableInNormal(boolean enableInNormal) {
        mEnableInNormal = enableInNormal;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        mGestureEnabled = gestureEnabled;
    }

    /** Whether the components pad themselves clear of a display cutout. */
    public void setAdaptCutout(boolean adaptCutout) {
        mAdaptCutout = adaptCutout;
    }

    public boolean isAdaptCutout() {
        return mAdaptCutout;
    }

    /** Whether turning the device turns the player (see {@link #initRotation()}). */
    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }

    /** Follows the device's rotation only where orientation is enabled. */
    protected void initRotation() {
        if (mEnableOrientation) {
            mOrientationHelper.enable();
        } else {
            mOrientationHelper.disable();
        }
    }

    public boolean isFullScreenMode() {
        return mControlWrapper.isFullScreen();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !isPlaybackLocked()
                && (mGestureEnabled || mControlWrapper.isFullScreen() || mEnableInNormal)) {
            if (mShowing) {
                hideControls();
            } else {
                show();
            }
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void show() {
        removeCallbacks(mFadeOut);
        if (!mAutoHidePaused) {
            postDelayed(mFadeOut, DISMISS_DELAY);
        }
        if (mShowing) {
            return;
        }
        mShowing = true;
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        changeVisibility(true, fadeIn);
    }

    public void hideControls() {
        removeCallbacks(mFadeOut);
        if (!mShowing) {
            return;
        }
        mShowing = false;
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(300);
        changeVisibility(false, fadeOut);
    }

    private void changeVisibility(boolean isVisible, Animation anim) {
        if (!mLocked) {
            for (ControlComponent component : new ArrayList<>(mControlComponents)) {
                component.onVisibilityChanged(isVisible, anim);
            }
        }
        onVisibilityChanged(isVisible, anim);
    }

    /** Keeps the controls on screen until {@link #resumeAutoHide()}. */
    public void pauseAutoHide() {
        mAutoHidePaused = true;
        removeCallbacks(mFadeOut);
    }

    public void resumeAutoHide() {
        mAutoHidePaused = false;
        removeCallbacks(mFadeOut);
        if (mShowing) {
            postDelayed(mFadeOut, DISMISS_DELAY);
        }
    }

    protected abstract void onVisibilityChanged(boolean isVisible, Animation anim);

    public boolean isLocked() {
        return mLocked;
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
        for (ControlComponent component : new ArrayList<>(mControlComponents)) {
            component.onLockStateChanged(locked);
        }
        onLockChanged(locked);
    }

    protected void onLockChanged(boolean isLocked) {
    }

    /** The player's state: the controller and then its components see it. */
    public void setPlayState(int playState) {
        if (playState == STATE_PLAYING) {
            startProgressUpdate();
        } else if (playState == STATE_PAUSED || playState == STATE_PLAYBACK_COMPLETED
                || playState == STATE_ERROR || playState == STATE_IDLE) {
            stopProgressUpdate();
        }
        onPlayStateChanged(playState);
    }

    /** The player plays: the shown controls hide by themselves again. */
    protected void onPlaying() {
        resumeAutoHide();
    }

    /** The player paused: the controls show and stay. */
    protected void onPaused() {
        pauseAutoHide();
        show();
    }

    protected void onPlayStateChanged(int playState) {
        for (ControlComponent component : new ArrayList<>(mControlComponents)) {
            component.onPlayStateChanged(playState);
        }
    }

    void onScreenModeChanged(int screenMode) {
        for (ControlComponent component : new ArrayList<>(mControlComponents)) {
            component.onScreenModeChanged(screenMode);
        }
    }

    /** The player went full screen or back: the components that hear modes are told. */
    protected void onPlayModeChanged(int playMode) {
        for (ControlComponent component : new ArrayList<>(mControlComponents)) {
            if (component instanceof CookieReporter) {
                ((CookieReporter) component).onPlayModeChanged(playMode);
            }
        }
    }

    /** Leaves full screen, back to portrait; false when the player was not in full screen. */
    public boolean exitFullScreen() {
        if (!mControlWrapper.isFullScreen()) {
            return false;
        }
        Activity activity = PlayerTools.findActivity(getContext());
        if (activity != null && !activity.isFinishing()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mControlWrapper.stopFullScreen();
        return true;
    }

    /** The device turned (degrees from its natural orientation). */
    protected void onOrientationChanged(int orientation) {
    }

    /** Whether the controller took back press. */
    public boolean onBackPressed() {
        return false;
    }

    /** Lets go of what the controller holds when its player goes. */
    public void destroy() {
        removeCallbacks(mFadeOut);
        removeCallbacks(mProgress);
    }

    public boolean hasCutout() {
        return mHasCutout;
    }

    public int getCutoutHeight() {
        return mCutoutHeight;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowInsets insets = getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        mHasCutout = cutout != null;
        mCutoutHeight = cutout == null ? 0 : cutout.getSafeInsetTop();
        if (mEnableOrientation) {
            mOrientationHelper.enable();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mOrientationHelper.disable();
        removeCallbacks(mFadeOut);
        removeCallbacks(mProgress);
    }
}
