/*
 * Links an Android context, account manager, config center and an outside command processor to a
 * core that keeps a persistent server connection. startUp must run before anything posts messages,
 * because it creates the service manager, the handler thread and handler, the serial task queue,
 * the LogicModel core and the ConnectionPanel. Messages posted through sendHandlerMessage arrive
 * on the handler thread, are copied, and are handled one at a time on a single-thread executor,
 * keyed by their what code. Login, logout and release are queued as commands on the
 * PriorityTaskQueue. Results are passed to the Processor as named command strings. When no account
 * is left online, the connection is released.
 */
package com.jd.sdk.imlogic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.ServiceManager;
import com.jd.sdk.imcore.account.AccountManager;
import com.jd.sdk.imcore.account.BaseUser;
import com.jd.sdk.imcore.account.BaseUserState;
import com.jd.sdk.imcore.config.ConfigCenter;
import com.jd.sdk.imcore.config.SyncTimeHelper;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.core.auth.AuthResultBean;
import com.jd.sdk.imcore.tcp.core.auth.LoginCommand;
import com.jd.sdk.imcore.tcp.core.auth.LogoutCommand;
import com.jd.sdk.imcore.tcp.core.auth.OutResultBean;
import com.jd.sdk.imcore.tcp.core.auth.PendingUser;
import com.jd.sdk.imcore.tcp.core.auth.PersistentConnectionListener;
import com.jd.sdk.imcore.tcp.core.auth.PriorityTaskQueue;
import com.jd.sdk.imcore.tcp.core.auth.ReleaseCommand;
import com.jd.sdk.imcore.tcp.core.connection.ConnectionPanel;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.common.down.ForceOutBean;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownAuthResult;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.tcp.LogicModel;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import app.network.NetUtils2;

/**
 * 用于联系外围程序和底层数据服务
 * <p>
 */
public class WorkBenchCenter implements ICoreContext {
    /**
     * The instance hash code in the tag keeps log lines from separate instances apart, and it
     * matches the handler thread name built in startUp.
     */
    public final String TAG = WorkBenchCenter.class.getSimpleName() + '[' + hashCode() + ']';

    /**
     * Collects the four collaborators without checking them. The processor may be left null,
     * because every process* method then drops the event. The handler reads the account manager
     * without a null check, so the account manager must be set.
     */
    public static class Builder {
        private Context mContext;
        // 账号管理
        private AccountManager mAccountManager;
        // 配置管理
        private ConfigCenter mConfigCenter;

        private Processor mCommandProcessor;

        public Builder setContext(Context context) {
            this.mContext = context;
            return this;
        }

        public Builder setCommandProcessor(Processor processor) {
            this.mCommandProcessor = processor;
            return this;
        }

        public Builder setAccountManager(AccountManager manager) {
            this.mAccountManager = manager;
            return this;
        }

        public Builder setConfigCenter(ConfigCenter center) {
            this.mConfigCenter = center;
            return this;
        }

        public Context getContext() {
            return mContext;
        }

        public Processor getCommandProcessor() {
            return mCommandProcessor;
        }

        public AccountManager getAccountManager() {
            return mAccountManager;
        }

        public ConfigCenter getConfigCenter() {
            return mConfigCenter;
        }

        public WorkBenchCenter build() {
            return new WorkBenchCenter(this);
        }
    }

    private final Context mContext;
    private final Processor mCommandProcessor;
    private final AccountManager mAccountManager;
    private final ConfigCenter mConfigCenter;
    /**
     * Stays null until startUp, so the sendHandlerMessage overloads throw if they are called
     * earlier.
     */
    private Handler mHandler;

    private ServiceManager mServiceManager;
    /// core 对象进行数据交互
    private AbstractCoreModel mCoreModel;
    // 队列方式执行登录、登出、释放
    private PriorityTaskQueue mPriorityTaskQueue;
    // 处理Service Handler message 线程
    private HandlerThread mHandlerThread;
    // 用于联系和管理与服务器之间的连接、消息收发
    private ConnectionPanel mConnectionPanel;

    /**
     * Only copies the builder's values; no thread, queue or connection exists until startUp.
     */
    private WorkBenchCenter(Builder builder) {
        this.mContext = builder.getContext();
        this.mCommandProcessor = builder.getCommandProcessor();
        this.mAccountManager = builder.getAccountManager();
        this.mConfigCenter = builder.getConfigCenter();
    }

    /**
     * 账号命令处理器
     */
    public static interface Processor {

        /**
         * 内核收到数据包
         */
        void onPacketReceived(@NonNull ICoreContext workBenchCenter, @NonNull BaseMessage message);

        /**
         * 内核封包数据成功
         */
        void onPacketSent(@NonNull ICoreContext workBenchCenter, @NonNull BaseMessage message);

        /**
         * Receives every state change as a named command: auth_succeed, auth_failed,
         * long_connection_error, out_succeed, out_failed, aid_invalid, kick_out,
         * packet_send_timeout, custom_event and release. It is called on the handler's executor
         * thread, not the main thread.
         */
        void onCommand(@NonNull ICoreContext workBenchCenter, @NonNull String command, @Nullable Serializable serializable, @Nullable Bundle bundle);

        /**
         * 设置消息接收对象,负责处理消息组装
         */
        boolean addMessageReceiver(IMessageReceiver messageReceiver);

        void removeMessageReceiver(IMessageReceiver messageReceiver);
    }


    /**
     * The handler is built before the core model and the connection panel, since both receive this
     * context and can post through sendHandlerMessage once they exist.
     */
    public void startUp() {
        // 服务
        mServiceManager = new ServiceManager(this);

        mHandlerThread = new HandlerThread("WorkBenchCenter[" + this.hashCode() + "]");
        mHandlerThread.start();
        // getLooper blocks until the started thread has prepared its looper, so start must come
        // before it.
        mHandler = new WorkBenchHandler(mHandlerThread.getLooper());

        // 串行执行器
        mPriorityTaskQueue = new PriorityTaskQueue();

        // 长链接
        mCoreModel = new LogicModel(this);
        // The core is started before the connection panel is created, so getConnectionPanel still
        // returns null while start runs.
        mCoreModel.start();

        // tcp 特有接口
        mConnectionPanel = new ConnectionPanel(this, new PersistentConnectionListener(this));

        LogUtils2.info(TAG, "--------------> WorkBenchCenter startUp <------------------");
    }


    /**
     * Posts a message with only a what code, for example 10, which realHandleMessage routes to
     * doCmdAutoLogin with forceLogin left false.
     */
    @Override
    public void sendHandlerMessage(int cmdCode) {
        mHandler.sendEmptyMessage(cmdCode);
    }

    @Override
    public void sendHandlerMessage(Message msg) {
        mHandler.sendMessage(msg);
    }

    @Override
    public void sendHandlerMessageDelayed(Message msg, long delayMillis) {
        // The delay is counted from the handler's uptime clock, so time spent in deep sleep does
        // not count toward it.
        mHandler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Receives messages on the handler thread but does the work on its own single-thread executor,
     * so handling stays serial and in posting order. As the release listener, it is told through
     * finishRelease when a queued ReleaseCommand completes.
     */
    private class WorkBenchHandler extends Handler implements ReleaseCommand.ReleaseListener {

        private final ExecutorService mSingleThreadExecutor;

        {
            mSingleThreadExecutor = ThreadUtils2.newSingleThreadExecutor();
        }

        public WorkBenchHandler(Looper looper) {
            super(looper);
        }

        /**
         * With no network it does nothing. Otherwise, for each known account, it logs in when
         * forced or when the account's last state was online. For example, with accounts A (last
         * online) and B (last offline) and forceLogin false, only A is logged in.
         */
        protected void autoLogin(boolean forceLogin) {
            LogUtils2.debug(TAG, ">>>>>> autoLogin() called . force login :" + forceLogin);
            // 无网不执行自动登录
            boolean isNetworkConnect = NetUtils2.isNetworkAvailable(getContext());
            if (!isNetworkConnect) {
                LogUtils2.debug(TAG, "autoLogin: network disconnect, stop process");
                return;
            }
            Map<String, BaseUser> accountMap = mAccountManager.getAccountMap();
            for (BaseUser user : accountMap.values()) {
                boolean isOnline = BaseUserState.isOnline(user.getLastState());
                // 非强制登录，并且 当前账号处于离线状态，不马上登录。
                if (!forceLogin && !isOnline) {
                    continue;
                }

                // 登录
                getServiceManager().loginByAid(user, user.getAid(), 1);
            }
            LogUtils2.debug(TAG, ">>>>> autoLogin() called END ");
        }

        /**
         * 状态 NOTIFY_STATUS_LOGIN_SUCCESS 登录成功
         *
         * @param msg
         */
        private void scheduleAuthSuccess(@NonNull Message msg) {
            // msg.obj must be an AuthResultBean. The order matters: the clock is synced first, the
            // start timestamp and timeout monitor are reset, queued packets are resent, and only
            // then does heartbeat start and the processor hear of success.
            AuthResultBean bean = (AuthResultBean) msg.obj;
            if (bean.getState() == 1032) {
                LogUtils2.info(TAG, "WorkBenchCenter->NOTIFY_STATUS_LOGIN_SUCCESS");
                TcpDownAuthResult authResult = bean.getSucceedPacket();
                syncTimestamp(authResult); // 同步时间
                getCoreModel().resetStartTimeStamp();
                getCoreModel().getMonitorMsgTimeout().resetTheWorld();

                getCoreModel().sendResendPackets();

                // 开始发送心跳包
                getConnectionPanel().startKeepAlive();

                // 消息成功确认回包
                processCommand("auth_succeed", authResult, null);
            } else if (bean.getState() == 1033) {
                // realHandleMessage routes code 1033 to scheduleAuthFailed, so this branch is
                // reached only if a bean carrying 1033 arrives under code 1032. It only logs.
                LogUtils2.debug(TAG, "WorkBenchCenter->onStateLoginSuccess 登陆成功的方法里参数传过来的是 failure类型消息");
            } else {
                LogUtils2.debug(TAG, "WorkBenchCenter->onStateLoginSuccess 异常 msg:" + msg.toString());
            }
        }

        /**
         * Serves both what codes 1027 and 1033 and forwards the bean unchanged.
         */
        private void scheduleAuthFailed(@NonNull Message msg) {
            AuthResultBean result = (AuthResultBean) msg.obj;
            processCommand("auth_failed", result, null);
        }

        /**
         * Only logs network details; nothing is passed to the processor.
         */
        private void scheduleConnectSuccess(@NonNull Message msg) {
            NetUtils2.logNetworkInfo(IMCoreApp.getApplication());
        }

        private void scheduleConnectFailed(@NonNull Message msg) {
        }

        /**
         * Reconnects without forcing, so only accounts whose last state was online log in again.
         */
        private void scheduleConnectionAgain(@NonNull Message msg) {
            autoLogin(false);
        }

        /**
         * Every account's real state is set to 0 before release is queued. The release runs later
         * through the task queue, so long_connection_error usually reaches the processor before
         * release does.
         */
        private void scheduleErrorState(@NonNull Message msg) {
            Collection<BaseUser> accountMap = mAccountManager.getAccountMap().values();
            for (BaseUser user : accountMap) {
                user.setRealState(0);
            }
            stopAndQuit();

            processCommand("long_connection_error", null, null);
        }

        private void scheduleOutSucceed(@NonNull Message msg) {
            OutResultBean result = (OutResultBean) msg.obj;
            // User data is cleared only on success, but out_succeed is sent whatever the flag
            // says. Logout type 3 clears every account; any other type clears only the returned
            // user key.
            if (result.isOutSucceed()) {
                if (result.getLogoutType() == 3) {
                    // 全部登出
                    resetLoginUserAll();

                } else {
                    // 单一登出
                    resetLoginUser(result.getUserKey());
                }
            }

            processCommand("out_succeed", result, null);
            // 处于离线状态，断开长链接
            checkQuit();
        }

        private void scheduleOutFailed(@NonNull Message msg) {
            OutResultBean result = (OutResultBean) msg.obj;
            processCommand("out_failed", result, null);
        }

        /**
         * 重置登录状态
         */
        private void resetLoginUserAll() {
            Map<String, BaseUser> accountMap = mAccountManager.getAccountMap();
            // An empty account map returns early; otherwise each account is cleared through its
            // own key.
            if (ListUtils.isEmpty(accountMap)) {
                return;
            }
            for (BaseUser user : accountMap.values()) {
                resetLoginUser(user.getMyKey());
            }
        }

        /**
         * 登出需要重置登录状态，用于已不是在线状态的下次登录使用
         *
         * @param uuid
         */
        private void resetLoginUser(String uuid) {
            // An unknown key finds no account and is ignored, so repeated logouts for one user are
            // harmless here.
            BaseUser user = mAccountManager.getAccount(uuid);
            if (user == null) {
                return;
            }

            user.clear();
        }

        /**
         * Quits only when every account's real state is offline. With three accounts and one
         * online, canQuit ends false. With no accounts at all, it stays true and release is
         * queued.
         */
        private void checkQuit() {
            LogUtils2.debug(TAG, "WorkBenchCenter checkQuit() ");
            boolean canQuit = true;
            Collection<BaseUser> accountMap = mAccountManager.getAccountMap().values();
            for (BaseUser user : accountMap) {
                boolean offLine = BaseUserState.isOffLine(user.getRealState());
                canQuit = canQuit && offLine;
            }

            if (canQuit) {
                LogUtils2.debug(TAG, "WorkBenchCenter checkQuit() 无在线用户，断开长链接 ");
                stopAndQuit();
            }

        }

        private void stopAndQuit() {
            LogUtils2.debug(TAG, "WorkBenchCenter stopAndQuit() ");
            // The release is queued rather than run inline, so it goes through the same task queue
            // as login and logout commands and reports back through finishRelease.
            ReleaseCommand command = new ReleaseCommand(mConnectionPanel);
            command.setReleaseListener(this);
            mPriorityTaskQueue.append(command);
        }

        private void onStateAidInvalid(@NonNull Message msg) {
            LogUtils2.debug(TAG, "WorkBenchCenter->onStateAidInvalid()");
            // 被踢下线
            ForceOutBean outBean = (ForceOutBean) msg.obj;
            resetLoginUser(outBean.getUserKey());
            checkQuit();

            processCommand("aid_invalid", outBean, null);
        }

        /**
         * Matches onStateAidInvalid except for the command name kick_out sent to the processor.
         */
        private void onStateFailure88(@NonNull Message msg) {
            LogUtils2.info(TAG, "WorkBenchCenter->NOTIFY_FAILURE_88");
            // 客户端强制断开
            ForceOutBean outBean = (ForceOutBean) msg.obj;
            resetLoginUser(outBean.getUserKey());
            checkQuit();

            processCommand("kick_out", outBean, null);
        }

        private void syncTimestamp(@Nullable TcpDownAuthResult result) {
            try {
                // A null result throws here and lands in the catch, as does any failure in
                // SyncTimeHelper. Either way the sync is skipped and login success handling
                // continues.
                long serviceLoginTime = result.timestamp;
                // The server time from the auth reply and the local time at this moment are saved
                // as a pair before syncTimestamp is asked to reconcile them.
                long clientLoginTime = SyncTimeHelper.getInstance().currentTimestamp();
                SyncTimeHelper.getInstance().saveServiceLoginTime(serviceLoginTime);
                SyncTimeHelper.getInstance().saveClientLoginTime(clientLoginTime);
                SyncTimeHelper.getInstance().syncTimestamp();
            } catch (Exception ignored) {
            }
        }

        /**
         * 消息发送超时
         *
         * @param msg
         */
        private void doCmdPacketSentTimeout(@NonNull Message msg) {
            BaseMessage baseMessage = (BaseMessage) msg.obj;
            // The message that timed out is passed on as the extra of packet_send_timeout.
            processCommand("packet_send_timeout", baseMessage, null);
        }

        /**
         * 发送数据包
         *
         * @param msg
         */
        private void doCmdSendPacket(@NonNull Message msg) {
            Packet packet = (Packet) msg.obj;
            // msg.obj must be a Packet; sending is handed to the core model on this executor
            // thread.
            getCoreModel().sendMessage(packet);
        }

        private void doCmdPacketReceived(@NonNull Message msg) {
            // A wrong obj type or an exception thrown by the processor is logged rather than
            // passed up to the executor.
            try {
                BaseMessage baseMessage = (BaseMessage) msg.obj;
                processPacketReceived(baseMessage);
            } catch (Exception e) {
                LogUtils2.error(TAG, "ERROR: doCmdReceivedPacket , e: " + e.toString());
            }
        }

        private void doCmdPacketSent(@NonNull Message msg) {
            try {
                BaseMessage baseMessage = (BaseMessage) msg.obj;
                processPacketSent(baseMessage);
            } catch (Exception e) {
                LogUtils2.error(TAG, "ERROR: doCmdReceivedPacket , e: " + e.toString());
            }
        }

        private void doCmdEventNotify(@NonNull Message msg) {
            try {
                // The event name comes from msg.obj and any extra values from the message's
                // Bundle; both go to the processor as custom_event.
                String event = (String) msg.obj;
                processCommand("custom_event", event, msg.getData());
            } catch (Exception e) {
                LogUtils2.error(TAG, "doCmdEventNotify , e :", e);
            }
        }

        /**
         * 登录命令
         *
         * @param msg
         */
        private void doCmdLogin(@NonNull Message msg) {
            PendingUser pendingUser = (PendingUser) msg.obj;
            // A login message without a PendingUser is logged and dropped, and no command is
            // queued.
            if (pendingUser == null) {
                LogUtils2.error(TAG, "ERROR: WorkBenchCenter onCommandLogin() ,开始登陆失败 . pending user is null .");
                return;
            }

            LogUtils2.debug(TAG, "WorkBenchCenter onCommandLogin() ,开始登陆." + pendingUser.toString());

            LoginCommand loginCommand = new LoginCommand(WorkBenchCenter.this, pendingUser);
            mPriorityTaskQueue.append(loginCommand);
        }

        private void doCmdLogout(@NonNull Message msg) {
            LogUtils2.debug(TAG, "WorkBenchCenter onCommandLogout->SERVICE_COMMAND_LOGOUT->");
            // arg1 carries the logout type. The user key is read only when obj is a String and is
            // otherwise null, as for a log-out-all with no key.
            int logoutType = msg.arg1;
            String userKey = null;
            if (msg.obj instanceof String) {
                userKey = (String) msg.obj;
            }

            LogoutCommand logoutCommand = new LogoutCommand(WorkBenchCenter.this, userKey, logoutType);
            mPriorityTaskQueue.append(logoutCommand);
        }

        private void doCmdAutoLogin(@NonNull Message msg) {
            boolean forceLogin = false;
            // Any obj that is not a Boolean leaves the login unforced.
            if (msg.obj instanceof Boolean) {
                forceLogin = (Boolean) msg.obj;
            }
            autoLogin(forceLogin);
        }

        // 处理往一个线程池提交任务
        public void executeTask(Runnable runnable) {
            // Tasks are dropped silently once the executor is shut down or when the runnable is
            // null. If the executor rejects a task, it runs on a new thread instead, outside the
            // serial order.
            if (mSingleThreadExecutor.isShutdown() || runnable == null) {
                return;
            }
            try {
                mSingleThreadExecutor.execute(runnable);
            } catch (RejectedExecutionException e) {
                LogUtils2.error(TAG, "executeTask: ", e);
                new Thread(runnable).start();
            }
        }

        @Override
        public void finishRelease() {
            LogUtils2.debug(TAG, "WorkBenchCenter finishRelease ");
            // Clears every pending message and callback on the handler. Tasks already handed to
            // the executor still run.
            mHandler.removeCallbacksAndMessages(null);
            processCommand("release", null, null);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // A copy is taken because the Looper recycles the original Message as soon as
            // handleMessage returns, while the executor reads it later.
            Message msgFinal = Message.obtain(msg);
            executeTask(new Runnable() {
                @Override
                public void run() {
                    realHandleMessage(msgFinal);
                }
            });
        }

        private void realHandleMessage(@NonNull Message msg) {
            // The two switches cover disjoint codes (1025–1035 and 1–10), so a message matches at
            // most one case. Codes not listed, such as 1029, are ignored.
            switch (msg.what) {
                // 通信底层指令
                case 1025: // 状态非正确状态，需再次链接
                    scheduleConnectionAgain(msg);
                    break;
                case 1026:
                    scheduleConnectSuccess(msg);
                    break;
                case 1027:
                case 1033:
                    scheduleAuthFailed(msg);
                    break;
                case 1028:
                    scheduleErrorState(msg);
                    break;
                // ----------------------------------------------------------------------------
                // 业务交互 Command
                //----------------------------------------------------------------------------
                case 1032:
                    scheduleAuthSuccess(msg);
                    break;
                case 1034:
                    scheduleOutSucceed(msg);
                    break;
                case 1035:
                    scheduleOutFailed(msg);
                    break;
            }


            switch (msg.what) {
                case 1:
                    doCmdLogin(msg);
                    break;
                case 2:
                    doCmdLogout(msg);
                    break;
                case 3:
                    doCmdSendPacket(msg);
                    break;
                case 4:
                    doCmdPacketSentTimeout(msg);
                    break;
                case 5:
                    doCmdPacketReceived(msg);
                    break;
                case 6:
                    doCmdPacketSent(msg);
                    break;
                case 7:
                    doCmdEventNotify(msg);
                    break;
                case 8:
                    onStateFailure88(msg);
                    break;
                case 9:
                    onStateAidInvalid(msg);
                    break;
                case 10:
                    doCmdAutoLogin(msg);
                    break;
            }

        }
    }


    /**
     * With no processor set, sent-packet events are dropped.
     */
    private void processPacketSent(BaseMessage message) {
        if (mCommandProcessor == null) {
            return;
        }

        mCommandProcessor.onPacketSent(this, message);
    }

    /**
     * With no processor set, received packets are dropped.
     */
    private void processPacketReceived(BaseMessage message) {
        if (mCommandProcessor == null) {
            return;
        }

        mCommandProcessor.onPacketReceived(this, message);
    }

    /**
     * 通知外围命令处理器
     *
     * @param command
     * @param extra
     * @param bundle
     */
    private void processCommand(@NonNull String command, @Nullable Serializable extra, @Nullable Bundle bundle) {
        // With no processor set, every named command, including release, is lost without a log.
        if (mCommandProcessor == null) {
            return;
        }

        mCommandProcessor.onCommand(this, command, extra, bundle);
    }

    @Override
    public AccountManager getAccountManager() {
        return mAccountManager;
    }

    @Override
    public ConfigCenter getConfigCenter() {
        return mConfigCenter;
    }

    @Override
    public ConnectionPanel getConnectionPanel() {
        // Null until startUp has created it.
        return mConnectionPanel;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public AbstractCoreModel getCoreModel() {
        // Null until startUp; the handler calls it unchecked for sending, resending and timestamp
        // resets.
        return mCoreModel;
    }

    @Override
    public ServiceManager getServiceManager() {
        // Null until startUp; autoLogin logs in through it.
        return mServiceManager;
    }
}
