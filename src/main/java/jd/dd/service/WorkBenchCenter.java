/*
 * Runs the single workbench service that owns the shared connection, its packet dispatcher and one
 * handler thread. Connection events and app commands arrive as Message codes through
 * sendHandlerMessage. WorkBenchHandler copies each message and hands it to a thread pool, where a
 * switch routes it to a handler method. Those methods update waiter state through WaiterManager,
 * queue login and logout commands, start the post-authentication requests and send results as
 * "service.notify" broadcasts. checkQuit detaches offline waiters and clears all pending work once
 * every waiter is offline.
 */
package jd.dd.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.data.dao.LabelDao;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.dependency.IJMConfigProvider;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.monitor.NetMetrics;
import jd.dd.mta.MtaService;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.http.color.request.GetWaiterSettingsRequest;
import jd.dd.network.http.color.request.GroupSessionLogRequest;
import jd.dd.network.tcp.Dispatcher;
import jd.dd.network.tcp.IConnectionListener;
import jd.dd.network.tcp.IPacketFilter;
import jd.dd.network.tcp.IPacketListener;
import jd.dd.network.tcp.SelfAdaptingConnection;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.up.get_multiple_status;
import jd.dd.repository.WorkBenchGreyRepo;
import jd.dd.service.login.LoginCommand;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.HeartBeatStatics;
import jd.dd.utils.TelephoneUtils;
import jd.dd.v3.biz.BizConfigFetcher;
import jd.dd.v3.utils.FallbackConfig;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.State;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.syssetting.PcOnlineReminder;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * 工作台服务
 */
public class WorkBenchCenter implements ICoreContext {
    /**
     * Also used as the name of the handler thread, so log lines and thread dumps share one label.
     */
    public static final String TAG = "WorkBenchCenter";

    /**
     * @see jd.dd.service.WorkBenchCenter.WorkBenchHandler#getEvaluateSetting(String)
     */
    public static final String CODE_CLOSE_INVITE_EVALUATE = "closeInviteEvaluate";
    /**
     * Setting code for store violation status; it is requested and applied only while
     * FallbackConfig does not downgrade the store violation tag.
     */
    public static final String CODE_VIOLATE_STATUS = "violateStatus";

    /**
     * The holder idiom builds the instance lazily and thread-safely: the JVM runs the static
     * initializer once, the first time getInstance touches the holder class.
     */
    private static class SingletonHolder {
        private static final WorkBenchCenter SINSTANCE = new WorkBenchCenter();
    }

    /**
     * Every call returns the same instance, so the handler thread, connection and dispatcher exist
     * once per process.
     */
    public static WorkBenchCenter getInstance() {
        return SingletonHolder.SINSTANCE;
    }

    /**
     * Started in the constructor and never quit in the shown code; its looper serves mHandler for
     * the life of the process.
     */
    public HandlerThread mHandlerThread;
    public WorkBenchHandler mHandler;
    public IPacketListener mReaderPacketListener;
    public IPacketListener mWriterPacketListener;

    private final SelfAdaptingConnection mSelfAdaptingConnection; // 对外连接
    private final Dispatcher mDispatcher; // 数据调度中心
    private final IPacketFilter mIPacketFilter;

    /**
     * Field initializers, including mConnectionListener declared further down, run before this
     * body, so that listener is already non-null when it is registered below.
     */
    private WorkBenchCenter() {
        LogUtils.log("=DD=", "===================WorkBenchCenter construct ,开始实例化==================");
        mReaderPacketListener = new PacketRecvProcessListener();
        mWriterPacketListener = new PacketSendProcessListener();
        mIPacketFilter = new PacketSendListenerFilter();

        // The thread must be started before getLooper(), which otherwise has no looper to return
        // for the handler.
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new WorkBenchHandler(mHandlerThread.getLooper());

        // The connection is created before the dispatcher because the Dispatcher constructor takes
        // it.
        mSelfAdaptingConnection = new SelfAdaptingConnection(getContext());
        mSelfAdaptingConnection.addPacketRecvListener(mReaderPacketListener, null);
        mSelfAdaptingConnection.addPacketSendListener(mWriterPacketListener, mIPacketFilter);
        mSelfAdaptingConnection.addConnectionListener(mConnectionListener);
        // mDispatcher is assigned only after the listeners above are registered; the listener
        // classes read it through getDispatcher() at packet time rather than capturing it.
        mDispatcher = new Dispatcher(mSelfAdaptingConnection, this);
        mDispatcher.startIncomeMsgProcesser();

        WatchDog.getInstance().watch();
        NetworkCheckTasker.getInstance().start(); // 启动网络诊断
    }

    /**
     * Forwards each outgoing packet from the connection to the dispatcher, but only for packets
     * that PacketSendListenerFilter accepts.
     */
    public class PacketSendProcessListener implements IPacketListener {
        @Override
        public void processPacket(BaseMessage packet) {
            getDispatcher().processSendPacket(packet);
        }
    }

    /**
     * Lets the dispatcher decide which outgoing packets reach PacketSendProcessListener.
     */
    public class PacketSendListenerFilter implements IPacketFilter {
        @Override
        public boolean accept(BaseMessage packet) {
            return getDispatcher().filterSendProtocol(packet);
        }
    }

    /**
     * Forwards every incoming packet to the dispatcher; it is registered with a null filter.
     */
    public class PacketRecvProcessListener implements IPacketListener {
        @Override
        public void processPacket(BaseMessage packet) {
            getDispatcher().processRecvPacket(packet);
        }
    }

    /**
     * Runs the task on the shared dispatcher from DDThreadFactory rather than the handler thread,
     * so any ordering between tasks depends on that executor.
     */
    public void asyncExecute(Runnable runnable) {
        DDThreadFactory.obtainThreadDispatcher().execute(runnable);
    }

    /**
     * Clears locally stored labels and blacklist data for one pin before they are fetched again
     * after login, then updates the waiter's cached chat-user info if the waiter exists.
     */
    private void clearLabelAndBlacklist(final Context context, final String myPin) {
        LabelDao.deleteLabelSync(context, myPin, null);
        UserService.clearLabelsAndBlacklist(context, myPin);
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter != null) {
            waiter.updateChatUsersInfoElementCache(16, -1);
        }
    }

    /**
     * Runs on mHandlerThread's looper but only unpacks messages there; the real work runs in
     * asyncExecute tasks.
     */
    public class WorkBenchHandler extends Handler { // 定义处理消息的类
        public WorkBenchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // The original Message is recycled once handleMessage returns, so a copy is taken for
            // the task that runs later on the pool.
            final Message message = Message.obtain(msg);

            WorkBenchCenter.this.asyncExecute(() -> {
                // Codes without a case fall to default and are ignored; each one, handled or not,
                // is still passed to the monitor afterwards.
                switch (message.what) {
                    case 8:// 登录
                        onCommandLogin(message);
                        break;
                    // 退出APP
                    case 4:
                        onCommandLogout(message);
                        break;
                    case 33:
                        onCommandDelete(message);
                        break;
                    case 32:
                        onCommandSendPacket(message);
                        break;
                    case 1172:
                        onStateReloadRecentContact(message);
                        break;
                    case 1123:// 登录中
                        onStateUserInTheLogin(message);
                        break;
                    case 1028:
                        onStateClosed(message);
                        break;
                    case 1174:
                        onStateMessageReadNotify(message);
                        break;
                    case 1032:
                        onStateError(message);
                        break;
                    case 1095: // aid无效或token无效
                    case 1178:
                        onStateAidOrTokenInvalid(message);
                        break;
                    case 1153:
                        onStateInitRecentContactFinished(message);
                        break;
                    case 1152:
                        onStateInitRecentContactError(message);
                        break;
                    case 1040:
                        onStateFailure88(message);
                        break;
                    case 1041:
                        onStateSyncOffline(message);
                        break;
                    case 1180:
                        onAutoSwitchStatus(message);
                        break;
                    case 1090:
                        scheduleCome5sOnce(message);
                        break;
                    case 1025:
                        onStateAuthFail(message);
                        break;
                    case 1225:
                        onStateLogoutSuccess(message);
                        break;
                    case 1226:
                        onStateLogoutFailed(message);
                        break;
                    case 1024:// 登录成功
                        onStateLoginSuccess(message);
                        break;
                    case 1124:// 用户授权成功
                        onStateUserIsAuthenticated(message);
                        break;
                    default:
                        break;
                }
                // Runs after the handler method, including for codes that matched no case.
                KfBizMonitorHelper.monitorWorkCenter(message);
            });
        }

        /**
         * Detaches every offline waiter from the connection, and shuts down pending work only if
         * all waiters are offline.
         */
        private void checkQuit() {
            LogUtils.log("WorkBenchCenter checkQuit() ");
            // Starts true, so an empty waiter map also counts as all offline and triggers
            // stopAndQuit.
            boolean allOffLineStatus = true;
            Map<String, Waiter> waiters = WaiterManager.getInstance().getWaiters();
            for (Waiter cc : waiters.values()) {
                State currentState = cc.getState();
                boolean isOffLine = currentState.isOffLine();
                if (isOffLine) {
                    mSelfAdaptingConnection.detach(cc.getMyPin());
                }
                // Every waiter is checked, with no early exit, so each offline waiter is detached
                // even after one online waiter is found.
                allOffLineStatus = allOffLineStatus && isOffLine;
            }
            if (allOffLineStatus) {
                stopAndQuit();
                // Runs after stopAndQuit has released resources.
                AppConfig.getInst().clearChatingIdMaps();// 断开，需要清除chatingIdMaps
            }
        }

        /**
         * Loads the local PC-online reminder setting first, then asks the server for three
         * settings, the C-end business switches and the evaluation settings for this pin.
         */
        private void getSystemSetting(String myPin) {
            initSystemSetting(myPin);
            ServiceManager.getInstance().sendGetSysSettingMsg(myPin, "msg_setting");
            ServiceManager.getInstance().sendGetSysSettingMsg(myPin, "strong_remainder");
            ServiceManager.getInstance().sendGetSysSettingMsg(myPin, "pc_online_no_remind");

            // Posted to the main looper; the waiter is looked up only when the post runs, so a
            // waiter removed in between makes it return without a request.
            if (FallbackSwitch.withJM6290("DDAISales")) { // 仅AiSales需要
                new Handler(Looper.getMainLooper()).post(() -> {
                    Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
                    if (waiter == null) {
                        return;
                    }
                    String mallId = waiter.getMallId();
                    String realPin = waiter.getRealPin();
                    // Both realPin and mallId must be non-empty; otherwise no scene-switch request
                    // is sent.
                    if (!TextUtils.isEmpty(realPin) && !TextUtils.isEmpty(mallId)) {
                        GetWaiterSettingsRequest.reqSceneSwitch(realPin);
                    }
                });
            }
            // 获取C端业务开关信息
            BizConfigFetcher.getInstance().requestCAppBizInfo(myPin);
            // 获取邀请评价开关信息
            getEvaluateSetting(myPin);
        }

        /**
         * Returns the waiter addressed by message.obj (a BaseMessage whose to field is set) after
         * setting its state to 0; returns null if the message, obj, to, or the waiter for that pin
         * is missing.
         */
        private Waiter offline(Message message) {
            if (message == null) {
                return null;
            }

            Object obj = message.obj;
            Waiter waiter = null;
            if (obj != null && obj instanceof BaseMessage && ((BaseMessage) obj).to != null) {
                BaseMessage iq = (BaseMessage) obj;
                String myPin = iq.to.pin;
                waiter = WaiterManager.getInstance().getWaiter(myPin);
            }
            if (waiter != null) {
                // Done before callers broadcast or call checkQuit, so checkQuit already sees this
                // waiter as offline.
                WaiterManager.getInstance().updateAllState(waiter, 0);
            }
            return waiter;
        }

        /**
         * Starts all post-login work for one pin; everything sits in one try, so an exception in
         * any step skips every later step and is only logged.
         */
        private void doActionAfterAuth(auth_result result, String myPin, String myApp) {
            try {
                LogUtils.log("WorkBenchCenter->doActionAfterAuth()");

                auth_result.Body body = result.body;
                // Goes first, so the server login time is stored before the requests below are
                // sent.
                syncTimestamp(result); // 登录成功后的服务器时间戳，用作客户端逻辑时间戳
                getSystemSetting(myPin);
                getDispatcher().actionAfterAuthed();

                // 使用全局任务初始化联系人信息
                getDispatcher().putIncomeGlobalMsg("init.contacts.info", myPin);

                // Posts code 1090 ten seconds after authentication; its case only broadcasts that
                // code. stopAndQuit before then removes it.
                Message delayMsg = Message.obtain();
                delayMsg.what = 1090;
                sendHandlerMessageDelayed(delayMsg, 10000L);
                sendPushUnread(myPin);


                // 请求线上黑名单
                sendGetBlacklist(myPin);
                // These requests are sent without waiting on each other; each group request checks
                // its own switch.
                sendPullChatSessionLog(myPin);
                requestGroupSessionLog(myPin);
                requestGroupSessionLogEE(myPin, myApp);
                requestGroupDisturb(myPin);
                handleSyncOffline(myPin, myApp);
                WorkBenchGreyRepo.getWorkbenchGrayConfig(myPin);
                // Delayed 6000 ms, after the other login requests; inside it the local labels and
                // blacklist are cleared before the organization and labels are fetched again, so
                // the fresh data replaces the old.
                mDispatcher.executeDelayTask(new Runnable() {
                    @Override
                    public void run() {
                        clearLabelAndBlacklist(getContext(), myPin);
                        LogUtils.d("NotificationService", "开始拉取组织架构及联系人列表。。。");
                        FlavorsManager.getInstance().getOrganization(getContext(), myPin);
                        ServiceManager.getInstance().sendGetLabels(myPin);
                        TimeTracker.start(TimeTracker.TrackEvent.TS_GET_CONTACT_LABELS);
                    }
                }, 6000L, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                LogUtils.e(TAG, "doActionAfterAuth # Exception=" + e);
            }
        }

        /**
         * 请求邀请评价开关和店铺违规信息
         *
         * @param myPin
         */
        private void getEvaluateSetting(String myPin) {
            // closeInviteEvaluate is always requested; violateStatus is added only while the store
            // violation tag is not downgraded.
            GetWaiterSettingsRequest request = new GetWaiterSettingsRequest(myPin);
            List<String> params = new ArrayList<String>();
            params.add(CODE_CLOSE_INVITE_EVALUATE);
            if (!FallbackConfig.INSTANCE.downgradeStoreViolationTag()) {
                params.add(CODE_VIOLATE_STATUS);
            }
            request.setParams(params);
            // The callback reads request.mData instead of the response argument, so the parsed
            // list must be on the request when the listener fires.
            request.setOnEventListener(response -> handleEvaluateSetting(myPin, request.mData));
            request.execute();
        }

        /**
         * Applies each returned setting by its code: the evaluation switch goes to SwitchCenter
         * and violation status goes to the waiter. Entries with null settings, unknown codes or,
         * for violation, no waiter are skipped.
         */
        private void handleEvaluateSetting(String myPin, List<GetWaiterSettingsRequest.Settings> datas) {
            if (CollectionUtils.isListEmpty(datas)) {
                return;
            }
            for (GetWaiterSettingsRequest.Settings setting : datas) {
                if (CODE_CLOSE_INVITE_EVALUATE.equals(setting.settingCode)) {
                    if (setting.settings == null) {
                        continue;
                    }
                    boolean isShow = setting.settings.isShow;
                    SwitchCenter.getInstance().updateEvaluateSwitchStatus(isShow, myPin);
                } else if (!FallbackConfig.INSTANCE.downgradeStoreViolationTag() &&
                        CODE_VIOLATE_STATUS.equals(setting.settingCode)) {
                    if (setting.settings == null) {
                        continue;
                    }
                    Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
                    if (waiter == null) {
                        continue;
                    }
                    // Stays empty when the server sent no toastMsg.
                    String app = "";
                    if (setting.settings.toastMsg != null) {
                        app = setting.settings.toastMsg.app;
                    }
                    LogUtils.i(TAG, "violateStatus update: violation=" + setting.settings.violation
                            + ", violateMsg=" + setting.settings.violateMsg);
                    waiter.updateViolationStatus(setting.settings.violation, setting.settings.violateMsg, app);
                }
            }
        }

        /**
         * A non-UserInfo obj leaves userInfo null, and the LoginCommand is still queued with it.
         */
        private void onCommandLogin(Message message) {
            UserInfo userInfo = null;
            if (message.obj instanceof UserInfo) {
                userInfo = (UserInfo) message.obj;
            }
            LogUtils.log("=DD=", "WorkBenchCenter onCommandLogin() ,开始登陆." + userInfo);
            try {
                // 上报重登录时使用
                Map map = new HashMap<>();
                // Records that this relogin came from the app; a failed report is only logged and
                // does not stop the login below.
                map.put("trigger", "app");
                NetMetrics.report("dd_relogin", "success", null, "v1", "tcp", null, map);
            } catch (Exception e) {
                LogUtils.e(TAG, "report relogin error: " + e.getMessage());
            }
            // Login runs as a queued command on PriorityTaskQueue, not inline, so it is ordered
            // with the other queued login and logout commands.
            LoginCommand command = new LoginCommand(mSelfAdaptingConnection, userInfo, WorkBenchCenter.this);
            PriorityTaskQueue.getInstance().append(command);
        }

        /**
         * arg1 equal to 1 marks a logout the user asked for; obj, if a String, is the pin. A
         * non-String obj gives a null pin.
         */
        private void onCommandLogout(Message message) {
            LogUtils.d(TAG, "WorkBenchCenter onCommandLogout->SERVICE_COMMAND_LOGOUT->");
            boolean isQuitByUser = (1 == message.arg1);
            String myPin = null;
            if (message.obj != null && message.obj instanceof String) {
                myPin = (String) message.obj;
            }
            PriorityTaskQueue.getInstance().append(new LogoutCommand(mSelfAdaptingConnection, myPin, isQuitByUser, WorkBenchCenter.this));
        }

        /**
         * obj must be a BaseMessage; any other non-null type throws ClassCastException here.
         */
        private void onCommandSendPacket(Message message) {
            if (message == null) {
                LogUtils.log("WorkBenchCenter onCommandSendPacket() 失败，message = null");
                return;
            }
            BaseMessage packet = (BaseMessage) message.obj;
            getDispatcher().sendMessage(packet);
        }

        /**
         * Reached through code 1172, including the delayed retry from
         * onStateInitRecentContactError; it queues the global contact init task with a new Object
         * instead of a pin.
         */
        private void onStateReloadRecentContact(Message message) {
            LogUtils.d(TAG, "WorkBenchCenter->onCommandReloadRecentContact() MESSAGE_LOCAL_FUN_INIT_CONTACTS_INFO->");
            getDispatcher().putIncomeGlobalMsg("init.contacts.info", new Object());
        }

        private void onStateUserInTheLogin(Message message) {
            LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_STATUS_USER_IN_THE_LOGIN");
            sendExBroadcastCommand(message.what, null, null);
        }

        /**
         * Used for a closed connection (code 1028) and through onStateError (1032): broadcasts
         * 1175, sets every waiter's state to 0, broadcasts the original code, then clears pending
         * messages. The wake lock is released even if a step throws.
         */
        private void onStateClosed(Message message) {
            try {
                Intent intent = new Intent("service.notify");
                intent.putExtra("what", 1175);
                AppConfig.getInst().sendExBroadcast(intent);

                LogUtils.log("WorkBenchCenter ,onErrorState() 处理失败情况");
                BaseMessage baseMessage = null;
                if (message.obj != null && message.obj instanceof BaseMessage) {
                    baseMessage = (BaseMessage) message.obj;
                }

                // Every waiter is set offline whatever pin the message names, because the closed
                // connection is shared.
                Map<String, Waiter> waiters = WaiterManager.getInstance().getWaiters();

                for (Waiter waiter : waiters.values()) {
                    WaiterManager.getInstance().updateAllState(waiter, 0);
                }
                sendExBroadcastCommand(message.what, baseMessage, null);
                // Also drops the 1090 and 1172 messages that are still waiting on mHandler.
                stopAndQuit();
            } finally {
                TelephoneUtils.releaseWakeLock();
            }
        }

        /**
         * Takes the pin from the message Bundle under "myPin" and forwards it as the second extra.
         */
        private void onStateMessageReadNotify(Message message) {
            LogUtils.log(TAG, "WorkBenchCenter->NOTIFY_MESSAGE_READED_NOTIFY");
            Bundle data = message.getData();
            String myPin = data.getString("myPin");
            sendExBroadcastCommand(message.what, message.obj, myPin);
        }

        /**
         * Handles the close steps of onStateClosed first, then reports the exception under QUIC or
         * TCP depending on the connection type.
         */
        private void onStateError(Message message) {
            onStateClosed(message);

            if (message.obj != null && message.obj instanceof Exception) {
                Exception error = (Exception) message.obj;
                // Connection type 1 sends the QUIC report; every other type sends the TCP report.
                if (mSelfAdaptingConnection != null && mSelfAdaptingConnection.getConnectionType() == 1) {
                    MtaService.sendQuicBrokenPoint(error.getMessage());
                } else {
                    MtaService.sendTcpBrokenPoint(error.getMessage());
                }
            }
        }

        /**
         * Handled through handleOffline with code 1040, which also clears the waiter's state.
         */
        private void onStateFailure88(Message message) {
            LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_FAILURE_88");
            handleOffline(message, 1040);
        }

        /**
         * Tells the connection about the failure and releases the wake lock before looking up the
         * waiter, so both happen even when no waiter is found.
         */
        private void onStateAuthFail(Message message) {
            if (mSelfAdaptingConnection != null) {
                mSelfAdaptingConnection.notifyAuthFailed();
            }
            TelephoneUtils.releaseWakeLock();
            LogUtils.log("WorkBenchCenter ,onStateAuthFail() 处理失败情况");
            // With no matching waiter it returns before broadcasting or calling checkQuit.
            Waiter waiter = offline(message);
            if (waiter == null) {
                return;
            }
            sendExBroadcastCommand(message.what, message.obj, waiter);
            checkQuit();
        }

        /**
         * Same path as onStateFailure88 but broadcasts code 1041.
         */
        private void onStateSyncOffline(Message message) {
            LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_SYNC_OFFLINE");
            handleOffline(message, 1041);
        }

        private void onStateUserIsAuthenticated(Message message) {
            LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_STATUS_USER_IS_AUTHENTICATED");
            sendExBroadcastCommand(message.what, null, null);
        }

        /**
         * The obj must be an auth_result; a failure packet or any other object is logged, the wake
         * lock is released and nothing else runs.
         */
        private void onStateLoginSuccess(Message message) {
            if (!(message.obj instanceof auth_result)) {
                if (message.obj instanceof failure) {
                    LogUtils.log("WorkBenchCenter->onStateLoginSuccess 登陆成功的方法里参数传过来的是 failure类型消息");
                } else {
                    LogUtils.log("WorkBenchCenter->onStateLoginSuccess 异常 msg:" + message);
                }
                TelephoneUtils.releaseWakeLock();
                return;
            }
            auth_result result = (auth_result) message.obj;
            LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_STATUS_LOGIN_SUCCESS");

            Waiter waiter = null;
            // Both stay empty strings when result.to is null, and the later steps still run with
            // them.
            String myPin = "";
            String myApp = "";
            try {
                if (result.to != null) {
                    myPin = result.to.pin;
                    myApp = result.to.app;
                }
                // With this switch on, the account is saved without a vendor id; otherwise
                // venderId from the body, possibly null, is stored too.
                if (FallbackSwitch.withJM6290("DDAuthSaveVennder")) {
                    AccountDbHelper.saveAccountInfo(myPin, myPin, 1);
                } else {
                    String venderId = null;
                    if (result.body != null) {
                        venderId = result.body.venderId;
                    }
                    AccountDbHelper.saveAccountInfo(myPin, myPin, 1, venderId);
                }
                // Read back after saving so AppConfig holds the stored row.
                TbAccountInfo accountInfo = AccountDbHelper.queryAccountInfo(myPin, myPin);
                AppConfig.getInst().setAccountInfo(accountInfo);
                waiter = WaiterManager.getInstance().getWaiter(myPin);

                // Per the comment, the setting is stored before doActionAfterAuth, whose requests
                // run after it.
                if (waiter != null) {
                    waiter.setMySetting(SettingDbHelper.getMySetting(myPin));// 先保存setting
                }

            } catch (Throwable ex) {
                // Errors from the database steps are only logged, so doActionAfterAuth below still
                // runs, possibly with a null waiter.
                LogUtils.i(TAG, "WorkBenchCenter->onStateLoginSuccess exception : " + ex);
            }
            doActionAfterAuth(result, myPin, myApp);

            HeartBeatStatics.getInstance().reportSuccess();

            // The login-success broadcast goes out after doActionAfterAuth returns.
            sendExBroadcastCommand(message.what, result, waiter);
            // A second broadcast with code 1180 and the hint follows only when the login body
            // carries an auto switch status.
            if (result.body != null && null != result.body.autoSwitchStatus) {
                LogUtils.i(TAG, "WorkBenchCenter->onStateLoginSuccess autoSwitchStatus=" + result.body.autoSwitchStatus + ", hint=" + result.body.hint);
                sendExBroadcastCommand(1180, result.body.hint, waiter);
            }
            if (waiter != null) {
                FlavorsManager.getInstance().requestSwitch(waiter.getMyPin());
                FlavorsManager.getInstance().execAfterLogin(waiter.getMyPin());
            }
            // Released last, after all login work has been started.
            TelephoneUtils.releaseWakeLock();
        }

        /**
         * Handles codes 1095 and 1178: the waiter goes offline, the code is broadcast and
         * checkQuit runs; it stops early if no waiter matches.
         */
        private void onStateAidOrTokenInvalid(Message message) {
            LogUtils.d(TAG, "WorkBenchCenter->onStateAidInvalid()");
            Waiter waiter = offline(message);
            if(waiter == null){
                return;
            }
            sendExBroadcastCommand(message.what, message.obj, waiter);
            checkQuit();
        }

        private void onStateInitRecentContactFinished(Message message) {
            LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_INIT_RECENT_CONTACT_FINISHED");
            sendExBroadcastCommand(message.what, null, null);
        }

        /**
         * Rebroadcasts the error and schedules one reload of recent contacts 5000 ms later.
         */
        private void onStateInitRecentContactError(Message message) {
            LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_INIT_RECENT_CONTACT_ERROR");// 初始化失败那就只能重试吧
            sendExBroadcastCommand(message.what, null, null);
            // Removing any pending 1172 first means repeated errors leave only one pending retry,
            // timed from the latest error.
            mHandler.removeMessages(1172);
            mHandler.sendEmptyMessageDelayed(1172, 5000L);
        }

        /**
         * Acts only on a TcpDownEvent that has to, body and a non-null autoSwitchStatus; the
         * status becomes the waiter's state.
         */
        private void onAutoSwitchStatus(Message message) {
            LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_AUTO_SWITCH_STATUS");
            if (message.obj instanceof TcpDownEvent) {
                TcpDownEvent event = (TcpDownEvent) message.obj;
                if (event.to == null || event.body == null) {
                    return;
                }
                String myPin = event.to.pin;
                Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);

                if (event.body.autoSwitchStatus == null) {
                    return;
                }

                if (waiter != null) {
                    WaiterManager.getInstance().updateAllState(waiter, event.body.autoSwitchStatus);
                }

                // The broadcast is sent even when no waiter matches; the second extra is then left
                // out.
                sendExBroadcastCommand(1180, event.body.hint, waiter);
            }
        }

        /**
         * obj, if a String, is the pin of the waiter to remove; with no matching waiter nothing
         * happens.
         */
        private void onCommandDelete(Message message) {
            LogUtils.d(TAG, "WorkBenchCenter onCommandDelete()");
            String myPin = null;
            if (message.obj != null && message.obj instanceof String) {
                myPin = (String) message.obj;
            }

            Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);

            if (waiter == null) {
                return;
            }

            //先登出
            State state = waiter.getState();
            // A waiter whose state is not 0 is logged out first, using this same message, so arg1
            // also decides isQuitByUser; the logout is only queued, so the deletion below does not
            // wait for it.
            if (state != null && state.getState() != 0) {
                onCommandLogout(message);
            }
            // The 1127 broadcast after deletion carries the pin as its first extra.
            WaiterManager.getInstance().deleteWaiter(waiter.getMyPin());
            sendExBroadcastCommand(1127, myPin, null);
        }

        /**
         * Shared by codes 1040 and 1041: the waiter goes offline, its state is cleared,
         * notify_code is broadcast and checkQuit runs.
         */
        private void handleOffline(Message message, int notify_code) {
            Waiter waiter = offline(message);
            if(waiter == null){
                return;
            }
            // Runs after offline(), so the state update to 0 comes before the clear.
            waiter.clearState();
            sendExBroadcastCommand(notify_code, message.obj, waiter);
            checkQuit();
        }

        /**
         * The waiter from offline() is not used; when obj is a List it is sent as both extras, and
         * checkQuit runs even when no waiter matched.
         */
        private void onStateLogoutSuccess(Message message) {
            LogUtils.log("WorkBenchCenter scheduleLogoutSuccess() logout成功");
            Object obj = message.obj;
            offline(message);
            List<String> waitingLabels = null;


            // A non-List obj leaves waitingLabels null, so the second extra is left out.
            if (obj != null && obj instanceof List) {
                waitingLabels = (List<String>) obj;
            }
            sendExBroadcastCommand(1225, message.obj, waitingLabels);
            checkQuit();
        }

        /**
         * Only broadcasts; waiter state is not changed and checkQuit is not called.
         */
        private void onStateLogoutFailed(Message message) {
            LogUtils.log("=DD=", "WorkBenchCenter scheduleLogoutFailed() logout失败");
            sendExBroadcastCommand(1226, message.obj, null);
        }

        /**
         * Target of the 1090 message posted ten seconds after authentication.
         */
        private void scheduleCome5sOnce(Message message) {
            LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_MSG_5S_INFORM_ONCE");
            sendExBroadcastCommand(message.what, null, null);
        }

        /**
         * 停止并且退出
         */
        private void stopAndQuit() {
            LogUtils.log("WorkBenchCenter stopAndQuit() ");
            // A null token removes every pending message and callback on mHandler, including
            // delayed retries; later messages are still accepted.
            mHandler.removeCallbacksAndMessages(null); // 清除所有消息
            AppConfig.getInst().releaseResourceAfterLogout();
        }

        /**
         * Loads the local PC-online reminder setting for this pin.
         */
        private void initSystemSetting(String myPin) {
            PcOnlineReminder.initSetting(myPin);
        }

        /**
         * Stores the server login time and the client time taken at this moment, then calls
         * syncTimestamp on the helper.
         */
        private void syncTimestamp(BaseMessage auth) {
            try {
                // A null or non-numeric timestamp throws, the empty catch swallows it, and no
                // times are saved.
                long serviceLoginTime = Long.parseLong(auth.timestamp);
                long currentLoginTime = SyncTimeHelper.getInstance().currentTimestamp();
                SyncTimeHelper.getInstance().saveServiceLoginTime(serviceLoginTime);
                SyncTimeHelper.getInstance().saveClientLoginTime(currentLoginTime);
                SyncTimeHelper.getInstance().syncTimestamp();
            } catch (Exception e) {
            }
        }

        /**
         * Asks the server for status once, for this waiter alone, identified by its app and pin.
         */
        private void handleSyncOffline(String myPin, String myApp) {
            ServiceManager.getInstance().sendGetMultipleStatus(myPin, myApp,
                    new get_multiple_status.Waiter(myApp, myPin));
        }

        /**
         * Sends the group session log request only when the group switch for this pin is on.
         */
        private void requestGroupSessionLog(String myPin) {
            if (!MessageUtil.isGroupSwitchOpen(myPin)) {
                return;
            }
            new GroupSessionLogRequest(myPin, true, 2).execute();
        }

        /**
         * Sends the chat group labels request only when the EE group switch for this pin is on.
         */
        private void requestGroupSessionLogEE(String myPin, String myApp) {
            if (!MessageUtil.isEEGroupSwitchOpen(myPin)) {
                return;
            }
            ServiceManager.getInstance().sendGetChatGroupLabels(myPin, myApp);
        }

        /**
         * An empty pin sends nothing; otherwise session status is requested for the pin's client
         * app.
         */
        private void requestGroupDisturb(String myPin) {
            if (TextUtils.isEmpty(myPin)) return;
            String app = ConfigCenter.getClientApp(myPin);
            ServiceManager.getInstance().sendSessionStatus(myPin, app);
        }
    }

    /**
     * Sends what under "what" and the non-null arguments under "obj1" and "obj2"; each non-null
     * argument must be Serializable, or the cast throws ClassCastException.
     */
    private void sendExBroadcastCommand(final int what, Object data1, Object data2) {
        Intent intent = new Intent("service.notify");
        intent.putExtra("what", what);
        // A null argument adds no extra, so receivers must expect "obj1" or "obj2" to be absent.
        if (data1 != null) {
            intent.putExtra("obj1", (Serializable) data1);
        }
        if (data2 != null) {
            intent.putExtra("obj2", (Serializable) data2);
        }
        AppConfig.getInst().sendExBroadcast(intent);
    }

    /**
     * Requests the online blacklist for this pin; the true flag is passed to ServiceManager
     * unchanged.
     */
    private void sendGetBlacklist(String myPin) {
        ServiceManager.getInstance().sendGetBlacklist(myPin, true);
    }

    private void sendPullChatSessionLog(String myPin) {
        FlavorsManager.getInstance().pullChatSessionLog(getContext(), myPin);
    }

    /**
     * Each branch sends one request for the client app and one for the target app. A missing
     * provider counts as the switch being off, so the push-unreceived requests are sent.
     */
    private void sendPushUnread(final String myPin) {
        IJMConfigProvider provider = AppConfig.getInst().mJMConfigProvider;
        // The switch defaults to false when the key is not set.
        if (provider != null && provider.getSwitchAsBoolean("loginTask", "pushUnreadSwitch", false)) {
            ServiceManager.getInstance().sendPushUnread(myPin, ConfigCenter.getClientApp(myPin));
            ServiceManager.getInstance().sendPushUnread(myPin, ConfigCenter.getTargetApp(myPin));
        } else {
            ServiceManager.getInstance().sendPushUnReceived(myPin, ConfigCenter.getClientApp(myPin));
            ServiceManager.getInstance().sendPushUnReceived(myPin, ConfigCenter.getTargetApp(myPin));
        }
    }

    /**
     * Only the two close callbacks do anything; each posts a handler message so the close is
     * handled on the handler path.
     */
    private final IConnectionListener mConnectionListener = new IConnectionListener() {
        @Override
        public void reconnectingIn(int seconds) {
        }

        // Sends code 1028 as an empty message, so onStateClosed gets no obj.
        @Override
        public void connectionClosed() {
            LogUtils.d(TAG, "IConnectionListener->connectionClosed()");
            sendHandlerMessage(1028);
        }

        // Sends the exception as obj with code 1032, so onStateError can report it.
        @Override
        public void connectionClosedOnError(Exception e) {
            LogUtils.d(TAG, "IConnectionListener->connectionClosedOnError()");
            Message message = Message.obtain();
            message.what = 1032;
            message.obj = e;
            sendHandlerMessage(message);
        }

        // Failure and success of a connection attempt are ignored here; login results come through
        // the handler codes instead.
        @Override
        public void connectionFailed() {
        }

        @Override
        public void connectionSuccessful() {
        }
    };

    /**
     * Always the application context, so the singleton holds no Activity.
     */
    @Override
    public Context getContext() {
        return DDApp.getApplication().getApplicationContext();
    }

    /**
     * Set once in the constructor and never reassigned.
     */
    @Override
    public Dispatcher getDispatcher() {
        return mDispatcher;
    }

    /**
     * sendMessage returns false when the looper is quitting; the loss is logged and reported as a
     * client exception, and thrown exceptions are only logged.
     */
    @Override
    public void sendHandlerMessage(Message message) {
        try {
            // The message is handed to mHandler here, so callers must not reuse it afterwards.
            if (!mHandler.sendMessage(message)) {
                LogUtils.e(TAG, "ERROR: sendHandlerMessage failed! what:" + message.what);
                KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createException(KfBizMonitorParamsFactory.createClientBuilder())
                        .subBiz("ClientException").eventName("sendHandleMessage")
                        .build());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Unlike the Message overload, a false return here is neither logged nor reported.
     */
    @Override
    public void sendHandlerMessage(int what) {
        mHandler.sendEmptyMessage(what);
    }

    /**
     * Used for the 1090 message ten seconds after authentication; a later stopAndQuit removes such
     * delayed messages.
     */
    @Override
    public void sendHandlerMessageDelayed(Message message, long millis) {
        mHandler.sendMessageDelayed(message, millis);
    }
}
