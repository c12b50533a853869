/*
 * Shows the workbench's business-data floor: a three-column foldable grid of shop indicators whose
 * taps open each indicator's target page, plus a subtitle that opens an agreement page. The
 * presenter is built in setPresenter, and data comes in through the WorkDataFloorContract.DataView
 * methods setShopDataList, setPendingRefresh, showJumpAgreement and notifyDataChanged. RxBus
 * events ask the presenter to reload or refetch. Item taps pass through a lazily built
 * PublishSubject, and handleItemClick then either dismisses a popup, opens the data-settings
 * screen for a fake item, or routes with tracking. getDisplayedShopData and the click path assume
 * initView has already built the adapter.
 */
package com.jd.jm.cbench.floor.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jd.jm.cbench.adapter.CWorkShopDataAdapter;
import com.jd.jm.cbench.floor.viewmodel.WorkStationViewModel;
import com.jd.jm.router.Router;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.data.bean.ShopDataCacheInfo;
import com.jd.jm.workbench.floor.contract.WorkDataFloorContract;
import com.jd.jm.workbench.floor.presenter.DataFloorPresenter;
import com.jd.jm.workbench.ui.widget.FoldableRecyclerView;
import com.jd.jm.workbench.utils.WorkbenchUtils;
import com.jd.jmworkstation.jmview.JmToast;
import com.jm.performance.zwx.PerformanceTracker;
import com.jm.performance.zwx.TrackParam;
import com.obdanor.login.db.LoginDbManager;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.mutual.TrackEventBuilder;
import com.meltatix.rxbus.RxBus;
import com.meltatix.utils.NetUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 工作台楼层--经营数据
 */
public class WorkDataFloor extends FloorBaseView<DataFloorPresenter>
        implements WorkDataFloorContract.DataView,
        FoldableRecyclerView.OnExpandStateChangedListener,
        FoldableRecyclerView.OnLineChangeListener {

    /**
     * Null until setRecyclerView runs; setShopDataList and collapseRecyclerView check for that, so
     * a list pushed before initView is dropped rather than shown.
     */
    FoldableRecyclerView recyclerView;
    private CWorkShopDataAdapter shopDataAdapter;
    /**
     * Created on the first tap by emitItemClick and reused for every later tap, so all taps share
     * one stream.
     */
    PublishSubject<Integer> clickSubject;
    /**
     * Set through setPendingRefresh; when true, opening the settings screen from a fake item also
     * unfolds the grid and notifies the presenter.
     */
    private boolean pendingRefresh;

    /**
     * Forwards only the position into the subject, so handleItemClick runs from the subject's
     * subscriber instead of directly on the tap.
     */
    private void emitItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (clickSubject == null) {
            creatAntiShakeClick();
        }
        clickSubject.onNext(position);
    }
    private void onJumpAgreementClick(ShopDataCacheInfo.JumpAgreement jumpAgreement, View v) {
        // Connectivity is checked first; when offline, a toast is shown and no navigation happens.
        if (!NetUtils.isNetworkAvailable(mContext)) {
            JmToast.show(mContext, R.string.jm_base_network_exception);
            return;
        }
        // 打开协议页面
        MutualRouter.jump(getContext(), jumpAgreement.getApi_(), jumpAgreement.getParam_());
    }
    /**
     * 收起列表
     */
    private void collapseRecyclerView() {
        if (recyclerView != null) {
            recyclerView.expand(false);
        }
    }
    private void bindItemClickListener() {
        shopDataAdapter.setOnItemClickListener((adapter, view, position) -> emitItemClick(adapter, view, position));
    }
    // 点击防抖，400毫秒内只处理一次
    @SuppressLint("CheckResult")
    private void creatAntiShakeClick() {
        clickSubject = PublishSubject.create();
        // The 400 ms window is passed to p6, and each position that comes out is handed by C5 to
        // onClickDebounced; the returned subscription is not stored, hence the CheckResult
        // suppression.
        clickSubject.p6(400L, TimeUnit.MILLISECONDS).C5(this::onClickDebounced);
    }
    private void registerRxBus() {
        // 刷新shopdata数据
        RxBus.getInstance().register(this, "RXBUS_DATA_CHANGE", new RxBus.RxBusCallback<String>() {
            @Override
            public void onEvent(String s) {
                mPresenter.reloadShopData();
            }
        });

        RxBus.getInstance().register(this, "RXBUG_TAG_REFRESH_SHOP_DATA", new RxBus.RxBusCallback<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                mPresenter.getData();
            }
        });
    }

    private void setRecyclerView() {
        recyclerView = (FoldableRecyclerView) contentView.findViewById(R.id.data_recyclerView);
        recyclerView.setHasFixedSize(true);
        // Three columns per line; nested scrolling is off so the grid moves with the enclosing
        // page instead of scrolling on its own.
        recyclerView.setSpanCount(_mActivity, 3);
        recyclerView.setNestedScrollingEnabled(false);
        shopDataAdapter = new CWorkShopDataAdapter();
        // The adapter is initialised before it is attached; bindItemClickListener later relies on
        // this instance existing.
        shopDataAdapter.init();
        recyclerView.setAdapter(shopDataAdapter);
        recyclerView.setOnLineChangeListener(this);
    }

    /**
     * Guards run in a fixed order and each one that fires ends the tap: an open popup is only
     * dismissed, a fake item opens settings, and a false WorkbenchUtils.canNavigate stops it. Only
     * after that does a non-null item with a non-empty api route. Example: tapping any item while
     * the popup is open just closes the popup.
     */
    private void handleItemClick(int position) {
        if (shopDataAdapter.isPopupShowing()) {
            shopDataAdapter.dismissPopup();
            return;
        }
        if (handleFakeItem(position)) {
            return;
        }
        if (!WorkbenchUtils.canNavigate(_mActivity)) {
            return;
        }
        ShopDataCacheInfo.ModulesBean.InfosBean shopDataModel = shopDataAdapter.getItem(position);
        if (shopDataModel != null) {
            String api_ = shopDataModel.getApi_();
            String param = shopDataModel.getParam_();
            if (!TextUtils.isEmpty(api_)) {
                // Routes to the item's api with its param and records a click event carrying the
                // indicator id and the logged-in account's businessFieldCode.
                MutualRouter.jumpWithTrack(mContext, api_, param, TrackEventBuilder.builder().eventId("jmapp_cshophomepage_dataclick").params(TrackParam.of("jm_app_dataID", shopDataModel.getIndicator_()),
                        TrackParam.of("businessFieldCode", LoginDbManager.getInstance().getLoginInfo().getBusinessFieldCode())).pageId("Workstation_Data").pageName("jmapp_cshophomepage").build());
            }
        }
    }
    /**
     * Returns true when the tapped item is flagged fake, after opening the shop-data settings
     * activity with this floor's code and a flag to hide the module-set entry. A null item or a
     * real one returns false, so the caller goes on to normal routing.
     */
    private boolean handleFakeItem(int position) {
        ShopDataCacheInfo.ModulesBean.InfosBean shopDataModel = shopDataAdapter.getItem(position);
        if (shopDataModel != null && shopDataModel.isFake_()) {
            if (shopDataAdapter.isPopupShowing()) {
                shopDataAdapter.dismissPopup();
            }

            Bundle bundle = new Bundle();
            bundle.putString("KEY_FLOOR_CODE", code);
            bundle.putBoolean("KEY_NEED_HIDE_MODULE_SET", true);
            Router.build(getActivity(), "/JmWorkbenchModule/JMShopDataSetActivity").with(bundle).navigate();
            PerformanceTracker.trackClick(getContext(), "Workstation_ShopData_Setting", "Workstation");
            // Only when a refresh is pending: unfold the adapter and tell the presenter that the
            // settings screen was opened.
            if (pendingRefresh) {
                setFolded(false);
                mPresenter.onDataSettingOpened();
            }
            return true;
        } else return false;
    }
    private void onClickDebounced(Integer position) throws Exception {
        handleItemClick(position);
    }
    @Override
    public void showJumpAgreement(ShopDataCacheInfo.JumpAgreement jumpAgreement) {
        // A null agreement leaves the subtitle untouched; any exception while finding the subtitle
        // or setting its listener is printed and swallowed, leaving it without a listener.
        if (jumpAgreement != null) {
            try {
                View v = getView().findViewById(R.id.tv_work_sub_title);
                v.setOnClickListener(view -> {
                    onJumpAgreementClick(jumpAgreement, view);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void notifyDataChanged(String updateTime) {
        // 通知页面数据已更新
        if (getActivity() != null) {
            // Scoped to the host activity, so observers sharing that activity's
            // WorkStationViewModel see the update; postValue may be called from any thread.
            WorkStationViewModel workStationViewModel = ViewModelProviders.of(getActivity()).get(WorkStationViewModel.class);
            workStationViewModel.getDataUpdated().postValue(true);
        }
    }

    @Override
    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    @Override
    public int getLayoutID() {
        return R.layout.floor_c_work_data;
    }

    @Override
    protected DataFloorPresenter setPresenter() {
        return new DataFloorPresenter(this);
    }

    @Override
    protected boolean needFloorTitle() {
        return true;
    }

    @Override
    protected boolean needhandleUnnormal() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        setRecyclerView();
        bindItemClickListener();
        registerRxBus();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Unlike notifyDataChanged, this ViewModel is scoped to the parent fragment;
        // requireParentFragment throws if the floor is not hosted inside another fragment.
        WorkStationViewModel viewModel = ViewModelProviders.of(requireParentFragment()).get(WorkStationViewModel.class);
        viewModel.getRefreshRequested().postValue(true);
    }

    @Override
    public void setFolded(boolean fold) {
        // Ignored before the adapter exists.
        if (shopDataAdapter != null) {
            shopDataAdapter.setFolded(fold);
        }
    }
    @Override
    public void setShopDataList(List<ShopDataCacheInfo.ModulesBean.InfosBean> list) {
        if (recyclerView == null) {
            return;
        }
        // Leaves the abnormal-state UI before binding the new list. The collapse is posted to the
        // view's queue, so it runs after the new items have been set.
        onNormalUI();
        recyclerView.setNewData(list);
        recyclerView.post(() -> {
            collapseRecyclerView();
        });
    }

    @Override
    public List<ShopDataCacheInfo.ModulesBean.InfosBean> getDisplayedShopData() {
        // Returns every item except the last, as a subList view backed by the adapter's own data;
        // for example, five items give the first four. With zero or one item the result is null,
        // not an empty list.
        List<ShopDataCacheInfo.ModulesBean.InfosBean> items = shopDataAdapter.getData();
        int size = items.size();
        if (size > 1) {
            return items.subList(0, size - 1);
        }
        return null;
    }

    @Override
    public void onStateChange(int oldState, boolean newState) {

    }

    @Override
    public void onFirstLineHeight(int firstLine) {
    }
}
