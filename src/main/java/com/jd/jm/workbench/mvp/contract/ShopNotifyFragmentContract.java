/*
 * Defines the shop-notification screen: the model sorts notification items, changes one item's
 * visibility by app id, loads notifications from local cache, fresh or refreshed, and clears a
 * floor red dot by business key. The view shows the item list, an identification string and the
 * red dot state. Its IPresenter adds nothing.
 */
package com.jd.jm.workbench.mvp.contract;

import com.jd.jm.workbench.data.bean.ShopNotifyCacheInfo;
import com.jd.jm.workbench.data.protocolbuf.WorkBenchBuf;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

import io.reactivex.Observable;

import java.util.List;

public interface ShopNotifyFragmentContract {

    interface ShopNotifyFragmentView extends BaseView2 {

        void setViewType(int type);

        void setShopNotifyList(List<ShopNotifyCacheInfo.ModulesBean.ItemsBean> items);

        void setIdentification(String identification);

        void setRedDotShow(boolean isShow);

        /**
         * Gives back the items the view currently holds, not a new model result.
         */
        List<ShopNotifyCacheInfo.ModulesBean.ItemsBean> getRecyclerViewData();

        void handleRedDot(boolean isNeedClear);

    }

    interface ShopNotifyFragmentModel extends BaseModel {
        Observable<WorkBenchBuf.TodoItemSortResp> sortNotifies(List<String> list);

        Observable<WorkBenchBuf.TodoItemUpdateResp> updateNotifyVisibility(String appId);

        Observable<ShopNotifyCacheInfo> loadNotifies();

        Observable<ShopNotifyCacheInfo> refreshNotifies();
        //加载本地缓存
        Observable<ShopNotifyCacheInfo> loadCachedNotifies();

        Observable<WorkstationUserConfigBuf.FloorRedPointCleanResp> loadRedPoint(String businessKey);
    }

    interface IPresenter extends com.meltatix.base.IPresenter {

    }
}
