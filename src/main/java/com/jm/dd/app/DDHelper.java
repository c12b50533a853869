package com.jm.dd.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jd.QuicPro;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.config.IEnvConfig;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.account.Waiter;
import com.jd.sdk.imui.IMUi;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.libbase.imageloader.impl.DefaultImageLoaderImpl;
import com.jd.sdk.libbase.store.ImageStore;
import com.jm.dd.JmInterface;
import com.jm.dd.login.DDConnectCore;
import com.jm.dd.login.LoginStatusHelper;
import com.jm.dd.login.LoginStatusListener;
import com.jm.dd.provider.AutoStartService;
import com.jm.dd.provider.JMAccountInfoProvider;
import com.jm.dd.provider.JMChatPluginProvider;
import com.jm.dd.provider.JMConfigProvider;
import com.jm.dd.provider.JMContextProvider;
import com.jm.dd.provider.JMIMOptions;
import com.jm.dd.provider.JMLogProvider;
import com.jm.dd.provider.JMPermissionProvider;
import com.jm.dd.provider.JMStaticsProvider;
import com.jm.dd.provider.JMTimeTrackProvider;
import com.jm.dd.provider.JMUIProvider;
import com.jm.dd.provider.JmErrorReporter;
import com.jm.dd.provider.JmRiskProvider;
import com.jm.dd.provider.WebHelperImpl;
import com.jd.jmworkstation.dd.DDChatActivity;
import com.jm.dd.ui.dialogs.LoginDialogFragment;
import com.jm.dd.ui.dialogs.SelectStateDialog2;
import com.jm.dd.utils.XTLog;
import com.jm.message.view.JmMsgStatusBar;
import com.jm.performance.JmConfig;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.usercenter.manager.UserCenterManager;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.router.service.ChatService;
import com.meltatix.application.AppActivityManager;
import com.meltatix.config.SystemInfoStore;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.ResourceUtils;

import id.CookieReporter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import app.context.ImBaseLib;

import tracking.DataTracker;

import env.EnvSwitchHelper;

import logging.Logger2;

import java.util.Map;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.config.EnvConfig;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.dependency.IUserAccountListener;
import jd.dd.monitor.KfBizMonitorUtils;
import jd.dd.mta.MtaService;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.file.FileUtils;
import jd.dd.network.newhttp.Callback;
import jd.dd.network.quic.QuicFuncHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.repository.CheckGoChattingRepo;
import jd.dd.utils.RunUtilsKt;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.dependency.QuicExecutorFactory;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.IChatUnReadMsgCountListener;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.task.CommonExecutor;
import jd.dd.waiter.ui.task.worker.DBCountAllUnreadWorker;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.v2.data.remote.UserRequest;
import jd.dd.waiter.v3.todo.TodoListActivity;

import kotlin.Unit;

/**
 * Static entry point between the host app and the chat SDK. All state here is static, so there is
 * at most one kick-out dialog, one schedule dialog and one PC-online listener per process.
 */
public class DDHelper {
    private static final String TAG = "DDHelper";
    /**
     * Holds the schedule dialog only while it is showing; its dismiss listener sets this back to
     * null so that a later call can build a new one.
     */
    private static Dialog mScheduleDialog;
    private static Dialog mKickOutDialog;
    /**
     * Only the last listener passed to getPcOnlineRemindSetting or setPcOnlineRemindSetting is
     * kept, so an earlier caller is replaced, not queued.
     */
    static ChatService.PcOnlineNoticeListener listener;

    public static void addUserIM(final String pin, final String app) {
        Waiter waiter = new Waiter(pin, app);
        IMUi.getInstance().cmd().addAccount(pin, app, waiter);
    }

    /**
     * Any exception during SDK setup is caught and recorded, so the app keeps starting even if
     * chat setup fails part way. CookieReporter.end runs in both cases.
     */
    public static void appCreate(Application application) {
        CookieReporter.begin("DDappCreate");
        try {
            // Resets the stored screen-off time to 0 before anything else is initialised.
            SystemInfoStore.setScreenOffTime(application.getApplicationContext(), 0L);
            FileUtils.initBaseDir(application);
            // The chat's word that its unread changed (the consult list's count, messages read)
            // counts the account's unread messages for the home's message tab.
            LocalBroadcastManager.getInstance(application).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String event = intent.getStringExtra(BCLocaLightweight.KEY_EVENT);
                    if (BCLocaLightweight.EVENT_UPDATE_CONSULT_UNREAD.equals(event)
                            || BCLocaLightweight.EVENT_REFRESH_ALL_UNREAD_MSG_COUNT.equals(event)) {
                        getUnreadCount(JmInterface::updataCTabUnReadCount);
                    }
                }
            }, new IntentFilter(BCLocaLightweight.ACTION));
            // One ImageStore is shared as the tool proxy store and as the image loader's store, so
            // both see the same cache.
            ImageStore imageStore = new ImageStore();
            // ImBaseLib is initialised before DDUniversalUI, so the provider factory exists before
            // the universal UI builder uses it.
            ImBaseLib.initialize(application, new JMProviderFactory());
            DDUniversalUI.initialize(DDUniversalUI.newBuilder(application)
                    .setJmContextProvider(new JMContextProvider(application))
                    .setJmChatPluginProvider(new JMChatPluginProvider())
                    .setJmAccountInfoProvider(new JMAccountInfoProvider())
                            .setIWebHelper(new WebHelperImpl())
                            .setIStaticProvider(new JMStaticsProvider())
                            .setITimeTrackerProvider(new JMTimeTrackProvider())
                            .setUserAccountListener(DDHelper.createUserAccountListener())
                            .setNotifier(new DDNotifier(application))
                            .setDeviceId(CommonUtils.getOrCreateDeviceId())
                            .setILogprovider(new JMLogProvider())
                            .setAutoStartService(new AutoStartService())
                            .setJmConfigProvider(new JMConfigProvider())
                            .setJmPermissionProvider(new JMPermissionProvider())
                            .setIMOptions(JMIMOptions.getIMOptions(application))
                            .setIJMUIProvider(new JMUIProvider())
                            .setToolProxyStore(imageStore)
                            .setImageLoaderStrategy(new DefaultImageLoaderImpl(imageStore))
                            .setIJmRiskProvider(new JmRiskProvider())
                            .setIJmErrorReporter(new JmErrorReporter())
                            .setDebugTN(EnvSwitchHelper.INSTANCE.isDebug())
            );
            // QUIC setup comes last and catches its own exceptions, so a QUIC failure does not
            // count as a module init error.
            initQuic();
        } catch (Exception e) {
            try {
                Logger2.logInfo("TAG", "----> ddModule init error :" + e.getMessage());
                KfBizMonitorUtils.recordInitException();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
        CookieReporter.end("DDappCreate");
    }

    private static void initQuic() {
        try {
            System.loadLibrary("quicpro");
            QuicPro.SetLogLevel(QuicPro.LOG_INFO);
            // Native QUIC log output is sent to LogUtils under the "*quiccb*" tag, at LOG_INFO
            // level and above.
            QuicPro.setLogCallback((level, data) -> LogUtils.d("*quiccb*", "level:" + level + ", data: " + data));
            QuicFuncHelper.registerFactory(new QuicExecutorFactory());
        } catch (Exception | UnsatisfiedLinkError e) {
            LogUtils.e("quic", e.getMessage());
        }
    }

    public static void cancelAllNotification() {
        try {
            AppConfig.getInst().cancelAllNotice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters. The status bar is set to connecting and the server logout is sent first. The
     * IM session is dropped only when myPin is the user currently in PinUserCache. The remembered
     * status choice is cleared in every case.
     */
    public static void changeOffline(String myPin) {
        JmInterface.setStatusBarLogin(myPin, JmMsgStatusBar.LoginStatus.STATUS_CONNECTING);
        UserRequest.logout(myPin);
        String currentPin = PinUserCache.getInstance5().getCurrentPinKey();
        if (AccountUtils.isSameUser(myPin, currentPin)) {
            XTLog.w("yidian", ">> \u5ba2\u670d\u5207\u79bb\u7ebf \u3002\u4ea6\u70b9\u6267\u884clogoutALl >>> myPIN:" + myPin);
            DDHelper.logoutIM(currentPin, "im.waiter");
            XTLog.w("yidian", "<< \u5ba2\u670d\u5207\u79bb\u7ebf \u3002\u4ea6\u70b9\u6267\u884clogoutALl >>> myPIN:" + myPin);
        }
        LoginStatusHelper.clearUserSelection(DDApp.getApplication());
    }

    /**
     * Public entry point; it always asks for notification on login.
     */
    public static void changeOnline(final String myPin, final int state) {
        changeOnline(myPin, state, true);
    }

    /**
     * Changes the waiter's status directly when already online, otherwise logs in with the requested status.
     */
    private static void changeOnline(final String myPin, final int state, boolean needNotify) {

        // If no waiter is cached, login uses the A2 taken from the login SDK. Otherwise it uses
        // the waiter's own stored A2.
        jd.dd.waiter.account.model.Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter != null) {
            // An online waiter only needs a status change. An offline one needs a full login
            // carrying the new status.
            if (waiter.getState().isOnline()) {
                UserRequest.changeStatus(myPin, state);
            } else {
                JmInterface.setStatusBarLogin(myPin, JmMsgStatusBar.LoginStatus.STATUS_CONNECTING);
                // needNotify goes into login's isRecovery argument.
                login(waiter.getMyPin(), waiter.getA2(), state, needNotify);
            }
        } else {
            LogUtils.log("=JM= DDHelper waiter\u4e3anull\uff0c \u6267\u884clogin\u65b9\u6cd5 login\uff1a" + myPin + " status\uff1a" + state);
            login(myPin, JmInterface.getLoginSDKA2(myPin), state, needNotify);
        }

        // The IM main-account login is re-run only when myPin is the current pin. Other accounts
        // change status without touching the IM session.
        boolean isMyPinLoggedIM = AccountUtils.isSameUser(myPin, PinUserCache.getInstance5().getCurrentPinKey());
        if (isMyPinLoggedIM) {
            XTLog.i("yidian", ">>> \u5ba2\u670d\u5207\u6362\u5728\u7ebf\u72b6\u6001 status: " + state + "\u3002\u4ea6\u70b9\u6267\u884cauth >>> myPIN:" + myPin);
            DDConnectCore.getDefault().loginIMWithMainAccount(true);
            XTLog.i("yidian", "<<< \u5ba2\u670d\u5207\u6362\u5728\u7ebf\u72b6\u6001 status: " + state + "\u3002\u4ea6\u70b9\u6267\u884cauth >>> myPIN:" + myPin);
        }
    }

    public static boolean login(String myPin, String a2, int state) {
        return login(myPin, a2, state, false);
    }

    /**
     * isRecovery is passed straight to ServiceManager. The 3-argument overload always passes
     * false.
     */
    public static boolean login(String myPin, String a2, int state, boolean isRecovery) {
        return ServiceManager.getInstance().loginAsA2(myPin, a2, state, null, isRecovery);
    }

    public static void clearListener() {
        listener = null;
    }

    /**
     * The SDK pulls the current pin and the A2 through this listener on demand. getAid always
     * returns null.
     */
    public static IUserAccountListener createUserAccountListener() {
        return new IUserAccountListener() {
            @Override
            public String getA2(String myPin) {
                // The A2 returned to the SDK is the cached user code tail for that pin.
                return PinUserCache.getInstance5().getUserCodeTail(myPin);
            }

            @Override
            public String getUserPin() {
                return PinUserCache.getInstance5().getCurrentPinKey();
            }

            @Override
            public String getAid(String myPin) {
                return null;
            }
        };
    }

    /**
     * Removes every account from IMUi. It does not log them out through ServiceManager.
     */
    public static void deleteAllUserIM() {
        XTLog.w("yidian", ">>>>>  \u4ea6\u70b9\u79fb\u9664\u6240\u6709\u8d26\u53f7");
        IMUi.getInstance().cmd().clearAccount();
    }

    public static void deleteUser(String myPin) {
        try {
            LogUtils.i("=JM= DDHelper \u6267\u884c deleteUser \u65b9\u6cd5");
            AppConfig.getInst().deleteUser(myPin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteUserIM(String pin, String app) {
        XTLog.w("yidian", ">>>>>  \u4ea6\u70b9\u79fb\u9664\u8d26\u53f7 ---- pin:" + pin + ". appID: " + app);
        IMUi.getInstance().cmd().removeAccount(pin, app);
    }

    /**
     * Enables or disables DD SDK logging.
     *
     * @param isEnable true to enable logging
     */
    public static void enableDDLog(boolean isEnable) {
        try {
            CookieReporter.begin("enableDDLog");
            LogUtils.setNeedPrintToFile(LogUtils.LOG, FileUtils.getSDCardFileDir().getAbsolutePath(),
                    isEnable);

            // A remote config value of exactly "1" makes LogUtils run its own init. Any other
            // value, including the empty default, routes SDK logging through JMLogImpl.
            String config = JmConfig.INSTANCE.getRawConfig("DD-Config", "downgradeJM6170", "DDLogUtils", "");
            if (TextUtils.equals(config, "1")) {
                LogUtils.init();
            } else {
                LogUtils.loggerInterface = new JMLogImpl();
            }

            // end is skipped if an exception is thrown above, so the trace span may stay open.
            CookieReporter.end("enableDDLog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getAllOperateUnreadCount(String pin, String app) {
        XTLog.d("yidian", ">>>>>  getAllOperateUnreadCount . pin " + pin);
        return IMUi.getInstance().cmd().getAllUnreadCount(pin, app);
    }

    public static boolean getAllowDDLogin() {
        return ServiceManager.getInstance().allowLogin();
    }

    /**
     * An empty pin returns true without looking anything up. Otherwise the waiter's in-memory
     * setting is read first and the database is used as the fallback.
     */
    public static boolean getCacheNotifyWhenPcOnline(String myPin) {
        if (TextUtils.isEmpty(myPin)) {
            return true;
        }
        jd.dd.waiter.account.model.Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);

        if (waiter != null && waiter.getMySetting() != null) {
            return waiter.getMySetting().msg_notify_pc_online;
        } else {
            TbMySetting tbMySetting = SettingDbHelper.getMySetting(myPin);
            return tbMySetting.msg_notify_pc_online;
        }
    }

    /**
     * Returns null when the current pin has no waiter loaded.
     */
    public static TbMySetting getDDSetting() {
        jd.dd.waiter.account.model.Waiter waiter = WaiterManager.getInstance().getWaiter(PinUserCache.getInstance5().getCurrentPinKey());
        if (waiter == null) {
            return null;
        }
        return waiter.getMySetting();
    }

    public static int getDbState(String myPin) {
        return ServiceManager.getInstance().getCustomerDBState(myPin);
    }

    public static Observable<Integer> getLastLoginState() {
        return DDHelper.getLastLoginState(PinUserCache.getInstance5().getCurrentPinKey());
    }

    /**
     * The state is read when someone subscribes, not when the Observable is built.
     */
    public static Observable<Integer> getLastLoginState(final String myPin) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                int dbState = DDHelper.getDbState(myPin);
                LogUtils.log("getLastLoginState " + myPin + " -\u300b " + dbState);
                emitter.onNext(dbState);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    public static ChatService.PcOnlineNoticeListener getListener() {
        return listener;
    }

    /**
     * Replaces the stored listener before the request is sent, so the reply goes to this caller's
     * listener.
     */
    @SuppressLint("WrongConstant")
    public static void getPcOnlineRemindSetting(String myPin, ChatService.PcOnlineNoticeListener listener) {
        DDHelper.setListener(listener);
        ServiceManager.getInstance().sendGetSysSettingMsg(myPin, "pc_online_no_remind");
    }

    public static int getStatus() {
        return getStatus(PinUserCache.getInstance5().getCurrentPinKey());
    }

    /**
     * Returns 0 when no waiter exists or the lookup throws. Elsewhere in this class 0 means
     * offline, 1 online and 3 hang up.
     */
    public static int getStatus(String myPin) {
        int state = 0;
        try {
            jd.dd.waiter.account.model.Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
            return waiter != null ? waiter.getState().getState() : state;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static void getUnreadCount(IChatUnReadMsgCountListener listener) {
        try {
            // Counting runs on CommonExecutor, and the result goes to the listener from that
            // worker, not from this thread.
            CommonExecutor.instance().submit(new DBCountAllUnreadWorker(listener, PinUserCache.getInstance5().getCurrentPinKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static UserCenterManager getUserCenterManager() {
        return Router.getServiceByUri(UserCenterManager.class, "/usercenter/UserManager");
    }

    /**
     * The status pre-check runs before the page opens, so a login it starts is already under way
     * while the chat screen loads. isBroadcastPage is received but never read.
     */
    private static void goChattingPageInternal(final Context mContext, final String waiterPin, final String customPin,
                                               final String customApp, final String isBroadcastPage, final boolean isWorkmatePage,
                                               final String data, final String entry, final Map<String, Object> extMap) {
        // Runs outside the try block, so an exception here is not swallowed the way errors in the
        // rest of this method are.
        boolean isPrompt = preCheckStatus(mContext, waiterPin, customApp, entry);
        try {
            LogUtils.i(">>> [openChat] waiterPin:" + waiterPin + ",customPin:" + customPin +
                    ",customerApp:" + customApp + ",isPrompt:" + isPrompt + ",entry:" + entry + ",bizData:" + data);

            // Synergy chats go to the IMUi single chat, addressed by assembled user keys. The
            // waiter side always uses app "im.waiter".
            if (LogicUtils.isSynergyChat(customApp)) {
                String waiterKey = AccountUtils.assembleUserKey(waiterPin, "im.waiter");
                String customKey = AccountUtils.assembleUserKey(customPin, customApp);

                Bundle extras = new Bundle();
                putFlutterExtMapToBundle(extras, extMap);
                UIHelper.startSingleChat(mContext, waiterKey, customKey, extras);
            } else {

                Intent intent = new Intent(mContext, DDChatActivity.class);
                Bundle extras = new Bundle();
                extras.putBoolean("from_third_app", false);

                // APP falls back to the client app for workmate chats, otherwise to the target
                // app, when customApp is empty.
                if (!TextUtils.isEmpty(customApp)) {
                    extras.putString("APP", customApp);
                } else if (isWorkmatePage) {
                    extras.putString("APP", ConfigCenter.getClientApp());
                } else {
                    extras.putString("APP", ConfigCenter.getTargetApp(waiterPin));
                }
                extras.putString("UID", customPin);
                extras.putBoolean("isworkmate", isWorkmatePage);
                extras.putString("pendingMessage", null);
                extras.putString("myPin", waiterPin);
                extras.putBoolean("isPrompt", isPrompt);
                // Ext map entries are written after the fixed extras, so a map key such as "UID"
                // or "myPin" replaces the fixed value.
                putFlutterExtMapToBundle(extras, extMap);
                if (!TextUtils.isEmpty(data)) {
                    extras.putString("bizData", data);
                }

                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or Android throws.
                if (!(mContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtras(extras);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isCheckGoChattingSuccess(CheckGoChattingRepo.CheckGoChattingResponse response) {
        // Both null and false count as failure.
        return Boolean.TRUE.equals(response.getSuccess());
    }

    /**
     * The wrapper removes itself from DDConnectCore after the first success or failure, so only
     * one login result is delivered. A later login must call this again.
     */
    public static void loginCallback(String myPin, String a2, int status, boolean isRecovery, LoginStatusListener listener) throws Exception {
        DDConnectCore.getDefault().setLoginListener(new LoginStatusListener() {
            @Override
            public void loginFailed(BaseMessage msg, int errCode, String errMsg) {
                // When the server replies with a failure message that has a body, its code and
                // message replace the ones passed in.
                if (msg instanceof failure) {
                    failure failure = (failure) msg;
                    if (failure.body != null) {
                        errCode = failure.body.code;
                        errMsg = failure.body.msg;
                    }
                }
                if (listener != null) {
                    listener.loginFailed(msg, errCode, errMsg);
                }
                DDConnectCore.getDefault().setLoginListener(null);
            }

            @Override
            public void loginSuccess(UserInfo userInfo) {
                if (listener != null) {
                    listener.loginSuccess(userInfo);
                }
                DDConnectCore.getDefault().setLoginListener(null);
            }
        });
        // The listener must be set before the login is sent so a quick reply is not missed.
        ServiceManager.getInstance().loginAsA2v2(myPin, a2, status, null, isRecovery);
    }

    public static void loginIM(String pin, String app, String a2) {
        XTLog.i("yidian", ">>>>> \u4ea6\u70b9auth ---- pin:" + pin + ". appID: " + app + ", hasA2:" + !TextUtils.isEmpty(a2));
        IMUi.getInstance().cmd().loginByA2(pin, app, a2, 1);
    }

    /**
     * Does nothing without a pin or a login-SDK A2. Otherwise it logs in with isRecovery false,
     * then authenticates the IM main account.
     */
    private static void loginOnState(String myPin, int state) {
        if (TextUtils.isEmpty(myPin)) {
            return;
        }
        if (TextUtils.isEmpty(JmInterface.getLoginSDKA2(myPin))) {
            return;
        }

        login(myPin, JmInterface.getLoginSDKA2(myPin), state);

        XTLog.i("yidian", ">>> loginOnState \u4ea6\u70b9\u6267\u884cauth >>> myPIN:" + myPin);

        DDConnectCore.getDefault().loginIMWithMainAccount(true);
        XTLog.i("yidian", ">>> loginOnState \u4ea6\u70b9\u6267\u884cauth >>> myPIN:" + myPin);


        MtaService.sendActionAuthPoint(myPin, "open chat with state:" + state, false);

        LogUtils.i(">>> preCheckStatus >>> loginOnState >>> pin: " + myPin + ",state:" + state);

    }


    public static void loginWithPassword(String myPin, String a2, int state) {
        ServiceManager.getInstance().login(myPin, a2, state, null);
    }

    /**
     * quit is passed straight to AppConfig.quitSelf. All exceptions are swallowed.
     */
    public static void logout(String myPin, boolean quit) {
        try {
            LogUtils.log("=JM= DDHelper \u6267\u884clogout\u65b9\u6cd5 quit\uff1a" + myPin + " quit " + quit);
            AppConfig.getInst().quitSelf(quit, myPin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Login is blocked before quitting, so nothing logs back in automatically while the quit is in
     * progress.
     */
    public static void logoutAll() {
        try {
            LogUtils.i("=JM= DDHelper \u6267\u884clogoutWithoutAck\u65b9\u6cd5 ,quit:");
            setAllowDDLogin(false);

            boolean quit = true;
            AppConfig.getInst().quitSelfWithoutACK(quit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logoutIM(String pin, String app) {
        XTLog.w("yidian", ">>>>> \u4ea6\u70b9out ----- pin:" + pin + ". appID: " + app);
        IMUi.getInstance().cmd().logout(pin, app);
    }

    public static void logoutIMAll() {
        XTLog.w("yidian", ">>>>> \u4ea6\u70b9logout all");
        IMUi.getInstance().cmd().logoutAll();
    }

    // state: 0 offline, 1 online, 3 hang up
    public static void notifyChangeStatus(Context mContext, String myPin, int state) {
        switch (state) {
            case 3: {
                DDHelper.changeOnline(myPin, 3,
                        true);
                DataTracker.trackEvent(mContext, "Dongdong_Main_SwitchHangup");
                break;
            }
            case 1: {
                DDHelper.changeOnline(myPin, 1
                        , true);
                DataTracker.trackEvent(mContext, "Dongdong_Main_SwitchOnline");
                break;
            }
            case 0: {
                DDHelper.changeOffline(myPin);
                DataTracker.trackEvent(mContext, "Dongdong_Main_SwitchOffline");
                break;
            }
        }
    }

    public static void onExceptionTipClick(Context context, String url, String tips) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DDUIHelper.openSafeWebViewActivity(context, "", url, tips);
        StaticUtil.onEvent(context, "Dongdong_MessageList_InvalidWaiterMore");
    }


    /**
     * This overload's isBroadcastPage argument goes into the isWorkmatePage slot of the 7-argument
     * openChat, with a null customApp.
     */
    public static void openChat(final Context context, final String waiterPin, final String customPin,
                                final String data, boolean isBroadcastPage) {
        openChat(context, waiterPin, customPin, null, null, isBroadcastPage, data);
    }

    public static void openChatBroadcast(final Context context, final String waiterPin,
                                         final String customPin, boolean isWorkmatePage) {
        String app = isWorkmatePage ? ConfigCenter.getClientApp() : ConfigCenter.getTargetApp(waiterPin);
        String vid = VenderUtils.getVenderId(waiterPin);
        jd.dd.waiter.ui.UIHelper.showChatActivity(context, waiterPin, customPin, app, vid, isWorkmatePage);
    }


    public static void openGroupChat(final Context mContext, String myPin, final String uid,
                                     String app, final String gid, final boolean isWorkmate, String bizData, final Map<String, Object> extMap) {
        try {
            // Accounts that are not customers open the IMUi group chat under the waiter key. Only
            // customers use DDChatActivity with a GID.
            if (!LogicHelper.isCustomer(app)) {
                UIHelper.startGroupChat(mContext, AccountUtils.assembleUserKey(myPin, "im.waiter"), gid);
            } else {
                Intent mIntent = new Intent(mContext, DDChatActivity.class);
                Bundle bundle = new Bundle();

                bundle.putBoolean("from_third_app", false);
                if (!TextUtils.isEmpty(app)) {
                    bundle.putString("APP", app);
                } else if (isWorkmate) {
                    bundle.putString("APP", ConfigCenter.getClientApp());
                } else {
                    bundle.putString("APP", ConfigCenter.getTargetApp(myPin));
                }

                bundle.putString("GID", gid);
                bundle.putString("UID", uid);
                bundle.putBoolean("isworkmate", isWorkmate);
                bundle.putString("pendingMessage", null);
                bundle.putString("myPin", myPin);
                putFlutterExtMapToBundle(bundle, extMap);
                if (!TextUtils.isEmpty(bizData)) {
                    bundle.putString("bizData", bizData);
                }
                if (!(mContext instanceof Activity)) {
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mIntent.putExtras(bundle);
                mContext.startActivity(mIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openQRCodeGroupIn(final Activity context, String myPin, final String groupId) {
        UIHelper.startGroupQRCodeResult(context, AccountUtils.assembleUserKey(myPin, "im.waiter"), groupId);
    }

    public static void openSingleChat(final Context context, final String myPin, final String uid, String app,
                                      final String data, String entry, final Map<String, Object> extMap) {
        openChat(context, myPin, uid, app, "", false, data, entry, extMap);
    }

    public static void openTodoList(Context context, String myPin) {
        Intent intent = new Intent(context, TodoListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("myPin", myPin);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Logs in with the remembered status if needed before opening a chat.
     *
     * @return true if the user should be asked to choose a status
     */
    private static boolean preCheckStatus(Context mContext, String myPin, String app, String entry) {
        if (getStatus() == 1 ||
                getStatus() == 3) {
            return false;
        }

        // When the entry does not need a user selection, this logs in as online (1) with no
        // prompt.
        if (!LoginStatusHelper.isCheckUserSelection(entry)) {
            loginOnState(myPin, 1);
            return false;
        }
        if (mContext == null) {
            return false;
        }
        // A valid remembered choice is reused without asking. A stored value of 0 or less counts
        // as offline, so no login happens.
        boolean isValid = LoginStatusHelper.isLastSelectionValid(mContext);
        if (isValid) {
            int lastState = LoginStatusHelper.getLastSelection(mContext);
            if (lastState > 0) {
                loginOnState(myPin, lastState);
            }
            return false;
        }

        return true;
    }


    /**
     * Type maps to level: 1 verbose, 2 debug, 3 info, 4 warn; any other value logs as error.
     */
    public static void printLog(int type, String classFlag, String content) {
        switch (type) {
            case 1:
                LogUtils.v(classFlag, content);
                break;
            case 2:
                LogUtils.d(classFlag, content);
                break;
            case 3:
                LogUtils.i(classFlag, content);
                break;
            case 4:
                LogUtils.w(classFlag, content);
                break;
            default:
                LogUtils.e(classFlag, content);
        }
    }

    /**
     * Only String, Boolean, Integer and Long values are copied. Other types and null values are
     * skipped without notice.
     */
    private static void putFlutterExtMapToBundle(Bundle bundle, Map<String, Object> map) {
        if (map != null) {
            for (String key : map.keySet()) {
                Object object = map.get(key);
                if (object instanceof String) {
                    bundle.putString(key, (String) object);
                } else if (object instanceof Boolean) {
                    bundle.putBoolean(key, (boolean) object);
                } else if (object instanceof Integer) {
                    bundle.putInt(key, (int) object);
                } else if (object instanceof Long) {
                    bundle.putLong(key, (long) object);
                }
            }
        }
    }

    public static void readAllOperateMessage(String pin, String app) {
        XTLog.d("yidian", ">>>>>  readAllOperateMessage . pin " + pin);
        IMUi.getInstance().cmd().readAllMessages(pin, app);
    }

    /**
     * Only mall types 22, 44 and 33 have NPS nodes. Any other type, or having no current waiter,
     * returns without opening anything. Exceptions are swallowed.
     */
    public static void requestDDNps() {
        try {
            String currentPin = PinUserCache.getInstance5().getCurrentPinKey();
            jd.dd.waiter.account.model.Waiter currentPinWaiter = WaiterManager.getInstance().getWaiter(currentPin);
            if (currentPinWaiter == null) {
                return;
            }
            String nodeLevel1 = "";
            String nodeLevel2 = "";
            switch (currentPinWaiter.getMallType()) {
                case 22:
                    nodeLevel1 = "CJ_LISTEN_GYS_KFSH";
                    nodeLevel2 = "CJ_LISTEN_GYS_KFSH_1";
                    break;
                case 44:
                    nodeLevel1 = "CJ_LISTEN_ZYDP_KFSH";
                    nodeLevel2 = "CJ_LISTEN_ZYDP_KFSH_1";
                    break;
                case 33:
                    nodeLevel1 = "CJ_LISTEN_JM_GTGJ";
                    nodeLevel2 = "CJ_LISTEN_JM_GTGJ_1";
                    break;
                default:
                    return;
            }
            MutualRouter.openWithParam(DDApp.getApplication(), "requestNPS", "{\"nodeLevel1\": \"" + nodeLevel1 + "\", \"nodeLevel2\": \"" + nodeLevel2 + "\"}");
        } catch (Exception e) {

        }
    }


    public static void saveDbPermissionStatus(String myPin, boolean isHaveAuth) {
        // Authority is stored as 1 when granted and -1 when not.
        DDHelper.getUserCenterManager().updateWaiterAuthority(myPin, isHaveAuth ? 1 : -1);
    }

    /**
     * @return true if the status switch request was sent
     */
    public static boolean sendWaiterStatusSwitch(String myPin, int status) {
        // An empty pin returns false without sending. Otherwise any non-empty result string from
        // ServiceManager counts as sent.
        if (TextUtils.isEmpty(myPin)) {
            LogUtils.e("sendWaiterStatusSwitch myPin is null");
            return false;
        }
        String isSuccess = ServiceManager.getInstance().sendWaiterStatusSwitch(myPin, status);
        return !TextUtils.isEmpty(isSuccess);
    }

    public static void setAllowDDLogin(boolean allow) {
        LogUtils.i("setAllowDDLogin " + allow);
        ServiceManager.getInstance().setAllowLogin(allow);
    }

    public static void setDbState(String myPin, int state) {
        ServiceManager.getInstance().setCustomerDbState(myPin, state);
    }

    @SuppressLint("CheckResult")
    public static void setLastLoginState(String myPin, int state) {
        // Runs on a background scheduler, so callers get no ordering guarantee against reads that
        // follow. Both the user center and the DD state are updated before notifyStatusChange.
        Completable.complete().subscribeOn(Schedulers.io()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                LogUtils.log("setLastLoginState " + myPin + " -\u300b " + state);
                UserCenterManager manager = Router.getServiceByUri(UserCenterManager.class, "/usercenter/UserManager");
                manager.updateUserOnlineState(myPin, state);
                DDHelper.setDbState(myPin, state);
                manager.notifyStatusChange();
            }
        });
    }

    public static void setListener(ChatService.PcOnlineNoticeListener listener) {
        DDHelper.listener = listener;
    }

    /**
     * Does nothing when the waiter is not loaded. If the waiter has no setting in memory, it is
     * loaded from the database before the flag is set and saved back.
     */
    public static void setNotifyWhenPcOnline(String myPin, boolean notify) {
        jd.dd.waiter.account.model.Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter == null) {
            LogUtils.e("setNotifyWhenPcOnline() waiter is null");
            return;
        }
        try {
            if (waiter.getMySetting() == null) {
                waiter.setMySetting(SettingDbHelper.getMySetting(myPin));
            }
            waiter.getMySetting().msg_notify_pc_online = notify;

            SettingDbHelper.saveMySetting(myPin, waiter.getMySetting());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("WrongConstant")
    public static void setPcOnlineRemindSetting(String myPin, boolean isRequired, ChatService.PcOnlineNoticeListener listener) {
        DDHelper.setListener(listener);
        // The server key asks for "no remind", so the value is inverted: isRequired true sends
        // "0".
        String value = !isRequired ? "1" : "0";
        ServiceManager.getInstance().sendSetSysSettingMsg(myPin, "pc_online_no_remind", value);
    }

    public static void showKickOutDialog(String myPin) {
        try {
            // The stored state is set to offline before the dialog, even when no activity can show
            // it.
            setLastLoginState(myPin, 0);
            DDConnectCore.getDefault().notifyStateChanged();
            String message = String.format(ResourceUtils.getString(R.string.kick_out_dialog_message), myPin);
            Activity context = AppActivityManager.getInstance().getTopActivity();
            if (context != null && !context.isFinishing()) {
                // At most one kick-out dialog is shown at a time. A second call while it is
                // showing only updates the state.
                if (mKickOutDialog != null && mKickOutDialog.isShowing()) {
                    return;
                }
                mKickOutDialog = DialogHelper.showAlertDialog(context, false, context.getString(R.string.kick_out_dialog_title), message, context.getString(R.string.kick_out_dialog_button), null);
                // Clearing the field on dismiss lets the next kick-out show a fresh dialog.
                mKickOutDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mKickOutDialog = null;
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    public static void showLoginPopWindow(final Context mContext, final String myPin, FragmentManager manager) {
        DataTracker.trackEvent(mContext, "Dongdong_Main_SwitchButton");

        LoginDialogFragment.showLoginStatusDialog(myPin, manager)
                .setOnStateListener(new LoginDialogFragment.OnStateListener() {
                    @Override
                    public void onSelected(int selectedStatus) {
                        notifyChangeStatus(mContext, myPin, selectedStatus);
                    }
                });


    }

    public static void showScheduleRestrictionDialog(String myPin, String content) {
        try {
            Activity context = AppActivityManager.getInstance().getTopActivity();
            if (context != null && !context.isFinishing()) {
                if (mScheduleDialog != null && mScheduleDialog.isShowing()) {
                    return;
                }
                mScheduleDialog = DialogHelper.showAlertDialog(context, false, context.getString(R.string.kick_out_dialog_title), content, context.getString(R.string.kick_out_dialog_button), null);
                mScheduleDialog.setOnDismissListener(dialog -> mScheduleDialog = null);
            }
        } catch (Exception e) {
        }
    }

    public static void showSetStatusDialog(String myPin, Context mContext) {
        showSetStatusDialog(myPin, mContext, null);
    }

    /**
     * The dialog cannot be cancelled, so a status must be confirmed. Only statuses 1 and 3 trigger
     * a login, but the chosen status is always saved as both the last state and the last
     * selection.
     */
    public static void showSetStatusDialog(final String myPin, final Context context, final DialogInterface.OnDismissListener dismissListener) {
        final SelectStateDialog2 stateDialog2 = new SelectStateDialog2(context, myPin);
        stateDialog2.setMessage(context.getResources().getString(R.string.im_please_choice_status));
        stateDialog2.setCancelable(false);
        stateDialog2.setOnConfirmListener(v -> {
            int status = stateDialog2.getStatusSelected();
            if (status == 1 ||
                    status == 3) {
                login(myPin, status);
            }
            setLastLoginState(myPin, status);
            LoginStatusHelper.changeLastSelection(context, status);
            try {
                stateDialog2.dismiss();
                // Called by hand after dismiss, and no dismiss listener is set on the dialog
                // itself. An exception from either call is swallowed.
                if (dismissListener != null) {
                    dismissListener.onDismiss(stateDialog2);
                }
            } catch (Exception e) {
            }
        });
        stateDialog2.show();
    }

    public static void swapEnv(EnvConfig config) {
        ConfigCenter.swapEnvConfig(config);
        // The DNS tracker is reset after the environment swap so that it uses the new config.
        DnsResolver.getInstance().setTracker();
    }


    public static void swapIMEnv(IEnvConfig config){
        IMCoreApp.getInstance().injectEnv(config);
    }


    /**
     * When the waiter or its account info is missing, no update happens. Every loaded waiter is
     * logged instead.
     */
    public static void updateUserAvatar(String pin) {
        LogUtils.i("updateUserAvatar", pin);
        if (TextUtils.isEmpty(pin)) {
            return;
        }
        jd.dd.waiter.account.model.Waiter account = WaiterManager.getInstance().getWaiter(pin);
        UserCenterManager manager = DDHelper.getUserCenterManager();
        if (account != null && account.getAccountInfo() != null) {
            manager.updateUserAvatar(pin, account.getAccountInfo().avatar);
        } else {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("updateUserAvatar nullpointer\n");
                sb.append("pin = ");
                sb.append(pin);
                for (jd.dd.waiter.account.model.Waiter w : WaiterManager.getInstance().getWaiters().values()) {
                    sb.append("\n waiter pin = ");
                    sb.append(w.getMyPin());
                    if (w.getAccountInfo() != null) {
                        sb.append("\n waiter accountinfo = ");
                        sb.append(w.getAccountInfo());
                    }
                }
                LogUtils.e("NullPointerException_point", sb.toString());
            } catch (Exception e) {

            }
        }
    }


    public static void openChat(final Context mContext, final String waiterPin, final String customPin,
                                final String customApp, boolean isWorkmatePage, String data) {
        openChat(mContext, waiterPin, customPin, customApp, null, isWorkmatePage, data);
    }

    public static void openChat(final Context mContext, final String waiterPin, final String customPin,
                                final String customApp, boolean isWorkmatePage, String data, String entry) {
        openChat(mContext, waiterPin, customPin, customApp, null, isWorkmatePage, data, entry, null);
    }

    public static void openChat(final Context mContext, final String waiterPin, final String customPin, final String customApp,
                                final String bizSource, boolean isWorkmatePage, String data) {
        openChat(mContext, waiterPin, customPin, customApp, bizSource, isWorkmatePage, data, "", null);
    }

    /**
     * A String under FLUTTER_KEY_VERIFY_DATA starts an asynchronous check, but the chat opens
     * right away without waiting for it. A failed check only shows a toast.
     */
    public static void openChat(final Context mContext, final String waiterPin, final String customPin,
                                final String customApp, final String bizSource, final boolean isWorkmatePage, final String data,
                                final String entry, final Map<String, Object> extMap) {
        LogUtils.d(TAG, "==== openChat \u8c03\u7528\u5806\u6808 Start ====");
        // The whole call stack is logged at debug level on every openChat call.
        logStackTrace();
        LogUtils.d(TAG, "==== openChat \u8c03\u7528\u5806\u6808 End ====");
        if (extMap == null) {
            goChattingPageInternal(mContext, waiterPin, customPin, customApp, bizSource, isWorkmatePage, data, entry, extMap);
            return;
        }

        Object verifyDataObj = extMap.get(FLUTTER_KEY_VERIFY_DATA);
        if (verifyDataObj instanceof String) {
            LogUtils.d(TAG, "openChat verifyData: " + verifyDataObj);
            checkGoChatting(waiterPin, (String) verifyDataObj);
        }

        goChattingPageInternal(mContext, waiterPin, customPin, customApp, bizSource, isWorkmatePage, data, entry, extMap);
    }

    private static void checkGoChatting(String pin, String verifyData) {
        CheckGoChattingRepo.checkGoChatting(pin, verifyData, new Callback<CheckGoChattingRepo.CheckGoChattingResponse>() {
            @Override
            public void onSuccess(CheckGoChattingRepo.CheckGoChattingResponse data) {
                // Runs on the main thread because it may show a toast. The message is logged even
                // when the check succeeds.
                RunUtilsKt.runOnMainThread(() -> {
                    LogUtils.d(TAG, "checkGoChatting failed, errorMsg: " + data.getMsg());
                    if (!isCheckGoChattingSuccess(data)) {
                        ToastUtils.showToast(data.getMsg());
                    }
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtils.d(TAG, "checkGoChatting failed, errorMsg: " + errorMsg);
                ToastUtils.showToast(R.string.system_busy);
            }
        });
    }

    /**
     * The key string is spelled "verifyDta". Callers must use this exact spelling in extMap.
     */
    private static final String FLUTTER_KEY_VERIFY_DATA = "verifyDta";

    private static void logStackTrace() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement stackTrace1 : stackTrace) {
            LogUtils.d(TAG, stackTrace1.toString());
        }
    }


    /**
     * Does nothing without a pin or a login-SDK A2. This overload passes true as isRecovery,
     * unlike loginOnState.
     */
    private static void login(String myPin, int state) {
        if (TextUtils.isEmpty(myPin)) {
            return;
        }
        if (TextUtils.isEmpty(JmInterface.getLoginSDKA2(myPin))) {
            return;
        }

        login(myPin, JmInterface.getLoginSDKA2(myPin), state, true);
        DDConnectCore.getDefault().loginIMWithMainAccount(true);
        MtaService.sendActionAuthPoint(myPin, "open chat with state:" + state, false);
    }

}
