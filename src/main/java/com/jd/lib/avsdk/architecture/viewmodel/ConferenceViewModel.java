/*
 * Holds the call screen's observable state for one conference instance and forwards the screen's
 * actions to JDConferenceManager.getInstance(instanceId). The constructor registers with the
 * EventBus and onCleared unregisters. onEventMainThread sorts incoming events by type into the
 * LiveData fields the screen observes. Until init or setInstanceId supplies an id, instanceId is
 * null and each call goes to getInstance(null). performZoomIn chooses between the audio floating
 * window and the remote-video-only window, checking overlay permission first.
 */
package com.jd.lib.avsdk.architecture.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jd.jdrtc.MemberDevicePermissionStatus;
import com.jd.lib.avsdk.JDConferenceManager;
import com.jd.lib.avsdk.event.CameraShareEvent;
import com.jd.lib.avsdk.event.HandsFreeEvent;
import com.jd.lib.avsdk.utils.JDRtcState;
import com.jd.lib.avsdk.model.UserInfo;
import com.jd.lib.avsdk.utils.PermissionHelper;
import com.jd.lib.avsdk.utils.RtcUtils;

import de.greenrobot.event.EventBus;

import org.webrtc.SurfaceViewRenderer;

public class ConferenceViewModel extends AndroidViewModel {
    private String instanceId = null;
    private final MutableLiveData<JDRtcState> mStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mCallTypeLiveData = new MutableLiveData<>();
    private final MutableLiveData<UserInfo> mThatInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mTimerLiveData = new MutableLiveData<>();
    private final MutableLiveData<HandsFreeEvent> mHandsFreeLiveData = new MutableLiveData<>();
    private final MutableLiveData<CameraShareEvent> mCameraSharedLiveData = new MutableLiveData<>();
    /**
     * Kept separate from mCameraSharedLiveData; the isRemote flag on each CameraShareEvent decides
     * which of the two it updates.
     */
    private final MutableLiveData<CameraShareEvent> mRemoteCameraSharedLiveData = new MutableLiveData<>();

    public ConferenceViewModel(@NonNull Application application) {
        super(application);
        EventBus.getDefault().register(this);
    }

    /**
     * Each register method returns the MutableLiveData object itself, so the screen observes it
     * directly.
     */
    public MutableLiveData<UserInfo> registerThatInfo() {
        return mThatInfoLiveData;
    }

    public MutableLiveData<Integer> registerType() {
        return mCallTypeLiveData;
    }

    public MutableLiveData<JDRtcState> registerState() {
        return mStateLiveData;
    }

    public MutableLiveData<String> registerTimer() {
        return mTimerLiveData;
    }

    public MutableLiveData<HandsFreeEvent> registerHeadsetState() {
        return mHandsFreeLiveData;
    }

    public MutableLiveData<CameraShareEvent> registerCameraSharedState() {
        return mCameraSharedLiveData;
    }

    public MutableLiveData<CameraShareEvent> registerRemoteCameraSharedState() {
        return mRemoteCameraSharedLiveData;
    }

    /**
     * Asks the manager on every call; nothing is cached here.
     */
    public JDRtcState getState(){
        return JDConferenceManager.getInstance(instanceId).getState();
    }

    /**
     * With a null intent, only the current state is published and instanceId keeps its previous
     * value.
     */
    public void init(Intent intent, boolean isLand, String instanceId) {
        if (null != intent) {
            this.instanceId = instanceId;
            intent.getStringExtra("PIN");
            intent.getStringExtra("APP_ID");
            // Mode 0 means an audio call and mode 1 a video call, as the checks below and in
            // cameraEnable use them; a missing extra gives 0.
            int mode = intent.getIntExtra("TYPE", 0);
            UserInfo that = intent.getParcelableExtra("INFO");
            if (that != null) {
                JDConferenceManager.getInstance(instanceId).sendCustomMta("ConferenceViewModel", "init", "that pin = " + that.getPin()
                        + " appid = " + that.getAppId() + " name = " + that.getName() + " avatar = " + that.getAvatar()
                        + " subname = " + that.getSubName() + " platName = " + that.getPlatformName() + " platIcon = " + that.getPlatformIcon()
                        + " userData = " + that.getSubName());
            }
            // Set even when INFO is missing, so observers may receive null.
            mThatInfoLiveData.setValue(that);

            new StringBuilder().append("audio_type mode type = ").append(mode);
            mCallTypeLiveData.setValue(mode);
            // Camera states are seeded only for video calls. For mode 0 the camera LiveData keep
            // whatever value they already had, if any.
            if (mode == 1) {
                CameraShareEvent remoteCameraEvent = new CameraShareEvent.Builder()
                        .setShared(JDConferenceManager.getInstance(this.instanceId).isRemoteCameraOpened())
                        .create();
                mRemoteCameraSharedLiveData.setValue(remoteCameraEvent);

                CameraShareEvent cameraEvent = new CameraShareEvent.Builder()
                        .setShared(JDConferenceManager.getInstance(this.instanceId).isCameraOpened())
                        .create();
                mCameraSharedLiveData.setValue(cameraEvent);
            }
        }

        // Always published, so the screen gets a state even when the intent was null.
        mStateLiveData.setValue(getState());
    }

    public void notifyUpdateThatUserInfo(UserInfo that) {
        // A null user is ignored, so observers never receive null from this path.
        if (null != mThatInfoLiveData && null != that) {
            JDConferenceManager.getInstance(instanceId).sendCustomMta("ConferenceViewModel", "notifyUpdateThatUserInfo",
                    "that pin = " + that.getPin() + " appid = " + that.getAppId() + " name = " + that.getName()
                            + " avatar = " + that.getAvatar() + " subname = " + that.getSubName()
                            + " platName = " + that.getPlatformName() + " platIcon = " + that.getPlatformIcon()
                            + " userData = " + that.getSubName());
            mThatInfoLiveData.setValue(that);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Without this, the bus would keep delivering events to a view model that has been
        // cleared.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives state, timer, headset and camera events from the EventBus.
     */
    public void onEventMainThread(Object obj) {
        // The EventBus calls this method on the main thread, which LiveData.setValue requires.
        // Event types not listed here are ignored.
        if (obj instanceof JDRtcState) {
            mStateLiveData.setValue((JDRtcState) obj);
        } else if (obj instanceof String) {
            String msg = (String) obj;
            switch (msg) {
                case "UpdateWindowTime":
                    // The timer text is refreshed only while the call is not in the small window.
                    if (!JDConferenceManager.getInstance(instanceId).getState().isSmallWindow) {
                        String timer = RtcUtils.formatTime(JDConferenceManager.getInstance(instanceId).getState().callTime);
                        mTimerLiveData.setValue(timer);
                    }
                    break;
                default:
                    break;
            }
        } else if (obj instanceof HandsFreeEvent) {
            mHandsFreeLiveData.setValue((HandsFreeEvent) obj);
        } else if (obj instanceof CameraShareEvent) {
            CameraShareEvent event = (CameraShareEvent) obj;
            if (event.isRemote()) {
                mRemoteCameraSharedLiveData.setValue(event);
            } else {
                mCameraSharedLiveData.setValue(event);
            }
        }
    }

    public void acceptInviting(){
        JDConferenceManager.getInstance(instanceId).acceptInviting();
    }

    public void rejectInviting(){
        JDConferenceManager.getInstance(instanceId).rejectInviting();
    }

    public void rejectInviting(MemberDevicePermissionStatus status){
        JDConferenceManager.getInstance(instanceId).rejectInviting(status);
    }

    public void switchCamera(){
        JDConferenceManager.getInstance(instanceId).switchCamera();
    }

    public boolean toggleCamera(){
        return JDConferenceManager.getInstance(instanceId).toggleCamera();
    }

    /**
     * Does nothing unless the current call type is 1, the video call.
     */
    public void cameraEnable(){
        int callType = getState().callType;
        if (callType == 1) {
            JDConferenceManager.getInstance(instanceId).cameraEnable();
        }
    }

    public void hangUp(int seconds){
        JDConferenceManager.getInstance(instanceId).hangupSafe(null, seconds, -1);
    }

    public void onStart(){
        JDConferenceManager.getInstance(instanceId).destroyAudioWindowDelayed(20L);
    }

    public void resetcallState(){
        // Sets the manager's call state to -1.
        JDConferenceManager.getInstance(instanceId).getState().callState = -1;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setLocalSurface(SurfaceViewRenderer localView) {
        // Surface slot 0 takes the local preview and slot 1 the remote picture, as in
        // setRemoteSurface.
        JDConferenceManager.getInstance(instanceId).setSurface( 0,  localView, false);
    }

    public void setRemoteSurface(SurfaceViewRenderer remoteView) {
        JDConferenceManager.getInstance(instanceId).setSurface( 1, remoteView, false);
    }

    public void swapSurface() {
        JDConferenceManager.getInstance(instanceId).swapVideoRender();
    }

    /**
     * Returns false at once for callState 0 or 5, before intentTemp is stored. Otherwise it stores
     * intentTemp in the state, starts one of the two windows, and sets isSmallWindow to true when
     * a window was started. If a permission prompt is shown instead, isSmallWindow is left
     * unchanged and its earlier value is returned.
     */
    public boolean performZoomIn(Activity activity, Intent intentTemp) {
        int callState = getState().callState;
        if (callState == 0
                || callState == 5) {
            return false;
        }
        getState().intentTemp = intentTemp;

        int callType = getState().callType;
        // Audio calls, and video calls without a usable remote picture, fall back to the audio window
        if (callType == 0 || callType == 1
                && (!JDConferenceManager.getInstance(instanceId).isRemoteCameraOpened()
                || callState == 10
                || callState == 7)) {
            // Settings.canDrawOverlays exists only from API 23, so older releases start the window
            // without any overlay check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On devices for which PermissionHelper.isVivo is true, the vendor check is used
                // in place of Settings.canDrawOverlays. A true result shows the overlay alert
                // instead of starting the window.
                if (PermissionHelper.isVivo()) {
                    if (PermissionHelper.vivoCheckOverlay(activity)) {
                        PermissionHelper.showOverlayAlert(activity);
                    } else {
                        JDConferenceManager.getInstance(instanceId).startAudioWindow(intentTemp);
                        getState().isSmallWindow = true;
                    }
                } else {
                    boolean canDrawOverlays = Settings.canDrawOverlays(activity);
                    if (canDrawOverlays) {
                        JDConferenceManager.getInstance(instanceId).startAudioWindow(intentTemp);
                        getState().isSmallWindow = true;
                    } else {
                        // No window is started here, so isSmallWindow keeps its earlier value.
                        PermissionHelper.checkAlertWindowPermission(activity);
                    }
                }
            } else {
                JDConferenceManager.getInstance(instanceId).startAudioWindow(intentTemp);
                getState().isSmallWindow = true;
            }
        } else {
            // Same permission steps as above, but this path starts the remote-render-only window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionHelper.isVivo()) {
                    if (PermissionHelper.vivoCheckOverlay(activity)) {
                        PermissionHelper.showOverlayAlert(activity);
                    } else {
                        JDConferenceManager.getInstance(instanceId).startRemoteRenderOnly();
                        getState().isSmallWindow = true;
                    }
                } else {
                    boolean canDrawOverlays = Settings.canDrawOverlays(activity);
                    if (canDrawOverlays) {
                        JDConferenceManager.getInstance(instanceId).startRemoteRenderOnly();
                        getState().isSmallWindow = true;
                    } else {
                        PermissionHelper.checkAlertWindowPermission(activity);
                    }
                }
            } else {
                JDConferenceManager.getInstance(instanceId).startRemoteRenderOnly();
                getState().isSmallWindow = true;
            }
        }
        return getState().isSmallWindow;
    }
}
