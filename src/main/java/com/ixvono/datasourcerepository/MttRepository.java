/*
 * Holds static request builders for the module's TCP calls. Each builder fills a protobuf request
 * and wraps it in an RxTcpRequest with a command code and a name, and most also set format 1 and
 * flag 0. It returns that request's Observable of the typed response. The class keeps no state of
 * its own, and fetchTemplateList and reserveLive read the current user's data from PinUserCache at
 * the moment they are called.
 */
package com.ixvono.datasourcerepository;

import android.text.TextUtils;

import com.obdanor.login.db.PinUserCache;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.ixvono.protocolbuf.FollowTab;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.MttReservation;
import com.ixvono.protocolbuf.QuestionAndAnswer;

import io.reactivex.Observable;

public class MttRepository {

    /**
     * 关注/取消关注服务号
     */
    public static Observable<MqService.ServiceFollowResp> followService(long serviceId, boolean isFollow) {
        // The empty braces make an anonymous subclass, which records the response type argument in
        // its generic superclass, where it can be read at runtime. Following sends action 0 and
        // unfollowing sends 1.
        return new RxTcpRequest<MqService.ServiceFollowResp>(){}
                .cmd(100005)
                .format(1)
                .flag(0)
                .transData(MqService.ServiceFollowReq.newBuilder()
                        .setServicenoId(serviceId)
                        .setAction(isFollow?0:1)
                        .build())
                .name("followSno")
                .request();
    }

    /**
     * Both question-and-answer fetches set no format or flag and fix the page size at 10.
     */
    public static Observable<QuestionAndAnswer.ChosenAnswerResp> fetchChosenAnswerTab(int pageNum, boolean isPullRefresh) {

        // A pull refresh always asks for page 1: pageNum 3 with isPullRefresh true sends pageNo 1,
        // and with false it sends 3.
        return new RxTcpRequest<QuestionAndAnswer.ChosenAnswerResp>(){}
                .cmd(5100015)
                .name("获取问答tab页面数据")
                .transData(QuestionAndAnswer.ChosenAnswerReq.newBuilder()
                        .setPageNo(isPullRefresh?1:pageNum)
                        .setPageSize(10)
                        .build())
                .request();

    }
    /**
     * Same paging rule as fetchChosenAnswerTab, narrowed to one service number and menu.
     */
    public static Observable<QuestionAndAnswer.ServiceNoOfQueAndAnswerResp> fetchServiceNoAnswerTab(int pageNum, boolean isPullRefresh, long serviceNoId, int menuId) {
        return new RxTcpRequest<QuestionAndAnswer.ServiceNoOfQueAndAnswerResp>(){}
                .cmd(5100025)
                .name("获取服务号问答tab页面数据")
                .transData(QuestionAndAnswer.ServiceNoOfQueAndAnswerReq.newBuilder()
                        .setPageNo(isPullRefresh?1:pageNum)
                        .setMenuId(menuId)
                        .setServiceNoId(serviceNoId)
                        .setPageSize(10)
                        .build())
                .request();

    }

    public static Observable<FollowTab.TopicDetailResp> fetchTopicDetail(long topicId) {
        FollowTab.TopicDetailReq.Builder build = FollowTab.TopicDetailReq.newBuilder();
        build.setTopicId(topicId);

        return new RxTcpRequest<FollowTab.TopicDetailResp>(){}
                .cmd(5100034)
                .format(1)
                .flag(0)
                .name("getTopicDetail")
                .transData(build.build())
                .request();
    }

    /**
     * 获取话题详情列表
     */
    public static Observable<FollowTab.TopicDetailListResp> fetchTopicDetailList(long topicId,int pageNum,int pageSize) {
        // Page number and size go through unchanged, so unlike the question-and-answer fetches
        // there is no refresh reset and no fixed size.
        FollowTab.TopicDetailListReq.Builder build = FollowTab.TopicDetailListReq.newBuilder();
        build.setTopicId(topicId);
        build.setPageNo(pageNum);
        build.setPageSize(pageSize);

        return new RxTcpRequest<FollowTab.TopicDetailListResp>(){}
                .cmd(5100035)
                .format(1)
                .flag(0)
                .name("getTopicDetailList")
                .transData(build.build())
                .request();

    }

    /**
     * contentSourceType is sent as the menu id, and the vender id is the cached current user's
     * getBelongBizId value, read again on each call.
     */
    public static Observable<MttResources.TemplateListResp> fetchTemplateList(int contentSourceType, int pageNum, int pageSize) {
        String venderId = PinUserCache.getInstance().getCurrentUserInfo().getBelongBizId();
        return new RxTcpRequest<MttResources.TemplateListResp>() {
        }.cmd(100033)
                .format(1)
                .flag(0)
                .transData(MttResources.TemplateListReq.newBuilder()
                        .setMenuId(contentSourceType)
                        .setPageNo(pageNum)
                        .setPageSize(pageSize)
                        .setVenderId(venderId)
                        .build())
                .name("TemplaterList")
                .request();
    }

    /**
     * reserve true sends action ON and false sends OFF; the type is always live and the user pin
     * comes from the cached current user.
     */
    public static Observable<MttReservation.ReservationResp> reserveLive(boolean reserve,String liveId) {
        MttReservation.ReservationReq.Builder builder = MttReservation.ReservationReq.newBuilder();
        builder.setType("live")//直播
                .setAction(reserve?"ON":"OFF")
                .setUserpin(PinUserCache.getInstance().getCurrentUserInfo().getPin());

        // A null or empty liveId leaves the field unset instead of sending an empty string.
        if(!TextUtils.isEmpty(liveId)) {
            builder.setLiveId(liveId);
        }

        return new RxTcpRequest<MttReservation.ReservationResp>() {
        }.cmd(100012)
                .format(1)
                .flag(0)
                .name("reserveMttLive")
                .transData(builder.build())
                .request();
    }

    /**
     * The int action is sent as is, unlike followService, which maps a boolean to 0 or 1.
     */
    public static Observable<FollowTab.SubscribeTopicResp> subscribeTopic(long topicId, int action) {
        FollowTab.SubscribeTopicReq.Builder builder = FollowTab.SubscribeTopicReq.newBuilder();
        builder.setAction(action);
        builder.setTopicId(topicId);
        return new RxTcpRequest<FollowTab.SubscribeTopicResp>() {}
                .cmd(5100031)
                .format(1)
                .flag(0)
                .name("subscriptionTopic")
                .transData(builder.build())
                .request();
    }
}
