/*
 * Builds the workbench screen out of child module fragments and keeps its top area, tips and
 * floating ad in step with app state. requestData loads the module list from local storage first
 * and then, when WorkModuleManager asks for it, from the network. Each load saves and assembles
 * the modules, then createFragments turns every known module key into a WorkWindow (container view
 * id plus fragment factory) in windowMap, adds one FrameLayout per window to llRoot and loads the
 * fragments into them. A fragment-lifecycle callback counts attached JMWorkBaseFragment children
 * and notifies the manager once the count equals windowMap's size. Top padding and toolbar-cover
 * alpha depend on whether the ad module comes first and is shown, on the QR-login and network
 * tips, and on the display cutout height. About one second after each load or refresh, the
 * floating and popup ads are fetched through the presenter.
 */
package com.jd.jm.workbench.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jm.ui.util.DensityUtils;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.WorkModuleManager;
import com.jd.jm.workbench.data.bean.WorkModule;
import com.jd.jm.workbench.floor.model.FloatingWindowViewBean;
import com.jd.jm.workbench.engine.FloatViewManager;
import com.jd.jm.workbench.folder.mvp.TempPluginFragment;
import com.jd.jm.workbench.mvp.contract.WorkActivityContract;
import com.jd.jm.workbench.mvp.presenter.WorkActivityPresenter;
import com.jd.jm.workbench.ui.activity.JMWorkSettingActivity;
import com.jd.jm.workbench.ui.widget.PopupAdWindow;
import com.jakewharton.rxbinding3.view.RxView;
import com.jd.push.StatusBarUtils;
import com.jd.push.WorkWindow;
import com.jd.push.WindowsHolder;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.redirect.ProtocolResolver;
import com.obdanor.scan.ScanUtil;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.login.LoginModelManager;
import com.meltatix.rxbus.RxBus;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.NavigationUtils;
import com.meltatix.utils.NetworkUtils;

import app.lifecycle.AppStateListener;
import app.lifecycle.NetworkStateListener;
import app.lifecycle.NetworkStateMonitor;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import tracking.DataTracker;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the presenter's work view, receives app and network state from NetworkStateMonitor and
 * events from RxBus, and is the WindowsHolder for the module windows kept in windowMap.
 */
public class JmWorkFragment extends JMBaseFragment<WorkActivityPresenter> implements WorkActivityContract.WorkActivityView, AppStateListener, NetworkStateListener, WindowsHolder {
    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    @BindView(R.id.llScan)
    LinearLayout llScan;
    @BindView(R.id.llSet)
    LinearLayout llSet;

    @BindView(R.id.viewNoModule)
    View viewNoModule;
    @BindView(R.id.viewLoadFail)
    View viewLoadFail;
    @BindView(R.id.tvErrorDesc)
    TextView tvErrorDesc;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbarCover)
    View toolbarCover;
    @BindView(R.id.frameLayout)
    FrameLayout framelayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.nestScrollView)
    NestedScrollView nestScrollView;

    @BindView(R.id.viewQrLoginTip)
    RelativeLayout viewQrLoginTip;
    @BindView(R.id.tvQrLoginNotice)
    TextView tvQrLoginNotice;

    @BindView(R.id.viewNetTip)
    RelativeLayout viewNetTip;
    @BindView(R.id.tvNetErrorNotice)
    TextView tvNetErrorNotice;

    private final String TAG = "JmWorkFragment_LOG_TAG";

    /**
     * Keyed by container view id, and each WorkWindow holds its container and fragment. Insertion
     * order is the on-screen order of the containers and decides which module is "first" in
     * isAdModuleHead; createFragments always puts the add-button entry last.
     */
    LinkedHashMap<Integer, WorkWindow> windowMap = new LinkedHashMap();
    /**
     * Set in initView to 109 dp in pixels. It is the scroll distance over which toolbarCover fades
     * from transparent to opaque.
     */
    int dip = 0;
    /**
     * Recorded by cancelEditeExcepte. cancelOtherEdit ends edit mode only on this one fragment.
     */
    private JMWorkBaseFragment mEditingFragment;

    /**
     * Null until a floating ad with both an image url and a protocol arrives, and reset to null
     * when a later ad lacks either. Every use checks for null first.
     */
    private FloatViewManager floatViewManager;
    /**
     * True only while the last onTabChanged call passed "work".
     */
    private boolean mShowingWorkTab;
    /**
     * Whether the floating view should appear while the work tab is showing. getFloatAd and
     * UPDATE_QUICK_ENTRY events set it, and onTabChanged reads it.
     */
    private boolean showFloatView;

    /**
     * Reset to 0 by createFragments and compared with windowMap.size(), which includes the
     * add-button entry.
     */
    private int attachedChildFragmentSize = 0;
    /**
     * Read once in initView. It is used as the top padding whenever the ad module is not shown
     * first.
     */
    private int displayCutoutHeight;
    /**
     * Registered recursively on the activity's fragment manager. It is unregistered before
     * initView registers a new one and again in onDestroy, so only one instance counts
     * attachments.
     */
    private FragmentManager.FragmentLifecycleCallbacks childAttachCallbacks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Assigns every view field from the inflated layout using the same ids the BindView
     * annotations name.
     */
    @Override
    protected void findViews(View view) {
        llRoot = view.findViewById(R.id.llRoot);
        llScan = view.findViewById(R.id.llScan);
        llSet = view.findViewById(R.id.llSet);
        viewNoModule = view.findViewById(R.id.viewNoModule);
        viewLoadFail = view.findViewById(R.id.viewLoadFail);
        tvErrorDesc = view.findViewById(R.id.tvErrorDesc);
        toolbar = view.findViewById(R.id.toolbar);
        tvTitle = view.findViewById(R.id.tvTitle);
        toolbarCover = view.findViewById(R.id.toolbarCover);
        framelayout = view.findViewById(R.id.frameLayout);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        nestScrollView = view.findViewById(R.id.nestScrollView);
        viewQrLoginTip = view.findViewById(R.id.viewQrLoginTip);
        tvQrLoginNotice = view.findViewById(R.id.tvQrLoginNotice);
        viewNetTip = view.findViewById(R.id.viewNetTip);
        tvNetErrorNotice = view.findViewById(R.id.tvNetErrorNotice);
    }

    @Override
    protected WorkActivityPresenter setPresenter() {
        return new WorkActivityPresenter(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_work;
    }

    @SuppressLint("ClickableViewAccessibility")

    @Override
    public void initView() {
        // Hands this fragment to the manager singleton as its work view before any module is
        // loaded.
        WorkModuleManager.getInstance().setWorkView(this);
        // For example, at a density of 3 this gives 327 px of scroll for the toolbar fade.
        dip = DensityUtils.dip2px(getContext(), 109);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.jm_0083FF);

        // Tells the manager whether a finger is on the scroll view: DOWN and MOVE set the flag, UP
        // clears it. Returning false leaves the touch to NestedScrollView, so scrolling still
        // works.
        nestScrollView.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_DOWN:
                    WorkModuleManager.getInstance().setTouching(true);
                    break;
                case MotionEvent.ACTION_UP:
                    WorkModuleManager.getInstance().setTouching(false);
                    break;
                default:
                    break;
            }
            // 是否执行原 OnTouchListener
            return false;
        });

        // Every scroll step recomputes the toolbar cover alpha from the new scrollY.
        nestScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            updateToolbarAlpha();
        });

        // Read before registEvents and requestData, because the tip and padding code uses it.
        displayCutoutHeight = StatusBarUtils.getDisplayCutoutHeight(getContext());

        StatusBarUtils.fitStatusBar(toolbarCover, getContext());
        StatusBarUtils.fitStatusBar(framelayout, getContext());

        // A null user or an empty user name both fall back to the app name for the title.
        PinUserInfo user = PinUserCache.getInstance5().getCurrentUserInfo();
        String displayName = user == null ? null : user.getUserName();
        tvTitle.setText(TextUtils.isEmpty(displayName) ? getString(R.string.app_name) : displayName);

        // Listeners and RxBus subscriptions are set up before the first load starts.
        registEvents();

        // requireNonNull throws NullPointerException here if the root view has not been created
        // yet. The root view is then made focusable and focused, also in touch mode.
        Objects.requireNonNull(getView()).setFocusable(true);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().requestFocusFromTouch();

        requestData();

        // Removes any callback from an earlier initView, so attachments are not counted twice.
        if (childAttachCallbacks != null) {
            getActivity().getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(childAttachCallbacks);
        }
        // Counts every JMWorkBaseFragment attached anywhere under the activity. For example, with
        // three modules plus the add entry, windowMap holds 4, so the fourth attach triggers
        // notifyAllModulesLoaded. Because the test is ==, later attaches do not notify again until
        // createFragments resets the counter.
        childAttachCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                super.onFragmentAttached(fm, f, context);
                if (f instanceof JMWorkBaseFragment) {
                    attachedChildFragmentSize++;
                    if (attachedChildFragmentSize == windowMap.size()) {
                        Log.d(TAG, "所有工作台子模块的Fragment都已经加载完成");
                        WorkModuleManager.getInstance().notifyAllModulesLoaded();
                    }
                }
            }
        };
        getActivity().getSupportFragmentManager().registerFragmentLifecycleCallbacks(childAttachCallbacks, true);
    }

    /**
     * Connectivity may have changed while the fragment was paused, so the network tip is refreshed
     * on every resume.
     */
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        showNetTip(!NetworkUtils.isAnyNetworkConnected(getContext()));
    }

    /**
     * Shows the locally stored modules first, which may chain a network load. After a one-second
     * delay on a timer, it asks the presenter for the floating ad and then the popup ad.
     */
    @SuppressLint("CheckResult")
    public void requestData() {
        loadModuleLocalAndCreateFragments(WorkModuleManager.getInstance().loadLocalModules());
        //延时请求广告位置api
        Observable.just(1).delay(1L, TimeUnit.SECONDS).compose(bindDestroy()).subscribe(v -> {
            ((WorkActivityPresenter) mPresenter).fetchFloatingAd();
            ((WorkActivityPresenter) mPresenter).fetchPopupAd();
        });
    }

    /**
     * Each click stream uses throttleFirst(1 s), so only the first tap in any one-second window
     * acts, and a quick double tap opens a page once.
     */
    @SuppressLint("CheckResult")
    private void registEvents() {
        RxView.clicks(viewQrLoginTip).throttleFirst(1L, TimeUnit.SECONDS).subscribe((v) -> {
            NavigationUtils.openDeviceAccount();
        });
        viewNetTip.setOnClickListener((v) -> {
        });

        // Tapping the title opens the account list through the router and records a tracking
        // event.
        RxView.clicks(tvTitle).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> {
            MutualRouter.openWithParam(getActivity(), "loginAccountList", "");
            DataTracker.track(getContext(), "Workstation_Main_SwitchAccount");
        });
        // Opens the scan page with an empty Bundle and request code 0, then records a tracking
        // event.
        RxView.clicks(llScan).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> {
            ScanUtil.openScanPage(getContext(), new Bundle(), 0);
            DataTracker.track(getContext(), "Workstation_Main_Scan");
        });
        // Both the settings button and the no-module placeholder open the same settings screen.
        RxView.clicks(llSet).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> moveNextActivity(JMWorkSettingActivity.class, null));

        RxView.clicks(viewNoModule).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> moveNextActivity(JMWorkSettingActivity.class, null));

        RxView.clicks(viewLoadFail).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> {
        });

        // The spinner is stopped after a fixed 1200 ms on the main thread, whether or not the
        // reload has finished. Any open edit mode is ended before the data refresh.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {

            Observable.timer(1200, TimeUnit.MILLISECONDS).compose(bindDestroy()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                mSwipeRefreshLayout.setRefreshing(false);
            });

            cancelOtherEdit();
            refresh();
        });

        // The casts pick the listener type for each registration. Both are removed in onDestroy.
        NetworkStateMonitor.getInstance().addObserver((AppStateListener) this);
        NetworkStateMonitor.getInstance().addNetworkObserver((NetworkStateListener) this);

        //二维码登录
        RxBus.getInstance().register(this, "RXBUS_TAG_QRLOGIN_SUCCESS", AndroidSchedulers.mainThread(), new RxBusRqLoginCallback());
        // A true value shows the floating view only while the work tab is visible, but it sets
        // showFloatView so onTabChanged can show it later. A false value hides the view and clears
        // the flag. Events that arrive before any floating view manager exists are dropped.
        RxBus.getInstance().register(this, "UPDATE_QUICK_ENTRY", AndroidSchedulers.mainThread(), new RxBus.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean entry) {
                if (floatViewManager == null) {
                    return;
                }
                if (entry) {
                    if (mShowingWorkTab) {
                        floatViewManager.show();
                    }
                    showFloatView = true;
                } else {
                    floatViewManager.hide();
                    showFloatView = false;
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void refresh() {
        // When the manager wants fresh data, a network load starts only if a connection exists;
        // offline, nothing reloads. Otherwise every created child that is currently added
        // refreshes itself.
        if (WorkModuleManager.getInstance().needRefreshFromNet()) {
            if (NetworkUtils.isAnyNetworkConnected(getContext())) {
                loadModuleNetAndCreateFragments(WorkModuleManager.getInstance().loadNetModules());
            }
        } else {
            for (Map.Entry<Integer, WorkWindow> entry : windowMap.entrySet()) {
                JMWorkBaseFragment fragment = entry.getValue().getFragment();
                // A window's fragment can still be null if it was never created, and fragments not
                // added are skipped because refreshing them would act on a detached fragment.
                if (fragment == null) {
                    continue;
                }
                if (fragment.isAdded()) {
                    fragment.refresh();
                }
            }
        }
        //延时请求广告位置api
        Observable.just(1).delay(1L, TimeUnit.SECONDS).compose(bindDestroy()).subscribe(v -> {
            ((WorkActivityPresenter) mPresenter).fetchFloatingAd();
            ((WorkActivityPresenter) mPresenter).fetchPopupAd();
        });
    }

    /**
     * 根据模块列表创建fragment
     */
    @SuppressLint("CheckResult")
    public void loadModuleLocalAndCreateFragments(Observable<LinkedHashMap<Integer, WorkModule>> observable) {
        // Subscribes on the io thread, saves the raw map on the main thread, assembles it on io,
        // then builds the UI on the main thread. On error, the fail view appears and the assembled
        // modules are cleared only if no windows exist yet; an existing screen stays as it is, and
        // the error is logged.
        observable.subscribeOn(Schedulers.io()).compose(bindDestroy()).observeOn(AndroidSchedulers.mainThread()).doOnNext(map -> {
            WorkModuleManager.getInstance().saveModules(map);
        }).observeOn(Schedulers.io()).flatMap((Function<Map, ObservableSource<Map<Integer, WorkModule>>>) workModuleMap -> {
            return WorkModuleManager.getInstance().assembleModules(workModuleMap);
        }).observeOn(AndroidSchedulers.mainThread()).doOnError(e -> {
            if (CollectionUtils2.isMapEmpty(windowMap)) {
                showLoadFailView(getString(R.string.jm_work_load_fail));
                WorkModuleManager.getInstance().setAssembledModules(null);
            }
        }).subscribe(workModuleMap -> {
            //调用creteFagrment时需要的数据 已经装配后的module表
            WorkModuleManager.getInstance().setAssembledModules(workModuleMap);

            //最新的数据表
            Map<Integer, WorkModule> workModules = WorkModuleManager.getInstance().getCurrentModules();
            // Fragments are built from getCurrentModules, not from the assembled map. An empty
            // result clears the windows and shows "no data". It still reports all modules loaded,
            // because no child attach will ever reach the counter.
            if (CollectionUtils2.isMapEmpty(workModules)) {
                windowMap.clear();
                showLoadFailView(getString(R.string.no_data));
                WorkModuleManager.getInstance().notifyAllModulesLoaded();
            } else {
                //创建fragment
                createFragments(workModules);
                //控制加号显示隐藏
                WorkWindow info = windowMap.get(R.id.fg_add);
                // Only a created add-button window has its visibility set from the manager.
                if (info != null) {
                    info.getFragment().setShow(WorkModuleManager.getInstance().isShowAddButton());
                }
            }
            // The local list is shown first, then a network load replaces it when the manager asks
            // for one.
            if (WorkModuleManager.getInstance().needRefreshFromNet()) {
                loadModuleNetAndCreateFragments(WorkModuleManager.getInstance().loadNetModules());
            }
        }, e -> Log.e(TAG, "load local modules failed", e));
    }

    //加载网络数据
    @SuppressLint("CheckResult")
    public void loadModuleNetAndCreateFragments(Observable<LinkedHashMap<Integer, WorkModule>> observable) {
        // Same pipeline as the local load with two differences: an error here leaves the assembled
        // modules in place, and nothing further is chained after success.
        observable.subscribeOn(Schedulers.io()).compose(bindDestroy()).observeOn(AndroidSchedulers.mainThread()).doOnNext(map -> {
            WorkModuleManager.getInstance().saveModules(map);
        }).observeOn(Schedulers.io()).flatMap((Function<Map, ObservableSource<Map<Integer, WorkModule>>>) workModuleMap -> {
            return WorkModuleManager.getInstance().assembleModules(workModuleMap);
        }).observeOn(AndroidSchedulers.mainThread()).doOnError(e -> {
            if (CollectionUtils2.isMapEmpty(windowMap)) {
                showLoadFailView(getString(R.string.jm_work_load_fail));
            }
        }).subscribe(workModuleMap -> {
            //调用creteFagrment时需要的数据 已经装配后的module表
            WorkModuleManager.getInstance().setAssembledModules(workModuleMap);

            //最新的数据表
            Map<Integer, WorkModule> workModules = WorkModuleManager.getInstance().getCurrentModules();

            // An empty list is handled as in the local load: the windows are cleared, "no data" is
            // shown, and the loaded notification still fires.
            if (CollectionUtils2.isMapEmpty(workModules)) {
                windowMap.clear();
                showLoadFailView(getString(R.string.no_data));
                WorkModuleManager.getInstance().notifyAllModulesLoaded();
            } else {
                //创建fragment
                createFragments(workModules);
                //控制加号显示隐藏
                WorkWindow info = windowMap.get(R.id.fg_add);
                if (info != null) {
                    info.getFragment().setShow(WorkModuleManager.getInstance().isShowAddButton());
                }
            }
        }, e -> Log.e(TAG, "load net modules failed", e));
    }

    /**
     * 创建fragment
     */
    @SuppressLint("CheckResult")
    private void createFragments(Map<Integer, WorkModule> modules) {

        // Each rebuild starts counting attachments from zero against the new window count.
        attachedChildFragmentSize = 0;
        // Manager module state is reset only when earlier windows existed.
        if (CollectionUtils2.isMapNotEmpty(windowMap)) {
            windowMap.clear();
            WorkModuleManager.getInstance().resetModuleState();
        }

        viewLoadFail.setVisibility(View.GONE);
        // windowMap is empty at this point, so the loop finds no modules and nestScrollView is
        // hidden. Because init is true, viewNoModule keeps its current visibility.
        ifModuleChange(true);
        // Maps each known module key to a container id and a fragment factory. Unknown keys are
        // skipped, and entries follow the iteration order of modules.
        for (Map.Entry<Integer, WorkModule> entry : modules.entrySet()) {
            switch (((int) entry.getKey())) {
                case 101001:
                    windowMap.put(R.id.fg_ad, new WorkWindow(JMAdFragment.class, () -> JMAdFragment.newInstance()));
                    break;
                case 101002:
                    windowMap.put(R.id.fg_shop_news, new WorkWindow(JMShopNewsFragment.class, () -> JMShopNewsFragment.newInstance()));
                    break;
                case 101003:
                    windowMap.put(R.id.fg_notice, new WorkWindow(JMShopNotifyFragment.class, () -> JMShopNotifyFragment.newInstance()));
                    break;
                case 101004:
                    windowMap.put(R.id.fg_shop, new WorkWindow(JMShopFragment.class, () -> JMShopFragment.newInstance()));
                    break;
                case 101005:
                    windowMap.put(R.id.view_saima, new WorkWindow(SaimaFragment.class, () -> SaimaFragment.newInstance()));
                    break;
                case 101006:
                    windowMap.put(R.id.fg_brand, new WorkWindow(BrandFragment.class, () -> BrandFragment.newInstance()));
                    break;
                case 101007:
                    windowMap.put(R.id.fg_marketing, new WorkWindow(WorkbenchMarketingFragment.class, () -> WorkbenchMarketingFragment.newInstance()));
                    break;
                case 101008:
                    windowMap.put(R.id.fg_marketing_calendar, new WorkWindow(MarketingCalendarFragment.class, () -> MarketingCalendarFragment.newInstance()));
                    break;
                case 101009:
                    windowMap.put(R.id.fg_hotspot, new WorkWindow(JMHotSpotFragment.class, () -> JMHotSpotFragment.newInstance()));
                    break;
                case 101010:
                    windowMap.put(R.id.fg_plugin, new WorkWindow(TempPluginFragment.class, TempPluginFragment::newInstance));
                    break;
            }
        }
        //加号永远在最后
        windowMap.put(R.id.fg_add, new WorkWindow(JmWorkAddFragment.class, () -> JmWorkAddFragment.newInstance()));

        // Containers must be in llRoot before loadRootFragment, which loads each fragment into the
        // view whose id is the map key.
        createWindow();
        // Fragments are created and loaded only when no JMAdFragment is found. A window's factory
        // runs only if that window has no fragment yet.
        if (findFragment(JMAdFragment.class) == null) {
            for (Map.Entry<Integer, WorkWindow> entry : windowMap.entrySet()) {
                if (entry.getValue().getFragment() == null) {
                    entry.getValue().setFragment(entry.getValue().getCreator().create());
                }
                loadRootFragment(entry.getKey(), entry.getValue().getFragment());
            }
        }
    }

    private void createWindow() {
        // Clears the old containers, then gives each window that has no container a full-width,
        // wrap-content FrameLayout whose id is the map key. Windows that already have a container
        // keep it.
        if (llRoot.getChildCount() != 0) {
            llRoot.removeAllViews();
        }
        for (Map.Entry<Integer, WorkWindow> entry : windowMap.entrySet()) {
            FrameLayout window = (FrameLayout) entry.getValue().getContainer();
            if (window == null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window = new FrameLayout(getContext());
                window.setId(entry.getKey());
                window.setLayoutParams(layoutParams);
                llRoot.addView(window);
                entry.getValue().setContainer(window);
            }
        }
    }

    @Override
    public void scrollBy(int dy) {
        // Scrolls vertically only.
        nestScrollView.scrollBy(0, dy);
    }

    @Override
    public void afterModelVisibility() {
        // Called with init false, so viewNoModule is also shown or hidden this time.
        ifModuleChange(false);
    }

    /**
     * 子窗口变化之后重新设置隐藏变化
     */
    private void ifModuleChange(boolean init) {
        // Stays true only while no module other than the add button is showing.
        boolean isNoModule = true;
        for (Map.Entry<Integer, WorkWindow> entry : windowMap.entrySet()) {
            JMWorkBaseFragment fragment = entry.getValue().getFragment();

            // The add button counts neither as a module nor for spacing.
            if (fragment instanceof JmWorkAddFragment) {
                continue;
            }

            if (isNoModule && fragment.isShow()) {
                isNoModule = false;
            }

            // The ad module keeps its own margins. Only the modules after it get the gap below.
            if (entry.getKey() == R.id.fg_ad) {
                continue;
            }
            //设置间隔
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) entry.getValue().getContainer().getLayoutParams();
            // A visible module gets a 10 dp gap below it, and a hidden one gets none, so hidden
            // modules leave no blank space.
            if (fragment.isShow()) {
                layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(getContext(), 10));
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
        }

        // During createFragments (init true), the placeholder's visibility is left unchanged.
        if (!init) {
            viewNoModule.setVisibility(isNoModule ? View.VISIBLE : View.GONE);
        }

        nestScrollView.setVisibility(isNoModule ? View.GONE : View.VISIBLE);

        // Padding and alpha depend on whether the ad module is first and showing, which may have
        // just changed.
        resetRootView();
        updateToolbarAlpha();
    }

    /**
     * 退出当前正在编辑的fragment的编辑模式，退出了则返回true
     */
    @Override
    public boolean cancelOtherEdit() {
        // Checks only the fragment last recorded by cancelEditeExcepte. Refresh, back press and
        // pause all rely on this.
        if (mEditingFragment != null && mEditingFragment.isEditeMode()) {
            mEditingFragment.cancelEdite();
            return true;
        }
        return false;
    }

    /**
     * 退出除了当前正在编辑的fragment其他所有fragment的编辑模式
     */
    @Override
    public void cancelEditeExcepte(Class tClass) {
        // Looks for a fragment of the given class first with findFragment and then among child
        // fragments, and records it as the editing one. If neither finds it, the recorded fragment
        // becomes null and every window in edit mode is cancelled.
        JMWorkBaseFragment currentEditFragment = (JMWorkBaseFragment) findFragment(tClass);
        if (currentEditFragment == null) {
            currentEditFragment = (JMWorkBaseFragment) findChildFragment(tClass);
        }
        mEditingFragment = currentEditFragment;
        for (Map.Entry<Integer, WorkWindow> entry : windowMap.entrySet()) {
            JMWorkBaseFragment fragment = entry.getValue().getFragment();
            if (fragment != null && !fragment.equals(currentEditFragment) && fragment.isEditeMode()) {
                fragment.cancelEdite();
            }
        }
    }

    @Override
    public void getFloatAd(FloatingWindowViewBean resp) {
        // A null response leaves the floating view and flags as they were.
        if (resp == null) {
            return;
        }
        // When shown, the flag becomes true only if a manager could be built, that is, only if the
        // url and protocol are both non-empty. When hidden, the flag is cleared and any manager
        // that remains is hidden.
        if (resp.getShow()) {
            initFloatView(resp.getPurl(), resp.getProtocol());
            if (floatViewManager != null) {
                floatViewManager.show();
                showFloatView = true;
            } else {
                showFloatView = false;
            }
        } else {
            showFloatView = false;
            initFloatView(resp.getPurl(), resp.getProtocol());
            if (floatViewManager != null) {
                floatViewManager.hide();
            }
        }
    }

    private void initFloatView(final String imgUrl, String protocol) {
        // An empty url or protocol drops the manager reference. Otherwise the existing manager is
        // reused, its image reloaded, and its click listener replaced so it redirects with the
        // latest protocol. The refresh spinner is also stopped.
        if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(protocol)) {
            floatViewManager = null;
        } else {
            if (floatViewManager == null) {
                floatViewManager = new FloatViewManager(getActivity(), WorkModuleManager.getInstance());
            }

            floatViewManager.loadImage(getContext(), imgUrl);
            floatViewManager.setOnClickListener(v -> {
                ProtocolResolver.redirect(getContext(), protocol);
                DataTracker.track(getContext(), "Workstation_Main_Album");
            });
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void showPopupAd(File file, final String protocol) {
        // The tracking event fires when the popup is requested, even if showing waits for a later
        // resume.
        DataTracker.track(getContext(), "Workstation_Main_PopupClose");
        // Shows the popup at once if the fragment is resumed. Otherwise the observer removes
        // itself on the first ON_RESUME, so the popup is shown exactly once.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            new PopupAdWindow(getContext(), file, protocol, null, "b").show();
        } else {
            getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                void onResume() {
                    getLifecycle().removeObserver(this);
                    new PopupAdWindow(getContext(), file, protocol, null, "b").show();
                }
            });
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first leaves edit mode and consumes the press. Only when nothing was editing does
        // the base class handle it.
        if (cancelOtherEdit()) {
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Every created child clears its dialogs, and edit mode is ended before the screen goes
        // away.
        for (Map.Entry<Integer, WorkWindow> entry : windowMap.entrySet()) {
            JMWorkBaseFragment fragment = entry.getValue().getFragment();
            if (fragment != null) {
                fragment.clearDialog();
            }
        }
        cancelOtherEdit();
    }

    @Override
    public void onDestroy() {
        // Undoes every registration from initView and registEvents before the base class destroys
        // the fragment.
        NetworkStateMonitor.getInstance().removeObserverAsync((AppStateListener) this);
        NetworkStateMonitor.getInstance().removeNetworkObserver((NetworkStateListener) this);
        RxBus.getInstance().unregister(this);
        if (childAttachCallbacks != null) {
            getActivity().getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(childAttachCallbacks);
        }

        super.onDestroy();
    }

    private void updateToolbarAlpha() {
        // toolbarCover is null before the views are found, so nothing is done then.
        if (toolbarCover == null) {
            return;
        }
        boolean isHead = isAdModuleHead();

        // The cover is opaque unless the ad module is first and showing. In that case, a visible
        // tip keeps it opaque; otherwise alpha is scrollY / dip, capped at 1. With dip 327, a
        // scrollY of 163 gives about 0.5, and 400 gives 1.
        toolbarCover.setAlpha(isHead ? 0 : 1);
        if (isHead) {
            if (viewQrLoginTip.getVisibility() == View.VISIBLE ||
                    viewNetTip.getVisibility() == View.VISIBLE) {
                toolbarCover.setAlpha(1);
                return;
            }
            float alpha = (float) nestScrollView.getScrollY() / dip;
            if (nestScrollView.getScrollY() < dip) {
                toolbarCover.setAlpha(alpha);
            } else {
                toolbarCover.setAlpha(1);
            }
        }
    }

    /**
     * 广告位在首位返回true, 否则返回false;
     */
    private boolean isAdModuleHead() {
        // Reads the first entry in insertion order and returns true only if its key is fg_ad and
        // its fragment is showing. Any exception, such as a missing fragment, is printed and gives
        // false.
        try {
            if (CollectionUtils2.isMapNotEmpty(windowMap)) {
                Iterator<Map.Entry<Integer, WorkWindow>> it = windowMap.entrySet().iterator();
                Map.Entry<Integer, WorkWindow> first = it.next();
                int id = first.getKey();
                JMWorkBaseFragment fragment = first.getValue().getFragment();
                return id == R.id.fg_ad && fragment.isShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 显示扫码登录提示
     */
    private void showQrLoginTip(boolean showView) {
        // Returns early when the tip is already in the requested state, so repeated calls do not
        // touch the padding.
        if (viewQrLoginTip.getVisibility() == View.VISIBLE && showView) {
            return;
        }

        if (viewQrLoginTip.getVisibility() == View.GONE && !showView) {
            return;
        }
        toolbarCover.setAlpha(1);

        boolean isAdModuleHead = isAdModuleHead();
        // The ad module draws under the status bar, so no cutout padding is added when it is
        // first.
        int cutoutHeight = isAdModuleHead ? 0 : displayCutoutHeight;

        // While the network tip is visible, its height already sets the top padding, so that
        // padding is left unchanged.
        if (viewNetTip.getVisibility() == View.GONE) {
            resetViewParam(viewQrLoginTip, !showView, cutoutHeight);
        }
        viewQrLoginTip.setVisibility(showView ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示网络错误通知
     */
    private void showNetTip(boolean showView) {
        // Returns early when the tip is already in the requested state.
        if (viewNetTip.getVisibility() == View.VISIBLE && showView) {
            return;
        }

        if (viewNetTip.getVisibility() == View.GONE && !showView) {
            return;
        }
        toolbarCover.setAlpha(1);

        int cutoutHeight = isAdModuleHead() ? 0 : displayCutoutHeight;
        // Showing pads for the network tip. Hiding removes the tip padding only if the QR tip is
        // also hidden; otherwise the padding stays at the network tip's height plus the cutout.
        if (showView) {
            resetViewParam(viewNetTip, false, cutoutHeight);
        } else {
            resetViewParam(viewNetTip, viewQrLoginTip.getVisibility() == View.GONE, cutoutHeight);
        }
        viewNetTip.setVisibility(showView ? View.VISIBLE : View.GONE);
    }

    private void resetViewParam(View tipView, boolean hide, int cutoutHeight) {
        // hide sets the top padding to the cutout only. Otherwise the padding is the tip's fixed
        // height plus the cutout; for example, a 40 px tip and an 80 px cutout give 120 px. The
        // tip's top margin is always displayCutoutHeight, not the passed value. Exceptions are
        // printed and ignored.
        try {
            if (hide) {
                llRoot.setPadding(llRoot.getPaddingLeft(), cutoutHeight, llRoot.getPaddingRight(), llRoot.getPaddingBottom());
                viewNoModule.setPadding(viewNoModule.getPaddingLeft(), cutoutHeight, viewNoModule.getPaddingRight(), viewNoModule.getPaddingBottom());
            } else {
                int topSpace = tipView.getLayoutParams().height + cutoutHeight;
                llRoot.setPadding(llRoot.getPaddingLeft(), topSpace, llRoot.getPaddingRight(), llRoot.getPaddingBottom());
                viewNoModule.setPadding(viewNoModule.getPaddingLeft(), topSpace, viewNoModule.getPaddingRight(), viewNoModule.getPaddingBottom());
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tipView.getLayoutParams();
                layoutParams.topMargin = displayCutoutHeight;
                tipView.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置整个root之间距离
     */
    private void resetRootView() {
        // Four cases: with no tip shown, the padding is the cutout only; with both tips shown, the
        // network tip's height is used; otherwise the visible tip's height is used. Each non-empty
        // case adds the cutout.
        boolean isHead = isAdModuleHead();
        int cutoutHeight = isHead ? 0 : displayCutoutHeight;

        if (viewQrLoginTip.getVisibility() == View.GONE && viewNetTip.getVisibility() == View.GONE) {
            llRoot.setPadding(llRoot.getPaddingLeft(), cutoutHeight, llRoot.getPaddingRight(), llRoot.getPaddingBottom());
            viewNoModule.setPadding(viewNoModule.getPaddingLeft(), cutoutHeight, viewNoModule.getPaddingRight(), viewNoModule.getPaddingBottom());
        }
        //网络和扫码同时显示
        else if (viewQrLoginTip.getVisibility() == View.VISIBLE && viewNetTip.getVisibility() == View.VISIBLE) {
            int topSpace = viewNetTip.getLayoutParams().height + cutoutHeight;
            llRoot.setPadding(llRoot.getPaddingLeft(), topSpace, llRoot.getPaddingRight(), llRoot.getPaddingBottom());
            viewNoModule.setPadding(viewNoModule.getPaddingLeft(), topSpace, viewNoModule.getPaddingRight(), viewNoModule.getPaddingBottom());
        } else if (viewQrLoginTip.getVisibility() == View.VISIBLE) {
            int topSpace = viewQrLoginTip.getLayoutParams().height + cutoutHeight;
            llRoot.setPadding(llRoot.getPaddingLeft(), topSpace, llRoot.getPaddingRight(), llRoot.getPaddingBottom());
            viewNoModule.setPadding(viewNoModule.getPaddingLeft(), topSpace, viewNoModule.getPaddingRight(), viewNoModule.getPaddingBottom());
        } else if (viewNetTip.getVisibility() == View.VISIBLE) {
            int topSpace = viewNetTip.getLayoutParams().height + cutoutHeight;
            llRoot.setPadding(llRoot.getPaddingLeft(), topSpace, llRoot.getPaddingRight(), llRoot.getPaddingBottom());
            viewNoModule.setPadding(viewNoModule.getPaddingLeft(), topSpace, viewNoModule.getPaddingRight(), viewNoModule.getPaddingBottom());
        }
    }

    /**
     * Handles QR-login success events, delivered on the main thread through RxBus.
     */
    public class RxBusRqLoginCallback extends RxBus.RxBusConsumer<String> {

        @Override
        @SuppressLint({"CheckResult", "SetTextI18n"})
        public void onEvent(String desc) {
            // Descriptions that contain this fixed marker are ignored.
            if (null != desc && desc.contains("VIPPASSPORT-JD")) {
                return;
            }
            // The tip is shown only while a user is logged in.
            if (!LoginModelManager.getInstance().isLogin()) {
                return;
            }

            // The tip is shown with the description followed by a fixed message, and hidden again
            // after 6 seconds.
            showQrLoginTip(true);
            tvQrLoginNotice.setText(desc + getString(R.string.has_logged_details_in_equipment_management));
            Observable.timer(6, TimeUnit.SECONDS).compose(bindDestroy()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                showQrLoginTip(false);
            });
        }
    }

    @Override
    public void onNetworkStateChanged(boolean connected, int reason) {
        // Losing the connection shows the network tip, and regaining it hides the tip.
        showNetTip(!connected);
    }

    private void showLoadFailView(String info) {
        // An empty info string keeps the previous error text. The refresh spinner is stopped in
        // both cases.
        viewLoadFail.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(info)) {
            tvErrorDesc.setText(info);
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onTabChanged(String tabName) {
        // Any tab other than "work" hides the floating view. Returning to "work" shows it again
        // only if showFloatView is set.
        mShowingWorkTab = "work".equals(tabName);
        if (floatViewManager == null) {
            return;
        }
        if (mShowingWorkTab && showFloatView) {
            floatViewManager.show();
        } else {
            floatViewManager.hide();
        }
    }

    @Override
    public void onEnterAppMain(Activity activity) {
        // These callbacks pass straight through to the interface defaults.
        AppStateListener.super.onEnterAppMain(activity);
    }

    @Override
    public void onEnterBackground() {
        AppStateListener.super.onEnterBackground();
    }

    @Override
    public void onEnterForeground() {
        AppStateListener.super.onEnterForeground();
    }

    @Override
    public void onLoginSuccess() {
        AppStateListener.super.onLoginSuccess();
    }

    @Override
    public void onLogout() {
        AppStateListener.super.onLogout();
    }

    @Override
    public void onReceiveNotice(int unReadResult, long count, byte[] mainNotice) {
        AppStateListener.super.onReceiveNotice(unReadResult, count, mainNotice);
    }

    public void onTcpDisconnect() {
    }

    @Override
    public void onTcpReconnect() {
        AppStateListener.super.onTcpReconnect();
    }

    @Override
    public void onWillLogin(String authKey, boolean flag) {
        AppStateListener.super.onWillLogin(authKey, flag);
    }
}
