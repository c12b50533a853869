/*
 * Builds the protobuf TCP requests for a service number's detail screen: its resource menu, its
 * detail data, its menu list, and following or unfollowing it. Each method fills one request
 * message with the id and wraps it in an RxTcpRequest with a command number, format 1 and flag 0.
 * It then returns the Observable from request() to the caller.
 */
package com.ixvono.model;

import com.meltatix.protocol.tcp.RxTcpRequest;
import com.ixvono.contract.ServiceAccountDetailContract;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.ServiceNoBuf;

import io.reactivex.Observable;

public class ServiceAccountDetailModel implements ServiceAccountDetailContract.ServiceAccountDetailModel {

    @Override
    public Observable<MqService.ResourceMenuResp> fetchMenuList(long serviceId) {
        //请求MQ关注号菜单接口，根据serviceId
        MqService.MqServiceMenuReq.Builder build = MqService.MqServiceMenuReq.newBuilder();
        build.setServicenoId(serviceId);

        // Like the other requests here, this is an anonymous subclass, so the response type
        // argument survives erasure and can be read from its generic superclass.
        RxTcpRequest<MqService.ResourceMenuResp> rxTcpRequest = new RxTcpRequest<MqService.ResourceMenuResp>(){};
        rxTcpRequest.cmd(100016)
                .format(1)
                .flag(0)
                .transData(build.build())
                .name("requestMqServiceMenu");

        return rxTcpRequest.request();
    }

    @Override
    public Observable<MqService.MqServiceDetailResp> fetchServiceDetail(long serviceId) {
        //获取MQ关注号详情信息
        MqService.MqServiceDetail.Builder detailBuild = MqService.MqServiceDetail.newBuilder();

        // The detail request uses the MqServiceDetail message rather than a Req type, and it goes
        // out as cmd 100009.
        detailBuild.setServicenoId(serviceId);

        RxTcpRequest<MqService.MqServiceDetailResp> serviceDetailRxTcpRequest = new RxTcpRequest<MqService.MqServiceDetailResp>(){};

        serviceDetailRxTcpRequest.cmd(100009).format(1)
                .flag(0)
                .transData(detailBuild.build())
                .name("requestServiceDetails");

        return serviceDetailRxTcpRequest.request();
    }

    /**
     * 关注或取消关注MQ关注号
     */
    @Override
    public Observable<MqService.ServiceFollowResp> followService(long serviceNoId, int isFollow) {
        MqService.ServiceFollowReq.Builder builder= MqService.ServiceFollowReq.newBuilder();
        // isFollow is an int and is sent as the action as it stands, not converted from a boolean
        // as the follow packets do. cmd 100005 is the same command the TCP models handle in their
        // follow branches, and its answer is typed as ServiceFollowResp.
        builder.setServicenoId(serviceNoId).setAction(isFollow);
        RxTcpRequest<MqService.ServiceFollowResp> serviceFollowRxTcpRequest = new RxTcpRequest<MqService.ServiceFollowResp>(){};
        serviceFollowRxTcpRequest.cmd(100005).format(1)
                .flag(0)
                .transData(builder.build())
                .name("requestServiceFollow");

        return serviceFollowRxTcpRequest.request();
    }

    /**
     * 请求关注号菜单列表
     */
    @Override
    public Observable<ServiceNoBuf.GetServiceNoMenuListResp> fetchNoMenuList(long serviceId) {
        // This menu list uses the ServiceNoBuf messages under cmd 3006, separate from the
        // MqService menu in fetchMenuList, and passes the id through setServiceNoId.
        ServiceNoBuf.GetServiceNoMenuListReq.Builder builder = ServiceNoBuf.GetServiceNoMenuListReq.newBuilder();
        builder.setServiceNoId(serviceId);

        RxTcpRequest<ServiceNoBuf.GetServiceNoMenuListResp> serviceNoMenuListRxTcpRequest = new RxTcpRequest<ServiceNoBuf.GetServiceNoMenuListResp>() {
        };
        serviceNoMenuListRxTcpRequest.cmd(3006).format(1)
                .flag(0)
                .transData(builder.build())
                .name("requestNoMenuList");

        return serviceNoMenuListRxTcpRequest.request();
    }

}
