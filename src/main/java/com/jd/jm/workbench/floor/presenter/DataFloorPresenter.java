/*
 * Presents the shop data floor. Loading is handed to the view's view model: getData asks it for
 * multiple sources and refreshPage for network data only. showUpdateTime and showError are public
 * entry points for rendering. showModules flattens every module's indicator list, keeps only
 * displayed indicators, sorts them by their sort value ascending and passes the list to the view.
 * It shows the empty UI instead when there are no modules. EmptyFloorModel is created for the base
 * class.
 */
package com.jd.jm.workbench.floor.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.jd.jm.workbench.data.bean.ShopDataCacheInfo;
import com.jd.jm.workbench.floor.contract.WorkDataFloorContract;
import com.jd.jm.workbench.floor.model.EmptyFloorModel;
import com.meltatix.utils.CollectionUtils2;

import observer.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DataFloorPresenter extends PageFloorBasePresenter<EmptyFloorModel, WorkDataFloorContract.WorkDataFloorView> implements WorkDataFloorContract.IPresenter {
    public DataFloorPresenter(WorkDataFloorContract.WorkDataFloorView view) {
        super(view);
    }

    /**
     * 将模块中的指标列表转为数据流
     */
    private static ObservableSource<ShopDataCacheInfo.ModulesBean.InfosBean> toInfoObservable(ShopDataCacheInfo.ModulesBean result) throws Exception {
        return Observable.fromIterable(result.getInfos_());
    }

    /**
     * 通过compare实现升序
     */
    private static int compareBySort(ShopDataCacheInfo.ModulesBean.InfosBean h1, ShopDataCacheInfo.ModulesBean.InfosBean h2) {
        // Subtraction gives the order: sorts 3 and 5 give -2, so the indicator with sort 3 comes
        // first.
        return h1.getSort_() - h2.getSort_();
    }

    @Override
    public void loadShopData() {
        view.getViewModel().requestNoticeGone();
    }

    @Override
    public void refreshPage() {
        view.getViewModel().loadNetDataOnly();
    }

    @Override
    public void refreshDataFloor() {
    }

    @Override
    public void reloadDataFloor() {
    }

    @Override
    public void getData() {
        view.getViewModel().loadMultiData();
    }

    public void showError() {
        view.onErrorUI();
    }

    public void showUpdateTime(ShopDataCacheInfo shopData, long updateTime) {
        showModules(shopData);
        // The time is formatted in the device's default time zone and shown with a leading space.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        view.showDataMessage(" " + simpleDateFormat.format(new Date(updateTime)));
    }

    @Override
    protected EmptyFloorModel createModel() {
        return new EmptyFloorModel();
    }

    void showModules(ShopDataCacheInfo shopData) {
        // The red-point flag and jump agreement are applied before the modules, even when the
        // module list is empty.
        view.setDataLoading(shopData.isDisplayRedPoint_());
        view.onJumpAgreement(shopData.getJumpAgreement_());
        List<ShopDataCacheInfo.ModulesBean> modules = shopData.getModules_();
        if (CollectionUtils2.isListEmpty(modules)) {
            view.onEmptyUI();
        } else {
            // No scheduler is given, so the chain runs on the calling thread. toList gathers
            // everything into one list, so the view gets a single setShopDataList call. A failure
            // in any step, including toInfoObservable, goes to onError and shows the error UI.
            Observable.fromIterable(modules)
                    .flatMap(t -> toInfoObservable(t))
                    .filter(InfosBean -> InfosBean.isDisplay_())
                    .sorted((h1, h2) -> compareBySort(h1, h2))
                    .toList()
                    .subscribe(new ResponseObserver<List<ShopDataCacheInfo.ModulesBean.InfosBean>>() {
                        @Override
                        public void onSuccess(List<ShopDataCacheInfo.ModulesBean.InfosBean> results) {
                            view.setShopDataList(results);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            view.onErrorUI();
                        }
                    });

        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
    }

    @Override
    public void updateServiceVisibility(String param) {
        view.getViewModel().hideShopData(param);
    }
}
