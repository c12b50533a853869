/*
 * Runs one workbench floor as a fragment, from configuration through loading states to visibility
 * and exposure reporting. assemble copies a FloorParam into fields, and onCreateView reads code
 * and settable, so assemble has to run before the view is created for them to take effect.
 * onCreateView registers with WorkbenchNotifier, adds a state overlay into the container and may
 * wrap the view in an ExposureView; onActivityCreated then asks the presenter for data. The
 * presenter answers through onNormalUI, onEmptyUI or onErrorUI, all funnelled into changeUIState.
 * That method keeps currentUIState and realShow and tells the parent fragment when the floor's
 * display changes, provided the parent is a FloorCallback.
 */
package com.jd.jm.cbench.floor.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.jm.router.Router;
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract;
import com.jd.jm.workbench.floor.entity.FloorParam;
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.performance.JmConfig;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.view.ExposureView;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.utils.CommonUtils;

import floor.FloorBuilder;
import floor.FloorCallback;
import logging.Logger2;
import workbench.WorkbenchListener;
import workbench.WorkbenchNotifier;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class FloorBaseView<T extends PageFloorBasePresenter<?, ?>> extends JMBaseFragment<T> implements PageFloorBaseContract.PageFloorView, WorkbenchListener, FloorBuilder {

    protected TextView tvFloorName;

    protected View loadingView;

    protected View noDataView;

    protected View groupForLoadAgain;

    protected View loadAgainView;

    protected View uiStateView;

    protected String code;

    protected String name;

    protected String previewUrl;

    protected int viewId;

    protected boolean showState;

    protected boolean settable;

    /**
     * 0 until the first accepted changeUIState call, then one of the 101 to 104 codes listed above
     * setUiState.
     */
    protected int currentUIState = 0;

    /**
     * Set only by assemble; for settable floors it caps visibility, since switchShow computes
     * realShow as serverShow && show.
     */
    private boolean serverShow = false;

    /**
     * The visibility last applied to contentView by switchShow or changeUIState; starts true so
     * the first switchShow(..., false) registers as a change.
     */
    protected boolean realShow = true;

    protected boolean isHomePage;

    protected boolean inNav = false;

    /**
     * Show types for switchShow: DEFAULT takes show as given, while SERVER ANDs it with serverShow
     * and notifies the parent.
     */
    protected final int SHOW_TYPE_DEFAULT = 1;
    protected final int SHOW_TYPE_SERVER = 2;

    protected boolean newFlag = false;

    protected View.OnClickListener preLogin = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Router.buildPostcard(mContext, "/LoginModule/PreLoginActivity").navigate();
        }
    };

    /**
     * All views registered here share one subject that is created on the first click, and
     * subclasses receive the surviving clicks in onViewAntiShakeClick.
     */
    protected void setViewAntiShakeClick(android.view.View view) {
        view.setOnClickListener(v -> {
            if (publishSubject == null) {
                createAntiShakeClick();
            }
            publishSubject.onNext(v);
        });
    }

    /**
     * A single stream for every registered view, so the 400 ms throttle spans views: a tap on view
     * A followed 200 ms later by a tap on view B drops B.
     */
    PublishSubject<android.view.View> publishSubject;

    /**
     * 点击防抖, 间隔400毫秒; 无网络时只提示不响应
     */
    @SuppressLint("CheckResult")
    private void createAntiShakeClick() {
        publishSubject = PublishSubject.create();
        publishSubject.throttleFirst(400L, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    if (!CommonUtils.isNetworkAvailable(_mActivity)) {
                        ToastUtils2.showToast(_mActivity, R.drawable.ic_no_network, _mActivity.getString(R.string.no_net));
                        return;
                    }
                    onViewAntiShakeClick(v);
                });
    }

    protected void onViewAntiShakeClick(android.view.View view) {
    }

    protected boolean needFloorTitle() {
        return false;
    }


    protected boolean needhandleUnnormal() {
        return false;
    }

    public void onExposure() {
    }

    /**
     * The overlay is inflated without attaching, added to the container explicitly, and kept
     * hidden until changeUIState shows the loading state.
     */
    private void initUIStateView(ViewGroup rootView, LayoutInflater inflater) {
        uiStateView = inflater.inflate(R.layout.uiview_floor_state, rootView, false);
        rootView.addView(uiStateView);
        uiStateView.setVisibility(View.GONE);

        loadingView = uiStateView.findViewById(R.id.loading_view);
        noDataView = uiStateView.findViewById(R.id.view_for_empty);
        groupForLoadAgain = uiStateView.findViewById(R.id.group_for_load_again);
        loadAgainView = uiStateView.findViewById(R.id.view_for_load_again);
        // Retry switches the overlay to loading at once and posts refresh 500 ms later on the
        // view's queue.
        loadAgainView.setOnClickListener(view -> {
            setUiState(101);
            loadAgainView.postDelayed(this::refresh, 500);
        });
        tvFloorName = uiStateView.findViewById(R.id.tv_floor_title);
        if (needFloorTitle()) {
            tvFloorName.setVisibility(View.VISIBLE);
        }
    }

    // 101 加载中, 102 正常, 103 无数据, 104 加载失败
    private void setUiState(int state) {
        // Codes outside 101 to 104, such as the initial 0, leave all three views as they were.
        switch (state) {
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
        }
    }

    /**
     * @param showType {@link FloorBaseView#SHOW_TYPE_SERVER} or {@link FloorBaseView#SHOW_TYPE_DEFAULT}
     */
    private void switchShow(int showType, boolean show) {
        // Before the view exists nothing changes, and the call is only logged.
        if (contentView != null) {
            // When the requested visibility already matches, no view changes, but the parent is
            // still notified unless code is empty or "add_more".
            if (realShow == show) {
                if (getOuterHolder() != null && !TextUtils.isEmpty(code) && !code.equals("add_more")) {
                    this.getOuterHolder().onFloorShowChange();
                }
            } else {
                if (showType == SHOW_TYPE_DEFAULT) {
                    realShow = show;
                } else if (showType == SHOW_TYPE_SERVER) {
                    // Example: realShow false, show true, serverShow false gives realShow false
                    // again, so content stays GONE, yet the parent is still notified.
                    realShow = serverShow && show;
                    if (getOuterHolder() != null && !TextUtils.isEmpty(code) && !code.equals("add_more")) {
                        this.getOuterHolder().onFloorShowChange();
                    }
                } else {
                    // Any other showType computes the same value as SERVER but does not notify.
                    realShow = serverShow && show;
                }

                contentView.setVisibility(realShow ? View.VISIBLE : View.GONE);
            }
        } else {
            Logger2.logDebug("TAG_WORK_NEW", "contentView为null, 可能当前Fragment没有初始化完成");
        }
    }

    /**
     * 改变UI状态
     *
     * @param newUIState
     */
    protected void changeUIState(int newUIState) {
        //楼层已经正常显示后只再处理无数据状态
        if (102 == currentUIState && 103 != newUIState) {
            // Example: a refresh that fails after a normal load sends 104, which is dropped here,
            // so the floor stays visible; a later 101 is dropped as well.
            return;
        }

        if (null == contentView || null == uiStateView) {
            // Before onCreateView, or after onDestroyView nulls uiStateView, the call is dropped
            // without updating currentUIState.
            return;
        }

        // For settable floors only 102 shows content; 101, 103 and 104 all hide it through
        // switchShow with show false.
        if (settable) {
            //可设置楼层不在乎你网络异常不异常
            switchShow(SHOW_TYPE_SERVER, newUIState == 102);
        } else {
            if (103 == newUIState) {
                contentView.setVisibility(View.GONE);
                uiStateView.setVisibility(View.GONE);
                realShow = false;

            } else if (104 == newUIState) {
                contentView.setVisibility(View.GONE);
                uiStateView.setVisibility(View.GONE);

            } else if (101 == newUIState) {
                //加载动画的时候要显示楼层内标题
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

            // currentUIState still holds the previous state here, so the overlay is raised above
            // content unless the floor was normal before.
            if (currentUIState != 102) {
                uiStateView.bringToFront();
            }
        }

        //判断这次状态和上次状态是否不同
        boolean isDiff = currentUIState != newUIState;

        currentUIState = newUIState;

        // The parent hears only about real state changes, and never for an empty code or
        // "add_more".
        if (isDiff && getOuterHolder() != null && !TextUtils.isEmpty(code) && !code.equals("add_more")) {
            this.getOuterHolder().onFloorShowChange();
        }
    }

    @Override
    public final String code() {
        return code;
    }

    @Override
    public final String name() {
        return name;
    }

    @Override
    public boolean settable() {
        return settable;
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
    public Boolean newFlag() {
        return newFlag;
    }

    /**
     * Returns serverShow, the same value as getServerShow.
     */
    @Override
    public boolean showState() {
        return serverShow;
    }

    @Override
    public boolean getRealShow() {
        return realShow;
    }

    @Override
    public boolean getServerShow() {
        return serverShow;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load; without a presenter the floor stays in its initial state.
        if (mPresenter != null) {
            mPresenter.getData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Added each time a view is created and removed in onDestroyView, so registration follows
        // the view lifecycle.
        WorkbenchNotifier.getInstance().addListener(this);
        if (view != null && container != null) {
            // The state overlay is added to the parent container, beside this fragment's view that
            // it stands in for while loading, and only when both exist; onDestroyView removes it.
            initUIStateView(container, inflater);
        }
        // Non-settable floors that handle abnormal states start in the loading overlay; the rest
        // start hidden, because realShow true against show false counts as a change and sets
        // contentView GONE.
        if (!settable && needhandleUnnormal()) {
            changeUIState(101);
        } else {
            switchShow(SHOW_TYPE_DEFAULT, false);
        }

        // Wrapping needs a code; the wrapper becomes the fragment's view, which is why
        // onDestroyView checks getView() for ExposureView.
        if (code != null && view != null) {
            ExposureView exposureView = new ExposureView(requireContext());
            exposureView.addView(view);
            // Remote configuration flag, off by default, so exposure tracking runs only when it is
            // switched on.
            boolean exposureSwitch = JmConfig.INSTANCE.getBoolean("exposure", "floor_switch", false);
            if (exposureSwitch) {
                exposureView.setPrentView(requireActivity().findViewById(getParentViewId()));
                // The listener is attached 500 ms later through a Handler on the current thread's
                // looper, and any exception is only logged with the floor code.
                new Handler().postDelayed(() -> {
                    try {
                        exposureView.attachExposureListener(() -> {
                            onExposure();
                            JdmaTracker.sendExposureWithPage(requireContext(),
                                    "Workstation_VizualizatoinPopUP_EXP",
                                    JdmaTracker.toParamArray(TrackParam.of("id", code), TrackParam.of("Name", name)),
                                    "jmapp_cshophomepage", null);
                        });
                    } catch (Exception e) {
                        Logger2.logInfo("code:" + code + "message:" + e.getMessage());
                    }
                }, 500);
            }
            return exposureView;
        }
        return view;
    }

    public int getParentViewId() {
        // Subclasses can override this to name another container for exposure checks.
        return R.id.conver_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxDispose();
    }

    @Override
    public void onDestroyView() {
        // The exposure wrapper is released before the view is torn down.
        if (getView() != null && getView() instanceof ExposureView) {
            ((ExposureView)getView()).release();
        }
        // The overlay lives in the container, so it goes with the view rather than stay behind.
        if (uiStateView != null && uiStateView.getParent() instanceof ViewGroup) {
            ((ViewGroup) uiStateView.getParent()).removeView(uiStateView);
            // Cleared so that changeUIState drops calls until a new view builds a new overlay.
            uiStateView = null;
        }
        super.onDestroyView();
        WorkbenchNotifier.getInstance().removeListener(this);
    }

    @Override
    public final void onErrorUI() {
        changeUIState(104);
    }

    @Override
    public void onEmptyUI() {
        changeUIState(103);
        if (settable) {
            // Settable floors also notify the notifier for their own code after the state change.
            WorkbenchNotifier.getInstance().notifySingleTab(code);
        }
    }

    @Override
    public void onNormalUI() {
        changeUIState(102);
        if (settable) {
            WorkbenchNotifier.getInstance().notifySingleTab(code);
        }
    }


    @Override
    public int getCurrentUiState() {
        return currentUIState;
    }

    @Override
    public void refresh() {
        if (mPresenter != null) {
            mPresenter.refreshPage();
        }
    }

    @Override
    public final void setHomePage() {
        isHomePage = true;
    }

    public boolean isHomePage() {
        return isHomePage;
    }

    @Override
    public boolean getInNav() {
        return inNav;
    }

    @Override
    public final void updateSingleFloor(String floorCode, boolean newFlag) {
        // Only the floor whose code matches reacts; an empty code never matches, and a match hands
        // on the flag and then reloads.
        if (!TextUtils.isEmpty(code) && code.equals(floorCode)) {
            updateFloorShow(newFlag);
            refresh();
        }
    }

    public FloorCallback getOuterHolder() {
        // Returns null unless the parent fragment implements FloorCallback, and each notification
        // in this class is skipped when it is null.
        if (getParentFragment() instanceof FloorCallback) {
            return (FloorCallback) getParentFragment();
        }
        return null;
    }

    @Override
    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }

    public boolean reportPV() {
        return false;
    }

    @Override
    public FloorBaseView<?> assemble(FloorParam floorParam) {
        // Every field is overwritten from floorParam, and returning this lets the caller chain the
        // call.
        code = floorParam.getCode();
        name = floorParam.getName();
        settable = floorParam.getSettable();
        previewUrl = floorParam.getPreviewUrl();
        viewId = floorParam.getViewId();
        newFlag = floorParam.getNewFlag();
        serverShow = floorParam.getServerShow();
        return this;
    }

    @Override
    public final SupportFragment fragment() {
        return this;
    }
}
