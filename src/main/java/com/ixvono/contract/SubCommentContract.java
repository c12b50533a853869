/*
 * Declares the roles for a reply page under one comment. The presenter loads the comment detail
 * and pages of replies, and it adds, deletes, likes, unlikes and reports replies. The view shows
 * the list, loading and empty states, toasts and single-item changes. Every model call returns an
 * Observable of a MttResourceComment response.
 */
package com.ixvono.contract;

import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.entity.VideoComment;
import com.ixvono.protocolbuf.MttResourceComment;

import io.reactivex.Observable;

import java.util.List;

/**
 * Sub-comment (reply) page. Unlike the other contracts, this one does not extend BaseContractView.
 */
public interface SubCommentContract {

    interface SubCommentView extends BaseView2 {

        void showCommentLoading();
        void hideCommentLoading();
        void showEmptyView();
        void showErrorMessage(String msg);
        void onDeleteSuccess();
        void onDeleteFail();
        void onAddSuccess();
        void onAddFail();
        void showNoMore();
        void showToastMessage(String msg);

        /**
         * 插入评论数据
         */
        void onCommentInserted(VideoComment videoComment);

        /**
         * 评论（讨论）点赞变化
         */
        void onLikeStateChanged(boolean like, int index);

        /** 发送评论成功，隐藏键盘
         */
        void onReplySent(String msg);

        void onNetError();

        /**
         * Takes an action int of the same kind as loadCommentList's, 1 for the first page and 2 to
         * append, so the view knows whether to replace or extend its list.
         */
        void showCommentList(int action,List<VideoComment> list);
        void onCommentRemoved(VideoComment videoComment);
    }

    interface Presenter extends IPresenter {
        /**
         * @param riId          资源id(频道Id)
         * @param commentId     评论id
         * @param pinId         评论人pinId
         * @param commentDetail 评论内容
         * @param videoUrl      视频地址
         */
        void addComment(long riId, long commentId , String pinId, String commentDetail, String videoUrl);

        /**
         * 喜欢或者不喜欢评论
         *
         * @param like          true,喜欢评论，false不喜欢评论
         * @param commentId     评论id
         * @param riId          资源id(频道Id)
         * @param pinId         评论人pinId
         * @param index         列表postion值
         */
        void likeComment(boolean like, long commentId, long riId, String pinId, int index);

        /**
         * Deletion gets only the resource and comment ids; the model's requestDeleteComment also
         * takes a buin and a respName that the implementation must supply itself.
         */
        void deleteComment(long riId, long commentId);
        /**
         * @param action 1，加载第一页，2往后面追加
         */
        void loadCommentList(long riId,long commentId, int offset, int action);
        void loadCommentDetail(long riId,long commentId);
        /**
         * Unlike likeComment(false, ...), this takes no pin and no list index, so there is no
         * position to hand to onLikeStateChanged.
         */
        void unlikeComment(long riId, long commentId);
        void reportComment(long riId, long commentId);

    }

    interface SubCommentModel extends BaseModel {
        /**
         * Paging here uses pageNum and pageSize, while loadCommentList receives an offset, so the
         * implementation converts between them; the call also carries a pin and a ver int.
         */
        Observable<MttResourceComment.CommentListResp> fetchCommentList(long riId,long commentId, String pin, int ver,int pageNum, int pageSize);
        /**
         * respName and clientType have no matching parameters in addComment.
         */
        Observable<MttResourceComment.AddCommentResp> requestAddComment(long riId, long commentId, String buin, String text, String respName, String clientType);
        Observable<MttResourceComment.DeleteCommentResp> requestDeleteComment(long riId, String buin, long commentId, String respName);
        /**
         * A single entry for comment actions, chosen by the action string, with score and
         * urgeScore ints sent alongside.
         */
        Observable<MttResourceComment.commentActionResp> requestCommentAction(String action, long riId, String buin, long commentId, int score, int urgeScore);
    }
}
