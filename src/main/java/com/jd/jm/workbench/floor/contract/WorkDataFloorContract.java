/*
 * Declares a data floor for shop figures. The view exposes a DataFloorShopViewModel, an Activity
 * and a mutable list of shop data info beans, and shows loading, refreshing and messages. The
 * presenter loads, refreshes and reloads the floor and updates a module's service visibility. The
 * model fetches cached shop data, clears red points and fetches service visibility and sort.
 */
package com.jd.jm.workbench.floor.contract;

import android.app.Activity;
import android.util.Pair;

import com.jd.jm.workbench.data.bean.ShopDataCacheInfo;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jm.workbench.floor.viewmodel.DataFloorShopViewModel;
import com.obdanor.protocol.buf.MobileServiceInfoBuf;
import com.meltatix.base.BaseModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Data楼层
 */
public interface WorkDataFloorContract extends PageFloorBaseContract{

    /**
     * Both get and set methods exist for the shop data list, so the list is held by the view
     * rather than passed only once.
     */
    interface WorkDataFloorView extends PageFloorView {

        /**
         * 刷新
         * @param loading
         */
        void setDataLoading(boolean loading);

        /**
         * 刷新数据
         */
        void setDataRefreshing(boolean refreshing);

        /**
         * 展示信息
         */
        void showDataMessage(String msg);

        /**
         * 获取 ViewModel
         */
        DataFloorShopViewModel getViewModel();

        /**
         * 获取店铺数据列表
         */
        List<ShopDataCacheInfo.ModulesBean.InfosBean> getShopDataList();

        /**
         * 设置店铺数据列表
         * @param shopDataList
         */
        void setShopDataList(List<ShopDataCacheInfo.ModulesBean.InfosBean> shopDataList);

        /**
         * Empty default, so views that ignore jump agreements need not override it.
         */
        default void onJumpAgreement(ShopDataCacheInfo.JumpAgreement jumpAgreement) {}

        Activity getActivity();
    }

    /**
     * updateServiceVisibility takes a module key, while the model's visibility fetch takes a poi
     * string.
     */
    interface IPresenter extends PageFloorBaseContract.IPresenter {
        
        void loadShopData();

        void refreshDataFloor();

        void reloadDataFloor();

        void updateServiceVisibility(String moduleKey);
    }

    /**
     * Extends BaseModel rather than PageFloorModel, so its implementers need not provide
     * fetchPageData or fetchPageConfig.
     */
    interface WorkDataFloorModel extends BaseModel {
        /**
         * Each emission pairs the cached shop data with a Long value.
         */
        Observable<Pair<ShopDataCacheInfo, Long>> fetchShopDataCache();

        Observable<WorkstationUserConfigBuf.FloorRedPointCleanResp> clearRedPoint(String poi);

        Observable<MobileServiceInfoBuf.ServiceShowAndHideResp> fetchServiceVisibility(String poi);

        /**
         * Takes a list of module keys, so several modules can be sorted in one request.
         */
        Observable<MobileServiceInfoBuf.ServiceSortResp> fetchServiceSort(List<String> moduleKeys);
    }
}
