package com.ixvono.model;

import com.meltatix.protocol.tcp.RxTcpRequest;
import com.ixvono.contract.MttSubscriptionContract;
import com.ixvono.datasourcerepository.MttRepository;
import com.ixvono.protocolbuf.FollowTab;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.MttReservation;

/**
 * Model
 */
public class SubscriptionModel implements MttSubscriptionContract.SubscriptionListModel {

    /**
     * 标记已读
     */
    @Override
    public io.reactivex.Observable<FollowTab.readMarkResp> requestReadMark() {
        // Sends command 5100029 with no request body.
        return new RxTcpRequest<FollowTab.readMarkResp>() {

        }.cmd(5100029)
                .format(1)
                .flag(0)
                .name("updateSubscribeTabReadMarK")
                .request();
    }

    @Override
    public io.reactivex.Observable<FollowTab.SubscribeServiceListResp> requestServiceList() {
        // Fetches subscribed services with command 5100030, also without a body.
        return new RxTcpRequest<FollowTab.SubscribeServiceListResp>() {

        }.cmd(5100030)
                .format(1)
                .flag(0)
                .name("subscriptionServices")
                .request();
    }

    @Override
    public io.reactivex.Observable<FollowTab.SubscribeListResp> requestSubscribeList(int pageNo, int pageSize) {
        // pageNo and pageSize go into the body as given; no range check is done here.
        FollowTab.SubscribeListReq.Builder builder = FollowTab.SubscribeListReq.newBuilder();
        builder.setPageNo(pageNo);
        builder.setPageSize(pageSize);

        // Command 5100032 carries the paging request built above.
        return new RxTcpRequest<FollowTab.SubscribeListResp>() {

        }.cmd(5100032)
                .format(1)
                .flag(0)
                .transData(builder.build())
                .name("subscriptionList")
                .request();
    }

    @Override
    public io.reactivex.Observable<MttReservation.ReservationResp> requestReservation(boolean actionType, String liveId) {
        // Reservation and follow are delegated to MttRepository, the same calls TopicModel makes,
        // so both screens send identical requests.
        return MttRepository.reserveLive(actionType, liveId);
    }

    @Override
    public io.reactivex.Observable<MqService.ServiceFollowResp> requestFollow(long snoId, boolean actionType) {
        return MttRepository.followService(snoId, actionType);
    }
}
