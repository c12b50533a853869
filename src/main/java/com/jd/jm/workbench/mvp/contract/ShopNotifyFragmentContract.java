package com.jd.jm.workbench.mvp.contract;

import com.jd.jm.workbench.data.bean.ShopNotifyCacheInfo;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.meltatix.base.IModel;
import com.meltatix.base.IView;

import io.reactivex.p;

import java.util.List;

/**
 * Shop notification contract; sorting and visibility changes go through the model.
 */
public interface ShopNotifyFragmentContract {

    interface ShopNotifyFragmentView extends IView {

        void setViewType(int type);

        void setShopNotifyList(List<ShopNotifyCacheInfo.ModulesBean.ItemsBean> items);

        void setIdentification(String identification);

        void setRedDotShow(boolean isShow);

        List<ShopNotifyCacheInfo.ModulesBean.ItemsBean> getRecyclerViewData();

        void handleRedDot(boolean isNeedClear);

    }

    interface ShopNotifyFragmentModel extends IModel {
        p<WorkstationUserConfigBuf.MobileShopNotifySortResp> sortNotifies(List<String> list);

        /**
         * AppId selects the notification whose visibility is updated.
         */
        p<WorkstationUserConfigBuf.MobileShopNotifyUpdateResp> updateNotifyVisibility(String appId);

        p<ShopNotifyCacheInfo> loadNotifies();

        p<ShopNotifyCacheInfo> refreshNotifies();
        //加载本地缓存
        p<ShopNotifyCacheInfo> loadCachedNotifies();

        p<WorkstationUserConfigBuf.SzMobileShopDataRedPointResp> loadRedPoint(String businessKey);
    }

    interface IPresenter extends com.meltatix.base.IPresenter {

    }
}
