/*
 * Runs the authentication step of login over a connection that is already open. It checks the
 * connection and the account, builds an auth request by aid or by token, sends it, and blocks on a
 * packet collector until a matching reply arrives or AUTH_TIMEOUT passes. Only a TcpDownAuthResult
 * reply counts as success. Any reply is kept for getAuthResultPacket. cancel may be called from
 * another thread: it sets the volatile stop flag, which is checked before each attempt, and
 * cancels the current collector.
 */
package com.jd.sdk.imcore.tcp.core.auth;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountManager;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.account.BaseUser;
import com.jd.sdk.imcore.config.ConfigCenter;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.core.connection.ConnectionPanel;
import com.jd.sdk.imcore.tcp.core.connection.PacketCollector;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownAuthResult;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownServerMsg;
import com.jd.sdk.libbase.log.LogUtils2;

/**
 * 认证任务
 */
public class AuthSubTask implements SubTask {
    /**
     * Uses LoginCommand's simple name, so these logs share that class's tag.
     */
    private final String TAG = LoginCommand.class.getSimpleName();

    /**
     * 认证命令超时时间
     */
    public static final int AUTH_TIMEOUT = 10000;

    private final PendingUser mPendingUser;
    private final ConnectionPanel mConnectionPanel;

    private final AccountManager<BaseUser> mAccountManager;
    private final ConfigCenter mConfigCenter;
    /**
     * Built in the constructor from the pending user's pin and app, and used to look up the
     * account before authenticating.
     */
    private final String myKey;

    /**
     * 是否取消 auth 流程
     */
    public volatile boolean mStop = false;
    /**
     * Replaced on every attempt by doActionAuth, so cancel acts on the most recent collector.
     */
    private PacketCollector mPacketCollector;
    private BaseMessage mAuthResultPacket = null;

    public AuthSubTask(ICoreContext iCoreContext, PendingUser pendingUser) {
        mConnectionPanel = iCoreContext.getConnectionPanel();
        mAccountManager = iCoreContext.getAccountManager();
        mConfigCenter = iCoreContext.getConfigCenter();
        mPendingUser = pendingUser;
        myKey = AccountUtils.assembleUserKey(mPendingUser.pin, mPendingUser.app);
    }

    @Override
    public void cancel() {
        LogUtils2.debug(TAG, "AuthSubTask cancel() 停止auth任务");
        mStop = true;
        if (mPacketCollector != null) {
            mPacketCollector.cancel();
        }
    }

    /**
     * 阻塞消息器
     */
    private boolean acceptPacket(Object object) {
        // Filter for the collector. It accepts auth_result packets, plus server_msg and failure
        // packets whose auth type is "auth". Everything else is rejected.
        if (!(object instanceof Packet)) {
            return false;
        }
        Packet packet = (Packet) object;
        if (TextUtils.isEmpty(packet.type)) {
            return false;
        }

        switch (packet.type) {
            // 接受 auth_result，以及类型为 auth 的 server_msg 和 failure
            case "server_msg":
                if (packet instanceof TcpDownServerMsg) {
                    // equals on a null type throws. The lambda in doActionAuth catches that and
                    // rejects the packet.
                    if (((TcpDownServerMsg) packet).type.equals("auth")) {
                        LogUtils2.debug(TAG, "LoginTask auth() collector 阻塞消息器处理回执 server_msg");
                        return true;
                    }
                }
                break;
            case "auth_result":
                LogUtils2.debug(TAG, "LoginTask auth() collector 阻塞消息器处理回执auth_result");
                return true;
            case "failure":
                if (packet instanceof TcpDownFailure) {
                    TcpDownFailure failure = (TcpDownFailure) packet;
                    if (failure.body != null) {
                        // Casts the body without a check, so a body of another class or a null
                        // body type throws and is caught the same way.
                        if (((TcpDownFailure.Body) failure.body).type.equals("auth")) {
                            LogUtils2.debug(TAG, "LoginTask auth() collector 阻塞消息器处理回执 failure");
                            LogUtils2.debug(TAG, failure.toString());
                            return true;
                        }
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    // ----------------------------------- 重要方法：认证 -----------------------------------


    @Override
    public boolean execute() {
        // Any exception from the flow becomes a false result instead of propagating to the caller.
        try {
            return startAuth();
        } catch (Exception e) {
            LogUtils2.debug(TAG, "AuthSubTask->execute() :Exception :" + e.toString());
            return false;
        }
    }

    private boolean startAuth() {
        LogUtils2.debug(TAG, "run() called, auth start");
        // Cancelled before starting, so no request is sent.
        if (mStop) {
            LogUtils2.debug(TAG, "AuthSubTask Auth流程被取消，流程结束, current state : " + mConnectionPanel.isConnected());
            return false;
        }

        // 是否已连接
        if (!mConnectionPanel.isConnected()) {
            return false;
        }
        LogUtils2.debug(TAG, "AuthSubTask execute()开始认证流程, current state : " + mConnectionPanel.isConnected());

        // 用户信息是否合法
        PendingUser pendingUser = mPendingUser;
        if (pendingUser == null) {
            return false;
        }


        if (mAccountManager.getAccount(myKey) == null) {
            // account 不存在时直接结束
            String txt = "AuthSubTask execute() 执行登陆任务失败，mConnectionPanel.isConnected() ：" + mConnectionPanel.isConnected() + "，account is null! ,pending user :" + mPendingUser;
            LogUtils2.debug(TAG, txt);
            return false;
        }

        // 获取 auth 方式
        // 使用 aid 认证时最多尝试 3 次，使用 token 认证时只尝试 1 次
        int loop = TextUtils.isEmpty(pendingUser.aid) ? 1 : 3;
        // 状态码，返回成功时为true
        boolean result = false;
        // An attempt that returns null moves on to the next one. The first non-null reply ends the
        // loop whether it is a success or a failure, so a failure reply is never retried. With an
        // aid and three null results, the loop exits and returns false.
        for (int i = 0; i < loop && !mStop; i++) {
            BaseMessage response = doActionAuth(pendingUser);
            if (response != null) {
                setAuthResultPacket(response);
                result = doActionCheckAuthResult(pendingUser, response);
                return result;
            }
        }
        // Reached when every attempt returned null or the stop flag was set between attempts.
        LogUtils2.debug(TAG, "time out for auth count.info is forceBreakCount > 3");
        return result;
    }

    /**
     * Returns true only for a TcpDownAuthResult. Any other reply, including a failure, gives
     * false. The failure body is cast here, so a body of the wrong class throws, and execute turns
     * that into false.
     */
    private boolean doActionCheckAuthResult(PendingUser pendingUser, BaseMessage authPacket) {
        // 判断返回的packet是结果packet还是一个错误的错误提示packet
        if (authPacket instanceof TcpDownAuthResult) {
            return true;
        } else if (authPacket instanceof TcpDownFailure) {
            // 认证失败
            Object body = ((TcpDownFailure) authPacket).body;

            if (body != null) {
                TcpDownFailure.Body temp = (TcpDownFailure.Body) body;

            }
        }
        return false;
    }

    // 发送数据 执行命令
    private BaseMessage doActionAuth(PendingUser pendingUser) {
        if (pendingUser == null) {
            return null;
        }

        String aid = pendingUser.aid;
        String token = pendingUser.token;
        String pin = pendingUser.pin;
        String app = pendingUser.app;
        int presence = pendingUser.presence;

        // 认证方式
        String kind = "", type = "", to = "@im.example";
        ConfigCenter config = mConfigCenter;
        if (config != null) {
            kind = config.getAuthClientKind();
            type = config.getAuthClientType();
            to = config.getServerPin();
        }

        // 创建指令
        BaseMessage up;
        // A non-empty aid takes precedence, and the token is used only when the aid is empty.
        if (!TextUtils.isEmpty(aid)) {
            up = MessageFactory.createTcpUpAuthMsgWithAid(pin, app, to, aid, presence, kind, type);
        } else {
            up = MessageFactory.createTcpUpAuthMsgWithToken(pin, app, to, token, presence, kind, type);
        }
        if (up == null) {
            return null;
        }

        // 添加阻塞消息器，确认 auth 任务结果
        mPacketCollector = mConnectionPanel.createPacketCollector(message -> {
            try {
                return acceptPacket(message);
            } catch (Exception e) {
                LogUtils2.error(TAG, e.toString());
                return false;
            }
        });
        // A null collector means nothing can wait for the reply, so the request is not sent at
        // all.
        if (mPacketCollector == null) {
            return null;
        }

        // 发送并等待登陆情况
        try {
            LogUtils2.debug(TAG, "LoginTask auth() 发送auth请求");
            mConnectionPanel.sendPacket(up);
            // Waits up to AUTH_TIMEOUT (10000) for an accepted packet. A null result or an
            // exception lets startAuth try again if attempts remain.
            return (BaseMessage) mPacketCollector.nextResult(AUTH_TIMEOUT);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
            return null;
        }

    }


    private void setAuthResultPacket(BaseMessage authPacket) {
        mAuthResultPacket = authPacket;
    }

    public BaseMessage getAuthResultPacket() {
        return mAuthResultPacket;
    }

    /**
     * True after cancel has been called.
     */
    public boolean isCancel() {
        return mStop;
    }

}
