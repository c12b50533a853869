/*
 * Runs as a long-lived Android service that keeps one TCP connection open for the signed-in user
 * and reports its state to the rest of the app. Commands arrive as start intents carrying an int
 * under "command.key" and run one at a time on a single-thread worker. Connection events arrive as
 * Handler messages through the TcpHost send methods and are mostly passed on to the same worker.
 * The login path goes autoLogin2 or checkAndLogin, then switchUser and a 1096 message to start2,
 * which connects; a later 1027 triggers authentication and 1024 completes the login. Shared state
 * is pendingUser, mPendingLogin and the networkState snapshot, and every outcome is sent to
 * listeners as a "service.notify" intent through UserSession.
 */
package jd.dd.waiter.tcp;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import jd.dd.analytics.core.HeartbeatReporter;
import jd.dd.analytics.core.UserTracker;
import jd.dd.monitor.report.StatusReporter;
import jd.dd.waiter.AuthStore;
import jd.dd.waiter.PinUtil;
import jd.dd.waiter.PreferenceStore;
import jd.dd.waiter.UserSession;
import jd.dd.waiter.broadcast.BCDateTimeChanged;
import jd.dd.waiter.db.AccountDb;
import jd.dd.waiter.db.dbtable.TbAccountInfo;
import jd.dd.waiter.db.dbtable.TbTracker;
import jd.dd.waiter.http.TrackerStore;
import jd.dd.waiter.http.dispatcher.ResponseCallback;
import jd.dd.waiter.http.protocol.ConnectConfig;
import jd.dd.waiter.http.protocol.ProtocolClient;
import jd.dd.waiter.keepalive.KeepAliveManager;
import jd.dd.waiter.tcp.core.MessageFilter;
import jd.dd.waiter.tcp.core.PendingRequest;
import jd.dd.waiter.tcp.core.ServiceState;
import jd.dd.waiter.tcp.core.TcpChannel;
import jd.dd.waiter.tcp.core.TcpConnection;
import jd.dd.waiter.tcp.core.TcpHost;
import jd.dd.waiter.tcp.core.TcpStatus;
import jd.dd.waiter.tcp.protocol.BaseMessage;
import jd.dd.waiter.tcp.protocol.down.auth_result;
import jd.dd.waiter.tcp.protocol.down.down_server_msg;
import jd.dd.waiter.tcp.protocol.down.failure;
import jd.dd.waiter.tcp.protocol.down.message_ack;
import jd.dd.waiter.tcp.protocol.up.client_heartbeat;
import jd.dd.waiter.ui.dialog.DDUiHooks;
import jd.dd.waiter.util.DeviceUtil;
import jd.dd.waiter.util.LogUtil;
import jd.dd.waiter.util.NetInfoUtil;
import jd.dd.waiter.util.PhoneInfo;
import jd.dd.waiter.util.WakeLockUtil;

/**
 * Android service that owns the TCP connection and acts as its TcpHost: it gives the connection a
 * Context, the user being logged in and a Handler to post events to, and it turns those events
 * into login, logout and reconnect steps.
 */
public class NotificationService extends Service implements TcpHost
{
    public final static String TAG = NotificationService.class.getSimpleName();

    private Notification        notification;
    private TcpManager          tcpManager;
    /**
     * Created in init and never replaced, so every other method can use it without a null check
     * once onCreate has run.
     */
    private TcpConnection       tcpClient;
    ConnectConfig               tcpSession;
    private ProtocolClient      protocolClient;
    /**
     * The user whose login is in progress. switchUser sets it, stop2(true) clears it, and a
     * successful login also clears it, so it is null whenever no login is pending.
     */
    private UserInfo            pendingUser;
    /**
     * Started in onCreate and stopped in onDestroy; the heartbeat command also notifies it after
     * each check.
     */
    private ServiceMonitor           serviceMonitor;
    private ExecutorService executor;

    private long               lastUpdateTime;

    /**
     * Baseline of the network the connection was made on. onConnectedSuccessful captures it,
     * onNetworkMessage clears it, and networkWasChanged compares against it.
     */
    NetworkState networkState = new NetworkState();
    /**
     * Scratch copy filled only by networkWasChanged to read the network as it is now; it is never
     * used as the baseline.
     */
    NetworkState currentNetState = new NetworkState();
    private BCDateTimeChanged dateTimeChangedReceiver;

    /**
     * Snapshot of the active connection: the type info from NetInfoUtil plus the IP, and for Wi-Fi
     * also the BSSID and SSID.
     */
    public class NetworkState
    {
        public NetInfoUtil.WifiOrMobileNetInfo info;
        public String ip = null;
        public String bssid = null;
        public String ssid = null;

        /**
         * Clears everything, including info. networkWasChanged reads a null info as having no
         * baseline and starts an auto-login.
         */
        public void reset()
        {
            info = null;
            this.ip = null;
            this.bssid = null;
            this.ssid = null;
        }

        /**
         * Fills ip, bssid and ssid from the current info. If info is null the three fields stay
         * null and nothing is logged.
         */
        public void collectNetInfo()
        {
            // Clears the previous values first so that a network type with no data, or a Wi-Fi
            // lookup that returns nothing, cannot leave stale values behind.
            this.ip = null;
            this.bssid = null;
            this.ssid = null;

            if (info != null)
            {
                StringBuffer sb = new StringBuffer();
                // netType 2 takes only the mobile IP, netType 1 reads IP, BSSID and SSID from the
                // Wi-Fi manager, and any other type leaves all three null.
                if (2 == info.netType) {
                    this.ip = NetInfoUtil.getMobileIp();

                    sb.append('\n').append("\u83b7\u53d6\u79fb\u52a8\u7f51\u7edc\u4fe1\u606f");
                    sb.append('\n').append("\u83b7\u53d6\u79fb\u52a8\u7f51\u7edcIP\u5730\u5740\uff1a").append(this.ip);

                } else if (1 == info.netType) {
                    // The WifiManager comes from the application context, not from the service,
                    // and getConnectionInfo may return null, which is checked on the next line.
                    WifiManager wifiManager = (WifiManager)NotificationService.this.getApplication().getApplicationContext().getSystemService(WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null)
                    {
                        this.ip = NetInfoUtil.intToIp(wifiInfo.getIpAddress());
                        this.bssid = wifiInfo.getBSSID();
                        this.ssid = wifiInfo.getSSID();

                        sb.append('\n').append("\u83b7\u53d6wifi\u7f51\u7edc\u4fe1\u606f");
                        sb.append('\n').append("\u83b7\u53d6BSSID\u5c5e\u6027\uff08\u6240\u8fde\u63a5\u7684WIFI\u8bbe\u5907\u7684MAC\u5730\u5740\uff09\uff1a").append(this.bssid);
                        sb.append('\n').append(("\u83b7\u53d6IP \u5b57\u7b26\u4e32\u5730\u5740\uff1a")).append(this.ip);
                        sb.append('\n').append("\u83b7\u53d6SSID\uff08\u6240\u8fde\u63a5\u7684WIFI\u7684\u7f51\u7edc\u540d\u79f0\uff09\uff1a").append(this.ssid);
                    }

                }
                // Logs once per call and includes whatever lines the branch above added.
                LogUtil.debug(TAG, "NotificationService->\u5f53\u524d\u8fde\u63a5\u4e0a\u7684\u7f51\u7edc\u4fe1\u606f\u5982\u4e0b\uff1a" + sb.toString());
            }
        }
    }

    /**
     * Builds all the collaborators through init and then starts the service monitor. The monitor
     * starts last, so it only runs once the connection objects exist.
     */
    @Override
    public void onCreate()
    {
        LogUtil.info(TAG, "NotificationService->onCreate()");

        init();

        // ServiceMonitor is a per-process singleton, so a re-created service gets the same monitor
        // back and starts it again.
        this.serviceMonitor = ServiceMonitor.getInstance(this.getApplicationContext());
        this.serviceMonitor.start();
    }

    private void init()
    {
        // A fresh service never carries an auth mode over from an earlier instance.
        mPendingLogin = false;

        // Must be created before anything below calls runOnWorker. Because it has one thread, all
        // queued work runs in submission order and never in parallel.
        this.executor = Executors.newSingleThreadExecutor();

        // The connection gets this service as its host, and the manager wraps that same
        // connection, so both share the handler and the user returned by getUser.
        this.tcpClient = new TcpConnection(NotificationService.this);
        this.tcpManager = new TcpManager(tcpClient);
        this.tcpManager.initialize();
        // Keeps a date/time-change receiver tied to this service; it is only constructed here.
        this.dateTimeChangedReceiver = new BCDateTimeChanged(this);

        //从用户中心取出最后一个授权用户。
        if (AuthStore.hasAuthUser(this)){
            // Restores the last authorised user into the session before the auto-login below, so
            // code that reads UserSession sees that user straight away.
            UserSession.getInstance().setUser(AuthStore.getAuthUser(this));
        }

        //每次启动app首先进行自动登录
        autoLogin2();

        // tcpManager.prepare runs on the worker so it stays off the main thread. It is queued
        // ahead of any login work that the auto-login posts through the handler.
        this.runOnWorker(new Runnable() {
            @Override
            public void run()
            {
                tcpManager.prepare();
            }
        });

        protocolClient = new ProtocolClient(this);
        TrackerStore.init();

        // At startup networkState.info is still null, so this call runs autoLogin2 a second time
        // unless the session is exiting. Because the first call already set pendingUser to the
        // same pin, the second call only posts 1123 (user in login) and does not start another
        // connection.
        this.networkWasChanged();
    }

    /**
     * Queues work on the single worker thread. Null tasks are dropped, and so is everything after
     * onDestroy shuts the executor down.
     */
    public void runOnWorker(Runnable r)
    {
        if (!executor.isShutdown() && r != null)
        {
            try
            {
                executor.execute(r);
            }
            catch (RejectedExecutionException e)
            {
                // If the executor refuses the task, it runs on a new throwaway thread instead.
                // Such a task can then run at the same time as queued worker tasks, without their
                // ordering.
                new Thread(r).start();
            }
        }
    }

    /**
     * Returns the pending login user, not the connected one. It is null once a login has finished
     * or been stopped.
     */
    @Override
    public UserInfo getUser()
    {
        return pendingUser;
    }

    /**
     * Resets the connection and schedules an auto-login. Without a network it does nothing, so a
     * network outage does not loop through reconnect attempts.
     */
    public void restart2()
    {
        if (PinUtil.isNetworkAvailable())
        {
            LogUtil.debug("TK", "->restart->isNetworkAvailable->restart()");
            // stop2(true) also drops pendingUser, so the later autoLogin2 passes
            // checkCurrentState2 again instead of being reported as already logging in.
            this.stop2(true);

            // 1000 is the smallest delay relogin2 keeps as given, so 1026 fires after one second.
            this.relogin2(1000);
        }
    }

    @Override
    public Context getContext()
    {
        return NotificationService.this;
    }

    /**
     * These three TcpHost methods forward to the main-thread handler, so the connection's events
     * all pass through MyHandler.handleMessage.
     */
    @Override
    public void sendMessage(Message msg)
    {
        handler.sendMessage(msg);
    }

    @Override
    public void sendEmptyMessage(int i)
    {
        handler.sendEmptyMessage(i);
    }

    @Override
    public void sendMessageDelayed(Message msg, long delay)
    {
        handler.sendMessageDelayed(msg, delay);
    }

    @Override
    public TcpStatus getTcpProtocol()
    {
        return this.tcpManager;
    }

    /**
     * Routes every event the connection or the service posts. The handler itself runs on the main
     * thread, and the work for most codes is moved to the worker.
     */
    private class MyHandler extends Handler
    {
        @Override
        public void handleMessage(final Message msg)
        {
            super.handleMessage(msg);

            // 1040 and 1095 go to onFailure88 right here on the handler's thread; that path stops
            // the service and shows the force-logout dialog.
            if (1040 == msg.what || 1095 == msg.what)
            {
                onFailure88(msg);
            }
            else
            {
                // Copies the message because Android recycles the original once handleMessage
                // returns. The worker runs later and would otherwise read a reused Message.
                final Message handledMessage = Message.obtain(msg);
                NotificationService.this.runOnWorker(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Each code maps to exactly one handler. A code that matches no branch, or
                        // any code of 10240 or above, is ignored.
                        if (1096 == handledMessage.what)
                        {
                            onStartRequest(handledMessage);
                        }
                        else if (1124 == handledMessage.what)
                        {
                            onUserAuthenticated(handledMessage);
                        }
                        else if (1027 == handledMessage.what)
                        {
                            onConnectedSuccessful(handledMessage);
                        }
                        else if (1024 == handledMessage.what)
                        {
                            onLoginSuccess(handledMessage);
                        }
                        else if (1025 == handledMessage.what
                                || 1028 == handledMessage.what
                                || 1032 == handledMessage.what)
                        {
                            onNetworkMessage(handledMessage);
                        }
                        else if (1091 == handledMessage.what)
                        {
                            onNetworkChanged(handledMessage);
                        }
                        else if (1026 == handledMessage.what)
                        {
                            onAutoRelogin(handledMessage);
                        }
                        else if (1095 == handledMessage.what)
                        {
                            NotificationService.this.clearAndLogout(false);
                        }
                        else if (1125 == handledMessage.what)
                        {
                            onUserInfoInvalid(handledMessage);
                        }
                        else if (handledMessage.what < 10240) // ui-business
                        {

                            // These codes are UI-related notifications, and most of them are only
                            // re-broadcast to listeners as "service.notify".
                            if (handledMessage.what == 1090)
                            {
                                onInformOnce(handledMessage);
                            }
                            else if (handledMessage.what == 1123)
                            {
                                onUserInLogin(handledMessage);
                            }
                            else if (1150 == handledMessage.what)
                            {
                                onLocationTrackerError(handledMessage);
                            }
                            else if (handledMessage.what == 1151)
                            {
                                onLocationTrackerFinished(handledMessage);
                            }
                            else if (handledMessage.what == 1152)
                            {
                                onInitRecentContactError(handledMessage);
                            }
                            else if (handledMessage.what == 1153)
                            {
                                onInitRecentContactFinished(handledMessage);
                            }
                            else if (handledMessage.what == 1172) {
                                onInitContactsInfo(handledMessage);
                            }
                            else if (handledMessage.what == 1155) {
                                onInitChatSessionLogError(handledMessage);
                            }
                            else if (handledMessage.what == 1154) {
                                onInitChatSessionLogFinished(handledMessage);
                            }
                            else if (1174 == handledMessage.what) {
                                onMessageReaded(handledMessage);
                            }
                        }
                    }

                });
            }

        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * service, which for an Android service is the main thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new MyHandler();

    Runnable tcpListRefresher = new Runnable() {
        @Override
        public void run()
        {
            handler.removeCallbacks(tcpListRefresher);

            if (tcpSession == null)
            {
                UserInfo userInfo = UserSession.getInstance().getUser();
                if (userInfo == null) return;

                tcpSession = new ConnectConfig();
                tcpSession.pin = userInfo.pin;
                tcpSession.deviceId = DeviceUtil.getDeviceId(NotificationService.this);
                tcpSession.clientType = "APK";
                tcpSession.setCallback(new ResponseCallback() {
                    @Override
                    public void onResponse(Message msg) {
                        if (tcpSession.servers == null || tcpSession.servers.isEmpty()) {
                            return;
                        }

                        ArrayList<LinkedTreeMap<String, Object>> tcpList = tcpSession.servers.get("tcp");
                        if (tcpList == null || tcpList.isEmpty()) {
                            return;
                        }

                        for (LinkedTreeMap<String, Object> tcp : tcpList) {
                            ArrayList<String> ipList = (ArrayList<String>) tcp.get("ips");
                            double port = (Double) tcp.get("port");
                            String protocol = (String) tcp.get("protocol");

                            if (ipList != null && ipList.isEmpty() == false) {
                                for (String ip : ipList) {
                                    TbTracker tbTracker = new TbTracker();
                                    tbTracker.ip_adderss = ip;
                                    tbTracker.port_adderss = (int) port;

                                    if ("ssl".equalsIgnoreCase(protocol)) {
                                        tbTracker.ssl = 1;
                                    } else {
                                        tbTracker.ssl = 0;
                                    }

                                    if (TrackerStore.isValid(tbTracker)) {
                                        TrackerStore.save(tbTracker);
                                    }
                                }
                            }
                        }
                    }
                });
            }

            lastUpdateTime = System.currentTimeMillis();

            tcpSession.execute();

            handler.postDelayed(tcpListRefresher, 30 * 60 * 1000); // 30minute
        }
    };

    /**
     * Marks the login as no longer pending and asks for the contacts data again in 5 s (1172 leads
     * to onInitContactsInfo).
     */
    private void onInitRecentContactError(Message msg)
    {
        LogUtil.info(TAG, "NotificationService->NOTIFY_INIT_RECENT_CONTACT_ERROR");
        this.broadcastState(msg.what, null, null);
        mPendingLogin = false;

        // Removes any queued 1172 first, so repeated errors leave only one retry pending instead
        // of stacking them.
        this.handler.removeMessages(1172);
        this.handler.sendEmptyMessageDelayed(1172, 5000L);
    }

    private void onInitRecentContactFinished(Message msg)
    {
        LogUtil.info(TAG, "NotificationService->NOTIFY_INIT_RECENT_CONTACT_FINISHED");
        this.broadcastState(msg.what, null, null);
    }

    private void onInitChatSessionLogFinished(Message msg)
    {
        LogUtil.info(TAG, "NotificationService->NOTIFY_INIT_CHAT_SESSION_LOG_FINISHED");
        this.broadcastState(msg.what, null, null);
    }
    private void onInitChatSessionLogError(Message msg)
    {
        LogUtil.info(TAG, "NotificationService->NOTIFY_INIT_CHAT_SESSION_LOG_ERROR");
        this.broadcastState(msg.what, null, null);
    }

    /**
     * Asks the TCP manager to load contact info by posting the "init.contacts.info" key with an
     * empty payload object.
     */
    private void onInitContactsInfo(Message msg)
    {
        LogUtil.debug(TAG,
                "scheduleReloadRecentContact() MESSAGE_LOCAL_FUN_INIT_CONTACTS_INFO->");

        this.tcpManager.post("init.contacts.info", new Object());
    }

    /**
     * msg.obj must be a UserInfo; it is cast twice here. The tracker phase is marked done and then
     * login continues through switchUser with the user found by the tracker.
     */
    private void onLocationTrackerFinished(Message msg)
    {
        LogUtil.info(TAG, "NotificationService->NOTIFY_LOCATION_TRACKER_FINISHED # user->" + ((UserInfo) msg.obj).toString());
        // Both the finished and the error path call onTrackerDone, so the tracker phase is always
        // closed whatever the outcome.
        ServiceState.onTrackerDone();
        switchUser((UserInfo) msg.obj, this.pendingUser);
    }

    private void onLocationTrackerError(Message msg)
    {
        LogUtil.info(TAG, "NotificationService->NOTIFY_LOCATION_TRACKER_ERROR");
        ServiceState.onTrackerDone();
        this.broadcastState(msg.what, null, null);
    }

    /**
     * Runs on the handler's thread for 1040 and 1095; msg.obj is the failure detail that
     * onFailureMessage passes on to the dialog.
     */
    private void onFailure88(Message msg)
    {
        LogUtil.info(TAG, "NotificationService->NOTIFY_FAILURE_88");
        this.onFailureMessage(msg.obj);
    }

    private void onStartRequest(Message msg)
    {
        start2();
    }

    /**
     * Reached when checkCurrentState2 finds the user already connected (1124). It closes
     * status-reporter phase 2 and tells listeners.
     */
    private void onUserAuthenticated(Message msg)
    {
        LogUtil.info(TAG, "NotificationService->NOTIFY_STATUS_USER_IS_AUTHENTICATED");
        StatusReporter.getInstance().end(2);

        this.broadcastState(msg.what, null, null);
    }

    /**
     * Runs after the socket has connected. A null channel means the connection was dropped in the
     * meantime, and that case is turned into a 1032 network error.
     */
    private void onConnectedSuccessful(Message msg)
    {
        // If the channel is still there, the network snapshot taken below becomes the baseline
        // that later network-change checks compare against.
        if (this.tcpClient.getChannel() != null)
        {
            LogUtil.info(TAG, "NotificationService->NOTIFY_STATUS_CONNECTED_SUCCESSFUL");
            ServiceState.setConnected();

            UserSession.getInstance().networkName = NetInfoUtil.getNetworkName(this);

            this.networkState.info = NetInfoUtil.getNetInfo(this);
            this.networkState.collectNetInfo();

            // Authentication is sent only after the baseline is recorded. Its result comes back as
            // 1024 or as a failure code.
            this.tcpClient.authenticate();
        }
        else
        {
            LogUtil.info(TAG, "NotificationService->NOTIFY_STATUS_CONNECTED_SUCCESSFUL.but the connect break by user or network was break");
            // Re-enters the dispatcher as a network error, so onNetworkMessage does the state
            // change, the broadcast and the reset.
            this.handler.sendEmptyMessage(1032);
        }
    }

    /**
     * Auth mode passed to and returned by tcpManager.handleAuthResult. start2, the logout paths
     * and a recent-contact error reset it to false.
     */
    private boolean mPendingLogin = false;
    /**
     * Finishes a login whose auth result is in msg.obj: it stores the account status, updates the
     * session, hands the result to the manager and broadcasts success.
     */
    private void onLoginSuccess(Message msg)
    {
        LogUtil.info(TAG, "NotificationService->NOTIFY_STATUS_LOGIN_SUCCESS");
        // A null pendingUser means the login was cancelled or stopped after authentication was
        // sent, so the late result is ignored.
        if (null == this.pendingUser)
        {
            LogUtil.debug(TAG, "NOTIFY_STATUS_LOGIN_SUCCESS # null == mPendingUser return the op");
            return;
        }

        // The pin is copied before pendingUser is cleared below, and the account row is re-read
        // after the status update so the session gets the new state.
        final String pin = this.pendingUser.pin;
        AccountDb.updateStatus(pin, this.pendingUser.status);
        TbAccountInfo info = AccountDb.getAccountInfo(pin);

        UserSession.getInstance().setAccountInfo(info);

        UserTracker.track(pin);

        auth_result authResultObj = (auth_result) msg.obj;

        // The manager decides the new auth mode from the result and the current mode; the value it
        // returns replaces the field.
        this.mPendingLogin = this.tcpManager.handleAuthResult(authResultObj, mPendingLogin);
        // Broadcast before pendingUser is nulled, so the logged-in user still travels as obj2.
        this.broadcastState(msg.what, authResultObj, pendingUser);

        pendingUser = null;

        StatusReporter.getInstance().begin(2);

        // Balances the wake lock taken in start2 now that the login has finished.
        WakeLockUtil.release();
    }

    /**
     * Handles a login failure (1025) or a network failure (1028, 1032). It records the error
     * state, tells listeners and tears the connection down.
     */
    private void onNetworkMessage(Message msg)
    {
        try
        {
            LogUtil.info(TAG, "NotificationService->NOTIFY_STATUS_NETWORK_" + msg.what);

            Object previous = null;
            if (msg.obj != null && (msg.obj instanceof BaseMessage))
            {
                previous = (BaseMessage) msg.obj;
            }

            // With the baseline cleared, the next network-change check takes the no-baseline path
            // and starts an auto-login.
            networkState.reset(); // 重置缓存的网络信息，等待重新获得
            // Only 1025 counts as a login error. A failure message with body code 106 also deletes
            // the stored auth, so later auto-logins stop using it.
            if (1025 == msg.what)
            {
                ServiceState.setLoginError();

                if (msg.obj instanceof failure)
                {
                    failure message = (failure) msg.obj;

                    if (106 == message.body.code)
                    {
                        AuthStore.clearAuth(this);
                    }
                }
            }
            else
            {
                ServiceState.setNetworkError();
            }

            // 异常处理
            this.broadcastState(msg.what, previous, this.pendingUser);

            // force network reset.
            this.stop2(true);
        }
        finally
        {
            // The wake lock from start2 is released even if the broadcast or the teardown throws.
            WakeLockUtil.release();
        }
    }

    /**
     * Handles the debounced 1091 from onNetworkChangeNotify. It refreshes the cached net info and
     * drops the connection only when the service is in its normal state and the network really
     * differs.
     */
    private void onNetworkChanged(Message msg)
    {
        LogUtil.info(TAG, "NotificationService->NOTIFY_STATUS_NETWORK_CHANGED # ServiceState=" + ServiceState.state);

        NetInfoUtil.refresh();

        // In any other state nothing is done here, since a connect or a relogin is either already
        // running or not wanted.
        if (ServiceState.isNormal()) // 网络状态正常
        {
            // A real change forces a stop and broadcasts 1032, the same code as a network error,
            // so listeners react as they do to a dropped link.
            if (this.networkWasChanged())
            {
                LogUtil.info(TAG, "NotificationService->NOTIFY_STATUS_NETWORK_CHANGED ServiceMonitor.isAuthed() stop it");
                this.stop2(true);
                this.broadcastState(1032, null, null);
            }
            else
            {
                LogUtil.info(TAG, "NotificationService->NOTIFY_STATUS_NETWORK_CHANGED ServiceMonitor.isAuthed() 本次需要连接的网络连接正常，不切换网络连接状");
            }
        }
    }

    /**
     * Fired by the delayed 1026 from relogin2; it logs in again with the stored authorised user.
     */
    private void onAutoRelogin(Message msg)
    {
        LogUtil.info(TAG, "NotificationService->NOTIFY_AUTO_RELOGIN");
        this.autoLogin2();
    }

    /**
     * Resets the session flags so that the next incoming message can play its sound and vibration
     * again.
     */
    private void onInformOnce(Message msg)
    {
        LogUtil.info(TAG, "NotificationService->NOTIFY_MSG_5S_INFORM_ONCE");
        UserSession.getInstance().soundInformed = false;
        UserSession.getInstance().vibrateInformed = false;
        this.broadcastState(msg.what, null, null);
    }

    private void onUserInLogin(Message msg)
    {
        LogUtil.info(TAG, "NotificationService->NOTIFY_STATUS_USER_IN_THE_LOGIN");
        this.broadcastState(msg.what, null, null);
    }

    /**
     * The user was null or had an empty pin. Listeners are told first, then the service shuts
     * itself down and the stored auth is cleared.
     */
    private void onUserInfoInvalid(Message msg)
    {
        LogUtil.info(TAG, "NotificationService->NOTIFY_STATUS_USER_INFO_INVALID");
        this.broadcastState(msg.what, null, null);

        this.stopAndQuit2();
        AuthStore.clearAuth(this);
    }

    private void onMessageReaded(Message handledMessage)
    {
        LogUtil.info(TAG, "NotificationService->NOTIFY_MESSAGE_READED_NOTIFY");
        this.broadcastState(handledMessage.what, handledMessage.obj, null);
    }

    /**
     * Sends a "service.notify" intent with the code under "what". The objects are added as "obj1"
     * and "obj2" only when not null, and each must be Serializable or the cast throws.
     */
    private void broadcastState(int what, Object obj1, Object obj2)
    {
        Intent intent = new Intent("service.notify");
        intent.putExtra("what", what);

        if (obj1 != null)
        {
            intent.putExtra("obj1", (Serializable) obj1);
        }

        if (obj2 != null)
        {
            intent.putExtra("obj2", (Serializable) obj2);
        }

        UserSession.getInstance().broadcast(intent);
    }

    /**
     * Logs in with the stored authorised user if there is one; otherwise it does nothing. It goes
     * through switchUser, so the same-user and force-logout checks still apply.
     */
    private void autoLogin2()
    {
        LogUtil.info(TAG, "NotificationService->autoLogin()");
        if (AuthStore.hasAuthUser(this)) // is auth success
        {
            UserInfo user = AuthStore.getAuthUser(this);
            this.switchUser(user, this.pendingUser);
        }
    }

    /**
     * Clears the stored auth and the pending user and disconnects, but leaves the service running.
     */
    private void logout2()
    {
        LogUtil.info(TAG, "NotificationService->logout()");
        this.mPendingLogin = false;
        AuthStore.clearAuth(this);
        this.stop2(true);
    }

    /**
     * With removeHistory false only the stored status is reset; with true the account history and
     * the auth are also cleared. Either way the connection is stopped.
     */
    private void clearAndLogout(boolean removeHistory)
    {
        LogUtil.info(TAG, "NotificationService->logout()");
        this.mPendingLogin = false;
        if (removeHistory)
        {
            AuthStore.clearHistory(this);
            AuthStore.clearAuth(this);
        }
        AuthStore.resetStatus(this);

        this.stop2(true);
    }

    /**
     * Picks the message from a failure or server-message body. If there is none, or it is empty, a
     * default text stamped with the current time is used.
     */
    private void showForceLogoutDialog(Object errorObject)
    {
        String msg = null;

        if (errorObject != null && (errorObject instanceof failure.Body))
        {
            msg = ((failure.Body) errorObject).msg;
        }
        else if (errorObject != null && (errorObject instanceof down_server_msg.Body))
        {
            msg = ((down_server_msg.Body) errorObject).msg;
        }
        if (TextUtils.isEmpty(msg))
        {
            msg = String.format("你的账号已于 %s在其它终端登录\n如非本人操作，请尽快修改密码", PhoneInfo.getCurrentTime());
        }

        DialogInterface.OnClickListener onCancelClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                forceLogout(false);
            }
        };
        DialogInterface.OnClickListener onConfirmClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                forceLogout(true);
            }
        };

        if (!TextUtils.isEmpty(UserSession.getInstance().accountInfo.gesture_password))
        {// 已绑定手势密码
            PreferenceStore.putBoolean(this, "isCurrentRunningForeground", true);
        }

        // The dialog is shown on whatever activity the session reports as current, and it receives
        // both the raw error object and the resolved text.
        DDUiHooks.showForceLogoutDialog(UserSession.getInstance().getCurrentActivity(), errorObject, msg);
    }

    /**
     * Clears the per-user force-logout flag and the session user, then broadcasts 1170 to go to
     * re-login or 1169 to just leave.
     */
    private void forceLogout(boolean relogin)
    {
        LogUtil.debug(TAG, "force.logout.forceLogoutMode # relogin=" + relogin);

        // Once the flag is removed, checkCurrentState2 stops sending the next login for this user
        // into the failure path.
        PreferenceStore.remove(this, PreferenceStore.userKey("force.logout"));

        UserSession.getInstance().clearUser();

        Intent intent = new Intent("service.notify");
        intent.putExtra("what", relogin ? 1170 : 1169);
        UserSession.getInstance().broadcast(intent);
    }

    /**
     * Ends the session because of a server-side failure. It stops and quits the service, then
     * shows the dialog, then broadcasts 1040 with the error object.
     */
    private void onFailureMessage(Object object)
    {
        this.mPendingLogin = false;
        // stopAndQuit2 clears all queued handler messages, so any pending relogin or retry is
        // dropped before the dialog appears.
        this.stopAndQuit2();
        this.showForceLogoutDialog(object);

        this.broadcastState(1040, object, null);
    }

    /**
     * Runs every start command on the worker thread, so commands are handled in the order they
     * arrived and never on the main thread.
     */
    private void performCommand2(final Intent intent, final int command)
    {
        runOnWorker(new Runnable() {
            @Override
            public void run()
            {
                switch (command)
                {
                    case 8:
                        // Command 8 expects a UserInfo under "command.param". checkAndLogin
                        // reports a null or empty-pin user as 1125.
                        UserInfo user = (UserInfo) intent.getSerializableExtra("command.param");
                        checkAndLogin(user);
                        break;
                    case 16:
                        onCancelLogin(intent);
                        break;
                    case 4:
                        onLogoutCommand(intent);
                        break;
                    case 64:
                        onStopSelfCommand(intent);
                        break;
                    case 128:
                        onReloginCommand(intent);
                        break;
                    case 268:
                        onCurrentStateCommand(intent);
                        break;
                    case 280:
                        onCheckUserStateCommand(intent);
                    case 288:
                        onUiInitFinished(intent);
                        break;
                    case 32:
                        sendToTcp(intent);
                        break;
                    case 1024:

                        // Command 1024 is the periodic heartbeat check. The monitor is told a
                        // check happened whatever the channel returns, and a failure is only
                        // logged.
                        if (tcpClient != null)
                        {
                            LogUtil.info(TAG, "cmd:HeartCheck");

                            // The channel is read once into a local, so the null check and the
                            // call use the same object.
                            TcpChannel channelSocket = tcpClient.getChannel();
                            if (channelSocket != null)
                            {
                                boolean ret = channelSocket.heartCheck();
                                if (serviceMonitor != null)
                                {
                                    serviceMonitor.onHeartbeatChecked();
                                }

                                if (!ret)
                                {
                                    LogUtil.info(TAG, "cmd:HeartCheck fail, current state is:" + ServiceState.getState() );
                                }
                            }

                            // An invalid user is reported to the UI as 1175 even when there was no
                            // channel to check.
                            if (ServiceState.isUserInvalid() == true)
                            {
                                LogUtil.info(TAG, "cmd:HeartCheck user is invalidate, so tell client");

                                //用户无效，需要退出
                                final Intent intent = new Intent("service.notify");
                                intent.putExtra("what", 1175);
                                UserSession.getInstance().broadcast(intent);
                            }
                        }
                        break;

                    case 1025:
                        checkAlive();
                    case 1028:
                        onUserPresent(intent);
                    default: // other command
                        break;
                }
            }
        });
    }

    /**
     * Only intents carrying a non-negative "command.key" are acted on. A null intent, which
     * START_STICKY gives when the system restarts the service, is ignored.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId)
    {
        if (intent != null)
        {
            final int command = intent.getIntExtra("command.key", -1);
            if (command > -1)
            {
                onStartId(startId);
                performCommand2(intent, command);
            }
        }
        // START_STICKY asks the system to re-create the service after it is killed.
        return START_STICKY;
    }

    private void onStartId(int startId)
    {

    }

    /**
     * Teardown order: stop the monitor, drop the connection and the manager, then shut the worker
     * and clear the handler. Work posted after this point is silently dropped.
     */
    @Override
    public void onDestroy()
    {
        LogUtil.info("TK", "NotificationService->onDestroy()" + this.hashCode() + " " + Process.myPid());
        if (this.serviceMonitor != null){
            this.serviceMonitor.stop();
        }
        // stop2 needs tcpManager and tcpClient still usable, so it runs before the manager is
        // destroyed.
        this.stop2(true); // force stop.

        this.tcpManager.stop();
        this.tcpManager.destroy(true);

        // shutdown lets tasks already queued finish, but runOnWorker rejects new ones from here on
        // because isShutdown is now true.
        executor.shutdown();
        handler.removeCallbacksAndMessages(null);
        this.stopForeground(true);
        this.notification = null;

        ServiceState.setStopped();
    }

    /**
     * Binding is not supported, so clients reach this service only through start intents.
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        LogUtil.d("TAG","NotificationService ++++++++++++++++++++++     onBind pid=%s" + Process.myPid());
        return null;
    }

    @Override
    public void onRebind(Intent intent){}
    /**
     * Returning true asks the system to call onRebind if clients bind again.
     */
    @Override
    public boolean onUnbind(Intent intent)
    {
        return true;
    }

    public TcpConnection getTcpClient()
    {
        return this.tcpClient;
    }

    /**
     * Becomes the pending user and starts a login only if checkCurrentState2 allows it. Listeners
     * get 1026 with the previous and the new pending user.
     */
    private void switchUser(UserInfo user, UserInfo previous)
    {
        // The login itself is posted as 1096, so start2 runs later on the worker and not inside
        // this call.
        if (this.checkCurrentState2(user))
        {// 切换到新用户
            this.pendingUser = user;
            this.broadcastState(1026, previous, pendingUser); // switch user
            scheduleLogin(user);
        }
    }

    /**
     * Makes the pending user the session user and saves it before connecting, so it is the one
     * restored on the next start.
     */
    private void persistUser()
    {
        UserSession.getInstance().setUser(this.pendingUser);
        UserSession.getInstance().saveUser();
    }

    /**
     * Connects for the pending user. It saves the user, clears any old connection while keeping
     * pendingUser, marks the state as connecting and holds a wake lock until the login finishes or
     * fails.
     */
    private void start2()
    {
        LogUtil.debug(TAG, "NotificationService->start()");

        this.persistUser();
        // Passing false matters here: stop2(true) would null the very user this connect is for,
        // and onLoginSuccess would then ignore the result.
        this.stop2(false);

        ServiceState.setConnecting();

        // Reset before connecting so the coming auth result is handled as a fresh login.
        this.mPendingLogin = false; // reset the auth mode
        this.tcpClient.connect();

        // Released in onLoginSuccess or onNetworkMessage, whichever ends this attempt.
        WakeLockUtil.acquire(this);
    }

    /**
     * Resets the manager and disconnects the socket; with removeUser true it also forgets the
     * pending login.
     */
    private void stop2(boolean removeUser)
    {
        LogUtil.debug(TAG, "NotificationService->stop()");

        // Clearing pendingUser makes any late 1024 for the old attempt return early in
        // onLoginSuccess.
        if (removeUser) this.pendingUser = null;

        this.tcpManager.reset();
        this.tcpClient.disconnect();
    }

    /**
     * Full shutdown: keep-alive stops, the connection is torn down, every pending handler message
     * and callback is removed, the service stops itself and 1029 is broadcast.
     */
    private void stopAndQuit2()
    {
        LogUtil.debug(TAG, "NotificationService->stopAndQuit()");

        KeepAliveManager.getInstance().stop();

        this.stop2(true);
        // Also cancels a queued 1026 relogin or 1091 network check, so nothing restarts the login
        // after the quit.
        this.handler.removeCallbacksAndMessages(null); // 设计定时器，全部关闭
        this.stopSelf();
        this.broadcastState(1029, null, null);
    }

    /**
     * Schedules an auto-login after the given delay in milliseconds and tells listeners at once
     * with 1126.
     */
    private void relogin2(int inform)
    {
        WakeLockUtil.acquire(this);

        // Delays under one second become ten seconds; for example 500 becomes 10000, while 1000
        // stays 1000.
        if (inform < 1000) inform = 10000;

        LogUtil.debug(TAG, "NotificationService->relogin()" + inform + "毫秒后进行登录");

        // Removing first means repeated calls leave a single pending relogin, and the last delay
        // given wins.
        this.handler.removeMessages(1026);
        this.handler.sendEmptyMessageDelayed(1026, inform);
        Intent intent = new Intent("service.notify");
        intent.putExtra("what", 1126);
        UserSession.getInstance().broadcast(intent);
    }

    /**
     * Entry point for outside network-change events. If the network differs from the baseline, a
     * 1091 is queued 3 s out.
     */
    public void onNetworkChangeNotify()
    {

        LogUtil.debug(TAG, "NotificationService->networkChangeNotify发送5秒则发送网络切换重新登录请求");
        // When there is no baseline this check itself starts autoLogin2 and returns false, so no
        // 1091 is queued for that case.
        if (this.networkWasChanged())
        {
            // Debounces bursts of network events: each call pushes the single pending 1091 back to
            // 3 s from now.
            this.handler.removeMessages(1091);
            this.handler.sendEmptyMessageDelayed(1091, 1000 * 3);
        }
    }

    /**
     * Returns true only when a baseline exists and the current network differs in type, or in a
     * non-empty IP, BSSID or SSID. Without a baseline it starts an auto-login (unless exiting) and
     * returns false.
     */
    private boolean networkWasChanged()
    {
        boolean rst = true;
        // networkState.info is null before the first successful connect and after a network error
        // reset it.
        if (null != networkState.info)
        {
            // A null current info with a baseline present counts as a change, for example when the
            // device has just lost connectivity.
            currentNetState.info = NetInfoUtil.getNetInfo(this);
            if (null == currentNetState.info || null == networkState.info) return rst;

            // Switching between Wi-Fi and mobile counts as a change straight away, without
            // comparing addresses.
            if (currentNetState.info.netType != networkState.info.netType)
            {
                LogUtil.debug(TAG, "NotificationService->networkWasChanged->wifi和移动网络环境发生改变");
                return rst;
            }

            // Only values the current network actually reports are compared. An empty current IP,
            // BSSID or SSID is skipped, so for example a mobile network with no IP is treated as
            // unchanged.
            currentNetState.collectNetInfo();

            // ip地址发生了改变
            if (!TextUtils.isEmpty(currentNetState.ip) && !currentNetState.ip.equals(networkState.ip))
            {
                LogUtil.debug(TAG, "NotificationService->networkWasChanged->ip地址发生改变");
                return rst;
            }

            // MAC地址发生了改变
            if (!TextUtils.isEmpty(currentNetState.bssid) && !currentNetState.bssid.equals(networkState.bssid))
            {
                LogUtil.debug(TAG, "NotificationService->networkWasChanged->所连接的WIFI设备的MAC地址发生改变");
                return rst;
            }

            // 所连接的WIFI的网络名称改变
            if (!TextUtils.isEmpty(currentNetState.ssid) && !currentNetState.ssid.equals(networkState.ssid))
            {
                LogUtil.debug(TAG, "NotificationService->networkWasChanged->所连接的WIFI的网络名称改变");
                return rst;
            }

            rst = false;
            LogUtil.debug(TAG, "NotificationService->networkWasChanged->什么都没变，什么也不做");
        }
        else
        {
            LogUtil.debug(TAG, "NotificationService->mMgrNetState.mNetType == null");
            // With no baseline, this check doubles as a login trigger: it logs in again with the
            // stored user unless the session is exiting.
            if (!UserSession.getInstance().exiting)
            {
                this.autoLogin2();
            }
        }

        return false;
    }

    /**
     * 检查tcp健康状况
     */
    public void checkAlive()
    {
        LogUtil.debug(TAG, "->checkAlive");

        // The heartbeat report is made on the calling thread, and the liveness probe itself runs
        // on the worker.
        HeartbeatReporter.getInstance().report();
        runOnWorker(new Runnable() {
            @Override
            public void run()
            {
                //如果从未启动，不需要检测是否存活
                if (TcpStatus.lastHeartbeatTime <=0)
                {
                    // A non-positive last heartbeat time means no heartbeat has ever been
                    // recorded, so there is nothing to check yet.
                    LogUtil.debug(TAG, "->checkAlive->还未启动，不做check:");
                    return;
                }

                try
                {
                    // Example: a last heartbeat 200 s ago gives 200000 ms, which is over the
                    // 180000 ms (3 min) limit, so a probe heartbeat is sent.
                    long interval = System.currentTimeMillis() - TcpStatus.lastHeartbeatTime;
                    LogUtil.debug(TAG, "->checkAlive->interval time is="+interval );

                    // At or under 3 minutes the connection is assumed alive and nothing is sent.
                    if (interval > 180000L)
                    {// 启动心跳包
                        LogUtil.debug(TAG, "->checkAlive->唤醒心跳");
                        UserInfo user = UserSession.getInstance().getUser();
                        BaseMessage msg = tcpManager.buildHeartbeat(user);
                        {
                            //发送tcp心跳
                            //等待心跳回馈，如果回馈了，就算正常
                            if (tcpClient.getChannel() != null)
                            {
                                // The pending request is created before the heartbeat is sent, so
                                // an ack that arrives quickly cannot be missed. It accepts only a
                                // message_ack whose body type is "client_heartbeat".
                                PendingRequest onlineCheckPendingRequest = tcpClient.getChannel()
                                        .createPendingRequest(new MessageFilter() {
                                            @Override
                                            public boolean accept(BaseMessage msg)
                                            {
                                                if (msg.type.equals("message_ack"))
                                                {
                                                    message_ack message_ack_msg = (message_ack) msg;
                                                    if (message_ack_msg.body != null
                                                            && "client_heartbeat"
                                                            .equals(message_ack_msg.body.type))
                                                    {
                                                        return true;
                                                    }
                                                }

                                                return false;
                                            }
                                        });

                                // waitFor blocks the worker thread for up to 20 s, so every other
                                // command and event queued behind it waits too.
                                tcpClient.getChannel().send(msg);
                                BaseMessage mesasge = onlineCheckPendingRequest
                                        .waitFor(20000L); // 20 s
                                // Cancelled whatever the outcome, so the filter stops matching
                                // incoming messages once the wait is over.
                                onlineCheckPendingRequest.cancel();
                                // No matching ack in time, or no channel at all, leads to
                                // restart2, which reconnects only if the network is available.
                                if (mesasge != null && mesasge instanceof message_ack)
                                {
                                    LogUtil.debug(TAG, "->checkAlive->收到心跳回馈包，正常，不做异常处理");
                                }
                                else
                                {
                                    LogUtil.debug(TAG, "->checkAlive->错误，启动异常登录");
                                    restart2();
                                }
                            }
                            else
                            {
                                LogUtil.debug(TAG, "->checkAlive->错误，启动异常登录");
                                restart2();
                            }

                        }
                    }
                    else
                    {// 心跳正常
                        LogUtil.debug(TAG, "->checkAlive->心跳正常");
                    }
                }
                catch (Exception ignore)
                {
                    // Any exception during the probe is logged and swallowed, so a failed check
                    // never stops the worker thread.
                    LogUtil.debug(TAG, "->checkAlive->exception:" + ignore.toString());
                }
            }
        });
    }

    /**
     * Returns true only for a user with a non-empty pin who is neither the pending user nor the
     * connected user, and only when force-logout mode is off. Each refusal posts its own code
     * instead.
     */
    private boolean checkCurrentState2(UserInfo user)
    {
        boolean starup = false;
        if (user != null && !TextUtils.isEmpty(user.pin))
        {
            //登录中的用户不需要再次去登录
            LogUtil.info(TAG, "NotificationService->checkCurrentState()...pin:"+user.pin + "state is:" +ServiceState.getState());
            // The same pin as the pending login posts 1123 (already logging in); the same pin as
            // the connected user posts 1124 (already authenticated).
            if (this.pendingUser != null && !TextUtils.isEmpty(this.pendingUser.pin) && user.pin.equals(this.pendingUser.pin))
            {
                LogUtil.info(TAG, "正在登录的用户就是相同用户，直接返回->");
                this.handler.sendEmptyMessage(1123);
            }
            else if (this.tcpClient.getUser() != null && !TextUtils.isEmpty(this.tcpClient.getUser().pin) && user.pin.equals(this.tcpClient.getUser().pin))
            {
                LogUtil.debug(TAG, "此用户已登录，直接返回->");
                this.handler.sendEmptyMessage(1124);
            }
            else
            {
                // The per-user force-logout flag, which forceLogout clears, sends this login to
                // onFailureMessage, and that stops and quits the service.
                boolean forceLogoutMode = PreferenceStore.getBoolean(NotificationService.this,  PreferenceStore.userKey("force.logout"), false);
                if (forceLogoutMode) // 单用户多设备: 强制退出
                {
                    this.onFailureMessage(null);
                }
                else
                {
                    starup = true;
                }
            }
        }
        else
        {
            LogUtil.debug(TAG, "登录用户信息无效");
            this.handler.sendEmptyMessage(1125);
        }

        return starup;
    }

    /**
     * Command 32 expects a BaseMessage under "command.param" and hands it to the connection as it
     * is.
     */
    private void sendToTcp(Intent intent)
    {
        BaseMessage message = (BaseMessage) intent.getSerializableExtra("command.param");
        this.tcpClient.send(message);
    }

    /**
     * Runs the state check, then lets the manager approve the login. switchUser runs the same
     * check a second time before the login is started.
     */
    private void checkAndLogin(UserInfo user)
    {
        if (this.checkCurrentState2(user))
        {
            boolean startup = this.tcpManager.canLogin(this, user);
            if (startup)
            {
                this.switchUser(user, pendingUser);
            }
        }
    }

    /**
     * Posting 1096 instead of calling start2 directly sends the start through the handler and back
     * onto the worker, behind any work already queued.
     */
    private void scheduleLogin(UserInfo user)
    {
        Message message = new Message();
        message.what = 1096;
        message.obj = user;
        this.handler.sendMessage(message);
    }

    /**
     * Cancelling drops the pending user, so a late auth result for it is ignored in
     * onLoginSuccess.
     */
    private void onCancelLogin(Intent intent)
    {
        LogUtil.debug(TAG, "performCommand() perform the command SERVICE_COMMAND_CANCEL_LOGIN->");
        this.stop2(true);
    }

    private void onLogoutCommand(Intent intent)
    {
        LogUtil.debug(TAG, "performCommand() perform the command SERVICE_COMMAND_LOGOUT->");
        this.logout2();
    }

    private void onStopSelfCommand(Intent intent)
    {
        LogUtil.debug(TAG, "performCommand() perform the command SERVICE_COMMAND_STOPSELF");
        this.stopAndQuit2();
    }

    private void onReloginCommand(Intent intent)
    {
        LogUtil.debug(TAG, "performCommand() perform the command SERVICE_COMMAND_RELOGIN");
        this.autoLogin2();
    }

    /**
     * Replies with the current ServiceState value boxed as an Integer in obj1, under code 268.
     */
    private void onCurrentStateCommand(Intent intent)
    {
        LogUtil.debug(TAG, "performCommand() perform the command SERVICE_COMMAND_CURRENT_STATE");
        this.broadcastState(268, Integer.valueOf(ServiceState.getState()), null);
    }

    /**
     * Only runs the check for its side effects: it posts 1123, 1124 or 1125, or enters the failure
     * path. A true result does not start any login here.
     */
    private void onCheckUserStateCommand(Intent intent)
    {
        LogUtil.debug(TAG, "performCommand() perform the command SERVICE_COMMAND_CHECK_USER_STATE->");

        UserInfo user = (UserInfo) intent.getSerializableExtra("command.param");
        this.checkCurrentState2(user);
    }

    /**
     * Triggers the same "init.contacts.info" load as the 1172 retry path, once the UI reports that
     * it is ready.
     */
    private void onUiInitFinished(Intent intent)
    {
        LogUtil.debug(TAG, "performCommand() perform the command SERVICE_COMMAND_UI_INIT_FINISHED->");
        this.tcpManager.post("init.contacts.info",
                new Object());
    }

    /**
     * When the device is unlocked, log in again with the stored user; the same-user checks stop a
     * duplicate login if one is already running or connected.
     */
    private void onUserPresent(Intent intent)
    {
        LogUtil.debug(TAG, "performCommand() perform the command SERVICE_COMMAND_SYS_ACTION_USER_PRESENT->");
        this.autoLogin2();
    }

}
