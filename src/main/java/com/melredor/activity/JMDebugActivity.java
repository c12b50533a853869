/*
 * Builds a debug screen whose main list comes from createDebugCategory and is drawn by
 * DebugAdapter. Every tap or long press is routed by the row's title string through onItemClick or
 * onItemLongClick. Group rows open a dialog with a second DebugAdapter filled by createDebugList,
 * and taps in that dialog go back through the same onItemClick, so a title acts the same wherever
 * it appears. Rows styled STYLE_SWITCH get a toggle whose state is read by isOpened and written by
 * onSwitchClick. Most actions look up a routed service by path, skip the call when none is found,
 * and otherwise start activities, open pages or show read-only info dialogs.
 */
package com.melredor.activity;

import logging.Logger2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.jmview.utils.ClipboardUtils;
import com.jd.jmworkstation.view.SwitchView;
import com.jm.performance.PerformanceManager;
import com.jm.performance.env.EnvHelper;
import com.jm.performance.util.BaseInfoHelper;
import com.obdanor.app.JmAppProxy;
import com.obdanor.router.service.ChatService;
import com.obdanor.router.service.PageLoader;
import com.obdanor.router.service.PushService;
import com.obdanor.router.service.WebViewService;
import com.obdanor.router.service.push.IPushService;
import com.obdanor.web.helper.WebLauncher;
import com.obdanor.web.view.HorizontalDividerItemDecoration;
import com.meltatix.account.AccountHelper;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.helper.ImageLoader2;
import com.meltatix.helper.SettingsHelper;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.PreferenceUtils;
import com.melredor.R;
import com.melredor.fragment.JmCfgDebugFragment;
import com.melredor.fragment.JmMutualDebugFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调试入口界面<br/>
 * 通过该界面您可以:<br/>
 * 1. 切换环境<br/>
 * 2. 查看手机，软件基本信息<br/>
 * 3. 开启线上一些排查问题的功能<br/>
 * 4. 测试
 */
@DorsaLiaUri(path = "/MelreDor/JMDebugActivity")
public class JMDebugActivity extends JMBaseActivity {

    /**
     * Each title constant is both the row's label and the key that onItemClick, onSwitchClick and
     * isOpened switch on. Titles must stay distinct, and a new row needs a constant, an entry in a
     * list builder and a matching case.
     */
    private static final String DEBUG_NAME_CHECK_CHANNEL = "查看该手机channel相关信息";
    private static final String DEBUG_NAME_CLEAN_YELLOW_DIAGNOSE_TIME = "重置小黄条检测时间";


    private static final String DEBUG_NAME_APP_INFO = "APP基本信息";
    private static final String DEBUG_NAME_PHONE_INFO = "手机基本信息";
    private static final String DEBUG_NAME_ENV_DRAGGER = "是否展示切换环境浮窗";
    private static final String DEBUG_NAME_PUSH_ENV = "是否切换到Push预发环境";
    private static final String DEBUG_NAME_WebView_CONSOLE = "WebView控制台";
    private static final String DEBUG_NAME_ENVIRONMENT = "测试环境相关";
    private static final String DEBUG_TEST_FLUTTER = "Flutter测试";
    private static final String DEBUG_NAME_XML = "动态化";
    private static final String DEBUG_TEST_FLUTTER_NATIVE = "Flutter Native";
    private static final String DEBUG_COOKIE_TEST = "垂直多域登录态测试";
    private static final String DEBUG_TEST_AUTH_COOKIE = "免登测试";
    private static final String DEBUG_NAME_WEBVIEW = "WebView相关";
    private static final String DEBUG_NAME_PUSH_STATE = "Push状态";
    private static final String DEBUG_NAME_MSG = "消息相关";
    private static final String DEBUG_COPY_A2 = "复制当前a2";
    private static final String DEBUG_NAME_X5_DEBUG = "X5内核调试";
    private static final String DEBUG_NAME_ADD_WARNBAR = "增加一个小黄条";
    private static final String DEBUG_NAME_REMOVE_WARNBAR = "删除一个小黄条";

    private static final String DEBUG_NAME_MUTUAL_CENTER_DEBUG = "互通协议调试";
    private static final String DEBUG_NAME_VIEW_CONFIG = "配置信息";

    private static final String DEBUG_CHAPPIE_TEST = "热修复测试";
    private static final String DEBUG_NAME_CLEAN_SERVER_COOKIE = "清除服务器cookie";
    private static final String DEBUG_NAME_PUSH_UNBIND = "Push解绑";
    private static final String DEBUG_NAME_HW_BADGENUM = "华为角标(EMUI4.1以上)";
    private static final String DEBUG_NAME_SHOW_KEEPLIVEINFO = "保活提醒信息";
    private static final String DEBUG_NAME_CLEAN_KEEPLIVEREMIND = "清除保活提醒信息";

    private static final String DEBUG_NAME_OPEN_DDLog = "打开咚咚log开关";

    private static final String DEBUG_NAME_ABOUT_VAPP = "小程序相关";
    private static final String DEBUG_UPLOAD_DUMP = "上传dump";


    private static final String DEBUG_NAME_TEST_OUTER_START = "测试外部浏览器起京麦";

    private static final String DEBUG_NAME_DISABLE_X5 = "使用X5内核";

    private static final String DEBUG_NAME_TEST_SCHEME = "测试Scheme";

    private static final String DEBUG_NAME_TEST_JS_SDK = "测试JS-SDK";

    private static final String DEBUG_NAME_OPEN_JOB = "打开JOB定时器";

    /**
     * OOM 相关调试工具
     */
    private static final String DEBUG_NAME_MAKE_OOM = "手动触发 OOM";




    private static final String DEBUG_NAME_PRIVITY_PROXY = "私有协议开关";
    private static final String DEBUG_NAME_SDK_VIP = "SDK抓包VIP(DNS换IP)";

    private static final String DEBUG_NAME_TEST_SUPER_NOTIFY = "点击3s后弹出强提醒界面（锁屏和后台状态，安卓高版本机型需开启权限）";

    /**
     * Debug分类，各种类型如下
     */
    public static final int DEBUG_STYLE_COMMON = 1;
    /**
     * 带开关的Item
     */
    public static final int DEBUG_STYLE_SWITCH = 2;

    /**
     * These values play two roles. As a row style, only STYLE_SWITCH changes how DebugAdapter
     * draws a row. As a group id passed to showDebugGroup and createDebugList, 1, 2 and 3 pick the
     * WebView, message and environment lists.
     */
    interface DebugStyle {
        int STYLE_COMMON = DEBUG_STYLE_COMMON;
        int STYLE_SWITCH = DEBUG_STYLE_SWITCH;
        /**
         * 环境菜单
         */
        int STYLE_ENV = 3;
    }

    /**
     * Row model for both adapters. The title drives the label and the dispatch, and style decides
     * whether a switch is shown.
     */
    public static class DebugItem {
        public String title;
        public int style;

        /**
         * One-argument form for plain rows: style becomes STYLE_COMMON, so no switch is drawn.
         */
        public DebugItem(String title) {
            this.title = title;
            this.style = DebugStyle.STYLE_COMMON;
        }

        public DebugItem(String title, int style) {
            this.title = title;
            this.style = style;
        }
    }

    @Override
    public void initView() {
        // A value of 1 labels the screen pre-release and 2 labels it test. Any other value,
        // unknown ones included, is labeled online.
        int type = EnvHelper.getPrepareState(this);
        if (type == 1) {
            mNavigationBarDelegate.setTitle("调试内容(预发)");
        } else if (type == 2) {
            mNavigationBarDelegate.setTitle("调试内容(测试)");
        } else {
               mNavigationBarDelegate.setTitle("调试内容(线上)");
        }
        // Long-pressing the title is the only way to reach showCrashTestList. Returning true
        // consumes the press so no other long-click handling runs.
        mNavigationBarDelegate.getTitleView().setOnLongClickListener( v -> {
            showCrashTestList();
            return true;
        });
        RecyclerView recyclerView = findViewById(R.id.debug_list);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mSelf));

        // The main list holds only the category rows. Group rows expand into dialogs later instead
        // of being listed here.
        BaseQuickAdapter mAdapter = new DebugAdapter(createDebugCategory());
        recyclerView.setAdapter(mAdapter);
        // This vertical manager replaces the one set a few lines above, so it is the one in
        // effect.
        LinearLayoutManager heightLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(heightLinearLayoutManager);
        heightLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        final DividerItemDecoration decoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        // The cast to DebugItem holds because the adapter is only ever given DebugItem rows.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DebugItem itemN = (DebugItem) adapter.getItem(position);
            onItemClick(itemN);
        });
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                DebugItem itemN = (DebugItem) adapter.getItem(position);
                JMDebugActivity.this.onItemLongClick(itemN);
                return true;
            }
        });
    }


    /**
     * Dispatches by string equality on the title. Titles with no case, such as switch rows whose
     * work happens in onSwitchClick, fall to default and do nothing. The same method serves the
     * main list and every group dialog.
     */
    void onItemClick(DebugItem item) {
        switch (item.title) {
            case DEBUG_NAME_ENVIRONMENT:
                // 进行具体的测试环境设置
                showDebugGroup(DebugStyle.STYLE_ENV);
                break;
            case DEBUG_NAME_XML:
                // Starts the activity by explicit package and class name with no router lookup. If
                // that class is not present, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent();
                intent.setClassName("com.jd.jmworkstation", "com.jm.message.ui.act.JMTestXmlActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mSelf.startActivity(intent);
                break;
            case DEBUG_NAME_REMOVE_WARNBAR:
                // Each PushService case resolves the service by path at click time and does
                // nothing when the router returns null. Here false removes a bar; the add case
                // below passes true.
                PushService servier3 = Router.getServiceByUri(PushService.class, "/JmMessageModule/MessageService");
                if (servier3 != null) {
                    servier3.udataAddWarnBar(false);
                }
                break;
            case DEBUG_NAME_TEST_SUPER_NOTIFY:
                testSuperNotify();
                break;
            case DEBUG_CHAPPIE_TEST:
                mSelf.startActivity(
                        new Intent()
                                .setClassName("com.jd.jmworkstation","com.melredor.activity.ChappieTestActivity")
                );
                break;
            case DEBUG_NAME_CLEAN_SERVER_COOKIE:
                //清除服务器端Cookie
                cleanServerCookie();
                break;
            case DEBUG_NAME_PHONE_INFO:
                showPhoneInfo(item);
                break;
            case DEBUG_NAME_APP_INFO:
                showAppInfo(item, false);
                break;
            // makeOOM never returns, so this tap ends only when the process runs out of memory.
            case DEBUG_NAME_MAKE_OOM:
                makeOOM();
                break;
            case DEBUG_NAME_WEBVIEW:
                showDebugGroup(DebugStyle.STYLE_COMMON);
                break;
            case DEBUG_COOKIE_TEST:
                testCookie(item);
                break;
            case DEBUG_TEST_FLUTTER:
                // The route name is handed to the page loader, which picks the page to open.
                // Nothing happens if that service is not registered.
                String routParam = "jmNavigator";
                PageLoader service = ((PageLoader) Router.getServiceByUri(
                        PageLoader.class,
                        "/JmFlutter/JmFlutterService"
                ));
                if (service != null) {
                    service.loadPage(this, routParam);
                }
                break;
            case DEBUG_TEST_AUTH_COOKIE:
                Intent intent2 = new Intent();
                intent2.setClassName("com.jd.jmworkstation", "com.obdanor.process.cookie.newCookie" +
                        ".CookieDebugActivity");
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mSelf.startActivity(intent2);
                break;
            case DEBUG_TEST_FLUTTER_NATIVE:
                Intent intent3 = new Intent();
                intent3.setClassName("com.jd.jmworkstation", "com.jm.flutter.FlutterNativeDebugActivity");
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mSelf.startActivity(intent3);
                break;
            case DEBUG_NAME_PUSH_STATE:
                showPushState(item);
                break;
            case DEBUG_NAME_PUSH_UNBIND:
                PushService servier = Router.getServiceByUri(PushService.class, "/JmMessageModule/MessageService");
                if (servier != null) {
                    servier.unBindPushDt();
                }
                break;
            case DEBUG_NAME_ADD_WARNBAR:
                PushService servier2 = Router.getServiceByUri(PushService.class, "/JmMessageModule/MessageService");
                if (servier2 != null) {
                    servier2.udataAddWarnBar(true);
                }
                break;
            case DEBUG_NAME_MSG:
                showDebugGroup(DebugStyle.STYLE_SWITCH);
                break;
            case DEBUG_COPY_A2:
                // Copies the login token string to the clipboard. The toast is shown without
                // checking the result of the copy.
                ClipboardUtils.copyText(this, AccountHelper.getLoginHelper().getLoginSDKA2());
                ToastUtils2.showToast(this, "复制成功");
                break;
            case DEBUG_NAME_X5_DEBUG:
                WebLauncher.openWeb(mSelf, "http://debugtbs.qq.com");
                break;

            case DEBUG_NAME_MUTUAL_CENTER_DEBUG:
                // Opens a host activity for the named fragment class through
                // ImageLoader2.newFragmentIntent; the config case below does the same with another
                // fragment.
                startActivity(ImageLoader2.newFragmentIntent(mSelf, JmMutualDebugFragment.class.getName()));
                break;
            case DEBUG_NAME_VIEW_CONFIG:
                startActivity(ImageLoader2.newFragmentIntent(mSelf, JmCfgDebugFragment.class.getName()));
                break;
            case DEBUG_NAME_CHECK_CHANNEL:
                checkChannel();
                break;
            case DEBUG_NAME_HW_BADGENUM:
                openHWDebugActivity();
                break;
            case DEBUG_NAME_CLEAN_YELLOW_DIAGNOSE_TIME:
                cleanYellowDiagnoseTime();
                break;
            case DEBUG_NAME_SHOW_KEEPLIVEINFO:
                PushService servier4 = Router.getServiceByUri(PushService.class, "/JmMessageModule/MessageService");
                if (servier4 != null) {
                    servier4.showKeepLiveInfo(mSelf);
                }
                break;
            case DEBUG_NAME_CLEAN_KEEPLIVEREMIND:
                PushService servier6 = Router.getServiceByUri(PushService.class, "/JmMessageModule/MessageService");
                if (servier6 != null) {
                    servier6.cleanKeepLiveInfo();
                }
                break;
            case DEBUG_NAME_OPEN_DDLog:
                openDDlog();
                break;
            case DEBUG_NAME_TEST_OUTER_START:
                // Hands the URL to whatever app handles ACTION_VIEW, so it leaves this app. The
                // JS-SDK case below opens the same address in the in-app WebLauncher instead.
                Uri uriOuter = Uri.parse("http://beta-web.merchant.example/m/jssdk/demo/");
                startActivity(new Intent(Intent.ACTION_VIEW, uriOuter));
                break;
            case DEBUG_NAME_TEST_SCHEME:
                // Loads a page bundled in the app's assets through the in-app web view.
                WebLauncher.openWeb(mSelf, "file:///android_asset/test.html");
                break;
            case DEBUG_NAME_TEST_JS_SDK:
                WebLauncher.openWeb(mSelf, "http://beta-web.merchant.example/m/jssdk/demo/");
                break;
            case DEBUG_NAME_OPEN_JOB:
                // Navigates by router path; the target activity lives behind that path, not in
                // this class.
                Router.buildPostcard(mSelf, "/JmMessageModule/ReduceBatteryActivity").navigate();
                break;
            case DEBUG_NAME_ABOUT_VAPP:
                Router.buildPostcard(mSelf, "/JmMiniProgram/JmMiniSetActivity").navigate();
                break;
            default:
                break;
        }
    }


    /**
     * 处理长按点击 <br/>
     * 对于长按的点击，只实现部分功能，因此使用多分类实现
     */
    void onItemLongClick(DebugItem item) {
        // Only the config row has a long-press action. It opens the app info dialog with isInline
        // true, which swaps the version name line for the build time line. Every other title is
        // ignored.
        switch (item.title) {
            case DEBUG_NAME_VIEW_CONFIG:
                showAppInfo(item, true);
                break;
        }
    }

    /**
     * 打开开关
     * @param currentOpen 当前是否开启 true 开启   false 未开启
     */
    void onSwitchClick(DebugItem item, boolean currentOpen) {
        // currentOpen is the state before the toggle, so every case stores !currentOpen. For
        // example, switching a row off calls this with true and stores false.
        switch (item.title) {
            case DEBUG_NAME_PRIVITY_PROXY:
                SettingsHelper.getInstance().setPrivateProtocolEnabled(!currentOpen);
                ToastUtils2.showToast(
                        this,
                        !currentOpen ? "私有协议已开启" : "私有协议已关闭"
                );
                break;
            case DEBUG_NAME_WebView_CONSOLE:
                // Written under the key VCONSOLE, the same key isOpened reads, so the two must
                // change together.
                PreferenceUtils.putBoolean(
                        mSelf,
                        "VCONSOLE",
                        !currentOpen
                );
                break;
            case DEBUG_NAME_SDK_VIP:
                SettingsHelper.getInstance().setSdkVipEnabled(!currentOpen);
                ToastUtils2.showToast(
                        this,
                        !currentOpen ? "SDK抓包VIP已开启(sff/beta-sff)" : "SDK抓包VIP已关闭"
                );
                break;
            case DEBUG_NAME_DISABLE_X5:
                WebViewService webViewService = Router.getServiceByUri(WebViewService.class, "/JmWebview/WebviewService");
                webViewService.setX5Enable(!currentOpen);
                break;
            case DEBUG_NAME_ENV_DRAGGER:
                // Only the stored flag changes here. The toast says the new value applies after
                // the app restarts.
                EnvHelper.setConstAppEnv(mSelf, !currentOpen);
                ToastUtils2.showToast(
                        this,
                        "重启京麦App之后生效"
                );
                break;
            case DEBUG_NAME_PUSH_ENV:
                // The restart hint is shown whether or not the push service was found.
                PushService servier = Router.getServiceByUri(PushService.class, "/JmMessageModule/MessageService");
                if (servier != null) {
                    servier.setPushEnv(!currentOpen);
                }
                ToastUtils2.showToast(this, "重启京麦App之后生效");
                break;
            default:
                break;
        }
    }


    private void testSuperNotify() {
        // Passes the request to the message service, which handles the delayed alert. Nothing
        // happens if the service is missing.
        PushService service = Router.getServiceByUri(PushService.class, "/JmMessageModule/MessageService");
        if (service != null) {
            service.testSuperNotify();
        }
    }

    private void openHWDebugActivity() {
        // Opens a badge-number debug page by router path. createDebugList adds this row only when
        // AppUtils.isHuawei() is true.
        Router.buildPostcard(this, "/JmMessageModule/JMBadgeNumDebugActivity").navigate();
    }

    private void cleanYellowDiagnoseTime() {
        // Calls the method by name through a service request rather than a typed interface. The
        // returned result is not used.
        Router.buildServiceRequest("/JmMessageModule/MessageService", "cleanDiagnoseTime").invokeForResult();
    }

    private void openDDlog() {
        // Turns on the chat module's logging through its routed service. The call is skipped if
        // that service is not registered.
        ChatService chatService = Router.getServiceByUri(ChatService.class, "/DDModule/DDInterface");
        if (chatService != null) {
            chatService.openDDLog();
        }
    }

    private void cleanServerCookie() {
        // Passes the application context as the only parameter to the named login service method.
        Router.buildServiceRequest("/LoginModule/LoginService", "cleanServerCookie").withParams(mSelf.getApplicationContext()).invokeForResult();
    }


    private void checkChannel() {
        // Notification channels exist only from API 26, so below that level this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) JmAppProxy.mInstance.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.getNotificationChannels();
            // Reads one fixed channel id per vendor check and logs its sound. Other vendors, and
            // channels that are not found, produce no output.
            if (AppUtils.isHuawei() || AppUtils.isHonor()) {
                NotificationChannel channel = manager.getNotificationChannel("com.huawei.android" +
                        ".pushagent");
                if (channel != null) {
                    Logger2.logVerbose("NotificationChannel", channel.getSound() + "");
                    Logger2.logVerbose("NotificationChannel", channel.toString() + "");
                }
            } else if (AppUtils.isXiaomi()) {
                NotificationChannel channel = manager.getNotificationChannel("1");
                if (channel != null) {
                    Logger2.logVerbose("NotificationChannel", "sound:" + channel.getSound() + "");
                }
            } else if (AppUtils.isVivo()) {
                NotificationChannel channel = manager.getNotificationChannel("vivo_push_channel");
                if (channel != null) {
                    Logger2.logVerbose("NotificationChannel", "sound:" + channel.getSound() + "");
                }
            }
        }
    }


    private void makeOOM() {
        // Never returns. Each pass builds a fresh map, and because HashKey overrides hashCode but
        // not equals, containsKey with a new instance is always false, so every put runs. Each
        // value is the text form of a 1 MiB byte array, at least three characters per byte, so
        // memory runs out long before a pass finishes.
        while (true) {
            Map<HashKey, String> map = new HashMap<>();
            for (int i = 0; i < 10000; i++) {
                if (!map.containsKey(new HashKey(i))) {
                    map.put(new HashKey(i), Arrays.toString(new byte[1024 * 1024]));
                }
            }
        }
    }


    /**
     * 测试Cookie
     */
    private void testCookie(DebugItem item) {
        // Labels are tied to URLs by position in the click handler below, so reordering this array
        // means reordering those cases too.
        String items[] = {
                "test 商家后台 shop.vendor.example",
                "test 生鲜 fresh-market.example",
                "test 支付 pay-service.example",
                "test 云服务1 cloud-one.example",
                "test 云服务2 cloud-two.example",
                "test 物流 logistics.example",
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(item.title);
        // i is the tapped index in items. An index with no case does nothing, and the list dialog
        // closes after the tap.
        builder.setItems(items, (di, i) -> {
            switch (i) {
                case 0:
                    WebLauncher.openWeb(mSelf, "https://shop.vendor.example/");
                    break;


                case 1:
                    WebLauncher.openWeb(mSelf, "https://www.fresh-market.example/");
                    break;
                case 2:
                    WebLauncher.openWeb(mSelf, "https://www.pay-service.example/");
                    break;

                case 3:
                    WebLauncher.openWeb(mSelf, "https://www.cloud-one.example/");
                    break;

                case 4:
                    WebLauncher.openWeb(mSelf, "https://www.cloud-two.example/");
                    break;

                case 5:
                    WebLauncher.openWeb(mSelf, "http://portal.logistics.example/");
                    break;
            }
        });
        builder.create();
        builder.show();
    }


    /**
     * 调试项列表的适配器
     */
    private class DebugAdapter extends BaseQuickAdapter<DebugItem, BaseViewHolder> {

        /**
         * Binds each row to main_setting_item, whose setting_name text and main_button switch are
         * filled in convert.
         */
        public DebugAdapter(@Nullable List<DebugItem> data) {
            super(R.layout.main_setting_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final DebugItem item) {
            helper.setText(R.id.setting_name, item.title);
            SwitchView switchView = (SwitchView) helper.getView(R.id.main_button);
            // Switch-style rows show main_button and get its listener here. Other rows hide it,
            // since a recycled view may still show a switch from another row.
            if (item.style != DebugStyle.STYLE_SWITCH) {
                switchView.setVisibility(View.GONE);
            } else {
                switchView.setVisibility(View.VISIBLE);
                // Sets the switch state from isOpened. The listener is replaced on every bind, so
                // a recycled switch reports for the row it now shows.
                switchView.setOpened(isOpened(item.title));
                switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                    // Turning the switch off means it was on, so true is passed as the prior
                    // state. The switch is then set closed explicitly rather than left to the
                    // widget.
                    @Override
                    public void toggleToOff(SwitchView view) {
                        // 此处表示为开启
                        onSwitchClick(item, true);
                        switchView.setOpened(false);
                    }

                    // Turning the switch on means it was off, so false is passed as the prior
                    // state. The switch is then set open explicitly.
                    @Override
                    public void toggleToOn(SwitchView view) {
                        // 此处表示为关闭
                        onSwitchClick(item, false);
                        switchView.setOpened(true);
                    }
                });
            }
        }

        /**
         * 是否开启
         * @param title 标题,即Item名字
         * @return true 开启 false 未开启
         */
        boolean isOpened(String title) {
            // Returns the stored state for switch titles. Any other title reads as off, and so
            // does the push row when the service is missing, because its case breaks to the final
            // return.
            switch (title) {
                case DEBUG_NAME_WebView_CONSOLE:
                    return PreferenceUtils.getBoolean(mSelf, "VCONSOLE", false);


                case DEBUG_NAME_ENV_DRAGGER:
                    return EnvHelper.isConstAppEnv(mSelf);
                case DEBUG_NAME_PUSH_ENV:
                    PushService servier = Router.getServiceByUri(PushService.class, "/JmMessageModule/MessageService");
                    if (servier != null) {
                        return servier.isPushPreEnv();
                    }
                    break;
                case DEBUG_NAME_SDK_VIP:
                    return SettingsHelper.getInstance().isSdkVipEnabled();
                case DEBUG_NAME_DISABLE_X5:
                    WebViewService webViewService = Router.getServiceByUri(WebViewService.class, "/JmWebview/WebviewService");
                    return webViewService.x5IsEnable();
                case DEBUG_NAME_PRIVITY_PROXY:
                    return SettingsHelper.getInstance().isPrivateProtocolEnabled();
            }
            return false;
        }
    }


    /**
     * 显示Debug的整个分组 <br/>
     * 然后通过不同的group，进行不同的展示
     */
    private void showDebugGroup(int group) {
        // Inflates layout_list, the same layout the activity uses, so the dialog finds its list
        // under the same debug_list id. The parent is null because the dialog takes the view
        // through setView.
        View root = getLayoutInflater().inflate(
                R.layout.layout_list,
                null
        );
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = null;
        // The dialog title is the name of the category row that opened this group. An unknown
        // group leaves it null, and the check further down then shows no title.
        switch (group) {
            case DebugStyle.STYLE_COMMON:
                title = DEBUG_NAME_WEBVIEW;
                break;
            case DebugStyle.STYLE_SWITCH:
                title = DEBUG_NAME_MSG;
                break;
            case DebugStyle.STYLE_ENV:
                title = DEBUG_NAME_ENVIRONMENT;
                break;
            default:
                break;
        }
        RecyclerView listView = root.findViewById(R.id.debug_list);
        listView.setBackgroundColor(Color.WHITE);
        listView.setLayoutManager(new LinearLayoutManager(mSelf));

        // This adapter gets its own listeners that forward to the activity's handlers, so rows
        // inside the dialog act like rows in the main list. Nothing here dismisses the dialog, so
        // it stays open after a tap.
        final BaseQuickAdapter mAdapter = new DebugAdapter(createDebugList(group));
        listView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DebugItem itemN = (DebugItem) adapter.getItem(position);
                JMDebugActivity.this.onItemClick(itemN);
            }
        });
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                DebugItem itemN = (DebugItem) adapter.getItem(position);
                JMDebugActivity.this.onItemLongClick(itemN);
                return true;
            }
        });
        // As in initView, this vertical manager replaces the one set above and is the one in
        // effect.
        LinearLayoutManager heightLinearLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(heightLinearLayoutManager);
        heightLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        final HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration
                .HorizontalDividerItemDecorationBuilder(this)
                .color(0xffCCCCCC).build();
        listView.addItemDecoration(decoration);
        builder.setView(root);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.create().show();
    }

    /**
     * 创建一个Debug内容，根据@group 的不同而展示不同的内容<br/>
     * 因此，可以对于不同的Group，我们每个添加一个Title，来给出提示
     * @param group 待展示的Group
     */
    private List<DebugItem> createDebugList(int group) {
        // Builds a new list on each call, so a reopened dialog picks up the current services and
        // device checks. An unknown group returns an empty list.
        List<DebugItem> debugs = new ArrayList<>();
        switch (group) {
            case DebugStyle.STYLE_COMMON:
                debugs.add(new DebugItem(DEBUG_NAME_DISABLE_X5, DebugStyle.STYLE_SWITCH));
                debugs.add(new DebugItem(DEBUG_NAME_X5_DEBUG));
                debugs.add(new DebugItem(DEBUG_COOKIE_TEST));

                debugs.add(new DebugItem(DEBUG_NAME_WebView_CONSOLE, DebugStyle.STYLE_SWITCH));
                debugs.add(new DebugItem(DEBUG_NAME_CLEAN_SERVER_COOKIE));
                debugs.add(new DebugItem(DEBUG_NAME_TEST_JS_SDK));
                debugs.add(new DebugItem(DEBUG_NAME_TEST_SCHEME));
                debugs.add(new DebugItem(DEBUG_NAME_TEST_OUTER_START));
                debugs.add(new DebugItem(DEBUG_TEST_AUTH_COOKIE));
                break;
            case DebugStyle.STYLE_SWITCH:
                // Push environment and push state rows are added only when the message service
                // resolves. When it does not, the rest of the group is still listed.
                PushService service = Router.getServiceByUri(PushService.class, "/JmMessageModule/MessageService");


                if (service != null) {
                    debugs.add(new DebugItem(DEBUG_NAME_PUSH_ENV, DebugStyle.STYLE_SWITCH));
                    debugs.add(new DebugItem(DEBUG_NAME_PUSH_STATE));
                }

                // The badge row appears only when AppUtils.isHuawei() is true, which matches the
                // check in openHWDebugActivity's page.
                if (AppUtils.isHuawei()) {
                    debugs.add(new DebugItem(DEBUG_NAME_HW_BADGENUM));
                }
                debugs.add(new DebugItem(DEBUG_NAME_CHECK_CHANNEL));
                debugs.add(new DebugItem(DEBUG_NAME_PUSH_UNBIND));
                debugs.add(new DebugItem(DEBUG_NAME_CLEAN_YELLOW_DIAGNOSE_TIME));
                debugs.add(new DebugItem(DEBUG_NAME_TEST_SUPER_NOTIFY));
                debugs.add(new DebugItem(DEBUG_NAME_OPEN_DDLog));
                debugs.add(new DebugItem(DEBUG_NAME_OPEN_JOB));
                debugs.add(new DebugItem(DEBUG_NAME_SHOW_KEEPLIVEINFO));
                debugs.add(new DebugItem(DEBUG_NAME_CLEAN_KEEPLIVEREMIND));
                debugs.add(new DebugItem(DEBUG_NAME_ADD_WARNBAR));
                debugs.add(new DebugItem(DEBUG_NAME_REMOVE_WARNBAR));

                break;
            case DebugStyle.STYLE_ENV:
                // The environment group holds a single switch row, stored and read through
                // EnvHelper.
                debugs.add(new DebugItem(DEBUG_NAME_ENV_DRAGGER, DebugStyle.STYLE_SWITCH));
                break;
            default:
                break;
        }

        return debugs;
    }

    /**
     * DebugItem的完整列表<br/>
     * 在这里面，除了常用的外，大多数都是一些DEBUG菜单的MENU
     */
    private List<DebugItem> createDebugCategory() {
        // Insertion order is display order. The two switch rows go last so they sit below the
        // plain entries.
        List<DebugItem> debugs = new ArrayList<>();

        debugs.add(new DebugItem(DEBUG_NAME_PHONE_INFO));
        debugs.add(new DebugItem(DEBUG_NAME_APP_INFO));

        debugs.add(new DebugItem(DEBUG_NAME_WEBVIEW));
        debugs.add(new DebugItem(DEBUG_NAME_MSG));
        debugs.add(new DebugItem(DEBUG_NAME_MUTUAL_CENTER_DEBUG));//互通协议调试
        debugs.add(new DebugItem(DEBUG_NAME_VIEW_CONFIG));
        debugs.add(new DebugItem(DEBUG_NAME_ENVIRONMENT));
        debugs.add(new DebugItem(DEBUG_NAME_ABOUT_VAPP));

        debugs.add(new DebugItem(DEBUG_TEST_FLUTTER));
        debugs.add(new DebugItem(DEBUG_COPY_A2));
        debugs.add(new DebugItem(DEBUG_CHAPPIE_TEST));

        debugs.add(new DebugItem(DEBUG_NAME_PRIVITY_PROXY, DebugStyle.STYLE_SWITCH));
        debugs.add(new DebugItem(DEBUG_NAME_SDK_VIP, DebugStyle.STYLE_SWITCH));

        return debugs;
    }


    /**
     * 显示手机的基本信息
     */
    private void showPhoneInfo(DebugItem item) {
        // Five fixed lines. The array size must grow if a line is added, or the added index will
        // throw.
        String titleArr[] = new String[5];
        titleArr[0] = "Android系统版本: " + Build.VERSION.RELEASE;
        titleArr[1] = "手机品牌: " + Build.BRAND;
        titleArr[2] = "手机型号: " + Build.MODEL;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // getRealMetrics fills dm with the full display size, so the resolution can be larger than
        // the app's own window.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        titleArr[3] = "屏幕分辨率: " + screenWidth + "x" + screenHeight;
        titleArr[4] = "Android_ID: " + BaseInfoHelper.getAndroidId();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(item.title);
        // A null listener makes the lines read-only. Tapping one just closes the dialog.
        builder.setItems(titleArr, null);
        builder.create();
        builder.show();
    }

    /**
     * 显示Push状态
     */
    private void showPushState(DebugItem item) {
        // The push service here is looked up by a different path than the message service used
        // elsewhere. If it is missing, no dialog is shown.
        IPushService push = Router.getServiceByUri(IPushService.class, "/JmPush/JdPushService");
        if (push != null) {
            String token = push.getToken();
            // Joins token, bind state and ROM name into one line. A null token prints as the text
            // null.
            String pushInfo = "Push Token: " + token + ","
                    + "Bind:" + push.getBind() + "," +
                    "ROM:" + push.getRomName();
            String[] titleArr = new String[]{pushInfo};
            Logger2.logVerbose("JMDebug", "deviceToken:" + token);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(item.title);
            builder.setItems(titleArr, null);
            builder.create();
            builder.show();
        }
    }

    /**
     * 显示App的基本信息 <br/>
     * 比如版本号等信息啊
     */
    private void showAppInfo(DebugItem item, boolean isInline) {
        // isInline is true only from the long press on the config row, and it changes only the
        // first line.
        String titleArr[] = new String[5];
        if (isInline) {
            titleArr[0] = "app build time: 2026-10-19 21:31:50.990";
        } else {
            titleArr[0] = "app build version: " + CommonUtils.getVersionName();
        }
        titleArr[1] = "app build versionCode: " + CommonUtils.getVersionCode(mSelf);
        titleArr[2] = "渠道信息: " + CommonUtils.getWebChannel(mSelf);
        titleArr[3] = "JM_DEVICE_ID: " + CommonUtils.getOrCreateDeviceId();
        titleArr[4] = "APP_BUILD_BRANCH: master";
        // The device id is also written to the verbose log, so it can be read without opening the
        // dialog.
        Logger2.logVerbose("JMDebug", "deviceId:" + CommonUtils.getOrCreateDeviceId());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(item.title);
        builder.setItems(titleArr, null);
        builder.create();
        builder.show();
    }

    @Override
    protected int getLayoutID() {
        // layout_list must contain the debug_list RecyclerView that initView looks up.
        return R.layout.layout_list;
    }

    @Override
    protected IPresenter setPresenter() {
        // This screen uses no presenter, so null is returned to the base activity.
        return null;
    }

    /**
     * 未重写equals，每个新实例都被视为不同的键
     */
    static class HashKey {
        /**
         * value must be non-null, since hashCode calls value.hashCode() directly.
         */
        Integer value;

        HashKey(Integer v) {
            this.value = v;
        }

        @Override
        public int hashCode() {
            // Equal values give equal hashes, so new keys for the same number land in the same
            // bucket, but equality stays by identity.
            return value.hashCode();
        }
    }

    /**
     * Offers three ways to end or stall the app. Each runs inside the dialog's click callback on
     * the main thread.
     */
    void showCrashTestList(){
        AlertDialog.Builder builder = new AlertDialog.Builder(JMDebugActivity.this);
        builder.setTitle("崩溃测试");
        builder.setItems(new String[]{"测试Java崩溃","测试Native崩溃","测试ANR"},new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case 0:
                        // throw null throws a NullPointerException out of the click callback,
                        // giving an uncaught Java crash.
                        throw null;
                    case 1:
                        PerformanceManager.triggerNativeCrash();
                        break;
                    case 2:
                        // The sleep runs inside the click callback on the main thread, so the UI
                        // stops responding until it returns.
                        PerformanceManager.sleepLong();
                        break;
                }
            }
        });
        builder.create();
        builder.show();

    }



}
