/*
 * Builds the service home page. It asks a presenter for a list of floor descriptions, creates one
 * child fragment per floor inside a vertical container, and switches the page between loading,
 * content, empty and error views. Results arrive in onFloorInfoReturn, which either rebuilds the
 * floors through initFloors when their count or codes change, or asks each existing floor to
 * refresh. The banner and activity floors share one white container, and each is registered in
 * dependencies under its partner's code, so onStateChanged can hide that container when the floors
 * report empty. Scrolling to the bottom forwards loadMore to every floor, and the search callback
 * wires the search box to open a page through the presenter.
 */
package com.jm.market.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.market.R;
import com.jm.market.ServiceReporter;
import com.jm.market.contract.FwFragmentContract;
import com.jm.market.entity.FloorItem;
import com.jm.market.presenter.FwFragmentPresenter;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.jm.ui.util.JumpingBeans;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.theme.ThemeManager;
import com.obdanor.theme.ThemeReadyListener;
import com.obdanor.theme.widget.ThemeImageView;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.helper.ImageLoader2;
import com.meltatix.utils.CollectionUtils2;

import app.floor.StateListener;
import app.floor.TabFragment;

import mainmenu.MainMenuActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务首页
 */
@DorsaLiaService(interfaces = Fragment.class, path = "/JmFwMarket/JmFwFragment")
public class JmFwFragment extends JMBaseFragment<FwFragmentContract.IPresenter> implements FwFragmentContract.FloorView,
        MainMenuActionListener, StateListener, ThemeReadyListener {
    SwipeRefreshLayout mSwipeRefreshLayout;
    View error_layout;
    View empty_layout;
    LinearLayout ll_root;
    TextView tv_loading;
    NestedScrollView scrollView;
    /**
     * Fragments created by initFloors, in list order, skipping items or fragments that were null;
     * isNeedReCreate compares this list index by index with a new list.
     */
    List<TabFragment> floors = new ArrayList<>();
    private TextView tvSearch;
    private ConstraintLayout searchParent;

    /**
     * Maps a floor code to the fragment of its partner floor (banner to activity, activity to
     * banner); only initFloors fills it, and a stored value can be null.
     */
    private Map<String, TabFragment> dependencies = new HashMap<>();
    ThemeImageView themeIconView;

    /**
     * Page states for notifyUIWithState; -2 is also what onFloorInfoReturn compares floor statuses
     * against, and onStateChanged uses -1 for an empty floor.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_LOAD_SUCCESS = 1;
    private static final int STATE_LOAD_ERROR = -2;
    private static final int STATE_DATA_EMPTY = -1;
    private int crtState; // 当前页面状态:
    /**
     * Handle of the animation on the loading text, kept so it can be stopped when the page leaves
     * the loading state.
     */
    JumpingBeans jumpingBeans;

    /**
     * Returns true when there are no floors yet, or when the new list has the same size and some
     * floor at the same index is null or has a different code (compared case-insensitively). When
     * the sizes differ it also returns true, so the floors are rebuilt rather than refreshed in
     * place.
     */
    private boolean isNeedReCreate(List<FloorItem> floors) {
        // An empty current list always forces a build, even when the new list is empty too;
        // initFloors then returns true and the empty page follows.
        if (CollectionUtils2.isCollectionEmpty(this.floors)) {
            return true;
        }
        int floorCount = floors.size();
        if (floorCount == this.floors.size()) {
            int i = 0;
            while (i < floorCount) {
                FloorItem floor = floors.get(i);
                TabFragment floorFragment = this.floors.get(i);
                if (floorFragment == null) {
                    return true;
                }
                String fragmentCode = floorFragment.code();
                String code = floor.code;
                // Example: current codes [A, B] and new codes [a, b] match case-insensitively, so
                // the floors are only refreshed; [A, C] forces a rebuild at index 1.
                if (fragmentCode == null || !fragmentCode.equalsIgnoreCase(code)) {
                    // 任意一个楼层的类型发生变化，都需要重新创建
                    return true;
                }
                i++;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * 改变当前页面状态
     */
    private void notifyUIWithState(int newState) {
        // Recording the state first lets refresh decide whether the loading view must be shown
        // again.
        crtState = newState;
        if (STATE_NORMAL == newState) {
            // While loading, pull-to-refresh is off and only the animated loading text is visible.
            mSwipeRefreshLayout.setEnabled(false);
            ll_root.setVisibility(View.GONE);
            error_layout.setVisibility(View.GONE);
            empty_layout.setVisibility(View.GONE);
            tv_loading.setVisibility(View.VISIBLE);
            // Each entry into the loading state starts a new animation and replaces the stored
            // handle; it is stopped only when a non-loading state is entered.
            jumpingBeans = ImageLoader2.startJumpingBeans(tv_loading);
        } else {
            // Every other state re-enables pull-to-refresh, hides the loader and shows exactly one
            // of the error, empty or content views.
            mSwipeRefreshLayout.setEnabled(true);
            tv_loading.setVisibility(View.GONE);
            if(jumpingBeans!=null){
                ImageLoader2.stopJumpingBeans(jumpingBeans);
            }
            if (STATE_LOAD_ERROR == newState) {
                //加载错误页面
                empty_layout.setVisibility(View.GONE);
                ll_root.setVisibility(View.GONE);
                error_layout.setVisibility(View.VISIBLE);
            } else if (STATE_DATA_EMPTY == newState) {
                //加载空数据页面
                error_layout.setVisibility(View.GONE);
                ll_root.setVisibility(View.GONE);
                empty_layout.setVisibility(View.VISIBLE);
            } else {
                //加载成功
                empty_layout.setVisibility(View.GONE);
                error_layout.setVisibility(View.GONE);
                // Any other value, including STATE_LOAD_SUCCESS, lands here and shows the floor
                // container.
                ll_root.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks the presenter for fresh floor data. From the error or empty page it first goes back to
     * the loading view, while from the content page the current floors stay visible during the
     * reload.
     */
    private void refresh() {
        if(crtState == STATE_LOAD_ERROR ||  crtState == STATE_DATA_EMPTY) {
            notifyUIWithState(STATE_NORMAL);
        }
        mPresenter.refresh();
    }

    /**
     * Drops all current floor views and fragments and builds new ones from the list, returning
     * true when no fragment could be created so the caller can show the empty page.
     */
    boolean initFloors(List<FloorItem> floors) {
        if (this.floors != null) {
            this.floors.clear();
        }
        if (dependencies != null) {
            dependencies.clear();
        }

        // Removing every child, including the shared banner/activity container, ensures that the
        // R.id.container lookup below finds no stale container.
        int childCount = ll_root.getChildCount();
        if (childCount != 0) {
            for (int i = 0; i < childCount; i++) {
                View view = ll_root.getChildAt(i);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            ll_root.removeAllViews();
        }

        int floorCount = floors.size();
        // 12dp spacing, used as the gap under floors and as the top padding of the shared
        // container.
        final int margin = DensityUtils.dp2px(getContext(), 12);
        for (int index = 0; index < floorCount; index++) {
            FloorItem floorItem = floors.get(index);
            if (floorItem != null) {
                // Each floor gets a FrameLayout whose id is the item's viewId; that id is the host
                // passed to loadRootFragment below.
                final int viewId = floorItem.viewId;
                FrameLayout childView = new FrameLayout(getContext());
                childView.setId(viewId);
                LinearLayout.LayoutParams llp = null;

                // Banner and activity floors stack in one white vertical container made on first
                // use. Example: items [banner, grid, activity] put banner and activity both in
                // that container, which sits where the banner was added, above grid.
                if (floorItem.code.equals("serviceBannerFloor") || floorItem.code.equals("serviceActivityFloor")) {
                    LinearLayout layout = ll_root.findViewById(R.id.container);
                    if (layout == null) {
                        layout = new LinearLayout(getContext());
                        layout.setBackgroundColor(Color.WHITE);
                        layout.setOrientation(LinearLayout.VERTICAL);
                        llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layout.setPadding(0, margin, 0, 0);
                        llp.setMargins(0, 0, 0, margin);
                        layout.setLayoutParams(llp);
                        layout.setId(R.id.container);
                        ll_root.addView(layout);
                    }
                    layout.addView(childView);
                } else {
                    llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Every standalone floor except the discovery floor gets the 12dp bottom gap.
                    if (!floorItem.code.equals("serviceDiscoveryFloor")) {
                        llp.setMargins(0, 0, 0, margin);
                    }
                    childView.setLayoutParams(llp);
                    ll_root.addView(childView);
                }

                // createFragment may return null; such an item keeps its empty FrameLayout but
                // gets no fragment and is not tracked in floors.
                TabFragment floor = floorItem.createFragment();

                // Each of the pair is stored under the other's code. onStateChanged can then look
                // up the sibling of the floor that reported a state. A null fragment gets no
                // state listener.
                if (floorItem.code.equals("serviceBannerFloor")) {
                    dependencies.put("serviceActivityFloor", floor);
                    if (floor != null) floor.setStateListener(this);
                } else if (floorItem.code.equals("serviceActivityFloor")) {
                    dependencies.put("serviceBannerFloor", floor);
                    if (floor != null) floor.setStateListener(this);
                }

                if (floor != null) {
                    // The fragment is attached into the FrameLayout that was just added under
                    // ll_root.
                    loadRootFragment(viewId, floor.fragment());
                    this.floors.add(floor);
                }
            }
        }
        // Example: two items whose createFragment both return null leave floors empty, so true is
        // returned.
        return this.floors.size() == 0;
    }

    @Override
    public void initView() {
        super.initView();
        searchParent = contentView.findViewById(R.id.parent_search);
        tvSearch = contentView.findViewById(R.id.tv_search);
        this.themeIconView = contentView.findViewById(R.id.theme_icon_view);
        ThemeManager.INSTANCE.addListener(this);
        scrollView = contentView.findViewById(R.id.sv_container);
        tv_loading = contentView.findViewById(R.id.tv_loading);
        mSwipeRefreshLayout = contentView.findViewById(R.id.fw_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.jmui_theme_primary);
        empty_layout = contentView.findViewById(R.id.empty_layout);
        error_layout = contentView.findViewById(R.id.error_layout);
        ll_root = contentView.findViewById(R.id.ll_root);

        // Has to come after the lookups above, since notifyUIWithState touches all of these views.
        notifyUIWithState(STATE_NORMAL);
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // canScrollVertically(1) is false once the view cannot move further down; this
                // fires on each scroll event at the bottom, so a floor's loadMore can be called
                // many times.
                boolean isBottom = !v.canScrollVertically(1);
                if (isBottom) {
                    for (TabFragment floor : floors) {
                        if (floor != null) {
                            floor.loadMore();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ThemeManager.INSTANCE.removeListener(this);
    }

    @Override
    public void onFloorInfoReturn(boolean flag, List<FloorItem> floors, String jsonDesc) {
        mSwipeRefreshLayout.setRefreshing(false);

        if (flag) {
            boolean initFail = false;
            if (floors == null) {
                initFail = true;
            } else {
                // Content is shown before building so ll_root is visible; initFloors can still
                // lead to the empty state below.
                notifyUIWithState(STATE_LOAD_SUCCESS);
                if (isNeedReCreate(floors)) {
                    initFail = initFloors(floors);
                } else {
                    // Same count and codes in the same order: the fragments are kept and each one
                    // reloads itself.
                    for (TabFragment floorFragment : this.floors) {
                        floorFragment.refresh();
                    }
                }
            }

            if(initFail) {
                HashMap<String, String> params = new HashMap<>();
                params.put("code", "-1");
                params.put("msg", "获取楼层列表信息为空");
                ServiceReporter.reportEventWithMap("service_floor_empty", "JmFwFragment", params);
                notifyUIWithState(STATE_DATA_EMPTY);
            }
        } else {
            boolean loadError = true;
            // On failure the error page appears only if every floor reports status -2. Example:
            // statuses [-2, 0] keep the current page; [-2, -2], or no floors at all, show the
            // error page.
            for (TabFragment floor : this.floors) {
                int status = floor.getStatus();
                //有一个楼层不是加载错误状态，就不需要展示加载错误的页面
                if(status != STATE_LOAD_ERROR) {
                    loadError = false;
                    break;
                }
            }
            if(loadError) {
                notifyUIWithState(STATE_LOAD_ERROR);
            }
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        refresh();
    }

    @Override
    protected FwFragmentPresenter setPresenter() {
        return new FwFragmentPresenter(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_market_layout;
    }

    @Override
    public String getPageID() {
        return "FwHomePageNative";
    }

    @Override
    public void onRequestSearchFloorReturn(String searchKey, final String api, final String params) {
        if (!TextUtils.isEmpty(searchKey)) {
            tvSearch.setText(searchKey);

        }

        searchParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(api)) {
                    try {
                        MutualRecord.MutualRecordBuilder builder = MutualRecord.newBuilder()
                                .setClickId("Fw_Search")
                                .setPageId("FwHomePageNative")
                                .setIdentification("Fw_Search");
                        if (!TextUtils.isEmpty(params)) {
                            // When params is present it is parsed as a JSON object and api is
                            // added to form the tracking payload. A parse failure or any other
                            // exception is reported as service_search_floor_empty, and the page is
                            // not opened.
                            JSONObject jsonParams = JSON.parseObject(params);
                            jsonParams.put("api", api);
                            TrackParam param = TrackParam.of("servicesearch", jsonParams.toJSONString());
                            builder.setClickParams(JdmaTracker.toParamArray(param));
                        }
                        mPresenter.openPageWithParams(view.getContext(), api, params, builder.build());
                    } catch (Exception e) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("code", "-1");
                        params.put("msg", String.valueOf(e.getMessage()));
                        ServiceReporter.reportEventWithMap("service_search_floor_empty", "JmFwFragment", params);
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils2.show(mContext, getString(R.string.today_no_service));
                }
            }
        });
    }

    /**
     * 活动等楼层状态获取
     */
    @Override
    public void onStateChanged(String floor, int state) {
        // Nothing to do once the view is gone, or when no banner or activity floor was built.
        if (dependencies.isEmpty() || contentView == null) {
            return;
        }
        // state -2  加载错误 -1 加载空数据
        TabFragment dependency = dependencies.get(floor);
        if (floor.equals("serviceBannerFloor") || floor.equals("serviceActivityFloor")) {
            View view = contentView.findViewById(R.id.container);
            if (view == null) {
                return;
            }
            // With no partner fragment, the container follows this floor alone: hidden on -1
            // (empty), shown for any other state.
            if (dependency == null) {
                if (state == -1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                // Example: banner reports -1 while the activity floor's status is 0, so the
                // container stays visible; only both at -1 hides it.
                int status = dependency.getStatus();
                if (state == -1 && status == -1) {
                    //两个楼层都为空
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onThemeReady() {
        if(themeIconView!=null){
            themeIconView.reload();
        }
    }
}
