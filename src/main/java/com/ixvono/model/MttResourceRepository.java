/*
 * Builds and sends the detail-page requests for resources: collect, follow, live summary,
 * resources by id, service detail, recommendations, statistics reporting and live reservation.
 * Each public method creates one protobuf request, sends it through RxTcpRequest on its own
 * command number and returns the response Observable; none of them sets format or flag. Only
 * reportResourceData uses the private helper, which assembles the statistics payload. Failures of
 * the collect and report requests are also reported to TrackingHelper.
 */
package com.ixvono.model;

import com.google.protobuf.GeneratedMessageLite;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.repository.CompositeSubscriptionManager;
import com.ixvono.TrackingHelper;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.MttReportData;
import com.ixvono.protocolbuf.MttReservation;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import logging2.LogFacade;

/**
 * 麦圈数据仓库
 */

public class MttResourceRepository extends CompositeSubscriptionManager {
    /**
     * 不同的内容类型，上报不同的内容详情数据
     */
    private GeneratedMessageLite buildReportDataReq(long sourceId, String sourceType, List<MttReportData.RichVideoReportData> mDataList) {
        //上报麦圈内容，统计数据，目前只有视频
        MttReportData.ReportDataReq.Builder reportBuild = MttReportData.ReportDataReq.newBuilder();
        // Video statistics are attached only when the type is exactly RICHVIDEO. Any other type,
        // including null, drops mDataList and sends just the id and type. Calling equals on the
        // constant means a null sourceType does not throw at this check.
        if ("RICHVIDEO".equals(sourceType)) {
            reportBuild.addAllRichVideoReportDatas(mDataList);
        }
        //请求本身的数据
        reportBuild.setSourceId(sourceId);
        reportBuild.setSourceType(sourceType);

        // Returned as the common GeneratedMessageLite base so it can be passed straight to
        // transData.
        return reportBuild.build();
    }

    /**
     * 收藏、取消收藏资源
     */
    public Observable<MttResources.ResourceResp> collectResource(final long resourceId, final String
            resourceType, final boolean isCollect) {
        // isCollect is sent as the action flag on command 100031, true to collect and false to
        // cancel according to the method's doc.
        return new RxTcpRequest<MttResources.ResourceResp>() {
        }.cmd(100031)
                .transData(MttResources.CollectReq.newBuilder()
                        .setSourceId(resourceId).setSourceType(resourceType).setAction(isCollect).build())
                .name("collectMttResource").request()
                .doOnError(
                        (throwable)->{
                            // The error is reported with code -1 and its message, then still
                            // passed on to the subscriber.
                            HashMap<String, String> argMap = new HashMap<>();
                            argMap.put("code", "-1");
                            argMap.put("msg", throwable.getMessage());
                            //收藏失败上报
                            TrackingHelper.trackHeadlineWithMap("get_recommend_collection","mtt",argMap);
                        }
                );
    }

    /**
     * 关注、取消关注
     */
    public Observable<MqService.ServiceFollowResp> followServiceNo(long servicenoId, boolean isFocus) {
        // isFocus true maps to action 0 and false to action 1. VideoDetailModel.followService uses
        // the same command 100005 but passes its action value through as given.
        return new RxTcpRequest<MqService.ServiceFollowResp>() {
            // Overridden so this request never equals any object, itself included.
            @Override
            public boolean equals(Object o) {
                return false;
            }
        }.cmd(100005)
                .transData(MqService.ServiceFollowReq.newBuilder()
                        .setServicenoId(servicenoId)
                        .setAction(isFocus ? 0 : 1).build())
                .name("followSNO").request();
    }

    /**
     * 麦圈详情页面，获取直播的信息
     *
     * @param liveId 直播id
     */
    public Observable<MttResources.LiveSummaryResp> getLiveDetail(String liveId) {
        return new RxTcpRequest<MttResources.LiveSummaryResp>() {
        }.cmd(100011)
                .transData(MttResources.LiveSummaryReq.newBuilder().setLiveId(liveId).build())
                .name("getMttLiveDetail").request();
    }

    /**
     * 获取原生实时更新资源信息
     */
    public Observable<MttResources.ResourceResp> getResourceById(String contenType, List<Long> sourceIdList) {
        // Every id in sourceIdList is sent in a single request under one content type.
        return new RxTcpRequest<MttResources.ResourceResp>() {
        }.cmd(100014)
                .transData(MttResources.ResourceReq.newBuilder().setSourceType(contenType).addAllSourceId(sourceIdList).build())
                .name("getMttResourceById")
                .request();
    }

    /**
     * 获取麦圈详情信息
     */
    public Observable<MqService.MqServiceDetailResp> getServiceDetail(final long code) {
        // The code argument is sent as the service id.
        return new RxTcpRequest<MqService.MqServiceDetailResp>() {
        }.cmd(100009)
                .transData(MqService.MqServiceDetail.newBuilder().setServicenoId(code).build())
                .name("getSnoDetail").request();
    }

    /**
     * 加载“为你推荐”部分
     */
    public Observable<MttResources.ResourceResp> listRecommendResources(long sourceId, String sourceType, int pageSize) {
        // Uses the same command 100015 and request type as VideoDetailModel.fetchVideoDetail, but
        // without format or flag set.
        return new RxTcpRequest<MttResources.ResourceResp>() {
        }.cmd(100015)
                .transData(MttResources.RecommendResourcesReq.newBuilder().setSourceId(sourceId).setSourceType(sourceType).setSize(pageSize).build())
                .name("listMttRecommendResource")
                .request();
    }

    /**
     * 上报麦圈资源统计数据
     */
    public Observable<MttReportData.ReportDataResp> reportResourceData(long sourceId, String sourceType, List<MttReportData.RichVideoReportData> dataList) {
        // The payload comes from buildReportDataReq, so video data is sent only for RICHVIDEO.
        // Success is logged at debug level, and failure is reported as mtt_report with the error
        // still propagated.
        return new RxTcpRequest<MttReportData.ReportDataResp>() {
        }.cmd(100020)
                .transData(buildReportDataReq(sourceId, sourceType, dataList))
                .name("reportMttResourceData")
                .request()
                .doOnNext((reportDataResp -> LogFacade.debug("NewsRepository", "reportMttResourceData ---ok!!")))
                .doOnError(
                        (throwable)->{
                            HashMap<String, String> argMap = new HashMap<>();
                            argMap.put("code", "-1");
                            argMap.put("msg", throwable.getMessage());
                            //麦圈数据上报
                            TrackingHelper.trackHeadlineWithMap("mtt_report","mtt",argMap);
                        }
                );
    }
    /**
     * 直播预约，取消预约
     */
    public Observable<MttReservation.ReservationResp> reserveLive(boolean isReserved, String userpin, String
            liveId) {
        // Sends type live with a caller-supplied userpin, while JmLiveSubModel sends type 1 on the
        // same command. isReserved true gives action ON and false gives OFF.
        return new RxTcpRequest<MttReservation.ReservationResp>() {
        }.cmd(100012)
                .transData(MttReservation.ReservationReq.newBuilder()
                        .setType("live")
                        .setAction(isReserved ? "ON" : "OFF")
                        .setUserpin(userpin)
                        .setLiveId(liveId).build())
                .name("reserveMttLive")
                .request();
    }

}
