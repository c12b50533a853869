/*
 * Sends a live-stream reservation or cancellation and returns the response Observable.
 */
package com.ixvono.model;

import com.meltatix.protocol.tcp.RxTcpRequest;
import com.ixvono.contract.JmLiveSubContract;
import com.ixvono.protocolbuf.MttReservation;

import io.reactivex.Observable;

/**
 * 麦圈直播预约Model
 */
public class JmLiveSubModel implements JmLiveSubContract.JmLiveSubModel {
    /**
     * 直播预约
     * @param isReserve 是否预约
     * @param userPin userPin
     * @param liveId 预约直播id
     */
    @Override
    public Observable<MttReservation.ReservationResp> requestReservation(boolean isReserve, String userPin
            , String liveId) {
        MttReservation.ReservationReq.Builder builder = MttReservation.ReservationReq.newBuilder();
        // isReserve true sends action ON and false sends OFF. The type is the fixed string 1,
        // while MttResourceRepository.reserveLive sends type live on the same command 100012.
        builder.setAction(isReserve ? "ON" : "OFF")
                .setLiveId(liveId)
                .setUserpin(userPin)
                .setType("1");
        return new RxTcpRequest<MttReservation.ReservationResp>() {
        }.cmd(100012)
                .format(1)
                .flag(0)
                .name("reserveMttLive")
                .transData(builder.build())
                .request();
    }
}
