/*
 * Creates the RxJava requests for a service number's content view: live reservations as cmd 100012
 * and resource list pages as cmd 100010. reserveMttLive fixes the reservation type to "LIVE" and
 * passes its mode on as the action, so both reservation paths share one request builder.
 */
package com.ixvono.model;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.ixvono.contract.ServiceContentContract;
import com.ixvono.protocolbuf.MttReservation;

import io.reactivex.Observable;

public class ServiceContentModel implements ServiceContentContract.ServiceContentModel {

    /**
     * MTT直播预约
     */
    @Override
    public Observable<MttReservation.ReservationResp> reserveMttLive(String mode, String userPin, String liveId) {
        // For example, reserveMttLive(m, pin, id) sends type LIVE, action m, userpin pin and
        // liveId id.
        return reserveLive("LIVE", mode, userPin, liveId);
    }

    /**
     * 直播预约
     */
    public Observable<MttReservation.ReservationResp> reserveLive(String type, String action, String userpin, String liveId) {
        // This method is public but not part of the contract, so callers holding the class itself
        // can send types other than LIVE. A null string makes the protobuf setter throw
        // NullPointerException.
        MttReservation.ReservationReq.Builder builder = MttReservation.ReservationReq.newBuilder();

        builder.setType(type).setAction(action).setUserpin(userpin)
                .setLiveId(liveId);

        RxTcpRequest<MttReservation.ReservationResp> reservationReq = new RxTcpRequest<MttReservation.ReservationResp>() {
        };
        reservationReq.cmd(100012).format(1)
                .flag(0)
                .transData(builder.build())
                .name("reservationLive from MttServiceAcountDetails");

        return reservationReq.request();
    }

    /**
     * 请求资源列表
     */
    @Override
    public Observable<MttResources.ResourceResp> fetchResourceList(int menuId, String serviceId, int page, int pageSize, String lastResId) {

        //请求MQ资源列表接口，根据menuId serviceId
        MttResources.ResourceListReq.Builder buildResourceList = MttResources.ResourceListReq.newBuilder();

        // lastResId is sent in the venderId field. serviceId is a String here, although the detail
        // model takes a long id.
        buildResourceList.setMenuId(menuId).setServicenoId(serviceId).setPageNo(page).setPageSize(pageSize).setVenderId(lastResId);

        RxTcpRequest<MttResources.ResourceResp> rxTcpRequest = new RxTcpRequest<MttResources.ResourceResp>() {
        };
        rxTcpRequest.cmd(100010).format(1)
                .flag(0)
                .transData(buildResourceList.build())
                .name("requestMttResources from MttServiceAccountDetails");

        return rxTcpRequest.request();
    }

}
