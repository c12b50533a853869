/*
 * Runs one-to-one voice or video calls over an RTC room by acting as the room's observer, while
 * the call state, call type, duration and minimized-window flags live in the state object owned by
 * the conference manager. An outgoing call goes through call(), then onNewRoom, then invite() and
 * onJoinSuccess, which sends the invitation; the remote peer's JOINED event then starts the
 * meeting. An incoming call goes through onNewRoom, then onInviting, then joinRoom and
 * onJoinSuccess. A cached 70-second runnable ends unanswered calls, and a one-second timer counts
 * talk time for the registered callbacks. Most UI work is posted to the main handler, and hangUp
 * or rejectReason tear the call down through resetAndRelease.
 */
package com.jd.lib.avsdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.jd.jdrtc.DegradeType;
import com.jd.jdrtc.KeyValuePair;
import com.jd.jdrtc.KickType;
import com.jd.jdrtc.MediaType;
import com.jd.jdrtc.Peer;
import com.jd.jdrtc.PeerDevicePermissionState;
import com.jd.jdrtc.PeerDsState;
import com.jd.jdrtc.PeerMicState;
import com.jd.jdrtc.PeerObserver;
import com.jd.jdrtc.PeerState;
import com.jd.jdrtc.PeerStats;
import com.jd.jdrtc.PeerVideoState;
import com.jd.jdrtc.RejectReason;
import com.jd.jdrtc.Room;
import com.jd.jdrtc.RoomConfig;
import com.jd.jdrtc.RoomMember;
import com.jd.jdrtc.RoomObserver;
import com.jd.jdrtc.RoomType;
import com.jd.jdrtc.RtcClient;
import com.jd.jdrtc.RtcVideoView;
import com.jd.jdrtc.StreamProfile;
import com.jd.jdrtc.StreamState;
import com.jd.lib.avsdk.audio.AutoAudioManager;
import com.jd.lib.avsdk.callback.RoomCallback;
import com.jd.lib.avsdk.model.RtcInfo;
import com.jd.lib.avsdk.model.UserInfo;
import com.jd.lib.avsdk.sdk.RTCMtaType;
import com.jd.lib.avsdk.ui.JDRtcVideoWindow;
import com.jd.lib.avsdk.ui.JDRtcVoiceWindow;
import com.jd.lib.avsdk.ui.view.BaseWindow;
import com.jd.lib.avsdk.ui.view.MeetingToast;
import com.jd.lib.avsdk.utils.DpiUtils;
import com.jd.lib.avsdk.utils.JDRtcState;
import com.jd.lib.avsdk.utils.LogUtils;
import com.jd.lib.avsdk.utils.PermissionHelper;
import com.jd.lib.avsdk.utils.RingToneUtil;
import com.jd.lib.avsdk.utils.RtcLog;
import com.jd.lib.avsdk.utils.RtcUtils;
import com.jd.lib.avsdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Many of the observer callbacks below are empty; only room creation and removal, join results,
 * invitations, peer events, kicks and reconnect timeouts move the call along.
 */
public class RtcSingleManager implements RoomObserver {

    private static final String TAG = "RtcV2-RtcSingleManager";

    /**
     * Static, so every instance shares it. onJoinSuccess sets it when it starts the foreground
     * service and hangUp clears it when it stops the service; both do this in runnables posted to
     * the main thread, so repeated joins or hang-ups do not start or stop the service twice.
     */
    private volatile static boolean mForegroundServiceRunning = false;
    private Context mContext;
    private JDRtcVideoWindow jdRtcVideoWindow;
    private JDRtcVoiceWindow mRtcVoiceWindow;
    private Room mRoom;
    /**
     * mThatPeer is the remote participant, taken either from onInviting or from onNewPeer; it is
     * cleared in resetAndRelease.
     */
    private Peer mLocalPeer, mThatPeer;
    /**
     * The remote user's profile. call() sets it for an outgoing call, onInviting builds it from
     * the invite's key-value pairs for an incoming one, and resetAndRelease clears it.
     * handleCallback and MsgToRoute read its pin.
     */
    private UserInfo mThat;
    /**
     * initVideoViews creates both views and unInitVideoViews disposes of them. The local view is
     * registered with the client at once, while the remote view is attached to the peer in
     * onNewPeer.
     */
    private RtcVideoView mLocalVideoView, mThatVideoView;
    public boolean mIsLocalCameraOpen = true;
    /**
     * Set true on an incoming invite and then tracked from the peer's video OPEN and CLOSE events;
     * performZoomIn reads it to choose between the audio and the video floating window.
     */
    public boolean mIsRemoteCameraOpen = false;
    public boolean mIsSpeakerOpen = true;
    public boolean mIsHandFreeOpen = false;
    public boolean localRenderOnFront = true;
    public AutoAudioManager mAutoAudioManager = null;
    /**
     * A cancelled Timer cannot schedule again, so stopCalcTime drops this reference and
     * startCalcTime creates a fresh Timer.
     */
    private Timer mTimerHelper = null;
    private RtcClient mRtcClient;
    private JDConferenceManager mManager;
    /**
     * Holds the pending call-timeout runnable, so the same instance can later be passed to
     * removeCallbacks; it is nulled each time it is cancelled.
     */
    private Runnable mCallTimeOutTask;
    public ArrayList<RoomCallback> mRoomCallbackList;
    /**
     * True from the moment startCalcTime schedules the tick until stopCalcTime runs; it keeps a
     * second start from adding another repeating task.
     */
    private boolean mTimerStartFlag;

    /**
     * Only stores the collaborators. getState and most other methods dereference mManager, so it
     * must not be null.
     */
    public RtcSingleManager(JDConferenceManager manager, Context mContext, RtcClient mRtcClient, AutoAudioManager mAutoAudioManager) {
        this.mManager = manager;
        this.mContext = mContext;
        this.mRtcClient = mRtcClient;
        this.mAutoAudioManager = mAutoAudioManager;
    }

    /**
     * Builds the runnable on first use and caches it, so while the field is set, a later call with
     * a different state gets back the runnable built with the earlier state. meetingStart,
     * joinRoom and resetAndRelease clear the field. In state 10 (calling) the CALL_END_TIMEOUT
     * route message is sent before callback 6; in state 7 (inviting) it is sent after; states 1
     * and 11 only fire callback 6 and leave; any other state does nothing.
     */
    private Runnable getCallTimeOutTask(final int state){
        if(mCallTimeOutTask == null){
            mCallTimeOutTask = new Runnable() {
                @Override
                public void run() {
                    LogUtils.i(TAG, "run: time out task");
                    switch (state) {
                        case 10:
                        case 1:
                        case 11:
                            // Cases 10, 1 and 11 share this branch, so only state 10 also routes
                            // the timeout message.
                            if (state == 10) {
                                MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_END_TIMEOUT.getValue(), "");
                            }
                            handleCallback(6);
                            sendCustomMta(RTCMtaType.LEAVE, TAG, "getCallTimeOutTask", "-----meetingLeave----state = " + state);
                            meetingLeave();
                            break;
                        case 7:
                            handleCallback(6);
                            MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_END_TIMEOUT.getValue(), "");
                            sendCustomMta(RTCMtaType.LEAVE, TAG, "getCallTimeOutTask", "-----meetingLeave----state = " + state);
                            meetingLeave();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        return mCallTimeOutTask;
    }

    /**
     * Disposes of any earlier views before creating new ones, so a second call (both onInviting
     * and onNewRoom call it) does not leave old renderers alive. Both callers post it to the main
     * thread.
     */
    private void initVideoViews() {
        if (mLocalVideoView != null) {
            mLocalVideoView.dispose();
        }
        mLocalVideoView = null;
        mLocalVideoView = mRtcClient.createVideoView();
        mRtcClient.setLocalVideoView(mLocalVideoView);

        if (mThatVideoView != null) {
            mThatVideoView.dispose();
        }
        mThatVideoView = null;
        mThatVideoView = mRtcClient.createVideoView();

    }

    /**
     * Only stops the talk timer and tells the callbacks; it does not change callState, leave the
     * room or release views. That work happens in hangUp, rejectReason and resetAndRelease. The
     * list is walked directly on whichever thread called this method.
     */
    private void meetingLeave() {
        sendCustomMta(RTCMtaType.LEAVE, TAG, "meetingLeave", "----start----");
        stopCalcTime();
        if (mRoomCallbackList != null) {
            for (RoomCallback roomCallback : mRoomCallbackList) {
                roomCallback.onMeetingLeave();
            }
        }
    }

    /**
     * Marks the call as connected. It cancels the pending 70-second timeout so an answered call is
     * not ended by it, starts the one-second timer, routes the success message, and then posts the
     * listener notifications to the main thread.
     */
    private void meetingStart() {
        sendCustomMta(RTCMtaType.CONFERENCE, TAG, "meetingStart", "----start----");
        RtcUtils.getMain().removeCallbacks(mCallTimeOutTask);
        mCallTimeOutTask = null;
        startCalcTime();
        sendCustomMta(RTCMtaType.CONFERENCE, TAG, "meetingStart", "----start----111");
        MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_INFORM_SUCCESS_AUDIO.getValue(), "");
        sendCustomMta(RTCMtaType.CONFERENCE, TAG, "meetingStart", "----start----2222");
        RtcUtils.getMain().post(new Runnable() {
            @Override
            public void run() {
                if (mRoomCallbackList != null) {
                    for (RoomCallback roomCallback :
                            mRoomCallbackList) {
                        roomCallback.onMeetingStart();
                    }
                }

                // Call type 0 is a voice-only call, which starts with the speaker turned off.
                if (mAutoAudioManager != null && getState().callType == 0) {
                    mAutoAudioManager.speaker(false);
                }
            }
        });

    }

    /**
     * 离开房间时做处理
     */
    private void resetAndRelease() {
        // Returns the manager to the idle state after a call. It is reached from hangUp,
        // rejectReason and onCreateRoomFailed.
        RtcLog.d(TAG, "---------resetAndRelease---------");
        sendCustomMta(RTCMtaType.CONFERENCE, TAG, "resetAndRelease", "----start----");
        // Setting state 0 first makes isStateBusy false again, and call() stops refusing new calls
        // with its busy toasts.
        setCallState(0);
        RtcUtils.getMain().removeCallbacks(mCallTimeOutTask);
        mCallTimeOutTask = null;

        if (mManager != null) {
            // startPreView expects this flag to tell the camera's facing, so the next call starts
            // from the front camera.
            mManager.mIsCameraOnFront = true;
        }

        if (mRoom != null) {
            mRoom = null;
        }
        if (mThatPeer != null) {
            mThatPeer = null;
        }
        if (mThat != null) {
            mThat = null;
        }

        // With the saved intent gone, a later video CLOSE event cannot reopen the audio floating
        // window.
        getState().intentTemp = null;

        unInitVideoViews();

        stopCalcTime();

        // callTime is zeroed only after the timer has stopped, so no late tick can raise it again.
        getState().callTime = 0;
        getState().isSmallWindow = false;
        localRenderOnFront = false;
        mIsRemoteCameraOpen = false;
        mIsLocalCameraOpen = true;
        mIsSpeakerOpen = true;
        mIsHandFreeOpen = false;
        // Only the references are dropped here; dismissing a visible window is done by the destroy
        // methods, which post their work to the main thread.
        jdRtcVideoWindow = null;
        mRtcVoiceWindow = null;
        // The audio manager is stopped on the main thread, matching the posted start() calls in
        // call() and onInviting.
        RtcUtils.getMain().post(new Runnable() {
            @Override
            public void run() {
                if (mAutoAudioManager != null) {
                    mAutoAudioManager.stop();
                }
            }
        });
        // Any incoming or outgoing ringtone is released before the hang-up tone is played.
        RingToneUtil.getInstance(mContext).releaseRingtone();

        RingToneUtil.getInstance(mContext).playHangUpRing();

    }

    /**
     * Does nothing when the state is unchanged, so the log and analytics record only real
     * transitions. For example, going from 10 to 1 logs "STATE_CALLING >>>>>>> STATE_CONNECTED".
     */
    private void setCallState(int state) {
        if (getState().callState != state) {
            RtcLog.d(TAG, String.format("call state change  %s >>>>>>> %s", convertStateToString(getState().callState), convertStateToString(state)));
            sendCustomMta(RTCMtaType.CONFERENCE, TAG, "setCallState", "oldState = " + convertStateToString(getState().callState) + " newState = " + convertStateToString(state));
            getState().callState = state;

        }
    }

    /**
     * All call state lives in the manager's state object, so code holding the manager sees the
     * same callState, callType, callTime, isSmallWindow and intentTemp.
     */
    public JDRtcState getState() {
        return mManager.getState();
    }

    /**
     * Synchronized with startCalcTime. It cancels the Timer, drops it and clears the start flag,
     * so the next startCalcTime creates a new Timer and schedules again.
     */
    private synchronized void stopCalcTime() {
        LogUtils.d(TAG, ">>>>>>>>>>>>>>>>>>>>> stopCalcTime");
        if (mTimerHelper != null) {
            mTimerHelper.cancel();
        }
        mTimerHelper = null;
        mTimerStartFlag = false;
    }


    /**
     * Unlike initVideoViews, this leaves the client's local-view registration as it is and only
     * disposes of and nulls both views.
     */
    private void unInitVideoViews() {
        if (mLocalVideoView != null) {
            RtcLog.d(TAG, "---------resetAndRelease release mLocalVideoView---------");
            mLocalVideoView.dispose();
            mLocalVideoView = null;
        }
        if (mThatVideoView != null) {
            RtcLog.d(TAG, "---------resetAndRelease release mThatVideoView---------");

            mThatVideoView.dispose();
            mThatVideoView = null;
        }
    }

    /**
     * Sends a JSON status message through the manager's RoutBackMsg. The null checks on the
     * manager and the state only report to analytics; the building code still dereferences both,
     * and any exception from it is caught and printed, so in that case nothing is routed.
     */
    public void MsgToRoute(int Type, String rawmessage) {
        try {
            sendCustomMta(RTCMtaType.CONFERENCE, TAG, "MsgToRoute----", "-----Type------ = " + Type);

            if (mManager == null) {
                sendCustomMta(RTCMtaType.CONFERENCE, TAG, "MsgToRoute----", "-----manager null------ = ");

            }
            if (getState() == null) {
                sendCustomMta(RTCMtaType.CONFERENCE, TAG, "MsgToRoute----", "-----getState() null------ = ");

            }

            JSONObject jsonObject = new JSONObject();

            // The message text comes from the manager's lookup for this type code, next to the raw
            // code.
            jsonObject.put("type", Type);
            jsonObject.put("message", mManager.getMesAccordingType(Type));
            // Each pin is an empty string when its user or pin is missing, so the key is always
            // present.
            jsonObject.put("anotherPin", (mThat != null && !TextUtils.isEmpty(mThat.getPin())) ? mThat.getPin() : "");
            jsonObject.put("thisPin", (mManager.mThis != null && !TextUtils.isEmpty(mManager.mThis.getPin())) ? mManager.mThis.getPin() : "");
            jsonObject.put("callTime", RtcUtils.formatTime(getState().callTime));
            // isVideoCall is the string "true" for call type 1 and "false" for any other type.
            jsonObject.put("isVideoCall", (getState().callType == 1) ? "true" : "false");
            mManager.RoutBackMsg(jsonObject);
            sendCustomMta(RTCMtaType.CONFERENCE, TAG, "MsgToRoute", jsonObject.toString());


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 拨打电话
     *
     * @param that 对方信息
     * @param type 0，语音通话 1，视频通话
     */
    public void call(UserInfo that, int type) {
        // Sets up an outgoing call: it checks the guards, records the callee and call type, moves
        // to state 10, creates the room, starts the audio manager and ringtone, and arms the
        // 70-second timeout.
        if (that == null) {
            return;
        }
        RtcLog.d(TAG, "--------set---------call--------- pin = " + that.getPin() + " appId = " + that.getAppId() + " name = " + that.getName() + " avatar = " + that.getAvatar());

        sendCustomMta(RTCMtaType.CONFERENCE, TAG, "call", "pin = " + that.getPin() + " appId = " + that.getAppId() + " name = " + that.getName() + " avatar = " + that.getAvatar()
                + " callState = " + getState().callState + " mIsLogin = " + mManager.mIsLogin + " type = " + type);


        // A connected call (1) or an outgoing call still ringing (10) makes the method return
        // after a toast; so does a failed login.
        if (getState().callState == 1) {
            ToastUtils.showToast("正在通话中，请稍后再试！");
            return;
        } else if (getState().callState == 10) {
            ToastUtils.showToast("正在呼叫中，请稍后再试！");
            return;
        } else if (!mManager.mIsLogin) {
            ToastUtils.showToast("注册失败");
            return;
        }

        // The room type is the MUTIPLE constant even for this one-to-one call.
        RoomConfig config = new RoomConfig();
        config.setType(RoomType.MUTIPLE);

        if (mManager.getThis() != null) {
            // The topic joins both pins with "@"; for example, caller "111" calling "222" gives
            // "111@222". It is left unset when the manager has no local user.
            config.setTopic(mManager.getThis().getPin() + "@" + that.getPin());
        }

        // Type 0 makes the room audio-only. Any other value is treated as video and sets callType
        // 1.
        if (type == 0) {
            config.setAudioOnly(true);
            getState().callType = 0;
        } else {
            getState().callType = 1;
        }

        // The state must be 10 before createRoom, because onNewRoom opens the call screen only in
        // state 10, and mThat must be set before onJoinSuccess sends the invitation.
        setCallState(10);

        this.mThat = that;

        // The new room comes back through onNewRoom; this method does not join it.
        mRtcClient.createRoom(config);
        RtcUtils.getMain().post(new Runnable() {
            @Override
            public void run() {
                if (mAutoAudioManager != null) {
                    mAutoAudioManager.start(true);
                }
            }
        });

        RingToneUtil.getInstance(mContext).playRingtone(false);

        // 70 * 1000 ms gives the callee 70 seconds. If the call is not answered by then, the
        // state-10 timeout routes CALL_END_TIMEOUT, fires callback 6 and leaves.
        RtcUtils.getMain().postDelayed(getCallTimeOutTask(10), 70 * 1000);
    }


    /**
     * Shows the floating video window, or keeps the one already showing. The same window object is
     * reused until a click or destroyVideoWindowOnUiThread drops it.
     */
    public void createSurfaceWindow() {

        RtcLog.d(TAG, "---------createSurfaceWindow--------111");
        if (jdRtcVideoWindow != null && jdRtcVideoWindow.isShowing()) {
            return;
        }
        RtcLog.d(TAG, "---------createSurfaceWindow--------222");

        if (jdRtcVideoWindow == null) {
            jdRtcVideoWindow = new JDRtcVideoWindow(mContext, "instanceId");
            RtcLog.d(TAG, "---------createSurfaceWindow--------new JDRtcVideoWindow");

        }
        RtcLog.d(TAG, "---------createSurfaceWindow--------333");

        // A click closes the floating window and brings back the call screen.
        jdRtcVideoWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The missing background-start permission only produces a toast; the method
                    // still tries to launch the call screen.
                    if (!PermissionHelper.canBackgroundStart(mContext)) {
                        ToastUtils.showToast("请前往设置页面打开应用后台弹出界面权限");
                    }
                }
                if (jdRtcVideoWindow != null && jdRtcVideoWindow.isShowing()) {
                    jdRtcVideoWindow.dismiss();
                }
                // Nulling the field means the next createSurfaceWindow builds a new window.
                jdRtcVideoWindow = null;
                RtcLog.d(TAG, "---------createSurfaceWindow--------click");

                // The call screen is started by sending a PendingIntent; NEW_TASK is set because
                // the starting Context may not be an Activity, and CLEAR_TOP reuses an existing
                // call screen.
                Intent videoCallIntent = new Intent(mContext, SingleMeetingActivity.class);
                videoCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                videoCallIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Android 12 及以上需要指定 FLAG_IMMUTABLE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, videoCallIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    try {
                        // send() throws CanceledException if the PendingIntent was cancelled; the
                        // exception is printed and the screen is not opened.
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                } else {
                    PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, videoCallIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    try {
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // The window is 90 dp wide and 160 dp tall. Its x position is the screen width minus that
        // width, so it sits against the right edge, 80 dp down from the top.
        int width = DpiUtils.dip2px(mContext, 90);
        int height = DpiUtils.dip2px(mContext, 160);
        jdRtcVideoWindow.setPosition(DpiUtils.screenWidth() - width, DpiUtils.dip2px(mContext, 80));
        jdRtcVideoWindow.setLayoutParams(width, height);
        boolean isVideoWindow = jdRtcVideoWindow instanceof JDRtcVideoWindow;
        RtcLog.d(TAG, "---------createSurfaceWindow--------show");
        jdRtcVideoWindow.show();

    }


    /**
     * The dismissal is posted to the main thread, so this may be called from any thread. The field
     * is cleared even when no window existed.
     */
    public void destroyAudioWindow() {
        RtcUtils.getMain().post(new Runnable() {
            @Override
            public void run() {
                if (mRtcVoiceWindow != null) {
                    mRtcVoiceWindow.dismiss();
                }
                mRtcVoiceWindow = null;
            }
        });
    }


    /**
     * Same as destroyAudioWindow but after the given delay in milliseconds. A window created in
     * the meantime is also dismissed.
     */
    public void destroyAudioWindowDelayed(long delay) {
        RtcUtils.getMain().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mRtcVoiceWindow != null) {
                    mRtcVoiceWindow.dismiss();
                }
                mRtcVoiceWindow = null;

            }
        }, delay);
    }


    public void destroyVideoWindow() {
        RtcUtils.getMain().post(new Runnable() {
            @Override
            public void run() {
                destroyVideoWindowOnUiThread();
            }
        });
    }


    /**
     * Touches the window directly, so it must run on the main thread; destroyVideoWindow posts it
     * there.
     */
    public void destroyVideoWindowOnUiThread() {
        if (jdRtcVideoWindow != null && jdRtcVideoWindow.isShowing())
            jdRtcVideoWindow.dismiss();
        jdRtcVideoWindow = null;
    }

    public RtcVideoView getLocalVideoView() {
        RtcLog.d(TAG, "---------getLocalVideoView---------");
        return mLocalVideoView;
    }

    public UserInfo getThat() {
        return mThat;
    }

    public RtcVideoView getThatVideoView() {
        RtcLog.d(TAG, "---------getThatVideoView---------");

        return mThatVideoView;
    }

    /**
     * Reports a call result code to the SDK's callback together with an RtcInfo built from the
     * remote user and the shared state. It does nothing when there is no remote user, unless
     * cancelWaiting is set. In this class the codes are 6 for a timeout, 1 when the remote user
     * leaves, 4 for busy and 5 for a rejection.
     */
    public void handleCallback(int state) {
        if (mThat == null && !getState().cancelWaiting) {
            return;
        }
        RtcInfo info = new RtcInfo();
        // The time is the formatted talk time, so a call that never connected reports a callTime
        // of 0.
        info.setTime(RtcUtils.formatTime(getState().callTime));

        if (mThat != null) {
            info.setThatPin(mThat.getPin());
            info.setThatAppId(mThat.getAppId());
            info.setVendorId(mThat.getVendorId());
        }
        info.setType(getState().callType);
        info.cancelWaiting = getState().cancelWaiting;
        JDRtcSdk.Sdk().getCallback().onHandle(state, info);
    }


    /**
     * Ends the call from this side: it stops the ringtone, and if a room exists it stops the
     * preview, mutes audio and video, leaves or rejects the room, and resets everything. Stopping
     * the foreground service is posted whether or not a room exists.
     */
    public void hangUp(final boolean isDestoryRoom) {
        RingToneUtil.getInstance(mContext).releaseRingtone();
        if (mRoom != null) {
            stopPreView();
            mRoom.muteAudio();
            mRoom.muteVideo();
            RtcLog.d(TAG, "--------set---------hangUp--------- isDestoryRoom = " + isDestoryRoom);
            sendCustomMta(RTCMtaType.CONFERENCE, TAG, "hangUp", "isDestoryRoom = " + isDestoryRoom);
            // States 10 (still calling) and 1 (connected) leave the room, passing isDestoryRoom
            // on; state 7 (an unanswered incoming call) rejects it. In any other state the room is
            // neither left nor rejected, but it is still reset.
            if (getState().callState == 10) {
                mRoom.leave(isDestoryRoom);
            } else if (getState().callState == 7) {
                mRoom.reject();
            } else if (getState().callState == 1) {
                mRoom.leave(isDestoryRoom);
            }
            resetAndRelease();
        }

        // The service is stopped from the application context on the main thread, and only when
        // the shared flag says it was started.
        try {
            LogUtils.d(TAG, "stopService: " + mForegroundServiceRunning);
            RtcUtils.getMain().post(new Runnable() {
                @Override
                public void run() {
                    sendCustomMta(RTCMtaType.CONFERENCE, TAG, "hangUp", "mForegroundServiceRunning = " + mForegroundServiceRunning);

                    if (mForegroundServiceRunning) {

                        mContext.getApplicationContext().stopService(new Intent(mContext.getApplicationContext(),
                                JDRtcForegroundService.class));

                        mForegroundServiceRunning = false;
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the room created by call(); it does nothing unless the state is 10. The invitation
     * itself is sent from onJoinSuccess once the join succeeds.
     */
    public void invite() {
        if (getState().callState == 10) {
            ArrayList<RoomMember> members = new ArrayList<>();
            ArrayList<KeyValuePair> cinfos = new ArrayList<>();
            sendCustomMta(RTCMtaType.CONFERENCE, TAG, "invite", "---start---join");
            mRoom.join(members, cinfos);
        }
    }


    /**
     * A call counts as busy while connected (1), being invited (7) or calling (10).
     */
    public boolean isStateBusy() {
        boolean isBusy = getState().callState == 1 ||
                getState().callState == 7 ||
                getState().callState == 10;

        return isBusy;
    }

    /**
     * Accepts an incoming call. The ringtone stops and the 70-second timeout is cancelled before
     * the join, so a slow join cannot be ended by the timeout. The result arrives through
     * onJoinSuccess or onJoinFailed.
     */
    public void joinRoom() {
        RingToneUtil.getInstance(mContext).releaseRingtone();
        RtcUtils.getMain().removeCallbacks(mCallTimeOutTask);
        mCallTimeOutTask = null;
        if (mRoom != null) {
            sendCustomMta(RTCMtaType.LEAVE, TAG, "joinRoom", "-----join----");

            mRoom.join(null, null);
        }
    }

    /**
     * Returns the state to 0 so that call() no longer refuses with its busy toasts; any Throwable
     * from the reset is printed, not rethrown.
     */
    public void onCreateRoomFailed(int code, String msg) {

        try {
            resetAndRelease();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDesktopShareOff(Peer peer) {

    }


    @Override
    public void onDesktopShareOn(Peer peer) {

    }

    @Override
    public void onDesktopSharekick() {

    }

    /**
     * Handles an incoming invitation. It records the remote peer and profile, starts ringing, arms
     * the 70-second state-7 timeout, and on the main thread prepares the views and audio, sets
     * state 7 and opens the call screen.
     */
    @Override
    public void onInviting(Peer peer, List<KeyValuePair> cinfos) {
        if (peer == null) {
            return;
        }
        sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onInviting", "peer.id = " + peer.id());

        mThatPeer = peer;

        // The keys AVATAR, NAME, SUB_NAME, VENDOR_ID and USERDATA fill the remote profile; the pin
        // is not taken from the pairs. Every pair, known or not, is also copied into a JSON object
        // for analytics, where a repeated key keeps its last value. Null entries are skipped.
        if (cinfos != null) {
            if (mThat == null) {
                mThat = new UserInfo();
            }
            JSONObject jsonObject = new JSONObject();
            for (KeyValuePair cinfo :
                    cinfos) {
                if (cinfo == null) {
                    continue;
                }
                if ("AVATAR".equals(cinfo.getCikey())) {
                    mThat.setAvatar(cinfo.getCivalue());
                }

                if ("NAME".equals(cinfo.getCikey())) {
                    mThat.setName(cinfo.getCivalue());
                }

                if ("SUB_NAME".equals(cinfo.getCikey())) {
                    mThat.setSubName(cinfo.getCivalue());
                }

                if ("VENDOR_ID".equals(cinfo.getCikey())) {
                    mThat.setVendorId(cinfo.getCivalue());
                }

                if ("USERDATA".equals(cinfo.getCikey())) {
                    mThat.setUserData(cinfo.getCivalue());
                }

                try {
                    jsonObject.put(cinfo.getCikey(), cinfo.getCivalue());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RtcLog.d(TAG, "---------onInviting--------- key = " + cinfo.getCikey() + " value = " + cinfo.getCivalue());
            }
            sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onInviting", "cinfos = " + jsonObject.toString());

        }

        // The remote camera is assumed to be on until the peer reports a video state.
        mIsRemoteCameraOpen = true;
        //播放响铃音乐
        RingToneUtil.getInstance(mContext).playRingtone(true);

        RtcUtils.getMain().postDelayed(getCallTimeOutTask(7), 70 * 1000);

        // setCallState(7) runs inside this posted runnable, so callState becomes 7 only after the
        // main thread gets to it. The timeout above was already built for state 7.
        RtcUtils.getMain().post(new Runnable() {
            @Override
            public void run() {

                RtcLog.d(TAG, "---------onInviting--------- new mLocalVideoView");
                initVideoViews();

                if (mAutoAudioManager != null) {
                    mAutoAudioManager.start(true);
                }

                setCallState(7);
                Intent videoCallIntent = new Intent(mContext, SingleMeetingActivity.class);
                videoCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                videoCallIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(videoCallIntent);
                RtcLog.d(TAG, "---------onInviting--------- start-activity");
                sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onInviting", "start-activity");

            }
        });
    }

    /**
     * Shows a toast chosen by state, a call failure for 10 and a join failure for 7, and after 500
     * ms notifies the listeners through meetingLeave. The call state itself is not reset here.
     */
    @Override
    public void onJoinFailed() {
        sendCustomMta(RTCMtaType.LEAVE, TAG, "onJoinFailed", "----meetingLeave---");
        if (getState().callState == 10) {
            showToast("呼叫失败");
        } else if (getState().callState == 7) {
            showToast("加入失败");
        }

        RtcUtils.getMain().postDelayed(new Runnable() {
            @Override
            public void run() {
                meetingLeave();
            }
        }, 500);
    }

    /**
     * Handles a successful join by this side. An accepted incoming call (7) becomes connected at
     * once, while an outgoing call (10) uses this moment to send the invitation. Video calls then
     * start the camera, and the foreground service is started once.
     */
    @Override
    public void onJoinSuccess() {

        RtcLog.d(TAG, "room---------onJoinSuccess---------" + "callState = " + getState().callState);
        sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onJoinSuccess", "callState = " + getState().callState);

        // For an accepted invitation the call is connected as soon as the join succeeds; no peer
        // JOINED event is waited for.
        if (getState().callState == 7) {
            RtcUtils.getMain().post(new Runnable() {
                @Override
                public void run() {
                    if (mAutoAudioManager != null && getState().callType == 0) {
                        mAutoAudioManager.speaker(false);
                    }
                }
            });
            setCallState(1);

            sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onJoinSuccess", "------meetingStart------");
            meetingStart();
        } else if (getState().callState == 10) {

            // These six pairs are the caller's profile; the callee's onInviting reads AVATAR,
            // NAME, SUB_NAME, VENDOR_ID and USERDATA from them, and PIN there only reaches its
            // analytics JSON. When the manager has no local user the list goes out empty.
            ArrayList<KeyValuePair> cinfos = new ArrayList<>();
            if (mManager.getThis() != null) {
                KeyValuePair avatar = new KeyValuePair("AVATAR", mManager.getThis().getAvatar());
                KeyValuePair name = new KeyValuePair("NAME", mManager.getThis().getName());
                KeyValuePair subname = new KeyValuePair("SUB_NAME", mManager.getThis().getSubName());
                KeyValuePair vendor = new KeyValuePair("VENDOR_ID", mManager.getThis().getVendorId());
                KeyValuePair userdata = new KeyValuePair("USERDATA", mManager.getThis().getUserData());
                KeyValuePair pin = new KeyValuePair("PIN", mManager.getThis().getPin());
                cinfos.add(avatar);
                cinfos.add(name);
                cinfos.add(subname);
                cinfos.add(vendor);
                cinfos.add(userdata);
                cinfos.add(pin);
                RtcLog.d(TAG, "----------set---------invite---------cinfos--- NAME = " + mManager.getThis().getName() + " PIN = " + mManager.getThis().getPin() + " AVATAR = " + mManager.getThis().getAvatar());
            }

            // Without a callee no invitation is sent, and the outgoing call can only end through
            // the 70-second timeout or a hang-up.
            if (mThat != null) {
                RoomMember member = new RoomMember(mThat.getPin(), mThat.getAppId());
                mRoom.invite(member, cinfos);
                MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_AND_ON_JOIN_SUCCESS.getValue(), "");
                sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onJoinSuccess", "------invite---503---");

            }
        }

        //如果是视频模式的话，就要开始预览了
        if (getState().callType == 1) {
            startPreView();
            if (mIsLocalCameraOpen) {
                startPushVideo();
            }
        }

        // The service is started from the application context on the main thread, and only when
        // the shared flag is false.
        try {
            // 启动前台服务
            RtcUtils.getMain().post(new Runnable() {
                @Override
                public void run() {
                    sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onConferenceJoined", "startService: " + mForegroundServiceRunning);
                    LogUtils.d(TAG, "startService: " + mForegroundServiceRunning);

                    if (!mForegroundServiceRunning) {
                        mContext.getApplicationContext().startService(new Intent(mContext.getApplicationContext(),
                                JDRtcForegroundService.class));

                        mForegroundServiceRunning = true;
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs; the teardown is left to the other paths.
     */
    @Override
    public void onLeavedRoom() {
        RtcLog.d(TAG, "--------single---------onLeavedRoom---------");
        sendCustomMta(RTCMtaType.LEAVE, TAG, "onLeavedRoom", "------meetingLeave------");
    }

    /**
     * Handles a new remote peer while a call is active. It keeps the peer as mThatPeer, installs
     * an observer that maps its state changes to route messages, result callbacks and
     * meetingLeave, binds the remote video view, and applies the peer's current video state.
     */
    @Override
    public void onNewPeer(final Peer peer) {
        if (peer == null) {
            return;
        }
        // The local peer is ignored, and so is any peer that arrives while the state is 0.
        if (!peer.isLocalSelf() && getState().callState != 0) {
            RtcLog.d(TAG, "room ------------------------onNewPeer-------------------- " + peer.id());
            sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onNewPeer", "----peer.id----" + peer.id());
            mThatPeer = peer;
            peer.setObserver(new PeerObserver() {
                @Override
                public void onDsStateChange(PeerDsState peerDsState) {
                    RtcLog.d(TAG, "room---------peerObserver-----onDsStateChange" + "----peerDsState = " + peerDsState);
                }

                @Override
                public void onMicStateChange(PeerMicState peerMicState) {
                    RtcLog.d(TAG, "room---------peerObserver-----onMicStateChange" + "----peerMicState = " + peerMicState);
                }

                @Override
                public void onStateChange(PeerState _state) {
                    RtcLog.d(TAG, "room---------thatPeerObserver-----onStateChange" + "----peerState = " + _state + " callState = " + getState().callState);
                    sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onNewPeer--onStateChange", "peerState = " + _state + " callState = " + getState().callState);
                    // LEAVED, BUSY and REJECT each route an end message, fire result callback 1, 4
                    // or 5 and notify the listeners; TIMEOUT routes and notifies without a result
                    // callback.
                    if (_state == PeerState.LEAVED) {
                        handleCallback(1);
                        meetingLeave();
                        MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_END_INACTIVE.getValue(), "");
                    } else if (_state == PeerState.BUSY) {
                        MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_END_BUSY_REMOTE.getValue(), "");
                        handleCallback(4);
                        meetingLeave();
                    } else if (_state == PeerState.REJECT) {
                        MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_END_PEER_REJECT.getValue(), "");
                        // The device-permission state only changes what is logged for the
                        // rejection; it is read from mThatPeer, the peer this observer was
                        // installed on.
                        if (mThatPeer.getDevicePermissionState() == PeerDevicePermissionState.NO_CAMERA) {
                            sendCustomMta(RTCMtaType.LEAVE, TAG, "onNewPeer--onStateChange", "reject--NO_CAMERA");
                        } else if (mThatPeer.getDevicePermissionState() == PeerDevicePermissionState.NO_MIC) {
                            sendCustomMta(RTCMtaType.LEAVE, TAG, "onNewPeer--onStateChange", "reject--NO_MIC");
                        }
                        handleCallback(5);
                        meetingLeave();
                    } else if (_state == PeerState.TIMEOUT) {
                        MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_END_TIMEOUT.getValue(), "");
                        meetingLeave();
                    } else if (_state == PeerState.JOINED) {
                        if (getState().callState == 10) {
                            setCallState(1);
                            RingToneUtil.getInstance(mContext).releaseRingtone();
                            RtcUtils.getMain().post(new Runnable() {
                                @Override
                                public void run() {
                                    // While minimized, the audio floating window is replaced by
                                    // the video one, whether the call is a voice or a video call.
                                    if (getState().isSmallWindow) {
                                        destroyAudioWindow();
                                        createSurfaceWindow();
                                    }

                                    sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onNewPeer--onStateChange", "meetingStart");

                                    meetingStart();
                                }
                            });

                        }
                    }
                }

                @Override
                public void onStreamStats(PeerStats stats) {
                    RtcLog.d(TAG, "room---------peerObserver-----onStreamStats" + "----peerStats = " + stats);

                }

                @Override
                public void onVideoStateChange(final PeerVideoState _state) {
                    RtcLog.d(TAG, "room---------peerObserver-----onVideoStateChange" + "----peerVideoState = " + _state);
                    sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onNewPeer--onVideoStateChange", "---peerVideoState = " + _state);
                    // While minimized, an OPEN event switches to the video floating window; the
                    // remote video is then viewed.
                    if (_state == PeerVideoState.OPEN) {
                        RtcUtils.getMain().post(new Runnable() {
                            @Override
                            public void run() {
                                if (getState().isSmallWindow) {
                                    destroyAudioWindow();
                                    createSurfaceWindow();
                                }
                                sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onNewPeer--onVideoStateChange", "OPEN---isSmallWindow = " + getState().isSmallWindow);

                            }
                        });

                        if (mThatPeer != null) {
                            mThatPeer.viewOn(MediaType.VIDEO);
                        }
                    } else if (_state == PeerVideoState.CLOSE) {
                        RtcUtils.getMain().post(new Runnable() {
                            @Override
                            public void run() {
                                // A CLOSE event switches back to the audio window only while
                                // minimized and while the intent saved by performZoomIn is still
                                // present.
                                if (getState().isSmallWindow && getState().intentTemp != null) {
                                    destroyVideoWindow();
                                    startAudioWindow(getState().intentTemp);
                                }
                                sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onNewPeer--onVideoStateChange", "CLOSE---isSmallWindow = " + getState().isSmallWindow);

                            }
                        });

                        if (mThatPeer != null) {
                            mThatPeer.viewOff(MediaType.VIDEO);
                        }
                    }

                    // The flag is updated on the observer's thread, before the posted window swaps
                    // run.
                    if (_state == PeerVideoState.OPEN) {
                        mIsRemoteCameraOpen = true;
                    } else if (_state == PeerVideoState.CLOSE) {
                        mIsRemoteCameraOpen = false;
                    }

                    // The listeners are told on the main thread, with the state captured by the
                    // final parameter.
                    if (mRoomCallbackList != null) {
                        RtcUtils.getMain().post(new Runnable() {
                            @Override
                            public void run() {
                                for (RoomCallback roomCallback :
                                        mRoomCallbackList) {
                                    roomCallback.onThatVideoStateChange(_state);
                                }
                            }
                        });
                    }
                }
            });
            // Binding the view and applying the current state here makes a peer whose video is
            // already open render at once, without waiting for a video state event.
            mThatPeer.setVideoView(mThatVideoView);

            RtcLog.d(TAG, "room ------------------------onNewPeer-------------------- getVideoState = " + mThatPeer.getVideoState());

            if (mThatPeer.getVideoState() == PeerVideoState.OPEN) {
                mThatPeer.viewOn(MediaType.VIDEO);
            } else if (mThatPeer.getVideoState() == PeerVideoState.CLOSE) {
                mThatPeer.viewOff(MediaType.VIDEO);
            }
        }
    }

    /**
     * Accepts a room delivered by the client, either one this side created through call() or an
     * incoming one. A room whose id differs from the current room's id is rejected as busy;
     * otherwise it becomes the current room and decides the call type.
     */
    public void onNewRoom(Room room) {
        if (room == null) {
            return;
        }
        // When the new room has no id or there is no current room, the else branch adopts it.
        if (room.id() != null && (mRoom != null) && !room.id().equals(mRoom.id())) {
            room.reject(RejectReason.REJECT_BUSY);
            RtcLog.d(TAG, "----------onNewRoom---------" + "state-busy-------reject ");
            sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onNewRoom", "state-busy-------reject");
        } else {
            mRoom = room;
            // An audio-only room sets call type 0 and any other room sets type 1, overriding the
            // type chosen in call().
            if (mRoom.isAudioOnly()) {
                getState().callType = 0;
            } else {
                getState().callType = 1;
            }
            // Only an outgoing call (state 10) opens the call screen here; an incoming one opens
            // it in onInviting.
            if (getState().callState == 10) {
                RtcUtils.getMain().post(new Runnable() {
                    @Override
                    public void run() {
                        initVideoViews();
                        Intent videoCallIntent = new Intent(mContext, SingleMeetingActivity.class);
                        videoCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        videoCallIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(videoCallIntent);
                        RtcLog.d(TAG, "---------onNewRoom----calling--------- start-activity");
                        sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onNewRoom", "--------calling---------start-activity");

                    }
                });
            }
        }
    }

    @Override
    public void onReadyToSendAudioFrame() {

    }


    @Override
    public void onReadyToSendDeskshareVideoFrame() {

    }

    @Override
    public void onReadyToSendVideoFrame() {

    }

    @Override
    public void onReceiveMessage(String s) {

    }


    @Override
    public void onReceiveNotify(Peer peer, String notify, List<KeyValuePair> cinfos) {

    }

    @Override
    public void onRemoteControlCamera(Peer peer, boolean enabled) {

    }

    @Override
    public void onRemoteControlMic(Peer peer, boolean enabled) {

    }

    /**
     * Any kick notifies the listeners through meetingLeave, whatever the kick type; a null peer is
     * ignored.
     */
    @Override
    public void onRemoteKick(Peer peer, boolean kicked, String s, KickType kickType) {
        if (peer == null) {
            return;
        }
        sendCustomMta(RTCMtaType.LEAVE, TAG, "onRemoteKick", "meetingLeave---peer.id" + peer.id());
        RtcLog.d(TAG, "--------single---------onRemoteKick---------" + "peer.id" + peer.id() + "kickType = " + kickType);
        meetingLeave();
    }

    /**
     * Detaches the removed peer's view and stops viewing its audio and video, on the main thread.
     * mThatPeer and the call state stay as they are.
     */
    @Override
    public void onRemovePeer(final Peer peer) {
        if (peer == null) {
            return;
        }
        RtcLog.d(TAG, "---------onRemovePeer--------- " + peer.id());
        sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onRemovePeer", "peer.id = " + peer.id());
        RtcUtils.getMain().post(new Runnable() {
            @Override
            public void run() {
                peer.setVideoView(null);
                peer.viewOff(MediaType.AUDIO);
                peer.viewOff(MediaType.VIDEO);
            }
        });
    }

    @Override
    public void onRoomDegrade(DegradeType degradeType) {

    }

    @Override
    public void onRoomOffline(String s) {

    }

    @Override
    public void onRoomOnline() {

    }

    /**
     * A reconnect timeout only notifies the listeners; the state and room are not reset here.
     */
    @Override
    public void onRoomReConnectTimeout() {
        sendCustomMta(RTCMtaType.LEAVE, TAG, "onRoomReConnectTimeout", "----meetingLeave---");
        meetingLeave();
    }


    @Override
    public void onRoomStreamStateChange(StreamState streamState) {

    }

    /**
     * Ignores the removal of a room other than the current one, except when the state is already
     * 0. The ids are compared by content.
     */
    public void onRemoveRoom(Room room) {
        // This route message for an unanswered incoming call (state 7) is sent before the room-id
        // check below, so it also goes out for a room that is then ignored.
        if (getState().callState == 7) {
            MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_END_CANCLE_INACTIVE.getValue(), "");
        }
        sendCustomMta(RTCMtaType.LEAVE, TAG, "onRemoveRoom", "-----meetingLeave----");

        if (getState().callState != 0) {
            if (mRoom == null || !TextUtils.equals(mRoom.id(), room.id())) {
                return;
            }
        }
        meetingLeave();
        // The ringtone is released only after meetingLeave, for rooms that pass the check.
        RingToneUtil.getInstance(mContext).releaseRingtone();
    }

    /**
     * 用户最小化时弹出浮窗，需要悬浮窗权限（6.0 以下版本无需检查）
     *
     * @return isSmallWindow
     */
    public boolean performZoomIn(Activity activity, final Intent intent) {

        sendCustomMta(RTCMtaType.CONFERENCE, TAG, "performZoomIn", "callState = " + getState().callState + " getState().callType = " + getState().callType);
        if (getState().callState == 0 || getState().callState == 5) {
            return false;
        }
        RtcLog.d(TAG, "-------------HomeBroadCastReceiver---------------performZoomIn----1111");
        // The intent is kept in the shared state so a later remote video CLOSE event can reopen
        // the audio window with it.
        getState().intentTemp = intent;
        // For example, a video call (type 1) in state 1 with the remote camera on gets the video
        // window, while the same call still in state 10 gets the audio window.
        if (getState().callType == 0 || (getState().callType == 1 && (!mIsRemoteCameraOpen || getState().callState == 10 || getState().callState == 7))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and up, when PermissionHelper's vendor check is true, the result of
                // vivoCheckOverlay decides the path: when it returns true, the overlay alert is
                // shown and no window opens; otherwise the window opens.
                if (PermissionHelper.isVivo()) {
                    if (PermissionHelper.vivoCheckOverlay(activity)) {
                        PermissionHelper.showOverlayAlert(activity);
                    } else {
                        startAudioWindow(intent);
                        getState().isSmallWindow = true;
                    }

                } else if (Settings.canDrawOverlays(activity)) {
                    startAudioWindow(intent);
                    getState().isSmallWindow = true;
                } else {
                    // Without overlay permission, the method only asks for it; isSmallWindow keeps
                    // its earlier value.
                    PermissionHelper.checkAlertWindowPermission(activity);
                }
            } else {
                startAudioWindow(intent);
                getState().isSmallWindow = true;
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionHelper.isVivo()) {
                    if (PermissionHelper.vivoCheckOverlay(activity)) {
                        PermissionHelper.showOverlayAlert(activity);
                    } else {
                        startRemoteRenderOnly();
                        getState().isSmallWindow = true;
                    }
                } else if (Settings.canDrawOverlays(activity)) {
                    RtcLog.d(TAG, "-------------HomeBroadCastReceiver---------------performZoomIn----startRemoteRenderOnly");
                    startRemoteRenderOnly();
                    getState().isSmallWindow = true;
                } else {
                    PermissionHelper.checkAlertWindowPermission(activity);
                }
            } else {
                startRemoteRenderOnly();
                getState().isSmallWindow = true;
            }

        }

        // The result is the shared flag, which can still be true from an earlier minimize when no
        // window was opened this time.
        return getState().isSmallWindow;
    }

    /**
     * 注册会议回调
     */
    public synchronized void registRoomCallbackListener(RoomCallback callback) {
        if (mRoomCallbackList == null) {
            mRoomCallbackList = new ArrayList<>();
        }
        if (!mRoomCallbackList.contains(callback)) {
            mRoomCallbackList.add(callback);
        }
    }


    /**
     * Like hangUp, but it rejects with the given reason, and only in state 7; in any other state
     * the room is just muted and reset. It does not stop the foreground service.
     */
    public void rejectReason(RejectReason reson) {
        RingToneUtil.getInstance(mContext).releaseRingtone();
        if (mRoom != null) {
            stopPreView();
            mRoom.muteAudio();
            mRoom.muteVideo();
            if (getState().callState == 7) {
                mRoom.reject(reson);
            }
            RtcLog.d(TAG, "--------rejectReason--------- reson = " + reson);
            sendCustomMta(RTCMtaType.CONFERENCE, TAG, "rejectReason", "----rejectReason----" + reson);

            resetAndRelease();
        }
    }

    /**
     * Analytics events are dropped without notice when there is no manager.
     */
    public void sendCustomMta(String eventID, String pageId, String methodName, String text) {
        if (mManager != null) {
            mManager.sendCustomMta(eventID, pageId, methodName, text);
        }
    }

    /**
     * The toast is posted to the main thread, so callers on observer threads can use it; nothing
     * happens when there is no Context.
     */
    public void showToast(final String str) {
        if (mContext != null) {
            RtcUtils.getMain().post(new Runnable() {
                @Override
                public void run() {
                    MeetingToast.showToast(mContext, str);
                }
            });
        }
    }

    /**
     * Shows the audio floating window 20 ms later on the main thread. The window is created only
     * when none exists, so its click listener keeps the intent from the call that created it, and
     * later intents passed here are not used for the click.
     */
    public void startAudioWindow(final Intent intent) {
        if (mRtcVoiceWindow == null) {
            mRtcVoiceWindow = new JDRtcVoiceWindow(mContext, DpiUtils.dip2px(mContext, 70), DpiUtils.dip2px(mContext, 80), "instanceId");
            mRtcVoiceWindow.setWindowClickListener(new JDRtcVoiceWindow.WindowClickListener() {
                @Override
                public void onClick(Context context, View view) {
                    // A click closes the window, clears the saved intent so a video CLOSE event
                    // will not reopen it, and relaunches the call screen through a PendingIntent,
                    // marked immutable on Android 12 and up.
                    destroyAudioWindow();
                    getState().intentTemp = null;
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        try {
                            pendingIntent.send();
                        } catch (PendingIntent.CanceledException e) {
                            e.printStackTrace();
                        }
                    } else {
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        try {
                            pendingIntent.send();
                        } catch (PendingIntent.CanceledException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        // The show runs after the current main-thread work; if the window was destroyed in the
        // meantime, nothing is shown.
        RtcUtils.getMain().postDelayed(new Runnable() {
            @Override
            public void run() {
                RtcLog.d("avsdk", "startAudioWindow mRtcVoiceWindow show : " + mRtcVoiceWindow + ", isSmallWindow : " + (getState() != null && getState().isSmallWindow) + ", runnable : " + this);
                if (mRtcVoiceWindow != null) {
                    mRtcVoiceWindow.show();
                }
            }
        }, 20);
    }

    /**
     * 开启计时
     */
    public synchronized void startCalcTime() {
        if (mTimerStartFlag) {//防止重复调用
            return;
        }
        mTimerStartFlag = true;

        if (mTimerHelper == null) {
            mTimerHelper = new Timer();
        }
        // The delay is 0 and the period 1000 ms, so the first tick runs at once. Ticks at 0, 1000
        // and 2000 ms leave callTime at 3 about two seconds after the start. The ticks run on the
        // Timer's own thread.
        mTimerHelper.schedule(new TimerTask() {
            @Override
            public void run() {
                getState().callTime += 1;
                LogUtils.d(TAG, "已通话" + RtcUtils.formatTime(getState().callTime));
                List<RoomCallback> callbacks = null;
                // The list is copied under the same lock that register and unregister take, so the
                // callbacks run outside the lock on a snapshot.
                synchronized (RtcSingleManager.this) {
                    if (mRoomCallbackList != null) {
                        callbacks = new ArrayList<>(mRoomCallbackList);
                    }
                }
                if (callbacks != null) {
                    for (RoomCallback roomCallback :
                            callbacks) {
                        roomCallback.onMeetingTime();
                    }
                }
            }
        }, 0, 1 * 1000);
    }

    /**
     * Starts the local camera preview with the manager's default stream profiles. If the manager
     * says the front camera is not active, it switches once and records front, so the preview ends
     * on the front camera.
     */
    public void startPreView() {
        RtcLog.d(TAG, "---------startPreView---------");
        mRtcClient.switchToCamera(true);

        sendCustomMta(RTCMtaType.CONFERENCE, TAG, "startPreView", "------");
        List<StreamProfile> profiles = mManager.getProfile(JDConferenceManager.Profile.DEFAULT);
        mRtcClient.startPreview(profiles);
        if (mLocalVideoView != null) {
            mLocalVideoView.setMirrorMode(RtcVideoView.MirrorMode.MIRROR_MODE_AUTO);
        }

        if (!mManager.mIsCameraOnFront) {
            mRtcClient.switchCamera();
            mManager.mIsCameraOnFront = true;
        }
    }

    /**
     * Publishes local video with the default profiles and unmutes audio, undoing the mutes in
     * hangUp and rejectReason; without a room it does nothing.
     */
    public void startPushVideo() {
        RtcLog.d(TAG, "---------startPushVideo---------");

        sendCustomMta(RTCMtaType.CONFERENCE, TAG, "startPushVideo", "------");

        List<StreamProfile> profiles = mManager.getProfile(JDConferenceManager.Profile.DEFAULT);
        if (mRoom != null) {
            mRoom.unmuteVideo(profiles);

            mRoom.unmuteAudio();
        }
    }

    /**
     * Shows the video floating window after 200 ms on the main thread.
     */
    public void startRemoteRenderOnly() {

        RtcLog.d(TAG, "---------createSurfaceWindow--------startRemoteRenderOnly");

        RtcUtils.getMain().postDelayed(new Runnable() {
            @Override
            public void run() {
                createSurfaceWindow();
            }
        }, 200);
    }

    public void stopPreView() {
        RtcLog.d(TAG, "---------stopPreView---------");
        mRtcClient.stopPreview();
    }

    /**
     * A callback that is not registered, or a list that was never created, is ignored.
     */
    public synchronized void unRegistRoomCallbackListener(RoomCallback callback) {
        if (mRoomCallbackList == null) {
            return;
        }
        if (mRoomCallbackList.contains(callback)) {
            mRoomCallbackList.remove(callback);
        }
    }

    /**
     * Maps a call-state code to a label for logs and analytics. Codes without a case, for example
     * 12, give "STATE_NONE".
     */
    private String convertStateToString(int state) {
        String res = "STATE_NONE";
        switch (state) {
            case 0:
                res = "STATE_DISCONNECTED";
                break;
            case 1:
                res = "STATE_CONNECTED";
                break;
            case 2:
                res = "STATE_CONNECTING";
                break;
            case 3:
                res = "STATE_ANSWER";
                break;
            case 4:
                res = "STATE_BUSY";
                break;
            case 5:
                res = "STATE_REJECT";
                break;
            case 6:
                res = "STATE_ACCEPT_TIME_OUT";
                break;
            case 7:
                res = "STATE_INVITING";
                break;
            case 10:
                res = "STATE_CALLING";
                break;
            case 11:
                res = "STATE_WAITING";
                break;
            case 15:
                res = "STATE_DOCTOR_CALL";
                break;
            default:
                break;
        }
        return res;

    }
}
