/*
 * Runs one login attempt for a pending user as a prioritized task. It checks the account's current
 * state, optionally fetches server addresses from a tracker, opens the long-lived TCP connection
 * only if it is not already open, and then authenticates over it. The sub-tasks are created only
 * after the state check passes. Each outcome is posted as a handler message through the core
 * context, and the wake lock taken in init is released on connect failure, on auth failure and on
 * auth success. Along the way the account state moves through codes 13 and 11, then to 0 or to the
 * pending user's presence.
 */
package com.jd.sdk.imcore.tcp.core.auth;

import android.os.Message;
import android.text.TextUtils;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountManager;
import com.jd.sdk.imcore.account.BaseUser;
import com.jd.sdk.imcore.account.BaseUserState;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.connection.ConnectionPanel;
import com.jd.sdk.imcore.tcp.core.connection.TcpHostAddress;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownAuthResult;
import com.jd.sdk.imcore.utils.TelephoneUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class LoginCommand extends RunnableTask {

    public static final String TAG = LoginCommand.class.getSimpleName();

    /**
     * The three sub-task fields stay null until init runs, which happens only after
     * checkCurrentState passes, so cancel must null-check each of them.
     */
    private AuthSubTask mAuthSubTask;
    private ConnectSubTask mConnectSubTask;
    private TrackerSubTask mTrackerSubTask;

    private final ICoreContext mCoreContext;
    private final AccountManager mAccountManager;
    /**
     * Looked up once by key at construction; if the account manager has no entry, this stays null
     * and checkCurrentState rejects the command.
     */
    private final BaseUser mLoginUser;
    private final PendingUser mPendingUser;
    /**
     * Built from the pending user's pin and app, and also used as the task id. It is not
     * recomputed when auth later rewrites pin or app.
     */
    private final String myKey;
    private final ConnectionPanel mConnectionPanel;

    /**
     * The account and the connection panel are resolved up front from the core context; priority 2
     * is the same value LogoutCommand uses.
     */
    public LoginCommand(ICoreContext coreContext, PendingUser pendingUser) {
        mCoreContext = coreContext;
        mAccountManager = mCoreContext.getAccountManager();
        mConnectionPanel = mCoreContext.getConnectionPanel();
        mPendingUser = pendingUser;
        myKey = mPendingUser.getMyKey();
        mLoginUser = (BaseUser) mAccountManager.getAccount(myKey);
        setId(myKey);
        setPriority(2);
    }

    /**
     * 检查当前用户状态，决定之后的行为
     *
     * @return
     */
    private boolean checkCurrentState() {
        // A false result ends execute before init, so no wake lock is taken and no handler message
        // is posted for a rejected command.
        if (mPendingUser == null) {
            LogUtils2.error(TAG, "NotificationService" + " checkCurrentState() ,登陆信息无效。mPendingUser = null");
            return false;
        }

        if (TextUtils.isEmpty(myKey)) {
            LogUtils2.error(TAG, "NotificationService" + " checkCurrentState() ,登陆信息无效。myKey = null");
            return false;
        }

        if (mLoginUser == null) {
            LogUtils2.error(TAG, "NotificationService" + " checkCurrentState() ,登陆信息无效。Account = null");
            return false;
        }
        LogUtils2.debug(TAG, "NotificationService" + " checkCurrentState() ,登陆前检查登陆信息。pin:" + myKey);

        // A user already waiting for auth means another login for the same key is in progress, so
        // this command is dropped rather than run alongside it.
        if (BaseUserState.isAuthWaiting(mLoginUser.getRealState())) {
            LogUtils2.info(TAG, "NotificationService" + " checkCurrentState() ,正在登录的用户就是相同用户,直接返回。" +
                    "pin:" + myKey + "," +
                    "当前TCP状态:" + mConnectionPanel.isConnected());
            return false;
        }

        // Both conditions must hold: a user still marked online whose connection has dropped falls
        // through and logs in again.
        if (BaseUserState.isOnline(mLoginUser.getRealState()) && mConnectionPanel.isConnected()) {
            LogUtils2.info(TAG, "NotificationService" + " checkCurrentState() ,此用户已登录，直接返回->。" +
                    "pin:" + myKey + "," +
                    "当前TCP状态:" + mConnectionPanel.isConnected());
            return false;
        }

        LogUtils2.debug(TAG, "NotificationService" + " checkCurrentState() ,检查完毕，可以进行登陆" + myKey);

        return true;
    }

    /**
     * The wake lock acquired here is released only in onConnectFailed, onAuthFailure and
     * onAuthSucceeded.
     */
    private void init() {
        // 启用电源锁，让电源不能关闭
        TelephoneUtils.acquireWakeLock(IMCoreApp.getApplication());
        mTrackerSubTask = new TrackerSubTask(mCoreContext, mPendingUser);
        mConnectSubTask = new ConnectSubTask(mCoreContext);
        mAuthSubTask = new AuthSubTask(mCoreContext, mPendingUser);
    }

    private void loginStart() {
        // Sets state code 13 at the start of every long-link attempt, even when the connection
        // turns out to be up already.
        mLoginUser.syncState(13);
    }

    /**
     * 请求 tracker 服务器
     */
    private List<TcpHostAddress> requestTracker() {
        LogUtils2.debug(TAG, "LoginCommand run() ,开始请求tracker。pin:" + myKey + "," +
                "当前TCP状态:" + mConnectionPanel.isConnected());
        // Blocks until the tracker sub-task finishes; only then is its result read.
        mTrackerSubTask.execute();
        List<TcpHostAddress> addresses = mTrackerSubTask.getResult();
        LogUtils2.debug(TAG, "LoginCommand run() ,请求tracker完毕。pin:" + myKey + "," +
                "addresses.size；" + addresses.size() + "," +
                "当前TCP状态:" + mConnectionPanel.isConnected());
        return addresses;
    }

    /**
     * 创建长连接
     */
    private synchronized boolean createLongLink(List<TcpHostAddress> addresses) {
        // State 13 is set before the connection check, so it is applied on both the reuse path and
        // the connect path.
        loginStart();
        LogUtils2.debug(TAG, "LoginCommand run() ,开始创建tcp通道。pin:" + myKey + "," +
                "当前TCP状态:" + mConnectionPanel.isConnected());
        // 先判断connection是否连接，connection可能因为网络切换等其他问题而中断，此时需要新建connection
        if (mConnectionPanel.isConnected()) {
            LogUtils2.debug(TAG, "LoginCommand run() TCP通道已经建立 return" + " 直接进行auth.");
            // When reusing a live connection, the tracker addresses are ignored.
            return true;
        }

        // 给ConnectSubTask设置tracker地址，并且尝试建立连接
        mConnectSubTask.setTrackers(addresses);
        return mConnectSubTask.execute();
    }

    /**
     * State 11 is set before the checks below. On any failed check, onAuthFailure then moves the
     * state to 0.
     */
    private boolean executeAuth() {
        // 到这里connection 已经是打开的状态
        mLoginUser.syncState(11);

        // connection连接中断，则auth 失败
        if (!mConnectionPanel.isConnected()) {
            LogUtils2.error(TAG, "LoginCommand run() Auth之前 connection 断了, auth失败");
            return false;
        }

        // auth已经被取消
        if (mAuthSubTask.isCancel()) {
            LogUtils2.error(TAG, "LoginCommand run() Auth已经被取消");
            return false;
        }
        return mAuthSubTask.execute();
    }

    private void onConnectFailed() {
        // Uses setRealState here, whereas the other outcome paths use syncState.
        LogUtils2.error(TAG, "LoginCommand run() TCP通道建立失败.");
        mLoginUser.setRealState(0);

        AuthResultBean authResultBean = new AuthResultBean();
        authResultBean.fillConnectionFailed(mLoginUser);
        // Posts 1027 carrying a connection-failed bean built from the account.
        sendMessage(1027, authResultBean);

        TelephoneUtils.releaseWakeLock();
    }

    private void onConnectSucceed() {
        LogUtils2.info(TAG, "LoginCommand missionStart() TCP建连成功，准备开始auth.");
        // Posts 1026 with no payload. The wake lock is still held, because auth follows.
        sendMessage(1026, null);
    }

    /**
     * Reached either when executeAuth returns false or from onAuthSucceeded when the reply is not
     * an auth result. Either way it posts 1033 with a bean filled from whatever packet the auth
     * sub-task holds.
     */
    private void onAuthFailure() {
        LogUtils2.error(TAG, "LoginCommand run() Auth认证失败.");
        mLoginUser.syncState(0);

        BaseMessage authResultPacket = mAuthSubTask.getAuthResultPacket();
        AuthResultBean authResultBean = new AuthResultBean();
        authResultBean.fillAuthFailed(authResultPacket);
        sendMessage(1033, authResultBean);
        TelephoneUtils.releaseWakeLock();
    }

    private void onAuthSucceeded() {
        // auth 成功
        // 此刻的interactPacket并不是真正的auth成功信息，而是Tcp的规则，在返回的packet内容有失败的可能
        BaseMessage interactPacket = mAuthSubTask.getAuthResultPacket();
        if (interactPacket instanceof TcpDownAuthResult) {
            TcpDownAuthResult packet = (TcpDownAuthResult) interactPacket;

            // The aid is always copied. Pin and app are overwritten only when the server sends
            // non-empty values, and they are lowercased first, so "UserA" becomes "usera".
            mPendingUser.aid = packet.aid;
            if (!TextUtils.isEmpty(packet.to.pin)) {
                mPendingUser.pin = packet.to.pin.toLowerCase();
            }

            if (!TextUtils.isEmpty(packet.to.app)) {
                mPendingUser.app = packet.to.app.toLowerCase();
            }

            // The waiter and datetime fields are copied only when the body has the expected type;
            // otherwise the pending user keeps its earlier values.
            if (packet.body instanceof TcpDownAuthResult.Body) {
                TcpDownAuthResult.Body body = (TcpDownAuthResult.Body) packet.body;
                mPendingUser.waiterLevel = body.waiterLevel;
                mPendingUser.waiterType = body.waiterType;
                mPendingUser.datetime = body.datetime;
            }
            // The new state comes from the presence the pending user asked for, not from the
            // server reply.
            mLoginUser.syncState(mPendingUser.presence);

            mLoginUser.setAid(packet.aid);
            // Called after the fields above have been updated, so the account receives the
            // server-supplied aid, pin and app.
            mLoginUser.setMyInfo(mPendingUser);

            LogUtils2.debug(TAG, "LoginCommand run() Auth认证成功. pin : " + myKey + ",aid:" + mPendingUser.aid);
            AuthResultBean authResultBean = new AuthResultBean();
            authResultBean.fillAuthSucceed(packet);
            // Posts 1032 with a success bean built from the auth reply.
            sendMessage(1032, authResultBean);
            TelephoneUtils.releaseWakeLock();
        } else {
            LogUtils2.debug(TAG, "LoginCommand run() Auth认证 onAuthSucceeded() 但是返回的result packet 有问题，auth 失败 .");
            onAuthFailure();
        }
    }

    /**
     * Takes a pooled Message; if the panel or its core context is null, the message is simply not
     * posted.
     */
    private void sendMessage(int cmd, Object obj) {
        Message message = Message.obtain();
        message.what = cmd;
        message.obj = obj;
        if (mConnectionPanel != null && mConnectionPanel.getCoreContext() != null) {
            mConnectionPanel.getCoreContext().sendHandlerMessage(message);
        }
    }

    @Override
    public void cancel() {
        LogUtils2.debug(TAG, "LoginCommand cancel() " + getId());
        if (mTrackerSubTask != null) {
            mTrackerSubTask.cancel();
        }
        if (mConnectSubTask != null) {
            mConnectSubTask.cancel();
        }
        if (mAuthSubTask != null) {
            mAuthSubTask.cancel();
        }
    }

    /**
     * 任务运行(init-》request tracker-》create connection-》auth)
     */
    @Override
    public void execute() {
        LogUtils2.info(TAG, "LoginCommand 开始执行 " + hashCode());
        if (!checkCurrentState()) {
            LogUtils2.debug(TAG, "LoginCommand 无效的command，return。");
            LogUtils2.info(TAG, "LoginCommand 执行完毕 " + hashCode());
            return;
        }

        // init runs only after the state check, so the wake lock and the sub-tasks exist only for
        // commands that will actually try to connect.
        init();

        // Starts empty so that the tracker-off path still passes a valid list to createLongLink.
        List<TcpHostAddress> addresses = new ArrayList<>();

        // 判断是否开关是否开放tracker
        if (mCoreContext.getConfigCenter().trackerEnable()) {
            // 获取请求tracker服务器，获取ip地址列表
            addresses.addAll(requestTracker());
        } else {
            LogUtils2.debug(TAG, "LoginCommand tracker 开关关闭 ，不进行请求" + hashCode());
        }

        // 创建长连接失败
        if (!createLongLink(addresses)) {
            onConnectFailed();
            LogUtils2.info(TAG, "LoginCommand 执行完毕 " + hashCode());
            return;
        }
        onConnectSucceed();

        // 进行auth
        if (!executeAuth()) {
            onAuthFailure();
            LogUtils2.info(TAG, "LoginCommand 执行完毕 " + hashCode());
            return;
        }
        onAuthSucceeded();

        LogUtils2.info(TAG, "LoginCommand 执行完毕 " + hashCode());
    }

}
