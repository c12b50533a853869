/*
 * Background service that routes incoming intents by action to registered ActionListener handlers
 * and sends results back to the UI as broadcasts. onCreate builds the helpers and a one-thread
 * executor, then registers nine listener groups, each under its own ACTIONS list. onStartCommand
 * handles checkLoginAction directly and hands every other intent to the executor, which calls
 * dispatchAction, so handlers run one at a time off the main thread. Handlers answer through
 * sendEventBroadcast, and handlePackage sends HTTP packets through the shared HttpRequest;
 * onDestroy releases the network helpers and shuts the executor down.
 */
package com.jd.jmworkstation.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.connection.ConnectionMonitor;
import com.jd.jmworkstation.connection.ExtraKeys2;
import com.jd.jmworkstation.data.db.entity.AccountEntity;
import com.jd.jmworkstation.manager.ConnectionManager;
import com.jd.jmworkstation.net.HttpRequest;
import com.jd.jmworkstation.utils.ListenerMap;
import com.jd.jmworkstation.utils.LogUtils;
import com.meltatix.application.AppActivityManager;
import com.meltatix.protocol.http.HttpPacket;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.PreferenceUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JMService extends Service {

    /**
     * Action of every UI broadcast; receivers read the event id from the eventIdKey extra.
     */
    public static String uiActionName = "com.jd.jmworkstation.JMService_UI";
    public static String eventIdKey = "JMService_eventId";

    /**
     * Sends the packet with the application context rather than the service, through the
     * HttpRequest built in onCreate; before onCreate the client is still null.
     */
    public void handlePackage(HttpPacket dp) {
        netClient.send(this.getApplicationContext(), dp);
    }

    private static String logTag = "JMService";
    private ExtraKeys2 connectionHelper;
    private HttpRequest netClient;
    private ConnectionMonitor keepAliveHelper;
    private ExecutorService executor;
    /**
     * Maps an action string to the listeners registered for it; get returns a list, which
     * dispatchAction walks in order.
     */
    private ListenerMap<String, ActionListener> actionListeners;
    /**
     * onBind hands this same binder to every client; LocalBinder declares no members of its own.
     */
    private final IBinder binder = new LocalBinder();

    public static String checkLoginAction = "ACTION_CHECK_LOGIN_FROM_AUTO_SERVICE";
    public class LocalBinder extends Binder {
        public  LocalBinder(){

        }
    }

    public JMService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        LogUtils.d(logTag, "--login--JMService onCreate()--");
        // A single worker thread means queued actions run one at a time, in the order they arrive.
        executor = Executors.newFixedThreadPool(1);
        actionListeners = new ListenerMap<>(8);
        connectionHelper = new ExtraKeys2(this);
        netClient = new HttpRequest();
        keepAliveHelper = new ConnectionMonitor(this);
        // Listeners must be in place before any intent is dispatched; an action with no listener
        // is logged and dropped by dispatchAction.
        registerActionListener(new ServiceNoActions(), ServiceNoActions.ACTIONS);
        registerActionListener(new MessageSettingActions(), MessageSettingActions.ACTIONS);
        registerActionListener(new OrderLogisticsActions(), OrderLogisticsActions.ACTIONS);
        registerActionListener(new OrderDetailActions(), OrderDetailActions.ACTIONS);
        registerActionListener(new WareActions(), WareActions.ACTIONS);
        registerActionListener(new JdExpressActions(), JdExpressActions.ACTIONS);
        registerActionListener(new PluginActions(), PluginActions.ACTIONS);
        registerActionListener(new ShopInfoActions(), ShopInfoActions.ACTIONS);
        registerActionListener(new PartnerActions(), PartnerActions.ACTIONS);

    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            // The login check runs on the main thread, skips the listener map, and acts only when
            // no activity is on the stack; with a UI open the intent is ignored.
            if(checkLoginAction.equalsIgnoreCase(action)){
                if(AppActivityManager.getInstance().getActivityStack().size() == 0){
                    String srcKey = PreferenceUtils.getDataString(App.getContext(), "RSK_PUBLIC_KEY",null);
                    AccountEntity accountInfo = ConnectionManager.getInstance().getLastAccount();
                    // If either the stored RSK_PUBLIC_KEY or the last account is missing, no login
                    // is tried; otherwise the key is set through CommonUtils before login is
                    // called.
                    if(srcKey != null && accountInfo != null){
                        CommonUtils.setPublicKey(srcKey);
                        ConnectionManager.getInstance().login(accountInfo.getUserName(), accountInfo.getPassword(), 1);
                    }
                }
            } else{
                // The final intent is captured for the worker thread. Catching Throwable keeps any
                // listener failure inside the task, and only its message is logged.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dispatchAction(intent);
                        } catch (Throwable e) {
                            LogUtils.e(logTag, e.getMessage());
                        }
                    }
                });
            }
        }
        // The value returned is the base Service default for the given flags.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 处理service消息
     */
    public void dispatchAction(Intent intent) {
        // Public, so it runs on the executor thread when reached from onStartCommand but on the
        // caller's thread when called directly; a null intent is ignored.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        LogUtils.d(logTag, "--login--JMService onHandleAction()--action=" + action);
        // The map's lock is held while every listener runs, so a slow listener delays any other
        // code that locks the map.
        synchronized (actionListeners) {
            // Null or empty actions, and actions with no registration, are logged and dropped.
            if (TextUtils.isEmpty(action) || !actionListeners.containsKey((action))) {
                LogUtils.e(logTag, "resolveAction.action = " + action + " is unregister !");
                return;
            }


            List<ActionListener> actionOut = actionListeners.get(action);
            if (actionOut == null) return;
            // The size is read once before the loop, so the loop covers the listeners present at
            // that moment.
            int len = actionOut.size();

            for (int i = 0; i < len; ++i) {
                actionOut.get(i).onAction(intent);
            }
        }

    }

    /**
     * 发送广播事件给activity
     *
     * @param id 广播事件id
     * @param bd 广播的数据
     */
    public void sendEventBroadcast(int id, Bundle bd) {
        // The event id always goes in eventIdKey. The bundle's extras are merged in afterwards, so
        // a bundle entry with the same key would replace it.
        Intent intent = new Intent(uiActionName);
        intent.putExtra(eventIdKey, id);
        if (bd != null) {
            intent.putExtras(bd);
        }
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    /**
     * 关闭service的时候，释放网络相关资源
     */
    private void releaseResources() {
        // Each field is null-checked, so a helper that was never created is skipped. shutdown lets
        // queued tasks finish but accepts no new ones.
        if (netClient != null) {
            netClient.release();
        }
        if (connectionHelper != null) {
            connectionHelper.release();
        }
        if (executor != null) {
            executor.shutdown();
        }
    }


    /**
     * 注册消息监听器
     */
    public void registerActionListener(ActionListener actionListener, List<String> actionList) {
        // A null listener or null list registers nothing. Null entries in the list are skipped,
        // and the same listener is stored under each remaining action.
        if (actionListener == null || actionList == null) {
            return;
        }
        for (String actionStr : actionList) {
            if (actionStr != null) {
                actionListeners.put(actionStr, actionListener);
            }
        }
    }


    /**
     * activity -> service的消息监听器
     */
    public interface ActionListener {
        /**
         * Called once for each dispatched intent whose action the listener was registered for, on
         * the executor thread when the intent came through onStartCommand.
         */
        void onAction(Intent intent);
    }
}
