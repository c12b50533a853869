/*
 * Drives the full-screen screen for a single audio or video call. It shows the dialing, waiting,
 * incoming or in-call panels, binds the two WebRTC renderers and follows call state published by
 * ConferenceViewModel. onCreate wakes the screen and reads the instance id from the intent.
 * initConference then builds the views, wires clicks, attaches the LiveData observers and checks
 * permissions; a grant starts invite while dialing or calls autoPickup while incoming. onChanged
 * switches panels for each call state and finishes the activity when the call ends. In connected
 * video calls the panels fade out after a delay; in connected audio calls the proximity sensor
 * turns the screen off. Home, or stopping the activity, tries to shrink the call into a small
 * window.
 */
package com.jd.lib.avsdk.ui;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.provider.Settings;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jd.jdrtc.MemberDevicePermissionStatus;
import com.jd.lib.avsdk.JDConferenceManager;
import com.jd.lib.avsdk.JDRtcSdk;
import com.jd.lib.avsdk.MyLog;
import com.jd.lib.avsdk.R;
import com.jd.lib.avsdk.architecture.viewmodel.ConferenceViewModel;
import com.jd.lib.avsdk.event.CameraShareEvent;
import com.jd.lib.avsdk.event.JDRtcHeadSetPlugReceiver;
import com.jd.lib.avsdk.utils.JDRtcState;
import com.jd.lib.avsdk.sdk.ImageLoaderInterface;
import com.jd.lib.avsdk.ui.view.VideoRender;
import com.jd.lib.avsdk.ui.view.ViewDragFrameLayout;
import com.jd.lib.avsdk.utils.DpiUtils;
import com.jd.lib.avsdk.utils.LogUtils;
import com.jd.lib.avsdk.utils.PermissionHelper;
import com.jd.lib.avsdk.utils.RingToneUtil;
import com.jd.lib.avsdk.utils.RtcUtils;
import com.jd.lib.avsdk.utils.ToastUtils;
import com.jd.lib.avsdk.utils.UIDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

import org.webrtc.SurfaceViewRenderer;

public class JDConferenceActivity extends AppCompatActivity implements Observer<JDRtcState>, View.OnClickListener, SensorEventListener {


    /**
     * Delay after the last interaction before the video control panels fade out, used only while
     * AUTO_HIDE is on.
     */
    private static final int AUTO_HIDE_DELAY_MILLIS = 5000;
    /**
     * Colour filter applied to buttons to grey them out when they are unavailable, such as switch
     * camera while the local camera is off or hands-free while a wired headset is plugged in.
     */
    private static final int DISABLE_COLOR = 0x80333333;
    private static final String TAG = JDConferenceActivity.class.getSimpleName();
    /**
     * Used as the fade duration in milliseconds by show and hide, not as a delay before they
     * start.
     */
    private static final int UI_ANIMATION_DELAY = 300;
    /**
     * Static, so it is shared by every instance of this activity; onChanged sets it true only for
     * a connected (state 1) video (type 1) call, and every auto-hide scheduling and the
     * tap-to-toggle on the large video check it.
     */
    private static boolean AUTO_HIDE = false;
    /**
     * Keys into clickEnableMap; each guards one button so a second tap within one second is
     * refused with a toast.
     */
    private final String KEY_SWITCH_CAMERA = "ClickSwitchCamera";
    private final String KEY_CLOSED_CAMERA = "ClickClosedCamera";
    private final String KEY_HANDS_FREE = "ClickHandsFree";

    private final int REQUEST_PERMISSIONS_CODED = 10086;
    //大尺寸视窗
    private SurfaceViewRenderer mBackgroundSurfaceView;
    //可拖动的小视频窗口
    private SurfaceViewRenderer mForegroundSurfaceView;

    private View mDecorView;
    private View mBackgroundView;
    private View mZoomInView;
    private FrameLayout mZoominGroup;
    private FrameLayout mZoominGroupBottom;
    private TextView mZooTime;
    private View mBgCover;
    /*** 呼出时的 挂断按钮*/
    private ImageView mIvCallOutHangUp;
    private TextView mTvCallOutHangUp;
    private TextView mTvCameraClosedTip;
    /**
     * Created on the thread that builds the activity, so mHideRunnable runs on the UI thread;
     * delayedHide always removes the pending runnable before posting so at most one hide is
     * queued.
     */
    private final Handler mHideHandler = new Handler();
    private final Runnable mHideRunnable = () -> hide();
    private View mBottomCallOutPanel; // 呼出底部的面板
    private PowerManager mPowerManager;

    //视频通话信息
    private View mVideoUserInfoPanel;
    private ImageView mVideoIvUserIcon;
    private TextView mVideoTvUserName;
    private TextView mVideoTvDescName;
    private TextView mVideoTvCallState;
    private TextView mVideoTvCallStateWaiting;

    //语音通话信息
    private View mAudioUserInfoPanel;
    private ImageView mAudioIvUserIcon;
    private TextView mAudioTvUserName;
    private TextView mAudioTvDescName;

    private TextView mAudioTime;
    private ImageView mBgCoverImg;
    /**
     * 接听前的底部面板
     */
    private View mBottomCallInPanel;
    private ImageView mIvCallInHangUp;
    private TextView mTvCallInHangUp;
    private ImageView mIvCallInAnswer;
    private TextView mTvCallInAnswer;
    private ImageView mIvCallInOpenCamera;
    private TextView mTvCallInOpenCamera;
    /**
     * 语音接听后的底部面板
     */
    private View mAudioBottomCallingPanel;
    private ImageView mAudioIvCallingHangUp;
    private TextView mAudioTvCallingHangUp;
    private ImageView mAudioIvCallingMute;
    private TextView mAudioTvCallingMute;
    private ImageView mAudioIvCallingHandfree;
    private TextView mAudioTvCallingHandfree;

    /**
     * 视频接听后的底部面板
     */
    private View mVideoBottomCallingPanel;
    private ImageView mVideoIvCallingHangUp;
    private TextView mVideoTvCallingHangUp;
    private ImageView mVideoIvCallingMute;
    private TextView mVideoTvCallingMute;
    private ImageView mVideoIvCallingOpenCamera;
    private TextView mVideoTvCallingOpenCamera;
    private ImageView mVideoIvCallingSWCamera;
    private TextView mVideoTvCallingSWCamera;

    /**
     * Proximity screen-off lock created in init; it is held only while the phone is near during a
     * connected audio call and is released in onPause so the screen is never left off after
     * leaving.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Stays zero until onResume reads the sensor; with zero, the test distance < threshold can
     * never pass, so no reading counts as near.
     */
    private float mProximityThreshold = 0;
    private final static float TYPICAL_PROXIMITY_THRESHOLD = 5;
    /**
     * Values of mPendingProximity; it records the last proximity state already applied so repeated
     * identical readings do not acquire or release the lock again.
     */
    private static final int PROXIMITY_UNKNOWN = -1;
    private static final int PROXIMITY_NEGATIVE = 0;
    private static final int PROXIMITY_POSITIVE = 1;

    /**
     * Registered in init for CLOSE_SYSTEM_DIALOGS and unregistered in onDestroy; onStop also calls
     * its onReceive directly.
     */
    private HomeBroadCastReceiver mReceiver;
    private int mPendingProximity = PROXIMITY_UNKNOWN;
    /**
     * 自定义信息面板
     */
    private FrameLayout mProductInfosPanel;

    /**
     * Debounce flags per button; a true value means the next click is accepted. init puts all
     * three keys, so the unboxing get calls in onClick always find a value.
     */
    private HashMap<String, Boolean> clickEnableMap = new HashMap<>();


    //是否隐藏组件
    private boolean mVisible;
    private boolean showWaiting;
    //是否显示头像信息
    private boolean showInfo = false;
    //是否需要头像动画
    private boolean infoJoinAnim = false;
    //是否初始化相机状态
    private boolean initCamera = false;

    //是否为关闭摄像头状态
    private boolean cameraClose;
    /**
     * Makes the combined denied-permission toast appear at most once per activity instance; reset
     * in init, set only by the request-code 1959 branch.
     */
    private boolean permissionsToastFlag;
    /**
     * Key passed to every JDConferenceManager.getInstance call here; it is null until
     * getInstanceId runs, so onCreate reads it before initConference touches the manager.
     */
    private String instanceId = null;

    /**
     * Order matters: the lock-screen window settings come first, the instance id is read before
     * initConference because initView asks the manager for that id's shared EGL context.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        confScreenOn();
        super.onCreate(savedInstanceState);
        wakeScreenOn();
        getInstanceId(getIntent());
        initConference();
    }

    /**
     * API 27 and later use the Activity methods; older releases use the equivalent window flags.
     * Either way the call screen can appear over the keyguard and turn the display on.
     */
    private void confScreenOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }

    /**
     * A screen-dim lock with ACQUIRE_CAUSES_WAKEUP turns the display on at the moment it is
     * acquired, so it is released straight after; the 2000 ms timeout only bounds it if the
     * release were skipped.
     */
    private void wakeScreenOn() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
        wl.acquire(2000);
        wl.release();
        MyLog.d(TAG, "wake");

    }

    /**
     * setIntent runs first so every later getIntent call, including the one inside getInstanceId,
     * sees the new extras. Observers from onCreate stay attached, so only the buttons are
     * re-synced and the view model re-initialised with the current isSmallWindow value.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getInstanceId(intent);
        boolean isSmallWindow = getViewModel().getState().isSmallWindow;
        initViewSource();
        // The observers registered in onCreate stay attached to this owner, so only the view
        // model is initialised again for the new intent.
        getViewModel().init(getIntent(), isSmallWindow, instanceId);
    }

    /**
     * Audio calls (type 0) listen to the proximity sensor so the screen can go dark near the ear;
     * video calls instead re-arm the auto-hide timer. The system bars are hidden 100 ms later on
     * the decor view's queue.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getConferenceManager().sendCustomMta(TAG, "onResume", "onResume------------");
        if (getViewModel().getState().callType == 0) {
            SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                Sensor proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
                if (proximitySensor != null) {
                    sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_UI);

                    // The threshold is the smaller of the sensor range and 5. For a sensor whose
                    // range is 8 the threshold is 5, so a reading of 3 is near; for a binary
                    // sensor reporting 0 or 1 the threshold is 1, so 0 is near and 1 is far.
                    mProximityThreshold = Math.min(proximitySensor.getMaximumRange(), TYPICAL_PROXIMITY_THRESHOLD);
                }
            }
        } else if (AUTO_HIDE) {
            //视频模式需要控制操作面板的显示时延
            delayedHide(AUTO_HIDE_DELAY_MILLIS);
        }

        //隐藏状态栏
        mDecorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSystemUi();
            }
        }, 100);

    }

    /**
     * Releases both renderers, which were initialised with the shared EGL context in initView, and
     * unregisters the receiver registered in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getConferenceManager().sendCustomMta(TAG, "onDestroy", "onDestroy------------");
        mProductInfosPanel.removeAllViews();

        //清除Renderer对象
        mBackgroundSurfaceView.release();
        mForegroundSurfaceView.release();
        unregisterReceiver(mReceiver);
        //针对vivo铃声特殊处理
        if (PermissionHelper.isVivo() && !UIDispatcher.isAppOnForeground(this) && UIDispatcher.isScreenLocked(this)) {
            RingToneUtil.getInstance(this).releaseRingtone();
        }
    }

    /**
     * The proximity lock is released so the display cannot stay off once the activity is hidden,
     * and mPendingProximity is reset so the first reading after the next resume is applied even if
     * it matches the old one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        mPendingProximity = PROXIMITY_UNKNOWN;
        // Mirrors onResume: audio calls drop the sensor listener; video calls cancel running panel
        // fades and any queued hide.
        if (getViewModel().getState().callType == 0) {
            SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        } else if (AUTO_HIDE) {
            //视频模式需要控制操作面板的显示时延。
            mZoominGroup.animate().cancel();
            mVideoBottomCallingPanel.animate().cancel();
            mAudioUserInfoPanel.animate().cancel();
            mHideHandler.removeCallbacks(mHideRunnable);
        }
    }

    /**
     * Local media sending is turned on each time the screen becomes visible; onStop turns it off
     * only on API 19 and older, and there through the manager instance returned by the no-argument
     * getInstance.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getViewModel().onStart();
        JDConferenceManager.getInstance(instanceId).toggleSourceSend(true);
        getConferenceManager().sendCustomMta(TAG, "onStart", "onStart------------");
    }

    /**
     * Whenever the activity is recreated from saved state, it closes itself instead of rebuilding
     * a call screen from that state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        MyLog.d("avsdk", "finish onRestoreInstanceState");
        finish();
    }

    /**
     * Passing the activity's own intent works because onReceive never looks at the intent's
     * action, so stopping the activity makes the same small-window attempt as a Home press.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            JDConferenceManager.getInstance().toggleSourceSend(false);
        }
        //监听Home键
        mReceiver.onReceive(this, getIntent());
    }

    /**
     * Back is swallowed so the call screen is left only through hang up, reject, zoom-in or a
     * state change that finishes it.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Request code 1959 comes from checkAndRequestPermission (call permissions) and 1960 from
     * checkAndRequestCameraPermission (camera toggle); other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getConferenceManager().sendCustomMta(TAG, "onRequestPermissionsResult_start--", "requestCode = " + requestCode + " state = " + getViewModel().getState().callState);
        if (requestCode == 1959) {
            List<String> deniedPermissions = new ArrayList<>();
            // permissions[i] and grantResults[i] are parallel arrays of the same length. Each
            // grant in this set can restart invite (while dialing) or pickup (while incoming).
            // Only the first such grant restarts it, so invite runs at most once.
            boolean callResumed = false;
            for (int i = 0; i < grantResults.length; i++) {
                // Denials are collected so one toast can list all of them after the loop.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    getConferenceManager().sendCustomMta(TAG, "onRequestPermissionsResult", "requestCode = " + requestCode + " grantResults = " + grantResults[i] + "permissions = " + permissions[i] + " ---deny---add");
                    deniedPermissions.add(permissions[i]);
                } else if (TextUtils.equals(permissions[i], Manifest.permission.CAMERA) && initCamera) {
                    getConferenceManager().sendCustomMta(TAG, "onRequestPermissionsResult", "requestCode = " + requestCode + " grantResults = " + grantResults[i] + "permissions = " + permissions[i] + " ---getViewModel().cameraEnable");
                    getViewModel().cameraEnable();
                } else if (!callResumed && (TextUtils.equals(permissions[i], Manifest.permission.RECORD_AUDIO) || TextUtils.equals(permissions[i], Manifest.permission.CAMERA)) && (getViewModel().getState().callState == 10 ||
                        getViewModel().getState().callState == 7)) {
                    callResumed = true;
                    if (getViewModel().getState().callState == 10 &&
                            !getViewModel().getState().isSmallWindow) {
                        getConferenceManager().sendCustomMta(TAG, "onRequestPermissionsResult", "requestCode = " + requestCode + " grantResults = " + grantResults[i] + "permissions = " + permissions[i] + " ---invite");
                        JDConferenceManager.getInstance(instanceId).invite();
                    } else if (getViewModel().getState().callState == 7) {
                        getConferenceManager().sendCustomMta(TAG, "onRequestPermissionsResult", "requestCode = " + requestCode + " grantResults = " + grantResults[i] + "permissions = " + permissions[i] + " ---autoPickup");
                        autoPickup();
                    }
                }
            }
            // Example: with CAMERA and RECORD_AUDIO denied, the loop appends each name joined by
            // the separator, giving one message that names camera and recording.
            if (deniedPermissions.size() > 0) {
                StringBuilder toastMessageBuilder = new StringBuilder("您尚未开启");
                // If both camera and microphone are denied, the later entry in the list decides
                // the status passed to rejectInviting; the initial value is used when neither is
                // denied.
                MemberDevicePermissionStatus status = MemberDevicePermissionStatus.kMemberDevicePermissionInvalid;
                for (int i = 0; i < deniedPermissions.size(); i++) {
                    if (deniedPermissions.get(i).equalsIgnoreCase(Manifest.permission.CAMERA)) {
                        toastMessageBuilder.append("相机");
                        status = MemberDevicePermissionStatus.KMemberPermissionCameraClosed;
                        // Each camera or microphone denial is also reported to the route as its
                        // own end reason.
                        JDConferenceManager.getInstance(instanceId).MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_END_SELF_CAMERA_PERMISSION_NONE.getValue(), "");
                    } else if (deniedPermissions.get(i).equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                        toastMessageBuilder.append("录音");
                        status = MemberDevicePermissionStatus.KMemberPermissionMicClosed;
                        JDConferenceManager.getInstance(instanceId).MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_END_SELF_MIC_PERMISSION_NONE.getValue(), "");
                    }
                    if (i != deniedPermissions.size() - 1) {
                        toastMessageBuilder.append("、");
                    }
                }
                toastMessageBuilder.append("权限请在设置中打开");
                if (!permissionsToastFlag) {
                    ToastUtils.showToast(toastMessageBuilder.toString());
                    permissionsToastFlag = true;
                }
                // A denial ends the call: hang up while dialing, reject with the derived status
                // while incoming; in other states only the toast is shown.
                if (getViewModel().getState().callState == 10) {
                    getViewModel().hangUp(getViewModel().getState().callState);
                } else if (getViewModel().getState().callState == 7) {
                    getViewModel().rejectInviting(status);
                }
            }
        } else if (requestCode == 1960) {
            // Only the CAMERA entry is acted on; other entries in this result are skipped.
            for (int i = 0; i < permissions.length; i++) {
                if (TextUtils.equals(permissions[i], Manifest.permission.CAMERA)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        getConferenceManager().sendCustomMta(TAG, "onRequestPermissionsResult", "requestCode = " + requestCode + " grantResults = " + grantResults[i] + "permissions = " + permissions[i] + " ---cameraEnable---");
                        getViewModel().cameraEnable();
                    } else {
                        if (!permissionsToastFlag) {
                            ToastUtils.showToast("您尚未开启相机权限请在设置中打开");
                        }
                        // The camera button is set back to the actual camera state.
                        cameraClose = JDConferenceManager.getInstance(instanceId).isCameraEnable();
                        clickCloseCamera();
                    }
                }
            }
        }
    }

    /**
     * All observers use this activity as lifecycle owner, so they stop on destroy; init is called
     * only after every observer, including the state observer, is attached.
     */
    private void initViewModelObserver(boolean isSmallWindow) {

        // Type 0 builds the audio layout, any other non-null type the video layout.
        getViewModel().registerType().observe(this, callType -> {
            if (callType != null) {
                initializeUIVisibility(callType == 0);
            }
        });
        getViewModel().registerThatInfo().observe(this, info -> {
            if (info != null) {
                String userName, avtar;
                // A doctor client receiving a call (state 7) shows the platform's name and icon
                // when the caller info asks for it; otherwise the caller's own name and avatar are
                // used.
                if (JDRtcSdk.Sdk().isDoctorClient && getViewModel().getState().callState == 7 && info.showPlatform()) {
                    userName = info.getPlatformName();
                    avtar = info.getPlatformIcon();
                    getConferenceManager().sendCustomMta(TAG, "registerThatInfo", "1111111");
                } else {
                    userName = info.getName();
                    avtar = info.getAvatar();
                    getConferenceManager().sendCustomMta(TAG, "registerThatInfo", "222222");
                }
                getConferenceManager().sendCustomMta(TAG, "registerThatInfo", "userName = " + userName + " avatar = " + avtar);
                // An empty name falls back to the caller's pin in both panels.
                if (!TextUtils.isEmpty(userName)) {
                    mAudioTvUserName.setText(userName);
                    mVideoTvUserName.setText(userName);
                } else {
                    mAudioTvUserName.setText(info.getPin());
                    mVideoTvUserName.setText(info.getPin());
                }
                mAudioTvDescName.setText("");
                mVideoTvDescName.setText("");

                // The image loader is optional on the SDK; without one, the avatars are left as
                // they are.
                ImageLoaderInterface imageLoader = JDRtcSdk.Sdk().getImageLoader();
                if (imageLoader != null) {
                    imageLoader.loadImage(mAudioIvUserIcon, avtar);
                    imageLoader.loadImage(mVideoIvUserIcon, avtar);
                }
            } else {
                // Null info while the manager is waiting (state 11) loads the SDK's waiting cover
                // into the background image.
                if (isWaiting()) {
                    ImageLoaderInterface imageLoader = JDRtcSdk.Sdk().getImageLoader();
                    if (imageLoader != null && mBgCoverImg != null) {
                        imageLoader.loadImage(mBgCoverImg, JDRtcSdk.Sdk().waitingCover);
                    }
                }
            }
        });

        // The same timer text feeds the audio timer and the compact time label shown during video.
        getViewModel().registerTimer().observe(this, text -> {
            mAudioTime.setText(text);
            mZooTime.setText(text);
        });

        // The hands-free icon follows the reported speaker state and the button's clickability
        // follows the event, which greys it out when unclickable.
        getViewModel().registerHeadsetState().observe(this, handsFreeEvent -> {
            if (handsFreeEvent == null) {
                return;
            }
            int resId;
            resId = handsFreeEvent.isHandsFree() ? R.drawable.jd_rtc_hands_free_selected : R.drawable.jd_rtc_hands_free_normal;
            mAudioIvCallingHandfree.setImageResource(resId);
            setAudioHandFreeButtonClickable(handsFreeEvent.isClickable());
        });

        // Branches on call state: an init event requests camera permission without toggling;
        // outside connected (1) and waiting (11) only the small window's visibility is updated; in
        // those two states a swap event or a full button and layout update follows.
        getViewModel().registerCameraSharedState().observe(this, event -> {
            if (event != null) {
                if (event.isInit()) {
                    // Set before the permission request so a grant arriving in
                    // onRequestPermissionsResult enables the camera rather than resuming the call.
                    initCamera = true;
                    checkAndRequestCameraPermission(false);
                } else if (getViewModel().getState().callState != 1
                        && getViewModel().getState().callState != 11) {
                    changeForegroundView(event);
                } else if (event.isSwap()) {
                    updateSwapUI(false);
                } else {
                    // The same icon is set on the in-call and incoming camera buttons, and switch
                    // camera is enabled only while the local camera is shared.
                    int leftCameraResId = event.isShared() ? R.drawable.jd_rtc_close_camera_normal : R.drawable.jd_rtc_close_camera_selected;
                    mVideoIvCallingOpenCamera.setImageResource(leftCameraResId);
                    mIvCallInOpenCamera.setImageResource(leftCameraResId);
                    mVideoIvCallingSWCamera.setEnabled(event.isShared());
                    if (event.isShared()) {
                        mVideoIvCallingSWCamera.clearColorFilter();
                    } else {
                        mVideoIvCallingSWCamera.setColorFilter(DISABLE_COLOR);
                    }
                    //对方摄像头未开启时显示头像信息
                    showInfo = !JDConferenceManager.getInstance(instanceId).isRemoteCameraEnable();
                    // When the local render is not in the small foreground window it is in the
                    // large background one.
                    if (!JDConferenceManager.getInstance(instanceId).isLocalRenderOnFront()) {
                        //开启本地视频
                        changeForegroundView(event);
                        // Truth table: remote camera off keeps showInfo true; remote on with local
                        // shared gives false; remote on with local not shared gives true.
                        showInfo = !showInfo && event.isShared() ? false : true;
                        infoJoinAnim = event.isShared();
                        // GONE minus VISIBLE is GONE and GONE minus GONE is VISIBLE (8 - 0 = 8, 8
                        // - 8 = 0), so the background and cover are hidden exactly when local
                        // video is shared.
                        int backgroundCoverVisibility = infoJoinAnim ? View.VISIBLE : View.GONE;
                        mBackgroundView.setVisibility(View.GONE - backgroundCoverVisibility);
                        mBgCover.setVisibility(View.GONE - backgroundCoverVisibility);

                        setButtonsVisible();
                        mAudioUserInfoPanel.setAlpha(1);
                        // The compact time label replaces the caller info only when local video is
                        // shared and the info is not pinned.
                        if (infoJoinAnim && !showInfo) {
                            mZooTime.setVisibility(View.VISIBLE);
                            mAudioUserInfoPanel.setVisibility(View.GONE);
                        } else {
                            mZooTime.setVisibility(View.GONE);
                            mAudioUserInfoPanel.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With local video in the small window, that window is shown only when the
                        // camera is both shared and enabled.
                        if (event.isShared() && JDConferenceManager.getInstance(instanceId).isCameraEnable()) {
                            mForegroundSurfaceView.setVisibility(View.VISIBLE);
                            mForegroundSurfaceView.bringToFront();
                        } else {
                            mForegroundSurfaceView.setVisibility(View.GONE);
                        }
                        infoJoinAnim = false;
                    }
                }
            }
        });

        // Remote camera events change the layout only in a connected call (state 1).
        getViewModel().registerRemoteCameraSharedState().observe(this, event -> {
            if (event == null) return;
            if (getViewModel().getState().callState == 1) {
                if (event.isSwap()) {
                    updateSwapUI(true);
                } else {
                    // With the remote camera off, hideInfoPanelVisibility is GONE, so the
                    // camera-closed tip becomes VISIBLE (8 - 8) and the compact time label is
                    // hidden.
                    showInfo = !event.isShared();
                    int hideInfoPanelVisibility = showInfo ? View.GONE : View.VISIBLE;
                    mTvCameraClosedTip.setVisibility(View.GONE - hideInfoPanelVisibility);
                    mZooTime.setVisibility(hideInfoPanelVisibility);
                    mAudioUserInfoPanel.setAlpha(1);
                    // Remote video is in the large window here, so the background cover and caller
                    // info appear only while the remote camera is off; the info fades with the
                    // panels only when the local camera is on and the remote is shared.
                    if (JDConferenceManager.getInstance(instanceId).isLocalRenderOnFront()) {
                        mBackgroundView.setVisibility(View.GONE - hideInfoPanelVisibility);
                        mBgCover.setVisibility(View.GONE - hideInfoPanelVisibility);
                        setButtonsVisible();
                        mAudioUserInfoPanel.setAlpha(1);
                        mAudioUserInfoPanel.setVisibility(View.GONE - hideInfoPanelVisibility);
                        infoJoinAnim = JDConferenceManager.getInstance(instanceId).isCameraEnable() && !showInfo;
                        if (AUTO_HIDE) {
                            delayedHide(AUTO_HIDE_DELAY_MILLIS);
                        }
                    } else {
                        // Remote video is in the small window here, so that window follows the
                        // remote share state.
                        int visibility = event.isShared() ? View.VISIBLE : View.GONE;
                        mForegroundSurfaceView.setVisibility(visibility);
                        mForegroundSurfaceView.bringToFront();
                        // With the local camera off, the info stays fixed on screen: showInfo true
                        // and infoJoinAnim false make show and hide return early.
                        if (!JDConferenceManager.getInstance(instanceId).isCameraEnable()) {
                            showInfo = true;
                            infoJoinAnim = false;
                        } else {
                            infoJoinAnim = showInfo;
                            setButtonsVisible();
                            if (showInfo) {
                                mZooTime.setVisibility(View.GONE);
                                mAudioUserInfoPanel.setVisibility(View.VISIBLE);
                            } else {
                                mZooTime.setVisibility(View.VISIBLE);
                                mAudioUserInfoPanel.setVisibility(View.GONE);
                            }
                            if (AUTO_HIDE) {
                                delayedHide(AUTO_HIDE_DELAY_MILLIS);
                            }
                        }
                    }
                }
            }

        });

        // The activity itself is the state observer; see onChanged.
        getViewModel().registerState().observe(this, this);
        getViewModel().init(getIntent(), isSmallWindow, instanceId);
    }

    /**
     * Syncs every toggle button with the manager's current state: speaker, wired headset (which
     * disables hands-free), mute and camera. cameraClose is set to the inverse of camera enable so
     * later clickCloseCamera flips start from the real state.
     */
    private void initViewSource() {
        int handsFreeResId = JDConferenceManager.getInstance(instanceId).isSpeakerphoneOn() ? R.drawable.jd_rtc_hands_free_selected : R.drawable.jd_rtc_hands_free_normal;
        mAudioIvCallingHandfree.setImageResource(handsFreeResId);
        setAudioHandFreeButtonClickable(!JDRtcHeadSetPlugReceiver.isWiredHeadsetOn(this));
        int muteResId = JDConferenceManager.getInstance(instanceId).isMute() ? R.drawable.jd_rtc_mute_selected : R.drawable.jd_rtc_mute_normal;
        mAudioIvCallingMute.setImageResource(muteResId);
        mVideoIvCallingMute.setImageResource(muteResId);
        cameraClose = !JDConferenceManager.getInstance(instanceId).isCameraEnable();
        int cameraResId = cameraClose ? R.drawable.jd_rtc_close_camera_selected : R.drawable.jd_rtc_close_camera_normal;
        String cameraStr = !cameraClose ? getResources().getString(R.string.jd_rtc_camera_open) : getResources().getString(R.string.jd_rtc_camera_close);
        mVideoIvCallingOpenCamera.setImageResource(cameraResId);
        mIvCallInOpenCamera.setImageResource(cameraResId);
        mVideoTvCallingOpenCamera.setText(cameraStr);
        mTvCallInOpenCamera.setText(cameraStr);

        // Only the grey filter is set here; the enabled flag of switch camera is changed
        // elsewhere.
        if (JDConferenceManager.getInstance(instanceId).isCameraEnable()) {
            mVideoIvCallingSWCamera.clearColorFilter();
        } else {
            mVideoIvCallingSWCamera.setColorFilter(DISABLE_COLOR);
        }

    }

    /**
     * Window setup comes before setContentView; init, initView, initViewSource and initListener
     * run in that order because each needs what the previous one created. The permission check
     * runs last, after observers are attached and the state is known.
     */
    protected void initConference() {
        getConferenceManager().sendCustomMta(TAG, "initConference", "initConference------------");
        MyLog.d("avsdk", "init ConferenceActivity >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> ");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (Build.VERSION.SDK_INT >= 21) {
            Window dw = getWindow();
            dw.setNavigationBarColor(Color.TRANSPARENT);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        mDecorView = getWindow().getDecorView();
        mDecorView.setKeepScreenOn(true);

        hideSystemUi();
        setContentView(R.layout.avsdk_activity_rtc);
        init();
        initView();
        initViewSource();
        initListener();

        //添加Activity弱引用，用于Service管理
        JDConferenceActivityService.setBaseActivityWeakRef(this);

        MyLog.d("avsdk", "initViewModelObserver >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> ");
        // Read before observers run, because initializeUIVisibility later clears the flag on the
        // shared state object.
        boolean isSmallWindow = getViewModel().getState().isSmallWindow;
        initViewModelObserver(isSmallWindow);
        // These extras are only logged here; the view model receives the whole intent in init.
        int type = getIntent().getIntExtra("TYPE", 0);
        String pin = getIntent().getStringExtra("PIN");
        String extraInstanceId = getIntent().getStringExtra("INSTANCE_ID");

        getConferenceManager().sendCustomMta(TAG, "initConference", "type = " + type + " pin = " + pin + " instaceId = " + extraInstanceId);
        MyLog.d("avsdk", "JDRtcSdk.Sdk().getCallback().onRecvInvite >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        // For an incoming call (state 7) the SDK callback is told about the invite, with the
        // caller and call type.
        if (getViewModel().getState().callState == 7) {
            JDRtcSdk.Sdk().getCallback().onRecvInvite(getViewModel().getState().that, getViewModel().getState().callType);
        }
        MyLog.d("avsdk", "checkAndRequestPermission initViewModelObserver >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        checkAndRequestPermission();
    }

    /**
     * 获取instanceId
     *
     * @param intent
     */
    protected void getInstanceId(Intent intent) {
        // A null intent leaves instanceId unchanged; an empty id is kept locally but not pushed to
        // the view model.
        if (intent != null) {
            this.instanceId = getIntent().getStringExtra("INSTANCE_ID");
            MyLog.d("avsdk", "set " + " instanceId: " + " " + instanceId);
            if (!TextUtils.isEmpty(instanceId)) getViewModel().setInstanceId(instanceId);
        }
    }

    private boolean isWaiting() {
        // Reads the manager's own state, not the view model's; a null state counts as not waiting,
        // and only state 11 counts as waiting.
        JDRtcState state = JDConferenceManager.getInstance(instanceId).getState();
        return state != null && state.callState == 11;
    }

    /**
     * 实例化核心组件，初始化部分核心参数。
     */
    private void init() {
        // The proximity lock stays null when there is no power manager; handleProximitySensor
        // checks for null before using it.
        mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (mPowerManager != null) {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        clickEnableMap.put(KEY_SWITCH_CAMERA, true);
        clickEnableMap.put(KEY_CLOSED_CAMERA, true);
        clickEnableMap.put(KEY_HANDS_FREE, true);
        mReceiver = new HomeBroadCastReceiver();
        // CLOSE_SYSTEM_DIALOGS is broadcast by the system when the user presses Home or opens
        // recents, which is when the small-window attempt is made.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(mReceiver, intentFilter);
        permissionsToastFlag = false;
    }

    /**
     * Every button shares the single onClick handler, which dispatches on view id; the foreground
     * renderer's listener is set in initView.
     */
    private void initListener() {
        mZoomInView.setOnClickListener(this);
        mIvCallOutHangUp.setOnClickListener(this);
        mIvCallInHangUp.setOnClickListener(this);
        mIvCallInAnswer.setOnClickListener(this);
        mIvCallInOpenCamera.setOnClickListener(this);
        mAudioIvCallingHangUp.setOnClickListener(this);
        mAudioIvCallingMute.setOnClickListener(this);
        mAudioIvCallingHandfree.setOnClickListener(this);
        mBackgroundSurfaceView.setOnClickListener(this);
        mVideoIvCallingHangUp.setOnClickListener(this);
        mVideoIvCallingMute.setOnClickListener(this);
        mVideoIvCallingOpenCamera.setOnClickListener(this);
        mVideoIvCallingSWCamera.setOnClickListener(this);
    }

    private void initView() {
        mBackgroundSurfaceView = findViewById(R.id.surface_video_background);
        // Both renderers use the manager's shared EGL context, so local and remote frames can move
        // between them when the view model swaps surfaces.
        VideoRender.init(JDConferenceManager.getInstance(instanceId).getSharedEglBase(), mBackgroundSurfaceView);
        //根布局，小视频窗口可在其中拖动
        ViewDragFrameLayout rootView = findViewById(R.id.root);
        mForegroundSurfaceView = findViewById(R.id.surface_video_foreground);
        mForegroundSurfaceView.setOnClickListener(this);
        mForegroundSurfaceView.bringToFront();
        // The root layout is told which child the user may drag, so only the small video window
        // moves.
        rootView.setDragChild(mForegroundSurfaceView);
        VideoRender.init(JDConferenceManager.getInstance(instanceId).getSharedEglBase(), mForegroundSurfaceView);
        // Draws the small surface above the large one; without it the two SurfaceViews could
        // overlap in either order.
        mForegroundSurfaceView.setZOrderMediaOverlay(true);
        mBackgroundView = findViewById(R.id.background_view);
        ViewStub viewStub = findViewById(R.id.bg_cover);
        // The stub is inflated at once, so mBgCover is never null and the cover image can be found
        // right after.
        mBgCover = viewStub.inflate();
        mBgCoverImg = findViewById(R.id.bg_cover_img);
        //视频通话
        mVideoUserInfoPanel = findViewById(R.id.cl_video_user_info);
        mVideoIvUserIcon = findViewById(R.id.iv_video_user_icon);

        mVideoTvUserName = findViewById(R.id.tv_video_user_name);
        mVideoTvDescName = findViewById(R.id.tv_video_desc_name);

        mVideoTvCallState = findViewById(R.id.tv_video_call_state);
        mVideoTvCallStateWaiting = findViewById(R.id.tv_video_call_state_waiting);
        // The TYPE extra picks the invite text: 0 gives the voice text, anything else the video
        // text.
        int type = getIntent().getIntExtra("TYPE", 0);
        mVideoTvCallState.setText(type == 0 ? R.string.avsdk_invite_to_call : R.string.avsdk_invite_to_call_video);
        //语音通话信息
        mAudioUserInfoPanel = findViewById(R.id.cl_audio_user_info);
        mAudioIvUserIcon = findViewById(R.id.iv_audio_user_icon);
        mAudioTvUserName = findViewById(R.id.tv_audio_user_name);
        mAudioTvDescName = findViewById(R.id.tv_audio_desc_name);

        mAudioTime = findViewById(R.id.tv_audio_time);
        //缩入按钮面板(顶部)
        mZoominGroup = findViewById(R.id.fl_top_panel);
        mZoominGroupBottom = findViewById(R.id.fl_bottom_panel);
        mZoomInView = findViewById(R.id.zoom_in_view);
        //缩小直播界面的时间。
        mZooTime = findViewById(R.id.tv_time);

        //接听前底部面板
        mBottomCallInPanel = findViewById(R.id.cl_bottom_call_in_panel);
        mIvCallInHangUp = findViewById(R.id.iv_call_in_hang_up);
        mTvCallInHangUp = findViewById(R.id.tv_call_in_hang_up);
        mIvCallInAnswer = findViewById(R.id.iv_call_in_answer);
        mTvCallInAnswer = findViewById(R.id.tv_call_in_answer);
        mIvCallInOpenCamera = findViewById(R.id.iv_call_in_open_camera);
        mTvCallInOpenCamera = findViewById(R.id.tv_call_in_open_camera);

        //视频接听后的底部面板
        mVideoBottomCallingPanel = findViewById(R.id.cl_video_bottom_calling_panel);
        mVideoIvCallingHangUp = findViewById(R.id.iv_video_calling_hang_up);
        mVideoTvCallingHangUp = findViewById(R.id.tv_video_calling_hang_up);
        mVideoIvCallingMute = findViewById(R.id.iv_video_calling_mute);
        mVideoTvCallingMute = findViewById(R.id.tv_video_calling_mute);
        mVideoIvCallingOpenCamera = findViewById(R.id.iv_video_calling_open_camera);
        mVideoTvCallingOpenCamera = findViewById(R.id.tv_video_calling_open_camera);
        mVideoIvCallingSWCamera = findViewById(R.id.iv_video_calling_switch_camera);
        mVideoTvCallingSWCamera = findViewById(R.id.tv_video_calling_switch_camera);
        //语音接听后的底部面板
        mAudioBottomCallingPanel = findViewById(R.id.cl_audio_bottom_calling_panel);
        mAudioIvCallingHangUp = findViewById(R.id.iv_audio_calling_hang_up);
        mAudioTvCallingHangUp = findViewById(R.id.tv_audio_calling_hang_up);
        mAudioIvCallingMute = findViewById(R.id.iv_audio_calling_mute);
        mAudioTvCallingMute = findViewById(R.id.tv_audio_calling_mute);
        mAudioIvCallingHandfree = findViewById(R.id.iv_audio_calling_hands_free);
        mAudioTvCallingHandfree = findViewById(R.id.tv_audio_calling_hands_free);

        //拨号时底部的面板
        mBottomCallOutPanel = findViewById(R.id.cl_bottom_call_out_panel);
        mIvCallOutHangUp = findViewById(R.id.iv_call_out_hang_up);
        mTvCallOutHangUp = findViewById(R.id.tv_call_out_hang_up);
        mTvCameraClosedTip = findViewById(R.id.tv_close_camera);

        //自定义信息面板
        mProductInfosPanel = findViewById(R.id.cl_product_info_panel);
    }

    public View getProductInfoPanel() {
        return mProductInfosPanel;
    }

    private JDConferenceManager getConferenceManager() {
        return JDConferenceManager.getInstance(instanceId);
    }

    private ConferenceViewModel getViewModel() {
        // ViewModelProviders returns the same instance for this activity on every call, so calling
        // this repeatedly is cheap and always refers to one shared state.
        return ViewModelProviders.of(this).get(ConferenceViewModel.class);
    }

    /**
     * 更新隐藏角标的UI组件
     *
     * @param audio true 语音通话 false为视频通话
     */
    private void initializeUIVisibility(boolean audio) {
        // In audio mode audioVisibility is GONE, so the GONE-minus form shows the background view,
        // audio info panel and zoom-in button; video mode shows the video info panel and
        // camera-closed tip instead.
        int audioVisibility = audio ? View.GONE : View.VISIBLE;

        mBackgroundView.setVisibility(View.GONE - audioVisibility);
        // The cover is shown only for a video call while the manager is waiting (state 11).
        if (isWaiting()) {
            mBgCover.setVisibility(audio ? View.GONE : View.VISIBLE);
        } else {
            mBgCover.setVisibility(View.GONE);
        }
        mVideoUserInfoPanel.setVisibility(audioVisibility);
        mAudioUserInfoPanel.setVisibility(View.GONE - audioVisibility);
        //语音通话时显示缩入按钮
        mZoomInView.setVisibility(View.GONE - audioVisibility);
        // Both calling panels start hidden; onChanged shows the right one when the call connects.
        mVideoBottomCallingPanel.setVisibility(View.GONE);
        mAudioBottomCallingPanel.setVisibility(View.GONE);
        mTvCameraClosedTip.setVisibility(audioVisibility);
        JDRtcState rtcState = getViewModel().getState();
        // Surfaces are bound only for video; states other than the three handled below leave the
        // bindings as they are.
        if (!audio) {
            // Returning from the small window into a connected call: the floating window's video
            // is destroyed first, then surfaces are rebound so the same render stays in the small
            // window as before.
            if (rtcState.isSmallWindow && rtcState.callState == 1) {
                //Note. 小窗口形态转换为 接通状态下，
                JDConferenceManager instance = JDConferenceManager.getInstance(instanceId);
                instance.destroyVideoWindowOnUiThread();

                if (instance.isLocalRenderOnFront()) {
                    getViewModel().setRemoteSurface(mBackgroundSurfaceView);
                    if (instance.isCameraEnable() && instance.isCameraOpened()) {
                        mForegroundSurfaceView.setVisibility(View.VISIBLE);
                    }
                    getViewModel().setLocalSurface(mForegroundSurfaceView);
                } else {
                    getViewModel().setLocalSurface(mBackgroundSurfaceView);
                    if (instance.isRemoteCameraEnable()) {
                        mForegroundSurfaceView.setVisibility(View.VISIBLE);
                    }
                    getViewModel().setRemoteSurface(mForegroundSurfaceView);
                }

            } else if (rtcState.callState == 7 || rtcState.callState == 11) { // 呼入或等待接通：对方画面在大窗
                getViewModel().setRemoteSurface(mBackgroundSurfaceView);
                getViewModel().setLocalSurface(mForegroundSurfaceView);
            } else if (rtcState.callState == 10) { // 发起呼叫：自己画面在大窗
                getViewModel().setLocalSurface(mBackgroundSurfaceView);
                getViewModel().setRemoteSurface(mForegroundSurfaceView);
            }
        }
        // Cleared after the first layout so later calls never repeat the small-window rebinding;
        // this runs for audio calls too.
        if (rtcState.isSmallWindow) {
            rtcState.isSmallWindow = false;
        }
    }

    /**
     * 取消面板动画并直接显示操作面板
     */
    private void setButtonsVisible() {
        // Running fades are cancelled first, otherwise a pending hide animation would still drive
        // alpha to 0 and set the panels GONE on end. The info panel's alpha is left to the
        // callers.
        mVideoBottomCallingPanel.animate().cancel();
        mZoominGroup.animate().cancel();
        mZoominGroupBottom.animate().cancel();
        mAudioUserInfoPanel.animate().cancel();

        mVideoBottomCallingPanel.setAlpha(1);
        mVideoBottomCallingPanel.setVisibility(View.VISIBLE);
        mZoominGroup.setAlpha(1);
        mZoominGroup.setVisibility(View.VISIBLE);
        mZoominGroupBottom.setAlpha(1);
        mZoominGroupBottom.setVisibility(View.VISIBLE);

    }

    /**
     * Switches the camera share state in the UI.
     */
    private void changeForegroundView(CameraShareEvent event) {
        // The small window's visibility changes only for events raised on a connected call.
        if (event.isOnConnected()) {
            if (event.isShared()) {
                mForegroundSurfaceView.setVisibility(View.VISIBLE);
                mForegroundSurfaceView.bringToFront();
            } else {
                mForegroundSurfaceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新在小窗状态下，对方关闭摄像头隐藏大窗UI组件
     *
     * @param switchBackground 是否需要自动交换窗口交换UI组件
     */
    private void updateSwapUI(boolean switchBackground) {
        // Both background layers and the small window are hidden first; switchBackground then
        // decides between keeping info animated with the panels and hiding the caller info in
        // favour of the compact time label.
        mBackgroundView.setVisibility(View.GONE);
        mBgCover.setVisibility(View.GONE);
        mForegroundSurfaceView.setVisibility(View.GONE);
        if (!switchBackground) {
            //Note. 对方关闭摄像头，展示自己摄像画面
            infoJoinAnim = true;
        } else {
            //Note. 退出大窗时，有人 关闭摄像头
            mAudioUserInfoPanel.setVisibility(View.GONE);
            mZooTime.setVisibility(View.VISIBLE);
            showInfo = false;

        }
        if (AUTO_HIDE) {
            delayedHide(AUTO_HIDE_DELAY_MILLIS);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Bars and cutout margins are re-applied each time the window regains focus, since
        // immersive flags can be lost while the window is unfocused.
        super.onWindowFocusChanged(hasFocus);
        hideSystemUi();
        handleCutout();
    }

    private void hideSystemUi() {
        if (mDecorView != null) {
            // IMMERSIVE_STICKY lets a swipe reveal the bars briefly and hides them again on its
            // own, without clearing the fullscreen flags.
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    //视图切换动画实现
    private void delayedHide(int delayMillis) {
        // Removing first means each call restarts the countdown; for example, taps 2 s and 4 s
        // after a show move the hide to 9 s.
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, delayMillis);
    }

    private void toggle() {
        // mVisible tracks the last show or hide that actually ran, so a tap on the large video
        // flips between them.
        if (mVisible) {
            hide();
        } else {
            show();
        }
    }

    /**
     * 处理屏幕刘海(必现于版本9.0 ++)
     */
    private void handleCutout() {
        try {
            // Only API 28 and later expose cutouts; SHORT_EDGES lets the layout extend into the
            // cutout, and the insets are read in a post because they are available only once the
            // decor view is attached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (mDecorView == null) return;
                //全屏是否延伸至刘海区域
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
                mDecorView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDecorView == null) return;
                        WindowInsets rootWindowInsets = mDecorView.getRootWindowInsets();
                        if (rootWindowInsets == null) return;
                        DisplayCutout cutout = rootWindowInsets.getDisplayCutout();
                        if (cutout == null) return;
                        int top = cutout.getSafeInsetTop();

                        // Only a cutout with a non-zero top inset moves views; the small video
                        // window gets an extra 80 dp so it sits below the top panel.
                        if (top > 0) {
                            //需要向下偏移的 View
                            addSafeInsetTop(mVideoUserInfoPanel, top, 0);
                            addSafeInsetTop(mAudioUserInfoPanel, top, 0);
                            addSafeInsetTop(mZoominGroup, top, 0);
                            addSafeInsetTop(mForegroundSurfaceView, top, 80);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The margin is assigned, not added to, so repeated focus changes do not push views further
     * each time. Example: a 100 px inset with 80 dp at density 3 gives 100 + 240 = 340 px.
     */
    private void addSafeInsetTop(View needMoveView, int top, int addtionaly) {
        if (needMoveView != null && needMoveView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) needMoveView.getLayoutParams()).topMargin = top + DpiUtils.dip2px(this, addtionaly);
        }
    }

    @SuppressLint("InlinedApi")
    private void show() {
        // When the caller info is pinned on screen, show and hide do nothing, so the panels keep
        // their current state.
        if (showInfo && !infoJoinAnim) return; // 显示头像信息且无需动画时不切换面板
        mVisible = true;
        // animate() returns the same animator for a view each time, so this listener replaces any
        // one set by hide; visibility and enabled state are restored when the fade begins.
        mZoominGroup.animate()
                .alpha(1)
                .setDuration(UI_ANIMATION_DELAY)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        mZoominGroup.setVisibility(View.VISIBLE);
                        mZoominGroup.setEnabled(true);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .start();
        mVideoBottomCallingPanel.animate().alpha(1).setDuration(UI_ANIMATION_DELAY).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mVideoBottomCallingPanel.setVisibility(View.VISIBLE);
                mVideoBottomCallingPanel.setEnabled(true);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();
        // The caller info fades together with the panels only when infoJoinAnim is set.
        if (infoJoinAnim) {
            mAudioUserInfoPanel.animate().alpha(1).setDuration(UI_ANIMATION_DELAY).start();
        }
        // Each show re-arms the countdown, so the panels disappear again after the delay.
        if (AUTO_HIDE) {
            delayedHide(AUTO_HIDE_DELAY_MILLIS);
        }
    }

    private void hide() {
        if (showInfo && !infoJoinAnim) return; // 显示头像信息且无需动画时不切换面板
        mVisible = false;
        // Panels are disabled before the fade starts so taps during the 300 ms fade are ignored;
        // they are set GONE only once the fade ends.
        mZoominGroup.setEnabled(false);
        mZoominGroupBottom.setEnabled(false);
        mVideoBottomCallingPanel.setEnabled(false);
        mZoominGroup.animate()
                .alpha(0)
                .setDuration(UI_ANIMATION_DELAY)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mZoominGroup.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .start();

        mVideoBottomCallingPanel.animate().alpha(0).setDuration(UI_ANIMATION_DELAY).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mVideoBottomCallingPanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();

        if (infoJoinAnim) {
            mAudioUserInfoPanel.animate().alpha(0).setDuration(UI_ANIMATION_DELAY).start();
        }
    }

    /**
     * Clickability and the grey filter always change together, so a greyed button never reacts.
     */
    private void setAudioHandFreeButtonClickable(boolean clickable) {
        mAudioIvCallingHandfree.setClickable(clickable);
        if (clickable) {
            mAudioIvCallingHandfree.clearColorFilter();
        } else {
            mAudioIvCallingHandfree.setColorFilter(DISABLE_COLOR);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Rejecting before answering reports an active end to the route, then rejects through the
        // view model.
        if (viewId == R.id.iv_call_in_hang_up) {//接听前底部 挂断按钮
            JDConferenceManager.getInstance(instanceId).MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_END_ACTIVE.getValue(), "");
            getConferenceManager().sendCustomMta(TAG, "onClick", "rejectInviting----------");
            getViewModel().rejectInviting();
        } else if (viewId == R.id.iv_call_in_answer) {//接听前底部 接听按钮
            getViewModel().acceptInviting();
        } else if (viewId == R.id.iv_call_out_hang_up || viewId == R.id.iv_audio_calling_hang_up || viewId == R.id.iv_video_calling_hang_up) {//呼出与接听后底部 挂断按钮
            // The dial-out button maps to state 10 and both in-call buttons to state 1; that value
            // picks the route end reason and is passed to hangUp.
            int state = viewId == R.id.iv_call_out_hang_up ? 10 : 1;
            if (state == 10) {//呼出时挂断
                JDConferenceManager.getInstance(instanceId).MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_END_CANCLE_ACTIVE.getValue(), "");
            } else if (state == 1) {//通话过程中挂断
                JDConferenceManager.getInstance(instanceId).MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_END_ACTIVE.getValue(), "");
            }
            getConferenceManager().sendCustomMta(TAG, "onClick", "hangUp----------" + "state = " + state);
            getViewModel().hangUp(state);
        } else if (viewId == R.id.iv_audio_calling_mute || viewId == R.id.iv_video_calling_mute) {//静音
            // The tapped button is disabled and greyed until the manager's observer reports the
            // new mute state; both panels' icons and labels are then updated from that value.
            view.setClickable(false);//防连点
            if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(DISABLE_COLOR);
            }
            JDConferenceManager.getInstance(instanceId).mute(new java.util.Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    if (arg instanceof Boolean) {
                        boolean isMute = (boolean) arg;
                        int resId = isMute ? R.drawable.jd_rtc_mute_selected : R.drawable.jd_rtc_mute_normal;
                        String muteStr = isMute ? getResources().getString(R.string.jd_rtc_speaker_close) : getResources().getString(R.string.jd_rtc_speaker_open);
                        mAudioIvCallingMute.setImageResource(resId);
                        mVideoIvCallingMute.setImageResource(resId);
                        mAudioTvCallingMute.setText(muteStr);
                        mVideoTvCallingMute.setText(muteStr);
                        view.setClickable(true);//静音操作完成
                        if (view instanceof ImageView) {
                            ((ImageView) view).clearColorFilter();
                        }
                    }
                }
            });

        } else if (viewId == R.id.iv_audio_calling_hands_free) {//免提
            // clickable is true here and is captured for the delayed task, which puts it back
            // after 1000 ms; meanwhile the flag is false and taps only show a toast.
            boolean clickable = clickEnableMap.get(KEY_HANDS_FREE);
            if (clickEnableMap.get(KEY_HANDS_FREE)) {
                //免提
                JDConferenceManager.getInstance(instanceId).loadSpeaker(!JDConferenceManager.getInstance(instanceId).isSpeakerphoneOn());
                // Icon and label are read back from the manager after loadSpeaker, so they show
                // the state the manager reports, not the requested one.
                int resId = JDConferenceManager.getInstance(instanceId).isSpeakerphoneOn() ? R.drawable.jd_rtc_hands_free_selected
                        : R.drawable.jd_rtc_hands_free_normal;
                String muteStr = JDConferenceManager.getInstance(instanceId).isSpeakerphoneOn() ? getResources().getString(R.string.jd_rtc_hands_free_open) : getResources().getString(R.string.jd_rtc_hands_free_close);
                mAudioIvCallingHandfree.setImageResource(resId);
                mAudioTvCallingHandfree.setText(muteStr);
                clickEnableMap.put(KEY_HANDS_FREE, !clickable);
                RtcUtils.getMain().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickEnableMap.put(KEY_HANDS_FREE, clickable);
                    }
                }, 1000);
            } else {
                ToastUtils.showToast("请勿频繁点击");
            }

        } else if (viewId == R.id.surface_video_background) {//视频窗口
            // Tapping the large video shows or hides the panels only in a connected video call.
            if (AUTO_HIDE) {
                //显示/隐藏角标
                toggle();
            }

        } else if (viewId == R.id.zoom_in_view) {//音频聊天界面 点击缩小到小窗口
            // The screen closes only if the view model managed to open the small window; the route
            // is then told the session window turned small.
            if (getViewModel().performZoomIn(this, getIntent())) {
                finish();
                JDConferenceManager.getInstance(instanceId).MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_INFROM_SESSION_WINDOW_TURN_SMALL.getValue(), "");
            }
        } else if (viewId == R.id.iv_video_calling_open_camera || viewId == R.id.iv_call_in_open_camera) {//关闭与开启相机
            // Same one-second debounce as hands-free, using its own key.
            boolean toggle = clickEnableMap.get(KEY_CLOSED_CAMERA);
            if (clickEnableMap.get(KEY_CLOSED_CAMERA)) {
                // The button icon flips first and optimistically. The actual camera toggle happens
                // only after the permission check grants CAMERA. If the request is denied, the
                // icon is set back when the permission result arrives.
                clickCloseCamera();
                checkAndRequestCameraPermission(true);
                clickEnableMap.put(KEY_CLOSED_CAMERA, !toggle);
                RtcUtils.getMain().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickEnableMap.put(KEY_CLOSED_CAMERA, toggle);
                    }
                }, 1000);
            } else {
                ToastUtils.showToast("请勿频繁点击");
            }

        } else if (viewId == R.id.iv_video_calling_switch_camera) {//切换相机（自拍或者主摄）
            // Same one-second debounce, here around the view model's camera switch.
            boolean toggle = clickEnableMap.get(KEY_SWITCH_CAMERA);
            if (clickEnableMap.get(KEY_SWITCH_CAMERA)) {
                getViewModel().switchCamera();
                clickEnableMap.put(KEY_SWITCH_CAMERA, !toggle);
                RtcUtils.getMain().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickEnableMap.put(KEY_SWITCH_CAMERA, toggle);
                    }
                }, 1000);
            } else {
                ToastUtils.showToast("请勿频繁点击");
            }

        } else if (viewId == R.id.surface_video_foreground) {
            // Swapping the windows does not re-arm auto-hide; the check below excludes both video
            // views.
            getViewModel().swapSurface();//交换小窗与大窗视窗信息
        }

        // Any other tap on a still-open screen restarts the auto-hide countdown.
        if (viewId != R.id.surface_video_background && viewId != R.id.surface_video_foreground && !isFinishing()) {
            if (AUTO_HIDE) {
                delayedHide(AUTO_HIDE_DELAY_MILLIS);
            }
        }
    }

    /**
     * 切换摄像头开关按钮的显示状态
     */
    private void clickCloseCamera() {
        // Only the button state changes here; both the in-call and incoming camera buttons get the
        // same icon and label, and the camera itself is switched by the view model.
        cameraClose = !cameraClose;
        LogUtils.d("avsdk", "click close camera:" + cameraClose);
        int resId = !cameraClose ? R.drawable.jd_rtc_close_camera_normal : R.drawable.jd_rtc_close_camera_selected;
        String cameraStr = !cameraClose ? getResources().getString(R.string.jd_rtc_camera_open) : getResources().getString(R.string.jd_rtc_camera_close);
        mVideoIvCallingOpenCamera.setImageResource(resId);
        mIvCallInOpenCamera.setImageResource(resId);
        mVideoTvCallingOpenCamera.setText(cameraStr);
        mTvCallInOpenCamera.setText(cameraStr);

    }

    @Override
    public void onChanged(@Nullable JDRtcState state) {
        // A null state means there is no call left, so the screen closes.
        if (state == null) {
            finish();
            return;
        }
        // Recomputed on every state change, so auto-hide turns off as soon as the call leaves
        // connected video.
        AUTO_HIDE = state.callState == 1 && state.callType == 1;
        // For audio (type 0) this is GONE, so the GONE-minus form below yields VISIBLE for
        // audio-only views.
        int audioVisibility = state.callType == 0 ? View.GONE : View.VISIBLE;
        MyLog.d(TAG, "onChanged， Current State is:  " + state.callState);
        getConferenceManager().sendCustomMta(TAG, "onChanged", "onchanged_state = " + state.callState + " callType = " + state.callType);
        switch (state.callState) {
            // Waiting (11) shows the dial-out panel with the waiting text and hides every in-call
            // panel and the timer.
            case 11://等待接通状态
                mZoomInView.setVisibility(View.GONE);
                mAudioUserInfoPanel.setVisibility(View.GONE);
                mVideoUserInfoPanel.setVisibility(View.VISIBLE);
                mBottomCallInPanel.setVisibility(View.GONE); // 接听界面隐藏
                mBottomCallOutPanel.setVisibility(View.VISIBLE); // 用户呼叫界面
                mAudioBottomCallingPanel.setVisibility(View.GONE);//通话过程中隐藏
                mVideoBottomCallingPanel.setVisibility(View.GONE); // 通话过程中隐藏
                mAudioTime.setVisibility(View.GONE);//隐藏通话计时
                mVideoTvCallState.setText("");//视频状态清空
                mVideoTvCallStateWaiting.setVisibility(View.VISIBLE);//显示等待接通
                mVideoTvCallStateWaiting.setText("正在为您呼叫医生...");
                showWaiting = true;

                break;

            // Dialing (10) shows the same dial-out panel with the wait tip; the waiting text is
            // hidden.
            case 10://拨号状态
                mZoomInView.setVisibility(View.GONE);
                mAudioUserInfoPanel.setVisibility(View.GONE);
                mVideoUserInfoPanel.setVisibility(View.VISIBLE);
                mBottomCallInPanel.setVisibility(View.GONE);
                mBottomCallOutPanel.setVisibility(View.VISIBLE);
                mAudioBottomCallingPanel.setVisibility(View.GONE);
                mVideoBottomCallingPanel.setVisibility(View.GONE);
                mAudioTime.setVisibility(View.GONE);
                mVideoTvCallState.setText(R.string.jd_rtc_wait_tips);
                mVideoTvCallStateWaiting.setVisibility(View.GONE);
                // needUpdateSurface is one-shot: the layout and surfaces are rebuilt, the pending
                // caller info pushed once and cleared, then the flag is reset so later emissions
                // skip this.
                if (state.needUpdateSurface) {
                    mVideoTvCallState.setText(JDRtcSdk.Sdk().callingDoctor);
                    initializeUIVisibility(state.callType == 0);
                    if (state.that != null) {
                        getViewModel().notifyUpdateThatUserInfo(state.that);
                        state.that = null;
                    }
                    state.needUpdateSurface = false;
                }
                break;

            case 2://连接中
                // Connecting (2) changes only the status texts and leaves the panels as they were.
                mVideoTvCallState.setText(R.string.avsdk_connecting);
                mVideoTvCallStateWaiting.setVisibility(View.GONE);
                break;

            case 1://已接听状态
                // Connected (1): video calls show the video calling panel and compact time label,
                // audio calls the audio calling panel.
                mVideoBottomCallingPanel.setVisibility(audioVisibility);
                mVideoTvCallStateWaiting.setVisibility(View.GONE);
                //自己的摄像头关闭状态
                if (!JDConferenceManager.getInstance(instanceId).isCameraEnable()) {
                    mVideoIvCallingOpenCamera.setImageResource(R.drawable.jd_rtc_close_camera_selected);
                    mVideoIvCallingSWCamera.setEnabled(false);
                    mVideoIvCallingSWCamera.setColorFilter(DISABLE_COLOR);
                }

                mAudioBottomCallingPanel.setVisibility(View.GONE - audioVisibility);
                mZooTime.setVisibility(audioVisibility);
                mBottomCallInPanel.setVisibility(View.GONE); // 接听界面隐藏
                mBottomCallOutPanel.setVisibility(View.GONE);
                mVideoUserInfoPanel.setVisibility(View.GONE);
                mIvCallInOpenCamera.setVisibility(audioVisibility);
                mTvCallInOpenCamera.setVisibility(audioVisibility);
                if (state.callType == 1) {
                    //视频通话布局
                    if (!getConferenceManager().isRemoteCameraOpened()) {
                        mAudioUserInfoPanel.setVisibility(View.VISIBLE);
                        mTvCameraClosedTip.setVisibility(View.VISIBLE);
                    } else {
                        mAudioUserInfoPanel.setVisibility(View.GONE);
                    }
                } else {
                    //语音通话布局。
                    mTvCameraClosedTip.setVisibility(View.GONE);
                    // For audio, audioVisibility is GONE, so both arms give VISIBLE (GONE - GONE =
                    // 0) and the caller info is shown.
                    mAudioUserInfoPanel.setVisibility(showInfo ? View.VISIBLE : View.GONE - audioVisibility);
                }

                mZoomInView.setVisibility(View.VISIBLE);
                //角标能见度 == 通用面板可见性
                mAudioTime.setVisibility(View.VISIBLE);
                // Only video (audioVisibility VISIBLE) schedules auto-hide.
                if (audioVisibility == View.VISIBLE && AUTO_HIDE) {
                    delayedHide(AUTO_HIDE_DELAY_MILLIS);
                }
                showWaiting = false;

                break;
            // Incoming (7) shows the answer panel; the camera button is shown only for video
            // invites.
            case 7: // 呼入状态
                mZoomInView.setVisibility(View.GONE);
                mAudioUserInfoPanel.setVisibility(View.GONE);
                mVideoUserInfoPanel.setVisibility(View.VISIBLE);
                mIvCallInOpenCamera.setVisibility(audioVisibility); // 如果是语音呼入，则不显示相机
                mTvCallInOpenCamera.setVisibility(audioVisibility);
                mBottomCallOutPanel.setVisibility(View.GONE);
                mBottomCallInPanel.setVisibility(View.VISIBLE); // 显示呼入底部
                mAudioBottomCallingPanel.setVisibility(View.GONE);//呼入状态 隐藏
                mVideoBottomCallingPanel.setVisibility(View.GONE); // 通话过程中隐藏
                mAudioTime.setVisibility(View.GONE);//通话计时
                mVideoTvCallStateWaiting.setVisibility(View.GONE);
                mVideoTvCallState.setText(state.callType == 0 ? R.string.avsdk_invite_to_call : R.string.avsdk_invite_to_call_video);
                // The ringtone plays only if the manager's own state is still incoming, so a call
                // already answered or ended does not ring.
                JDRtcState jdRtcState = JDConferenceManager.getInstance(instanceId).getState();
                if (jdRtcState != null && jdRtcState.callState == 7) {
                    playRingTone();
                }
                showWaiting = false;
                break;

            // States 0, 5 and 6 end the call: the duration is logged, reset to 0 on the shared
            // state, and the screen closes; return skips all code after the switch.
            case 0:
            case 5:
            case 6://通话结束
                LogUtils.d(TAG, "通话时长为 : " + state.callTime + "秒");
                state.callTime = 0;
                finish();
                return; //直接退出，不执行下面代码
            // Any other state hides both calling panels and the compact time label.
            default:
                mVideoBottomCallingPanel.setVisibility(View.GONE);
                mAudioBottomCallingPanel.setVisibility(View.GONE);
                mZooTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // values[0] is the distance reading; it counts as near only when it is non-negative and
        // below mProximityThreshold.
        float distance = sensorEvent.values[0];
        handleProximitySensor(distance >= 0 && distance < mProximityThreshold);
    }

    /**
     * 监听Home键，退到后台时尝试切换为小窗
     */
    private class HomeBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On API 23 and later, the small-window attempt is skipped unless overlay drawing is
            // allowed by the vivo check, the system setting and the app op.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //判断vivo手机是否禁止弹窗
                boolean flag = PermissionHelper.vivoCheckOverlay(context);
                if (flag || !Settings.canDrawOverlays(context) || !PermissionHelper.checkOp(context, "android:system_alert_window", android.os.Process.myUid(), getPackageName())) {
                    return;
                }
            }
            // isInteractive exists from API 20; older releases use isScreenOn. A dark screen never
            // triggers the small window.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && mPowerManager.isInteractive()) || mPowerManager.isScreenOn()) {
                // Already in a small window: nothing to do. Otherwise the screen closes only if
                // performZoomIn succeeded.
                if (!getViewModel().getState().isSmallWindow) {
                    boolean isZoomIn = getViewModel().performZoomIn(JDConferenceActivity.this, getIntent());

                    MyLog.d("avsdk", "finish performZoomIn isZoomIn " + isZoomIn);
                    if (isZoomIn) finish();

                }
            }

        }
    }

    private void checkAndRequestPermission() {
        // Below API 23 this does nothing, so neither invite nor autoPickup is called from here.
        getConferenceManager().sendCustomMta(TAG, "checkAndRequestPermission", "start------------");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Audio calls ask for microphone and phone state; video calls also ask for the camera.
            String[] permissions = getViewModel().getState().callType == 0 ? new String[]{Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_PHONE_STATE
            } : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
            PermissionHelper.checkPermissions(JDConferenceActivity.this, new PermissionHelper.Callback() {
                @Override
                public void onGrantAll() {
                    MyLog.d(TAG, "All Permission has Granted");
                    MyLog.d(TAG, "Current CallState is: " + getViewModel().getState().callState);
                    MyLog.d(TAG, "Current SmallWindows state is" + getViewModel().getState().isSmallWindow);
                    // With everything already granted, dialing outside the small window sends the
                    // invite and an incoming call calls autoPickup, the same paths as the 1959
                    // grant handling.
                    if (getViewModel().getState().callState == 10
                            && !getViewModel().getState().isSmallWindow) {
                        JDConferenceManager.getInstance(instanceId).invite();
                    } else if (getViewModel().getState().callState == 7) {
                        autoPickup();
                    }
                }

                @Override
                public void onPendingGrant(Activity activity, List<String> deniedPermissions) {
                    // Missing permissions are requested under code 1959, whose result arrives in
                    // onRequestPermissionsResult.
                    PermissionHelper.requestPermissions(activity, deniedPermissions, 1959);
                }
            }, permissions);
        }

    }

    protected void autoPickup() {
        if (getIntent() != null && getIntent().getBooleanExtra("NEED_ACCEPT_INVITING", false)) {
            MyLog.d("avsdk", "onCreate acceptInviting instanceId: " + instanceId);
            getConferenceManager().sendCustomMta(TAG, "autoPickup", "acceptInviting------------");
        }
    }

    private void checkAndRequestCameraPermission(boolean toggle) {
        // toggle is true for a tap on the camera button and false for the camera-init event; it
        // picks toggleCamera or cameraEnable once the camera is allowed.
        getConferenceManager().sendCustomMta(TAG, "checkAndRequestCameraPermission", "start------------" + "toggle = " + toggle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionHelper.checkPermissions(JDConferenceActivity.this, new PermissionHelper.Callback() {
                @Override
                public void onGrantAll() {
                    getConferenceManager().sendCustomMta(TAG, "checkAndRequestCameraPermission", "onGrantAll------------" + "toggle = " + toggle);
                    if (toggle) {
                        getViewModel().toggleCamera();
                    } else {
                        getViewModel().cameraEnable();
                    }
                }

                @Override
                public void onPendingGrant(Activity activity, List<String> deniedPermissions) {
                    // A missing camera permission is requested under 1960; a denial there puts the
                    // button icon back.
                    PermissionHelper.requestPermissions(activity, deniedPermissions, 1960);
                }
            }, Manifest.permission.CAMERA);
        } else {
            if (toggle) {
                getViewModel().toggleCamera();
            } else {
                getViewModel().cameraEnable();
            }
        }
    }

    /**
     * 语音通话接通后，根据距离传感器控制息屏
     */
    private void handleProximitySensor(final boolean isNear) {
        // Returns early when the reading matches the state already applied, when there is no
        // proximity lock, or unless the call is a connected (state 1) audio call. Example: two
        // near readings in a row acquire once, then the second returns here.
        if ((mPendingProximity == PROXIMITY_POSITIVE && isNear) || (mPendingProximity == PROXIMITY_NEGATIVE && !isNear)
                || mWakeLock == null || getViewModel().getState().callType == 1 || getViewModel().getState().callState != 1) {
            return;
        }

        // Near acquires the lock, which turns the display off; far releases it. The isHeld checks
        // keep acquire and release balanced.
        if (isNear) {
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
        mPendingProximity = isNear ? PROXIMITY_POSITIVE : PROXIMITY_NEGATIVE;
    }

    /**
     * 播放来电铃声
     */
    public void playRingTone() {
        // The ringtone is played only on API 19 and later; it is released in onDestroy only in the
        // vivo case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RingToneUtil.getInstance(this).playRingtone(true);
        }
    }

}
