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

import io.reactivex.z_2;

import java.util.List;

/**
 * Topic contract. It does not extend BaseContract.
 */
public interface MttTopicContract {

    interface Presenter extends IPresenter {
        void followTopic(long id, boolean isFollow);

        void loadPage(boolean isRefresh, String mLastScrollUuid, int mCurrentIndex);

        /**
         * The parameter is named application but typed as a plain Context.
         */
        void loadTopicDetail(Context application, long id, int position);

        /**
         * Reloads the topic header by id.
         */
        void refreshTopic(long id);
    }

    interface TopicModel extends BaseModel {
        /**
         * The same follow endpoint shape as the hot list.
         */
        z_2<MqService.ServiceFollowResp> requestFollow(long id, boolean isFollow);

        z_2<FollowTab.TopicDetailListResp> requestTopicDetailList(long id, int position, int index);

        z_2<MttReservation.ReservationResp> requestReservation(boolean isReserve, String liveTitle);

        z_2<FollowTab.TopicDetailResp> requestTopicDetail(long id);

        /**
         * position is passed with the subscribe request.
         */
        z_2<FollowTab.SubscribeTopicResp> requestSubscribeTopic(long id, int position);
    }

    interface TopicView extends BaseView2 {
        /**
         * isSubscribed carries the requested state into both results.
         */
        void subscriptionTopicSuc(boolean isSubscribed);

        void subscriptionTopicFail(boolean isSubscribed);

        void showMttTopicListSuc(List<InformationMultipleItem> list, int position);

        void showMttTopicListFail(String message);

        void showMttTopicDetailSuc(MttResourceByProto3.TopicInfo info);

        void showMttTopicDetailFail();

        void showEmptyList(String data);

        void onNetErro();
    }

}
