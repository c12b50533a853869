/*
 * Declares the comment feature: adding, deleting, listing, liking, unliking, reporting and
 * replying on a resource. CommentModel returns each server response as an RxJava Observable, and
 * CommentView receives list, loading, empty, error and per-action results. The model signatures
 * take typeId, pin and tags strings that the Presenter methods do not. Whatever implements
 * Presenter has to supply those values itself before calling the model.
 */
package com.ixvono.contract;

import com.meltatix.base.BaseContractView;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.entity.VideoComment;
import com.ixvono.protocolbuf.MttResourceComment;

import io.reactivex.Observable;

import java.util.List;

public interface CommentContract extends BaseContractView {

    interface Presenter extends IPresenter {
        // 添加评论
        void addComment(long typeId, long resourceId, String content, int isVideo);
        // 删除评论
        void deleteComment(long resourceId, long commentId);
        // 加载评论列表
        void loadCommentList(long resourceId, int pageSize, int pageIndex);
        // 点赞评论
        void likeComment(long resourceId, long commentId);
        // 取消点赞评论
        void unlikeComment(long resourceId, long commentId);
        // 举报评论
        void reportComment(long resourceId, long commentId);
        // 回复评论
        void replyComment(long resourceId, long parentId, String replyName, String content, String tags, int supportType);

    }

    interface CommentView extends BaseView2 {
        void showLoading();

        void hideLoading();

        void showError(String error);

        void showCommentEmpty();

        /**
         * The int type travels with the list, so one method serves more than one kind of list
         * load.
         */
        void showCommentList(int type, List<VideoComment> list);

        void onAddCommentSuccess();

        void onDeleteCommentSuccess();

        void onDeleteCommentFail();

        /**
         * Separate from showError, so a failed comment action can be shown differently from a
         * failed load.
         */
        void onCommentFail(String error);

        // 添加评论后,回调
        void onCommentAdded(VideoComment comment);

        // 更新评论后,回调
        void onCommentUpdated(VideoComment comment, int adapterPosition);

        void showToast(String s);

        /**
         * loadCommentList takes pageIndex as an argument. This method lets the presenter hand an
         * index back to the view that calls it.
         */
        void setPageIndex(int pageIndex);

        void onNetError();

        void onLikeSuccess();

        void onUnlikeSuccess();
    }

    /**
     * Every request returns an Observable, so nothing is fetched here. Subscribing, threading and
     * disposal stay with the caller.
     */
    interface CommentModel extends BaseModel {
        // 添加评论
        Observable<MttResourceComment.AddCommentResp> requestAddComment(long typeId, long resourceId, String content, String tags, String jd_genuine, String glInfo);

        // 删除评论
        Observable<MttResourceComment.DeleteCommentResp> requestDeleteComment(long typeId, String pin, long resourceId, String tags);

        // 加载评论列表
        Observable<MttResourceComment.CommentListResp> requestCommentList(long typeId, String pin, int pageIndex, int pageSize, int supportType);

        /**
         * The model declares no separate like, unlike or report request. The meaning of the action
         * and actionType codes is not fixed by this interface.
         */
        Observable<MttResourceComment.commentActionResp> requestCommentAction(String pin, long resourceId, String tags, long commentId, int action, int actionType);


    }

}
