/*
 * Declares a subscription screen that loads items, read marks and a service list, follows or
 * unfollows a Sno, and reserves lives. SubscriptionListModel returns each response as an
 * Observable. SubscriptionListView covers refreshing, item and service display, follow updates,
 * and several error channels. Unlike most contracts here, it does not extend BaseContractView.
 */
package com.ixvono.contract;

import android.content.Context;

import com.obdanor.entity.InformationMultipleItem;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.entity.MqServiceEntity;
import com.ixvono.protocolbuf.FollowTab;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.MttReservation;
import com.jd.jmworkstation.view.reveal.JMFollowView;

import io.reactivex.Observable;

import java.util.List;

public interface MttSubscriptionContract {
    interface Presenter extends IPresenter {
        void loadSubscriptions(Context activity, int type, int index);

        void loadReadMark();

        /**
         * Takes the JMFollowView to update along with the id and flag. updateFollowView declares
         * the same three parameters, so that view object can be handed back when the request ends.
         */
        void followSno(long snoId, boolean unfollow, JMFollowView followView);

        /**
         * The view's showServices takes MqServiceEntity items, not the SubscribeServiceListResp
         * the model returns.
         */
        void loadServiceList();

        void loadPage(boolean isRefresh, String tag, int type);
    }

    interface SubscriptionListModel extends BaseModel {
        Observable<FollowTab.SubscribeListResp> requestSubscribeList(int type, int index);

        Observable<FollowTab.readMarkResp> requestReadMark();

        Observable<MqService.ServiceFollowResp> requestFollow(long snoId, boolean unfollow);

        Observable<FollowTab.SubscribeServiceListResp> requestServiceList();

        Observable<MttReservation.ReservationResp> requestReservation(boolean isOrder, String ruleName);
    }

    interface SubscriptionListView extends BaseView2 {
        void setRefreshing(boolean show);

        void showSubscriptionItems(List<InformationMultipleItem> list, int type);

        void showServices(List<MqServiceEntity> list);

        /**
         * One of four string-error methods here, along with showToast, showLoadError and
         * showError. Each declares the same String parameter.
         */
        void showFailure(String s);

        void updateFollowView(long snoId, boolean unfollow, JMFollowView followView);

        void showToast(String s);

        void showLoadError(String errMsg);

        void showError(String errMsg);

        void onNetErro();

        void showEmptyList(String data);
    }
}
