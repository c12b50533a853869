/*
 * Runs one authentication exchange for a single pending user over a shared TCP connection.
 * execute() checks the user and the cancel flag, attaches the pin to the connection, and calls
 * auth(). auth() sends an auth packet and blocks on a packet collector for the reply, resending up
 * to three times while the server answers with an empty body. A matching reply is copied into the
 * pending user and the waiter by update(), and the waiter's online state decides the result. On
 * success the pin is activated on the connection; otherwise it is detached.
 */
package jd.dd.service.login;

import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.mta.MtaService;
import jd.dd.network.tcp.IConnection;
import jd.dd.network.tcp.PacketCollector;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.up.auth;
import jd.dd.service.ICoreContext;
import jd.dd.utils.ManifestUtils;
import jd.dd.utils.StringUtils;
import jd.dd.utils.floweventbus.FlowEventBus;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppMyAccount;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class AuthSubTask implements SubTask {

    /**
     * Passed to nextResult() for every wait, so an attempt that skips replies meant for other pins
     * can wait this long more than once.
     */
    public static final int AUTH_TIMEOUT = 10000;

    /**
     * Uses LoginCommand's name plus this instance's hash code, so log lines from different tasks
     * can be told apart.
     */
    private final String TAG = LoginCommand.class.getSimpleName() + " " + this.hashCode();
    /**
     * 当前正在认证的用户
     */
    private final UserInfo mPendingUser;
    private final ICoreContext coreContext;
    /**
     * Shared connection: this task attaches, activates or detaches the pending pin on it, and adds
     * and removes its own packet collectors.
     */
    private final IConnection mConnection;

    /**
     * 上行的Auth
     */
    private BaseMessage mUpAuthPacket;

    /**
     * 下行的AuthResult或failure
     */
    private BaseMessage mAuthResultMsg;

    /**
     * 用来阻塞消息接收消息器的。
     */
    private PacketCollector mPacketCollector;

    /**
     * 开始时间
     **/
    private long startTime;

    /**
     * 当前Task已被取消。
     */
    public volatile boolean mStop = false;

    /**
     * Only stores its collaborators; nothing is sent until execute(). The same UserInfo object is
     * later changed by update() and handed back by getPendingUser().
     */
    public AuthSubTask(IConnection connection, UserInfo pendingUser, ICoreContext coreContext) {
        this.mConnection = connection;
        this.mPendingUser = pendingUser;
        this.coreContext = coreContext;
    }


    /**
     * Sets the flag that execute() checks before starting, and cancels the current attempt's
     * collector if there is one. The flag is not checked again inside the retry loop, so a cancel
     * that comes after that check acts only through the collector.
     */
    @Override
    public void cancel() {
        // 认证取消了
        LogUtils.log("=DD=", "AuthSubTask cancel() 停止auth任务");
        mStop = true;
        if (mPacketCollector != null) {
            mPacketCollector.cancel();
        }
    }

    @Override
    public boolean execute() {
        if (mPendingUser == null) {
            LogUtils.e(TAG, "Auth task is canceled because the user is NOT valid.");
            return false;
        }
        //这里有可能提前收到了取消请求,取消掉Auth方法
        if (mStop) {
            LogUtils.d(TAG, "AuthSubTask Auth流程被取消，流程结束, current state : " + mConnection.isConnected());//auth之前
            return false;
        }
        LogUtils.d(TAG, "AuthSubTask Task Execute Start, connection current state : " + mConnection.isConnected());

        boolean success = false;
        Waiter waiter = WaiterManager.getInstance().getWaiter(mPendingUser.pin);
        // The pin is attached before authenticating. The finally block detaches it on every
        // unsuccessful path, exceptions included, while success promotes it with active().
        mConnection.attach(mPendingUser.pin);
        try {
            success = auth(waiter);
        } catch (Exception e) {
            LogUtils.e(TAG, "AuthSubTask->execute() :Exception :" + e.getMessage());
            // auth() removes the collector only after a reply has been handled, so after an
            // exception it may still be registered; it is removed here and the waiter's state is
            // cleared.
            if (mPacketCollector != null) {
                mConnection.removePacketCollector(mPacketCollector);
            }
            if (waiter != null) {
                waiter.clearState();
            }
        } finally {
            if (!success) {
                mConnection.detach(mPendingUser.pin);
            }
        }
        if (success) {
            mConnection.active(mPendingUser.pin);
        }
        return success;
    }


    /**
     * Moves the waiter to state 11, then stops early if the connection has dropped. Only an
     * auth_result for this pin with no body leads to another attempt. retryTime becomes 1, 2 and 3
     * for the attempts; only when all three ask to continue does it reach 4, which clears the
     * stored aid.
     */
    private Boolean auth(Waiter waiter) throws InterruptedException {
        WaiterManager.getInstance().updateAllState(waiter, 11);
        if (!mConnection.isConnected()) {                    // 过滤掉认证时网络已经变化，长连接已断开的操作。
            LogUtils.e(TAG, "AuthSubTask execute() 长连接未连接，取消后续操作");
            return false;
        }
        int retryTime = 0;
        // One id for every attempt of this call, so all their metric points carry the same request
        // id.
        String requestId = UUID.randomUUID().toString().replace("-", "");
        int retryMax = 3;
        while (++retryTime <= retryMax) {
            // 发送Auth请求
            startTime = System.currentTimeMillis();
            sendAuthRequest(waiter.getMyPin(), mPendingUser);
            boolean continueAuth = false;
            boolean isValidAuthResult = true;
            // Loops only to skip auth_result messages addressed to another pin; every other
            // outcome breaks after one message.
            while (true) {
                // 阻塞获取AuthResult返回
                BaseMessage result = retrieveAuthResponse();
                // A null reply is marked invalid but does not set continueAuth, so no further
                // attempt is made.
                if (result == null) {
                    LogUtils.d(TAG, "Auth流程返回下行消息：" + result);
                    isValidAuthResult = false;
                } else {
                    LogUtils.d(TAG, "AuthSubTask Auth Response id：" + result.id);
                    // An auth failure is kept as the result that LoginCommand forwards, and it
                    // ends the attempts.
                    if ((result instanceof failure) && (((failure) result).body != null) && "auth".equals(((failure) result).body.type)) {
                        mAuthResultMsg = result;
                        isValidAuthResult = false;
                        LogUtils.e(TAG, "This result is failure. Auth failed break.");
                    } else if (result instanceof auth_result) {
                        if (result.to == null) {
                            isValidAuthResult = false;
                            LogUtils.e(TAG, "This result is NOT complete.");
                        } else {
                            //解析To，判断登录是谁的返回值.可能出现A用户的请求,返回给了B用户
                            String toPin = LogicUtils.getFormattedMyPin(result.to.pin);
                            // Both pins are normalized the same way before comparing. On a
                            // mismatch the code waits again on the same collector without
                            // resending.
                            if (!TextUtils.equals(LogicUtils.getFormattedMyPin(mPendingUser.pin), toPin)) {
                                //不是当前用户的返回，重新收取消息
                                LogUtils.e(TAG, "(" + toPin + ") in the response does NOT equal as (" + waiter.getMyPin() + ") in need, so retrieve next result continually.");
                                continue;
                            }

                            auth_result authResult = (auth_result) result;
                            // body为空时重新发送认证请求
                            if (authResult.body == null) {
                                isValidAuthResult = false;
                                continueAuth = true;
                            } else {
                                update(waiter, result);
                                LogUtils.d(TAG, "AuthSubTask Auth Success Pin: " + mPendingUser.pin + ", aid: " + mPendingUser.aid + ", starts at " + mPendingUser.datetime);
                                // The reported attempt number is retryTime + 1, so the first
                                // attempt is reported as 2.
                                MtaService.sendAuthConnectPoint(waiter.getMyPin(), 1, startTime, authResult.body.code, "",
                                        requestId, retryTime + 1);
                            }
                        }
                    } else {
                        // A server_msg of type auth, which the collector accepts, ends up here.
                        LogUtils.e(TAG, "This result is NOT an auth response.");
                        isValidAuthResult = false;
                    }
                }
                break;
            }
            // Removed after each attempt, because the next sendAuthRequest() registers a new
            // collector.
            if (mPacketCollector != null) {
                mConnection.removePacketCollector(mPacketCollector);
            }
            // Every unsuccessful attempt, including one that is about to be retried, is reported
            // with code 3.
            if (!isValidAuthResult) {
                LogUtils.e(TAG, "AuthSubTask A body entity does NOT exist in the auth result of (" + mPendingUser.pin + ")");
                MtaService.sendAuthConnectPoint(waiter.getMyPin(), 0, startTime, "3", "login failed",
                        requestId, retryTime + 1);
            }
            if (continueAuth) {
                continue;
            } else {
                break;
            }
        }
        // 重试次数用尽
        if (retryTime > retryMax) {
            LogUtils.d(TAG, "Too many retries of auth for " + waiter.getMyPin());
            AppMyAccount.setAId(coreContext.getContext(), null);
        }
        // The result is read from the waiter's state, set through updateAllState(), not from the
        // loop's local flags.
        return waiter.getState().isOnline();
    }

    private String getNetType() {
        return AppConfig.getInst().getCacheNetworkType();
    }

    private void notifyBeforeAuth(UserInfo user) {
        FlowEventBus.INSTANCE.tryPost("beforeAuthByPin", StringUtils.getNonNullString(user.pin));
    }

    /**
     * Builds and sends one auth packet. The token is the user's aid or, when that is empty, the
     * value stored in preferences under the pin as given. The language falls back to
     * Locale.CHINA's string, and the session id is always null.
     */
    private void sendAuthRequest(final String originPin, final UserInfo userInfo) throws InterruptedException {
        // aid
        String token = userInfo.aid;
        if (TextUtils.isEmpty(token)) {
            // token为空则继续使用以前的aid
            token = AppPreference.getString(coreContext.getContext(), userInfo.pin);
        }
        // 会话ID
        String psessionID = null;
        // 版本号
        String version = ManifestUtils.getVersionName(coreContext.getContext());
        String lang = AppConfig.getInst().mLang;
        String netType = getNetType();
        if (TextUtils.isEmpty(lang)) {
            lang = Locale.CHINA.toString();
        }

        // 通知发起认证请求
        notifyBeforeAuth(userInfo);

        //create auth packet
        mUpAuthPacket = MessageFactory.createTcpUpAuthMsg(token, userInfo.a2, userInfo.pin,
                userInfo.pwd, userInfo.presence, psessionID, netType, version, userInfo.svt,
                userInfo.loginToken, lang, userInfo.isForceChangeStatus);

        // 此处创建接收器，阻塞等待Auth的回执
        mPacketCollector = mConnection.createPacketCollector(packet -> {
            // Accepts any auth_result, failure packets whose body type is auth, and server_msg
            // packets of type auth. The collector is registered before sendPacket() below, so it
            // exists before any reply can come back.
            if (packet == null || packet.type == null) {
                return false;
            }
            switch (packet.type) {
                case "auth_result":
                    LogUtils.log("LoginTask auth() collector 阻塞消息器处理回执auth_result");
                    return true;
                case "failure":
                    if (packet instanceof failure) {
                        failure fail_packet = (failure) packet;

                        if (fail_packet.body != null && fail_packet.body.type.equals("auth")) {
                            LogUtils.log("LoginTask auth() collector 阻塞消息器处理回执 failure");
                            LogUtils.log("=DD=", fail_packet.toString());
                            // Reported at filter time with code 0 and an empty request id, apart
                            // from the code 3 point that auth() sends afterwards.
                            MtaService.sendAuthConnectPoint(originPin, 0, startTime, "0", fail_packet.body.msg, "", 0);
                            return true;
                        }
                    }
                    return false;
                case "server_msg":
                    if (packet instanceof down_server_msg) {
                        down_server_msg server_msg = (down_server_msg) packet;
                        if (server_msg.type.equals("auth")) {
                            LogUtils.log("LoginTask auth() collector 阻塞消息器处理回执 server_msg");
                            return true;
                        }
                    }
                // A server_msg of any other type falls through to here and is rejected.
                default:
                    return false;
            }
        });

        if (mUpAuthPacket instanceof auth) {
            auth auth = (auth) mUpAuthPacket;
            if (auth.body != null) {
                LogUtils.d(TAG, "AuthSubTask Send Auth packet.id:" + auth.id + ",manual:" + auth.body.setStatus + ",aid:" + auth.aid + ",a2:" + auth.a2);
            }
        }
        mConnection.sendPacket(mUpAuthPacket);
    }

    private BaseMessage retrieveAuthResponse() throws InterruptedException {
        return mPacketCollector.nextResult(AUTH_TIMEOUT);
    }

    /**
     * Copies a valid auth_result into the pending user and the waiter. currentStatus is parsed as
     * an int presence, a non-numeric value is ignored, and a non-null autoSwitchStatus overrides
     * it. For example, currentStatus "1" with autoSwitchStatus 2 leaves presence 2, which is then
     * passed to updateAllState().
     */
    private void update(Waiter waiter, BaseMessage baseMessage) {
        mAuthResultMsg = baseMessage;
        mPendingUser.aid = baseMessage.aid;
        auth_result authResult = (auth_result) baseMessage;
        if (!TextUtils.isEmpty(authResult.body.currentStatus)) {
            try {
                int presence = Integer.valueOf(authResult.body.currentStatus);
                mPendingUser.presence = presence;
            } catch (Exception e) {
            }
        }
        if (authResult.body.autoSwitchStatus != null) {
            LogUtils.i(TAG, "AuthSubTask autoSwitchStatus=" + authResult.body.autoSwitchStatus
                    + ", hint=" + authResult.body.hint + ", override presence");
            mPendingUser.presence = authResult.body.autoSwitchStatus;
        }
        WaiterManager.getInstance().updateAllState(waiter, mPendingUser.presence);
        mPendingUser.datetime = baseMessage.datetime;
        mPendingUser.waiterLevel = authResult.body.waiterLevel;
        mPendingUser.waiterType = authResult.body.waiterType;
    }

    public UserInfo getPendingUser() {
        return mPendingUser;
    }

    public BaseMessage getAuthResultMsg() {
        return mAuthResultMsg;
    }

    public BaseMessage getUpAuthPacket() {
        return mUpAuthPacket;
    }

    public boolean isCancel() {
        return mStop;
    }
}
