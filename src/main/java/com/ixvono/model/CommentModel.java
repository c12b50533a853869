/*
 * Builds protobuf requests for the comment feature, sends each through RxTcpRequest and hands the
 * caller an Observable of the typed response. Each of the five methods fills one request builder
 * from its arguments. It then sends the request on its own command number, from 3000051 to
 * 3000055, with format 1 and flag 0. The class keeps no state, so the methods can be called in any
 * order. Only requestCommentAction adds error handling, reporting failures to TrackingHelper
 * before they reach the subscriber.
 */
package com.ixvono.model;

import com.meltatix.protocol.tcp.RxTcpRequest;
import com.ixvono.TrackingHelper;
import com.ixvono.contract.CommentContract;
import com.ixvono.contract.SubCommentContract;
import com.ixvono.protocolbuf.MttResourceComment;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 麦圈，评论相关数据仓库
 */
public class CommentModel implements CommentContract.CommentModel,
        SubCommentContract.SubCommentModel {
    /**
     * Lists the comments under one parent comment of a resource. Unlike requestCommentList, it
     * sets a parent id and uses command 3000054; pageNO, pageSize and sort pass through unchanged.
     */
    @Override
    public Observable<MttResourceComment.CommentListResp> fetchCommentList(final long pareantCommentId, final long resourceId, final String resourceType, final int pageNO, final int pageSize, final int sort) {
        MttResourceComment.QueryListByParentCommentsReq.Builder builder = MttResourceComment.QueryListByParentCommentsReq.newBuilder();
        builder.setParentId(pareantCommentId)
                .setSourceId(resourceId)
                .setSourceType(resourceType)
                .setPageNo(pageNO)
                .setPageSize(pageSize)
                .setCommentSort(sort);
        // The empty braces make an anonymous subclass, so the response type argument is recorded
        // in its generic superclass, where reflection can read it at runtime. Every request in
        // this package is built the same way.
        return new RxTcpRequest<MttResourceComment.CommentListResp>() {
        }.cmd(3000054)
                .format(1)
                .flag(0)
                .transData(builder.build())
                .name("requestQueryListByParentComments")
                .request();
    }

    /**
     * Posts a comment or a reply: replayerPin is sent as the responder pin, beReplayPin as the
     * respondent pin, and text as the content.
     */
    @Override
    public Observable<MttResourceComment.AddCommentResp> requestAddComment(long parentCommentId, long resourceId, String resourceType, String text
            , String replayerPin, String beReplayPin) {

        MttResourceComment.AddCommentReq.Builder builder = MttResourceComment.AddCommentReq.newBuilder();
        builder.setParentId(parentCommentId)
                .setSourceId(resourceId)
                .setSourceType(resourceType)
                .setContent(text)
                .setResponderPin(replayerPin)
                .setRespondentPin(beReplayPin);
        return new RxTcpRequest<MttResourceComment.AddCommentResp>() {
        }.cmd(3000052)
                .format(1)
                .flag(0)
                .transData(builder.build())
                .name("requestAddComment")
                .request();
    }

    @Override
    public Observable<MttResourceComment.DeleteCommentResp> requestDeleteComment(long commentId, String sourceType, long resourceId, final String pin) {
        MttResourceComment.DeleteCommentReq.Builder builder = MttResourceComment.DeleteCommentReq.newBuilder();
        builder.setCommentId(commentId)
                .setSourceType(sourceType)
                .setSourceId(resourceId)
                .setPin(pin);
        return new RxTcpRequest<MttResourceComment.DeleteCommentResp>() {
        }.cmd(3000053)
                .format(1)
                .flag(0)
                .transData(builder.build())
                .name("requestDeleteComment")
                .request();

    }

    /**
     * Requests a page of comments for a whole resource on command 3000051. No parent id is set
     * here, which is what separates it from fetchCommentList.
     */
    @Override
    public Observable<MttResourceComment.CommentListResp> requestCommentList(long resourceId, String resourceType, int pageNo, int pageSize, int commentSort) {
        MttResourceComment.CommentsListReq.Builder builder = MttResourceComment.CommentsListReq.newBuilder();
        builder.setSourceId(resourceId)
                .setSourceType(resourceType)
                .setPageNo(pageNo)
                .setPageSize(pageSize)
                .setCommentSort(commentSort);
        return new RxTcpRequest<MttResourceComment.CommentListResp>() {
        }.cmd(3000051)
                .format(1)
                .flag(0)
                .transData(builder.build())
                .name("requestCommentList")
                .request();
    }

    @Override
    public Observable<MttResourceComment.commentActionResp> requestCommentAction(String userPin, long commentId, String
            sourceType, long resourceId, int actionType, int actionStatus) {
        MttResourceComment.commentActionReq.Builder builder = MttResourceComment.commentActionReq.newBuilder();
        // resourceId goes into the servicenoId field here, while the other comment requests put it
        // into sourceId.
        builder.setPin(userPin)
                .setCommentId(commentId)
                .setSourceType(sourceType)
                .setServicenoId(resourceId)
                .setActionType(actionType)
                .setActionStatus(actionStatus);
        return new RxTcpRequest<MttResourceComment.commentActionResp>() {
        }.cmd(3000055)
                .format(1)
                .flag(0)
                .transData(builder.build())
                .name("requestCommentAction")
                .request()
                .doOnError(
                        (throwable)->{
                            // doOnError only observes the failure, so the same error still reaches
                            // the subscriber after this report. A null throwable message is stored
                            // as a null map value, which HashMap allows.
                            HashMap<String, String> argMap = new HashMap<>();
                            argMap.put("code", "-1");
                            argMap.put("msg", throwable.getMessage());
                            //评论操作失败上报
                            TrackingHelper.trackHeadlineWithMap("delete_service_comment_interaction",
                                    "mtt_detail", argMap);
                        }
                );
    }
}
