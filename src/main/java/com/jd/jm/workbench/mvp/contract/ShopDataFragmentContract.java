package com.jd.jm.workbench.mvp.contract;

import android.util.Pair;

import com.jd.jm.workbench.data.bean.ShopDataCacheInfo;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.obdanor.protocol.buf.MobileServiceInfoBuf;
import com.meltatix.base.IModel;
import com.meltatix.base.IView;

import io.reactivex.p;

import java.util.List;

/**
 * Shop data contract; loaders emit the cached info paired with a Long value.
 */
public interface ShopDataFragmentContract {

    interface ShopDataFragmentView extends IView {

        void setViewType(int type);

        void setShopDataList(List<ShopDataCacheInfo.ModulesBean.InfosBean> beanList);

        void setRedDotShow(boolean isShow);

        void showUpdateTime(String time);

        List<ShopDataCacheInfo.ModulesBean.InfosBean> getRecyclerViewData();

        void handleRedDot(boolean isNeedClear);

    }

    interface IPresenter extends com.meltatix.base.IPresenter {
    }

    interface ShopDataFragmentModel extends IModel {

        /**
         * Each load and refresh emits the data together with a Long, not the bare info.
         */
        p<Pair<ShopDataCacheInfo, Long>> loadCachedShopData();

        p<Pair<ShopDataCacheInfo, Long>> refreshShopData();

        p<MobileServiceInfoBuf.ServiceSortResp> sortServices(List<String> list);

        /**
         * Type selects which service has its visibility changed on the server.
         */
        p<MobileServiceInfoBuf.ServiceShowAndHideResp> updateServiceVisibility(String type);

        p<Pair<ShopDataCacheInfo, Long>> loadShopData();

        p<WorkstationUserConfigBuf.SzMobileShopDataRedPointResp> loadRedPoint(String businessKey);
    }
}
