/*
 * Declares a topic page. The presenter follows a topic, loads its detail and item list for a
 * position, pages by a last scroll uuid and index, and refreshes by id. TopicModel has five
 * Observable requests. The view gets subscription outcomes as booleans, list and detail results,
 * and empty and no-network signals.
 */
package com.ixvono.contract;

import android.content.Context;

import com.obdanor.entity.InformationMultipleItem;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.protocolbuf.FollowTab;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.MttReservation;
import com.ixvono.protocolbuf.MttResourceByProto3;

import io.reactivex.Observable;

import java.util.List;

/**
 * Topic contract. It does not extend BaseContractView.
 */
public interface MttTopicContract {

    interface Presenter extends IPresenter {
        /**
         * Its boolean matches the flag that subscriptionTopicSuc and subscriptionTopicFail take.
         */
        void followTopic(long id, boolean isFollow);

        void loadPage(boolean isRefresh, String mLastScrollUuid, int mCurrentIndex);

        /**
         * position also appears in requestTopicDetailList, requestSubscribeTopic and
         * showMttTopicListSuc.
         */
        void loadTopicDetail(Context application, long id, int position);

        void refreshTopic(long id);
    }

    interface TopicModel extends BaseModel {
        Observable<MqService.ServiceFollowResp> requestFollow(long id, boolean isFollow);

        /**
         * Returns TopicDetailListResp, while showMttTopicListSuc takes InformationMultipleItem
         * entries.
         */
        Observable<FollowTab.TopicDetailListResp> requestTopicDetailList(long id, int position, int index);

        Observable<MttReservation.ReservationResp> requestReservation(boolean isReserve, String liveTitle);

        /**
         * Returns a TopicDetailResp, while showMttTopicDetailSuc takes a TopicInfo.
         */
        Observable<FollowTab.TopicDetailResp> requestTopicDetail(long id);

        Observable<FollowTab.SubscribeTopicResp> requestSubscribeTopic(long id, int position);
    }

    interface TopicView extends BaseView2 {
        void subscriptionTopicSuc(boolean isSubscribed);

        void subscriptionTopicFail(boolean isSubscribed);

        void showMttTopicListSuc(List<InformationMultipleItem> list, int position);

        void showMttTopicListFail(String message);

        void showMttTopicDetailSuc(MttResourceByProto3.TopicInfo info);

        /**
         * Carries no message, unlike showMttTopicListFail.
         */
        void showMttTopicDetailFail();

        void showEmptyList(String data);

        void onNetErro();
    }

}
