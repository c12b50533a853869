/*
 * Base fragment for a workbench floor, combining a load state with a visibility flag. assemble
 * sets the floor's code, name, settable flag, preview and view id. onCreateView reads code and
 * settable, so assemble has to run before the view is created. That method also adds a
 * loading/empty/retry state view to the container, registers with WorkbenchNotifier, sets the
 * initial state and, when a code is set, wraps the content in an ExposureView. changeUIState moves
 * between the states 101 to 104. For settable floors it maps each state onto switchShow. For other
 * floors it shows or hides the content and state views directly. switchShow combines the server
 * flag, the user's choice and a cached set of hidden codes into realShow. Most changes are
 * reported to a parent FloorCallback unless the code is empty or "add_more".
 */
package com.jd.jm.workbench.floor.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.jm.router.Router;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract;
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter;
import com.jd.jm.workbench.utils.WorkbenchMmkvCache;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.performance.JmConfig;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.view.ExposureView;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.CommonUtils;

import logging.Logger2;

import workbench.WorkbenchListener;
import workbench.WorkbenchNotifier;

import io.reactivex.subjects.PublishSubject;

import floor.FloorCallback;
import floor.FloorBuilder;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class PageFloorBaseView<T extends PageFloorBasePresenter>
        extends JMBaseFragment<T> implements PageFloorBaseContract.PageFloorView, WorkbenchListener, FloorBuilder {

    protected View uiStateView, groupForLoadAgain;
    protected View loadingView, noDataView, loadAgainView;
    protected TextView tvFloorName;
    protected String code;
    /**
     * Caches the last result of showState().
     */
    protected boolean showState;
    protected int currentUIState = 0;
    protected String name;
    protected int viewId;
    protected String previewUrl;
    protected boolean settable;
    /**
     * The last visibility set through the server path. A user request can show the floor only
     * while this is true.
     */
    private boolean serverShow = false;
    /**
     * The floor's actual visibility. It starts true and is recomputed by switchShow.
     */
    protected boolean realShow = true;
    protected boolean inNav = false;//是否在导航的tab里面
    /**
     * Set in onCreateView. It is null when the parent fragment does not implement FloorCallback.
     */
    protected FloorCallback outerHolder;
    protected boolean isHomePage;
    /**
     * Created on the first anti-shake click, not at construction.
     */
    PublishSubject<View> publishSubject;//intercept the click event
    /**
     * These type codes tell switchShow which rule to use when it recomputes realShow.
     */
    protected final int SHOW_TYPE_DEFAULT = 1;
    protected final int SHOW_TYPE_SERVER = 2;
    protected final int SHOW_TYPE_USER = 3;

    @Override
    public final String code() {
        return code;
    }

    @Override
    public final String name() {
        return name;
    }

    @Override
    public boolean showState() {
        // A null or empty set shows every floor. With the set {"a"}, a floor with code "a" reports
        // false.
        Set<String> blackList = WorkbenchMmkvCache.getInstance2().getStringSet("PREFIX_PAGE_WORK_HIDE");
        if (CollectionUtils2.isCollectionNotEmpty(blackList)) {
            showState = !blackList.contains(code);
        } else {
            showState = true;
        }
        return showState;
    }

    @Override
    public String preview() {
        return previewUrl;
    }

    @Override
    public int viewId() {
        return viewId;
    }

    @Override
    public final SupportFragment fragment() {
        return this;
    }

    public boolean reportPV() {
        return false;
    }

    /**
     * The values are read in onCreateView, so they must be set before the fragment's view is
     * created.
     */
    @Override
    public PageFloorBaseView assemble(String code, String name,
                                      boolean settable, String previewUrl, int viewId) {
        this.code = code;
        this.name = name;
        this.settable = settable;
        this.previewUrl = previewUrl;
        this.viewId = viewId;
        return this;
    }

    @Override
    public void onNormalUI() {
        // Settable floors also tell the notifier that their tab has changed.
        changeUIState(102);
        if (settable) {
            WorkbenchNotifier.getInstance().notifySingleTab(code);
        }
    }

    @Override
    public final void onErrorUI() {
        changeUIState(104);
    }

    @Override
    public void onEmptyUI() {
        changeUIState(103);
        if (settable) {
            WorkbenchNotifier.getInstance().notifySingleTab(code);
        }
    }


    @SuppressLint("CheckResult")
    private void creatAntiShakeClick() {
        publishSubject = PublishSubject.create();
        // throttleFirst passes the first click and drops the rest for 400 ms. Clicks at 0, 100 and
        // 450 ms deliver only the ones at 0 and 450.
        publishSubject.throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe(view -> {
                    if (!CommonUtils.isNetworkAvailable(_mActivity)) {
                        // show no network tip
                        ToastUtils2.showToast(_mActivity, R.drawable.ic_no_network, _mActivity.getString(R.string.no_net));
                        return;
                    }
                    onViewAntiShakeClick(view);
                });
    }

    protected void setViewAntiShakeClick(View view) {
        view.setOnClickListener(v -> {
            if (publishSubject == null) {
                // The subject is created lazily, so floors that never use anti-shake clicks never
                // subscribe.
                creatAntiShakeClick();
            }
            publishSubject.onNext(v);
        });
    }

    /**
     * Subclasses override this to handle a throttled click, which only arrives while the network
     * is available.
     */
    protected void onViewAntiShakeClick(View view) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mPresenter != null) {
            // This is the floor's first data request. Later loads go through refresh.
            mPresenter.getData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View realContentView = super.onCreateView(inflater, container, savedInstanceState);
        outerHolder = getOuterHolder();
        WorkbenchNotifier.getInstance().addListener(this);
        if (realContentView != null) {
            initUIStateView(container, inflater);
        }
        // Other floors go through the default path with false. While contentView exists, this
        // flips the initial realShow from true to false and hides the content until a state change
        // shows it.
        if (!settable && needhandleUnnormal()) {
            changeUIState(101);
        } else {
            switchShow(SHOW_TYPE_DEFAULT, false);
        }
        // Only floors with a code are wrapped. The wrapper is the view returned here and released
        // in onDestroyView.
        if (code != null && realContentView != null) {
            ExposureView view = new ExposureView(requireContext());
            view.addView(realContentView);
            // The config flag defaults to false. Only when it is on is the exposure listener
            // attached, watching the parent view from getParentViewId.
            boolean floorSwitch = JmConfig.INSTANCE.getBoolean("exposure", "floor_switch", false);
            if (floorSwitch) {
                view.setPrentView(requireActivity().findViewById(getParentViewId()));
                view.attachExposureListener(() -> {
                    onExposure();
                    JdmaTracker.sendExposureWithPage(requireContext(), "Workstation_VizualizatoinPopUP_EXP",
                            JdmaTracker.toParamArray(
                                    TrackParam.of("id", code),
                                    TrackParam.of("Name", name)), "Workstation", null);
                });
            }
            return view;
        }
        return realContentView;
    }

    /**
     * Subclasses hosted in another scroll container override this id.
     */
    public int getParentViewId() {
        return R.id.nested_scroll_view;
    }

    /**
     * Hook run just before the floor exposure event is sent.
     */
    public void onExposure() {

    }

    private void initUIStateView(ViewGroup container, LayoutInflater inflater) {
        uiStateView = inflater.inflate(R.layout.floor_base_new_container_state_layout, container, false);
        uiStateView.setVisibility(View.GONE);
        // Without a container the state view stays detached, so state changes still find it.
        if (container != null) {
            container.addView(uiStateView);
        }

        loadingView = uiStateView.findViewById(R.id.tv_loading);
        noDataView = uiStateView.findViewById(R.id.tv_no_data);
        groupForLoadAgain = uiStateView.findViewById(R.id.group_for_load_again_view);
        loadAgainView = uiStateView.findViewById(R.id.tv_load_again_view);
        // Retry shows the loading view at once, then refreshes 500 ms later.
        loadAgainView.setOnClickListener(v -> {
            setUiState(101);
            loadAgainView.postDelayed(this::refresh, 500);
        });
        tvFloorName = uiStateView.findViewById(R.id.tv_floor_name);
        if (needFloorTitle()) {
            tvFloorName.setVisibility(View.VISIBLE);
        }
    }

    protected boolean needFloorTitle() {
        return false;
    }

    protected boolean needhandleUnnormal() {
        return false;
    }

    public FloorCallback getOuterHolder() {
        // Every notification site checks this for null, so a floor whose parent is not a
        // FloorCallback still works.
        return getParentFragment() instanceof FloorCallback ?
                (FloorCallback) getParentFragment() : null;
    }

    @Override
    public int getCurrentUiState() {
        return currentUIState;
    }

    public PageFloorBaseView setInNav(boolean inNav) {
        this.inNav = inNav;
        return this;
    }

    @Override
    public final void setHomePage() {
        isHomePage = true;
    }


    @Override
    public boolean getInNav() {
        return inNav;
    }

    public boolean isHomePage() {
        return isHomePage;
    }

    /**
     * Opens the pre-login page.
     */
    protected View.OnClickListener preLogin = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Router.buildPostcard(PageFloorBaseView.this.getContext(), "/LoginModule/PreLoginActivity").navigate();
        }
    };

    public View.OnClickListener getPreLogin() {
        return preLogin;
    }

    protected void switchShow(int type, boolean isShow) {
        if (contentView != null) {
            // If realShow already equals the requested value, the parent is notified and nothing
            // else is recomputed.
            if (realShow == isShow) {
                if (outerHolder != null && !TextUtils.isEmpty(code) && !code.equals("add_more")) {
                    outerHolder.onFloorShowChange();
                }
                return;
            }
            if (type == SHOW_TYPE_DEFAULT) {
                realShow = isShow;
            } else if (type == SHOW_TYPE_SERVER) {
                serverShow = isShow;
                Set<String> blackList;
                boolean hidePage;
                // the hidden-page list is only consulted for settable floors
                if (settable && CollectionUtils2.isCollectionNotEmpty(
                        blackList = WorkbenchMmkvCache.getInstance2().getStringSet("PREFIX_PAGE_WORK_HIDE"))) {
                    hidePage = blackList.contains(code);
                } else {
                    hidePage = false;
                }
                // For example, a server value of true with the code in the hidden set gives
                // realShow false.
                realShow = serverShow && !hidePage;
                if (outerHolder != null && !TextUtils.isEmpty(code) && !code.equals("add_more")) {
                    outerHolder.onFloorShowChange();
                }
            } else if (type == SHOW_TYPE_USER) {
                // The user's choice can only narrow the server's. serverShow false with isShow
                // true still gives false.
                realShow = serverShow && isShow;
                if (outerHolder != null && !TextUtils.isEmpty(code) && !code.equals("add_more")) {
                    outerHolder.onFloorShowChange();
                }
            } else {
                realShow = serverShow && isShow;
            }

            if (realShow) {
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
            }
        } else {
            // If called before the view exists, this only logs and changes nothing.
            Logger2.logDebug("TAG_WORK_NEW", "contentView为null, 可能当前Fragment没有初始化完成");
        }
    }

    @Override
    public void updateFloorShow(boolean isShow) {
        switchShow(SHOW_TYPE_USER, isShow);
    }

    @Override
    public void refresh() {
        if (mPresenter != null) {
            mPresenter.refreshPage();
        }
    }

    @Override
    public final void updateSingleFloor(String floorCode, boolean isShow) {
        // Only the floor whose code matches reacts. It applies the user's visibility, then reloads
        // its data.
        if (!TextUtils.isEmpty(code) && code.equals(floorCode)) {
            updateFloorShow(isShow);
            refresh();
        }
    }

    @Override
    public boolean settable() {
        return settable;
    }

    @Override
    public boolean getServerShow() {
        return serverShow;
    }

    @Override
    public boolean getRealShow() {
        return realShow;
    }

    protected void changeUIState(int RequestState) {
        // once in the normal state, only the empty state may replace it
        if (102 == currentUIState
                && 103 != RequestState) {
            return;
        }
        // Settable floors are shown only in the normal state. Every other state hides them through
        // the server path.
        if (settable) {
            if (RequestState == 102) {
                switchShow(SHOW_TYPE_SERVER, true);
            } else {
                switchShow(SHOW_TYPE_SERVER, false);
            }
        } else {
            if (103 == RequestState) {
                //设置为空布局
                contentView.setVisibility(View.GONE);
                uiStateView.setVisibility(View.GONE);
                realShow = false;
            } else if (104 == RequestState) {
                contentView.setVisibility(View.GONE);
                uiStateView.setVisibility(View.GONE);
            } else if (101 == RequestState) {
                contentView.setVisibility(View.GONE);
                uiStateView.setVisibility(View.VISIBLE);
                tvFloorName.setText(name);
                setUiState(101);
            } else {
                uiStateView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                setUiState(102);
                realShow = true;
            }
            // At this point currentUIState still holds the previous state, because it is updated
            // below.
            if (currentUIState != 102) {
                uiStateView.bringToFront();
            }
        }
        // The parent is notified only when the state value actually changes.
        boolean uiChanged = currentUIState != RequestState;
        currentUIState = RequestState;
        if (uiChanged && outerHolder != null && !TextUtils.isEmpty(code) && !code.equals("add_more")) {
            outerHolder.onFloorShowChange();
        }

    }

    // 101 loading, 102 normal, 103 empty, 104 error
    private void setUiState(int RequestState) {
        switch (RequestState) {
            case 101:
                loadingView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                groupForLoadAgain.setVisibility(View.GONE);
                break;
            case 102:
                loadingView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                groupForLoadAgain.setVisibility(View.GONE);
                break;
            case 103:
                loadingView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                groupForLoadAgain.setVisibility(View.GONE);
                break;
            case 104:
                loadingView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                groupForLoadAgain.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutID() {
        // 0 is the default; subclasses return their own layout.
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != getView() && getView() instanceof ExposureView) {
            ((ExposureView) getView()).release();
        }
        // The state view sits in the container, so it is taken out with the view.
        if (uiStateView != null && uiStateView.getParent() instanceof ViewGroup) {
            ((ViewGroup) uiStateView.getParent()).removeView(uiStateView);
        }
        // Removes the listener added in onCreateView.
        WorkbenchNotifier.getInstance().removeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxDispose();
    }
}
