/*
 * Runs the home screen as a TabActivity whose bottom bar holds four or five tabs, each backed by
 * its own Activity that the TabHost starts under a string tag. onCreate builds the views, picks
 * the simple or full menu from AuthorityManager's menu config, reselects the saved tab and
 * registers this activity with ImageUploader, AuthorityManager and EventBus; onDestroy undoes all
 * three registrations. Clicks, new intents and restored state all end in setCurrentTabByTag plus
 * updateTabStyles, which keeps icons and label colors matched to currentTab. Network responses
 * drive the tab red points and a popup ad, which waits in pendingPopupResp while a tab other than
 * work is showing.
 */
package com.jd.jmworkstation.activity.basic;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JMFWMarketActivity;
import com.jd.jmworkstation.activity.JMMaiQuanActivity;
import com.jd.jmworkstation.activity.JMMeActivity;
import com.jd.jmworkstation.activity.JMWorkActivity;
import com.jd.jmworkstation.constants.event.EventBus;
import com.obdanor.protocol.buf.Advertising;
import com.jd.jmworkstation.data.protocolbuf.MqService;
import com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf;
import com.jd.jmworkstation.dd.DDChatListActivity;
import com.jd.jmworkstation.helper.AccountHelper;
import com.jd.jmworkstation.helper.ActivityHelper;
import com.obdanor.mutual.MutualRouter;
import com.jd.jmworkstation.event.MessageDispatcher;
import com.jd.jmworkstation.helper.ViewShakeHelper;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.logic.upload.ImageUploader;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.AnalyticsUtils;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jd.jmworkstation.utils.ToastUtils;
import com.jd.jmworkstation.utils.ViewUtils;
import com.jd.jmworkstation.utils.image.ImageCacheUtils;
import com.meltatix.application.AppActivityManager;

import dd.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.Map;

/**
 * 首页TabActivity
 */
public class JMMainTabActivity extends TabActivity implements View.OnClickListener, TabHost.OnTabChangeListener, AsyncDataReceiver {

    /**
     * Written only by restoreTabState and updateTabStyles; restoreTabState also reads it to decide
     * which saved tab to select.
     */
    View currentTab;            //当前被选中的Tab
    /**
     * Container with id ll_menu; setupSimpleMenu or setupFullMenu inflates the tab layouts into
     * it, so its child order is the order of the bottom bar.
     */
    LinearLayout menuLayout;
    LinearLayout workTab;       //应用Tab
    FrameLayout msgTab;         //咚咚Tab
    FrameLayout maiquanTab;     //脉圈Tab
    FrameLayout meTab;          //我的Tab
    /**
     * Stays null when the simple menu is built, as do fwmarketIcon and fwmarketLabel; onNewIntent
     * and updateTabStyles check for that before touching them.
     */
    FrameLayout fwmarketTab;    //服务市场Tab
    @BindView(R.id.grey_line)
    View grey_line;             //分割线
    ImageView workIcon;         //应用图标
    ImageView msgIcon;          //咚咚图标
    ImageView maiquanIcon;      //脉圈图标
    ImageView meIcon;           //我的图标
    ImageView fwmarketIcon;     //服务市场图标
    @BindView(R.id.iv_pop_up_ad)
    ImageView ivPopUpAd;        //首页弹窗广告图
    @BindView(R.id.ll_main_tab)
    LinearLayout linearLayout;
    TextView workLabel;         //应用标签
    TextView msgLabel;          //咚咚标签
    TextView maiquanLabel;      //脉圈标签
    TextView meLabel;           //我的标签
    TextView fwmarketLabel;     //服务市场标签
    @BindView(R.id.rl_pop_up)
    RelativeLayout popupLayout; //首页弹窗广告
    View msgRedPoint;               //咚咚小红点
    View maiquanRedPoint;           //脉圈小红点
    View meRedPoint;                //我的小红点
    /**
     * Created in initTabHost and released in onDestroy after super.onDestroy().
     */
    protected ImmersionBar statusBar;
    private TabHost tabHost;
    /**
     * Set to this in initTabHost, then used as the Context for Glide, analytics and routing and as
     * the key when unregistering in onDestroy.
     */
    private JMMainTabActivity mainActivity;
    //选中的Tab的字体颜色
    private ColorStateList selectedColor;
    //普通的Tab的字体颜色
    private ColorStateList normalColor;
    //简版首页
    private final int menuTypeSimple = 1;
    //完整版首页
    private final int menuTypeFull = 2;
    //等待我的小红点
    boolean pendingMeRedPointCheck = true;
    // 首页弹窗广告：当前不在“应用Tab”时暂存，切回“应用Tab”后再显示
    private Advertising.AdvertisingIsShowPopupResp pendingPopupResp;
    // The app's server events that answer no request (the red points' 228); the answers come through AuthorityManager.
    private final ResponseCallback serverEvents = new ResponseCallback() {
        @Override
        public boolean handleResponse(Map<String, Object> responseData) {
            return false;
        }

        @Override
        public boolean onServerEvent(NetEvent netEvent) {
            return handleAsycData(netEvent);
        }

        @Override
        public boolean onResponseExtra(Map<String, Object> extra) {
            return handleNotice(extra);
        }
    };

    //======================start of 生命周期相关函数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the steps below matters: initTabHost sets tabHost, which setupMenu needs
        // for addTab, and restoreTabState needs the tab views and tags that setupMenu creates.
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, since Android rejects window
        // features once content is added; ButterKnife.bind must follow setContentView so the bound
        // fields (grey_line, linearLayout, popupLayout, ivPopUpAd) exist before initTabHost and
        // restoreTabState use them.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jm_main_layout);
        ButterKnife.bind(this);

        // 初始化主页面Tab
        initTabHost();

        // 设置菜单按钮
        setupMenu();

        // 恢复Tab状态
        restoreTabState(savedInstanceState);

        // The server events that are no answer (the red points' 228) reach handleAsycData(NetEvent) until onDestroy.
        EventBus.getInstance().register(serverEvents);
    }

    /**
     * Maps the tag saved by onSaveInstanceState back to a tab view, selects and styles it, then
     * registers this activity as a receiver and asks AuthorityManager to load the home data.
     */
    private void restoreTabState(Bundle savedInstanceState) {
        // On API 19 and below the tab bar container draws in a software layer; newer versions keep
        // the default layer type.
        if (Build.VERSION.SDK_INT <= 19) {
            linearLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // currentTab is still null here after a fresh onCreate, so an unknown tag leaves it null.
        String tab = null;
        if (savedInstanceState != null) {
            tab = savedInstanceState.getString("tab");
            if (tab != null) {
                if ("iWork".equals(tab)) {
                    currentTab = workTab;
                } else if ("iMsg".equals(tab)) {
                    currentTab = msgTab;
                } else if ("iMaiquan".equals(tab)) {
                    currentTab = maiquanTab;
                } else if ("iMe".equals(tab)) {
                    currentTab = meTab;
                } else if ("iFwmarket".equals(tab)) {
                    currentTab = fwmarketTab;
                }
            }
        }

        int grey = getResources().getColor(R.color.jm_D2D2D2);
        ViewShakeHelper.apply(0, grey, workTab);
        ViewShakeHelper.apply(0, grey, msgTab);
        ViewShakeHelper.apply(0, grey, maiquanTab);
        ViewShakeHelper.apply(0, grey, meTab);
        ViewShakeHelper.apply(0, grey, fwmarketTab);

        // Falls back to the work tab when there is no saved state, an empty or unknown tag, or a
        // tab this menu lacks: a saved "iFwmarket" under the simple menu finds fwmarketTab null,
        // leaves currentTab null and lands on "iWork".
        if (tab != null && !"".equals(tab)) {
            if (currentTab == null) {
                tabHost.setCurrentTabByTag("iWork");
                updateTabStyles(workTab);
            } else {
                tabHost.setCurrentTabByTag(tab);
                updateTabStyles(currentTab);
            }
        } else {
            tabHost.setCurrentTabByTag("iWork");
            updateTabStyles(workTab);
        }

        // Registration comes before loadMainData so the results of that load can reach this
        // activity's handleAsycData.
        ImageUploader.getInstance().register(this);
        AuthorityManager.getInstance().addListener(this);
        AuthorityManager.getInstance().loadMainData();
    }

    private void initTabHost() {
        statusBar = ImmersionBar.with(this);
        statusBar.P0();

        mainActivity = this;

        // Read here once so updateTabStyles can reuse the same ColorStateList objects on every tab
        // switch.
        selectedColor = getResources().getColorStateList(R.color.jm_blue_color);
        normalColor = getResources().getColorStateList(R.color.light_font_color);

        // TabActivity's getTabHost needs a TabHost with id android:id/tabhost in jm_main_layout;
        // the change listener is set before setupMenu adds any tab.
        tabHost = getTabHost();
        tabHost.setOnTabChangedListener(this);

        // The grey_line divider is made visible only below API 21; on 21 and above it keeps the
        // visibility set by the layout.
        if (Build.VERSION.SDK_INT < 21) { //如果安卓版本小于5.0
            grey_line.setVisibility(View.VISIBLE);
        }
    }

    private void setupMenu() {
        // getMenuType only returns menuTypeSimple or menuTypeFull, so the default branch just
        // repeats the simple case.
        switch (getMenuType()) {
            case menuTypeSimple:// 4,应用、消息、脉圈、我的
                setupSimpleMenu();
                break;
            case menuTypeFull:// 5,应用、消息、服务市场、脉圈、我的
                setupFullMenu();
                break;
            default:
                setupSimpleMenu();
                break;
        }
        // The message red point starts visible when the account passes either hasDdMsgPermission
        // or hasDdPermission, otherwise gone; the msgType 1 event in handleAsycData(NetEvent)
        // applies the same check before toggling it.
        if (AccountHelper.hasDdMsgPermission(this) || AccountHelper.hasDdPermission(this)) {
            msgRedPoint.setVisibility(View.VISIBLE);
        } else {
            msgRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Inflation order sets the bar order: work, messages, service market, maiquan, me. Because
     * inflate attaches each layout to menuLayout, the views are then found on the whole activity.
     * Tabs are added with tags iWork, iMsg, iFwmarket, iMaiquan and iMe, the same strings that
     * restoreTabState, onNewIntent, onClick and onSaveInstanceState rely on.
     */
    private void setupFullMenu() {
        menuLayout = (LinearLayout) this.findViewById(R.id.ll_menu);
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(R.layout.jm_main_tab_work, menuLayout, true);
        inflater.inflate(R.layout.jm_main_tab_dd, menuLayout, true);
        inflater.inflate(R.layout.jm_main_tab_fwmarket, menuLayout, true);
        inflater.inflate(R.layout.jm_main_tab_maiquan, menuLayout, true);
        inflater.inflate(R.layout.jm_main_tab_me, menuLayout, true);

        workTab = (LinearLayout) this.findViewById(R.id.menu_work);
        msgTab = (FrameLayout) this.findViewById(R.id.menu_msg);
        maiquanTab = (FrameLayout) this.findViewById(R.id.menu_maiquan);
        meTab = (FrameLayout) this.findViewById(R.id.menu_me);
        fwmarketTab = (FrameLayout) this.findViewById(R.id.menu_fwmarket);

        workTab.setOnClickListener(this);
        msgTab.setOnClickListener(this);
        maiquanTab.setOnClickListener(this);
        meTab.setOnClickListener(this);
        fwmarketTab.setOnClickListener(this);

        workIcon = (ImageView) workTab.findViewById(R.id.iv_menu_work);
        msgIcon = (ImageView) msgTab.findViewById(R.id.iv_menu_dd);
        maiquanIcon = (ImageView) maiquanTab.findViewById(R.id.iv_menu_maiquan);
        meIcon = (ImageView) meTab.findViewById(R.id.iv_menu_me);
        fwmarketIcon = (ImageView) fwmarketTab.findViewById(R.id.iv_menu_fwmarket);

        workLabel = (TextView) workTab.findViewById(R.id.tv_menu_work);
        msgLabel = (TextView) msgTab.findViewById(R.id.tv_menu_dd);
        maiquanLabel = (TextView) maiquanTab.findViewById(R.id.tv_menu_maiquan);
        meLabel = (TextView) meTab.findViewById(R.id.tv_menu_me);
        fwmarketLabel = (TextView) fwmarketTab.findViewById(R.id.tv_menu_fwmarket);

        msgRedPoint = msgTab.findViewById(R.id.redPointMsg);
        maiquanRedPoint = maiquanTab.findViewById(R.id.redPointMaiquan);
        meRedPoint = meTab.findViewById(R.id.redPointMe);

        // Tab内容
        Intent intent = new Intent(this, JMWorkActivity.class);
        // Each tab's content is an Intent, so TabHost starts that Activity inside this one through
        // the LocalActivityManager, keyed by the tab tag.
        tabHost.addTab(tabHost.newTabSpec("iWork").setIndicator(this.getResources().getString(R.string.menu_work), null).setContent(intent));
        Intent intent1 = new Intent(this, DDChatListActivity.class);
        tabHost.addTab(tabHost.newTabSpec("iMsg").setIndicator(this.getResources().getString(R.string.menu_msg), null).setContent(intent1));
        Intent intent2 = new Intent(this, JMFWMarketActivity.class);
        tabHost.addTab(tabHost.newTabSpec("iFwmarket").setIndicator(this.getResources().getString(R.string.menu_fwmarket), null).setContent(intent2));
        Intent intent3 = new Intent(this, JMMaiQuanActivity.class);
        tabHost.addTab(tabHost.newTabSpec("iMaiquan").setIndicator(this.getResources().getString(R.string.menu_maiquan), null).setContent(intent3));
        Intent intent4 = new Intent(this, JMMeActivity.class);
        tabHost.addTab(tabHost.newTabSpec("iMe").setIndicator(this.getResources().getString(R.string.menu_me), null).setContent(intent4));
    }

    /**
     * 设置简版首页菜单
     */
    private void setupSimpleMenu() {
        // Builds the same bar as setupFullMenu minus the service market tab, leaving fwmarketTab,
        // fwmarketIcon and fwmarketLabel null; the four tags are iWork, iMsg, iMaiquan and iMe.
        menuLayout = (LinearLayout) this.findViewById(R.id.ll_menu);
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(R.layout.jm_main_tab_work, menuLayout, true);
        inflater.inflate(R.layout.jm_main_tab_dd, menuLayout, true);
        inflater.inflate(R.layout.jm_main_tab_maiquan, menuLayout, true);
        inflater.inflate(R.layout.jm_main_tab_me, menuLayout, true);

        workTab = (LinearLayout) this.findViewById(R.id.menu_work);
        msgTab = (FrameLayout) this.findViewById(R.id.menu_msg);
        maiquanTab = (FrameLayout) this.findViewById(R.id.menu_maiquan);
        meTab = (FrameLayout) this.findViewById(R.id.menu_me);

        workTab.setOnClickListener(this);
        msgTab.setOnClickListener(this);
        maiquanTab.setOnClickListener(this);
        meTab.setOnClickListener(this);

        workIcon = (ImageView) workTab.findViewById(R.id.iv_menu_work);
        msgIcon = (ImageView) msgTab.findViewById(R.id.iv_menu_dd);
        maiquanIcon = (ImageView) maiquanTab.findViewById(R.id.iv_menu_maiquan);
        meIcon = (ImageView) meTab.findViewById(R.id.iv_menu_me);

        workLabel = (TextView) workTab.findViewById(R.id.tv_menu_work);
        msgLabel = (TextView) msgTab.findViewById(R.id.tv_menu_dd);
        maiquanLabel = (TextView) maiquanTab.findViewById(R.id.tv_menu_maiquan);
        meLabel = (TextView) meTab.findViewById(R.id.tv_menu_me);

        msgRedPoint = msgTab.findViewById(R.id.redPointMsg);
        maiquanRedPoint = maiquanTab.findViewById(R.id.redPointMaiquan);
        meRedPoint = meTab.findViewById(R.id.redPointMe);

        // Tab内容
        Intent intent = new Intent(this, JMWorkActivity.class);
        tabHost.addTab(tabHost.newTabSpec("iWork").setIndicator(this.getResources().getString(R.string.menu_work), null).setContent(intent));
        Intent intent1 = new Intent(this, DDChatListActivity.class);
        tabHost.addTab(tabHost.newTabSpec("iMsg").setIndicator(this.getResources().getString(R.string.menu_msg), null).setContent(intent1));
        Intent intent2 = new Intent(this, JMMaiQuanActivity.class);
        tabHost.addTab(tabHost.newTabSpec("iMaiquan").setIndicator(this.getResources().getString(R.string.menu_maiquan), null).setContent(intent2));
        Intent intent3 = new Intent(this, JMMeActivity.class);
        tabHost.addTab(tabHost.newTabSpec("iMe").setIndicator(this.getResources().getString(R.string.menu_me), null).setContent(intent3));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the current tag under "tab", the key restoreTabState reads back.
        outState.putString("tab", tabHost.getCurrentTabTag());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // "src" names a tab by tag; performClick runs onClick just as a tap would, so analytics,
        // MessageDispatcher and styling follow, and for the message tab a blocked account type
        // only shows its toast. "iFwmarket" is ignored when the simple menu has no such tab.
        String tab = intent.getStringExtra("src");
        if (!StringUtils2.isEmpty(tab)) {
            if ("iWork".equals(tab)) {//工作台
                workTab.performClick();
            } else if ("iMsg".equals(tab)) {//咚咚
                msgTab.performClick();
            } else if ("iMaiquan".equals(tab)) {//脉圈
                maiquanTab.performClick();
            } else if ("iMe".equals(tab)) {//我的
                meTab.performClick();
            } else if ("iFwmarket".equals(tab) && fwmarketTab != null) {// 服务市场
                fwmarketTab.performClick();
            }
        }

        // The string is removed from the delivered intent before AuthorityManager handles it.
        String routeParamsStr = intent.getStringExtra("routeParamsStr");
        if (!TextUtils.isEmpty(routeParamsStr)) {
            intent.removeExtra("routeParamsStr");
            AuthorityManager.getInstance().handleRouteParams(routeParamsStr);
        }
        // Applied only when src is "iMaiquan" and the int is nonzero; LocalActivityManager keys
        // tab activities by tag, so getActivity("iMaiquan") returns the page the click above just
        // selected, and the value is added to that page's intent.
        int routeParamsInt = intent.getIntExtra("routeParamsInt", 0);
        if ("iMaiquan".equals(tab) && routeParamsInt != 0) {
            // The tab's page (just shown by the click above) gets it as the app's links hand it to a home tab.
            getLocalActivityManager().getActivity(tab).getIntent().putExtra("routeParamsInt", routeParamsInt);
        }

    }

    @Override
    protected void onDestroy() {
        // Undoes the three registrations made in onCreate and restoreTabState before
        // super.onDestroy(); the status bar helper is released afterwards.
        ImageUploader.getInstance().unregister(mainActivity);
        EventBus.getInstance().unregister(serverEvents);
        AuthorityManager.getInstance().removeListener(mainActivity);
        super.onDestroy();
        if (statusBar != null) {
            statusBar.destroy();
        }
    }

    /**
     * 按返回键时将应用退到后台
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // This check runs only for the ACTION_DOWN of Back, and the work page gets the first
        // chance to consume it.
        Activity at = AppActivityManager.getInstance().getCurrentActivity();
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && (at instanceof JMWorkActivity) && ((JMWorkActivity) at).consumeBackPress()) {
            return true;
        }
        // A first Back press (repeat count 0) sends the whole task to the background instead of
        // finishing this activity; repeats while the key is held, and the key-up event, go to
        // super. Example: holding Back gives one down with count 0, which moves the task, then
        // downs with counts 1, 2 and so on that reach super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Passing true lets the task move even when this activity is not the task's root.
            moveTaskToBack(true);
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_msg://咚咚#:MENU-INT-700000
                // Account types 2, 4 and 5 each get their own toast and return at once, leaving
                // the tab, MessageDispatcher and styles unchanged; other types switch and style
                // here and return before the shared updateTabStyles below.
                switch (AccountHelper.getAccountType(this)) {
                    case 2:
                        ToastUtils.showToast(this, getString(R.string.vc_account_warn));
                        return;
                    case 4: //查看咚咚时弹出提示
                        ToastUtils.showToast(this, getString(R.string.common_account_warn));
                        return;
                    case 5: //查看咚咚时弹出提示
                        ToastUtils.showToast(this, getString(R.string.mdb_account_warn));
                        return;
                    default:
                        tabHost.setCurrentTabByTag("iMsg");
                        // Each tab passes its own code to onTabSelected: 1001 work, 1002 messages,
                        // 1003 maiquan, 1004 me, 1005 service market.
                        MessageDispatcher.getInstance().onTabSelected(System.currentTimeMillis(), 1002);
                        Analytics.logEvent(700000);
                        AnalyticsUtils.onEvent(mainActivity, "Dongdong_Main_DongdongTab");
                        updateTabStyles(view);
                        return;
                }

            case R.id.menu_fwmarket: //服务市场
                tabHost.setCurrentTabByTag("iFwmarket");
                MessageDispatcher.getInstance().onTabSelected(System.currentTimeMillis(), 1005);
                AnalyticsUtils.onEvent(this, "Service_Main_ServiceTab");
                break;
            case R.id.menu_maiquan://脉圈#:MENU-INT-800000
                Analytics.logEvent(800000);
                tabHost.setCurrentTabByTag("iMaiquan");
                MessageDispatcher.getInstance().onTabSelected(System.currentTimeMillis(), 1003);
                AnalyticsUtils.onEvent(this, "Maitoutiao_Main_MaitoutiaoTab");
                break;
            case R.id.menu_me://我的#:MENU-INT-900000
                Analytics.logEvent(900000);
                AnalyticsUtils.onEvent(this, "MyJM_Main_MyJMTab");
                tabHost.setCurrentTabByTag("iMe");
                MessageDispatcher.getInstance().onTabSelected(System.currentTimeMillis(), 1004);
                // On the first Me click only, a visible meRedPoint (isShown also requires every
                // ancestor to be visible) leads to setRedPointState(4, true); 4 is the same code
                // handleAsycData(NetEvent) uses for the Me red point. Later clicks skip this even
                // if the point shows again.
                if (pendingMeRedPointCheck) {
                    pendingMeRedPointCheck = false;
                    if (meRedPoint.isShown()) {
                        ViewUtils.setRedPointState(4, true);
                    }
                }
                break;
            case R.id.menu_work://工作台#:MENU-INT-600000
                AnalyticsUtils.onEvent(mainActivity, "Workstation_Main_WorkstationTab");
                Analytics.logEvent(600000);
                tabHost.setCurrentTabByTag("iWork");
                // A popup ad held back while another tab was current is shown after the switch to
                // the work tab and then dropped, so it appears once.
                if (pendingPopupResp != null) {
                    showPopupAd(pendingPopupResp);
                    pendingPopupResp = null;
                }
                MessageDispatcher.getInstance().onTabSelected(System.currentTimeMillis(), 1001);
                break;
        }
        // Shared styling for every case that breaks out of the switch; the message case has
        // already returned by this point.
        updateTabStyles(view);
    }

    /**
     * @return : 1为简版；2为全版
     */
    private int getMenuType() {
        // The simple menu is used when AuthorityManager has no menu config, the full one
        // otherwise; setupMenu makes this choice once, so a config that arrives later does not
        // rebuild the bar.
        return AuthorityManager.getInstance().getMenuConfig() == null ? menuTypeSimple : menuTypeFull;
    }

    /**
     * Records tab as currentTab, gives the chosen tab its press drawable and selectedColor, and
     * resets the others to normal. The first four cases null-check the service market views
     * because the simple menu lacks them; the menu_fwmarket case can only come from a view that
     * exists. An id outside these five only updates currentTab.
     */
    private void updateTabStyles(View tab) {
        currentTab = tab;
        switch (tab.getId()) {
            case R.id.menu_work:
                workIcon.setBackgroundResource(R.drawable.tab_work_press);
                workLabel.setTextColor(selectedColor);
                msgIcon.setBackgroundResource(R.drawable.tab_dd_normal);
                maiquanIcon.setBackgroundResource(R.drawable.tab_mq_normal);
                meIcon.setBackgroundResource(R.drawable.tab_me_normal);
                msgLabel.setTextColor(normalColor);
                maiquanLabel.setTextColor(normalColor);
                meLabel.setTextColor(normalColor);
                if (fwmarketIcon != null) {
                    fwmarketIcon.setBackgroundResource(R.drawable.tab_fwmarket_normal);
                    fwmarketLabel.setTextColor(normalColor);
                }
                break;
            case R.id.menu_msg:
                msgIcon.setBackgroundResource(R.drawable.tab_dd_press);
                msgLabel.setTextColor(selectedColor);
                workIcon.setBackgroundResource(R.drawable.tab_work_normal);
                maiquanIcon.setBackgroundResource(R.drawable.tab_mq_normal);
                meIcon.setBackgroundResource(R.drawable.tab_me_normal);
                workLabel.setTextColor(normalColor);
                maiquanLabel.setTextColor(normalColor);
                meLabel.setTextColor(normalColor);
                if (fwmarketIcon != null) {
                    fwmarketIcon.setBackgroundResource(R.drawable.tab_fwmarket_normal);
                    fwmarketLabel.setTextColor(normalColor);
                }
                break;
            case R.id.menu_me:
                meIcon.setBackgroundResource(R.drawable.tab_me_press);
                meLabel.setTextColor(selectedColor);
                workIcon.setBackgroundResource(R.drawable.tab_work_normal);
                msgIcon.setBackgroundResource(R.drawable.tab_dd_normal);
                maiquanIcon.setBackgroundResource(R.drawable.tab_mq_normal);
                workLabel.setTextColor(normalColor);
                msgLabel.setTextColor(normalColor);
                maiquanLabel.setTextColor(normalColor);
                if (fwmarketIcon != null) {
                    fwmarketIcon.setBackgroundResource(R.drawable.tab_fwmarket_normal);
                    fwmarketLabel.setTextColor(normalColor);
                }
                break;
            case R.id.menu_maiquan:
                maiquanIcon.setBackgroundResource(R.drawable.tab_mq_press);
                maiquanLabel.setTextColor(selectedColor);
                workIcon.setBackgroundResource(R.drawable.tab_work_normal);
                msgIcon.setBackgroundResource(R.drawable.tab_dd_normal);
                meIcon.setBackgroundResource(R.drawable.tab_me_normal);
                workLabel.setTextColor(normalColor);
                msgLabel.setTextColor(normalColor);
                meLabel.setTextColor(normalColor);
                if (fwmarketIcon != null) {
                    fwmarketIcon.setBackgroundResource(R.drawable.tab_fwmarket_normal);
                    fwmarketLabel.setTextColor(normalColor);
                }
                break;
            case R.id.menu_fwmarket:
                fwmarketIcon.setBackgroundResource(R.drawable.tab_fwmarket_press);
                fwmarketLabel.setTextColor(selectedColor);
                meIcon.setBackgroundResource(R.drawable.tab_me_normal);
                meLabel.setTextColor(normalColor);
                workIcon.setBackgroundResource(R.drawable.tab_work_normal);
                workLabel.setTextColor(normalColor);
                msgIcon.setBackgroundResource(R.drawable.tab_dd_normal);
                msgLabel.setTextColor(normalColor);
                maiquanIcon.setBackgroundResource(R.drawable.tab_mq_normal);
                maiquanLabel.setTextColor(normalColor);
                break;
        }
    }

    /**
     * 处理相应数据
     */
    @Override
    public boolean handleAsycData(Map<String, Object> obj) {
        // Returns true only for request types 18001 and 18004, whatever their content, and false
        // for every other type, for null input and for null response data.
        if (obj == null) {
            return false;
        }

        NetResponse netResponse = (NetResponse) obj.get(NetConstants.RESPONSE_KEY);
        if (netResponse.data == null) {
            return false;
        }

        // Type 18001 carries the popup image: with code 1 and a nonempty purl, the image is
        // downloaded into cache type 2 when absent, and only when it is already cached does
        // requestPopupShow follow, whose 18004 answer is handled below. Any other code only logs
        // desc.
        if (netResponse.request.getType() == 18001) {//首页弹窗广告图
            //保存图片
            if (netResponse.data != null && netResponse.data instanceof Advertising.AdvertisingPopupResp) {
                Advertising.AdvertisingPopupResp resp = (Advertising.AdvertisingPopupResp) netResponse.data;
                int code = resp.getCode();
                if (code == 1) {
                    String imgUrl = resp.getPurl();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        Context context = App.getContext();
                        if (!ImageCacheUtils.isCached(context, imgUrl, 2)) {
                            ImageCacheUtils.download(context, imgUrl, 2);
                        } else {
                            //存过后再判断首页弹窗是否出现
                            AuthorityManager.getInstance().requestPopupShow();
                        }
                    }
                } else {
                    LogUtils.d("", resp.getDesc());
                }
            }
            return true;
        } else if (netResponse.request.getType() == 18004) {
            //判断图片是否可以显示
            if (netResponse.data != null && netResponse.data instanceof Advertising.AdvertisingIsShowPopupResp) {
                Advertising.AdvertisingIsShowPopupResp resp = (Advertising.AdvertisingIsShowPopupResp) netResponse.data;
                int code = resp.getCode();
                // Code 1 means the ad may show; on the work tab (tag compared ignoring case) it
                // shows now, otherwise it waits in pendingPopupResp for the next work tab click.
                if (code == 1) {
                    if ("iWork".equalsIgnoreCase(tabHost.getCurrentTabTag())) {
                        showPopupAd(resp);
                    } else {
                        pendingPopupResp = resp;
                    }
                }
            }
            return true;
        } else if (netResponse.request.getType() == 100007) {
            //脉圈小红点
            if (netResponse.data != null && netResponse.data instanceof MqService.MqTips) {
                try {
                    MqService.MqTips tipsResp = (MqService.MqTips) netResponse.data;
                    // A nonzero code shows the maiquan red point; INVISIBLE rather than GONE keeps
                    // its space in the layout.
                    maiquanRedPoint.setVisibility(tipsResp.getCode() != 0 ? View.VISIBLE : View.INVISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (netResponse.request.getType() == 3018) {//获取单个公众号信息
            if (netResponse.data != null && netResponse.data instanceof ServiceNoBuf.GetServicenoByIdResp) {
                try {
                    //获取出公众号信息
                    ServiceNoBuf.GetServicenoByIdResp resp = (ServiceNoBuf.GetServicenoByIdResp) netResponse.data;
                    int code = resp.getCode();
                    if (code == 1) {
                        ServiceNoBuf.ServiceNo serviceNo = resp.getServiceNo();
                        //根据公众号未读数设置“我的”小红点：0：不显示
                        if (serviceNo.getServicenoId() == 134L) {
                            meRedPoint.setVisibility(serviceNo.getUnread() > 0 ? View.VISIBLE : View.INVISIBLE);
                        }
                    } else {
                        LogUtils.d("", resp.getDesc());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Types 100007 and 3018, like every unmatched type, end here with false.
        return false;
    }

    /**
     * 本地红点是否显示
     * isShow   Boolean
     * msgType  Integer   1：咚咚，3：脉圈，4：我的
     */
    @Override
    public boolean handleAsycData(NetEvent event) {
        // Acts only on event type 228 whose data carries a Map under the tag "extra"; that map
        // must hold an Integer "msgType" and a Boolean "isShow", which the casts unbox. Any
        // msgType other than 1, 3 or 4 is ignored, and the method answers false in every case.
        if (event.type == 228 && event.data != null && event.data.getTag("extra") instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) event.data.getTag("extra");
            int msgType = (int) map.get("msgType");
            boolean isShow = (boolean) map.get("isShow");
            if (msgType == 1) {//咚咚首页消息红点#700000
                if (AccountHelper.hasDdPermission(this) || AccountHelper.hasDdMsgPermission(this)) {
                    // The message point is toggled only for accounts holding one of the two
                    // permissions and uses GONE, while the maiquan and Me points use INVISIBLE.
                    msgRedPoint.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            } else if (msgType == 3) {//脉圈
                maiquanRedPoint.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            } else if (msgType == 4) {//我的红点
                meRedPoint.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            }
        }
        return false;
    }

    @Override
    public boolean handleNotice(Map<String, Object> obj) {
        // Reached from serverEvents.onResponseExtra and leaves the map untouched.
        return false;
    }

    //展示首页弹窗广告
    private void showPopupAd(final Advertising.AdvertisingIsShowPopupResp resp) {
        // Nothing happens unless show is true and purl is nonempty; popupLayout becomes visible
        // before the image loads, and the image then fades in through the transition below.
        if (resp.getShow()) {//是否显示：true-显示，false-不显示
            String imgUrl = resp.getPurl();
            if (!TextUtils.isEmpty(imgUrl)) {
                popupLayout.setVisibility(View.VISIBLE);
                // Tapping the image opens its protocol through MutualRouter when one is present,
                // logs event 510001 and the popup analytics event, and hides the popup whether or
                // not a protocol was opened.
                ivPopUpAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String ptl = resp.getProtocol();
                        if (!TextUtils.isEmpty(ptl)) {
                            MutualRouter.open((Context) mainActivity, ptl);
                        }
                        Analytics.logEvent(510001);
                        AnalyticsUtils.onEvent(JMMainTabActivity.this, "Workstation_Main_Popup");
                        popupLayout.setVisibility(View.GONE);
                    }
                });
                // Glide runs this transition when it sets the image: alpha starts at 0 and rises
                // to 1 over 500 ms.
                ViewPropertyTransition.Animator listener = new ViewPropertyTransition.Animator() {
                    @Override
                    public void animate(View view) {
                        view.setAlpha(0f);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                        animator.setDuration(500);
                        animator.start();
                    }
                };
                // Prefers the copy cached under type 2, the same type the 18001 handling downloads
                // into; without it the URL is loaded directly. DiskCacheStrategy.DATA keeps only
                // the source data in Glide's disk cache, and Glide.with(activity) ties the request
                // to this activity's lifecycle.
                String path = ImageCacheUtils.getCachedPath(mainActivity, imgUrl, 2);
                if (!TextUtils.isEmpty(path)) {
                    Uri uri = Uri.fromFile(new File(path));
                    Glide.with(mainActivity)
                            .load(uri)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .transition(GenericTransitionOptions.with(listener))
                            .into(ivPopUpAd);
                } else {
                    Glide.with(mainActivity)
                            .load(imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .transition(GenericTransitionOptions.with(listener))
                            .into(ivPopUpAd);
                }
            }
        }
    }

    //关闭弹窗广告
    public void onCloseClick(View view) {
        // Hides the popup without opening its protocol and leaves pendingPopupResp as it is.
        popupLayout.setVisibility(View.GONE);
        AnalyticsUtils.onEvent(this, "Workstation_Main_PopupClose");
    }

    @Override
    public void onTabChanged(String tabStr) {
        // TabHost calls this when the current tab changes, whether by a click, onNewIntent or
        // restoreTabState; the new tag is handed on to ActivityHelper.
        ActivityHelper.onTabChanged(this, tabStr);
    }
}
