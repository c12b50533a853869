/*
 * Runs the full-screen UI of a one-to-one call through the phases that callState marks as incoming
 * (7), outgoing (10) and connected (1), for voice when callType is 0 and video when it is 1.
 * Shared objects hold the call state rather than this class. The conference manager's state object
 * carries call type, phase, elapsed time and the small-window flag. The single-call manager
 * carries the camera, speaker, hands-free and localRenderOnFront flags that click handlers and
 * room callbacks both read and flip. onCreate wakes the screen, registers for room callbacks, sets
 * up the window, binds and wires views, lays out panels for the current phase, syncs button looks
 * and checks runtime permissions, whose outcome can send the invite, hang up or reject; afterwards
 * room callbacks rearrange panels, a proximity sensor drives a screen-off wake lock in voice
 * calls, and a close-system-dialogs broadcast or onStop may hand the call to a small window and
 * finish.
 */
package com.jd.lib.avsdk;

import com.jd.lib.avsdk.R;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.jd.jdrtc.PeerVideoState;
import com.jd.jdrtc.RejectReason;
import com.jd.jdrtc.RtcVideoView;
import com.jd.lib.avsdk.callback.RoomCallback;
import com.jd.lib.avsdk.model.UserInfo;
import com.jd.lib.avsdk.sdk.ImageLoaderInterface;
import com.jd.lib.avsdk.sdk.RTCMtaType;
import com.jd.lib.avsdk.ui.view.ViewDragFrameLayout;
import com.jd.lib.avsdk.utils.DpiUtils;
import com.jd.lib.avsdk.utils.JDRtcState;
import com.jd.lib.avsdk.utils.PermissionHelper;
import com.jd.lib.avsdk.utils.RingToneUtil;
import com.jd.lib.avsdk.utils.RtcLog;
import com.jd.lib.avsdk.utils.RtcUtils;
import com.jd.lib.avsdk.utils.ToastUtils;
import com.jd.lib.avsdk.utils.UIDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for every wired control, the room callback the single-call manager
 * notifies, and the proximity sensor listener; all three kinds of event change the same view
 * fields and the showInfo, infoJoinAnim and mVisible flags below, so a change to one handler must
 * keep the others' assumptions about which views are visible.
 */
public class SingleMeetingActivity extends AppCompatActivity implements View.OnClickListener, RoomCallback, SensorEventListener {

    /**
     * Used as the log tag, as the tag on every analytics event this screen sends, and as the tag
     * of the proximity wake lock created in init.
     */
    private static final String TAG = "RtcV2-SingleMeetingActivity";

    /**
     * Full-screen video container holding whichever RtcVideoView is currently large; a tap on it
     * toggles the controls only while AUTO_HIDE is set.
     */
    private LinearLayout mBackgroundSurfaceView;
    /**
     * Small video tile that initView makes the drag child of the drag layout and raises to the
     * front; tapping it calls swapVideoView, and handleCutout pushes it 80 dp further below the
     * cutout than the info panels.
     */
    private LinearLayout mForegroundSurfaceView;
    /**
     * Placeholder shown behind voice calls and in video layouts where the large area has no video,
     * for example after the peer closes their camera while the remote view is large.
     */
    private View mBackgroundView;
    /**
     * Top control group that show and hide fade between alpha 1 and 0; hide sets it GONE when its
     * fade ends and show sets it VISIBLE when its fade starts.
     */
    private FrameLayout mZoominGroup;
    private FrameLayout mZoominGroupBottom;
    /**
     * Small-window button: onClick detaches both video views and finishes only when performZoomIn
     * reports success.
     */
    private View mZoomInView;
    /**
     * Elapsed-time label over video, refreshed together with mAudioTime by onMeetingTime; the
     * video layouts show or hide it alongside the placeholder and the info panel.
     */
    private TextView mZooTime;
    /**
     * Button row for connected video calls and the row that fades with mZoominGroup;
     * mAudioBottomCallingPanel is its voice counterpart and is never animated.
     */
    private View mVideoBottomCallingPanel;
    private View mVideoUserInfoPanel;
    private ImageView mVideoIvUserIcon;
    private TextView mVideoTvUserName;
    private TextView mVideoTvDescName;
    private TextView mVideoTvCallState;
    private TextView mVideoTvCallStateWaiting;
    private ImageView mVideoIvCallingHangUp;
    private TextView mVideoTvCallingHangUp;
    private ImageView mVideoIvCallingMute;
    private TextView mVideoTvCallingMute;
    private ImageView mVideoIvCallingOpenCamera;
    private TextView mVideoTvCallingOpenCamera;
    private ImageView mVideoIvCallingSWCamera;
    private TextView mVideoTvCallingSWCamera;
    /**
     * Peer avatar and name panel. In voice calls it is the main content; in video calls it appears
     * when the peer's camera is off, and showInfo plus infoJoinAnim decide whether show and hide
     * fade it with the buttons or leave it fixed.
     */
    private View mAudioUserInfoPanel;
    private ImageView mAudioIvUserIcon;
    private TextView mAudioTvUserName;
    private TextView mAudioTvDescName;
    private TextView mAudioTime;
    private View mAudioBottomCallingPanel;
    private ImageView mAudioIvCallingHangUp;
    private TextView mAudioTvCallingHangUp;
    private ImageView mAudioIvCallingMute;
    private TextView mAudioTvCallingMute;
    private ImageView mAudioIvCallingHandfree;
    private TextView mAudioTvCallingHandfree;
    /**
     * Answer and decline row, made visible by initViewSource in the incoming phase; tapping answer
     * hides it before joinRoom is called.
     */
    private View mBottomCallInPanel;
    private ImageView mIvCallInHangUp;
    private TextView mTvCallInHangUp;
    private ImageView mIvCallInAnswer;
    private TextView mTvCallInAnswer;
    private ImageView mIvCallInOpenCamera;
    private TextView mTvCallInOpenCamera;
    /**
     * Cancel row shown while dialing out; its button reports handleCallback(10) before hangUp.
     */
    private View mBottomCallOutPanel;
    private ImageView mIvCallOutHangUp;
    private TextView mTvCallOutHangUp;
    /**
     * Tip that the connected video layouts and onThatVideoStateChange show or hide; in voice calls
     * initViewSource and onMeetingStart give it GONE.
     */
    private TextView mTvCameraClosedTip;
    /**
     * Whether the controls were last shown by show or hidden by hide; toggle reads it to pick the
     * opposite. It starts false, so the first background tap in a connected video call calls show.
     */
    private boolean mVisible;

    // 点击频繁开关
    private long mBottomVideoTime = 0;
    /**
     * Millisecond times of the last accepted mute and camera taps. A tap less than
     * CLICK_INTERVAL_TIME after the accepted one is refused with a toast and leaves the timestamp
     * alone: accepted at 5000, a tap at 5600 is refused (600 < 1000) and one at 6100 passes
     * (1100).
     */
    private long mBottomAudioTime = 0;
    /**
     * Compared with differences of System.currentTimeMillis, so the unit is milliseconds.
     */
    private static final int CLICK_INTERVAL_TIME = 1000;

    // 禁用按钮的颜色
    private static final int DISABLE_COLOR = 0x80333333;
    /**
     * Set the first time a denied-permission toast is shown, so later permission results in the
     * same activity instance act and log without repeating the toast.
     */
    private boolean permissionsToastFlag;

    // 第一次点击关闭摄像头，显示 邀请人信息
    // 第二次点击开启摄像头，自动隐藏
    private boolean showInfo = false;
    /**
     * Together with showInfo above, decides how the info panel and buttons behave: showInfo true
     * with infoJoinAnim false pins both, because show and hide return at once; showInfo false lets
     * the buttons fade and animates the panel only if infoJoinAnim is true; both true fades panel
     * and buttons together.
     */
    private boolean infoJoinAnim = false;
    /**
     * Kept for the receiver, which asks it whether the screen is interactive before moving the
     * call to a small window.
     */
    private PowerManager mPowerManager;
    private HomeBroadCastReceiver mReceiver;
    /**
     * Proximity screen-off lock created in init; handleProximitySensor acquires it when something
     * is near during a connected voice call and releases it when far, and onPause releases it if
     * still held.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * onResume sets it to the smaller of the sensor's maximum range and
     * TYPICAL_PROXIMITY_THRESHOLD, so a sensor reporting at most 1.0 uses 1.0 while one reporting
     * up to 8.0 uses 5.0.
     */
    private float mProximityThreshold = 0; // 接近时的阈值
    /**
     * Last proximity state handleProximitySensor acted on, so repeated readings of the same state
     * are dropped; onPause resets it to PROXIMITY_UNKNOWN so the first reading after resume is not
     * taken as a repeat.
     */
    private int mPendingProximity = PROXIMITY_UNKNOWN;
    private static final int PROXIMITY_UNKNOWN = -1;
    private static final int PROXIMITY_NEGATIVE = 0;
    private static final int PROXIMITY_POSITIVE = 1;
    private static final float TYPICAL_PROXIMITY_THRESHOLD = 5.0f; // 绝大多数接近传感器的统一接近阈值

    private boolean initCamera = false;

    // 视频通话中按钮是否自动隐藏
    private static boolean AUTO_HIDE = false;
    /**
     * AUTO_HIDE above is static, so the value one activity instance leaves (true for connected
     * video, false for voice) is what the next instance sees until its own initViewSource or
     * onMeetingStart sets it; this delay is how long the controls stay up before mHideRunnable
     * hides them.
     */
    private static final int AUTO_HIDE_DELAY_MILLIS = 5000;

    // 按钮显隐动画时长
    private static final int UI_ANIMATION_DELAY = 300;
    /**
     * Created with the no-argument constructor on the thread that builds the activity, so
     * mHideRunnable runs on that thread's looper, the one the views belong to.
     */
    private final Handler mHideHandler = new Handler();
    /**
     * A single instance, so delayedHide and onPause can cancel the pending run with
     * removeCallbacks.
     */
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Assigned in initSystem and null before that, which hideSystemUi and handleCutout check for.
     */
    private View mDecorView;

    /**
     * 安全区域的适配 对于水滴屏和刘海屏
     */
    @SuppressLint("InlinedApi")
    private void handleCutout() {
        // On API 28 and later, lets the window draw into a short-edge cutout and then moves the
        // top panels below it; earlier versions do nothing, and any exception is printed and
        // ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (mDecorView == null) {
                    return;
                }
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Short-edge mode lets content draw into the cutout on the short edges, which is
                // why the panels then need the safe inset added to their top margins.
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);

                // Posted so the insets are read once the decor view is attached, since
                // getRootWindowInsets returns null before that; the null checks cover a detached
                // view and a screen with no cutout.
                mDecorView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDecorView == null) {
                            return;
                        }
                        WindowInsets insets = mDecorView.getRootWindowInsets();
                        if (insets == null) {
                            return;
                        }
                        DisplayCutout cutout = insets.getDisplayCutout();
                        if (cutout == null) {
                            return;
                        }
                        // The inset is assigned to each margin rather than added, so running this
                        // on every focus change gives the same result: a 100 px inset gives the
                        // info panels and zoom group a 100 px top margin and the small tile 100 px
                        // plus 80 dp.
                        int topInset = cutout.getSafeInsetTop();
                        if (topInset > 0) {
                            addSafeInsetTop(mVideoUserInfoPanel, topInset, 0);
                            addSafeInsetTop(mAudioUserInfoPanel, topInset, 0);
                            addSafeInsetTop(mZoominGroup, topInset, 0);
                            addSafeInsetTop(mForegroundSurfaceView, topInset, 80);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Views whose layout params carry no margins are left unchanged; extraTop is in dp and
     * converted to pixels before it is added to the safe inset.
     */
    private void addSafeInsetTop(View view, int safeTop, int extraTop) {
        if (view == null) {
            return;
        }
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = safeTop + DpiUtils.dip2px(this, extraTop);
        }
    }

    /**
     * Runs on every focus change, so the immersive flags and the cutout margins are reapplied each
     * time rather than set once.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideSystemUi();
        // 获取刘海信息
        handleCutout();
    }

    /**
     * 屏蔽返回按钮
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Window setup has to come before setContentView and the later findViewById calls; mDecorView
     * is fetched before hideSystemUi so the flags reach the decor view, and init at the end
     * creates the wake lock and registers the receiver that onDestroy unregisters.
     */
    private void initSystem() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }

        // Keeps the display on for the whole call; the decor view's keep-screen-on below asks for
        // the same through the view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 解除锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        mDecorView = getWindow().getDecorView();
        mDecorView.setKeepScreenOn(true);

        hideSystemUi();

        // The layout must be inflated here because onCreate calls initView right after this
        // method.
        setContentView(R.layout.activity_single_meeting);
        init();
    }

    @SuppressLint("InlinedApi")
    private void hideSystemUi() {
        if (mDecorView != null) {
            mDecorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Binds every view field; onCreate calls it after initSystem has set the content view and
     * before initClick and initViewSource, which dereference these fields.
     */
    private void initView() {
        mBackgroundSurfaceView = findViewById(R.id.activity_single_meeting_background_surface_view);
        ViewDragFrameLayout dragLayout = findViewById(R.id.activity_single_meeting_drag_layout);
        mForegroundSurfaceView = findViewById(R.id.activity_single_meeting_foreground_surface_view);
        // Raised above the background container so the small tile draws, and receives touches, on
        // top.
        mForegroundSurfaceView.bringToFront();

        // Makes the small tile the child the drag layout lets the user move.
        dragLayout.setDragChild(mForegroundSurfaceView);
        mBackgroundView = findViewById(R.id.activity_single_background);

        mVideoUserInfoPanel = findViewById(R.id.activity_single_meeting_user_info);
        mVideoIvUserIcon = findViewById(R.id.activity_single_meeting_user_icon);
        mVideoTvUserName = findViewById(R.id.activity_single_meeting_user_name);
        mVideoTvDescName = findViewById(R.id.activity_single_meeting_user_desc);
        mVideoTvCallState = findViewById(R.id.activity_single_meeting_call_state);
        mVideoTvCallStateWaiting = findViewById(R.id.activity_single_meeting_call_state_waiting);
        Intent intent = getIntent();
        // The TYPE extra defaults to 0, which picks the voice invite text; initViewSource rewrites
        // this text from the shared callType in the incoming and outgoing phases.
        int callType = intent.getIntExtra("TYPE", 0);
        mVideoTvCallState.setText(callType == 0 ? R.string.rtc_call_state_audio_invite : R.string.rtc_call_state_video_invite);

        mAudioUserInfoPanel = findViewById(R.id.activity_single_meeting_audio_user_info);
        mAudioIvUserIcon = findViewById(R.id.activity_single_meeting_audio_user_icon);
        mAudioTvUserName = findViewById(R.id.activity_single_meeting_audio_user_name);
        mAudioTvDescName = findViewById(R.id.activity_single_meeting_audio_user_desc);
        mAudioTime = findViewById(R.id.activity_single_meeting_audio_time);

        mZoominGroup = findViewById(R.id.activity_single_meeting_zoomin_group);
        mZoominGroupBottom = findViewById(R.id.activity_single_meeting_zoomin_group_bottom);
        mZoomInView = findViewById(R.id.activity_single_meeting_zoomin);
        mZooTime = findViewById(R.id.activity_single_meeting_time);

        mBottomCallInPanel = findViewById(R.id.activity_single_meeting_buttons_call_in);
        mIvCallInHangUp = findViewById(R.id.activity_single_meeting_call_in_iv_hangup);
        mTvCallInHangUp = findViewById(R.id.activity_single_meeting_call_in_tv_hangup);
        mIvCallInAnswer = findViewById(R.id.activity_single_meeting_call_in_iv_answer);
        mTvCallInAnswer = findViewById(R.id.activity_single_meeting_call_in_tv_answer);
        mIvCallInOpenCamera = findViewById(R.id.activity_single_meeting_call_in_open_camera_iv);
        mTvCallInOpenCamera = findViewById(R.id.activity_single_meeting_call_in_open_camera_tv);

        mVideoBottomCallingPanel = findViewById(R.id.activity_single_meeting_buttons_video_calling);
        mVideoIvCallingHangUp = findViewById(R.id.activity_single_meeting_video_calling_iv_hangup);
        mVideoTvCallingHangUp = findViewById(R.id.activity_single_meeting_video_calling_tv_hangup);
        mVideoIvCallingMute = findViewById(R.id.activity_single_meeting_video_calling_iv_mute);
        mVideoTvCallingMute = findViewById(R.id.activity_single_meeting_video_calling_tv_mute);
        mVideoIvCallingOpenCamera = findViewById(R.id.activity_single_meeting_video_calling_iv_open_camera);
        mVideoTvCallingOpenCamera = findViewById(R.id.activity_single_meeting_video_calling_tv_open_camera);
        mVideoIvCallingSWCamera = findViewById(R.id.activity_single_meeting_video_calling_iv_sw_camera);
        mVideoTvCallingSWCamera = findViewById(R.id.activity_single_meeting_video_calling_tv_sw_camera);

        mAudioBottomCallingPanel = findViewById(R.id.activity_single_meeting_buttons_audio_calling);
        mAudioIvCallingHangUp = findViewById(R.id.activity_single_meeting_audio_calling_iv_hangup);
        mAudioTvCallingHangUp = findViewById(R.id.activity_single_meeting_audio_calling_tv_hangup);
        mAudioIvCallingMute = findViewById(R.id.activity_single_meeting_audio_calling_iv_mute);
        mAudioTvCallingMute = findViewById(R.id.activity_single_meeting_audio_calling_tv_mute);
        mAudioIvCallingHandfree = findViewById(R.id.activity_single_meeting_audio_calling_iv_handfree);
        mAudioTvCallingHandfree = findViewById(R.id.activity_single_meeting_audio_calling_tv_handfree);

        mBottomCallOutPanel = findViewById(R.id.activity_single_meeting_buttons_call_out);
        mIvCallOutHangUp = findViewById(R.id.activity_single_meeting_call_out_iv_hangup);
        mTvCallOutHangUp = findViewById(R.id.activity_single_meeting_call_out_tv_hangup);
        mTvCameraClosedTip = findViewById(R.id.activity_single_meeting_camera_closed);
    }

    /**
     * Every clickable control routes to onClick, which dispatches on view id; the text labels are
     * not wired, so taps register only on the image buttons, both video containers and the
     * small-window button.
     */
    private void initClick() {
        mForegroundSurfaceView.setOnClickListener(this);
        mIvCallInAnswer.setOnClickListener(this);
        mIvCallInHangUp.setOnClickListener(this);
        mIvCallOutHangUp.setOnClickListener(this);
        mVideoIvCallingHangUp.setOnClickListener(this);
        mVideoIvCallingOpenCamera.setOnClickListener(this);
        mVideoIvCallingMute.setOnClickListener(this);
        mVideoIvCallingSWCamera.setOnClickListener(this);
        mIvCallInOpenCamera.setOnClickListener(this);
        mAudioIvCallingMute.setOnClickListener(this);
        mAudioIvCallingHangUp.setOnClickListener(this);
        mAudioIvCallingHandfree.setOnClickListener(this);
        mBackgroundSurfaceView.setOnClickListener(this);
        mZoomInView.setOnClickListener(this);
    }

    /**
     * 接听视频，等待视频，主叫视频，通话视频，视频小窗口
     * 接听音频，等待音频，主叫音频，通话音频
     */
    private void initViewSource() {
        // Lays out the panels for the phase found in the shared state when the activity is
        // created; a callState other than 7, 10 or 1 leaves the layout as inflated.
        RtcLog.d(TAG, "------------------initViewSource-------------------callType = " + getState().callType);
        // GONE for voice (callType 0) and VISIBLE otherwise; the video-only controls below take
        // this value so one check covers them.
        int vis = getState().callType == 0 ? View.GONE : View.VISIBLE;
        // Incoming: only the answer row and the peer's info show, and the camera toggle on that
        // row appears just for video calls.
        if (getState().callState == 7) { //接听
            mZoomInView.setVisibility(View.GONE);
            mAudioUserInfoPanel.setVisibility(View.GONE);
            mVideoUserInfoPanel.setVisibility(View.VISIBLE);

            mIvCallInOpenCamera.setVisibility(vis);
            mTvCallInOpenCamera.setVisibility(vis);

            mBottomCallOutPanel.setVisibility(View.GONE);
            mBottomCallInPanel.setVisibility(View.VISIBLE);
            mAudioBottomCallingPanel.setVisibility(View.GONE);
            mVideoBottomCallingPanel.setVisibility(View.GONE);

            mAudioTime.setVisibility(View.GONE);
            mVideoTvCallStateWaiting.setVisibility(View.GONE);
            mVideoTvCallState.setText(getState().callType == 0 ? R.string.rtc_call_state_audio_invite : R.string.rtc_call_state_video_invite);

            // An incoming video call hides the placeholder; a voice call keeps it behind the info.
            if (getState().callType == 1) {
                mBackgroundView.setVisibility(View.GONE);
            } else {
                mBackgroundView.setVisibility(View.VISIBLE);
            }
        } else if (getState().callState == 10) { //主叫
            // Outgoing: for video the local preview fills the background container while it rings;
            // voice shows the placeholder instead.
            mZoomInView.setVisibility(View.GONE);
            mAudioUserInfoPanel.setVisibility(View.GONE);
            mVideoUserInfoPanel.setVisibility(View.VISIBLE);

            mBottomCallInPanel.setVisibility(View.GONE);
            mBottomCallOutPanel.setVisibility(View.VISIBLE);
            mAudioBottomCallingPanel.setVisibility(View.GONE);
            mVideoBottomCallingPanel.setVisibility(View.GONE);

            mAudioTime.setVisibility(View.GONE);
            mVideoTvCallState.setText(R.string.rtc_call_state_calling_connect);
            mVideoTvCallStateWaiting.setVisibility(View.GONE);

            if (getState().callType == 1) {
                RtcVideoView localVideoView = getSingleManager().getLocalVideoView();
                localVideoView.setRenderMode(RtcVideoView.RenderMode.RENDER_MODE_FILL);
                // The container is emptied first so it holds only the preview.
                mBackgroundSurfaceView.removeAllViews();
                mBackgroundSurfaceView.addView(localVideoView);
                mBackgroundSurfaceView.setVisibility(View.VISIBLE);
                RtcLog.d(TAG, "------------------initViewSource-----------------------------localVideoView = " + localVideoView);
                mBackgroundView.setVisibility(View.GONE);
            } else {
                mBackgroundView.setVisibility(View.VISIBLE);
            }
        } else if (getState().callState == 1) { //通话
            // Posted to the main handler, so the video views are attached after this method
            // returns: remote in the background, local in the small tile.
            setVideoSurface();
            mVideoBottomCallingPanel.setVisibility(vis);
            mVideoTvCallStateWaiting.setVisibility(View.GONE);

            // The voice row is visible exactly when the video row is not: a voice call gives vis
            // GONE and aud_vis VISIBLE.
            int aud_vis = View.GONE;
            if (vis == View.GONE) {
                aud_vis = View.VISIBLE;
            }
            mAudioBottomCallingPanel.setVisibility(aud_vis);
            mZooTime.setVisibility(vis);

            mBottomCallInPanel.setVisibility(View.GONE);
            mBottomCallOutPanel.setVisibility(View.GONE);
            mVideoUserInfoPanel.setVisibility(View.GONE);

            mIvCallInOpenCamera.setVisibility(vis);
            mTvCallInOpenCamera.setVisibility(vis);

            mTvCameraClosedTip.setVisibility(vis);
            // Video: controls auto-hide. If the peer's camera is off the info panel is pinned
            // (showInfo true, infoJoinAnim false), which makes show and hide return early so the
            // buttons stay put.
            if (getState().callType == 1) {
                AUTO_HIDE = true;
                if (!getSingleManager().mIsRemoteCameraOpen) {
                    mAudioUserInfoPanel.setVisibility(View.VISIBLE);
                    infoJoinAnim = false;
                    showInfo = true;

                    RtcLog.d(TAG, "remote-camera -----------通话中-----------　infoJoinAnim　＝　" + infoJoinAnim);

                } else {
                    mAudioUserInfoPanel.setVisibility(View.GONE);
                }
                mZoomInView.setVisibility(View.VISIBLE);
                mAudioTime.setVisibility(View.VISIBLE);
                mBackgroundView.setVisibility(View.GONE);

                // With the local camera off nothing goes into the small tile, so it is emptied and
                // hidden, and the camera-switch button is disabled and tinted with DISABLE_COLOR.
                if (!getSingleManager().mIsLocalCameraOpen) {
                    mVideoIvCallingOpenCamera.setImageResource(R.drawable.rtc_btn_camera_pane);
                    mVideoIvCallingSWCamera.setEnabled(false);
                    mVideoIvCallingSWCamera.setColorFilter(DISABLE_COLOR);
                    mForegroundSurfaceView.removeAllViews();
                    mForegroundSurfaceView.setVisibility(View.GONE);
                } else {
                    mForegroundSurfaceView.setVisibility(View.VISIBLE);
                }
            } else {
                // Voice: aud_vis is VISIBLE here, so the info panel shows whatever showInfo holds,
                // and no auto-hide is scheduled.
                AUTO_HIDE = false;
                mAudioUserInfoPanel.setVisibility(showInfo ? View.VISIBLE : aud_vis);
                mForegroundSurfaceView.setVisibility(View.GONE);
                mZoomInView.setVisibility(View.VISIBLE);
                mAudioTime.setVisibility(View.VISIBLE);
                mBackgroundView.setVisibility(View.VISIBLE);
            }

            // Starts the five-second countdown only for video calls with auto-hide on.
            if (vis == View.VISIBLE && AUTO_HIDE) {
                delayedHide(AUTO_HIDE_DELAY_MILLIS);
            }
        }
    }

    /**
     * Creates the proximity wake lock, left null when there is no power service, which
     * handleProximitySensor and onPause check, and registers the receiver for the
     * close-system-dialogs broadcast that onDestroy unregisters.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void init() {
        mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (mPowerManager != null) {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        mReceiver = new HomeBroadCastReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mReceiver, filter);
    }

    /**
     * Brings every toggle button in line with the manager's flags. Labels name the action a tap
     * would take: with the camera open the icon is camera_unopen and the text closecamera, and
     * with the speaker open the mute text is openmute.
     */
    private void initData() {
        RtcLog.d(TAG, "initData----------mIsCameraOpen = " + getSingleManager().mIsLocalCameraOpen + " mIsSpeakerOpen = " + getSingleManager().mIsSpeakerOpen);
        if (getSingleManager().mIsLocalCameraOpen) {
            mVideoIvCallingOpenCamera.setImageResource(R.drawable.rtc_btn_camera_unopen);
            mIvCallInOpenCamera.setImageResource(R.drawable.rtc_btn_camera_unopen);
            mVideoTvCallingOpenCamera.setText(getResources().getString(R.string.closecamera));
            mTvCallInOpenCamera.setText(getResources().getString(R.string.closecamera));
        } else {
            mVideoIvCallingOpenCamera.setImageResource(R.drawable.rtc_btn_camera_pane);
            mIvCallInOpenCamera.setImageResource(R.drawable.rtc_btn_camera_pane);
            mVideoTvCallingOpenCamera.setText(getResources().getString(R.string.opencamera));
            mTvCallInOpenCamera.setText(getResources().getString(R.string.opencamera));
        }

        if (getSingleManager().mIsSpeakerOpen) {
            mAudioIvCallingMute.setImageResource(R.drawable.rtc_btn_mute);
            mVideoIvCallingMute.setImageResource(R.drawable.rtc_btn_mute);
            mAudioTvCallingMute.setText(getResources().getString(R.string.openmute));
            mVideoTvCallingMute.setText(getResources().getString(R.string.openmute));
        } else {
            mAudioIvCallingMute.setImageResource(R.drawable.rtc_btn_unmute);
            mVideoIvCallingMute.setImageResource(R.drawable.rtc_btn_unmute);
            mAudioTvCallingMute.setText(getResources().getString(R.string.closemute));
            mVideoTvCallingMute.setText(getResources().getString(R.string.closemute));
        }

        setSwitchView();

        // 免提右下角图标
        int vis = getSingleManager().mIsHandFreeOpen ? R.drawable.rtc_btn_handfree_pane_video : R.drawable.rtc_btn_handfree_unpane_video;
        String visTitle = getSingleManager().mIsHandFreeOpen ? getResources().getString(R.string.closehandfree) : getResources().getString(R.string.openhandfree);
        mAudioIvCallingHandfree.setImageResource(vis);
        mAudioTvCallingHandfree.setText(visTitle);

        // The peer may be absent, in which case both names and the avatar stay empty strings.
        UserInfo that = getSingleManager().getThat();
        String showName = "";
        String realName = "";
        String pic = "";
        if (that != null) {
            pic = that.getAvatar();
            showName = that.getName();
            realName = that.getPin();
        }

        // The loader comes from the SDK singleton and may be unset, in which case the avatars are
        // not loaded.
        ImageLoaderInterface imageLoader = JDRtcSdk.Sdk().getImageLoader();
        // Both labels show the display name when it is non-empty and fall back to the pin
        // otherwise; the two expressions are written inversely but pick the same value, so name ""
        // and pin "p1" give "p1" on both.
        mAudioTvUserName.setText(TextUtils.isEmpty(showName) ? realName : showName);
        mVideoTvUserName.setText(!TextUtils.isEmpty(showName) ? showName : realName);
        mAudioTvDescName.setText("");
        mVideoTvDescName.setText("");
        if (imageLoader != null) {
            imageLoader.loadImage(mAudioIvUserIcon, pic);
            imageLoader.loadImage(mVideoIvUserIcon, pic);
        }
        // Clears the small-window flag because this full screen is now showing; the receiver and
        // the permission grant path both check it before acting.
        getState().isSmallWindow = false;
    }


    /**
     * 切换方式
     * 背景图片
     * 本地视频
     */
    private void swapVideoView() {
        // Swaps which video is large, reading localRenderOnFront as the current arrangement and
        // flipping it at the end. When the other side's camera is off there is nothing for the
        // small tile, so the tile is hidden and the open video fills the screen; the info panel is
        // then set to fade with the buttons when the local view fills it, or hidden when the
        // remote view does.
        RtcVideoView localVideoView = getSingleManager().getLocalVideoView();
        localVideoView.setRenderMode(RtcVideoView.RenderMode.RENDER_MODE_FILL);
        RtcVideoView thatVideoView = getSingleManager().getThatVideoView();
        thatVideoView.setRenderMode(RtcVideoView.RenderMode.RENDER_MODE_FILL);
        // Both containers are emptied before any addView, because a view that still has a parent
        // cannot be added to another container.
        mForegroundSurfaceView.removeAllViews();
        mBackgroundSurfaceView.removeAllViews();
        if (getSingleManager().localRenderOnFront) {
            if (getSingleManager().mIsRemoteCameraOpen) {
                mBackgroundSurfaceView.addView(localVideoView);
                mForegroundSurfaceView.addView(thatVideoView);
            } else {
                mForegroundSurfaceView.setVisibility(View.GONE);
                mBackgroundSurfaceView.addView(localVideoView);

                // 切换时 closed 不变
                mBackgroundView.setVisibility(View.GONE);
                mZooTime.setVisibility(View.GONE);
                showInfo = true;
                infoJoinAnim = true;
                // Forces the buttons visible and cancels any fade, so the new layout starts with
                // the controls showing.
                setButtonsVisible();
                if (AUTO_HIDE) {
                    delayedHide(AUTO_HIDE_DELAY_MILLIS);
                }
            }
        } else {
            if (getSingleManager().mIsLocalCameraOpen) {
                mBackgroundSurfaceView.addView(thatVideoView);
                mForegroundSurfaceView.addView(localVideoView);
            } else {
                mForegroundSurfaceView.setVisibility(View.GONE);
                mBackgroundSurfaceView.addView(thatVideoView);

                mAudioUserInfoPanel.setVisibility(View.GONE);
                mBackgroundView.setVisibility(View.GONE);
                mZooTime.setVisibility(View.VISIBLE);
                showInfo = false;
                infoJoinAnim = false;
                setButtonsVisible();
                if (AUTO_HIDE) {
                    delayedHide(AUTO_HIDE_DELAY_MILLIS);
                }
            }
        }
        // The flag now describes the arrangement just built, and the next tap, the camera toggle
        // and onThatVideoStateChange read it.
        getSingleManager().localRenderOnFront = !getSingleManager().localRenderOnFront;
        RtcLog.d(TAG, "---------------swapVideoView----------------localVideoView = " + localVideoView);
    }

    /**
     * The camera-switch button works only while the local camera is open; otherwise it is disabled
     * and tinted with DISABLE_COLOR.
     */
    private void setSwitchView() {
        if (getSingleManager().mIsLocalCameraOpen) {
            mVideoIvCallingSWCamera.clearColorFilter();
            mVideoIvCallingSWCamera.setEnabled(true);
        } else {
            mVideoIvCallingSWCamera.setColorFilter(DISABLE_COLOR);
            mVideoIvCallingSWCamera.setEnabled(false);
        }
    }

    /**
     * Must run before onClick flips mIsLocalCameraOpen, because it derives the after-tap look from
     * the before-tap flag: with the camera open it shows camera_pane and opencamera, the look
     * initData gives a closed camera.
     */
    private void clickCloseCamera() {
        int resId;
        if (!getSingleManager().mIsLocalCameraOpen) {
            resId = R.drawable.rtc_btn_camera_unopen; //未开
        } else {
            resId = R.drawable.rtc_btn_camera_pane;
        }
        String text = !getSingleManager().mIsLocalCameraOpen ? getResources().getString(R.string.closecamera) : getResources().getString(R.string.opencamera);
        mVideoIvCallingOpenCamera.setImageResource(resId);
        mIvCallInOpenCamera.setImageResource(resId);
        mVideoTvCallingOpenCamera.setText(text);
        mTvCallInOpenCamera.setText(text);
    }

    /**
     * Same pattern as clickCloseCamera for mute, read before the flag flips: with the speaker open
     * it shows the unmute icon and closemute text, matching initData's look for a closed speaker.
     */
    private void clickCloseMute() {
        int vis;
        if (getSingleManager().mIsSpeakerOpen) {
            vis = R.drawable.rtc_btn_unmute;
        } else {
            vis = R.drawable.rtc_btn_mute;
        }
        String visTitle = getSingleManager().mIsSpeakerOpen ? getResources().getString(R.string.closemute) : getResources().getString(R.string.openmute);
        mAudioIvCallingMute.setImageResource(vis);
        mVideoIvCallingMute.setImageResource(vis);
        mAudioTvCallingMute.setText(visTitle);
        mVideoTvCallingMute.setText(visTitle);
    }

    /**
     * Applies the hands-free look for the state after the tap, read from the flag before onClick
     * flips it.
     */
    private void clickCloseHandFree() {
        // 图标变化：单击按钮切换到点击前(图标区分视频和音频)
        // 文字变化：点击后行为描述
        int vis = getSingleManager().mIsHandFreeOpen ? R.drawable.rtc_btn_handfree_unpane_video : R.drawable.rtc_btn_handfree_pane_video;
        String visTitle = getSingleManager().mIsHandFreeOpen ? getResources().getString(R.string.openhandfree) : getResources().getString(R.string.closehandfree);
        mAudioIvCallingHandfree.setImageResource(vis);
        mAudioTvCallingHandfree.setText(visTitle);
    }

    /**
     * Posted to the main handler so room callbacks can call it from any thread. It builds the
     * default arrangement, remote large and local small, without touching localRenderOnFront;
     * onMeetingStart sets that flag to true to match.
     */
    private void setVideoSurface() {
        RtcUtils.getMain().post(new Runnable() {
            @Override
            public void run() {
                RtcVideoView localVideoView = getSingleManager().getLocalVideoView();
                localVideoView.setRenderMode(RtcVideoView.RenderMode.RENDER_MODE_FILL);
                RtcVideoView thatVideoView = getSingleManager().getThatVideoView();
                thatVideoView.setRenderMode(RtcVideoView.RenderMode.RENDER_MODE_FILL);
                mForegroundSurfaceView.removeAllViews();
                mBackgroundSurfaceView.removeAllViews();
                mBackgroundSurfaceView.addView(thatVideoView);
                mForegroundSurfaceView.addView(localVideoView);
                RtcLog.d(TAG, "---------------setVideoSurface----------------localVideoView = " + localVideoView);
            }
        });
    }

    /**
     * Moves the call into a small window when the app may draw overlays, the screen is interactive
     * and the call is not already in a small window. onStop also calls onReceive directly, so the
     * same attempt is made whenever the activity stops; the intent argument is not read.
     */
    private class HomeBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            RtcLog.d(TAG, "-------------HomeBroadCastReceiver---------------111");
            // 悬浮窗是否关闭
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && (PermissionHelper.vivoCheckOverlay(context)
                    || !Settings.canDrawOverlays(context)
                    || !PermissionHelper.checkOp(context, AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), SingleMeetingActivity.this.getPackageName()))) {
                // On API 23 and later any failing overlay check ends the attempt: the helper's
                // vendor check returning true, canDrawOverlays false, or the app-op check false;
                // older versions skip these checks.
                return;
            }
            RtcLog.d(TAG, "-------------HomeBroadCastReceiver---------------222");
            boolean isOnScreen;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                // isInteractive exists from API 20; the older isScreenOn is ORed in, so either
                // report counts as on.
                isOnScreen = mPowerManager.isInteractive() || mPowerManager.isScreenOn();
            } else {
                isOnScreen = mPowerManager.isScreenOn();
            }
            // Skips the handoff when the screen is off or a small window already holds the call.
            if (isOnScreen && !getState().isSmallWindow) {
                RtcLog.d(TAG, "-------------HomeBroadCastReceiver---------------333");
                boolean isZoomIn = getSingleManager().performZoomIn(SingleMeetingActivity.this, getIntent());
                RtcLog.d(TAG, "-------------HomeBroadCastReceiver---------------444 isZoomIn = " + isZoomIn);
                // On success both containers are emptied, so the video views are detached from
                // this activity before it finishes.
                if (isZoomIn) {
                    mBackgroundSurfaceView.removeAllViews();
                    mForegroundSurfaceView.removeAllViews();
                    finish();
                }
            }
        }
    }

    /**
     * Called before super.onCreate so the screen can appear over the lock screen and turn the
     * display on; API 27 and later use the activity methods, older versions the matching window
     * flags.
     */
    private void confScreenOn() {
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }

    /**
     * Fades the top group and the video button row in over UI_ANIMATION_DELAY ms, making them
     * visible and enabled as the fade starts, and restarts the auto-hide countdown; it does
     * nothing while the info panel is pinned.
     */
    @SuppressLint("InlinedApi")
    private void show() {
        if (showInfo && !infoJoinAnim) {
            return;
        }
        mVisible = true;
        // A ViewPropertyAnimator keeps its listener for later animations, so a new listener is set
        // here; otherwise hide's end callback, which sets the view GONE, would also run when this
        // fade-in ends.
        mZoominGroup.animate()
                .alpha(1.f)
                .setDuration(UI_ANIMATION_DELAY)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mZoominGroup.setVisibility(View.VISIBLE);
                        mZoominGroup.setEnabled(true); // 放大按钮
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();

        mVideoBottomCallingPanel.animate()
                .alpha(1.f)
                .setDuration(UI_ANIMATION_DELAY)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mVideoBottomCallingPanel.setVisibility(View.VISIBLE);
                        mVideoBottomCallingPanel.setEnabled(true); // 开关
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
        // The info panel fades in with the buttons only when infoJoinAnim is set; its visibility
        // is not changed here.
        if (infoJoinAnim) {
            mAudioUserInfoPanel.animate()
                    .alpha(1.f)
                    .setDuration(UI_ANIMATION_DELAY).start();
        }
        // 延迟隐藏按钮
        if (AUTO_HIDE) {
            delayedHide(AUTO_HIDE_DELAY_MILLIS);
        }
    }

    /**
     * Fades the controls out and sets them GONE when the fade ends. They are disabled first, so
     * taps during the fade do nothing; the bottom zoom group is disabled but not faded or hidden.
     */
    @SuppressLint("InlinedApi")
    private void hide() {
        if (showInfo && !infoJoinAnim) {
            return;
        }
        mVisible = false;
        mZoominGroup.setEnabled(false);
        mZoominGroupBottom.setEnabled(false);
        mVideoBottomCallingPanel.setEnabled(false);

        mZoominGroup.animate()
                .alpha(0.f)
                .setDuration(UI_ANIMATION_DELAY)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mZoominGroup.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();

        mVideoBottomCallingPanel.animate()
                .alpha(0.f)
                .setDuration(UI_ANIMATION_DELAY)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mVideoBottomCallingPanel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
        // Matches show: the info panel fades out only when infoJoinAnim is set.
        if (infoJoinAnim) {
            mAudioUserInfoPanel.animate().alpha(0.f).setDuration(UI_ANIMATION_DELAY).start();
        }

    }

    /**
     * Cancels any pending hide before posting, so at most one is queued and each call restarts the
     * count: scheduled at t=0 for 5000 ms, a call at t=3000 moves the hide to t=8000.
     */
    private void delayedHide(int delayMillis) {
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, delayMillis);

    }

    /**
     * Cancels running fades first and then sets alpha 1 and VISIBLE, so the final state is the one
     * set here rather than one left by a fade that was in progress.
     */
    private void setButtonsVisible() {
        RtcLog.d(TAG, "-----setButtonsVisible---- ");
        mVideoBottomCallingPanel.animate().cancel();
        mZoominGroup.animate().cancel();
        mZoominGroupBottom.animate().cancel();

        mAudioUserInfoPanel.animate().cancel();

        mVideoBottomCallingPanel.setAlpha(1.f);
        mVideoBottomCallingPanel.setVisibility(View.VISIBLE);

        mZoominGroup.setAlpha(1.f);
        mZoominGroup.setVisibility(View.VISIBLE);

        mZoominGroupBottom.setAlpha(1.f);
        mZoominGroupBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides the controls only in a connected video call; voice calls and the ringing
     * phases ignore the tap.
     */
    private void toggle() {
        if (getState().callType == 0) {
            return;
        }
        if (getState().callState != 1) {
            return;
        }
        if (mVisible) {
            hide();
        } else {
            show();
        }
    }

    /**
     * Acquires a dim wake lock with ACQUIRE_CAUSES_WAKEUP and a 2000 ms timeout, which turns the
     * screen on as the call screen opens, then releases it.
     */
    private void wakeScreenOn() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock lock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
        lock.acquire(2000);
        lock.release();
    }

    /**
     * Returns the conference manager singleton; getState reads its state object.
     */
    public JDConferenceManager getManager() {
        return JDConferenceManager.getInstance();
    }

    /**
     * The one-to-one call manager held by the conference manager; it provides the video views and
     * the camera, speaker, hands-free and arrangement flags this screen flips.
     */
    public RtcSingleManager getSingleManager() {
        return JDConferenceManager.getInstance().getSingleManagerIns();
    }

    /**
     * Returns the shared mutable state, so fields such as callState are read live and can change
     * between two reads in the same method.
     */
    public JDRtcState getState() {
        return getManager().mState;
    }

    /**
     * The order matters: the screen is set to wake before super.onCreate, views are bound before
     * they are wired and laid out, button looks are synced after the phase layout, and permissions
     * come last because their grant can send the invite at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        confScreenOn();
        super.onCreate(savedInstanceState);
        wakeScreenOn();
        getManager().sendCustomMta(RTCMtaType.UI, TAG, "onCreate", "------------");
        getSingleManager().registRoomCallbackListener(this);
        initSystem();
        initView();
        initClick();
        initViewSource();
        initData();
        initPermission();
    }

    /**
     * Only voice calls register the proximity sensor; the threshold is fixed here from the
     * sensor's range, and any failure is swallowed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getManager().sendCustomMta(RTCMtaType.UI, TAG, "onResume", "------------");
        if (getState().callType == 0) { // 语音通话
            try {
                SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                if (sm != null) {
                    Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_PROXIMITY);
                    if (sensor != null) {
                        //语音模式下需监听距离传感器状态来取消休眠减少耗电量
                        sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
                        // A sensor whose maximum range is 1.0 gives a threshold of 1.0, so
                        // onSensorChanged counts 0.0 as near and 1.0 as far.
                        mProximityThreshold = Math.min(sensor.getMaximumRange(), TYPICAL_PROXIMITY_THRESHOLD);
                    }
                }
            } catch (Throwable e) {
            }
        }

        // The system bars are hidden again 100 ms after resume, posted on the decor view rather
        // than run at once.
        mDecorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSystemUi();
            }
        }, 100);
    }

    /**
     * Voice: stops sensor updates, releases the screen-off lock and resets the proximity state.
     * Video with auto-hide: cancels running fades and the pending hide so none runs while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getManager().sendCustomMta(RTCMtaType.UI, TAG, "onPause", "------------");

        if (getState().callType == 0) { // 语音通话
            SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
            if (sm != null) {
                sm.unregisterListener(this);
            }
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            mPendingProximity = PROXIMITY_UNKNOWN;
        } else if (AUTO_HIDE) {
            mZoominGroup.animate().cancel();
            mVideoBottomCallingPanel.animate().cancel();

            mAudioUserInfoPanel.animate().cancel();
            mHideHandler.removeCallbacks(mHideRunnable);
        }
    }

    /**
     * Runs the small-window check directly, so the handoff is tried every time the activity stops,
     * even when no close-system-dialogs broadcast arrives.
     */
    @Override
    protected void onStop() {
        super.onStop();
        getManager().sendCustomMta(RTCMtaType.UI, TAG, "onStop", "------------");
        mReceiver.onReceive(this, getIntent());
    }

    /**
     * Undoes onCreate's registrations: the room callback, the receiver and the video views in both
     * containers. On devices the helper's vendor check matches, the ringtone is released here when
     * the app is in the background and the screen is locked.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getManager().sendCustomMta(RTCMtaType.UI, TAG, "onDestroy", "------------");
        getSingleManager().unRegistRoomCallbackListener(this);
        mBackgroundSurfaceView.removeAllViews();
        mForegroundSurfaceView.removeAllViews();
        unregisterReceiver(mReceiver);

        if (PermissionHelper.isVivo()) {
            if (!UIDispatcher.isAppOnForeground(this) && UIDispatcher.isScreenLocked(this)) {
                // 退出后手动关闭铃声
                RingToneUtil.getInstance(this).releaseRingtone();
            }
        }
    }

    /**
     * Logs an analytics event each time the activity finishes, after the platform call.
     */
    @Override
    public void finish() {
        super.finish();
        getManager().sendCustomMta(RTCMtaType.UI, TAG, "finish", "------------");
    }

    /**
     * Dispatches on the tapped view's id. Every hang-up path sends a route message first, then
     * hangUp(true), then finish; the toggle paths update the icon before flipping the manager's
     * flag, because the icon helpers read the flag as it was before the tap.
     */
    @Override
    public void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.activity_single_meeting_call_in_iv_hangup) {//接听 挂断
            getSingleManager().MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_END_ACTIVE.getValue(), "");
            getManager().sendCustomMta(RTCMtaType.CLICK, TAG, "onClick ", "---call-in-hangup---");
            getSingleManager().hangUp(true);
            finish();
        } else if (id == R.id.activity_single_meeting_call_in_iv_answer) {//可视通话 切换到calling
            getManager().sendCustomMta(RTCMtaType.CLICK, TAG, "onClick ", "---call-in-answer---");
            // Answering only hides the answer row and joins the room; the connected layout is
            // drawn when onMeetingStart arrives.
            mBottomCallInPanel.setVisibility(View.GONE);
            getSingleManager().joinRoom();
        } else if (id == R.id.activity_single_meeting_call_out_iv_hangup) {//主叫 取消
            getSingleManager().MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_END_CANCLE_ACTIVE.getValue(), "");
            getManager().sendCustomMta(RTCMtaType.CLICK, TAG, "onClick ", "---call-out-cancel---");
            // Passes the outgoing phase's callState value (10); the in-call hang-up below passes
            // the connected value (1).
            getSingleManager().handleCallback(10);
            getSingleManager().hangUp(true);
            finish();
        } else if (id == R.id.activity_single_meeting_video_calling_iv_hangup
                || id == R.id.activity_single_meeting_audio_calling_iv_hangup) { //通话中 挂断
            getSingleManager().MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_END_ACTIVE.getValue(), "");
            getManager().sendCustomMta(RTCMtaType.CLICK, TAG, "onClick ", "---hangup---");
            getSingleManager().handleCallback(1);
            getSingleManager().hangUp(true);
            finish();
        } else if (id == R.id.activity_single_meeting_video_calling_iv_mute
                || id == R.id.activity_single_meeting_audio_calling_iv_mute) {//开关音频图标切换
            // Refuses mute taps less than CLICK_INTERVAL_TIME after the last accepted one; a
            // refused tap leaves the timestamp unchanged.
            long curTime = System.currentTimeMillis();
            if (curTime - mBottomAudioTime < CLICK_INTERVAL_TIME) {
                //快速点击
                ToastUtils.showToast("请勿频繁点击");
                return;
            }
            mBottomAudioTime = curTime;
            clickCloseMute();
            // The flag still holds the pre-tap value: open means this tap closes audio, and the
            // flag is flipped afterwards.
            if (getSingleManager().mIsSpeakerOpen) {
                getManager().sendCustomMta(RTCMtaType.CLICK, TAG, "onClick", "----audioClose----");
                getManager().audioClose();
            } else {
                getManager().sendCustomMta(RTCMtaType.CLICK, TAG, "onClick", "----audioOpen----");
                getManager().audioOpen();
            }
            getSingleManager().mIsSpeakerOpen = !getSingleManager().mIsSpeakerOpen;
        } else if (id == R.id.activity_single_meeting_audio_calling_iv_handfree) {//开关免提图标切换
            // Hands-free has no tap throttle, unlike mute and camera.
            clickCloseHandFree();
            if (getSingleManager().mIsHandFreeOpen) {
                getManager().handFreeClose();
            } else {
                getManager().handFreeOpen();
            }
            getSingleManager().mIsHandFreeOpen = !getSingleManager().mIsHandFreeOpen;
        } else if (id == R.id.activity_single_meeting_video_calling_iv_open_camera) {// 开关视频图标切换
            long curTime = System.currentTimeMillis();
            if (curTime - mBottomVideoTime < CLICK_INTERVAL_TIME) {
                //快速点击
                ToastUtils.showToast("请勿频繁点击");
                return;
            }
            mBottomVideoTime = curTime;
            clickCloseCamera();
            RtcLog.d(TAG, "----------openCloseCamera------------mIsCameraOpen = " + getSingleManager().mIsLocalCameraOpen + "   localRenderOnFront = " + getSingleManager().localRenderOnFront);
            // Closing the camera: if the local view was the small tile, the tile is removed; if it
            // filled the screen, the placeholder and the pinned info panel take its place and the
            // buttons are forced visible.
            if (getSingleManager().mIsLocalCameraOpen) {
                getManager().sendCustomMta(RTCMtaType.CLICK, TAG, "onClick", "answer----videoClose----");
                getManager().videoClose();
                if (getSingleManager().localRenderOnFront) {
                    mForegroundSurfaceView.removeAllViews();
                    mForegroundSurfaceView.setVisibility(View.GONE);
                } else {
                    mAudioUserInfoPanel.setVisibility(View.VISIBLE);
                    mBackgroundView.setVisibility(View.VISIBLE);
                    mZooTime.setVisibility(View.GONE);
                    mAudioUserInfoPanel.setAlpha(1);

                    showInfo = true;
                    infoJoinAnim = false;
                    setButtonsVisible();
                }
            } else {
                getManager().sendCustomMta(RTCMtaType.CLICK, TAG, "onClick", "answer----videoOpen----");
                getManager().videoOpen();
                // Opening the camera: if the local view belongs in the small tile, it is re-added
                // there; otherwise the placeholder is hidden, the timer shown, and the info panel
                // is set to fade with the buttons as the countdown restarts.
                if (getSingleManager().localRenderOnFront) {
                    RtcVideoView localVideoView = getSingleManager().getLocalVideoView();
                    localVideoView.setRenderMode(RtcVideoView.RenderMode.RENDER_MODE_FILL);
                    mForegroundSurfaceView.removeAllViews();
                    mForegroundSurfaceView.addView(localVideoView);
                    mForegroundSurfaceView.setVisibility(View.VISIBLE);
                } else {
                    mAudioUserInfoPanel.setVisibility(View.GONE);

                    mBackgroundView.setVisibility(View.GONE);
                    mZooTime.setVisibility(View.VISIBLE);
                    showInfo = false;
                    infoJoinAnim = true;
                    if (AUTO_HIDE) {
                        delayedHide(AUTO_HIDE_DELAY_MILLIS);
                    }
                }
            }
            // Flipped only after the layout above was chosen from the old value; setSwitchView
            // then reads the new one.
            getSingleManager().mIsLocalCameraOpen = !getSingleManager().mIsLocalCameraOpen;
            setSwitchView();
        } else if (id == R.id.activity_single_meeting_video_calling_iv_sw_camera) {//前后摄像头
            // setSwitchView keeps this button disabled while the local camera is closed, so taps
            // reach here only with the camera open.
            getManager().switchCamera();
        } else if (id == R.id.activity_single_meeting_call_in_open_camera_iv) {//invite call_in 用于开关前置相机按钮切换到calling
            // In the ringing phase no video is on screen, so only the icons and the flag change;
            // the choice carries into the call through mIsLocalCameraOpen.
            clickCloseCamera();
            RtcLog.d(TAG, "-----call-in-----openCloseCamera------------mIsCameraOpen = " + getSingleManager().mIsLocalCameraOpen);
            if (getSingleManager().mIsLocalCameraOpen) {
                getManager().sendCustomMta(RTCMtaType.CLICK, TAG, "onClick", "call-in----videoClose----");
                getManager().videoClose();
            } else {
                getManager().sendCustomMta(RTCMtaType.CLICK, TAG, "onClick", "call-in----videoOpen----");
                getManager().videoOpen();
            }
            getSingleManager().mIsLocalCameraOpen = !getSingleManager().mIsLocalCameraOpen;
            setSwitchView();
        } else if (id == R.id.activity_single_meeting_foreground_surface_view) {//点击交换视频
            swapVideoView();
        } else if (id == R.id.activity_single_meeting_background_surface_view) {//点击切换按钮显示状态
            // The background tap toggles the controls only when auto-hide is set; toggle itself
            // also checks the call type and phase.
            if (AUTO_HIDE) {
                toggle();
            }
        } else if (id == R.id.activity_single_meeting_zoomin) {// 小窗
            // Both containers are emptied before the handoff so the video views are detached
            // first; the activity finishes only if performZoomIn returns true.
            mForegroundSurfaceView.removeAllViews();
            mBackgroundSurfaceView.removeAllViews();
            boolean isZoomIn = getSingleManager().performZoomIn(SingleMeetingActivity.this, getIntent());
            if (isZoomIn) {
                finish();
            }
        }
    }

    /**
     * Called when the room starts. Resets the arrangement to remote large and local small, lays
     * out the connected panels as initViewSource does for the connected phase, and for voice calls
     * also opens audio.
     */
    @Override
    public void onMeetingStart() {
        RtcLog.d(TAG, "--------onMeetingStart---------callType = " + getState().callType);
        getManager().sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onMeetingStart", "----callType----" + getState().callType);
        setVideoSurface();

        // Matches the arrangement setVideoSurface builds, so the first tap on the small tile swaps
        // from a known state.
        getSingleManager().localRenderOnFront = true;

        int vis = getState().callType == 0 ? View.GONE : View.VISIBLE;

        mVideoBottomCallingPanel.setVisibility(vis);
        mVideoTvCallStateWaiting.setVisibility(View.GONE);

        int aud_vis = View.GONE;
        if (vis == View.GONE) {
            aud_vis = View.VISIBLE;
        }
        mAudioBottomCallingPanel.setVisibility(aud_vis);
        mZooTime.setVisibility(vis);

        mBottomCallInPanel.setVisibility(View.GONE);
        mBottomCallOutPanel.setVisibility(View.GONE);
        mVideoUserInfoPanel.setVisibility(View.GONE);

        mIvCallInOpenCamera.setVisibility(vis);
        mTvCallInOpenCamera.setVisibility(vis);

        mTvCameraClosedTip.setVisibility(vis);
        if (getState().callType == 1) {
            AUTO_HIDE = true;
            if (!getSingleManager().mIsRemoteCameraOpen) {
                mAudioUserInfoPanel.setVisibility(View.VISIBLE);
                infoJoinAnim = false;
                showInfo = true;

                RtcLog.d(TAG, "remote-camera -----------通话中-----------　infoJoinAnim　＝　" + infoJoinAnim);

            } else {
                mAudioUserInfoPanel.setVisibility(View.GONE);
            }
            mZoomInView.setVisibility(View.VISIBLE);
            mAudioTime.setVisibility(View.VISIBLE);
            mBackgroundView.setVisibility(View.GONE);

            if (!getSingleManager().mIsLocalCameraOpen) {
                mVideoIvCallingOpenCamera.setImageResource(R.drawable.rtc_btn_camera_pane);
                mVideoIvCallingSWCamera.setEnabled(false);
                mVideoIvCallingSWCamera.setColorFilter(DISABLE_COLOR);
                mForegroundSurfaceView.removeAllViews();
                mForegroundSurfaceView.setVisibility(View.GONE);
            } else {
                mForegroundSurfaceView.setVisibility(View.VISIBLE);
            }

        } else {
            AUTO_HIDE = false;
            mAudioUserInfoPanel.setVisibility(showInfo ? View.VISIBLE : aud_vis);
            mForegroundSurfaceView.setVisibility(View.GONE);
            mZoomInView.setVisibility(View.VISIBLE);
            mAudioTime.setVisibility(View.VISIBLE);
            mBackgroundView.setVisibility(View.VISIBLE);

            // Voice calls open audio here; video calls do not call audioOpen in this method.
            getManager().audioOpen();
        }

        // Same five-second auto-hide countdown as initViewSource, only for video.
        if (vis == View.VISIBLE && AUTO_HIDE) {
            delayedHide(AUTO_HIDE_DELAY_MILLIS);
        }
    }

    /**
     * Posted to the main handler so hangUp and finish run on the UI thread whatever thread
     * delivers the callback.
     */
    @Override
    public void onMeetingLeave() {
        getManager().sendCustomMta(RTCMtaType.LEAVE, TAG, "onMeetingLeave", "----finish----");
        RtcUtils.getMain().post(new Runnable() {
            @Override
            public void run() {
                getSingleManager().hangUp(true);
                finish();
            }
        });
    }

    /**
     * Each tick formats the shared callTime and writes it to both timer labels on the main thread,
     * whichever of them is visible.
     */
    @Override
    public void onMeetingTime() {
        RtcUtils.getMain().post(new Runnable() {
            @Override
            public void run() {
                mAudioTime.setText(RtcUtils.formatTime(getState().callTime));
                mZooTime.setText(RtcUtils.formatTime(getState().callTime));
            }
        });
    }

    /**
     * 朋友视频状态
     *
     * @param peerVideoState
     */
    @Override
    public void onThatVideoStateChange(PeerVideoState peerVideoState) {
        RtcLog.d(TAG, "-----onThatVideoStateChange----callState = " + getState().callState);
        getManager().sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onThatVideoStateChange", "----peerVideoState----" + peerVideoState);
        if (getState().callState != 1) {
            return;
        }
        if (getSingleManager().localRenderOnFront) {
            if (peerVideoState == PeerVideoState.OPEN) {
                mAudioUserInfoPanel.setVisibility(View.GONE);
                mBackgroundView.setVisibility(View.GONE);
                mZooTime.setVisibility(View.VISIBLE);
                mTvCameraClosedTip.setVisibility(View.VISIBLE);
            } else if (peerVideoState == PeerVideoState.CLOSE) {
                RtcLog.d(TAG, "-----onThatVideoStateChange---- 888888888888888888");
                // 自己打开 对方关闭 fore locOn
                mAudioUserInfoPanel.setVisibility(View.VISIBLE);
                mBackgroundView.setVisibility(View.VISIBLE);
                mZooTime.setVisibility(View.GONE);
                mTvCameraClosedTip.setVisibility(View.VISIBLE);
                showInfo = true;
                infoJoinAnim = false;
                // Forcing the buttons visible keeps them showing, since the pinned info panel
                // makes show and hide do nothing.
                setButtonsVisible();
            }
        } else {
            if (peerVideoState == PeerVideoState.OPEN) {
                mBackgroundView.setVisibility(View.GONE);
                mZooTime.setVisibility(View.VISIBLE);
                mTvCameraClosedTip.setVisibility(View.GONE);
                RtcVideoView thatVideoView = getSingleManager().getThatVideoView();
                thatVideoView.setRenderMode(RtcVideoView.RenderMode.RENDER_MODE_FILL);
                mForegroundSurfaceView.removeAllViews();
                // The remote view goes back into the small tile because in this branch the local
                // view is the one filling the screen.
                mForegroundSurfaceView.addView(thatVideoView);
                mForegroundSurfaceView.setVisibility(View.VISIBLE);
                if (getSingleManager().mIsLocalCameraOpen) {
                    showInfo = false;
                    infoJoinAnim = false;
                    setButtonsVisible();
                    if (AUTO_HIDE) {
                        delayedHide(AUTO_HIDE_DELAY_MILLIS);
                    }
                    mAudioUserInfoPanel.setVisibility(View.GONE);
                } else {
                    showInfo = true;
                    infoJoinAnim = false;
                    setButtonsVisible();
                    if (AUTO_HIDE) {
                        delayedHide(AUTO_HIDE_DELAY_MILLIS);
                    }
                    mAudioUserInfoPanel.setVisibility(View.VISIBLE);
                }
            } else if (peerVideoState == PeerVideoState.CLOSE) {
                // 自己关闭 对方关闭 back locOff
                mAudioUserInfoPanel.setVisibility(View.VISIBLE);
                mBackgroundView.setVisibility(View.GONE);
                mZooTime.setVisibility(View.GONE);
                mTvCameraClosedTip.setVisibility(View.VISIBLE);
                mForegroundSurfaceView.removeAllViews();
                mForegroundSurfaceView.setVisibility(View.GONE);

                // With the local camera still open its video fills the screen, so the info panel
                // fades with the buttons; with it closed the panel is pinned.
                if (getSingleManager().mIsLocalCameraOpen) {
                    showInfo = true;
                    infoJoinAnim = true;

                    setButtonsVisible();
                    if (AUTO_HIDE) {
                        delayedHide(AUTO_HIDE_DELAY_MILLIS);
                    }
                } else {

                    showInfo = true;
                    infoJoinAnim = false;
                    setButtonsVisible();
                    if (AUTO_HIDE) {
                        delayedHide(AUTO_HIDE_DELAY_MILLIS);
                    }
                }
            }
        }
    }

    /**
     * Request code for the request made from onPendingGrant; onRequestPermissionsResult classifies
     * a non-empty result by its contents rather than by this code.
     */
    private static final int PERMISSION_REQUEST_GROUP_CALL_CAMERA_MIC = 1959;
    /**
     * Group chosen when a result holds CAMERA alone; no branch of onRequestPermissionsResult
     * handles it.
     */
    private static final int PERMISSION_REQUEST_GROUP_CAMERA = 1960;

    /**
     * Runtime permissions are checked only on API 23 and later. Voice calls need RECORD_AUDIO and
     * READ_PHONE_STATE, video calls CAMERA as well; onGrantAll acts on a full grant, and
     * onPendingGrant requests whatever list it is given.
     */
    private void initPermission() {
        getManager().sendCustomMta(RTCMtaType.PERMISSION, TAG, "checkAndRequestPermission", "start------------");
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RtcLog.d(TAG, "blueToo_state_test checkAndRequestPermission------------------sdk >= 31");
                permissions = (getState().callType == 0) ? new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE}
                        : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
            } else {
                RtcLog.d(TAG, "blueToo_state_test checkAndRequestPermission------------------sdk < 31");
                permissions = (getState().callType == 0) ? new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE}
                        : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
            }

            PermissionHelper.checkPermissions(this, new PermissionHelper.Callback() {
                @Override
                public void onGrantAll() {
                    if (JDRtcSdk.Sdk().DEBUG) {
                        ToastUtils.showToast("All Permission has Granted");
                    }
                    getManager().sendCustomMta(RTCMtaType.PERMISSION, TAG, "checkAndRequestPermission", "All Permission has Granted");
                    getManager().sendCustomMta(RTCMtaType.PERMISSION, TAG, "checkAndRequestPermission", "granted" + "--callState = " + getState().callState + " isSmallWindow = " + getState().isSmallWindow);

                    RtcLog.d(TAG, "All Permission has Granted");
                    RtcLog.d(TAG, "Current CallState is: " + getState().callState);
                    RtcLog.d(TAG, "Current SmallWindows state is" + getState().isSmallWindow);
                    // With everything granted, an outgoing call sends its invite unless a small
                    // window already holds it; an incoming call waits for the answer tap.
                    if (getState().callState == 10 && !getState().isSmallWindow) {
                        getSingleManager().invite();
                    } else if (getState().callState == 7) {
                        // 来电状态下不做处理
                    }
                }

                @Override
                public void onPendingGrant(Activity activity, List<String> pendingPermissions) {
                    // Builds a comma-prefixed list for analytics: [CAMERA, RECORD_AUDIO] becomes
                    // ",android.permission.CAMERA,android.permission.RECORD_AUDIO", and a null
                    // list adds nothing after the label.
                    StringBuilder pendingPermissionsStr = new StringBuilder();
                    if (pendingPermissions != null) {
                        for (String pendingPermission : pendingPermissions) {
                            pendingPermissionsStr.append(",").append(pendingPermission);
                        }
                    }
                    getManager().sendCustomMta(RTCMtaType.PERMISSION, TAG, "checkAndRequestPermission ", "pendingPermissionsStr" + pendingPermissionsStr);

                    // Requests the pending permissions under the combined code; the answer comes
                    // back through onRequestPermissionsResult.
                    PermissionHelper.requestPermissions(activity, pendingPermissions, PERMISSION_REQUEST_GROUP_CALL_CAMERA_MIC);
                }
            }, permissions);


        }
    }

    /**
     * When <code>requestPermissions(int, String[])</code> is called, the result of the grant is notified in this method.
     * permissions holds the requested Manifest permissions,
     * grantResults holds PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED
     * for each permission in the same order.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Logs the raw result, then for the combined group maps each permission to its result,
        // decides whether audio and camera pass, sends the invite for an outgoing call, collects
        // denials for a one-time toast, and when the check fails hangs up an outgoing call or
        // rejects an incoming one with a reason.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions == null) {
            return;
        }

        // Joins names and results into one analytics line, each entry with a leading comma: one
        // grant and one denial give ",0,-1".
        StringBuilder permissionsStr = new StringBuilder();
        for (String permission : permissions) {
            permissionsStr.append(",").append(permission);
        }
        StringBuilder grantResultsStr = new StringBuilder();
        if (grantResults != null) {
            for (int grantResult : grantResults) {
                grantResultsStr.append(",").append(grantResult);
            }
        }
        getManager().sendCustomMta(RTCMtaType.PERMISSION, TAG, "onRequestPermissionsResult_start--", "requestCode = " + requestCode + " permissionsStr = " + permissionsStr.toString() + " grantResultsStr = " + grantResultsStr.toString() + " state = " + getState().callState);

        //只接听视频权限时，临时会话相机权限标识为请求标志
        int requestGroup = (permissions.length == 1 && Manifest.permission.CAMERA.equals(permissions[0])) ? PERMISSION_REQUEST_GROUP_CAMERA : (permissions.length >= 1 ? PERMISSION_REQUEST_GROUP_CALL_CAMERA_MIC : requestCode);

        // A result holding only CAMERA falls in the camera group and nothing below runs;
        // [RECORD_AUDIO, READ_PHONE_STATE] or any other non-empty result falls in the combined
        // group whatever the request code; an empty result falls back to requestCode.
        if (requestGroup == PERMISSION_REQUEST_GROUP_CALL_CAMERA_MIC) {

            List<String> deniedPermissionsList = new ArrayList<>();

            Integer audioGrantValue = null;
            Integer cameraGrantValue = null;
            Integer readPhoneGrantValue = null;
            Map<String, Integer> permissionMap = new HashMap<>();
            // The map is filled only when both arrays have the same length; a permission missing
            // from it reads back as null below.
            if (grantResults != null && permissions.length == grantResults.length) {
                for (int i = 0; i < permissions.length; i++) {
                    if (i < permissions.length && i < grantResults.length) {
                        permissionMap.put(permissions[i], grantResults[i]);
                    }
                }
            }

            audioGrantValue = permissionMap.get(Manifest.permission.RECORD_AUDIO);
            cameraGrantValue = permissionMap.get(Manifest.permission.CAMERA);
            readPhoneGrantValue = permissionMap.get(Manifest.permission.READ_PHONE_STATE);

            // The check passes when neither RECORD_AUDIO nor CAMERA appears in the result, or when
            // RECORD_AUDIO is granted and CAMERA is either absent or granted. Any other result
            // never passes.
            boolean isAudioAndCameraGrant = (audioGrantValue == null && cameraGrantValue == null) ||
                    (audioGrantValue != null && audioGrantValue == PackageManager.PERMISSION_GRANTED && (cameraGrantValue == null || cameraGrantValue == PackageManager.PERMISSION_GRANTED));
            // READ_PHONE_STATE takes no part in the check: a voice result with RECORD_AUDIO
            // granted and READ_PHONE_STATE denied passes, and only the toast mentions the denial.
            getManager().sendCustomMta(RTCMtaType.PERMISSION, TAG, "onRequestPermissionsResult", "onRequestPermissionsResult_new audioGrantValue = " + audioGrantValue + " cameraGrantValue = " + cameraGrantValue + " readPhoneGrantValue = " + readPhoneGrantValue + " isAudioAndCameraGrant = " + isAudioAndCameraGrant);
            // Every denied permission is collected, READ_PHONE_STATE included, for the toast text
            // and the reject reason.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) { //对于被拒绝的权限在统计一下，便于最后的逻辑处理
                    getManager().sendCustomMta(RTCMtaType.PERMISSION, TAG, "onRequestPermissionsResult", "requestCode = " + requestCode + " grantResults = " + grantResults[i] + "permissions = " + permissions[i] + " ---deny---add");
                    deniedPermissionsList.add(permissions[i]);
                } else if (TextUtils.equals(permissions[i], Manifest.permission.CAMERA) && initCamera) { // 对于已授予的相机权限记录一下
                    getManager().sendCustomMta(RTCMtaType.PERMISSION, TAG, "onRequestPermissionsResult", "requestCode = " + requestCode + " grantResults = " + grantResults[i] + "permissions = " + permissions[i] + " ---getViewModel().cameraEnable");
                }
            }

            // A passing check on an outgoing call not held by a small window sends the invite; for
            // an incoming call it only logs.
            if (isAudioAndCameraGrant && (getState().callState == 10 || getState().callState == 7)) {
                if (getState().callState == 10 && !getState().isSmallWindow) {
                    getManager().sendCustomMta(RTCMtaType.PERMISSION, TAG, "onRequestPermissionsResult", "requestCode = " + requestCode + " ---invite");
                    getSingleManager().invite();
                } else if (getState().callState == 7) {
                    getManager().sendCustomMta(RTCMtaType.PERMISSION, TAG, "onRequestPermissionsResult", "requestCode = " + requestCode + " ---autoPickup");
                }
            }

            if (deniedPermissionsList.size() > 0) {
                StringBuilder permissionsSb = new StringBuilder("您尚未开启");
                // The reason ends as the last camera or microphone entry in list order: denied
                // [CAMERA, RECORD_AUDIO] gives REJECT_NO_MIC_PERMISSION, and [READ_PHONE_STATE]
                // alone keeps REJECT_NORMAL.
                RejectReason rejectReason = RejectReason.REJECT_NORMAL;
                for (int i = 0; i < deniedPermissionsList.size(); i++) {
                    if (deniedPermissionsList.get(i).equalsIgnoreCase(Manifest.permission.CAMERA)) {
                        permissionsSb.append("相机");
                        rejectReason = RejectReason.REJECT_NO_CAMERA_PERMISSION;
                    } else if (deniedPermissionsList.get(i).equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                        permissionsSb.append("录音");
                        rejectReason = RejectReason.REJECT_NO_MIC_PERMISSION;
                    } else if (deniedPermissionsList.get(i).equalsIgnoreCase(Manifest.permission.READ_PHONE_STATE)) {
                        permissionsSb.append("电话状态");
                    }
                    // A separator goes between entries but not after the last, so two denials read
                    // as two names joined by one separator before the closing phrase.
                    if (i != deniedPermissionsList.size() - 1) {
                        permissionsSb.append("、");
                    }
                }
                StringBuilder permissionsSbAll = permissionsSb.append("权限请在设置中打开");

                if (!permissionsToastFlag) {
                    ToastUtils.showToast(permissionsSbAll.toString());
                    permissionsToastFlag = true;
                }

                // Denials that leave the check passing, such as READ_PHONE_STATE alone, stop at
                // the toast; a failing check hangs up an outgoing call or rejects an incoming one
                // with the reason chosen above.
                if (!isAudioAndCameraGrant) {
                    getManager().sendCustomMta(RTCMtaType.PERMISSION, TAG, "onRequestPermissionsResult", "callState = " + getState().callState);
                    if (getState().callState == 10) {
                        getSingleManager().hangUp(true);
                    } else if (getState().callState == 7) {
                        getSingleManager().rejectReason(rejectReason);
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * A reading counts as near when 0 <= distance < threshold: with a threshold of 5.0, 0.0 is
     * near and 5.0 is far. Errors such as an empty values array are swallowed.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            float distance = event.values[0];
            boolean active = (distance >= 0.0 && distance < mProximityThreshold);
            handleProximitySensor(active);
        } catch (Throwable e) {
        }
    }

    /**
     * Acts only on a change of proximity state, only when a wake lock exists, and only in a
     * connected call whose callType is not 1; near acquires the screen-off lock if not held and
     * far releases it if held. Readings that fail these gates are not recorded, so the first
     * reading after the call connects is still handled.
     */
    private void handleProximitySensor(final boolean positive) {
        try {
            // Drops a reading that repeats the last state acted on; UNKNOWN matches neither case,
            // so the first reading always gets past this check.
            if (((mPendingProximity == PROXIMITY_POSITIVE) && positive)
                    || ((mPendingProximity == PROXIMITY_NEGATIVE) && !positive)) {
                return;
            }
            if (mWakeLock != null) {
                // 仅在语音通话中处理
                if (getState().callType == 1 || getState().callState != 1) {
                    return;
                }
                if (positive) {
                    mPendingProximity = PROXIMITY_POSITIVE;
                    if (!mWakeLock.isHeld()) {
                        mWakeLock.acquire();
                    }
                } else {
                    mPendingProximity = PROXIMITY_NEGATIVE;
                    if (mWakeLock.isHeld()) {
                        mWakeLock.release();
                    }
                }
                mPendingProximity = positive ? PROXIMITY_POSITIVE : PROXIMITY_NEGATIVE;
            }
        } catch (Throwable e) {
        }
    }
}
