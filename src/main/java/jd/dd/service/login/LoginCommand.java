/*
 * Runs a full login for one pin as a prioritized runnable task. execute() first checks whether a
 * login is needed, then creates an AuthSubTask and runs it. Results reach listeners as handler
 * message codes through coreContext, carrying the downstream result message and the upstream auth
 * packet. The start is also announced as a broadcast intent.
 */
package jd.dd.service.login;

import android.content.Intent;
import java.io.Serializable;
import jd.dd.waiter.AppConfig;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import jd.dd.network.tcp.IConnection;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.service.ICoreContext;
import com.jd.sdk.imcore.tcp.core.auth.RunnableTask;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class LoginCommand extends RunnableTask {

    public static final String TAG = LoginCommand.class.getSimpleName();

    private final IConnection mConnection;

    private AuthSubTask mAuthSubTask;

    private Waiter mWaiter;

    private final ICoreContext coreContext;

    private UserInfo mPendingUser;

    public LoginCommand(IConnection connection, UserInfo mPendingUser, ICoreContext coreContext) {
        this.mConnection = connection;
        this.mPendingUser = mPendingUser;
        this.coreContext = coreContext;
        // The task id is the pin, so the constructor needs a non-null user.
        setId(mPendingUser.pin);
        setPriority(2);
    }

    /**
     * Before init() has run there is no sub-task, so a cancel at that point has no effect on this
     * command.
     */
    @Override
    public void cancel() {
        LogUtils.e(TAG, "LoginCommand cancel() " + getId());
        if (mAuthSubTask != null) {
            mAuthSubTask.cancel();
        }
    }

    @Override
    public void execute() {
        LogUtils.i(TAG, "LoginCommand 开始执行 " + hashCode());
        if (!checkCurrentState()) {
            return;
        }
        init();
        executeAuth();
        LogUtils.i(TAG, "LoginCommand 执行完毕 " + hashCode());
    }

    /**
     * Returns false and sends one code when no login should run: 1125 for an empty pin or a
     * missing waiter or state, 1123 when the waiter is already waiting for auth, and 1124 when it
     * is online and the connection is up. An online waiter on a dropped connection is logged in
     * again.
     */
    private boolean checkCurrentState() {
        if (mPendingUser == null || TextUtils.isEmpty(mPendingUser.pin)) {
            LogUtils.e(TAG, "NotificationService checkCurrentState()" + ", " + "登陆信息无效。");
            sendMessage(1125);
            return false;
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(mPendingUser.pin);
        if (waiter == null || waiter.getState() == null) {
            LogUtils.e(TAG, "NotificationService checkCurrentState(), 登陆信息无效。");
            sendMessage(1125);
            return false;
        } else {

            LogUtils.d(TAG, "NotificationService checkCurrentState(), 登陆前检查登陆信息。"
                    + "pin:" + mPendingUser.pin + ",state:" + waiter.getState());

            if (waiter.getState().isAuthWaiting()) {
                LogUtils.d(TAG, "NotificationService checkCurrentState(), 正在登录的用户就是相同用户,直接返回。"
                        + "pin:" + mPendingUser.pin + ",当前TCP状态:" + mConnection.isConnected());
                int states = 1123;
                sendMessage(states);
                return false;
            } else if (waiter.getState().isOnline() && mConnection.isConnected()) {
                LogUtils.d(TAG, "NotificationService checkCurrentState(), 此用户已登录，直接返回->。"
                        + "pin:" + waiter.getMyPin() + ",当前TCP状态:" + mConnection.isConnected());
                int states1 = 1124;
                sendMessage(states1);
                return false;
            } else {
                LogUtils.i(TAG, "NotificationService checkCurrentState(), 检查完毕，可以进行登陆" + mPendingUser.pin);
                return true;
            }
        }
    }

    private void init() {
        // 客户端的登录操作不一定是现在有pin的时候
        if (!TextUtils.isEmpty(mPendingUser.pin)) {
            mWaiter = WaiterManager.getInstance().getWaiter(mPendingUser.pin);
        }
        mAuthSubTask = new AuthSubTask(mConnection, mPendingUser, coreContext);
    }

    private void executeAuth() {
        // Catches a cancel that arrived between init() and here. The null result makes
        // sendMessage() build a default message.
        if (mAuthSubTask.isCancel()) {
            LogUtils.e(TAG, "LoginCommand run() Auth已经被取消");
            sendMessage(1025, null, mAuthSubTask.getUpAuthPacket());
            return;
        }

        notifyLoginStart();
        LogUtils.i(TAG, "LoginCommand run() ,发了一个自动登录的广播 NOTIFY_AUTO_RELOGIN。pin:" + mPendingUser.pin + ",当前TCP状态:" + mConnection.isConnected());

        if (mAuthSubTask.execute()) {
            onAuthSucceeded();
        } else {
            onAuthFailure();
        }
    }

    private void onAuthSucceeded() {
        LogUtils.i(TAG, "LoginCommand run() Auth认证成功. pin : " + mPendingUser.pin + ",aid:" + mPendingUser.aid);

        // Takes the sub-task's user, whose aid and presence update() refreshed, and saves the aid
        // in preferences under the lower-cased pin.
        mPendingUser = mAuthSubTask.getPendingUser();
        mWaiter.setLoginInfo(mPendingUser.pin, mPendingUser);

        AppPreference
                .putString(coreContext.getContext(), mPendingUser.pin.toLowerCase(), mPendingUser.aid);

        int state = 1024;
        sendMessage(state, mAuthSubTask.getAuthResultMsg(), mAuthSubTask.getUpAuthPacket());
    }

    private void onAuthFailure() {
        if (mPendingUser != null)
            LogUtils.e(TAG, "LoginCommand run() Auth认证失败. pin : " + mPendingUser.pin + ""
                    + ",isConnected : " + mConnection.isConnected());
        else
            LogUtils.e(TAG, "LoginCommand run() Auth认证失败. mPendingUser is null");

        // On failure the waiter is reset to state 0 before listeners are told with 1025.
        if (mWaiter != null)
            WaiterManager.getInstance().updateAllState(mWaiter, 0);

        sendMessage(1025, mAuthSubTask.getAuthResultMsg(), mAuthSubTask.getUpAuthPacket());
    }

    /**
     * Sends the code, the result message and the up packet; the up packet is stored under the key
     * upPacket and may be null. When the result is null, a default message addressed to the
     * waiter's pin is built, which needs mWaiter to have been set by init().
     */
    private void sendMessage(int what, BaseMessage packet, BaseMessage upPacket) {
        //当授权回调不存在时，构建一个默认回调
        if (packet == null) {
            packet = new BaseMessage();
            packet.to = new BaseMessage.Uid();
            packet.to.pin = mWaiter.getMyPin();
        }
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = packet;
        Bundle bundle = new Bundle();
        // putSerializable() takes a Serializable, so BaseMessage must implement it for this to
        // compile.
        bundle.putSerializable("upPacket", upPacket);
        msg.setData(bundle);
        sendMessage(msg);
    }

    //通过Handler发送数据给对应的监听者
    private void sendMessage(int what) {
        coreContext.sendHandlerMessage(what);
    }

    private void sendMessage(Message msg) {
        coreContext.sendHandlerMessage(msg);
    }

    /**
     * 实时通发送广播
     */
    private void notifyLoginStart() {
        // Sets the waiter to state 13 and broadcasts 1026 with no extras, before AuthSubTask moves
        // the waiter to state 11.
        Waiter waiter = WaiterManager.getInstance().getWaiter(mPendingUser.pin);
        WaiterManager.getInstance().updateAllState(waiter, 13);
        sendExBroadcastCommand(1026, null, null);
    }

    /**
     * Tells the host app of the result ("service.notify" with what, and the non-null values as
     * Serializable extras obj1 and obj2).
     */
    private void sendExBroadcastCommand(final int what, Object data1, Object data2) {
        Intent intent = new Intent("service.notify");
        intent.putExtra("what", what);
        if (data1 != null) {
            intent.putExtra("obj1", (Serializable) data1);
        }
        if (data2 != null) {
            intent.putExtra("obj2", (Serializable) data2);
        }
        AppConfig.getInst().sendExBroadcast(intent);
    }
}
