/*
 * Turns the view's comment requests into model calls and sends each result back to the view on the
 * Android main thread. Every subscription is tied to the view through bindDestroy. A response code
 * of 1 selects the success branch. List and add responses are turned from protobuf ResourceComment
 * records into VideoComment items: a tag and a label are built from the two people on each record,
 * then a builder is filled. Top-level items carry their converted replies, and reply items carry
 * none. The four action methods share requestCommentAction and differ only in the two integer
 * arguments and in which view callbacks each result goes to.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;

import com.obdanor.login.db.PinUserCache;
import com.meltatix.base.BasePresenter;
import com.meltatix.protocol.ProtocolMessage;
import com.meltatix.protocol.tcp.TcpFailException;
import com.ixvono.TrackingHelper;
import com.ixvono.contract.CommentContract;
import com.ixvono.entity.VideoComment;
import com.ixvono.model.CommentModel;
import com.ixvono.protocolbuf.MttResourceComment;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description 评论
 */
public class CommentPresenter extends BasePresenter<CommentContract.CommentModel, CommentContract.CommentView> implements
    CommentContract.Presenter {

  /** 每页评论数 */
  final int              pageSize = 15;
  /**
   * Sent as the source type on the list, delete, action and add requests. In addComment a
   * parameter of the same name shadows it, so that method passes this field explicitly in one
   * position and the parameter in another.
   */
  String                 sourceType = "RICHVIDEO";
  /**
   * Read once from PinUserCache in the constructor. If the cached pin key changes later, this
   * presenter keeps sending the value it read at construction on every action request.
   */
  private String         userKey;

  public CommentPresenter(CommentContract.CommentView view) {
    super(view);
    userKey = PinUserCache.getInstance5().getCurrentPinKey();
  }

  /**
   * Copies the respondent's name, author flag, pin and profile into a CommentTag as its text,
   * visibility, color and icon. It is called once for every comment and every reply before that
   * item is built.
   */
  private VideoComment.CommentTag buildRespondent(MttResourceComment.ResourceComment resourceComment) {
    MttResourceComment.CommentPerson respondent = resourceComment.getRespondent();
    VideoComment.CommentTag commentTag = new VideoComment.CommentTag();
    commentTag.setText(respondent.getName());
    commentTag.setVisible(respondent.getIsAuthor());
    commentTag.setColor(respondent.getPin());
    commentTag.setIcon(respondent.getProfile());
    return commentTag;
  }

  /**
   * Does the same mapping as buildRespondent, but reads the responder person and fills a
   * CommentLabel instead of a CommentTag.
   */
  private VideoComment.CommentLabel buildResponder(MttResourceComment.ResourceComment resourceComment) {
    MttResourceComment.CommentPerson responder = resourceComment.getResponder();
    VideoComment.CommentLabel commentLabel = new VideoComment.CommentLabel();
    commentLabel.setText(responder.getName());
    commentLabel.setVisible(responder.getIsAuthor());
    commentLabel.setColor(responder.getPin());
    commentLabel.setIcon(responder.getProfile());
    return commentLabel;
  }

  /**
   * Copies one proto field into each builder setter and returns the builder unbuilt, so callers
   * must call build(). With isReply true the item is marked TYPE_NORMAL and the comments argument
   * is ignored. With isReply false the liked flag comes from getToped, and comments are attached
   * as replies.
   */
  private VideoComment.Builder buildComment(MttResourceComment.ResourceComment resourceComment,
                                            boolean isReply, VideoComment.CommentTag respondent,
                                            VideoComment.CommentLabel responder, List<VideoComment> comments) {
    VideoComment.Builder builder = new VideoComment.Builder();
    builder.withContent(resourceComment.getContent())
           .withTag(respondent)
           .withLabel(responder)
           .withCommentId(resourceComment.getCommentId())
           .withDeleted(resourceComment.getThumbsed())
           .withAnonymous(resourceComment.getUnThumbsed())
           .withCreateTime(resourceComment.getModified())
           .withLikeCount(resourceComment.getParentId())
           .withReplyCount(resourceComment.getReplies())
           .withUserId(resourceComment.getCreated())
           .withUpdateTime(resourceComment.getSourceId())
           .withNickname(resourceComment.getSourceType())
           .withVipLevel(resourceComment.getStatus())
           .withBadge(resourceComment.getThumbs())
           .withRank(resourceComment.getUnThumbs());
    if (isReply) {
      builder.withItemType(VideoComment.TYPE_NORMAL);
    } else {
      builder.withLiked(resourceComment.getToped());
      // A null list leaves the replies unset, but an empty list is still attached. loadCommentList
      // always passes a non-null list, so every top-level item it builds gets a replies list,
      // possibly empty.
      if (comments != null) {
        builder.withReplies(comments);
      }
    }
    return builder;
  }

  @Override
  protected CommentContract.CommentModel createModel() {
    return new CommentModel();
  }

  /**
   * 加载评论列表
   */
  @Override
  @SuppressLint("CheckResult")
  public void loadCommentList(long resourceId, int pageIndex, int replySize) {
    // Requests one page of pageSize (15) comments, passing replySize to the model unchanged.
    // pageIndex is handed back unchanged to showCommentList.
    model.requestCommentList(resourceId, sourceType, pageIndex, pageSize, replySize)
          .observeOn(AndroidSchedulers.mainThread())
          .compose(view.bindDestroy())
          .subscribe(new Consumer<MttResourceComment.CommentListResp>() {

            @Override
            public void accept(MttResourceComment.CommentListResp commentListResp) throws Exception {
              // Code 1 converts every comment and its replies. Any other code shows the server's
              // desc as a toast and leaves the list as it was.
              if (commentListResp.getCode() == 1) {
                // 评论列表
                List<MttResourceComment.ResourceComment> resourceCommentList = commentListResp.getResourceCommentList();
                List<VideoComment> comments = new ArrayList<>();
                for (int i = 0; i < resourceCommentList.size(); i++) {
                  MttResourceComment.ResourceComment resourceComment = resourceCommentList.get(i);
                  VideoComment.CommentLabel responder = buildResponder(resourceComment);
                  VideoComment.CommentTag respondent = buildRespondent(resourceComment);
                  List<MttResourceComment.ResourceComment> resourceReplyList = resourceComment.getResourceCommentList();
                  List<VideoComment> replyItems = new ArrayList<>();
                  // Each reply is built with a null reply list, so converted items keep only one
                  // level of nesting.
                  for (MttResourceComment.ResourceComment reply : resourceReplyList) {
                    VideoComment.CommentTag replyRespondent = buildRespondent(reply);
                    VideoComment.CommentLabel replyResponder = buildResponder(reply);
                    VideoComment.Builder replyBuild = buildComment(reply, true, replyRespondent,
                                                                   replyResponder, null);
                    replyItems.add(replyBuild.build());
                  }
                  // The parent is built after its replies so that the finished reply items can be
                  // attached to it.
                  VideoComment.Builder build = buildComment(resourceComment, false, respondent,
                                                        responder, replyItems);
                  comments.add(build.build());
                }
                // 刷新列表
                view.showCommentList(pageIndex, comments);
              } else {
                view.showToast(commentListResp.getDesc());
              }
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws
                Exception {
              // Failures are tracked under add_service_comment. The code field holds the
              // TcpFailException code, or "-1" for any other error.
              HashMap<String, String> trackMap = new HashMap<>();
              if(throwable instanceof TcpFailException){
                trackMap.put("code",((TcpFailException) throwable).getCode());
              }else{
                trackMap.put("code","-1");
              }
              trackMap.put("msg",throwable.getMessage());
              TrackingHelper.trackHeadlineWithMap("add_service_comment", "mtt_detail", trackMap);
              if(throwable instanceof TcpFailException){
                ProtocolMessage resp = ((TcpFailException) throwable).getResp();
                // A subCode of 1002 is reported as a network error and other TCP failures as a
                // toast. Errors that are not TCP failures are reported as a network error.
                if (resp.subCode == 1002) {
                  view.onNetError();
                }else {
                  view.showToast(resp.message);
                }

              } else {
                view.onNetError();
              }
            }
          });
  }

  /**
   * 删除评论
   *
   * @param resourceId    资源ID
   * @param commentId     删除操作必传
   */
  @Override
  @SuppressLint("CheckResult")
  public void addComment(long resourceId, long commentId, String sourceType, int pageIndex) {
    // Calls requestDeleteComment with the field sourceType second and the parameter sourceType
    // fourth. Code 1 passes pageIndex back through setPageIndex. Other codes and errors go to
    // onCommentFail.
    model.requestDeleteComment(resourceId, this.sourceType, commentId, sourceType)
          .observeOn(AndroidSchedulers.mainThread())
          .compose(view.bindDestroy())
          .subscribe(new Consumer<MttResourceComment.DeleteCommentResp>() {
            @Override
            public void accept(MttResourceComment.DeleteCommentResp deleteCommentResp) throws Exception {
              if (deleteCommentResp.getCode() == 1) {
                view.setPageIndex(pageIndex);
              } else {
                view.onCommentFail(deleteCommentResp.getDesc());
              }
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws
                Exception {
              // Every error is tracked as code "-1" under delete_service_comment, whether or not
              // it is a TCP failure.
              HashMap<String, String> trackMap = new HashMap<>();
              trackMap.put("code","-1");
              trackMap.put("msg",throwable.getMessage());
              TrackingHelper.trackHeadlineWithMap("delete_service_comment", "mtt_detail", trackMap);
              view.onCommentFail(throwable.getMessage());
            }
          });

  }

  @Override
  @SuppressLint("CheckResult")
  public void deleteComment(long resourceId, long commentId) {
    // Action arguments are (1, 1). Code 1 calls onDeleteCommentFail, and any other code or any
    // error calls onUnlikeSuccess.
    model.requestCommentAction(userKey, resourceId, sourceType, commentId, 1, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(view.bindDestroy())
            .subscribe(new Consumer<MttResourceComment.commentActionResp>() {
              @Override
              public void accept(MttResourceComment.commentActionResp commentActionReq) throws Exception {
                if (commentActionReq.getCode() == 1) {
                  view.onDeleteCommentFail();
                } else {
                  view.onUnlikeSuccess();
                }
              }
            },new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws
                  Exception {
                  view.onUnlikeSuccess();
              }
            });
  }

  @Override
  @SuppressLint("CheckResult")
  public void likeComment(long resourceId, long commentId) {
    // Action arguments (1, 2). Code 1 calls onDeleteCommentSuccess and other codes call
    // onLikeSuccess. Errors are shown as a toast.
    model.requestCommentAction(userKey, resourceId, sourceType, commentId, 1, 2)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(view.bindDestroy())
            .subscribe(new Consumer<MttResourceComment.commentActionResp>() {
              @Override
              public void accept(MttResourceComment.commentActionResp commentActionReq) throws Exception {
                if (commentActionReq.getCode() == 1) {
                  view.onDeleteCommentSuccess();
                } else {
                  view.onLikeSuccess();
                }
              }
            },new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws
                  Exception {
                view.showError(throwable.getMessage());
              }
            });
  }

  @Override
  @SuppressLint("CheckResult")
  public void unlikeComment(long resourceId, long commentId) {
    // Action arguments are (2, 1). Code 1 hides the loading state, and any other code or any error
    // shows it.
    model.requestCommentAction(userKey, resourceId, sourceType, commentId, 2, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(view.bindDestroy())
            .subscribe(new Consumer<MttResourceComment.commentActionResp>() {
              @Override
              public void accept(MttResourceComment.commentActionResp commentActionReq) throws Exception {
                if (commentActionReq.getCode() == 1) {
                  view.hideLoading();
                } else {
                  view.showLoading();
                }
              }
            },new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws
                  Exception {
                view.showLoading();
              }
            });
  }

  @Override
  @SuppressLint("CheckResult")
  public void reportComment(long resourceId, long commentId) {
    // Action arguments are (2, 2). Code 1 calls showCommentEmpty, and any other code or any error
    // calls onAddCommentSuccess.
    model.requestCommentAction(userKey, resourceId, sourceType, commentId, 2, 2)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(view.bindDestroy())
            .subscribe(new Consumer<MttResourceComment.commentActionResp>() {
              @Override
              public void accept(MttResourceComment.commentActionResp commentActionReq) throws Exception {
                if (commentActionReq.getCode() == 1) {
                  view.showCommentEmpty();
                } else {
                  view.onAddCommentSuccess();
                }
              }
            },new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws
                  Exception {

                view.onAddCommentSuccess();
              }
            });
  }

  /**
   * 发表评论
   *
   * @param sourceId   不为0时为回复
   * @param content    评论内容
   * @param pics       评论图片
   */
  @Override
  @SuppressLint("CheckResult")
  public void replyComment(long sourceId, long resourceId, String content,
                           String pics, String replyValue, int pageIndex) {
    // The model gets this.sourceType along with content, pics and replyValue as given. sourceId
    // decides how the returned comment is shown.
    model.requestAddComment(sourceId, resourceId, this.sourceType, content, pics, replyValue)
          .observeOn(AndroidSchedulers.mainThread())
          .compose(view.bindDestroy())
          .subscribe(new Consumer<MttResourceComment.AddCommentResp>() {
            @Override
            public void accept(MttResourceComment.AddCommentResp addCommentResp) throws
                Exception {
              if (addCommentResp.getCode() == 1) {
                MttResourceComment.ResourceComment sendComment = addCommentResp.getResultComment();
                // A nonzero sourceId gives one reply-type item, which goes with pageIndex to
                // onCommentUpdated. Zero gives a top-level item, built with any replies the server
                // returned, which goes to onCommentAdded.
                if (sourceId!=0) {
                  VideoComment.Builder builder;
                  VideoComment.CommentTag respondent=buildRespondent(sendComment);
                  VideoComment.CommentLabel responder=buildResponder(sendComment);
                  builder=buildComment(sendComment,true,respondent,responder,null);
                  view.onCommentUpdated(builder.build(),pageIndex);
                } else {
                  List<VideoComment> list = new ArrayList<>();
                  VideoComment.CommentTag respondent = buildRespondent(sendComment);
                  VideoComment.CommentLabel responder = buildResponder(sendComment);
                  List<MttResourceComment.ResourceComment> commentList = sendComment.getResourceCommentList();
                  for (MttResourceComment.ResourceComment reply : commentList) {
                    VideoComment.CommentTag replyRespondent = buildRespondent(reply);
                    VideoComment.CommentLabel replyResponder = buildResponder(reply);
                    VideoComment.Builder replyBuild = buildComment(reply, true, replyRespondent,
                                                          replyResponder, null);
                    list.add(replyBuild.build());
                  }
                  VideoComment.Builder comment = buildComment(sendComment, false, respondent,
                                                        responder, list);
                  view.onCommentAdded(comment.build());

                }

              } else {
                // Non-1 codes pass desc to showError rather than showing it as a toast.
                view.showError(addCommentResp.getDesc());
              }
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws
                    Exception {
              HashMap<String, String> trackMap = new HashMap<>();
              if(throwable instanceof TcpFailException){
                trackMap.put("code",((TcpFailException) throwable).getCode());
              }else{
                trackMap.put("code","-1");
              }
              trackMap.put("msg",throwable.getMessage());
              TrackingHelper.trackHeadlineWithMap("add_service_comment", "mtt_detail", trackMap);
              // Only TCP failures reach the view, as a toast of the response message. Other errors
              // are tracked but show nothing.
              if(throwable instanceof TcpFailException){
                ProtocolMessage resp = ((TcpFailException) throwable).getResp();
                view.showToast(resp.message);
              }
            }
          });
  }
}
