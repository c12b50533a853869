/*
 * MVP contract for a "me" screen: the presenter loads a service-market API, shop star data and the
 * shop entry, and reports each result to the view through a matching success and failure callback.
 * The model and model-callback interfaces add no methods.
 */
package com.melredor.contract;

import com.meltatix.base.BaseContractView;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.melredor.entity.FusionShopViewBean;
import com.melredor.entity.ShopStarEntity;

public interface JMMeContract extends BaseContractView {

    interface MeView extends BaseView2 {
        /**
         * Success delivers both a url and an api string together.
         */
        void getFwMarketApiSuccess(String url, String api);

        void getFwMarketApiFail(String error);

        void getMyShopEntrySuc(FusionShopViewBean fusionShopEntrance);

        void getMyShopEntryFail(String error);

        void getShopStarSuccess(ShopStarEntity shopStarEntity);

        void getShopStarFail(String error);
    }

    interface MeModel extends BaseModel {
    }

    /** What the model reports back to (the presenter); the model makes no calls of its own yet. */
    interface MeModelCallback {
    }

    interface Presenter extends IPresenter {
        void loadFwMarketApi();

        void loadShopStar();

        void loadMyShopEntry();
    }
}
