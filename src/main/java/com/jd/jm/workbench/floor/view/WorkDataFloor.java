/*
 * Drives a workbench floor that lays out shop data indicators in a foldable three-column grid,
 * followed by one placeholder cell that opens the data settings page. The presenter chosen by
 * isHomePage feeds lists into setShopDataList, which appends the placeholder, while
 * getShopDataList hands the list back without it. Taps pass through a 400 ms throttled subject
 * before routing to an indicator's api, and long presses offer deletion or sorting. A
 * fragment-scoped view model supplies update-time and error signals, an activity-scoped one
 * receives item counts and update state, and two RxBus tags trigger presenter reloads.
 */
package com.jd.jm.workbench.floor.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jd.jm.cbench.floor.viewmodel.WorkStationViewModel;
import com.jd.jm.router.Router;
import com.jd.jm.workbench.adapter.WorkShopDataAdapter;
import com.jd.jm.workbench.data.bean.ShopDataCacheInfo;
import com.jd.jm.workbench.floor.contract.WorkDataFloorContract;
import com.jd.jm.workbench.floor.presenter.DataFloorPresenter;
import com.jd.jm.workbench.floor.view.home.DataFloorHomePresenter;
import com.jd.jm.workbench.floor.viewmodel.DataFloorShopViewModel;
import com.jd.jm.workbench.ui.activity.WorkDataSortActivity;
import com.jd.jm.workbench.ui.widget.FoldableRecyclerView;
import com.jd.jm.workbench.utils.WorkbenchViewHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.view.TipPopup;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.web.view.VerticalDividerItemDecoration;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CommonUtils;

import tracking.DataTracker;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class WorkDataFloor extends PageFloorBaseView<DataFloorPresenter>
        implements WorkDataFloorContract.WorkDataFloorView, FoldableRecyclerView.OnExpandStateChangedListener
        , FoldableRecyclerView.OnLineChangeListener {
    FoldableRecyclerView recyclerView;
    ImageView foldIcon;
    View foldToggleView;
    TextView subtitleView;

    private DataFloorShopViewModel shopViewModel;
    private WorkShopDataAdapter adapter;
    PublishSubject<Integer> clickSubject;
    /**
     * Last value given to setDataLoading. It is copied into each new placeholder cell, and when
     * true a placeholder tap clears the red dot and reloads shop data.
     */
    private boolean redDotShow;

    @Override
    public int getLayoutID() {
        return 2131493639;
    }

    @Override
    protected DataFloorPresenter setPresenter() {
        // Home-page instances get the home presenter subclass, and every other instance gets the
        // plain DataFloorPresenter.
        if (isHomePage) {
            return new DataFloorHomePresenter(this);
        }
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

    /**
     * Reached only through the throttled click subject. If edit mode is active, the tap only
     * leaves edit mode, so the tap that ends editing never navigates. Placeholder taps, a failed
     * login check and a missing item also stop before routing.
     */
    private void handleItemClick(int position) {
        if (adapter.isEditMode()) {
            adapter.exitEditMode();
            return;
        }
        if (handleFakeItemClick(position)) {
            return;
        }

        if (!WorkbenchViewHelper.ensureLoggedIn(_mActivity)) {
            return;
        }

        ShopDataCacheInfo.ModulesBean.InfosBean mIndicatorBean = adapter.getItem(position);
        if (mIndicatorBean == null) {
            return;
        }
        String api_ = mIndicatorBean.getApi_();
        String param_ = mIndicatorBean.getParam_();
        // Items without an api are ignored, and param_ is passed through as given, even when
        // empty.
        if (!TextUtils.isEmpty(api_)) {
            MutualRouter.openWithParams(
                    mContext,
                    api_,
                    param_,
                    MutualRecord.newBuilder()
                            .setClickId("Workstation_ShopData_Item")
                            .setIdentification("Workstation_Data")
                            .setPageId("Workstation")
                            .build()
            );
        }
    }

    /**
     * Returns true only for the placeholder cell, so the caller stops there. Real indicators
     * return false and continue to routing.
     */
    private boolean handleFakeItemClick(int position) {
        ShopDataCacheInfo.ModulesBean.InfosBean indicatorBean2 = adapter.getItem(position);
        if (indicatorBean2 == null || !indicatorBean2.isFake_()) {
            return false;
        }

        if (adapter.isEditMode()) {
            adapter.exitEditMode();
        }

        Bundle args = new Bundle();
        args.putString("KEY_FLOOR_CODE", code);
        args.putBoolean("KEY_NEED_HIDE_MODULE_SET", true);
        Router.buildPostcard(getActivity(), "/JmWorkbenchModule/JMShopDataSetActivity")
                .withExtras(args).navigate();
        JdmaTracker.sendEventWithPage(getContext(), "Workstation_ShopData_Setting", "Workstation");

        // The badge is cleared and data reloaded only when the last setDataLoading call was true.
        if (redDotShow) {
            setDataRefreshing(false);
            mPresenter.loadShopData();
        }
        return true;
    }

    private void onAntiShakeClick(Integer position) throws Exception {
        handleItemClick(position);
    }

    private void resetEditMode(Unit ignored) {
        setDataRefreshing(false);
    }

    @SuppressLint("CheckResult")
    private void creatAntiShakeClick() {
        // throttleFirst passes the first tap and drops further taps for the next 400 ms. For
        // example, taps at 0, 150 and 450 ms emit positions only at 0 and 450 ms.
        clickSubject = PublishSubject.create();
        clickSubject.throttleFirst(400L, TimeUnit.MILLISECONDS)
                .subscribe(position -> {
                    onAntiShakeClick(position);
                });
    }

    /**
     * Null updates are ignored. Otherwise the cache info and the Long from the pair go to the
     * presenter's showUpdateTime, and this is observed only off the home page.
     */
    private void onShopDataUpdated(Pair<ShopDataCacheInfo, Long> update) {
        if (update == null) {
            return;
        }

        if (mPresenter instanceof DataFloorPresenter) {
            ((DataFloorPresenter) mPresenter).showUpdateTime(update.first, update.second);
        }
    }

    private void onRefreshRequired(Boolean shouldRefresh) {
        // Both null and false are ignored, so only an explicit true shows the error state.
        if (!Boolean.TRUE.equals(shouldRefresh)) {
            return;
        }

        if (mPresenter instanceof DataFloorPresenter) {
            ((DataFloorPresenter) mPresenter).showError();
        }
    }

    @Override
    public void setDataLoading(boolean show) {
        redDotShow = show;
    }

    private void onFoldToggle(View view) {
        // Tracks mode 1 when expanding and mode 0 when collapsing. Either way edit mode is left
        // afterwards, so a fold change never leaves cells in edit state.
        if (recyclerView.isFold()) {
            recyclerView.expand(true);
            foldIcon.setImageResource(2131234081);
            JdmaTracker.sendEventWithPageParams(getContext(), "Workstation_ShopData_OnOff", new TrackParam[]{
                            TrackParam.of("mode", "1")
                    }, "Workstation",
                    null);
        } else {
            recyclerView.collapse(true);
            foldIcon.setImageResource(2131234065);
            JdmaTracker.sendEventWithPageParams(getContext(), "Workstation_ShopData_OnOff", new TrackParam[]{
                            TrackParam.of("mode", "0")
                    }, "Workstation",
                    null);
        }
        if (adapter.isEditMode()) {
            adapter.exitEditMode();
        }
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // On the home page every tap goes to the preLogin handler and no indicator is opened.
        // Elsewhere the throttle subject is created on the first tap.
        if (isHomePage) {
            preLogin.onClick(view);
            return;
        }
        if (clickSubject == null) {
            creatAntiShakeClick();
        }

        clickSubject.onNext(position);
    }

    private boolean onItemLongClicked(BaseQuickAdapter adapter, View view, int position) {
        TipPopup.showTip(view, new TipPopup.TipPopupListener() {

            @Override
            public void onFirstAction() {
                // Both popup actions require network and show a toast instead when it is missing.
                if (!CommonUtils.isNetworkAvailable(_mActivity)) {
                    ToastUtils2.showToast(_mActivity, 2131232868, _mActivity.getString(2131823062));
                    return;
                }
                try {
                    // The item is read before deleteItem, so the removed cell's indicator is still
                    // available for the visibility update and for the tracking label, which is the
                    // position, an underscore and the indicator.
                    ShopDataCacheInfo.ModulesBean.InfosBean bean = getItemAdapter(WorkDataFloor.this).getItem(position);
                    recyclerView.deleteItem(position);
                    if (bean != null) {
                        mPresenter.updateServiceVisibility(bean.getIndicator_());
                        DataTracker.trackEvent(getContext(), "Workstation_Main_DataLongDelete", position + "_" + bean.getIndicator_());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSecondAction() {
                if (!CommonUtils.isNetworkAvailable(_mActivity)) {
                    ToastUtils2.showToast(_mActivity, 2131232868, _mActivity.getString(2131823062));
                    return;
                }
                Intent intent = new Intent(getContext(), WorkDataSortActivity.class);
                // Started from the fragment with REQ_CODE_SORT, so the result is delivered to this
                // fragment rather than the activity.
                WorkDataFloor.this.startActivityForResult(intent, WorkDataSortActivity.REQ_CODE_SORT);
            }
        });
        return true;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showDataMessage(String messages) {
        // Returns without effect when the subtitle is not bound or the fragment has no context,
        // since getString needs one.
        if (subtitleView == null || getContext() == null) {
            return;
        }
        subtitleView.setVisibility(View.VISIBLE);
        // The message is appended to a fixed prefix string resource.
        subtitleView.setText(getString(2131824910) + messages);
        // the shop data sheet (JmDataDialog) then shows its refresh time
        stationViewModel().getUpdateState().postValue(true);
    }

    @Override
    public void initView() {
        super.initView();
        // Views must be found before setRecyclerView, which creates the adapter that the click
        // binders then use, so this order is required.
        recyclerView = contentView.findViewById(2131302409);
        foldIcon = contentView.findViewById(2131298695);
        foldToggleView = contentView.findViewById(2131300959);
        subtitleView = contentView.findViewById(2131304651);
        setRecyclerView();
        bindItemLongClick();
        bindFoldClick();
        bindItemClick();
        registerRxBus();

        final DataFloorShopViewModel viewModel = getViewModel();
        // Observed on every page, and each emission clears the red dot badge through
        // setDataRefreshing(false).
        viewModel.getNoticeGoneLiveData().observe(getViewLifecycleOwner(), this::resetEditMode);

        if (!isHomePage) {
            viewModel.getShopDataLiveData().observe(getViewLifecycleOwner(), this::onShopDataUpdated);
            viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::onRefreshRequired);
        }
    }

    private void foldRecyclerView() {
        if (recyclerView != null) {
            recyclerView.forceFold();
        }
    }

    private void bindFoldClick() {
        foldToggleView.setOnClickListener(this::onFoldToggle);
    }

    @Override
    public void onStateChange(int line, boolean fold) {
        // If the icon is not yet bound, the call is ignored.
        if (foldIcon == null) {
            return;
        }

        foldIcon.setImageResource(fold ? 2131234081 : 2131234065);

        // The toggle icon appears only when the grid needs more than three lines. For example, 4
        // lines show it and 3 hide it.
        if (line > 3) {
            foldIcon.setVisibility(View.VISIBLE);
        } else {
            foldIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFirstLineHeight(int height) {
    }

    private void setRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // Three columns per row, and motion event splitting is turned off so two cells cannot take
        // touches at once.
        recyclerView.setSpanCount(_mActivity, 3);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new WorkShopDataAdapter();
        adapter.enableElevation();
        recyclerView.addItemDecoration(
                new VerticalDividerItemDecoration.DividerBuilder(_mActivity)
                        .setDividerWidth(2)
                        .build());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnExpandStateChangedListener(this);
        recyclerView.setOnLineChangeListener(this);
        recyclerView.setMotionEventSplittingEnabled(false);
    }

    private void bindItemClick() {
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    private void bindItemLongClick() {
        if (isHomePage) {
            return;
        }
        adapter.setOnItemLongClickListener(this::onItemLongClicked);
    }

    private void registerRxBus() {
        RxBus2.getInstance().register(this, "RXBUS_DATA_CHANGE", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String s) {
                mPresenter.refreshPage();
            }
        });
        RxBus2.getInstance().register(this, "RXBUG_TAG_REFRESH_SHOP_DATA", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                mPresenter.getData();
            }
        });
    }

    @Override
    public void setShopDataList(List<ShopDataCacheInfo.ModulesBean.InfosBean> list) {
        // Ignored before initView. The passed list is modified in place, so it must be mutable,
        // and after the append its size counts the placeholder; five indicators, for example, post
        // an item count of 6.
        if (null == recyclerView) {
            return;
        }
        onNormalUI();

        // trailing placeholder item that opens the data settings page
        ShopDataCacheInfo.ModulesBean.InfosBean indicatorBean2 = new ShopDataCacheInfo.ModulesBean.InfosBean();
        indicatorBean2.setFake_(true);
        indicatorBean2.setRedDotShow_(redDotShow);
        list.add(indicatorBean2);
        // the shop data sheet (JmDataDialog) takes its height from the cells laid out
        stationViewModel().getItemCount().postValue(list.size());

        recyclerView.setNewData(list);

        // Forcing the fold is posted, so it runs after the new data has been handed to the view.
        if (recyclerView.isFold()) {
            recyclerView.post(WorkDataFloor.this::foldRecyclerView);
        }
    }

    @Override
    public List<ShopDataCacheInfo.ModulesBean.InfosBean> getShopDataList() {
        // Strips the trailing placeholder. A list holding only the placeholder, or nothing, yields
        // null, and six cells return a view of the first five backed by the adapter's data.
        List<ShopDataCacheInfo.ModulesBean.InfosBean> list = adapter.getData();
        if (list.size() <= 1)
            return null;
        return list.subList(0, list.size() - 1);
    }

    @Override
    public void setDataRefreshing(boolean refresh) {
        // Does nothing before the adapter exists.
        if (adapter != null) {
            adapter.setRedDotShow(refresh);
        }
    }

    @Override
    public DataFloorShopViewModel getViewModel() {
        // Created once, scoped to this fragment and cached for later calls.
        if (shopViewModel != null) return shopViewModel;

        shopViewModel = new ViewModelProvider(this).get(DataFloorShopViewModel.class);
        return shopViewModel;
    }

    private WorkStationViewModel stationViewModel() {
        // Scoped to the hosting activity, so values posted here are shared with other components
        // of that activity. A new provider is built on each call.
        return new ViewModelProvider(requireActivity()).get(WorkStationViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Static accessor the long-press popup callback uses to reach the adapter.
     */
    static WorkShopDataAdapter getItemAdapter(WorkDataFloor WorkDataFloor) {
        return WorkDataFloor.adapter;
    }
}
