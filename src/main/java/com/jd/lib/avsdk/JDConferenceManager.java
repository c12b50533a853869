/*
 * Runs as a single shared instance that sets up the RTC client, logs the user in and out, and
 * relays room callbacks to either the one-to-one call manager or the multi-party manager, chosen
 * by the type of the most recent room. init must run first: it creates the client, the audio
 * manager and both managers, then initializes the client with this object as its observer and
 * registers a phone-state broadcast receiver. register and unRegister drive login; the login
 * callbacks update mIsLogin and pass route codes through the one-to-one manager and results to the
 * SDK callback. Media controls act on the room stored by onNewRoom and on the shared mState, which
 * hangupSafe posts on EventBus, and many steps are reported as small JSON records through
 * clientReport.
 */
package com.jd.lib.avsdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Toast;

import com.jd.jdrtc.DegradeType;
import com.jd.jdrtc.KeyValuePair;
import com.jd.jdrtc.KickType;
import com.jd.jdrtc.LogLevel;
import com.jd.jdrtc.MemberDevicePermissionStatus;
import com.jd.jdrtc.Peer;
import com.jd.jdrtc.RejectReason;
import com.jd.jdrtc.ReportType;
import com.jd.jdrtc.Room;
import com.jd.jdrtc.RoomObserver;
import com.jd.jdrtc.RoomType;
import com.jd.jdrtc.RtcClient;
import com.jd.jdrtc.RtcClientContext;
import com.jd.jdrtc.RtcClientObserver;
import com.jd.jdrtc.RtcVideoView;
import com.jd.jdrtc.StreamProfile;
import com.jd.jdrtc.StreamState;
import com.jd.lib.avsdk.audio.AutoAudioManager;
import com.jd.lib.avsdk.audio.AutoAudioManagerObserver;
import com.jd.lib.avsdk.event.PhoneStateReceiver;
import com.jd.lib.avsdk.model.UserInfo;
import com.jd.lib.avsdk.sdk.RTCMtaType;
import com.jd.lib.avsdk.utils.JDRtcState;
import com.jd.lib.avsdk.utils.LogUtils;
import com.jd.lib.avsdk.utils.RtcLog;
import com.jd.lib.avsdk.utils.RtcUtils;
import com.jd.lib.avsdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observer;

import de.greenrobot.event.EventBus;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;

/**
 * Observes both the client (login, invites, room creation) and the current room (peers, join,
 * leave, kicks); onNewRoom registers this same object on each new room, so both kinds of callback
 * arrive here.
 */
public class JDConferenceManager implements RtcClientObserver, RoomObserver {

    private static final String TAG = "RtcV2-JDConferenceManager";
    private Context mContext;
    private RtcClient mRtcClient;
    /**
     * Room from the latest onNewRoom; null until then, and every audio or video control below does
     * nothing while it is null.
     */
    private Room mRoom;
    /**
     * Both managers are created in init and are null before it; the routed room callbacks call
     * them without a null check.
     */
    public RtcSingleManager mSingleManager;
    public RtcMutipleManager mMutipleManager;
    /**
     * Chooses which manager gets every room callback. Within this class only onNewRoom writes it.
     */
    public boolean mIsSingleType;


    /**
     * Starts true and is flipped only by switchCamera; it picks the mirror mode of the local view.
     */
    public boolean mIsCameraOnFront = true;

    /**
     * Local user: pin and appId come from register, the profile fields from updateUserInfo.
     */
    public UserInfo mThis;
    /**
     * Set true by onLoginSuccess and false by login failure, logout and kick; read by
     * QueryRegistStatus.
     */
    public boolean mIsLogin;

    public AutoAudioManager autoAudioManager = null;
    /**
     * Receives messages passed to RoutBackMsg; setIRouterCallBack only replaces it with a non-null
     * observer.
     */
    private Observer _observer = null;

    private JDConferenceManager() {}

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static JDConferenceManager getInstance() {
        if (instance == null) {
            instance = new JDConferenceManager();
        }
        return instance;
    }

    public RtcSingleManager getSingleManagerIns() {
        return mSingleManager;
    }

    public RtcMutipleManager getMutipleManager() {
        return mMutipleManager;
    }

    public void setIRouterCallBack(Observer routerCallBackIns) {
        // A null argument is ignored, so the previously set observer stays in place.
        if (routerCallBackIns != null) {
            this._observer = routerCallBackIns;
        }
    }

    /**
     * Shared by both getInstance overloads, so they hand out the same object.
     */
    public static JDConferenceManager instance;

    /**
     * The pin argument is not used; this behaves exactly like the no-argument getInstance.
     */
    public static JDConferenceManager getInstance(String pin) {
        if (instance == null) {
            instance = new JDConferenceManager();
        }
        return instance;
    }

    /**
     * Call state shared with the screens: mute toggles isMute, hangupSafe resets callState and
     * posts this object on EventBus.
     */
    public JDRtcState mState = new JDRtcState();

    public JDRtcState getState() {
        return mState;
    }

    /******************************************************RtcClientObserver 监听相关******************************************************/

    /**
     * 登录成功回调
     */
    @Override
    public void onLoginSuccess() {
        RtcLog.d(TAG, "---------onLoginSuccess---------");
        // Login state is set before notifying, so a listener that queries QueryRegistStatus sees
        // the new value.
        sendCustomMta(RTCMtaType.REGISTER, TAG, "onLoginSuccess", "--------");
        mIsLogin = true;
        // The SDK callback is posted to the main thread, so it may run after the route message
        // sent on the next step.
        RtcUtils.getMain().post(new Runnable() {
            @Override
            public void run() {

                JDRtcSdk.Sdk().getCallback().onRegisterSuccess();
            }
        });
        getSingleManagerIns().MsgToRoute(RouteTypeCode.REGIST_SUCCESS.getValue(), "");
    }

    /**
     * 登录失败回调
     *
     * @param s 错误描述
     */
    @Override
    public void onLoginFailed(String s) {
        RtcLog.d(TAG, "---------onLoginFailed---------" + s);
        sendCustomMta(RTCMtaType.REGISTER, TAG, "onLoginFailed", "----s---- = " + s);
        mIsLogin = false;
        // Unlike the success path, this callback runs on the calling thread, and the error code
        // passed is always 0.
        JDRtcSdk.Sdk().getCallback().onRegisterFailureWithInfo(0, s);
        if (getSingleManagerIns() != null) {
            getSingleManagerIns().MsgToRoute(RouteTypeCode.REGIST_FAILED.getValue(), "");

        }
    }

    /**
     * 当前用户已断开连接回调
     *
     * @param s 错误描述
     */
    @Override
    public void onLoginDisconnected(String s) {
        // Only logs and reports; mIsLogin keeps its value, and a later onLoginReconnected likewise
        // changes nothing.
        RtcLog.d(TAG, "---------onLoginDisconnected---------" + s);
        sendCustomMta(RTCMtaType.REGISTER, TAG, "onLoginReconnected", "----s----" + s);


    }

    /**
     * 当前用户 SDK 重新连接回调
     */
    @Override
    public void onLoginReconnected() {
        RtcLog.d(TAG, "---------onLoginReconnected---------");
        sendCustomMta(RTCMtaType.REGISTER, TAG, "onLoginReconnected", "--------");

    }

    /**
     * 登出回调
     */
    @Override
    public void onLogout() {
        RtcLog.d(TAG, "---------onLogout---------");
        sendCustomMta(RTCMtaType.REGISTER, TAG, "onLogout", "--------");
        // Login flag is cleared before the route message so anything reacting to it already reads
        // logged-out.
        mIsLogin = false;

        if (getSingleManagerIns() != null) {
            getSingleManagerIns().MsgToRoute(RouteTypeCode.UNREGIST_SUCCESS.getValue(), "");

        }


    }

    /**
     * 其他端登陆当前账号
     */
    @Override
    public void onLoginKick() {
        RtcLog.d(TAG, "---------onLoginKick---------");
        sendCustomMta(RTCMtaType.REGISTER, TAG, "onLoginKick", "--------");

        if (getSingleManagerIns() != null) {
            // The kick is routed as an ended call (code 502) before the flag is cleared, so an
            // open call screen can close.
            getSingleManagerIns().MsgToRoute(RouteTypeCode.CALL_END_OTHER_PEER_KICKED.getValue(), "");
        }
        mIsLogin = false;
        // Posted to the main thread because a Toast must be shown from a thread with a looper; the
        // register-failure callback goes along with it.
        RtcUtils.getMain().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "其他端登录", Toast.LENGTH_SHORT).show();
                JDRtcSdk.Sdk().getCallback().onRegisterFailureWithInfo(0, "其他端登录");

            }
        });

    }

    /**
     * 用户自定义数据透传接口（并没用到）
     *
     * @param s             消息内容
     * @param keyValuePairs 自定义参数
     */
    @Override
    public void onReceiveNotify(Peer peer, String s, List<KeyValuePair> keyValuePairs) {
    }

    /**
     * 远程遥控打开摄像头
     *
     * @param peer   操作者
     * @param enable 是否需要打开摄像头
     */
    @Override
    public void onRemoteControlCamera(Peer peer, boolean enable) {
    }

    /**
     * 远程遥控打开麦克风
     *
     * @param peer   操作者
     * @param enable 是否需要打开麦克风
     */
    @Override
    public void onRemoteControlMic(Peer peer, boolean enable) {
        // A null peer is ignored; otherwise only the peer id is logged and the microphone is not
        // changed here.
        if (peer == null) {
            return;
        }
        RtcLog.d(TAG, "room---------onRemoteControlMic---------peer.id = " + peer.id());

    }

    /**
     * 发起桌面共享回调
     *
     * @param peer
     */
    @Override
    public void onDesktopShareOn(Peer peer) {
        RtcLog.d(TAG, "room---------onDesktopShareOn---------");

    }

    /**
     * 停止桌面共享回调
     *
     * @param peer
     */
    @Override
    public void onDesktopShareOff(Peer peer) {
        RtcLog.d(TAG, "room---------onDesktopShareOff---------");

    }

    @Override
    public void onDesktopSharekick() {
        RtcLog.d(TAG, "room---------onDesktopSharekick---------");

    }

    /**
     * 远程踢人回调
     *
     * @param peer     发起踢人的peer
     * @param auto     是否自动踢出会议方式
     * @param reason   踢出会议原因
     * @param kickType 踢出会议身份
     */
    @Override
    public void onRemoteKick(Peer peer, boolean auto, String reason, KickType kickType) {

        // Only a holder kick logs the kicking peer's id; other kick types log just the type.
        if (kickType == KickType.HOLDER_KICK) {
            RtcLog.d(TAG, "room---------onRemoteKick---------peer.id = " + peer.id() + " kickType " + kickType);
        } else {
            RtcLog.d(TAG, "room---------onRemoteKick--------- kickType " + kickType);
        }

        // Whatever the kicker or reason, the kick is handled by the active manager as leaving the
        // room.
        if (mIsSingleType) {
            mSingleManager.onLeavedRoom();
        } else {
            mMutipleManager.onLeavedRoom();
        }

    }

    /**
     * 房间质量降级
     *
     * @param degradeType 降级类型
     */
    @Override
    public void onRoomDegrade(DegradeType degradeType) {
        RtcLog.d(TAG, "room---------onRoomDegrade---------");

    }

    /**
     * 桌面共享数据发送准备就绪，提供桌面共享数据帧，打开本地桌面共享视频时，sdk会调用此回调询问
     */
    @Override
    public void onReadyToSendDeskshareVideoFrame() {
        RtcLog.d(TAG, "room---------onReadyToSendDeskshareVideoFrame---------");

    }

    /**
     * 发送音频数据准备就绪，提供音频数据帧，打开本地音频时，sdk会调用此回调询问
     */
    @Override
    public void onReadyToSendAudioFrame() {
        RtcLog.d(TAG, "room---------onReadyToSendAudioFrame---------");
    }

    /**
     * 发送视频数据准备就绪，提供视频数据帧，打开本地视频时，sdk会调用此回调询问
     */
    @Override
    public void onReadyToSendVideoFrame() {
        RtcLog.d(TAG, "room---------onReadyToSendVideoFrame---------");
    }

    /**
     * 房间上线通知
     */
    @Override
    public void onRoomOnline() {
        RtcLog.d(TAG, "room---------onRoomOnline---------");
    }

    /**
     * 房间离线通知
     */
    @Override
    public void onRoomOffline(String s) {
        RtcLog.d(TAG, "room---------onRoomOffline---------" + s);
    }

    /**
     * 房间重连超时
     */
    @Override
    public void onRoomReConnectTimeout() {
        RtcLog.d(TAG, "room---------onRoomReConnectTimeout---------");
        // Routing uses the type recorded by the latest onNewRoom; before any room the flag is
        // false, so the multi-party manager gets it.
        if (mIsSingleType) {
            mSingleManager.onRoomReConnectTimeout();
        } else {
            mMutipleManager.onRoomReConnectTimeout();
        }
    }

    /**
     * 收到房间消息
     */
    @Override
    public void onReceiveMessage(String s) {
        RtcLog.d(TAG, "room---------onReceiveMessage---------");
    }

    @Override
    public void onRoomStreamStateChange(StreamState streamState) {
        RtcLog.d(TAG, "room---------onRoomStreamStateChange---------");
    }

    /**
     * 初始化 JDRtcSdk 客户端、音频管理及单人/多人管理器
     *
     * @param client_id
     * @param serverHost
     * @param serverPort
     * @param clientType
     * @param serverType
     */
    public void init(Context context, String client_id, String serverHost, int serverPort, String clientType, String serverType) {
        this.mContext = context;
        // The client is created before the managers because both take it as a constructor
        // argument.
        this.mRtcClient = RtcClient.createClient(mContext, false);
        // The audio observer ignores device changes such as Bluetooth turning on or off.
        this.autoAudioManager = new AutoAudioManager(mContext, new AutoAudioManagerObserver() {
            @Override
            public void onDeviceChange(boolean isBlueTooOn) {

            }
        });
        this.mSingleManager = new RtcSingleManager(this, mContext, mRtcClient, autoAudioManager);
        this.mMutipleManager = new RtcMutipleManager(mContext, mRtcClient);
        RtcClientContext rtcContext = new RtcClientContext();
        rtcContext.setAppId(client_id);
        rtcContext.setServerHost(serverHost);
        rtcContext.setServerPort(serverPort);
        // The server type is set only when non-empty; otherwise the client keeps its own default.
        if (!TextUtils.isEmpty(serverType)) {
            rtcContext.setServerType(serverType);
        }
        String path = RtcUtils.getLogPath(mContext);
        rtcContext.setLogFilePath(path);
        rtcContext.setLogLevel(LogLevel.VERBOSE);
        // 1024 * 1024 * 10 = 10,485,760 bytes, a 10 MiB cap per log file.
        rtcContext.setLogMaxFileSize(1024 * 1024 * 10);
        RtcLog.d(TAG, "--------set---------init--------- appId = " + client_id + " serverHost = " + serverHost + " serverPort = " + serverPort + " clientType = " + clientType + " path = " + path + " serverType = " + serverType);
        // Initialized last, with this object as observer, so both managers already exist when
        // client callbacks start arriving.
        this.mRtcClient.initialize(rtcContext, this);
        // Called once per init; calling init again replaces the earlier receiver.
        registerPhoneStateReceiver();
    }

    /**
     * 此接口是用户登陆通讯服务器
     *
     * @param user
     * @param token
     */
    public void register(UserInfo user, String token) {

        // A null user is ignored and no login is attempted.
        if (user == null) {
            return;
        }
        // mThis is created once and reused; only pin and appId are overwritten, while name, avatar
        // and the other fields keep their earlier values.
        if (mThis == null) {
            mThis = new UserInfo();
        }
        mThis.setPin(user.getPin());
        mThis.setAppId(user.getAppId());

        RtcLog.d(TAG, "--------set---------register--------- pin = " + user.getPin());
        sendCustomMta(RTCMtaType.REGISTER, TAG, "register", "-----pin-----" + user.getPin() + " appid = " + user.getAppId());
        // The outcome arrives later through onLoginSuccess or onLoginFailed.
        mRtcClient.login(user.getPin(), token);
    }

    /**
     * 此接口是用户登出通讯服务器
     */
    public void unRegister() {

        RtcLog.d(TAG, "--------set---------unRegister---------");
        sendCustomMta(RTCMtaType.REGISTER, TAG, "unRegister", "----------");
        // Completion is reported through onLogout, which clears mIsLogin.
        mRtcClient.logout();
    }


    /**
     * 此接口是判断用户是否登陆，pin是用户名，key不使用
     *
     * @param pin
     * @param key
     * @return
     */
    public boolean QueryRegistStatus(String pin, String key) {

        // The key is ignored. Example: after register with pin "a", querying "a" returns mIsLogin
        // and querying "b" returns false; before any register it is false.
        if (mThis != null && TextUtils.equals(mThis.getPin(), pin)) {
            return mIsLogin;
        } else {
            return false;
        }
    }

    /**
     * 将路由消息回传给已注册的观察者
     *
     * @param obj
     */
    public void RoutBackMsg(Object obj) {
        // The report is sent even when no observer is set; the observer gets null as its
        // Observable argument and obj as the data.
        sendCustomMta(RTCMtaType.CONFERENCE, TAG, "RoutBackMsg", "_observer != null---" + (_observer != null));
        if (_observer != null) { // 如果有注册
            _observer.update(null, obj);
        }
    }

    /**
     * 扬声器、摄像头、麦克风的开关与切换
     */

    public void loadSpeaker(boolean enable) {
        // Acts without a room, unlike handFreeOpen and handFreeClose, which need one.
        if (autoAudioManager != null) {
            autoAudioManager.speaker(enable);
        }
    }

    public void audioOpen() {

        if (mRoom != null) {
            RtcLog.d(TAG, "--------set---------audioOpen---------");
            mRoom.unmuteAudio();
        }
    }

    public void audioClose() {

        if (mRoom != null) {
            RtcLog.d(TAG, "--------set---------audioClose---------");
            mRoom.muteAudio();
        }
    }


    public void videoOpen() {

        if (mRoom != null) {
            RtcLog.d(TAG, "--------set---------videoOpen---------");
            sendCustomMta(RTCMtaType.CONFERENCE, TAG, "videoOpen", "--------");
            // Uses the DEFAULT stream profile; getProfile returns null when the client lists no
            // profile of that name, and that null is passed on as is.
            List<StreamProfile> streamProfiles = getProfile(Profile.DEFAULT);
            mRoom.unmuteVideo(streamProfiles);
        }
    }

    public void videoClose() {
        if (mRoom != null) {
            RtcLog.d(TAG, "--------set---------videoClose---------");
            sendCustomMta(RTCMtaType.CONFERENCE, TAG, "videoClose", "--------");
            mRoom.muteVideo();
        }
    }

    public void handFreeOpen() {

        // Hands-free requires a current room; outside a room the speaker setting is left alone.
        if (mRoom != null) {
            RtcLog.d(TAG, "--------set---------handFreeOpen---------");
            loadSpeaker(true);
        }
    }

    public void handFreeClose() {

        if (mRoom != null) {
            RtcLog.d(TAG, "--------set---------handFreeClose---------");
            loadSpeaker(false);
        }
    }

    public void switchCamera() {

        if (mRtcClient != null) {
            RtcLog.d(TAG, "--------set---------switchCamera---------");
            // The flag is flipped right after the switch request, assuming it took effect; the
            // front camera uses automatic mirroring and the back camera none.
            mRtcClient.switchCamera();
            mIsCameraOnFront = !mIsCameraOnFront;
            // The mirror mode is changed only when the one-to-one manager has a local view; the
            // camera itself has switched regardless.
            if (getSingleManagerIns() != null && getSingleManagerIns().getLocalVideoView() != null) {

                if (mIsCameraOnFront) {
                    getSingleManagerIns().getLocalVideoView().setMirrorMode(RtcVideoView.MirrorMode.MIRROR_MODE_AUTO);
                } else {
                    getSingleManagerIns().getLocalVideoView().setMirrorMode(RtcVideoView.MirrorMode.MIRROR_MODE_DISABLE);

                }

            }
        }
    }

    public void startAudioManager() {


        try {

            RtcLog.d(TAG, "blueToo_state_test startAudioManager------------------");
            // The start runs on the main thread; the try only covers posting, so an exception
            // inside run is not caught here.
            RtcUtils.getMain().post(new Runnable() {
                @Override
                public void run() {
                    if (autoAudioManager != null) {

                        RtcLog.d(TAG, "blueToo_state_test autoAudioManager.start");
                        autoAudioManager.audioManagerStart();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isSpeakerphoneOn() {

        // Before init there is no audio manager and the speaker counts as off.
        if (autoAudioManager == null) {
            return false;
        }
        return autoAudioManager.isSpeakerOn();
    }


    public void sendCustomData(String type, String kvMaps) {
        LogUtils.d(TAG, "sendCustomData = " + kvMaps);
        try {
            if (mRtcClient != null) {
                // Before init there is no client and nothing is sent; any Throwable from the
                // report is printed, not thrown.
                mRtcClient.clientReport(ReportType.REPORT_UI_OPERATION, type, kvMaps);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 组装自定义 MTA 数据并上报
     *
     * @param MTAType
     * @param cls
     * @param function
     * @param msg
     */
    public void sendCustomMta(String MTAType, String cls, String function, String msg) {
        // Builds e.g. {"cls":TAG,"func":"videoOpen","msg":"--------","ty":"jm"} and sends it as a
        // string with the given report type; JSON errors are printed and nothing is sent.
        JSONObject custom = new JSONObject();
        try {
            custom.put("cls", cls);
            custom.put("func", function);
            custom.put("msg", msg);
            custom.put("ty", "jm");
            sendCustomData(MTAType, custom.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Shorthand for the CONFERENCE report type.
     */
    public void sendCustomMta(String cls, String function, String msg) {
        sendCustomMta(RTCMtaType.CONFERENCE, cls, function, msg);
    }

    /** The one-to-one call's route message (see RtcSingleManager.MsgToRoute); nothing without a call. */
    public void MsgToRoute(int type, String rawmessage) {
        // Before init there is no manager and the message is dropped.
        if (mSingleManager != null) {
            mSingleManager.MsgToRoute(type, rawmessage);
        }
    }

    public void invite() {
        if (mSingleManager != null) {
            mSingleManager.invite();
        }
    }

    public void acceptInviting() {
        // Accepting an invitation means joining the one-to-one room.
        if (mSingleManager != null) {
            mSingleManager.joinRoom();
        }
    }

    public void rejectInviting() {
        if (mSingleManager != null) {
            mSingleManager.rejectReason(RejectReason.REJECT_NORMAL);
        }
    }

    /** A closed camera or microphone is told to the caller as the missing permission. */
    public void rejectInviting(MemberDevicePermissionStatus status) {
        // Example: KMemberPermissionMicClosed becomes REJECT_NO_MIC_PERMISSION; any other status,
        // including null, becomes REJECT_NORMAL.
        if (mSingleManager != null) {
            mSingleManager.rejectReason(status == MemberDevicePermissionStatus.KMemberPermissionCameraClosed
                    ? RejectReason.REJECT_NO_CAMERA_PERMISSION
                    : status == MemberDevicePermissionStatus.KMemberPermissionMicClosed
                    ? RejectReason.REJECT_NO_MIC_PERMISSION : RejectReason.REJECT_NORMAL);
        }
    }

    /**
     * Hangs the call up (the room is destroyed) and tells the call screen that the call has ended;
     * seconds and code are the screen's call length and reason.
     */
    public void hangupSafe(String reason, int seconds, int code) {
        // reason, seconds and code are only written into the report record here; nothing else in
        // this method reads them.
        sendCustomMta(TAG, "hangupSafe", "reason = " + reason + " seconds = " + seconds + " code = " + code);
        if (mSingleManager != null) {
            // The argument true is passed to hangUp for every hang-up made through this method.
            mSingleManager.hangUp(true);
        }
        // callState is reset to 0 even when there is no manager, and before posting, so EventBus
        // subscribers read the reset value.
        mState.callState = 0;
        EventBus.getDefault().post(mState);
    }

    public void startAudioWindow(Intent intent) {
        if (mSingleManager != null) {
            mSingleManager.startAudioWindow(intent);
        }
    }

    public void startRemoteRenderOnly() {
        // Like the other delegates here, does nothing before init.
        if (mSingleManager != null) {
            mSingleManager.startRemoteRenderOnly();
        }
    }

    public void destroyVideoWindowOnUiThread() {
        if (mSingleManager != null) {
            mSingleManager.destroyVideoWindowOnUiThread();
        }
    }

    public void destroyAudioWindowDelayed(long delay) {
        if (mSingleManager != null) {
            mSingleManager.destroyAudioWindowDelayed(delay);
        }
    }

    public boolean isCameraEnable() {
        // False before init; otherwise the local camera flag that toggleCamera and cameraEnable
        // maintain.
        return mSingleManager != null && mSingleManager.mIsLocalCameraOpen;
    }

    public boolean isCameraOpened() {
        return isCameraEnable();
    }

    public boolean isRemoteCameraEnable() {
        return mSingleManager != null && mSingleManager.mIsRemoteCameraOpen;
    }

    public boolean isRemoteCameraOpened() {
        return isRemoteCameraEnable();
    }

    public boolean isLocalRenderOnFront() {
        // Reports true when there is no manager, treating the local picture as the front one.
        return mSingleManager == null || mSingleManager.localRenderOnFront;
    }

    /** The local and remote pictures change places. */
    public void swapVideoRender() {
        if (mSingleManager != null) {
            // Only the flag flips; the views are not rearranged by this method.
            mSingleManager.localRenderOnFront = !mSingleManager.localRenderOnFront;
        }
    }

    /** The screen's surfaces: slot 0 for the local picture, 1 for the remote one. */
    private final SurfaceViewRenderer[] mSurfaces = new SurfaceViewRenderer[2];

    public void setSurface(int slot, SurfaceViewRenderer renderer, boolean mirror) {
        // slot must be 0 or 1, otherwise ArrayIndexOutOfBoundsException; a null renderer clears
        // the slot and skips the mirror setting.
        mSurfaces[slot] = renderer;
        if (renderer != null) {
            renderer.setMirror(mirror);
        }
    }

    /** The EGL context the call's views share; none before a call's engine is up. */
    public EglBase getSharedEglBase() {
        // Returns null in every case, so callers must handle a missing context.
        return null;
    }

    /** Sending: on, the local camera and microphone go out again; off, they stop (the screen is left). */
    public void toggleSourceSend(boolean send) {
        // Without a current room nothing changes.
        if (mRoom == null) {
            return;
        }
        if (send) {
            // Sending again restores the user's choices: the microphone only if not muted and the
            // camera only if its flag is set.
            if (!mState.isMute) {
                audioOpen();
            }
            if (isCameraEnable()) {
                videoOpen();
            }
        } else {
            // Stopping closes both regardless of the flags and leaves the flags unchanged, so a
            // later send restores the earlier state.
            audioClose();
            videoClose();
        }
    }

    public boolean isMute() {
        return mState.isMute;
    }

    /** Mutes or unmutes the microphone; the observer gets the new state. */
    public void mute(Observer observer) {
        // The flag flips even without a room, where the audio call below does nothing, so the next
        // room join starts from this state only if something applies it.
        mState.isMute = !mState.isMute;
        if (mState.isMute) {
            audioClose();
        } else {
            audioOpen();
        }
        if (observer != null) {
            // The observer receives the new mute value as a Boolean, with null as the Observable.
            observer.update(null, mState.isMute);
        }
    }

    /** Turns the local camera off or on; answers whether it is now off. */
    public boolean toggleCamera() {
        if (mSingleManager == null) {
            // With no manager the camera counts as off, so true is returned.
            return true;
        }
        // Example: flag true becomes false, videoClose runs and true is returned; flag false
        // becomes true, videoOpen runs and false is returned.
        mSingleManager.mIsLocalCameraOpen = !mSingleManager.mIsLocalCameraOpen;
        if (mSingleManager.mIsLocalCameraOpen) {
            videoOpen();
        } else {
            videoClose();
        }
        return !mSingleManager.mIsLocalCameraOpen;
    }

    public void cameraEnable() {
        if (mSingleManager != null) {
            // Sets the flag even when there is no room, in which case videoOpen does nothing.
            mSingleManager.mIsLocalCameraOpen = true;
            videoOpen();
        }
    }

    public UserInfo getThis() {
        if (mThis != null) {
            // Each call sends a report record with the current pin, avatar and name.
            sendCustomMta(RTCMtaType.REGISTER, TAG, "getThis", "pin = " + mThis.getPin() + " avatar = " + mThis.getAvatar() + " name = " + mThis.getName());
        }
        return mThis;
    }

    /**
     * Only this method is synchronized; the other methods that write mThis are not.
     */
    public synchronized void updateUserInfo(UserInfo t) {

        if (t == null) {
            return;
        }

        if (mThis == null) {
            mThis = new UserInfo();
        }

        // Profile fields are copied only for the same pin; a freshly created mThis has a null pin,
        // so only an update with a null pin matches it.
        if (TextUtils.equals(mThis.getPin(), t.getPin())) {
            mThis.setAvatar(t.getAvatar());
            mThis.setName(t.getName());
            mThis.setSubName(t.getName());
            mThis.setVendorId(t.getVendorId());
        }
        // Logs and reports even when the pins differ and nothing was copied.
        RtcLog.d(TAG, "-------updateUserInfo-------pin = " + mThis.getPin() + " avatar = " + mThis.getAvatar() + " name = " + mThis.getName());
        sendCustomMta(RTCMtaType.REGISTER, TAG, "updateUserInfo", "pin = " + mThis.getPin() + " avatar = " + mThis.getAvatar() + " name = " + mThis.getName());
    }

    /**
     * The constant name is compared exactly with the names of the client's supported stream
     * profiles.
     */
    public enum Profile {
        DEFAULT,
        VGA,
        HD,
        FHD
    }


    /**
     * Requires init, since the client is read directly. Returns a new one-element list holding the
     * first profile whose name equals the enum name exactly (HD matches "HD", not "hd"), or null
     * when none matches.
     */
    public List<StreamProfile> getProfile(Profile profile) {
        RtcClient client = mRtcClient;
        List<StreamProfile> profiles = client.getSdkSupportStreamProfiles();
        for (StreamProfile sp : profiles)
            if (TextUtils.equals(sp.getName(), profile.name())) {
                return new ArrayList<>(Arrays.asList(sp));
            }
        return null;
    }


    /**
     * 创建房间失败
     *
     * @param i
     * @param s
     */
    @Override
    public void onCreateRoomFailed(int i, String s) {
        RtcLog.d(TAG, "---------onCreateRoomFailed---------" + i + " s = " + s);
        sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onCreateRoomFailed", "--------i = " + i + " s = " + s);
        // A room-creation failure is routed by the type the latest onNewRoom recorded, false
        // before any room.
        if (mIsSingleType) {
            mSingleManager.onCreateRoomFailed(i, s);
        } else {
            mMutipleManager.onCreateRoomFailed(i, s);
        }
    }

    /**
     * 远端用户正在与当前用户连接
     *
     * @param inviter
     */
    @Override
    public void onInviting(Peer inviter, List<KeyValuePair> list) {

        // A null inviter is reported and dropped, so neither manager sees the invitation.
        if (inviter == null) {
            sendCustomMta(RTCMtaType.REGISTER, TAG, "onInviting", "peer is null");
            return;
        }
        RtcLog.d(TAG, "room---------onInviting---------inviter.peer.id = " + inviter.id());
        if (mIsSingleType) {
            mSingleManager.onInviting(inviter, list);
        } else {
            mMutipleManager.onInviting(inviter, list);
        }

    }

    /**
     * 加入房间失败
     */
    @Override
    public void onJoinFailed() {
        RtcLog.d(TAG, "room---------onJoinFailed---------");

        // Routed by the last room's type, like every room callback below.
        if (mIsSingleType) {
            mSingleManager.onJoinFailed();
        } else {
            mMutipleManager.onJoinFailed();
        }
    }

    /**
     * 加入房间成功
     */
    @Override
    public void onJoinSuccess() {
        RtcLog.d(TAG, "room---------onJoinSuccess---------");

        if (mIsSingleType) {
            mSingleManager.onJoinSuccess();
        } else {
            mMutipleManager.onJoinSuccess();
        }

    }

    /**
     * 离开房间
     */
    @Override
    public void onLeavedRoom() {
        RtcLog.d(TAG, "room---------onLeavedRoom---------");
        if (mIsSingleType) {
            mSingleManager.onLeavedRoom();
        } else {
            mMutipleManager.onLeavedRoom();
        }
    }

    /**
     * 有新的成员加入房间
     *
     * @param peer
     */
    @Override
    public void onNewPeer(Peer peer) {
        // A null peer is reported and dropped without reaching a manager.
        if (peer == null) {
            sendCustomMta(RTCMtaType.REGISTER, TAG, "onNewPeer", "peer is null");
            return;
        }
        RtcLog.d(TAG, "room---------onNewPeer---------peer.id = " + peer.id());
        if (mIsSingleType) {
            mSingleManager.onNewPeer(peer);
        } else {
            mMutipleManager.onNewPeer(peer);
        }


    }

    /**
     * 创建房间成功
     *
     * @param room
     */
    @Override
    public void onNewRoom(Room room) {
        // A null room is reported and ignored; the stored room and type stay as they were.
        if (room == null) {
            sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onNewRoom", "room is null");
            return;
        }
        RtcLog.d(TAG, "---------onNewRoom--------- room.id = " + room.id());
        sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onNewRoom", "--------- room.id = " + room.id());
        // The SINGLE room type sets the flag to true and the MUTIPLE room type sets it to false.
        if (room.type() == RoomType.SINGLE) {
            mIsSingleType = true;
        } else if (room.type() == RoomType.MUTIPLE) {
            mIsSingleType = false;
        }
        // The room is stored and observed before forwarding, so media controls and room callbacks
        // work as soon as the manager reacts.
        mRoom = room;
        room.setObserver(this);

        if (mIsSingleType) {
            mSingleManager.onNewRoom(room);
        } else {
            mMutipleManager.onNewRoom(room);
        }


    }

    /**
     * 远端用户离开房间
     *
     * @param peer
     */
    @Override
    public void onRemovePeer(Peer peer) {
        // A null peer is reported and dropped without reaching a manager.
        if (peer == null) {
            sendCustomMta(RTCMtaType.REGISTER, TAG, "onRemovePeer", "peer is null");
            return;
        }
        RtcLog.d(TAG, "room---------onRemovePeer---------peer.id = " + peer.id());
        if (mIsSingleType) {
            mSingleManager.onRemovePeer(peer);
        } else {
            mMutipleManager.onRemovePeer(peer);
        }
    }

    /**
     * 房间被移除
     *
     * @param room
     */
    @Override
    public void onRemoveRoom(Room room) {
        // A null room is reported and ignored; mRoom is not cleared by this method.
        if (room == null) {
            sendCustomMta(RTCMtaType.CONFERENCE, TAG, "onRemoveRoom", "room is null");
            return;
        }
        RtcLog.d(TAG, "---------onRemoveRoom---------");
        if (mIsSingleType) {
            mSingleManager.onRemoveRoom(room);
        } else {
            mMutipleManager.onRemoveRoom(room);
        }
    }

    /**
     * 呼叫类型枚举型
     */
    public enum RouteTypeCode {
        /**
         * Values are not in declaration order (CALL_INFORM_SUCCESS_AUDIO is 108), and some
         * numbers, such as 107, belong to no constant.
         */
        CALL_END_ACTIVE(100), CALL_END_INACTIVE(101), CALL_END_CANCLE_ACTIVE(102), CALL_END_CANCLE_INACTIVE(103),

        CALL_END_TIMEOUT(104), CALL_END_BUSY_REMOTE(105), CALL_END_MEDIA_CON_TIMEOUT(106),

        CALL_END_ACCEPT_TIMEOUT(109), CALL_END_CALL_FAILTURE(110), CALL_END_CALL_REMOTE_OFFLINE(111),
        CALL_END_CALL_TIMEOUT(112), CALL_END_APPLY_CONFERENCE_FAILTURE(113), CALL_END_PEER_REJECT(114),
        CALL_END_SELF_MIC_PERMISSION_NONE(115), CALL_END_SELF_CAMERA_PERMISSION_NONE(116),
        CALL_END_PEER_MIC_PERMISSION_NONE(117), CALL_END_PEER_CAMERA_PERMISSION_NONE(118),
        CALL_END_TIMEOUT_RECV_INVITE(119), CALL_END_OTHER_PEER_REJECT(120), CALL_END_OTHER_PEER_IN(121),

        CALL_INFORM_SUCCESS_AUDIO(108), CALL_INFORM_NORMAL_MESSAGE(200), CALL_INFORM_AUDIO_DURATION_EXPIRE(201),

        CALL_INFORM_RECV_INVITE(300),

        CALL_INFROM_SESSION_WINDOW_TURN_SMALL(500), CALL_INFROM_SESSION_WINDOW_RECOVER(501),
        CALL_END_OTHER_PEER_KICKED(502), CALL_AND_ON_JOIN_SUCCESS(503),

        REGIST_SUCCESS(400),

        REGIST_FAILED(401),

        UNREGIST_SUCCESS(402),

        USER_NOT_ONLINE(462);

        private final int value;

        RouteTypeCode(int i) {
            this.value = i;
        }

        public final int getValue() {
            return value;
        }

        /**
         * Linear scan over all constants; returns the match or null, e.g. getByValue(108) gives
         * CALL_INFORM_SUCCESS_AUDIO and getByValue(107) gives null.
         */
        public static RouteTypeCode getByValue(int value) {
            RouteTypeCode[] values = RouteTypeCode.values();
            for (RouteTypeCode v : values) {
                if (v.getValue() == value) {
                    return v;
                }
            }
            return null;
        }

    }


    /**
     * 返回路由码对应的文字说明，部分类型同时弹出提示
     *
     * @param i
     */
    public String getMesAccordingType(int i) {

        // Starts with the generic call-ended text; codes 100 and 101 keep it, branches below
        // replace it, and codes with no branch get an empty string.
        String mes = "通话结束";
        if (i == RouteTypeCode.CALL_END_ACTIVE.getValue()) {
            // 保留默认说明
        } else if (i == RouteTypeCode.CALL_END_INACTIVE.getValue()) {
            // 保留默认说明
        } else if (i == RouteTypeCode.CALL_END_CANCLE_ACTIVE.getValue()) {

            mes = "取消呼叫（真呼）--自己在对方未接听前自己挂断";
        } else if (i == RouteTypeCode.CALL_END_CANCLE_INACTIVE.getValue()) {

            // Besides returning text, some codes (103, 104, 105, 110, 111, 112, 113, 114) post a
            // long toast each time this is called; posting puts it on the main thread whatever
            // thread calls.
            RtcUtils.getMain().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(mContext, "通话结束", Toast.LENGTH_LONG);

                }
            });
            mes = "对方已取消（真呼）--对方在自己未接听的情况下挂断";
        } else if (i == RouteTypeCode.CALL_END_TIMEOUT.getValue()) {
            RtcUtils.getMain().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(mContext, "对方未接听", Toast.LENGTH_LONG);

                }
            });
            mes = "超时未接听--对方超时未接听的情况下挂断";

        } else if (i == RouteTypeCode.CALL_END_BUSY_REMOTE.getValue()) {
            RtcUtils.getMain().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(mContext, "对方忙线中", Toast.LENGTH_LONG);

                }
            });

            mes = "对方忙--对方在同时收到多个邀请的时候拒绝";
        } else if (i == RouteTypeCode.CALL_END_MEDIA_CON_TIMEOUT.getValue()) {
            mes = "媒体超时";
        } else if (i == RouteTypeCode.CALL_INFORM_SUCCESS_AUDIO.getValue()) {
            mes = "通话中";
        } else if (i == RouteTypeCode.CALL_END_ACCEPT_TIMEOUT.getValue()) {
            mes = "自己超时未接听(假呼)";
        } else if (i == RouteTypeCode.CALL_END_CALL_FAILTURE.getValue()) {
            RtcUtils.getMain().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(mContext, "服务器异常", Toast.LENGTH_LONG);

                }
            });

            mes = "呼叫失败(服务器异常)";
        } else if (i == RouteTypeCode.CALL_END_CALL_REMOTE_OFFLINE.getValue()) {
            RtcUtils.getMain().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(mContext, "对方不在线", Toast.LENGTH_LONG);

                }
            });

            mes = "对方不在线";

        } else if (i == RouteTypeCode.CALL_END_CALL_TIMEOUT.getValue()) {
            RtcUtils.getMain().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(mContext, "呼叫超时", Toast.LENGTH_LONG);

                }
            });

            mes = "呼叫失败(呼叫超时)";

        } else if (i == RouteTypeCode.CALL_END_APPLY_CONFERENCE_FAILTURE.getValue()) {
            RtcUtils.getMain().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(mContext, "会议申请失败，请稍后重试", Toast.LENGTH_LONG);

                }
            });
            mes = "呼叫失败(申请会议号失败)(真呼)";
        } else if (i == RouteTypeCode.CALL_INFORM_RECV_INVITE.getValue()) {
            mes = "收到邀请";
        } else if (i == RouteTypeCode.REGIST_SUCCESS.getValue()) {
            mes = "注册成功";
        } else if (i == RouteTypeCode.UNREGIST_SUCCESS.getValue()) {
            mes = "反注册成功";
        } else if (i == RouteTypeCode.REGIST_FAILED.getValue()) {
            mes = "注册失败";
        } else if (i == RouteTypeCode.CALL_END_PEER_REJECT.getValue()) {
            RtcUtils.getMain().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(mContext, "对方已经拒绝", Toast.LENGTH_LONG);

                }
            });
            mes = "对方拒绝--对方已经拒绝";
        } else if (i == RouteTypeCode.CALL_END_SELF_MIC_PERMISSION_NONE.getValue()) {
            mes = "自己无麦克风权限";
        } else if (i == RouteTypeCode.CALL_END_SELF_CAMERA_PERMISSION_NONE.getValue()) {
            mes = "自己无摄像头权限";
        } else if (i == RouteTypeCode.CALL_END_PEER_MIC_PERMISSION_NONE.getValue()) {
            mes = "对端无麦克风权限";
        } else if (i == RouteTypeCode.CALL_END_PEER_CAMERA_PERMISSION_NONE.getValue()) {
            mes = "对端无摄像头权限";
        } else if (i == RouteTypeCode.CALL_END_TIMEOUT_RECV_INVITE.getValue()) {
            mes = "超时没有收到邀请(假呼)";
        } else if (i == RouteTypeCode.CALL_INFORM_NORMAL_MESSAGE.getValue()) {
            mes = "信令服务器通知的通用消息（废弃）";
        } else if (i == RouteTypeCode.CALL_INFORM_AUDIO_DURATION_EXPIRE.getValue()) {
            mes = "信令服务器通知语音通话还剩多久结束（废弃）";
        } else if (i == RouteTypeCode.CALL_INFROM_SESSION_WINDOW_TURN_SMALL.getValue()) {
            mes = "通话界面变小窗";
        } else if (i == RouteTypeCode.CALL_INFROM_SESSION_WINDOW_RECOVER.getValue()) {
            mes = "通话界面恢复";
        } else if (i == RouteTypeCode.CALL_END_OTHER_PEER_REJECT.getValue()) {
            mes = "其他端已经拒接";
        } else if (i == RouteTypeCode.CALL_END_OTHER_PEER_IN.getValue()) {
            mes = "其他端设备接听,接听正常显示";
        } else {
            // Covers codes with no branch, such as 502, 503, 400-range values not listed above and
            // 462, which return "".
            mes = "";
        }

        return mes;
    }


    /**
     * The receiver and the context it was registered with are kept together so unregistering uses
     * that same context.
     */
    private PhoneStateReceiver mPhoneReceiver;
    private Context mPhoneReceiverContext;

    private void registerPhoneStateReceiver() {
        // A receiver from an earlier init is unregistered first so two never listen at once; a
        // failure there is printed and the fields are cleared anyway.
        if (mPhoneReceiver != null) {
            try {
                mPhoneReceiverContext.unregisterReceiver(mPhoneReceiver);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            mPhoneReceiver = null;
            mPhoneReceiverContext = null;
        }
        try {
            PhoneStateReceiver phoneReceiver = new PhoneStateReceiver();
            IntentFilter filter = new IntentFilter();
            /** 注册电话广播监听 */
            filter.addAction("android.intent.action.PHONE_STATE");
            // Only broadcasters holding READ_PHONE_STATE can reach the receiver, and the null
            // handler makes it run on the main thread.
            mContext.registerReceiver(phoneReceiver, filter,
                    "android.permission.READ_PHONE_STATE", null);
            // The fields are set only after registering succeeded, so a failed registration leaves
            // them null and the next call skips unregistering.
            mPhoneReceiver = phoneReceiver;
            mPhoneReceiverContext = mContext;
            sendCustomMta(RTCMtaType.LEAVE, TAG, "registerPhoneStateReceiver", "-----PHONE_STATE-----");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
