/*
 * Connects the message module to app lifecycle callbacks: entering the main screen, foreground and
 * background, login, logout, role switch, tab changes and pushed notices are each routed to
 * repositories fetched from JmAppProxy, notification helpers and badge utilities. The constructor
 * does light startup work on the calling thread, and the heavier module initialisation runs on a
 * background thread once the main screen is entered. The currentTab field, set by onTabChanged,
 * decides whether an incoming notice makes the category be re-requested or applied locally. Badge
 * counts are zeroed when the app goes to the background. On some vendor systems they are also
 * zeroed, with a server request, on foreground, on opening the message tab and during
 * initialisation.
 */
package com.jm.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.protobuf.InvalidProtocolBufferException;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.jmview.utils.ThreadUtils2;
import com.jm.message.entity.SysMessageBuf;
import com.jm.message.entity.SysMsgSettingOperation;
import com.jm.message.model.BlueBarRepository;
import com.jm.message.model.MessageOrderRepository;
import com.jm.message.model.SoundSetRepositoryKT;
import com.jm.message.model.PushSettingRepository;
import com.jm.message.model.MessageCategoryModel;
import com.jm.message.repository.MessageOrderRepositoryNew;
import com.jm.message.utils.MsgPrefs;
import com.jm.message.viewmodel.MultiShopMsgViewModel;
import com.jm.performance.JmConfig;
import com.obdanor.ObdaNorModule;
import com.obdanor.app.AppLifeCycle;
import com.obdanor.app.JmAppProxy;
import com.obdanor.protocol.buf.FunctionDynamicBuf;
import com.meltatix.protocol.http.HttpResponse2;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CoroutineManager;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.NetworkUtils;
import com.meltatix.utils.ResourceUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import logging.Logger2;
import app.lifecycle.AppStateListener;
import com.jd.jmworkstation.apiservice.MainTabService;
import com.jm.message.badgenum.BadgeNumUtils;
import com.jm.message.badgenum.ClearBadgeRequest;
import com.jm.message.push.FixedNotification;
import com.jm.message.push.PushHelper;
import com.jm.message.utils.UnreadCountManager;
import com.obdanor.notify.BaseNotification;
import com.obdanor.MonitorReporter;
import com.obdanor.dynamic.FunctionComponentLoader;
import com.meltatix.base.BaseHttpTask;
import com.meltatix.db.MmkvStore;
import mb.SuperNotifyHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息模块委托类
 */
public class MessageModuleDelegate implements AppStateListener
{

    /**
     * Tag last reported by onTabChanged. It is null until the first tab change, so notices
     * received before then take the local-update path in onReceiveNotice.
     */
    private String currentTab;
    /**
     * Context used for clearing notifications, badge updates, keyguard lookups and the network
     * check; set once in the constructor.
     */
    private final Application application;

    /**
     * Every step runs on the calling thread. fetchKeepLiveStyle only subscribes, so
     * FixedNotification.keepAliveEnabled is updated later on the main thread, after the
     * constructor has returned.
     */
    public MessageModuleDelegate(Application application)
    {
        this.application = application;
        registerMessageTab();
        //初始化的时候清一下数据
        BaseNotification.clear(application);
        fetchKeepLiveStyle();
        deleteOldNotificationChannels();
    }

    /**
     * Posts true under the "MSG_WARNING_POINT" tag only when MsgPrefs reports the red point as
     * shown. When it is off nothing is posted, so subscribers keep whatever state they had.
     */
    private void postWarningPoint()
    {
        MsgPrefs msgPrefs = MsgPrefs.getInstance4();
        if (msgPrefs.isRedpointShow())
        {
            RxBus2.getInstance().post(true, "MSG_WARNING_POINT");
        }
    }

    /**
     * 删除旧通道数据
     */
    private void deleteOldNotificationChannels()
    {
        // Notification channels exist only from API 26, and the channel methods of
        // NotificationManager are unavailable below it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            return;
        }
        NotificationManager mNotificationManager = (NotificationManager) JmAppProxy.mInstance.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Each retired channel ID is the package name with a fixed suffix appended, compared
        // exactly as built here.
        String CHANNEL_ID_OLD = JmAppProxy.mInstance.getApplication().getPackageName() + "jdpush";
        String systemOld = JmAppProxy.mInstance.getApplication().getPackageName() + "system";
        String ddOld = JmAppProxy.mInstance.getApplication().getPackageName() + "dongdong";
        String dongdongnotification = JmAppProxy.mInstance.getApplication().getPackageName() + "dongdongnotification";
        // Each ID is deleted only while getNotificationChannel still finds it, so repeated
        // launches do nothing once all four are gone.
        if (mNotificationManager.getNotificationChannel(CHANNEL_ID_OLD) != null)
        {
            mNotificationManager.deleteNotificationChannel(CHANNEL_ID_OLD);
        }
        if (mNotificationManager.getNotificationChannel(systemOld) != null)
        {
            mNotificationManager.deleteNotificationChannel(systemOld);
        }
        if (mNotificationManager.getNotificationChannel(ddOld) != null)
        {
            mNotificationManager.deleteNotificationChannel(ddOld);
        }
        if (mNotificationManager.getNotificationChannel(dongdongnotification) != null)
        {
            mNotificationManager.deleteNotificationChannel(dongdongnotification);
        }
    }

    /**
     * 华为或者oppo 8.0以上设备创建通知渠道
     * 音效不可中途修改，只能删除后或者更改id重新建
     */
    private void createNotificationChannels()
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            return;
        }
        // Continues only on devices that AppUtils reports as one of four vendor or OS families.
        // All other devices return before NotificationManager is touched.
        if (!AppUtils.isHuawei() && !AppUtils.isHonor() && !AppUtils.isOppo() && !AppUtils.isHarmonyOs())
        {
            return;
        }
        Logger2.logVerbose("zg====", "华为或者oppo 8.0以上设备");
        NotificationManager notificationManager = (NotificationManager) JmAppProxy.mInstance.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // 创建四个channel
        if (notificationManager.getNotificationChannel("jmchannelsys") == null)
        {
            // A channel is built only when no channel with its ID exists. An existing one is left
            // as it is, even if the settings here differ. This channel sets no sound of its own,
            // so it keeps the platform default sound.
            NotificationChannel channelsys = new NotificationChannel("jmchannelsys", "系统消息推送设置", NotificationManager.IMPORTANCE_HIGH);
            // 配置通知渠道的属性
            channelsys.enableLights(true);
            channelsys.enableVibration(true);
            channelsys.setLightColor(Color.GREEN);
            channelsys.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // 最后在notificationmanager中创建该通知渠道
            notificationManager.createNotificationChannel(channelsys);
        }
        if (notificationManager.getNotificationChannel("jmchannelorder") == null)
        {
            NotificationChannel channelOrder = new NotificationChannel("jmchannelorder", "订单消息推送设置", NotificationManager.IMPORTANCE_HIGH);
            // 配置通知渠道的属性
            channelOrder.enableLights(true);
            channelOrder.enableVibration(true);
            channelOrder.setLightColor(Color.GREEN);
            channelOrder.setSound(Uri.parse("android.resource://" + JmAppProxy.mInstance.getApplication().getPackageName() + "/raw/dingling"), null);
            channelOrder.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // 最后在notificationmanager中创建该通知渠道
            notificationManager.createNotificationChannel(channelOrder);
        }
        if (notificationManager.getNotificationChannel("jmchanneldd") == null)
        {
            NotificationChannel channelDD = new NotificationChannel("jmchanneldd", "咚咚消息推送设置", NotificationManager.IMPORTANCE_HIGH);
            // 配置通知渠道的属性
            channelDD.enableLights(true);
            channelDD.enableVibration(true);
            channelDD.setLightColor(Color.GREEN);
            channelDD.setSound(Uri.parse("android.resource://" + JmAppProxy.mInstance.getApplication().getPackageName() + "/raw/dongdong"), null);
            channelDD.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // 最后在notificationmanager中创建该通知渠道
            notificationManager.createNotificationChannel(channelDD);
        }
        if (notificationManager.getNotificationChannel("jmchannelzs") == null)
        {
            NotificationChannel channelzs = new NotificationChannel("jmchannelzs", "运营消息推送设置", NotificationManager.IMPORTANCE_HIGH);
            // 配置通知渠道的属性
            channelzs.enableLights(true);
            channelzs.enableVibration(true);
            channelzs.setLightColor(Color.GREEN);
            channelzs.setSound(Uri.parse("android.resource://" + JmAppProxy.mInstance.getApplication().getPackageName() + "/raw/zhaoshang"), null);
            channelzs.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // 最后在notificationmanager中创建该通知渠道
            notificationManager.createNotificationChannel(channelzs);
        }
    }

    /**
     * Called from onLoginSuccess. It only drops the cached multi-shop data held by
     * MultiShopMsgViewModel.
     */
    private void refreshMultiShopMsg()
    {
        MultiShopMsgViewModel.clearCache();
    }

    /**
     * Looks up dynamic component 12 on the io scheduler and applies the result on the main thread.
     * For example, display type 1 sets keepAliveEnabled to true, and 2 or 0 sets it to false. The
     * error consumer does nothing, so a failed lookup leaves the flag at its previous value. This
     * runs from both the constructor and onLoginSuccess.
     */
    @SuppressLint("CheckResult")
    private void fetchKeepLiveStyle()
    {
        Logger2.logVerbose("zg====keeplive", "获取常驻通知栏展示样式");
        FunctionComponentLoader.findComponent(12).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<FunctionDynamicBuf.FunctionComponent>()
                {
                    @Override
                    public void accept(FunctionDynamicBuf.FunctionComponent component) throws Exception
                    {
                        if (component.getDisplayType() == 1)
                        {
                            //显示四个消息类型的常驻通知栏
                            FixedNotification.keepAliveEnabled = true;
                        }
                        else
                        {
                            FixedNotification.keepAliveEnabled = false;
                        }
                        Logger2.logVerbose("zg====keeplive", "是否显示四个消息类型的常驻通知栏:" + FixedNotification.keepAliveEnabled);
                    }
                },
                new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                    }
                }
        );
    }

    /**
     * 注册消息页面到主框架
     * Register message page to Main
     */
    private void registerMessageTab()
    {

        // If no MainTabService is registered under this URI, the method returns and no message tab
        // is added.
        MainTabService mainTabService = Router.getServiceByUri(MainTabService.class, "/app/MainTabService");
        if (mainTabService == null)
        {
            return;
        }
        // The tag "jm_message" is the string that onTabChanged and onReceiveNotice compare
        // against, so a new tag here needs the same change in those checks.
        mainTabService.addTab("jm_message", R.string.jmui_message, 1,
                ResourceUtils.getDrawable(com.jmui.R.drawable.tab_message_icon),
                ResourceUtils.getDrawable(com.jmui.R.drawable.tab_message_sel_icon),
                ResourceUtils.getColor(com.jmui.R.color.jm_gray_999999),
                ResourceUtils.getColor(com.jmui.R.color.jm_red_ff2015),
                false,
                "/JmMessageModule/JmMsgTabFragment", true, true);

    }

    /**
     * Runs on a background thread from onEnterAppMain. Both repositories are called without null
     * checks here, so both must be registered with JmAppProxy by this point.
     */
    private void initMessageModules()
    {
        MessageCategoryModel categoryViewModel = JmAppProxy.Companion.getRepository(MessageCategoryModel.class);
        categoryViewModel.refreshCategories();
        categoryViewModel.fetchShowSubNotice();

        PushSettingRepository pushSettingsViewModel = JmAppProxy.Companion.getRepository(PushSettingRepository.class);
        pushSettingsViewModel.refreshAliveSet();

        //远程配置开启时请求系统推送设置
        if (JmConfig.INSTANCE.getString("MsgGuideConfig", "msgGuidSwitch", "0").equals("1"))
        {
            // The fetch runs only when remote config MsgGuideConfig/msgGuidSwitch equals "1". The
            // default "0" skips it when the key is absent. It is subscribed on io with no
            // callbacks, so its result and errors are not observed here.
            pushSettingsViewModel.getOsSetConfig().subscribeOn(Schedulers.io()).subscribe();
        }
        clearHuaweiBadge();
        //app启动时显示提示点
        postWarningPoint();
        // Channel creation and SuperNotifyHandler.init run after the badge clear and red-point
        // post, all on this background thread.
        createNotificationChannels();
        SuperNotifyHandler.init();
    }

    /**
     * Empty completion callback passed with the sound-config refresh in onLoginSuccess.
     */
    private static void doNothing()
    {
    }

    /**
     * Adapts fetchMessageBoxGray to the (parameter, Continuation) form that executeWithParam
     * takes. In the Kotlin suspend convention the returned Object is either the result or a
     * suspension marker. A new repository instance is created on each call.
     */
    private  static  Object requestMessageOrder(String key,Continuation<? super Boolean> continuation) {
        return new  MessageOrderRepositoryNew().fetchMessageBoxGray(key,continuation);
    }

    /**
     * Both branches call refreshSetting, so the result of the gray check does not change behaviour,
     * and a null result also syncs.
     */
    private  static  void refreshOrderRepository(MessageOrderRepository repository, Boolean aBoolean) {
        if (aBoolean!=null && aBoolean){
            repository.refreshSetting();
        }else {
            repository.refreshSetting();
        }
    }

    /**
     * Same call as requestMessageOrder. It is used with the "msg_style_revision" key, and its
     * result goes to saveMessageBoxUIGray.
     */
    private  static  Object requestMessageStyle(String key, Continuation<? super Boolean> continuation){
        return new  MessageOrderRepositoryNew().fetchMessageBoxGray(key,continuation);
    }
    /**
     * Writes the gray-check result to MMKV key "MessageBoxUIGray". For example, false stores
     * false, true stores true, and a null result also stores true.
     */
    private static void saveMessageBoxUIGray(Boolean aBoolean) {
        if (aBoolean!=null){
            MmkvStore.getMmkv().putBoolean("MessageBoxUIGray",aBoolean);
        }else {
            MmkvStore.getMmkv().putBoolean("MessageBoxUIGray",true);
        }
    }



    /**
     * 显示消息推送设置弹窗
     */
    private void showPushSettingsIfNeeded(Activity activity)
    {
        // Only a FragmentActivity gets the notification permission request; any other Activity
        // passes through without one.
        if (activity instanceof FragmentActivity)
        {
            PushHelper.requestNotificationPermission((FragmentActivity) activity);
        }
    }

    /**
     * Module initialisation moves to a background thread, while the permission request runs at
     * once on the calling thread. The request can therefore happen before initialisation finishes.
     */
    @Override
    public void onEnterAppMain(Activity activity)
    {
        //进入主应用页面
        ThreadUtils2.runInBackground(() -> initMessageModules());
        showPushSettingsIfNeeded(activity);
    }

    @Override
    public void onEnterBackground()
    {
        // Both the generic and the vendor badge are zeroed on every move to the background, on all
        // devices.
        BadgeNumUtils.setBadgeNum(0, application);
        BadgeNumUtils.setBadgeNumForVendor(0, application);
        SuperNotifyHandler.onEnterBackground();
    }

    @Override
    public void onEnterForeground()
    {
        // Null-checked here, so foregrounding before the repository is registered skips only the
        // sub-notice fetch.
        MessageCategoryModel repository = JmAppProxy.Companion.getRepository(MessageCategoryModel.class);
        if (repository != null) repository.fetchShowSubNotice();
        // Notifications are cleared on every foreground, as in the constructor, and then the
        // fixed-notification counts are refreshed.
        BaseNotification.clear(application);
        FixedNotification.refreshCounts();
        SuperNotifyHandler.onEnterForeground();
        // Vendor-only: zeroes the badges and asks the server to clear its count on each return to
        // the foreground.
        clearHuaweiBadge();
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onLoginSuccess()
    {
        // Refreshes the sound configuration through CoroutineManager, with no work done when it
        // completes.
        new CoroutineManager().runAction(SoundSetRepositoryKT.INSTANCE::refreshConfig, () -> {
            doNothing();
        });


        PushSettingRepository pushRepository =  JmAppProxy.Companion.getRepository(PushSettingRepository.class);
        if (pushRepository != null)
            pushRepository.loadPushTime();
        MessageOrderRepository orderRepository =  JmAppProxy.Companion.getRepository(MessageOrderRepository.class);
        if (orderRepository != null) {
            // Remote flag MessageBoxNew defaults to true. When true, refreshSetting runs only
            // after the "msg_box_revision" gray check completes. When false, it runs immediately.
            Boolean exp = JmConfig.INSTANCE.getBoolean("MessageBoxNew", "MessageBoxNew", true);
            if (exp) {
                new CoroutineManager().<String, Boolean>executeWithParam("msg_box_revision", (s, continuation) ->requestMessageOrder(s, continuation), (aBoolean) -> {
                    refreshOrderRepository(orderRepository,aBoolean);
                }, true);
            } else {
                orderRepository.refreshSetting();
            }
        }

        // Runs whether or not the order repository was found. The style gray result is persisted
        // by saveMessageBoxUIGray.
        new CoroutineManager().<String, Boolean>executeWithParam("msg_style_revision", (s, continuation) ->requestMessageStyle(s, continuation), (aBoolean) -> {
            saveMessageBoxUIGray(aBoolean);
        }, true);



        // The keep-alive style is fetched again and the multi-shop cache is cleared for the newly
        // logged-in session.
        fetchKeepLiveStyle();
        refreshMultiShopMsg();
    }

    @Override
    public void onLogout()
    {
        // On logout, unread counts are cleared first, then the fixed notification is turned off,
        // then sound settings, categories and the blue bar are reset. The last two are reset only
        // if their repositories are registered.
        UnreadCountManager.getInstance().clear();
        FixedNotification.disable(application);
        SoundSetRepositoryKT.INSTANCE.onLogout();
        MessageCategoryModel repository = JmAppProxy.Companion.getRepository(MessageCategoryModel.class);
        if (repository != null) repository.onLogout();
        BlueBarRepository blueBarRepository = JmAppProxy.Companion.getRepository(BlueBarRepository.class);
        if (blueBarRepository != null) blueBarRepository.onLogout();
    }

    @Override
    public void onReceiveNotice(int type, long seqNumber, byte[] body)
    {
        // Only notice type 2001 is handled. Any other type returns at once and gets no reply from
        // this method.
        if (type != 2001) return;
        // The reply is sent before parsing, so a body that fails to parse has still been
        // acknowledged.
        ObdaNorModule.doReply(type, seqNumber);
        try
        {
            // Malformed bytes make parseFrom throw InvalidProtocolBufferException. It is caught at
            // the end of the method, where only the stack trace is printed.
            SysMessageBuf.SmessageNotice notice = SysMessageBuf.SmessageNotice.parseFrom(body);
            if (notice == null)
            {
                HashMap<String, String> map = new HashMap<>();
                map.put("msg", "下行消息为空");
                MonitorReporter.reportEventWithData("sysMsg_tcpMsgDown", "systemMsgMain", map);
                return;
            }
            String categoryNew = notice.getCategoryNew();
            Logger2.logDebug("onReceiveNotice notice=" + notice.toString());
            Logger2.logDebug("onReceiveNotice categoryNew=" + categoryNew);
            Logger2.logDebug("onReceiveNotice getCategoryCode=" + notice.getCategoryCode());
            String code = notice.getCategoryCode();
            // A notice that has categoryNew only triggers a settings
            // sync and, when the app is backgrounded or the screen is locked, a badge refresh; it
            // returns here and is never posted on the bus or applied to the category list.
            if (!TextUtils.isEmpty(categoryNew))
            {
                JmAppProxy.Companion.getRepository(MessageOrderRepository.class).refreshSetting();

                // inKeyguardRestrictedInputMode is true while the lock screen is shown. A null
                // KeyguardManager counts as unlocked, so the badge then refreshes only when the
                // app is in the background.
                KeyguardManager myKM = (KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE);
                boolean isScreen = false;
                if (myKM != null)
                {
                    isScreen = myKM.inKeyguardRestrictedInputMode();
                }
                if (AppLifeCycle.isBackground || isScreen)
                {
                    BadgeNumUtils.refreshBadge(application);
                }
                return;
            }
            // Execution only gets here when categoryNew is empty; a notice without a category code
            // is dropped here.
            if (TextUtils.isEmpty(code)) return;
            // Posted under "ON_RECEIVE_NOTICE" whatever the current tab, and before the category
            // list is updated.
            RxBus2.getInstance().post(code, "ON_RECEIVE_NOTICE");

            MessageCategoryModel categoryModel = JmAppProxy.Companion.getRepository(MessageCategoryModel.class);
            // With the message tab showing, the category is requested again by code. Otherwise it
            // is updated locally from the notice's type, unread count, time, title and last
            // message, using operation code 8.
            if ("jm_message".equalsIgnoreCase(currentTab))
            {
                categoryModel.requestCategoryByCode(code);
            }
            else
            {
                String type2 = notice.getMsgType();
                int unreadNum = notice.getUnReadNum();
                long latestTime = notice.getTime();
                String title = notice.getTitle();
                String lastMsg = notice.getLastMsg();
                if (FixedNotification.isKeepAliveOn(application))
                {
                    // With keep-alive on, these two codes are still re-requested. For example,
                    // "jd_order" is requested with keep-alive on but applied locally with it off.
                    // The comparison ignores case.
                    if ("jd_order".equalsIgnoreCase(code) || "after_service".equalsIgnoreCase(code))
                    {
                        categoryModel.requestCategoryByCode(code);
                    }
                    else
                    {
                        // Same operation as the keep-alive-off branch below, built from the notice
                        // fields read above.
                        SysMsgSettingOperation.Builder builder = new SysMsgSettingOperation.Builder(code, 8);
                        builder.type(type2);
                        builder.secondUnread(unreadNum);
                        builder.longlatestTime(latestTime);
                        builder.title(title);
                        builder.lastMsg(lastMsg);
                        categoryModel.applySettingOperation(builder.build());
                    }
                }
                else
                {
                    SysMsgSettingOperation.Builder builder = new SysMsgSettingOperation.Builder(code, 8);
                    builder.type(type2);
                    builder.secondUnread(unreadNum);
                    builder.longlatestTime(latestTime);
                    builder.title(title);
                    builder.lastMsg(lastMsg);
                    categoryModel.applySettingOperation(builder.build());
                }
            }
        }
        catch (InvalidProtocolBufferException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onSwitchRoleSuccess()
    {
        // A role switch reuses the category model's logout reset; a missing repository is skipped.
        MessageCategoryModel categoryViewModel = JmAppProxy.Companion.getRepository(MessageCategoryModel.class);
        if (categoryViewModel != null)
            categoryViewModel.onLogout();
    }

    @Override
    public void onTabChanged(String tag)
    {
        // Every tag is recorded, but only the exact, case-sensitive "jm_message" posts the tab
        // event and clears badges. onReceiveNotice compares this field ignoring case.
        currentTab = tag;
        if ("jm_message".equals(tag))
        {
            RxBus2.getInstance().post("", "ON_TAB_CHANGE_TO_MSG");
            clearHuaweiBadge();
        }
    }

    /**
     * 请求服务端清除角标消息
     */
    void clearHuaweiBadge()
    {
        // Continues only on devices that AppUtils reports as one of three vendor or OS families.
        // It zeroes both local badges before the server request, so they are cleared even if the
        // request fails.
        if (
                !AppUtils.isHarmonyOs() && !AppUtils.isHonor() && !AppUtils.isHuawei()
        )
        {
            return;
        }
        //清除角标
        BadgeNumUtils.setBadgeNumForVendor(0, application);
        BadgeNumUtils.setBadgeNum(0, application);

        new BaseHttpTask()
        {
            @Override
            public void onFailure(HttpResponse2 httpResponse)
            {
                super.onFailure(httpResponse);
                if (httpResponse != null)
                {
                    Logger2.logVerbose("zg====cleanHwBadgeNum", "onHttpResponse fail:" + httpResponse.message);
                }
                HashMap<String, String> map = new HashMap<>();

                // When a raw HTTP response exists, its status code and message are reported.
                // Otherwise the fallback code "-1" is used. The key "iaNetAvailable" below is
                // spelled as the reporting side receives it.
                if (httpResponse != null && httpResponse.rawResponse != null)
                {
                    map.put("code", httpResponse.rawResponse.code() + "");
                    map.put("msg", httpResponse.rawResponse.message());
                }
                else
                {

                    map.put("code", "-1");
                    map.put("msg", "接口调用失败");
                }

                map.put("iaNetAvailable", String.valueOf(NetworkUtils.isNetworkConnected(MessageModuleDelegate.this.application)));
                MonitorReporter.reportEventWithData("msgPush_clearServiceNotificationMessageCounts", "msg_push", map);
            }

            @Override
            public void onSuccess(HttpResponse2 httpResponse)
            {
                // Success is only logged; the local badges were already zeroed before the request.
                Logger2.logVerbose("zg====cleanHwBadgeNum", "onHttpResponse:清除成功");
            }

        }.httpPost(new ClearBadgeRequest());
    }
}
