/*
 * Builds TCP requests for the springboard screen and returns them as RxJava Observables. One asks
 * for a live summary by live id plus client details, the other for a service's detail by service
 * id. Both use format 1 and command ids that LiveRoomModel also handles.
 */
package com.ixvono.model;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.ixvono.contract.MttSpringBoardContract;
import com.ixvono.protocolbuf.MqService;

public class SpringBoardModel implements MttSpringBoardContract.Model {

    @Override
    public io.reactivex.Observable<MttResources.LiveSummaryResp> requestLiveSummary(String liveId, String pin,
                                                                       String uuid, String location,
                                                                       String clientVersion, String buildv, String osVersion,
                                                                       String forcebot, String umg, String urg, String lang) {


        // Each argument is copied only when non-null, leaving absent fields unset, since protobuf
        // builder setters reject null.
        MttResources.LiveSummaryReq.Builder builder = MttResources.LiveSummaryReq.newBuilder();

        if (liveId != null) {
            builder.setLiveId(liveId);
        }
        if (pin != null) {
            builder.setPin(pin);
        }
        if (uuid != null) {
            builder.setUuid(uuid);
        }
        if (location != null) {
            builder.setLocation(location);
        }
        if (clientVersion != null) {
            builder.setClientVersion(clientVersion);
        }
        if (buildv != null) {
            builder.setBuildv(buildv);
        }
        if (osVersion != null) {
            builder.setOsVersion(osVersion);
        }
        if (forcebot != null) {
            builder.setForcebot(forcebot);
        }
        if (umg != null) {
            builder.setUmg(umg);
        }
        if (urg != null) {
            builder.setUrg(urg);
        }
        if (lang != null) {
            builder.setLang(lang);
        }

        // The empty anonymous subclass keeps the response type in its generic superclass, where
        // reflection can read it at run time.
        return new RxTcpRequest<MttResources.LiveSummaryResp>() {
        }
                .cmd(100011)
                .format(1)
                .name("getMttLiveContent")
                .transData(builder.build())
                .request();
    }


    @Override
    public io.reactivex.Observable<MqService.MqServiceDetailResp> requestServiceDetail(long servicenoId) {

        MqService.MqServiceDetail.Builder builder = MqService.MqServiceDetail.newBuilder();
        // Only the service id is sent; flag 0 is set here but not on the summary request.
        builder.setServicenoId(servicenoId);

        return new RxTcpRequest<MqService.MqServiceDetailResp>() {
        }
                .cmd(100009)
                .format(1)
                .flag(0)
                .transData(builder.build())
                .name("requestServiceDetails")
                .request();
    }
}
