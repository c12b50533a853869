/*
 * Supplies the subscription screen's two server calls as RxJava Observables. One reserves or
 * cancels a live session through MttRepository, depending on bReserve. The other fetches one page
 * of the subscription list as cmd 5100033.
 */
package com.ixvono.model;

import com.meltatix.protocol.tcp.RxTcpRequest;
import com.ixvono.contract.MttMySubscriptionContract;
import com.ixvono.datasourcerepository.MttRepository;
import com.ixvono.protocolbuf.FollowTab;
import com.ixvono.protocolbuf.MttReservation;

import io.reactivex.Observable;

public class MySubscriptionModel implements MttMySubscriptionContract.SubscriptionModel {
    /**
     * 直播预约与取消预约
     */
    @Override
    public Observable<MttReservation.ReservationResp> requestReservation(boolean bReserve, String liveID) {

        return MttRepository.reserveLive(bReserve, liveID);
    }

    /**
     * 拉取预约列表
     */
    @Override
    public Observable<FollowTab.MySubscribeListResp> requestSubscribeList(int type, String sort, int pageNo) {
        // The request carries only type, sort and page number. Its answer is typed as
        // MySubscribeListResp.
        FollowTab.MySubscribeListReq.Builder builder = FollowTab.MySubscribeListReq.newBuilder();
        builder.setType(type);
        builder.setSort(sort);
        builder.setPageNo(pageNo);

        // The empty braces create an anonymous subclass, so the MySubscribeListResp type argument
        // stays readable at run time through its generic superclass instead of being erased.
        RxTcpRequest<FollowTab.MySubscribeListResp> subscribeListReq = new RxTcpRequest<FollowTab.MySubscribeListResp>() {
        };
        subscribeListReq.cmd(5100033).format(1)
                .flag(0)
                .name("getMySubscribeList")
                .transData(builder.build());

        return subscribeListReq.request();
    }

}
