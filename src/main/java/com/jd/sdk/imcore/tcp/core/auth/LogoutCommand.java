/*
 * Signs users out over the TCP connection in one of three modes chosen at construction. Async
 * sends an out request for one user and waits up to three seconds for a matching ack or failure
 * reply. Sync sends the request without waiting. All sends one request typed "all", using the
 * first online account it finds. Results are posted through the core context handler as 1034 for
 * success or 1035 for failure; sync always posts 1034, and any other mode value posts nothing.
 * Only the async path sets the packet collector, which is the only thing cancel stops.
 */
package com.jd.sdk.imcore.tcp.core.auth;

import android.os.Message;
import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountManager;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.account.BaseUser;
import com.jd.sdk.imcore.account.BaseUserState;
import com.jd.sdk.imcore.config.ConfigCenter;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.core.connection.ConnectionPanel;
import com.jd.sdk.imcore.tcp.core.connection.PacketCollector;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownAck;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.Map;

public class LogoutCommand extends RunnableTask {

    public static final String TAG = LogoutCommand.class.getSimpleName();

    /**
     * Mode values checked by execute; any other value makes execute do nothing.
     */
    public static final int TYPE_LOGOUT_SYNC = 1;
    public static final int TYPE_LOGOUT_ASYNC = 2;
    public static final int TYPE_LOGOUT_ALL = 3;

    /**
     * Milliseconds to wait for the out reply in the async mode.
     */
    private static final long DEFAULT_LOGOUT_TIMEOUT = 3000L;

    private final AccountManager<BaseUser> mAccountManager;
    private final ConnectionPanel mConnectionPanel;
    private final String mMyKey;
    private final int mOutType;
    private final ConfigCenter mConfigCenter;
    /**
     * Assigned only by logoutAsync; otherwise it stays null and cancel does nothing.
     */
    private PacketCollector mPacketCollector;

    public LogoutCommand(ICoreContext coreContext, String myKey, int logoutType) {
        mAccountManager = coreContext.getAccountManager();
        mConnectionPanel = coreContext.getConnectionPanel();
        mOutType = logoutType;
        mMyKey = myKey;
        mConfigCenter = coreContext.getConfigCenter();
        // An empty key falls back to the class name as the task id.
        setId(TextUtils.isEmpty(mMyKey) ? LogoutCommand.class.getSimpleName() : mMyKey);
        setPriority(2);
    }

    @Override
    protected void cancel() {
        if (mPacketCollector != null) {
            mPacketCollector.cancel();
        }
    }

    @Override
    public void execute() {
        OutResultBean result = new OutResultBean();
        result.setLogoutType(mOutType);
        // In the all mode, the result bean carries no user key, pin or app.
        if (this.mOutType == TYPE_LOGOUT_ALL) {
            boolean succeed = logoutAll();
            result.setOutSucceed(succeed);
            if(succeed){
                sendMessage(1034,result);
            }else{
                sendMessage(1035,result);
            }
        } else if (this.mOutType == TYPE_LOGOUT_ASYNC) {
            boolean succeed = logoutAsync();
            result.setOutSucceed(succeed);
            result.setUserKey(mMyKey);
            result.setUserApp(AccountUtils.getUserAppIdFromKey(mMyKey));
            result.setUserPin(AccountUtils.getUserPinFromKey(mMyKey));
            if(succeed){
                sendMessage(1034,result);
            }else{
                sendMessage(1035,result);
            }
        } else if (this.mOutType == TYPE_LOGOUT_SYNC) {
            // The return value of logoutSync is ignored, and success is reported regardless.
            logoutSync();
            result.setOutSucceed(true);
            result.setUserKey(mMyKey);
            result.setUserApp(AccountUtils.getUserAppIdFromKey(mMyKey));
            result.setUserPin(AccountUtils.getUserPinFromKey(mMyKey));
            sendMessage(1034,result);
        }
    }

    /**
     * 异步登出指定的用户
     *
     * @return
     */
    private boolean logoutAsync() {
        // Saves the current state, sets state 12, registers the reply collector, sends the request
        // and waits. Every failure path restores the saved state; only a matched ack sets state 0.
        LogUtils2.debug(TAG, "LogoutCommand logoutAsync() ");
        if (TextUtils.isEmpty(mMyKey)) {
            return false;
        }
        BaseUser loginAccount = mAccountManager.getAccount(mMyKey);

        // 如果无效的用户，不需要进行登出
        if (loginAccount == null) {
            return false;
        }

        int curState = loginAccount.getRealState();

        loginAccount.syncState(12);
        // 设置收集器
        mPacketCollector = mConnectionPanel.createPacketCollector(received -> {
            if (!(received instanceof Packet)) {
                return false;
            }
            Packet packet = (Packet) received;
            // 针对ack类型的下行阻塞消息处理回执
            if (TextUtils.equals(packet.type, "ack")) {
                TcpDownAck ack = (TcpDownAck) packet;
                if (ack.body != null && TextUtils.equals(((TcpDownAck.Body) ack.body).type, "out")) {
                    LogUtils2.debug(TAG, "LogoutTask out() collector 阻塞消息器处理回执 out succeed ");
                    return true;
                }
            } else if (TextUtils.equals(packet.type, "failure")) {
                LogUtils2.debug(TAG, "LogoutTask out() collector 阻塞消息器处理回执 out failure");
                if (packet instanceof TcpDownFailure) {
                    TcpDownFailure ack = (TcpDownFailure) packet;
                    if (ack.body != null && ((TcpDownFailure.Body) ack.body).type.equals("out")) {
                        LogUtils2.debug(TAG, "type match...");
                        return true;
                    }
                }
            }
            return false;
        });
        // packetCollector如果为空，则可能是无效的命令
        if (mPacketCollector == null) {
            loginAccount.syncState(curState);
            return false;
        }
        // The result of the send is not checked here; the outcome is decided only by the reply
        // wait below.
        sendOutPacket(loginAccount.getAid(), loginAccount.getPin(), loginAccount.getAppId(), "");
        LogUtils2.debug(TAG, "LogoutTask out() 发送out请求，pin:" + loginAccount.getPin() + ",appId:" + loginAccount.getAppId() + ",aid:" + loginAccount.getAid());

        Packet response = null;
        try {
            // An interrupt leaves response null, which the next check treats as failure.
            response = (BaseMessage) mPacketCollector.nextResult(DEFAULT_LOGOUT_TIMEOUT);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (response == null) {
            loginAccount.syncState(curState);
            return false;
        }

        // A matched failure reply counts as a failed logout; the only other packet the filter
        // matches is the out ack.
        if (TextUtils.equals(response.type, "failure")) {
            LogUtils2.debug(TAG, "LogoutCommand asyncLogout() logout失败 下行的是failure消息");
            loginAccount.syncState(curState);
            return false;
        }
        LogUtils2.debug(TAG, "LogoutCommand asyncLogout() logout成功");
        loginAccount.syncState(0);
        return true;
    }

    /**
     * 同步登出指定用户
     *
     * @return
     */
    private boolean logoutSync() {
        // The state is set to 0 whenever the account exists, even if the request could not be
        // sent, so the user is treated as logged out locally.
        LogUtils2.debug(TAG, "LogoutCommand syncLogout() ");
        if (TextUtils.isEmpty(mMyKey)) {
            return false;
        }
        BaseUser loginAccount = mAccountManager.getAccount(mMyKey);
        if (loginAccount == null) {
            return false;
        }

        boolean result = sendOutPacket(loginAccount.getAid(), loginAccount.getPin(), loginAccount.getAppId(), "");
        if (!result) {
            LogUtils2.error(TAG, "状态异常，无法发送离线消息.");
        }
        loginAccount.syncState(0);
        return true;
    }

    /**
     * 登出所有已登录的用户
     */
    private boolean logoutAll() {
        LogUtils2.debug(TAG, "LogoutCommand logoutAll() ");
        BaseUser loginUser = null;
        Map<String, BaseUser> map = mAccountManager.getAccountMap();
        // Takes the first online account in the map's iteration order. That account's aid, pin and
        // app are what the "all" request is sent with.
        for (BaseUser user : map.values()) {
            if (BaseUserState.isOnline(user.getRealState())) {
                loginUser = user;
                break;
            }
        }
        if (loginUser == null) {
            return false;
        }
        boolean result = sendOutPacket(loginUser.getAid(), loginUser.getPin(), loginUser.getAppId(), "all");

        // 清除所有用户的登录信息
        if (result) {
            for (BaseUser account : mAccountManager.getAccountMap().values()) {
                account.syncState(0);
            }
        }
        return result;
    }

    private boolean sendOutPacket(String aid, String pin, String app, String type) {
        // Returns false without sending when the connection is down or when aid, pin or app is
        // empty. The client type comes from the config center, or is empty when there is none.
        boolean result = false;
        if (!mConnectionPanel.isConnected()) {
            LogUtils2.debug(TAG, "LogoutCommand run() out之前 connection 断了, out 失败");
            return false;
        }

        if (TextUtils.isEmpty(aid) || TextUtils.isEmpty(pin) || TextUtils.isEmpty(app)) {
            LogUtils2.debug(TAG, "LogoutCommand run() 入参有误, out 失败 return");
            return false;
        }

        String client = mConfigCenter != null ? mConfigCenter.getAuthClientType() : "";
        BaseMessage packet = MessageFactory.createTcpUpOutMsg(aid, pin, app, type, client);
        result = mConnectionPanel.sendPacket(packet);
        return result;
    }

    private void sendMessage(int msg, Object obj) {
        // Same posting rule as in LoginCommand: nothing is posted when the panel or its core
        // context is null.
        Message message = Message.obtain();
        message.what = msg;
        message.obj = obj;
        if (mConnectionPanel != null && mConnectionPanel.getCoreContext() != null) {
            mConnectionPanel.getCoreContext().sendHandlerMessage(message);
        }
    }
}
