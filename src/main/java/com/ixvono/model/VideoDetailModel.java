/*
 * Sends the video detail page's requests: fetchVideoDetail asks for resources recommended for a
 * video, and followService follows or unfollows a service. Each fills one builder and sends it
 * with format 1 and flag 0.
 */
package com.ixvono.model;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.ixvono.contract.VideoDetailContract;
import com.ixvono.protocolbuf.MqService;

import io.reactivex.Observable;

/**
 * 麦圈视频详情Model
 */
public class VideoDetailModel implements VideoDetailContract.VideoDetailModel {
    /**
     * 获取视频相关推荐
     * @param sourceId 视频id
     * @param sourceType 视频类型
     * @param pageSize 拉取数据的数目
     */
    @Override
    public Observable<MttResources.ResourceResp> fetchVideoDetail(long sourceId, String sourceType, int pageSize) {
        MttResources.RecommendResourcesReq.Builder builder = MttResources.RecommendResourcesReq.newBuilder();
        builder.setSourceId(sourceId)
                .setSourceType(sourceType)
                .setSize(pageSize);
        // Despite the method name, this is the recommendation request on command 100015, the same
        // one MttResourceRepository.listRecommendResources sends.
        return new RxTcpRequest<MttResources.ResourceResp>() {
        }.cmd(100015)
                .format(1)
                .flag(0)
                .transData(builder.build())
                .name("listMttRecommendResource")
                .request();
    }

    /**
     * 关注、取消关注麦圈
     * @param servicenoId 麦圈id
     * @param action 操作类型
     */
    @Override
    public Observable<MqService.ServiceFollowResp> followService(long servicenoId, int action) {
        MqService.ServiceFollowReq.Builder builder = MqService.ServiceFollowReq.newBuilder();
        // action is sent as given, with no mapping from a boolean. The caller therefore picks the
        // raw value, whereas MttResourceRepository.followServiceNo uses 0 to follow and 1 to
        // unfollow.
        builder.setServicenoId(servicenoId).setAction(action);
        return new RxTcpRequest<MqService.ServiceFollowResp>() {
        }.cmd(100005)
                .format(1)
                .flag(0)
                .transData(builder.build())
                .name("requestServiceFollow")
                .request();
    }
}
