/*
 * Presents the replies under one comment and the actions on them. Each public method sends one
 * request through the CommentModel from createModel, moves results to the Android main thread,
 * ties the subscription to the view's destroy lifecycle through bindDestroy, and reports the
 * outcome through view callbacks. Protobuf ResourceComment messages become VideoComment objects
 * through three private converters run in order: the respondent becomes a tag, the responder
 * becomes a label, and then both go with the comment's own fields into a builder. The shared state
 * is the resource type, the page size and the user pin read once at construction.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;

import com.obdanor.login.db.PinUserCache;
import com.meltatix.base.BasePresenter;
import com.meltatix.protocol.ProtocolMessage;
import com.meltatix.protocol.tcp.TcpFailException;
import com.ixvono.TrackingHelper;
import com.ixvono.contract.SubCommentContract;
import com.ixvono.entity.VideoComment;
import com.ixvono.model.CommentModel;
import com.ixvono.protocolbuf.MttResourceComment;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubCommentPresenter extends BasePresenter<SubCommentContract.SubCommentModel, SubCommentContract.SubCommentView>
        implements SubCommentContract.Presenter {

    /**
     * Sent as the page size only by loadCommentList, so each list request asks for 15 entries per
     * page.
     */
    final int pageSize = 15;
    /**
     * Every model request in this class sends this as its resource type. The field is
     * package-private and not final, so code in the same package can change it between requests.
     */
    String resourceType = "RICHVIDEO";
    /**
     * Captured once in the constructor and passed as the first argument of every
     * requestCommentAction call. If the current user changes while this presenter lives, the
     * actions keep sending the pin captured here.
     */
    private String userPin;

    public SubCommentPresenter(SubCommentContract.SubCommentView view) {
        super(view);
        userPin = PinUserCache.getInstance().getCurrentUserPin();
    }

    /**
     * Builds a fresh CommentTag from the respondent. Its name becomes the text, its isAuthor flag
     * the visibility, its pin the color and its profile the icon.
     */
    private VideoComment.CommentTag convertRespondent(MttResourceComment.ResourceComment comment) {
        MttResourceComment.CommentPerson respondent = comment.getRespondent();
        VideoComment.CommentTag commentTag = new VideoComment.CommentTag();
        commentTag.setText(respondent.getName());
        commentTag.setVisible(respondent.getIsAuthor());
        commentTag.setColor(respondent.getPin());
        commentTag.setIcon(respondent.getProfile());
        return commentTag;
    }

    /**
     * Has the same shape as convertRespondent, but reads the responder and fills a CommentLabel.
     * The two converters differ only in which person they read and which type they produce.
     */
    private VideoComment.CommentLabel convertResponder(MttResourceComment.ResourceComment comment) {
        MttResourceComment.CommentPerson responder = comment.getResponder();
        VideoComment.CommentLabel commentLabel = new VideoComment.CommentLabel();
        commentLabel.setText(responder.getName());
        commentLabel.setVisible(responder.getIsAuthor());
        commentLabel.setColor(responder.getPin());
        commentLabel.setIcon(responder.getProfile());
        return commentLabel;
    }

    /**
     * Feeds each protobuf getter into one builder method in the order listed and takes the tag and
     * label prebuilt by the two converters. It returns the builder itself, so every caller gets
     * its VideoComment by calling build() on the result.
     */
    private VideoComment.Builder convertComment(MttResourceComment.ResourceComment comment, VideoComment.CommentTag commentTag, VideoComment.CommentLabel commentLabel) {
        VideoComment.Builder builder = new VideoComment.Builder();
        builder.withContent(comment.getContent())
                .withTag(commentTag)
                .withLabel(commentLabel)
                .withCommentId(comment.getCommentId())
                .withDeleted(comment.getThumbsed())
                .withAnonymous(comment.getUnThumbsed())
                .withCreateTime(comment.getModified())
                .withLikeCount(comment.getParentId())
                .withReplyCount(comment.getReplies())
                .withUserId(comment.getCreated())
                .withUpdateTime(comment.getSourceId())
                .withNickname(comment.getSourceType())
                .withVipLevel(comment.getStatus())
                .withBadge(comment.getThumbs())
                .withRank(comment.getUnThumbs())
                .withLiked(comment.getToped())
                .build();
        return builder;
    }

    /**
     * CheckResult lint is suppressed because the Disposable returned by subscribe is not kept.
     * Cancellation relies on the bindDestroy transformer. The text, image paths and category ids
     * go to the model together with sv, sid and the resource type.
     */
    @SuppressLint("CheckResult")
    @Override
    public void addComment(long sv, long sid, String text, String imgPaths, String cateIds) {
        ((SubCommentContract.SubCommentModel) this.model).requestAddComment(sv, sid, resourceType, text, imgPaths, cateIds)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((SubCommentContract.SubCommentView) this.view).bindDestroy())
                .subscribe(new Consumer<MttResourceComment.AddCommentResp>() {
                    @Override
                    public void accept(MttResourceComment.AddCommentResp resp) throws Exception {
                        // With a code of 1, the single result comment is converted and handed to
                        // onCommentInserted. Any other code shows the response's desc through
                        // showErrorMessage.
                        if (resp.getCode() == 1) {
                            MttResourceComment.ResourceComment comment = resp.getResultComment();
                            // Respondent and responder are converted before convertComment because
                            // it takes both as arguments.
                            VideoComment.CommentTag commentTag = convertRespondent(comment);
                            VideoComment.CommentLabel commentLabel = convertResponder(comment);
                            VideoComment.Builder builder = convertComment(comment, commentTag, commentLabel);
                            VideoComment videoComment = builder.build();
                            ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).onCommentInserted(videoComment);
                        } else {
                            ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).showErrorMessage(resp.getDesc());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The tracking code comes from the TcpFailException itself, and every
                        // other throwable records "-1". For example, an exception that is not a
                        // TcpFailException is tracked with code "-1" and its own message.
                        HashMap<String, String> param = new HashMap<>();
                        if (throwable instanceof TcpFailException) {
                            param.put("code", ((TcpFailException) throwable).getCode());
                        } else {
                            param.put("code", "-1");
                        }

                        // getMessage may return null, and HashMap accepts null values, so the
                        // tracking map still gets a "msg" entry.
                        param.put("msg", throwable.getMessage());
                        TrackingHelper.trackHeadlineWithMap("add_service_comment", "mtt_detail", param);
                        // Only a TcpFailException reaches the view, through its protocol message.
                        // Any other throwable is tracked and then leaves the view unchanged.
                        if (throwable instanceof TcpFailException) {
                            ProtocolMessage proto = ((TcpFailException) throwable).getResp();
                            ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).showErrorMessage(proto.message);
                        }
                    }
                });
    }

    /**
     * Requests page number page of the replies for cmtId with pageSize entries and passes calType
     * through. serviceId is not sent to the model; it is only echoed back to showCommentList.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadCommentList(long cmtId, long page, int serviceId, int calType) {
        ((SubCommentContract.SubCommentModel) this.model).fetchCommentList(cmtId, page, resourceType, serviceId, pageSize, calType)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((SubCommentContract.SubCommentView) this.view).bindDestroy())
                .subscribe(new Consumer<MttResourceComment.CommentListResp>() {
                    @Override
                    public void accept(MttResourceComment.CommentListResp commentListResp) throws Exception {
                        // With a code of 1, each top-level comment is passed to onCommentRemoved
                        // as soon as it is converted. Only its nested replies go into items. For
                        // example, one top-level comment with 3 replies gives one onCommentRemoved
                        // call and then showCommentList with 3 items, and an empty list gives
                        // showCommentList with no items. Any other code sends desc to onReplySent.
                        if (commentListResp.getCode() == 1) {
                            List<MttResourceComment.ResourceComment> list = commentListResp.getResourceCommentList();
                            ArrayList<VideoComment> items = new ArrayList<>();
                            for (MttResourceComment.ResourceComment comment : list) {
                                VideoComment.CommentTag commentTag = convertRespondent(comment);
                                VideoComment.CommentLabel commentLabel = convertResponder(comment);
                                VideoComment.Builder builder = convertComment(comment, commentTag, commentLabel);
                                ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).onCommentRemoved(builder.build());

                                // A comment with no nested replies adds nothing to items, because
                                // generated protobuf getters for repeated fields return an empty
                                // list.
                                for (MttResourceComment.ResourceComment cmt : comment.getResourceCommentList()) {
                                    VideoComment.CommentTag commentTag_ = convertRespondent(cmt);
                                    VideoComment.CommentLabel commentLabel_ = convertResponder(cmt);
                                    VideoComment.Builder builder_ = convertComment(cmt, commentTag_, commentLabel_);
                                    items.add(builder_.build());
                                }
                            }
                            ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).showCommentList(serviceId, items);
                        } else {
                            ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).onReplySent(commentListResp.getDesc());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike addComment, this handler always tracks code "-1", whatever the
                        // exception type, under its own event name.
                        HashMap<String, String> param = new HashMap<>();
                        param.put("code", "-1");
                        param.put("msg", throwable.getMessage());
                        TrackingHelper.trackHeadlineWithMap("add_service_sub_comment", "mtt_detail", param);
                        if (throwable instanceof TcpFailException) {
                            ProtocolMessage proto = ((TcpFailException) throwable).getResp();
                            // A subCode of 1002 is routed to onNetError. Any other TCP failure
                            // shows the protocol message, and a non-TCP failure its own message.
                            if (proto.subCode == 1002) {
                                ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).onNetError();
                            } else {
                                ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).onReplySent(proto.message);
                            }
                        } else {
                            ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).onReplySent(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the cached pin, sv, the resource type and cid with the fixed action pair 2 and 1. A
     * code of 1 calls hideCommentLoading. Any other code and any thrown error call
     * showCommentLoading, and nothing is tracked.
     */
    @SuppressLint("CheckResult")
    @Override
    public void unlikeComment(long sv, long cid) {
        ((SubCommentContract.SubCommentModel) this.model).requestCommentAction(userPin, sv, resourceType, cid, 2, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((SubCommentContract.SubCommentView) this.view).bindDestroy())
                .subscribe(new Consumer<MttResourceComment.commentActionResp>() {
                    @Override
                    public void accept(MttResourceComment.commentActionResp commentActionResp) throws Exception {
                        if (commentActionResp.getCode() == 1) {
                            ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).hideCommentLoading();
                        } else {
                            ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).showCommentLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).showCommentLoading();
                    }
                });
    }

    /**
     * Sends the same request as unlikeComment but with the action pair 2 and 2. A code of 1 calls
     * showEmptyView, while any other code or an error calls onDeleteSuccess.
     */
    @SuppressLint("CheckResult")
    @Override
    public void reportComment(long sv, long cid) {
        ((SubCommentContract.SubCommentModel) this.model).requestCommentAction(userPin, sv, resourceType, cid, 2, 2)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((SubCommentContract.SubCommentView) this.view).bindDestroy())
                .subscribe(new Consumer<MttResourceComment.commentActionResp>() {
                    @Override
                    public void accept(MttResourceComment.commentActionResp commentActionResp) throws Exception {
                        if (commentActionResp.getCode() == 1) {
                            ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).showEmptyView();
                        } else {
                            ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).onDeleteSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).onDeleteSuccess();
                    }
                });
    }

    /**
     * Calls requestDeleteComment with sv, sid and viewType. isLiked and pos are not sent; they are
     * only echoed to onLikeStateChanged on a code of 1. Any other code shows desc as a toast. An
     * error is tracked as "delete_service_comment" with code "-1" and its message is shown as a
     * toast.
     */
    @SuppressLint("CheckResult")
    @Override
    public void likeComment(boolean isLiked, long sv, long sid, String viewType, int pos) {
        ((SubCommentContract.SubCommentModel) this.model).requestDeleteComment(sv, resourceType, sid, viewType)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((SubCommentContract.SubCommentView) this.view).bindDestroy())
                .subscribe(new Consumer<MttResourceComment.DeleteCommentResp>() {
                    @Override
                    public void accept(MttResourceComment.DeleteCommentResp deleteCommentResp) throws Exception {
                        if (deleteCommentResp.getCode() == 1) {
                            ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).onLikeStateChanged(isLiked, pos);
                        } else {
                            ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).showToastMessage(deleteCommentResp.getDesc());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("code", "-1");
                        param.put("msg", throwable.getMessage());
                        TrackingHelper.trackHeadlineWithMap("delete_service_comment", "mtt_detail", param);
                        ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).showToastMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * cid fills the second argument of requestCommentAction, where sv goes elsewhere, and pos
     * fills the fourth, with the action pair 1 and 1. A code of 1 calls showNoMore, while any
     * other code or an error calls onAddFail.
     */
    @SuppressLint("CheckResult")
    @Override
    public void deleteComment(long cid, long pos) {
        ((SubCommentContract.SubCommentModel) this.model).requestCommentAction(userPin, cid, resourceType, pos, 1, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((SubCommentContract.SubCommentView) this.view).bindDestroy())
                .subscribe(new Consumer<MttResourceComment.commentActionResp>() {
                    @Override
                    public void accept(MttResourceComment.commentActionResp commentActionResp) throws Exception {
                        if (commentActionResp.getCode() == 1) {
                            ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).showNoMore();
                        } else {
                            ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).onAddFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).onAddFail();
                    }
                });
    }


    /**
     * The parameter userPin shadows the field. this.userPin is therefore the cached pin, and the
     * plain userPin argument fills the slot that sv takes in the other actions, with the action
     * pair 1 and 2. A code of 1 calls onDeleteFail.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadCommentDetail(long userPin, long cid) {
        ((SubCommentContract.SubCommentModel) this.model).requestCommentAction(this.userPin, userPin, resourceType, cid, 1, 2)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((SubCommentContract.SubCommentView) this.view).bindDestroy())
                .subscribe(new Consumer<MttResourceComment.commentActionResp>() {
                    @Override
                    public void accept(MttResourceComment.commentActionResp commentActionResp) throws Exception {
                        if (commentActionResp.getCode() == 1) {
                            ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).onDeleteFail();
                        } else {
                            ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).onAddSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Failures use the same view call as the non-1 branch.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        ((SubCommentContract.SubCommentView) SubCommentPresenter.this.view).onAddSuccess();
                    }
                });
    }


    /**
     * Supplies the CommentModel that each method casts this.model to SubCommentModel to reach.
     */
    @Override
    protected SubCommentContract.SubCommentModel createModel() {
        return new CommentModel();
    }
}
