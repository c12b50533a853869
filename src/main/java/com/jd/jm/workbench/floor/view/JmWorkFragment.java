/*
 * Builds the workbench home page: the presenter supplies a list of floors, each floor's child
 * fragment is hosted in its own frame inside llRoot, and floors flagged for navigation get tabs in
 * a bar placed just above the first such floor. Vertical scrolling drives the MotionLayout header,
 * the scroll callbacks of fixed floors, and the selected tab, while a tab click scrolls the page
 * to its floor. A twin tab bar in fakeNavContaioner mirrors the inline bar and shows once the
 * inline bar scrolls past the top. The two bars are kept in step by detaching each other's
 * listeners and swapping in emptyScrollChangeListener while one of them changes. Presenter
 * callbacks switch between normal, no-data and error views through changeUI. RxBus events and
 * network, theme and unread-status listeners refresh the header, shop info and banners, and they
 * are unregistered in onDestroy or onDestroyView.
 */
package com.jd.jm.workbench.floor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.jakewharton.rxbinding3.view.RxView;
import com.jd.jm.cbench.floor.presenter.MarketScoreViewModel;
import com.jd.jm.router.Router;
import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.engine.JmWorkFloatView;
import com.jd.jm.workbench.floor.contract.JmWorkContract;
import com.jd.jm.workbench.floor.entity.Nav;
import com.jd.jm.workbench.floor.model.FloatingWindowViewBean;
import com.jd.jm.workbench.floor.model.PageConfigRepository;
import com.jd.jm.workbench.floor.presenter.JmWorkPresenter;
import com.jd.jm.workbench.ui.activity.JMWorkSettingActivity;
import com.jd.jm.workbench.ui.widget.PopupAdWindow;
import com.jd.jm.workbench.utils.WorkbenchMmkvCache;
import com.jd.jm.workbench.views.CollapsibleContainer;
import com.jd.jm.workbench.views.FoldFrameLayout;
import com.jd.jm.workbench.views.FoldNestScrollView;
import com.jd.jm.workbench.views.JmSmartRefreshLayout;
import com.jd.jm.workbench.views.JMLYNoticeView;
import com.jd.jmworkstation.view.TabLayout;
import com.jm.performance.JmConfig;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.obdanor.ability.multimessage.GetMultiStoreDsmHelper;
import com.obdanor.ability.multimessage.MultiStoreUnread;
import com.obdanor.ability.multimessage.StatusChangeListener;
import com.obdanor.arch.window.PWManager;
import com.obdanor.dynamic.FunctionComponentLoader;
import com.obdanor.entity.JmSurveyQuestionResponseTh;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinRoleUserInfo;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.login.db.entity.RoleInfoNew;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.nps.NpsView;
import com.obdanor.redirect.ProtocolResolver;
import com.obdanor.router.service.UserInfoService;
import com.obdanor.scan.ScanUtil;
import com.obdanor.search.PromotionWordInfo;
import com.obdanor.theme.ThemeManager;
import com.obdanor.theme.ThemeReadyListener;
import com.obdanor.theme.widget.ThemeImageView;
import com.meltatix.account.AccountHelper;
import com.meltatix.account.control.AccountObserver;
import com.meltatix.account.control.AccountObservers;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.helper.FragmentHelper;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.JumpAgreement2;
import com.meltatix.utils.DeviceSecurityHelper;
import com.meltatix.utils.NavigationUtils;
import com.meltatix.utils.NetworkUtils;

import app.lifecycle.NetworkStateListener;
import app.lifecycle.NetworkStateMonitor;

import advert.AdvertPopupViewBean;

import app.workbench.WorkbenchTracker;

import tracking.DataTracker;

import floor.FloorCallback;
import floor.FloorItem;

import mainmenu.MainMenuActionListener;

import com.jd.jm.helper.BarHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import logging.Logger2;

import workbench.WorkPageUtils;
import workbench.WorkbenchListener;
import workbench.WorkbenchNotifier;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Registered with the router as a Fragment service under the given path, so other modules can
 * obtain it by that path instead of by class.
 */
@DorsaLiaService(interfaces = {Fragment.class}, path = "/JmWorkbenchModule/JmWorkFragment")
public class JmWorkFragment extends JMBaseFragment<JmWorkPresenter>
        implements JmWorkContract.JmWorkView, MainMenuActionListener, NetworkStateListener,
        WorkbenchListener, FloorCallback, ThemeReadyListener,
        StatusChangeListener {
    //异常情况UI
    /**
     * view_no_module 展示
     */
    final int UI_NO_DATA = 1;
    /**
     * view_load_fail 展示
     */
    final int UI_ERROR = 2;
    /**
     * 其他正常情况
     */
    final int UI_NORMAL = 3;

    // Starts at 0, which matches none of the three UI constants, so the first changeUI call always
    // passes both early-return checks and applies its type.
    int currentUIType = 0;

    LinearLayout llRoot;//主体内容容器
    FoldFrameLayout controller;//驻留区控制器
    // Stays true until setShopInfo receives a non-null role user; while it is true, every
    // onFragmentResume calls showShopInfo again.
    private boolean ispinRoleUserInfoNull = true;
    FoldNestScrollView nestScrollView;
    LinearLayout content;
    ImageView ivJDM;
    JMLYNoticeView rel_ly_notice;
    JmSmartRefreshLayout mSwipeRefreshLayout;//下拉刷新

    RelativeLayout viewQrLoginTip;//扫码登录提示
    TextView tvQrLoginNotice;//扫码登录提示

    ConstraintLayout viewNoModule;//空白模块视图

    View viewLoadFail;//加载失败视图

    RelativeLayout viewNetTip;//没网络提示

    // Rebuilt from scratch by loadEachFragment and onFloorShowChange and read by initTab; only
    // entries whose show flag is set become tabs.
    List<Nav> navList = new ArrayList<>();//驻留区导航数据 //生成导航条目
    // Shown exactly when headFrame is hidden (see switchTodoShow), so the space above the floors
    // stays consistent.
    View placeholder;//头部隐藏占位占位图
    // Replaced by a new FrameLayout on every createFloors call and added to llRoot only when the
    // first navigation floor is reached, so it sits directly above that floor's frame.
    FrameLayout navContainer;//导航视图容器
    TabLayout realTabLayout;//导航视图
    // Built with the same tabs, in the same order, as realTabLayout, so a position in one bar
    // refers to the same floor in the other.
    TabLayout fakeTabLayout;//导航视图导航替身【滑动切换】
    View headFrame;//驻留区容器
    LinearLayout llScan;//扫码
    LinearLayout llSearch;//搜索
    View redDot;//消息点
    LinearLayout llSet;//设置

    // 新建motionLaout 控制过程变换
    MotionLayout framelayout;
    ThemeImageView viewHeadBgLarge;

    // Set when a shop change arrives while the fragment is not visible; onFragmentResume clears it
    // and shows the switch dialog then.
    private boolean isShopTaskChange = false; // 当前界面是否已改变店铺

    ViewFlipper vf_words;//热词容器
    TextView tvAccount;//当前Pin
    TextView tvShop;//当前店铺的名字
    TextView tvRole;//当前角色的名字
    View ivShopChange;//切换按钮的形状【切换店铺or切换角色】
    ConstraintLayout shopInfo;//整个店铺切换轮廓
    ImageView ivTabAddFake;//切换逻辑中导航视图
    LinearLayout fakeNavContaioner;//导航视图容器
    JmWorkFloatView workFloatView;//浮窗广告视图
    ImageView indicator;//箭头view
    View status_bar;
    private NpsView npsView;
    // Handles clicks on the inline tab bar by scrolling the page to the chosen floor and mirroring
    // the selection onto the twin bar.
    TabLayout.TabSelectedListener realOnTabSelectedListener = new TabLayout.TabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.TabItem tab) {

        }

        @Override
        public void onTabSelected(TabLayout.TabItem tab) {
            // A 10dp gap kept between the tab bar and the floor. Example at 3x density: rootTop
            // 300, floor top 1200, nav height 141 and offset 30 give scrollTo 300 + 1200 - 141 -
            // 30 = 1329.
            int offset = DensityUtils.dp2px(mContext, 10);
            try {
                if (controller != null && controller.isOpen()) {
                    controller.setOffset(0);
                }
                // Programmatic scrolling and tab selection would otherwise feed back into each
                // other. The scroll listener is swapped for the one that does not touch tabs, and
                // the twin bar's listener is detached. Both are put back in the finally block.
                nestScrollView.setOnScrollChangeListener(emptyScrollChangeListener);
                fakeTabLayout.removeOnTabSelectedListener(fakeOnTabSelectedListener);
                // Same position is valid in the twin bar because initTab adds tabs to both bars in
                // one loop over navList.
                TabLayout.TabItem tabItem = fakeTabLayout.getTabAt(tab.getPosition());
                if (!tabItem.isSelected()) {
                    tabItem.select();
                }
                // The tag is the floor frame id set in initTab. If the tag or view lookup fails,
                // the exception is caught below and the finally block still restores both
                // listeners.
                int floorId = (int) tab.getTag();
                View outFrame = llRoot.findViewById(floorId);
                int scrollTo = getRootTop() + outFrame.getTop() - navContainer.getHeight() - offset;
                nestScrollView.scrollTo(0, scrollTo);
                // The twin bar's visibility and the header's end state are set here by hand,
                // because the empty listener active during scrollTo updates the header but never
                // touches the twin bar.
                if (nestScrollView.getScrollY() >= navContainer.getTop() + getRootTop()) {
                    setProgress(framelayout, 1.0f);
                    if (controller != null && controller.isOpen()) {
                        controller.setOffset(1);
                    }
                    fakeNavContaioner.setVisibility(View.VISIBLE);
                } else {
                    fakeNavContaioner.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                nestScrollView.setOnScrollChangeListener(scrollChangeListener);
                fakeTabLayout.addOnTabSelectedListener(fakeOnTabSelectedListener);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.TabItem tab) {

        }
    };

    // Counterpart for the twin bar pinned at the top: it mirrors the selection to the inline bar
    // and scrolls the same way, but leaves the header progress and controller offset alone.
    TabLayout.TabSelectedListener fakeOnTabSelectedListener = new TabLayout.TabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.TabItem tab) {

        }

        @Override
        public void onTabSelected(TabLayout.TabItem tab) {
            int offset = DensityUtils.dp2px(mContext, 10);
            try {
                nestScrollView.setOnScrollChangeListener(emptyScrollChangeListener);
                realTabLayout.removeOnTabSelectedListener(realOnTabSelectedListener);
                TabLayout.TabItem tabItem = realTabLayout.getTabAt(tab.getPosition());
                if (!tabItem.isSelected()) {
                    tabItem.select();
                }
                int floorId = (int) tab.getTag();
                View outFrame = llRoot.findViewById(floorId);
                // Same target formula as the inline bar's listener, so clicking the same tab in
                // either bar lands on the same scroll position.
                int scrollTo = getRootTop() + outFrame.getTop() - navContainer.getHeight() - offset;
                nestScrollView.scrollTo(0, scrollTo);
                if (nestScrollView.getScrollY() >= navContainer.getTop() + getRootTop()) {
                    fakeNavContaioner.setVisibility(View.VISIBLE);
                } else {
                    fakeNavContaioner.setVisibility(View.GONE);
                }
                nestScrollView.setOnScrollChangeListener(scrollChangeListener);
                realTabLayout.addOnTabSelectedListener(realOnTabSelectedListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onTabUnselected(TabLayout.TabItem tab) {

        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.workbench_fragment_new;
    }

    @Override
    public String getPageID() {
        return "Workstation";
    }

    // navContainer and realTabLayout are not looked up here; they are created in code by
    // createFloors and initTab.
    @Override
    protected void findViews(View view) {
        super.findViews(view);

        llRoot = view.findViewById(R.id.id_root);
        nestScrollView = view.findViewById(R.id.nested_scroll_view);
        content = view.findViewById(R.id.content);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        viewQrLoginTip = view.findViewById(R.id.viewQrLoginTip);
        rel_ly_notice = view.findViewById(R.id.rel_ly_notice);
        tvQrLoginNotice = view.findViewById(R.id.tvQrLoginNotice);
        headFrame = view.findViewById(R.id.id_todo);
        viewNetTip = view.findViewById(R.id.viewNetTip);
        llSet = view.findViewById(R.id.llSet);
        llScan = view.findViewById(R.id.llScan);
        framelayout = view.findViewById(R.id.framelayout);
        viewNoModule = view.findViewById(R.id.view_no_module);
        viewLoadFail = view.findViewById(R.id.view_load_fail);
        ivShopChange = view.findViewById(R.id.iv_shop_change);
        ivJDM = view.findViewById(R.id.iv_jdm);
        redDot = view.findViewById(R.id.view_red_dot);
        tvAccount = view.findViewById(R.id.tv_account);
        tvShop = view.findViewById(R.id.tv_shop);
        tvRole = view.findViewById(R.id.tv_role);
        shopInfo = view.findViewById(R.id.shop_info);
        llSearch = view.findViewById(R.id.llSearch);
        workFloatView = view.findViewById(R.id.work_float_view);
        indicator = view.findViewById(R.id.indicator);
        viewHeadBgLarge = view.findViewById(R.id.view_head_bg_large);
        controller = view.findViewById(R.id.controller);
        status_bar = view.findViewById(R.id.status_bar);
        vf_words = view.findViewById(R.id.vf_words_bar);
        fakeNavContaioner = view.findViewById(R.id.fake_nav_container);
        fakeTabLayout = view.findViewById(R.id.fake_tab_layout);
        ivTabAddFake = view.findViewById(R.id.iv_tab_add_fake);
        placeholder = view.findViewById(R.id.id_todo_placeholder);
        npsView = view.findViewById(R.id.nps_view);

    }

    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        super.initView();
        // Sizes the status bar spacer to the real status bar height so header content starts below
        // it.
        status_bar.getLayoutParams().height = BarHelper.getStatusBarHeightPx(getContext());
        // Listeners and bus subscriptions are set up before the presenter is asked for floors and
        // tabs.
        registEvents();
        mPresenter.getData();
        mPresenter.loadWorkTabs();
        //延时一秒上报

        Observable.just(1)
                .compose(bindDestroy())
                .delay(1, TimeUnit.SECONDS)
                .subscribe(next -> {
                    mPresenter.reportExposure();
                });

        // A shop switch reloads user info and zeroes the same cached page expiry value that the
        // user-info success event also zeroes.
        RxBus2.getInstance().registerEvent(this, "RXBUS_NEW_SHOP_TASK_CHANGE", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void accept(Boolean changed) {

                UserInfoService userInfoService = Router.getServiceByUri(UserInfoService.class, "/LoginModule/LoginService");
                if (userInfoService != null) {
                    userInfoService.updateUserInfo();
                }

                //重置过期时间
                WorkbenchMmkvCache.getInstance2().putInt("PREFIX_PAGE_WORK_EXPIRED_TIME", 0);

                // The success dialog is shown at once only when the page is visible; otherwise the
                // flag defers it to the next onFragmentResume.
                if (isVisible()) {
                    // 切换成功提示
                    showChangeDialog();
                } else {
                    isShopTaskChange = true;
                }
            }
        });

        DeviceSecurityHelper.INSTANCE.reportEvent(getActivity(), "", PinUserCache.getInstance5().getCurrentPinKey(), PinUserCache.getInstance5().getDefaultBelongId(), null);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and removed in onDestroy rather than onDestroyView, so the unread
        // listener outlives a recreated view.
        GetMultiStoreDsmHelper.INSTANCE.addListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GetMultiStoreDsmHelper.INSTANCE.removeListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both listeners added here are removed in onDestroyView, pairing their lifetime with the
        // view.
        ThemeManager.INSTANCE.addListener(this);
        WorkbenchNotifier.getInstance().addListener(this);
    }

    @Override
    public void inflateOuter(CollapsibleContainer collapsibleContainer) {
        // The resident area gets its header and is reset each time a floor supplies a new
        // collapsible container.
        controller.setHeader(collapsibleContainer);
        controller.reset();
    }

    /**
     * @param data 加载的节点信息
     * @return 没有可加载的楼层时为true
     */
    private boolean createFloors(CopyOnWriteArrayList<FloorItem> data) {
        navList.clear();
        // A fresh nav container per rebuild; the old one is dropped with llRoot.removeAllViews.
        navContainer = new FrameLayout(mContext);
        if (llRoot.getChildCount() != 0) {
            // 清空已有楼层
            switchTodoShow(false);
            switchArrowShow(false);
            if (isAdded()) {
                FragmentHelper.clearFragments(getChildFragmentManager());
            }
            llRoot.removeAllViews();
        }
        if (data == null || data.isEmpty()) {
            return true;
        }
        loadEachFragment(data);
        return false;
    }

    @Override
    public void onGetNpsData(JmSurveyQuestionResponseTh bean) {
        if (npsView != null && getActivity() != null) {
            npsView.bind(bean, getActivity());
        }
    }

    @Override
    public void onHotWordsGet(List<PromotionWordInfo> promotionWordInfoList) {
        if (vf_words == null || !isAdded()) {
            return;
        }
        // The flipper is emptied and stopped before new words are added, so repeated calls never
        // stack old children.
        vf_words.stopFlipping();
        vf_words.removeAllViews();
        vf_words.clearAnimation();
        // With no words, one default word is shown and the tag is false; onSearchViewClick reads
        // this tag as whether the word was configured.
        if (CollectionUtils2.isListEmpty(promotionWordInfoList)) {
            promotionWordInfoList = new ArrayList<>();
            promotionWordInfoList.add(new PromotionWordInfo("", "", "", getString(R.string.search_default_word), 0));
            vf_words.setTag(false);
        } else {
            vf_words.setTag(true);
        }
        handleViewFlipper(promotionWordInfoList);
    }

    /**
     * maintab切换到本tab回调
     */
    @Override
    public void onMainMenuClick(Fragment tabFragment) {
        if (tabFragment instanceof JmWorkFragment) {
            rel_ly_notice.tryAutoPopUp();
        }
    }

    /**
     * 当前tab被选中
     */
    @Override
    public void onMainMenuCurrentClick() {
        GetMultiStoreDsmHelper.INSTANCE.refreshUnreadStatus();
        nestScrollView.scrollTo(0, 0);
        mSwipeRefreshLayout.setHeaderMaxDragRate(2.5f);
        // Ends any refresh in progress before autoRefresh starts a new one.
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.autoRefresh();
        mSwipeRefreshLayout.setHeaderMaxDragRate(8.0f);
    }

    @Override
    public void onGetLYData(JmSurveyQuestionResponseTh bean) {
        if (rel_ly_notice == null) {
            return;
        }
        // The icon is loaded with this fragment as owner before the notice content is applied.
        rel_ly_notice.loadIcon(this);
        rel_ly_notice.updateNotice(bean);
    }

    // Returns true when no floor is settable, shown by the server and in its show state, including
    // for a null or empty list; any exception yields false. scrollHeader uses a true result to
    // skip header animation.
    private boolean allSetAbleHide() {
        try {
            List<FloorItem> items = PageConfigRepository.getInstance().getItems();
            boolean hideMustSet = true;
            if (CollectionUtils2.isListNotEmpty(items)) {
                for (FloorItem floor : items) {
                    if (floor == null) {
                        continue;
                    }
                    if (floor.settable() && floor.getServerShow() && floor.showState()) {
                        hideMustSet = false;
                        break;
                    }
                }
            }
            return hideMustSet;
        } catch (Exception e) {
            Logger2.logInfo(Log.getStackTraceString(e));
        }
        return false;
    }

    // Walks the floors in order, collecting nav entries and giving each floor a frame with 15dp
    // side margins, then builds the tabs from the collected entries.
    private void loadEachFragment(CopyOnWriteArrayList<FloorItem> data) {

        int padding15 = DensityUtils.dp2px(mContext, 15);

        int showInNavCount = 0;
        for (FloorItem item : data) {
            int floorId = item.viewId();
            SupportFragment fragment = item.fragment();
            String code = item.code();
            if (item.getInNav()) {
                showInNavCount++;
                Nav nav = new Nav();
                nav.setFloorCode(code);
                nav.setName(item.name());
                nav.setFloorId(floorId);
                nav.setShow(item.getRealShow());
                navList.add(nav);
            }

            // showInNavCount stays 1 through later non-nav floors, so the id check is what keeps
            // the container from being added twice.
            if (showInNavCount == 1) {
                if (llRoot.findViewById(R.id.navContainer) == null) {
                    navContainer.setId(R.id.navContainer);
                    llRoot.addView(navContainer);
                }
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(padding15, 0, padding15, 0);

            FrameLayout flFrame = new FrameLayout(mContext);
            flFrame.setId(floorId);
            flFrame.setLayoutParams(lp);
            if ("todo_app".equals(code)) {
                floorId = R.id.id_todo;
            } else {
                llRoot.addView(flFrame);
            }
            // The transaction runs immediately rather than being queued, and it does not throw if
            // the activity's state has already been saved.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(floorId, fragment)
                    .commitNowAllowingStateLoss();
        }
        // Tabs are built only after every floor frame is in llRoot, because tab clicks look frames
        // up by their ids.
        initTab();
    }

    // Converts floor tops into scroll coordinates: llRoot top plus content top, plus the
    // controller's total offset while it is open. Example: 0 + 400 + 200 = 600 when open, 400 when
    // closed.
    private int getRootTop() {
        if (controller.isOpen()) {
            return llRoot.getTop() + content.getTop() + controller.getTotalOffset();
        } else {
            return llRoot.getTop() + content.getTop();
        }
    }

    // Each word gets its own inflated row whose tag holds the word data; the icon is shown only
    // when an icon URL exists. Rows are skipped while the fragment has no context.
    @SuppressLint("InflateParams")
    private void handleViewFlipper(List<PromotionWordInfo> promotionWordInfoList) {
        //生成viewFlipper子目录
        for (PromotionWordInfo promotionWordInfo : promotionWordInfoList) {
            if (null != getContext()) {
                View promotionWordView = LayoutInflater
                        .from(getContext())
                        .inflate(R.layout.search_work_bench_head_item, null);
                TextView tv_promotion_word_item = promotionWordView
                        .findViewById(R.id.tv_search_work_bench_item);
                ImageView ivSearchIcon = promotionWordView
                        .findViewById(R.id.imgv_search_work_bench_item);
                tv_promotion_word_item.setText(promotionWordInfo.getPromotionWord());
                String userLogoUrl = promotionWordInfo.getIconUrl();
                if (!TextUtils.isEmpty(userLogoUrl)) {
                    Glide.with(mSelf)
                            .load(userLogoUrl)
                            .into(ivSearchIcon);
                    ivSearchIcon.setVisibility(View.VISIBLE);
                } else {
                    ivSearchIcon.setVisibility(View.GONE);
                }
                promotionWordView.setTag(promotionWordInfo);
                vf_words.addView(promotionWordView);
            }
        }
        //多于一个热词时开始轮播
        if (vf_words.getChildCount() > 1) {
            vf_words.startFlipping();
        }
    }

    private void goAccountList() {
        PinUserInfo pinUser = PinUserCache.getInstance5().getCurrentUserInfo();

        MutualRecord mutualRecord = null;
        // A tracking record is built only when the user has a belong type; otherwise null is
        // passed and the account list opens without one.
        if (pinUser != null && !TextUtils.isEmpty(pinUser.getBelongType())) {
            mutualRecord = MutualRecord.newBuilder().setClickId("Workstation_VenderIcon").setClickParams(TrackParam.of("vender_type", pinUser.getBelongType()))
                    .setPageId("Workstation").build();
        }

        MutualRouter.openWithParams(getActivity(), "loginAccountList", "", mutualRecord);
    }

    @Override
    public void showAlertDialog(AdvertPopupViewBean bean) {
        // 如果依赖的Activity还没有执行到onResume方法，则监听onResume
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            if (bean != null && bean.getContent() != null) {
            PWManager.show(mSelf, new PopupAdWindow(mContext, null, bean.getApiLink(), bean.getParam(), "b"), 9);
            }
        } else {
            getLifecycle().addObserver(new LifecycleObserver() {

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                void onResume() {
                    getLifecycle().removeObserver(this);
                    showAlertDialog(bean);
                }
            });
        }
    }

    // Uses the same deferral as showAlertDialog, but shows the popup directly from the observer.
    // The tracking event is sent at call time, whichever branch runs.
    @Override
    public void showPopupAd(File resFile, String appUrl, String appShowParam) {
        // 如果依赖的Activity还没有执行到onResume方法，则监听onResume
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            PWManager.show(mSelf, new PopupAdWindow(mContext, resFile, appUrl, appShowParam, "b"), 9);
        } else {
            getLifecycle().addObserver(new LifecycleObserver() {

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                void onResume() {
                    getLifecycle().removeObserver(this);
                    PWManager.show(mSelf, new PopupAdWindow(mContext, resFile, appUrl, appShowParam, "b"), 9);
                }
            });
        }
        DataTracker.trackEvent(getContext(), "Workstation_Main_PopupClose");
    }

    @Override
    protected JmWorkPresenter setPresenter() {
        return new JmWorkPresenter(this);
    }

    @SuppressLint("CheckResult")
    private void registEvents() {
        controller.setOnOffsetChangeListener((currentOffset, minOffset, maxOffset) -> {
            // Maps the controller offset linearly onto 0 to 180 degrees for the arrow. Example:
            // min 0, max 300, current 150 gives 150 / 300 * 180 = 90.
            float rotate = (currentOffset - minOffset) / (float) (maxOffset - minOffset) * 180;
            if (indicator != null) {
                indicator.setRotation(rotate);
            }
        });
        mSwipeRefreshLayout.setHeaderMaxDragRate(8);
        NetworkStateMonitor.getInstance().addNetworkObserver(this);
        RxBus2.getInstance().registerSticky(this, "RXBUS_TAG_GET_USERINFO_SUCCESS", AndroidSchedulers.mainThread(), new RxBus2.RxBusConsumer<Integer>() {
            @Override
            public void accept(Integer value) {
                if (getActivity() != null) {
                    WorkbenchMmkvCache.getInstance2().putInt("PREFIX_PAGE_WORK_EXPIRED_TIME", 0);
                    refresh();
                    showShopInfo();
                }
            }
        });
        RxBus2.getInstance().registerSticky(this, "RXBUS_TAG_GET_ROLEINFOS_SUCCESS", AndroidSchedulers.mainThread(), new RxBus2.RxBusConsumer<Integer>() {
            @Override
            public void accept(Integer value) {
                if (getActivity() != null) {
                    showShopInfo();
                }
            }
        });

        // The display type falls back to 1 when no component is returned; the QR tip becomes
        // clickable for every type except 2.
        FunctionComponentLoader.findComponent(7)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    int type = value != null ? value.getDisplayType() : 1;
                    if (type != 2) {
                        RxView.clicks(viewQrLoginTip).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> NavigationUtils.openDeviceAccount());
                    }
                });
        RxBus2.getInstance().register(this, "RXBUS_TAG_QRLOGIN_SUCCESS", AndroidSchedulers.mainThread(), new QrLoginListener());

        RxBus2.getInstance().register(this, "UPDATE_QUICK_ENTRY", AndroidSchedulers.mainThread(), new RxBus2.RxBusConsumer<Boolean>()  {
            @Override
            public void accept(Boolean show) {
                workFloatView.setShow(show);
            }
        });
        RxView.clicks(llSet).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            moveNextActivity(JMWorkSettingActivity.class, null);
            JdmaTracker.sendEventWithPage(getActivity(),"Workstation_More_Setting", "Workstation");
        });

        // An empty listener makes the tip clickable, so taps on it do not fall through to the
        // views beneath.
        viewNetTip.setOnClickListener(view -> {
        });
        RxView.clicks(shopInfo).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> goAccountList());
        RxView.clicks(ivJDM).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> goAccountList());
        RxView.clicks(llSearch).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onSearchViewClick());
        RxView.clicks(llScan).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            ScanUtil.openScanPage(getContext(), new Bundle(), 0);
            JdmaTracker.sendEventWithPage(getActivity(), "Workstation_More_Scan", "Workstation");
        });
        RxView.clicks(viewNoModule).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> moveNextActivity(JMWorkSettingActivity.class, null));
        RxView.clicks(viewLoadFail).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
        });
        // The spinner is forced to stop after 1200 ms whatever the load outcome; onPageFloorReturn
        // may stop it earlier.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            Observable.timer(1200, TimeUnit.MILLISECONDS)
                    .compose(bindDestroy())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> mSwipeRefreshLayout.finishRefresh());
            refresh();
        });

        RxView.clicks(indicator).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            if (controller != null) {
                if (controller.isOpen()) {
                    controller.collapse();
                } else {
                    controller.expand();
                }
            }
        });

        RxView.clicks(ivTabAddFake).throttleFirst(1, TimeUnit.SECONDS).subscribe(s -> moveNextActivity(JMWorkSettingActivity.class, null));
        // The tab-syncing listener is the default; the tab code swaps it for
        // emptyScrollChangeListener only while it scrolls or selects tabs itself.
        nestScrollView.setOnScrollChangeListener(scrollChangeListener);
        RxBus2.getInstance().register(this, "RXBUG_TAG_UPDATA_LY", AndroidSchedulers.mainThread(), new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void accept(Boolean b) {
                rel_ly_notice.setVisibleFromCache(b);
            }
        });
        RxBus2.getInstance().register(this, "RXBUG_TAG_UPDATA_INFO", AndroidSchedulers.mainThread(), new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void accept(Boolean b) {
                mPresenter.refreshWorkFloors();
            }
        });
    }

    /**
     * 回到屏幕，继续
     */
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Shows the switch dialog deferred while the page was hidden, clearing the flag first so
        // it appears once.
        if (isShopTaskChange) {
            isShopTaskChange = false;
            showChangeDialog();
        }
        lyResumeInit = true;
        mPresenter.refreshWorkFloors();
        viewNetTip.setVisibility(NetworkUtils.isAnyNetworkConnected(mContext) ? View.GONE : View.VISIBLE);
        if (ispinRoleUserInfoNull) {
            showShopInfo();
        }
        if (vf_words != null && vf_words.getChildCount() > 1) {
            vf_words.startFlipping();
        }
        // 多店铺未读信息
        GetMultiStoreDsmHelper.INSTANCE.refreshUnreadStatus();
        // isViewResume only becomes true in onFragmentPause, so the market score is not shown on
        // the first resume, only on resumes after a pause.
        if (isViewResume && getActivity() != null && !getActivity().isDestroyed()) {
            new MarketScoreViewModel().showMarketScore(getActivity());
        }
    }

    // Set in onFragmentPause and never reset in the code here.
    boolean isViewResume = false;

    boolean lyResumeInit = false;

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        if (vf_words != null && vf_words.getChildCount() > 1) {
            vf_words.stopFlipping();
        }
        isViewResume = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Reloads the whole page when the cached data has expired, the repository holds no items or
    // llRoot has no floor views. Otherwise it only clears the presenter cache and stops the
    // spinner.
    @SuppressLint("CheckResult")
    public void refresh() {
        GetMultiStoreDsmHelper.INSTANCE.refreshUnreadStatus();
        mPresenter.loadWorkTabs();
        boolean ifExpired = mPresenter.checkTime();
        CopyOnWriteArrayList<FloorItem> items = PageConfigRepository.getInstance().getItems();
        int floorCount = llRoot.getChildCount();
        /*1. 时间到期
         2. 项为空
         3. 无组件*/
        if (ifExpired
                || CollectionUtils2.isListEmpty(items)
                || floorCount == 0) {
            mPresenter.onResumeWork();
        } else {
            mPresenter.clearCache();
            mSwipeRefreshLayout.finishRefresh();
        }
        //延时一秒上报
        Observable.just(1)
                .compose(bindDestroy())
                .delay(1, TimeUnit.SECONDS)
                .subscribe(next -> {
                    mPresenter.reportExposure();
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.logError("Workbench", "onDestroyView");
        WorkbenchNotifier.getInstance().removeListener(this);
        ThemeManager.INSTANCE.removeListener(this);
        NetworkStateMonitor.getInstance().removeNetworkObserver(this);

        RxBus2.getInstance().unregister(this);
        PageConfigRepository.getInstance().destroy();
        if (npsView != null) {
            npsView.dismissPopup();
        }
    }

    @Override
    public void onNetworkStateChanged(boolean connected, int networkType) {
        viewNetTip.setVisibility(connected ? View.GONE : View.VISIBLE);
    }

    /**
     * 新组合组件动画效果改逻辑
     *
     * @param ratio 所占比例
     */
    void setProgress(MotionLayout lay, float ratio) {
        if (ViewCompat.isLaidOut(lay)) {
            lay.setProgress(ratio);
        } else {
            lay.post(() -> lay.setProgress(ratio));
        }
    }

    @Override
    public void reset() {
        controller.reset();
    }

    // Starts from the default word, then reads the current flipper row for the shown word, the
    // configured flag from the flipper tag, and the word data from the row tag.
    private void onSearchViewClick() {
        // 统计点击埋点
        String word = getString(R.string.search_default_word);
        View wordView = vf_words != null ? vf_words.getCurrentView() : null;
        boolean configurable = false;
        PromotionWordInfo promotionWordInfo = null;
        if (null != wordView){
            word = ((TextView) wordView.findViewById(R.id.tv_search_work_bench_item)).getText().toString();
            configurable = vf_words.getTag() == null ? false : (boolean) vf_words.getTag();
            promotionWordInfo = wordView.getTag() == null ? null : (PromotionWordInfo) wordView.getTag();
        }

        Bundle bundle = new Bundle();
        if (promotionWordInfo != null) {
            // 将热词详细数据保存到bundle中
            bundle.putSerializable("JM_SEARCH_MENU_WORD_OBJ",
                    promotionWordInfo);
        }

        // The AI search page is used unless the config turns it off, since the default is true; it
        // gets a track id made of a random UUID and the current time in milliseconds.
        boolean enable = JmConfig.INSTANCE.getBoolean("showAiSearch", "show_ai_search", true);
        if (enable) {
            if (getContext() != null) {
                String trackId = UUID.randomUUID().toString() + "_" + System.currentTimeMillis();
                bundle.putSerializable("JM_SEARCH_TRACK_ID", trackId);
                Router.buildPostcard(getContext(), "/jmSearch/JMAISearchActivity").withBundle(bundle).navigate();
            }
        } else {
            Router.buildPostcard(getContext(), "/jmSearch/JMSearchActivity").withBundle(bundle).navigate();
        }

        JdmaTracker.sendEventWithParams(getActivity(), "search_input_click",
                JdmaTracker.toParamArray(TrackParam.of("businessType", AccountHelper.INSTANCE.getLoginHelper().getBelongType())));
        JdmaTracker.sendEventWithParams(getActivity(), "Workstation_Search",
                new TrackParam[]{TrackParam.of("toconfigure", configurable ? "1" : "0"),
                        TrackParam.of("word", word)});

    }

    // Clicking the button dismisses the dialog and reloads the page through onResumeWork; if no
    // dialog could be built, nothing is shown and nothing reloads.
    void showChangeDialog() {
        View outerView = LayoutInflater.from(getContext()).inflate(R.layout.jmw_switch_success, null);
        AlertDialog dialog = JumpAgreement2.showSizedDialog(getActivity(), outerView, Gravity.CENTER, 0.68f, 1f, 0.68f, 1f);
        if (dialog != null) {
            dialog.show();
            View btn = outerView.findViewById(R.id.btn_known);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    mPresenter.onResumeWork();
                }
            });
        }
    }

    @Override
    public void onThemeReady() {
        if (viewHeadBgLarge != null) {
            viewHeadBgLarge.reload();
        }
        // Only a dark theme changes the text colours; a light theme leaves whatever colour the
        // views already have.
        if (!ThemeManager.isLightThemeForRouting()) {
            if (tvShop != null) {
                tvShop.setTextColor(Color.WHITE);
            }
            if (tvAccount != null) {
                tvAccount.setTextColor(Color.WHITE);
            }
        }
    }

    // A false reportDsm means the load failed and shows the error view. Empty data shows the
    // no-data view. Floors are rebuilt only when the data differs from what the repository held
    // before, or when llRoot is empty; otherwise only the cache is cleared.
    @Override
    public void onPageFloorReturn(boolean reportDsm, CopyOnWriteArrayList<FloorItem> data, String errorCode) {
        if (!isAdded()) {
            return;
        }

        if (mSwipeRefreshLayout == null) {
            return;
        }

        mSwipeRefreshLayout.finishRefresh();

        // Read before setItems so the change check compares the new data with the previous list.
        CopyOnWriteArrayList<FloorItem> items = PageConfigRepository.getInstance().getItems();

        if (reportDsm) {
            if (!CollectionUtils2.isListNotEmpty(data)) {
                changeUI(UI_NO_DATA);
            } else {
                boolean isChanged = WorkPageUtils.isChanged(data, items);
                int floorCount = llRoot.getChildCount();
                if (isChanged || floorCount == 0) {
                    PageConfigRepository.getInstance().setItems(data);
                    boolean isFailed = createFloors(data);
                    if (isFailed) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("floor_size", String.valueOf(data.size()));
                        params.put("from", "workbench");
                        // 报警
                        WorkbenchTracker.reportEventWithMap("home_floor_load_error", "workbench_c", params);
                    }
                    changeUI(isFailed ? UI_NO_DATA : UI_NORMAL);
                } else {
                    mPresenter.clearCache();
                }
            }
        } else {
            changeUI(UI_ERROR);
        }

    }

    // Example trace: current UI_NORMAL and type UI_NO_DATA with floors ready passes both checks
    // and shows the no-data view. The same call with floors not ready, or with type UI_ERROR,
    // returns and keeps the floors visible.
    private void changeUI(int type) {
        if (currentUIType == type) {
            return;
        }
        //如果目前页面是正常状态【UI_NORMAL】_
        //如果将要显示的异常状态是【UI_NO_DATA】或者【UI_ERROR】
        //并且FloorReady是false（未初始化好）
        //或者type为UI_ERROR（断网等异常情况）
        //则什么也不变直接return
        if (currentUIType == UI_NORMAL && (type == UI_NO_DATA || type == UI_ERROR)
                && (!mPresenter.isFloorReady() || type == UI_ERROR)) {
            return;
        }

        switch (type) {
            case UI_NO_DATA:
                viewNoModule.setVisibility(View.VISIBLE);
                viewLoadFail.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                break;
            case UI_ERROR:
                viewLoadFail.setVisibility(View.VISIBLE);
                viewNoModule.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                break;
            case UI_NORMAL:
                content.setVisibility(View.VISIBLE);
                viewNoModule.setVisibility(View.GONE);
                viewLoadFail.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        currentUIType = type;
    }

    // Rebuilds the nav entries from the repository after floors are shown or hidden, then rebuilds
    // the tabs.
    @Override
    public void onFloorShowChange() {
        List<FloorItem> items = PageConfigRepository.getInstance().getItems();
        if (!CollectionUtils2.isListNotEmpty(items)) {
            return;
        }
        navList.clear();
        for (FloorItem item : items) {
            if (item.getInNav()) {
                Nav nav = new Nav();
                nav.setFloorCode(item.code());
                nav.setName(item.name());
                nav.setFloorId(item.viewId());
                nav.setShow(item.getRealShow());
                navList.add(nav);
            }
        }
        initTab();

        boolean showEmpty = false;
        // A non-empty hidden-floor set shows the no-data view when floors are ready. Otherwise it
        // keeps the normal view and tells the add_more floor to show its empty state.
        if (CollectionUtils2.isCollectionNotEmpty(WorkbenchMmkvCache.getInstance2().getStringSet("PREFIX_PAGE_WORK_HIDE"))) {
            if (mPresenter.isFloorReady()) {
                changeUI(UI_NO_DATA);
            } else {
                changeUI(UI_NORMAL);
                showEmpty = true;
            }
        }

        FloorItem addMoreFloor = WorkPageUtils.findByCode(items, "add_more");
        if (addMoreFloor instanceof WorkAddMoreFloor) {
            ((WorkAddMoreFloor) addMoreFloor).updateVisibility(showEmpty);
        }

        // The header goes back to its start state, matching the scroll-to-top that initTab does.
        if (framelayout.getCurrentState() != androidx.constraintlayout.widget.R.id.start) {
            framelayout.transitionToStart();
        }
    }

    // Tabs are built only for more than two nav entries; with two or fewer the container is hidden
    // with zero margins. The inline bar is a freshly inflated layout on each build, while the twin
    // bar is reused and cleared.
    private void initTab() {
        if (fakeNavContaioner != null) {
            fakeNavContaioner.setVisibility(View.GONE);
        }
        nestScrollView.setOnScrollChangeListener(emptyScrollChangeListener);
        fakeTabLayout.removeOnTabSelectedListener(fakeOnTabSelectedListener);
        if (realTabLayout != null) {
            realTabLayout.removeOnTabSelectedListener(realOnTabSelectedListener);
        }
        int tabHeight = getResources().getDimensionPixelSize(R.dimen.dimen_47_dp);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight);
        if (navList.size() > 2) {
            navContainer.removeAllViews();
            fakeTabLayout.removeAllTabs();
            int padding10 = DensityUtils.dp2px(mContext, 10);
            View outFrame = getLayoutInflater().inflate(R.layout.workbench_nav, null);
            RxView.clicks(outFrame.findViewById(R.id.imgv_wrokbench_setting))
                    .compose(bindDestroy())
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> moveNextActivity(JMWorkSettingActivity.class, null));

            realTabLayout = outFrame.findViewById(R.id.tab_layout);
            boolean isShow = false;
            for (Nav nav : navList) {
                if (nav.isShow()) {
                    isShow = true;
                    TabLayout.TabItem tabItem = realTabLayout.newTab();
                    tabItem.setTag(nav.getFloorId());
                    tabItem.setText(nav.getName());
                    realTabLayout.addTab(tabItem);

                    TabLayout.TabItem fakeItem = fakeTabLayout.newTab();
                    fakeItem.setTag(nav.getFloorId());
                    fakeItem.setText(nav.getName());
                    fakeTabLayout.addTab(fakeItem);
                }
            }

            // If no nav entry is marked shown, the container stays hidden even though both bars
            // get their listeners back.
            if (!isShow) {
                lp.setMargins(0, 0, 0, 0);
                navContainer.setLayoutParams(lp);
                navContainer.setVisibility(View.GONE);
            } else {
                lp.setMargins(0, 0, 0, padding10);
                navContainer.setLayoutParams(lp);

                navContainer.setVisibility(View.VISIBLE);
                navContainer.addView(outFrame);
            }
            realTabLayout.addOnTabSelectedListener(realOnTabSelectedListener);
            fakeTabLayout.addOnTabSelectedListener(fakeOnTabSelectedListener);
        } else {
            lp.setMargins(0, 0, 0, 0);
            if (navContainer != null) {
                navContainer.setLayoutParams(lp);
                navContainer.setVisibility(View.GONE);
            }
        }
        // The tab-syncing scroll listener is restored only after both bars are rebuilt, and the
        // page then returns to the top.
        nestScrollView.setOnScrollChangeListener(scrollChangeListener);
        nestScrollView.scrollTo(0, 0);
    }

    NestedScrollView.OnScrollChangeListener scrollChangeListener = new NestedScrollView.OnScrollChangeListener() {

        // Same formula as a tab click but with 12dp instead of 10dp, so a clicked floor's scroll
        // target lies 2dp inside that tab's range. Returns -1 when the tab or frame cannot be
        // resolved.
        private int tabOffset(int index) {
            int offset = DensityUtils.dp2px(mContext, 12);
            try {
                int floorId = (int) realTabLayout.getTabAt(index).getTag();
                View outFrame = llRoot.findViewById(floorId);
                return getRootTop() + outFrame.getTop() - navContainer.getHeight() - offset;
            } catch (Exception e) {
                return -1;
            }
        }

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            scrollHeader(scrollY);
            scrollFloors(v, scrollX, scrollY, oldScrollX, oldScrollY);
            if (navList.isEmpty()) {
                return;
            }
            if (realTabLayout == null || realTabLayout.getTabCount() == 0) {
                return;
            }
            // When pinned, the inline bar copies the twin bar's horizontal scroll; otherwise the
            // twin bar copies the inline one, so switching bars does not jump the tab strip.
            if (navContainer != null && scrollY >= navContainer.getTop() + (getRootTop())) {
                fakeNavContaioner.setVisibility(View.VISIBLE);
                if (realTabLayout.getScrollX() != fakeTabLayout.getScrollX()) {
                    realTabLayout.scrollTo(fakeTabLayout.getScrollX(), 0);
                }
            } else {
                fakeNavContaioner.setVisibility(View.GONE);
                if (realTabLayout.getScrollX() != fakeTabLayout.getScrollX()) {
                    fakeTabLayout.scrollTo(realTabLayout.getScrollX(), 0);
                }
            }
            // Picks the first tab whose range from its offset up to the next tab's offset contains
            // scrollY, or the last tab once scrollY reaches its offset; otherwise 0. Example with
            // offsets 100, 500 and 900: scrollY 600 gives 1, 1000 gives 2 and 50 gives 0.
            int selectedIndex = 0;
            int tabCount = realTabLayout.getTabCount();
            for (int index = 0; index < tabCount; index++) {
                int offset = tabOffset(index);
                if (index == tabCount - 1) {
                    if (scrollY >= offset) {
                        selectedIndex = index;
                        break;
                    }
                } else {
                    int offsetNext = tabOffset(index + 1);
                    //滑动区间满足条件
                    if (scrollY >= offset && scrollY < offsetNext) {
                        selectedIndex = index;
                        break;
                    }
                }
            }
            // Listeners are detached while selecting, so a scroll-driven selection does not
            // trigger the click handlers and scroll the page again.
            realTabLayout.removeOnTabSelectedListener(realOnTabSelectedListener);
            fakeTabLayout.removeOnTabSelectedListener(fakeOnTabSelectedListener);

            TabLayout.TabItem tab = realTabLayout.getTabAt(selectedIndex);
            if (!tab.isSelected()) {
                tab.select();
            }
            TabLayout.TabItem fakeTab = fakeTabLayout.getTabAt(selectedIndex);
            if (!fakeTab.isSelected()) {
                fakeTab.select();
            }
            realTabLayout.addOnTabSelectedListener(realOnTabSelectedListener);
            fakeTabLayout.addOnTabSelectedListener(fakeOnTabSelectedListener);
        }
    };
    // Used while tab code scrolls the page itself: it keeps the header and fixed floors in step
    // but leaves tab selection and twin-bar visibility alone.
    NestedScrollView.OnScrollChangeListener emptyScrollChangeListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        scrollHeader(scrollY);
        scrollFloors(v, scrollX, scrollY, oldScrollX, oldScrollY);
    };

    // Only floors marked fixed receive scroll callbacks; an exception from any floor is logged and
    // stops the rest of the loop.
    private void scrollFloors(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        try {
            List<FloorItem> items = PageConfigRepository.getInstance().getItems();
            if (items != null) {
                for (FloorItem item : items) {
                    if (item.isFixed()) {
                        item.onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logInfo(e.getMessage());
        }
    }

    private void scrollHeader(int scrollY) {
        if (allSetAbleHide()) {
            return;
        }
        float height = 42;
        float density = getResources().getDisplayMetrics().scaledDensity;
        // screenHeight is the scroll offset minus 42dp; until it exceeds zero the method returns
        // without touching the header.
        int screenHeight = nestScrollView.computeVerticalScrollOffset() - DensityUtils.dpToPx(mContext, height);
        if (screenHeight <= 0) return;
        double minHeight = Math.min(350, screenHeight);
        // Between 1 and 350 px the progress is scrollY divided by the smaller of 350 and
        // screenHeight, rounded half-up to five decimals. At or below 1 px the header goes to its
        // start state, and beyond 350 px to its end state.
        if (scrollY > 1 && scrollY < 350) {
            BigDecimal bg = new BigDecimal(scrollY / minHeight);
            float f1 = bg.setScale(5, BigDecimal.ROUND_HALF_UP).floatValue();
            setProgress(framelayout, f1);
        } else if (scrollY <= 1) {
            if (framelayout.getCurrentState() != androidx.constraintlayout.widget.R.id.start) {
                framelayout.transitionToStart();
            }
        } else {
            if (framelayout.getCurrentState() != androidx.constraintlayout.widget.R.id.end) {
                framelayout.transitionToEnd();
            }
        }
    }

    private void setShopInfo(final PinRoleUserInfo userInfo) {
        if (userInfo == null) {
            ispinRoleUserInfoNull = true;
            tvShop.setText(R.string.workbench_title);
        } else {
            ispinRoleUserInfoNull = false;
            // For one user type the shop name is hidden, and role info is not refreshed.
            if (PinUserCache.getInstance5().isCurrentUserTypeOne()) {
                tvShop.setText("");
                tvShop.setVisibility(View.GONE);
            } else {
                tvShop.setVisibility(View.VISIBLE);
                String shopName = userInfo.getShopName();
                if (!TextUtils.isEmpty(shopName)) {
                    tvShop.setText(shopName);
                } else {
                    tvShop.setText(R.string.workbench_title);
                }
                PinUserInfo currentUserInfo = PinUserCache.getInstance5().getCurrentUser(true);
                if (currentUserInfo != null) {
                    String roleName = currentUserInfo.getBelongTypeName();
                    // An empty role name leaves tvRole and the switch icon as they were; the
                    // switch icon shows only when the pin has more than one role.
                    if (!TextUtils.isEmpty(roleName)) {
                        tvRole.setText(roleName);
                        tvRole.setVisibility(View.VISIBLE);
                        tvRole.setTextColor(ThemeManager.getTintColor());
                        List<RoleInfoNew> roles = PinUserCache.getInstance5().getRoleInfoList(AccountHelper.INSTANCE.getLoginHelper().getPin());
                        ivShopChange.setVisibility(CollectionUtils2.isListNotEmpty(roles) && roles.size() > 1 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onStatusChanged(boolean hasUnread, List<MultiStoreUnread> unreads) {
        if (redDot != null) {
            if (hasUnread) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the dot's space, so the layout does not shift when unread state
                // changes.
                redDot.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 支持展示浮动广告
     */
    @Override
    public void getFloatAd(FloatingWindowViewBean entity) {
        if (entity == null || workFloatView == null || !isAdded()) {
            return;
        }
        // A shown float ad needs both an image URL and a link; otherwise it returns and leaves the
        // view as it was. Each shown call sends one exposure event.
        if (entity.getShow()) {
            String imgUrl = entity.getPurl();
            String link = entity.getProtocol();
            if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(link)) {
                return;
            }
            workFloatView.loadImage(this, imgUrl, false);
            workFloatView.setClickListener(view -> {
                // A routing API in the mutual data takes priority; the protocol link is the
                // fallback, and both paths send the same click event.
                if (entity.getMutual() != null && !TextUtils.isEmpty(entity.getMutual().getApi())) {
                    MutualRouter.openWithParam(mContext, entity.getMutual().getApi(), entity.getMutual().getParam());
                } else {
                    ProtocolResolver.redirect(getContext(), link, "Workstation_FlotingWindow");
                }
                JdmaTracker.sendClick(getContext(), "Workstation_FlotingWindow", link, "Workstation", null, null);
            });
            JdmaTracker.sendExposureData(requireContext(), "Workstation_FlotingWindow", link, "Workstation", null, null, null);
            workFloatView.setShow(true);
        } else {
            workFloatView.setShow(false);
        }

    }

    private void showShopInfo() {
        PinUserInfo pinUserInfo = PinUserCache.getInstance5().getCurrentUser(true);
        // Falls back to the default account text when there is no user or the pin is empty.
        if (pinUserInfo == null) {
            tvAccount.setText(getString(R.string.default_account));
        } else {
            String pin = pinUserInfo.getPin();
            tvAccount.setText(TextUtils.isEmpty(pin) ? getString(R.string.default_account) : pin);
        }
        PinRoleUserInfo pinRoleUserInfo = PinUserCache.getInstance5().getCurrentRoleUserInfo();
        updateUserAvatar(pinRoleUserInfo);
        setShopInfo(pinRoleUserInfo);
    }

    private void updateUserAvatar(PinRoleUserInfo pinRoleUserInfo) {
        // 取自身头像
        String avatarIcon = pinRoleUserInfo != null && pinRoleUserInfo.getAvatar() != null && !TextUtils.isEmpty(pinRoleUserInfo.getAvatar()) ? pinRoleUserInfo.getAvatar() : "";
        int userIconPlaceholder;
        // Non-master users get the personal placeholder; master users and a null role user get the
        // enterprise one.
        if (pinRoleUserInfo != null && !pinRoleUserInfo.isMaster()) {
            userIconPlaceholder = R.drawable.jmw_avter_placebg;
        } else {
            userIconPlaceholder = R.drawable.jmw_placebg_enterprise;
        }
        int size = DensityUtils.dp2px(mContext, 38 - 1);
        Context context = ivJDM.getContext();
        Glide.with(context).asBitmap().load(avatarIcon)
                .placeholder(userIconPlaceholder).error(userIconPlaceholder).centerCrop().override(size).into(new BitmapImageViewTarget(ivJDM) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        // The bitmap, already center-cropped to 37dp, is wrapped as a circular
                        // drawable instead of being set directly.
                        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        roundedDrawable.setCircular(true);
                        if (ivJDM != null) {
                            ivJDM.setImageDrawable(roundedDrawable);
                        }
                    }
                });
    }

    @Override
    public void switchTodoOpen(boolean open) {
        // Expands or collapses only when the current state differs from the one requested.
        if (controller != null) {
            if (open) {
                if (!controller.isOpen()) {
                    controller.expand();
                }
            } else {
                if (controller.isOpen()) {
                    controller.collapse();
                }
            }
        }
    }

    @Override
    public void switchArrowShow(boolean show) {
        indicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void switchTodoShow(boolean show) {
        // The head frame and the placeholder are always in opposite states, and the controller's
        // expanded flag follows the head frame.
        headFrame.setVisibility(show ? View.VISIBLE : View.GONE);
        placeholder.setVisibility(show ? View.GONE : View.VISIBLE);
        if (controller != null) {
            controller.setExpanded(show);
        }
    }

    // Shows the QR login tip for six seconds; a null token is ignored.
    public class QrLoginListener extends RxBus2.RxBusConsumer<String> {
        @Override
        @SuppressLint({"CheckResult", "SetTextI18n"})
        public void accept(final String token) {
            if (token == null) {
                return;
            }
            viewQrLoginTip.setVisibility(View.VISIBLE);

            // Tokens with this marker get a fixed prefix; others wait for the account to be ready
            // and the component to load, then use the token itself as the prefix.
            if (token.contains("VIPPASSPORT-JD")) {
                tvQrLoginNotice.setText("商家后台（shop.jd.com）" + getString(R.string.qr_login_success_time));
            } else {
                AccountObservers observers = new AccountObservers();
                observers.add(new AccountObserver()
                        .setOnReady(() -> FunctionComponentLoader.findComponent(7)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(value -> {
                                    if (value.getDisplayType() == 1) {
                                        tvQrLoginNotice.setText(token + getString(R.string.qr_login_success_time_normal));
                                    } else {
                                        tvQrLoginNotice.setText(token + getString(R.string.qr_login_success_time));
                                    }
                                    // The observers are cleared after the first result, so the
                                    // notice text is set only once per login event.
                                    observers.clear();
                                })));
            }

            // The hide timer starts at once, independent of when the notice text arrives.
            Observable.timer(6, TimeUnit.SECONDS)
                    .compose(bindDestroy())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(time -> viewQrLoginTip.setVisibility(View.GONE));
        }
    }
}
