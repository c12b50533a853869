/*
 * Holds the process-wide IM logic container: a lazily created singleton that, once initialize
 * runs, wires the core app, config center, account manager, logic processor and workbench center
 * together, starts the workbench, and registers activity-lifecycle and connectivity listeners. API
 * objects come from a factory built on first use from pluggable implementation classes, and each
 * request passes the workbench center along. Message receivers, a long-link connection, a notifier
 * and data providers are supplied through separate methods. Callers must run initialize first;
 * until then several getters return null and receiver calls are ignored.
 */
package com.jd.sdk.imlogic;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.ServiceManager;
import com.jd.sdk.imcore.account.AccountManager;
import com.jd.sdk.imcore.config.ConfigCenter;
import com.jd.sdk.imcore.config.IEnvConfig;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.connection.LongLinkConnection;
import com.jd.sdk.imcore.tracker.TrackerProvider;
import com.jd.sdk.imlogic.account.WaiterManager;
import com.jd.sdk.imlogic.api.ChatApi;
import com.jd.sdk.imlogic.api.ContactsApi;
import com.jd.sdk.imlogic.api.GroupChatApi;
import com.jd.sdk.imlogic.api.MessageDoReadApi;
import com.jd.sdk.imlogic.api.SysSettingApi;
import com.jd.sdk.imlogic.api.WaiterInfoApi;
import com.jd.sdk.imlogic.api.factory.BaseApi;
import com.jd.sdk.imlogic.api.factory.IMApiFactory;
import com.jd.sdk.imlogic.api.factory.IMApiImplClasses;
import com.jd.sdk.imlogic.api.factory.SimpleIMApiImplClassesImpl;
import com.jd.sdk.imlogic.notifier.IMNotifierWrapper;
import com.jd.sdk.imlogic.notifier.IMNotifyRule;
import com.jd.sdk.imlogic.notifier.INotifier;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.processor.LogicProcessor;
import com.jd.sdk.imlogic.provider.IJmDataProvider;
import com.jd.sdk.imlogic.provider.IJnosContextProvider;
import com.jd.sdk.imlogic.tcp.protocol.MessageType;
import com.jd.sdk.imlogic.tcp.watch.AppForegroundWatcher;
import com.jd.sdk.imlogic.tcp.watch.BroadcastReceiverCenter;
import com.jd.sdk.imlogic.utils.LogicImageUtils;
import com.jd.sdk.libbase.log.LogConfig;
import com.jd.sdk.libbase.log.LogUtils2;

/**
 * IM根容器，全局唯一。
 * 使用该类前，必须先调用{@link #initialize(Application, IEnvConfig, LogConfig, TrackerProvider)}，否则运行过程中可能出现未知异常
 */
public class IMLogic {

    private static final String TAG = "IMLogic";
    private Application mApplication;
    private ConfigCenter mConfigCenter;
    private WorkBenchCenter mWorkBenchCenter;
    private AccountManager mAccountManager;
    private WorkBenchCenter.Processor mProcessor;
    private AppForegroundWatcher mAppForegroundWatcher;

    private BroadcastReceiver mConnectivityReceiver;
    private IntentFilter mConnectivityReceiverFilter;

    private IMApiFactory mIMApiFactory;

    private IMApiImplClasses mIMApiImplClasses;

    private IMNotifierWrapper mINotifier;
    private IJmDataProvider mIJmDataProvider;
    private IJnosContextProvider mIJnosContextProvider;

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile IMLogic sInstance;

    /**
     * 获取 application 对象
     *
     * @return application 对象
     */
    public static Application getApplication() {
        return IMCoreApp.getApplication();
    }

    /**
     * Builds the factory on first use and caches it, falling back to SimpleIMApiImplClassesImpl
     * when no implementation classes were set. Because the factory is cached, a later
     * setIMApiImplClasses call has no effect on it.
     */
    private IMApiFactory getIMApiFactory(){
        if (mIMApiFactory != null) {
            return mIMApiFactory;
        }
        if (mIMApiImplClasses == null) {
            mIMApiImplClasses = new SimpleIMApiImplClassesImpl();
        }
        mIMApiFactory = new IMApiFactory(mIMApiImplClasses);
        return mIMApiFactory;
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two racing threads from each creating one.
     */
    public static IMLogic getInstance() {
        if (sInstance == null) {
            synchronized (IMLogic.class) {
                if (sInstance == null) {
                    sInstance = new IMLogic();
                }
            }
        }
        return sInstance;
    }

    /**
     * 注册前后台切换监听器
     *
     * @param context 上下文对象
     */
    private void registerBackgroundWatcher(Application context) {
        // The watcher instance is reused across calls, but the registration below is not guarded,
        // so each call registers it again.
        if (mAppForegroundWatcher == null) {
            mAppForegroundWatcher = new AppForegroundWatcher(context);
        }
        context.registerActivityLifecycleCallbacks(mAppForegroundWatcher);
    }

    /**
     * 注册网络变化监听器
     *
     * @param context 上下文对象
     */
    private void registerConnectivityReceiver(ICoreContext context) {
        try {
            if (mConnectivityReceiver == null) {
                mConnectivityReceiver = new BroadcastReceiverCenter(context);
            }
            // The filter doubles as a registered flag: registration only happens while it is null,
            // so repeated calls do not register twice, and unregisterConnectivityReceiver clears
            // it so a later call can register again with the same receiver.
            if (mConnectivityReceiverFilter == null) {
                mConnectivityReceiverFilter = BroadcastReceiverCenter.createFilterBase();
                context.getContext().registerReceiver(mConnectivityReceiver, mConnectivityReceiverFilter);
            }
        } catch (Exception e) {
            // Failures are logged rather than thrown, so initialize still completes when
            // registration fails.
            LogUtils2.error(TAG, "registerConnectivityReceiver: ", e);
        }
    }

    private void unregisterBackgroundWatcher(Application context) {
        if (mAppForegroundWatcher != null) {
            context.unregisterActivityLifecycleCallbacks(mAppForegroundWatcher);
        }
    }

    private void unregisterConnectivityReceiver(ICoreContext context) {
        try {
            // The flag is cleared before unregistering, so even if unregisterReceiver throws, the
            // receiver counts as unregistered and the next register call will try again.
            if (mConnectivityReceiverFilter != null) {
                mConnectivityReceiverFilter = null;
                context.getContext().unregisterReceiver(mConnectivityReceiver);
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, "unregisterConnectivityReceiver: ", e);
        }
    }

    public void addMessageReceiver(IMessageReceiver processor) {
        // Before initialize there is no processor and the call is silently dropped; a rejected
        // receiver is only logged, never reported to the caller.
        if (mProcessor != null) {
            if (!mProcessor.addMessageReceiver(processor)) {
                LogUtils2.error(TAG, "addMessageReceiver 失败");
            }
        }
    }

    public AccountManager getAccountManager() {
        return mAccountManager;
    }

    /**
     * 获取 IM 接口 API
     */
    public <T extends BaseApi> T getApiImpl(Class<?> apiClass){
        // The workbench center is handed to every API the factory returns; before initialize it is
        // null.
        return getIMApiFactory().getApi(mWorkBenchCenter, apiClass);
    }
    /**
     * 获取消息 API
     */
    public ChatApi getChatApi() {
        return getApiImpl(ChatApi.class);
    }

    public ConfigCenter getConfigCenter() {
        return mConfigCenter;
    }

    /**
     * 获取联系人 api 对象
     */
    public ContactsApi getContactsApi() {
        return getApiImpl(ContactsApi.class);
    }

    public IEnvConfig getEnvConfig() {
        return IMCoreApp.getInstance().getConfigCenter();
    }

    /**
     * 获取群聊 api 对象
     */
    public GroupChatApi getGroupChatApi() {
        return getApiImpl(GroupChatApi.class);
    }

    public IJmDataProvider getIJmDataProvider() {
        return mIJmDataProvider;
    }

    public IJnosContextProvider getIJnosContextProvider() {
        return mIJnosContextProvider;
    }

    public INotifier getINotifier() {
        return mINotifier;
    }

    /**
     * 获取已读未读 Api 对象
     */
    public MessageDoReadApi getMessageDoReadApi() {
        return getApiImpl(MessageDoReadApi.class);
    }

    public ServiceManager getServiceManager() {
        // Returns null until initialize has created the workbench center.
        if (mWorkBenchCenter != null) {
            return mWorkBenchCenter.getServiceManager();
        }
        return null;
    }

    /**
     * 获取配置接口 api 对象
     */
    public SysSettingApi getSysSettingApi() {
        return getApiImpl(SysSettingApi.class);
    }

    /**
     * 获取客服信息 api 对象
     */
    public WaiterInfoApi getWaiterInfoApi() {
        return getApiImpl(WaiterInfoApi.class);
    }

    public WorkBenchCenter getWorkBenchCenter() {
        return mWorkBenchCenter;
    }

    public void initialize(Application application, IEnvConfig config, LogConfig logConfig, TrackerProvider trackerProvider) {
        this.mApplication = application;
        // The core app must be initialized before getInstance is used, and logging, environment
        // and tracker are set before the config center is read and the workbench is built from it.
        IMCoreApp.initialize(application);
        IMCoreApp imCoreApp = IMCoreApp.getInstance();
        imCoreApp.initLogUtils(logConfig);
        imCoreApp.injectEnv(config);
        imCoreApp.setTrackerProvider(trackerProvider);
        MessageType.init();
        LogicImageUtils.init(application.getApplicationContext());
        mConfigCenter = IMCoreApp.getInstance().getConfigCenter();
        mAccountManager = new WaiterManager();
        // The same processor is given to the workbench as its command processor and is the one
        // addMessageReceiver and removeMessageReceiver act on.
        mProcessor = new LogicProcessor();
        mWorkBenchCenter = new WorkBenchCenter.Builder()
                .setConfigCenter(mConfigCenter)
                .setContext(this.mApplication)
                .setAccountManager(mAccountManager)
                .setCommandProcessor(mProcessor)
                .build();
        // Listeners are registered only after the workbench has started; the workbench itself
        // serves as the ICoreContext for the connectivity receiver. Calling initialize again
        // builds new managers and a new workbench.
        mWorkBenchCenter.startUp();
        registerBackgroundWatcher(application);
        registerConnectivityReceiver(mWorkBenchCenter);
    }

    public void injectConnection(LongLinkConnection connection) {
        // A no-op before initialize, so the connection is dropped if injected too early.
        if (mWorkBenchCenter != null) {
            mWorkBenchCenter.getConnectionPanel().injectConnection(connection);
        }
    }

    public void removeMessageReceiver(IMessageReceiver processor) {
        if (mProcessor != null) {
            mProcessor.removeMessageReceiver(processor);
        }
    }

    public void setIJmDataProvider(IJmDataProvider jmDataProvider) {
        mIJmDataProvider = jmDataProvider;
    }

    public void setIJnosContextProvider(IJnosContextProvider jnosContextProvider) {
        mIJnosContextProvider = jnosContextProvider;
    }

    /**
     * 设置 IM API 实现类对象
     */
    public void setIMApiImplClasses(IMApiImplClasses apiImplClasses) {
        // Only takes effect if called before the first API request, since getIMApiFactory caches
        // the factory built from these classes.
        mIMApiImplClasses = apiImplClasses;
    }

    public void setINotifier(INotifier notifier) {
        // The caller's notifier is wrapped and given an IMNotifyRule, so getINotifier returns the
        // wrapper rather than the object passed in; a null notifier is still wrapped.
        mINotifier = new IMNotifierWrapper(notifier);
        mINotifier.setINotifyRule(new IMNotifyRule());
    }
}
