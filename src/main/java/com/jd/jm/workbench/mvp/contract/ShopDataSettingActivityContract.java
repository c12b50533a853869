/*
 * Declares the roles for the shop data settings screen. The presenter switches a service or a
 * floor, loads shop data and clears a floor's red point. The model backs the service switch, red
 * point clearing and cached shop data with Observables. The view receives the ShopInfoItem2 list
 * and floor info.
 */
package com.jd.jm.workbench.mvp.contract;

import com.jd.jm.workbench.data.bean.ShopDataCacheInfo;
import com.jd.jm.workbench.data.bean.ShopInfoItem2;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jm.workbench.floor.viewmodel.ShopDataSettingViewModel;
import com.obdanor.protocol.buf.MobileServiceInfoBuf;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import io.reactivex.Observable;

import floor.FloorItem;

import java.util.List;

public interface ShopDataSettingActivityContract {

    interface View2 extends BaseView2 {

        void onFloorInfoBack(FloorItem floorItem, String type);

        void setShopDataList(List<ShopInfoItem2> shopInfoItemList);

        /**
         * Lets a caller holding only the view reach the view's ShopDataSettingViewModel.
         */
        ShopDataSettingViewModel getShopDataSettingViewModel();
    }

    interface IPresenter extends com.meltatix.base.IPresenter {

        void setServiceVisible(String serviceId, boolean visible);

        void setFloorVisible(String type, boolean visible);

        void loadShopData();

        void cleanFloorRedPoint(String floorCode);
    }

    interface Model extends BaseModel {

        Observable<MobileServiceInfoBuf.ServiceShowAndHideResp> setServiceVisible(String serviceId, boolean visible);

        Observable<WorkstationUserConfigBuf.FloorRedPointCleanResp> cleanFloorRedPoint(String floorCode);

        Observable<ShopDataCacheInfo> getShopDataCache();
    }
}
