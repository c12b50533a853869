/*
 * Declares a subscription list. initList starts it with a Context, type, tags and index, and
 * loadPage continues it by tag. The model returns MySubscribeListResp and ReservationResp as
 * Observables. The view takes item lists with their type, plus no-network, error and toast
 * messages.
 */
package com.ixvono.contract;

import android.content.Context;

import com.obdanor.entity.InformationMultipleItem;
import com.meltatix.base.BaseContractView;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.protocolbuf.FollowTab;
import com.ixvono.protocolbuf.MttReservation;

import io.reactivex.Observable;

import java.util.List;

public interface MttMySubscriptionContract extends BaseContractView {
    interface Presenter extends IPresenter {
        void initList(Context activity, int type, String tags, int index);

        /**
         * Has no index parameter, while requestSubscribeList needs one.
         */
        void loadPage(boolean isRefresh, String tag, int type);
    }

    interface SubscriptionModel extends BaseModel {
        Observable<FollowTab.MySubscribeListResp> requestSubscribeList(int type, String tag, int index);

        Observable<MttReservation.ReservationResp> requestReservation(boolean isReserve, String liveTitle);
    }

    interface SubscriptionView extends BaseView2 {
        void showSubscriptions(List<InformationMultipleItem> list, int type);

        void onNetErro();

        void showError(String errMsg);

        void showToast(String error);
    }

}
