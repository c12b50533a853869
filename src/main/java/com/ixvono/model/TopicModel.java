/*
 * Serves the topic screen by passing each request straight to MttRepository and returning its
 * Observable unchanged. No state is kept, so one instance can serve repeated calls.
 */
package com.ixvono.model;

import com.ixvono.contract.MttTopicContract;
import com.ixvono.datasourcerepository.MttRepository;
import com.ixvono.protocolbuf.FollowTab;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.MttReservation;

public class TopicModel implements MttTopicContract.TopicModel {
    @Override
    public io.reactivex.Observable<FollowTab.TopicDetailListResp> requestTopicDetailList(long topicId, int pageNo, int pageSize) {
        return MttRepository.fetchTopicDetailList(topicId, pageNo, pageSize);
    }

    @Override
    public io.reactivex.Observable<MttReservation.ReservationResp> requestReservation(boolean actionType, String liveId) {
        // Same reservation call as SubscriptionModel uses.
        return MttRepository.reserveLive(actionType, liveId);
    }

    @Override
    public io.reactivex.Observable<MqService.ServiceFollowResp> requestFollow(long snoId, boolean actionType) {
        return MttRepository.followService(snoId, actionType);
    }

    @Override
    public io.reactivex.Observable<FollowTab.SubscribeTopicResp> requestSubscribeTopic(long topicId, int action) {
        // action is passed through as an int; its meaning rests with MttRepository.subscribeTopic.
        return MttRepository.subscribeTopic(topicId, action);
    }

    @Override
    public io.reactivex.Observable<FollowTab.TopicDetailResp> requestTopicDetail(long topicId) {
        return MttRepository.fetchTopicDetail(topicId);
    }
}
