/*
 * Bridges broadcasts from the core messaging layer to UI-side IDDConnectListener objects. The
 * constructor registers a DDServiceBroadcastReceiver on LocalBroadcastManager for two actions, and
 * the receiver calls back into this helper's onServiceNotify or onServiceReveived. Each callback
 * is handed to DDApp.runDelay with zero delay. Notify codes are then switched to handlers that
 * unpack the "obj1"/"obj2" serializable extras, look up the Waiter for a pin through
 * WaiterManager, and fan out a typed callback to every listener in mListeners. Listener additions
 * and removals are routed through the same DDApp.runDelay path.
 */
package jd.dd.waiter.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jd.sdk.imcore.databus.DDBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ddinterface.IDDConnectListener;
import jd.dd.waiter.ui.broadcast.DDServiceBroadcastReceiver;
import jd.dd.waiter.ui.broadcast.IDDBroadcastListener;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;

/**
 * Acts as the IDDBroadcastListener for its own receiver, so the receiver instance is tied to this
 * helper for its whole life.
 */
public class DDServiceBroadcastHelper implements IDDBroadcastListener {
    private static final String TAG = "DDServiceBroadcastHelper";
    private DDServiceBroadcastReceiver mReceiver;
    Context context;
    /**
     * Listeners that receive every dispatched event. Duplicates are kept out by
     * addIConnectListenerSync, and handlers iterate it in insertion order.
     */
    private List<IDDConnectListener> mListeners = null;
    /**
     * Static, so the "update_user_avatar" observer is attached at most once per process, however
     * many helpers are built or re-registered.
     */
    private static final AtomicBoolean sAvatarObserved = new AtomicBoolean(false);
    /**
     * Gates only part of the debug logging; handleSyncOffline, handleAutoSwitchStatus and the
     * LogUtils.log calls in the switch log regardless.
     */
    public static boolean DEBUG = true;

    /**
     * 构造函数
     *
     * @param context
     */
    public DDServiceBroadcastHelper(Context context) {
        // A null context turns registration and unregistration into no-ops.
        this.context = context;
        mReceiver = new DDServiceBroadcastReceiver(this);
        mListeners = new ArrayList<>();
        // Registration happens at construction, so a new helper starts receiving broadcasts
        // immediately.
        registServiceNotifyBroadcast();
    }

    /**
     * 注册服务广播
     */

    public void registServiceNotifyBroadcast() {
        if (context == null)
            return;
        // Unregistering first means a repeated call replaces the existing registration instead of
        // adding a second one for the same receiver.
        unregistServiceNotifyBroadcast();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("service.notify");
            filter.addAction("packet.received");
            // Any exception from registration is swallowed, and the method carries on to the
            // avatar observer.
            LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, filter);
        } catch (Exception e) {
        }
        //监听用户头像更新消息
        if (!sAvatarObserved.compareAndSet(false, true)) {
            return;
        }
        // observeForever has no lifecycle owner, and nothing in this class removes it, so the
        // observer stays attached after unregistration. It expects a map carrying a String under
        // "userPin".
        DDBus.getInstance().with("update_user_avatar").observeForever(map -> {
            // Null, empty or keyless maps are ignored, so no user-info request goes out without a
            // pin.
            if (map == null || map.size() == 0) {
                return;
            }
            if (!map.containsKey("userPin")) {
                return;
            }
            String userPin = (String) map.get("userPin");
            // Asks the service to fetch fresh info for that pin; the resulting user update reaches
            // listeners later through the broadcast path.
            ServiceManager.getInstance().sendGetUserInfo(userPin);
        });

    }

    /**
     * 取消注册服务广播
     */
    public void unregistServiceNotifyBroadcast() {
        if (context == null)
            return;
        try {
            // Failures here, for example when the receiver was never registered, are ignored.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver);
        } catch (Exception e) {
            //已注销
        }
    }

    /**
     * 增加一个监听
     */
    private void addIConnectListenerSync(IDDConnectListener listener) {
        // Null listeners are dropped. The contains check uses equals, so adding the same listener
        // twice keeps one entry.
        if (listener == null)
            return;
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * 增加服务监听
     *
     * @param listener
     */
    public void addIConnectListener(final IDDConnectListener listener) {
        // Instead of changing the list directly, the add is posted through DDApp.runDelay like the
        // broadcast dispatches.
        DDApp.runDelay(new Runnable() {
            @Override
            public void run() {
                addIConnectListenerSync(listener);
            }
        }, 0);
    }

    /**
     * 去掉一个监听
     */
    private void removeIConnectListenerSync(IDDConnectListener listener) {
        if (listener == null)
            return;
        // A listener that is not present is ignored.
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * 删除服务监听
     *
     * @param listener
     */
    public void removeIConnectListener(final IDDConnectListener listener) {
        DDApp.runDelay(new Runnable() {
            @Override
            public void run() {
                removeIConnectListenerSync(listener);
            }
        }, 0);
    }

    @Override
    public void onServiceNotify(final int what, final Intent intent) {
        // Defers handling; the actual routing by notify code happens in onDDBroadcastReceivedSync.
        DDApp.runDelay(new Runnable() {
            @Override
            public void run() {
                onDDBroadcastReceivedSync(what, intent);
            }
        }, 0);
    }

    @Override
    public void onServiceReveived(final int type, final Intent intent) {
        DDApp.runDelay(new Runnable() {
            @Override
            public void run() {
                // Extras are read inside the deferred task. They are forwarded unchanged, along
                // with the type, to each non-null listener.
                Serializable obj1 = intent.getSerializableExtra("obj1");
                Serializable obj2 = intent.getSerializableExtra("obj2");
                for (IDDConnectListener listener : mListeners) {
                    if (listener != null) {
                        listener.onServiceReveived(type, obj1, obj2);
                    }
                }
            }
        }, 0);
    }

    /**
     * Maps a core notify code to a handler. The NOTIFY_* names in the log text label each code;
     * anything not matched goes to handleOtherBroadcast.
     */
    private void onDDBroadcastReceivedSync(final int what, final Intent intent) {
        switch (what) {

            case 1127: //删除用户
                LogUtils.log("=DDUI=收到Core层来的广播，删除用户 NOTIFY_STATUS_DELETE_USER");
                handleDeleteUser(intent);
                break;

            case 1167:
                LogUtils.log("=DDUI=收到Core层来的广播，更新用户 NOTIFY_UPDATE_USER_INFO");
                handleUpdateUser(intent);
                break;

            // Only logged; listeners are not told about an in-progress login.
            case 1123:// 正在登陆过程中
                LogUtils.log("=DDUI=收到Core层来的广播，正在登陆过程中。NOTIFY_STATUS_USER_IN_THE_LOGIN");
                // 如果不是主动登录，就不提醒了。
                break;

            case 1024: {//登录成功。
                LogUtils.log("=DDUI=收到Core层来的广播，登陆成功。NOTIFY_STATUS_LOGIN_SUCCESS");
                Serializable obj1 = intent.getSerializableExtra("obj1");
                // The "obj2" value is read and discarded; only obj1 matters for this event.
                intent.getSerializableExtra("obj2");
                // Listeners are told only when obj1 is an auth_result. Its to.pin selects the
                // Waiter whose info is passed to onLoginSuccess.
                if (obj1 instanceof auth_result) {
                    handleLoginSuccess(((auth_result) obj1).to.pin);
                }
                break;
            }

            // An already-authenticated user is handled exactly like a fresh login success.
            case 1124: {//用户已登录
                LogUtils.log("=DDUI=收到Core层来的广播，用户已登录 执行登陆成功的方法。NOTIFY_STATUS_USER_IS_AUTHENTICATED");
                Serializable obj1 = intent.getSerializableExtra("obj1");
                intent.getSerializableExtra("obj2");
                if (obj1 instanceof auth_result) {
                    handleLoginSuccess(((auth_result) obj1).to.pin);
                }
                break;
            }

            case 1180:
                LogUtils.log("=DDUI=收到Core层来的广播，京客服排班限制自动切换状态");
                handleAutoSwitchStatus(intent);
                break;

            case 1026://将自动重新登录
                LogUtils.log("=DDUI=收到Core层来的广播，执行handleWillLogin()。NOTIFY_AUTO_RELOGIN");
                handleWillLogin();
                break;

            case 1025: //登录失败
                LogUtils.log("=DDUI=收到Core层来的广播，登陆失败。NOTIFY_STATUS_LOGIN_FAILED");
                handleLoginFailed(intent);
                break;

            case 1225:
                LogUtils.log("=DDUI=收到Core层来的广播，退出用户 NOTIFY_STATUS_LOGOUT_SUCCESS");
                handleLogout(intent);
                break;

            case 1226:
                LogUtils.log("=DDUI=收到Core层来的广播，退出用户 NOTIFY_STATUS_LOGOUT_FAILED");
                handleLogoutFail();
                break;

            case 1040://你的帐号已于{time}在其它终端登录，如非本人操作，请尽快修改密码
                LogUtils.log("=DDUI=收到Core层来的广播，被踢了。NOTIFY_FAILURE_88");
                handleForceLogout(intent);
                break;

            case 1041:
                LogUtils.log("=DDUI=收到Core层来的广播，被同步离线了。NOTIFY_SYNC_OFFLINE");
                handleSyncOffline(intent);
                break;

            case 1175:
                handleTcpDisconnect(intent);
                break;

            // Both connection-error codes share one handler, and the code itself is passed on so
            // listeners can tell them apart.
            case 1028:    //连接异常或连接失败
            case 1032:
                LogUtils.log("=DDUI=收到Core层来的广播，连接异常，what:" + what + "，NOTIFY_STATUS_CONNECTED_ERROR或者NOTIFY_STATUS_CONNECTED_FAILED");
                handleConnectedError(what, intent);
                break;
            case 1029:
                LogUtils.log("=DDUI=收到Core层来的广播，主动退出。NOTIFY_STATUS_CONNECTED_DISCONNECT_MANUALLY");
                handleDisconnectManually();
                break;

            // An invalid-Aid notice is reported to listeners as a login failure.
            case 1095:
                LogUtils.log("=DDUI=收到Core层来的广播，Aid无效,执行登陆失败的方法。NOTIFY_STATUS_AID_INVALID");
                handleLoginFailed(intent);
                break;

            case 1179:
                LogUtils.log("=DDUI=收到Core层来的广播，PC在线不提醒设置");
                handlePcOnlineRemindPush(intent);
                break;

            case 1166:
                handlePresence(intent);
                break;
            // Unlisted codes are passed through raw with their extras, so new core events reach
            // listeners without changes here.
            default:
                handleOtherBroadcast(what, intent);
                break;
        }
    }

    /**
     * Thin wrapper over WaiterManager. Handlers treat a null result as "unknown account" and
     * usually stop there.
     */
    private Waiter getWaiterByPin(String pin) {
        return WaiterManager.getInstance().getWaiter(pin);
    }

    /**
     * 登陆前
     */
    private void handleWillLogin() {
        if (DEBUG) {
            LogUtils.d(TAG, "handleWillLogin");
        }
        // Listeners get onWillAutoLogin with a null argument, because the triggering intent
        // carries nothing used here.
        for (IDDConnectListener listener : mListeners) {
            if (listener != null) {
                listener.onWillAutoLogin(null);
            }
        }
    }

    /**
     * 登录成功
     */
    private void handleLoginSuccess(String pin) {
        if (DEBUG) {
            LogUtils.d(TAG, "handleLoginSuccess");
        }

        //清空快捷回复
        List<DDMallShortCutsGroup> list = QuickReplyDBHelper.getInstance().getQuickReply(pin);
        // The quick-reply list for this pin is cleared before listeners are notified; a null
        // result is simply skipped.
        if (list != null) {
            list.clear();
        }
        Waiter waiter = getWaiterByPin(pin);
        // Without a Waiter for the pin, no listener hears about the login.
        if (waiter == null)
            return;
        for (IDDConnectListener listener : mListeners) {
            if (listener == null)
                continue;
            listener.onLoginSuccess(waiter.getMyInfo());
        }
    }

    /**
     * 登录失败
     */
    private void handleLoginFailed(Intent intent) {
        // Nothing is dispatched when obj1 is absent.
        Serializable obj1 = intent.getSerializableExtra("obj1");
        if (obj1 == null)
            return;
        String msg = null;
        String type = null;
        int code = -1;
        // Code, message and type are filled only when obj1 is a failure. For any other message,
        // code stays -1 and msg stays null.
        if (obj1 instanceof failure) {
            failure.Body body = ((failure) obj1).body;
            msg = body.msg;
            code = body.code;
            type = body.type;
        }
        //code为106且type为auth时，关闭所有页面并退出应用
        if (!TextUtils.isEmpty(msg) && 106 == code) {
            if (!TextUtils.isEmpty(type) && type.equals("auth")) {
                AppConfig.getInst().finishActivitys();
                AppConfig.getInst().quitSelf(true);
            }
        }

        if (DEBUG) {
            LogUtils.d(TAG, String.format("handleLoginFailed: %d", code));
        }

        for (IDDConnectListener listener : mListeners) {
            // obj1 is cast to BaseMessage for the listener, alongside the extracted code and
            // message.
            listener.onLoginFailed((BaseMessage) obj1, code, msg);
        }
    }

    /**
     * 退出成功
     */
    private void handleLogout(Intent intent) {
        if (DEBUG) {
            LogUtils.d(TAG, "handleLoginSuccess");
        }

        Serializable obj1 = intent.getSerializableExtra("obj1");
        List<Waiter> userList = null;
        // The list is cast unchecked to List<Waiter>. If obj1 is not a List, listeners get null
        // for the logged-out users.
        if (obj1 != null && obj1 instanceof List) {
            userList = (List<Waiter>) obj1;
        }
        for (IDDConnectListener listener : mListeners) {
            if (listener == null) {
                continue;
            }
            listener.onLogoutSuccess(userList);
        }
    }

    /**
     * 退出失败
     */
    private void handleLogoutFail() {
        for (IDDConnectListener listener : mListeners) {
            if (listener == null) {
                continue;
            }
            listener.onLogoutFailed();
        }
    }

    /**
     * 被踢了
     */
    private void handleForceLogout(Intent intent) {
        Serializable obj1 = intent.getSerializableExtra("obj1");
        Serializable obj2 = intent.getSerializableExtra("obj2");
        String message = null;

        // The message is taken from the body of either a failure or a down_server_msg; other types
        // leave it null.
        if (obj1 != null && obj1 instanceof failure) {
            message = ((failure) obj1).body.msg;
        } else if (obj1 != null && obj1 instanceof down_server_msg) {
            message = ((down_server_msg) obj1).body.msg;
        }

        // Falls back to a generated notice stamped with the current date-time from DateUtils, so
        // listeners never get an empty message.
        if (TextUtils.isEmpty(message)) {
            message = String.format("你的账号已于 %s在其它终端登录\n如非本人操作，请尽快修改密码", DateUtils.getFullDateTimeCN());
        }
        String pin = null;
        // The kicked account's pin comes from obj2 when it is a Waiter; otherwise listeners
        // receive a null pin.
        if (obj2 != null && obj2 instanceof Waiter) {
            pin = ((Waiter) obj2).getMyPin();
        }
        if (DEBUG) {
            LogUtils.d(TAG, String.format("handleForceLogout: %s", message));
        }

        for (IDDConnectListener listener : mListeners) {
            if (listener != null) {
                listener.onForceLogout(pin, message);
            }
        }
    }

    /**
     * 被同步离线消息
     *
     * @param intent
     */
    private void handleSyncOffline(Intent intent) {
        Serializable obj2 = intent.getSerializableExtra("obj2");
        // Defaults to an empty string instead of null, so without a Waiter in obj2 the message
        // shows empty brackets and the pin is "".
        String pin = "";
        if (obj2 instanceof Waiter) {
            pin = ((Waiter) obj2).getMyPin();
        }
        String message = String.format("账号 [%s] 手机端，已于%s被置为【离线】状态，请及时关注所有登录账号状态！", pin, DateUtils.getFullDateTimeCN());

        LogUtils.d(TAG, String.format("handleSyncOffline: %s", message));

        for (IDDConnectListener listener : mListeners) {
            if (listener != null) {
                listener.onSyncLogout(pin, message);
            }
        }
    }

    /**
     * tcp断开连接
     *
     * @param intent
     */
    private void handleTcpDisconnect(Intent intent) {
        // The intent is not read; listeners only learn that the TCP link dropped.
        for (IDDConnectListener listener : mListeners) {
            if (listener != null) {
                listener.onTcpDisconnected();
            }
        }
    }

    /**
     * 连接异常
     */
    private void handleConnectedError(int what, Intent intent) {
        // Both extras are forwarded as-is. Only the debug log turns them into strings, using ""
        // for null.
        Serializable obj1 = intent.getSerializableExtra("obj1");
        Serializable obj2 = intent.getSerializableExtra("obj2");
        if (DEBUG) {
            LogUtils.d(TAG, String.format("handleConnectedError: %s,%s",
                    obj1 != null ? obj1.toString() : "",
                    obj2 != null ? obj2.toString() : ""));
        }

        for (IDDConnectListener listener : mListeners) {
            if (listener != null) {
                listener.onDisconnectedWithCode(what, obj1, obj2);
            }
        }
    }

    /**
     * 主动退出
     */
    private void handleDisconnectManually() {
        if (DEBUG) {
            LogUtils.d(TAG, "handleDisconnectManually");
        }

        for (IDDConnectListener listener : mListeners) {
            if (listener != null) {
                listener.onDisconnectManually();
            }
        }
    }

    /**
     * 删除用户
     */
    private void handleDeleteUser(Intent intent) {
        Serializable obj1 = intent.getSerializableExtra("obj1");
        String pin = null;
        // obj1 must be a non-empty String pin of a known Waiter; otherwise the event is dropped.
        if (obj1 != null && obj1 instanceof String) {
            pin = (String) obj1;
        }
        if (TextUtils.isEmpty(pin))
            return;
        Waiter user = getWaiterByPin(pin);
        if (user == null)
            return;

        for (IDDConnectListener listener : mListeners) {
            if (listener == null)
                continue;
            // The pin is passed via the looked-up Waiter's getMyPin rather than the raw extra.
            listener.onDeleteUser(user.getMyPin());
        }
    }

    /**
     * 用户信息更新
     */
    private void handleUpdateUser(Intent intent) {
        Serializable obj1 = intent.getSerializableExtra("obj1");
        String pin = null;
        // Same gating as handleDeleteUser: a non-empty String pin that resolves to a Waiter.
        if (obj1 != null && obj1 instanceof String) {
            pin = (String) obj1;
        }
        if (TextUtils.isEmpty(pin))
            return;
        Waiter user = getWaiterByPin(pin);
        if (user == null)
            return;

        for (IDDConnectListener listener : mListeners) {
            if (listener == null)
                continue;
            listener.onUserUpdated(user.getMyPin());
        }
    }

    /**
     * 用户在线状态更新
     */
    private void handlePresence(Intent intent) {
        // obj1 is cast to ArrayList<LocalStatus>; a null or empty list ends handling.
        List<LocalStatus> localStatuses = (ArrayList<LocalStatus>) intent.getSerializableExtra("obj1");
        if (localStatuses == null || localStatuses.isEmpty())
            return;
        List<LocalStatus> list = new ArrayList<>();
        list.addAll(localStatuses);

        // Statuses are matched against the logged-in accounts. Each account key is combined with
        // its client app through CommonUtil.formatAppPin to give the app_pin form used by
        // LocalStatus.
        Map<String, Waiter> mWaiters = WaiterManager.getInstance().getWaiters();
        Set<String> set = mWaiters.keySet();
        if (set == null || set.isEmpty()) {
            LogUtils.d(TAG, "handlePresence(), waiter is empty");
            return;
        }
        List<String> appPinList = new ArrayList<>();
        for (String key : set) {
            String app = ConfigCenter.getClientApp(key);
            String appPin = CommonUtil.formatAppPin(key, app);
            appPinList.add(appPin);
        }

        LocalStatus localStatus = null;
        for (int index = 0; index < list.size(); index++) {
            localStatus = list.get(index);
            if (localStatus == null)
                continue;
            // Entries for accounts not held locally are skipped.
            if (!appPinList.contains(localStatus.app_pin)) {
                continue;
            }
            // Only entries where pin equals toPin are kept, i.e. an account's own status rather
            // than someone else's.
            if (!localStatus.pin.equals(localStatus.toPin))
                continue;
            Waiter user = getWaiterByPin(localStatus.pin);
            // If the first qualifying entry has no Waiter, the method returns without checking
            // later entries.
            if (user == null)
                return;

            for (IDDConnectListener listener : mListeners) {
                if (listener == null)
                    continue;
                listener.onUserStatusChanged(user.getMyPin(), localStatus.status);
            }
            // Only the first qualifying entry is dispatched; the loop ends here after notifying
            // listeners.
            return;
        }
    }

    /**
     * 京客服排班限制自动切换状态
     *
     * @param intent
     */
    private void handleAutoSwitchStatus(Intent intent) {
        Serializable obj1 = intent.getSerializableExtra("obj1");
        String tips = null;
        // The hint text comes from obj1 if it is a String, and the account from obj2 if it is a
        // Waiter; either may end up null.
        if (obj1 != null && obj1 instanceof String) {
            tips = (String) obj1;
        }
        Serializable obj2 = intent.getSerializableExtra("obj2");
        String pin = null;
        if (obj2 instanceof Waiter) {
            pin = ((Waiter) obj2).getMyPin();
        }
        LogUtils.d(TAG, "handleAutoSwitchStatus pin=" + pin + ", hint=" + tips);

        for (IDDConnectListener listener : mListeners) {
            if (listener == null) {
                continue;
            }
            // Each listener first gets the restriction notice, then the account's current state.
            listener.onScheduleStatusRestriction(pin, tips);
            Waiter user = getWaiterByPin(pin);
            int status = -1;
            if (user != null) {
                // The state is re-read per listener, and -1 marks a missing Waiter. For example, a
                // Waiter whose state is 2 yields onUserStatusChanged(pin, 2), while an unknown pin
                // sends only the restriction notice.
                status = user.getState().getState();
            }
            if (status >= 0) {
                listener.onUserStatusChanged(pin, status);
            }
        }
    }

    /**
     * PC在线提醒设置更新
     *
     * @param intent
     */
    private void handlePcOnlineRemindPush(Intent intent) {
        Serializable obj1 = intent.getSerializableExtra("obj1");
        String pin = null;
        if (obj1 != null && obj1 instanceof String) {
            pin = (String) obj1;
        }
        Serializable obj2 = intent.getSerializableExtra("obj2");
        boolean enable = false;
        // Missing or non-Boolean obj2 means the setting is reported as disabled.
        if (obj2 != null && obj2 instanceof Boolean) {
            enable = (Boolean) obj2;
        }
        // The pin must be non-empty and belong to a known Waiter before any listener is called.
        if (TextUtils.isEmpty(pin)) {
            return;
        }
        Waiter waiter = getWaiterByPin(pin);
        if (waiter == null) {
            return;
        }
        for (IDDConnectListener listener : mListeners) {
            if (listener == null) {
                continue;
            }
            listener.onPcOnlineRemindSettingUpdate(waiter.getMyPin(), enable);
        }
    }

    /**
     * Pass-through for codes without a dedicated handler: the raw code and both extras go to
     * onHandleOtherBroadcast.
     */
    private void handleOtherBroadcast(int what, Intent intent) {
        Serializable obj1 = intent.getSerializableExtra("obj1");
        Serializable obj2 = intent.getSerializableExtra("obj2");

        for (IDDConnectListener listener : mListeners) {
            if (listener != null) {
                listener.onHandleOtherBroadcast(what, obj1, obj2);
            }
        }
    }

}
