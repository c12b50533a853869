/*
 * Defines the shop-data screen: the model loads cached, fresh or refreshed shop data as a pair of
 * cache info and a Long, sorts services, changes service visibility and clears a floor red dot by
 * business key. The view shows the info list, an update time and the red dot state. Its IPresenter
 * adds nothing to the base presenter.
 */
package com.jd.jm.workbench.mvp.contract;

import android.util.Pair;

import com.jd.jm.workbench.data.bean.ShopDataCacheInfo;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.obdanor.protocol.buf.MobileServiceInfoBuf;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import io.reactivex.Observable;

import java.util.List;

public interface ShopDataFragmentContract {

    interface ShopDataFragmentView extends BaseView2 {

        void setViewType(int type);

        void setShopDataList(List<ShopDataCacheInfo.ModulesBean.InfosBean> beanList);

        void setRedDotShow(boolean isShow);

        void showUpdateTime(String time);

        /**
         * Returns the list the view currently holds, not a new model result.
         */
        List<ShopDataCacheInfo.ModulesBean.InfosBean> getRecyclerViewData();

        void handleRedDot(boolean isNeedClear);

    }

    interface IPresenter extends com.meltatix.base.IPresenter {
    }

    interface ShopDataFragmentModel extends BaseModel {

        Observable<Pair<ShopDataCacheInfo, Long>> loadCachedShopData();

        Observable<Pair<ShopDataCacheInfo, Long>> refreshShopData();

        Observable<MobileServiceInfoBuf.ServiceSortResp> sortServices(List<String> list);

        Observable<MobileServiceInfoBuf.ServiceShowAndHideResp> updateServiceVisibility(String type);

        Observable<Pair<ShopDataCacheInfo, Long>> loadShopData();

        Observable<WorkstationUserConfigBuf.FloorRedPointCleanResp> loadRedPoint(String businessKey);
    }
}
