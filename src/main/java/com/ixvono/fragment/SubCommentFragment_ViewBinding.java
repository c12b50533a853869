/*
 * Connects the sub-comment panel's views (header comment, like controls, reply list, input box,
 * send button, settings button and mask) to the fragment and routes seven clicks to its handlers.
 * Each clickable view is also held in a field of this binding, so unbind can detach its listener.
 * Binding happens once in the constructor and undoing it once in unbind; a second unbind throws.
 */
package com.ixvono.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mttmodule.R;

public class SubCommentFragment_ViewBinding implements Unbinder {
  private SubCommentFragment target;

  /**
   * One field per click listener; these are the only references unbind uses to remove listeners,
   * because the fragment's own fields are nulled first.
   */
  private View imgCloseView;
  private View commentContentView;
  private View likeView;
  private View likeNumView;
  private View sendTextView;
  private View moreSettingView;
  private View maskView;

  @UiThread
  public SubCommentFragment_ViewBinding(final SubCommentFragment target, View source) {
    this.target = target;

    target.subCommentTitle = Utils.findRequiredViewAsType(source, R.id.sub_comment_title, "field 'subCommentTitle'", TextView.class);
    // A single lookup provides both the field and the click target; castView then checks that the
    // view is an ImageView.
    View view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onImgCloseClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on close runs onImgCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgCloseClicked();
      }
    });
    target.commentProfile = Utils.findRequiredViewAsType(source, R.id.comment_profile, "field 'commentProfile'", ImageView.class);
    target.commentName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'commentName'", TextView.class);
    target.isAuthor = Utils.findRequiredViewAsType(source, R.id.isAuthor, "field 'isAuthor'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    // The comment text is itself clickable, so the same view is both the display field and the
    // target of onCommentContentClicked.
    view = Utils.findRequiredView(source, R.id.comment_content, "field 'commentContent' and method 'onCommentContentClicked'");
    target.commentContent = Utils.castView(view, R.id.comment_content, "field 'commentContent'", TextView.class);
    commentContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentContentClicked();
      }
    });
    // The like icon and the like count are separate views with separate handlers, so each has its
    // own listener to detach.
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onLikeClicked'");
    target.like = Utils.castView(view, R.id.like, "field 'like'", ImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.like_num, "field 'likeNum' and method 'onLikeNumClicked'");
    target.likeNum = Utils.castView(view, R.id.like_num, "field 'likeNum'", TextView.class);
    likeNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeNumClicked();
      }
    });
    // Bound as a plain View with no type cast, so any view type with this id is accepted.
    target.subCommentLine = Utils.findRequiredView(source, R.id.sub_comment_line, "field 'subCommentLine'");
    target.subCommentNum = Utils.findRequiredViewAsType(source, R.id.sub_comment_num, "field 'subCommentNum'", TextView.class);
    target.videoSubCommentRecycler = Utils.findRequiredViewAsType(source, R.id.video_sub_comment_recycler, "field 'videoSubCommentRecycler'", RecyclerView.class);
    // The input box has no click binding; only the send button next to it reacts, through
    // onSendTextClicked.
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_editText, "field 'commentEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_text, "field 'sendText' and method 'onSendTextClicked'");
    target.sendText = Utils.castView(view, R.id.send_text, "field 'sendText'", TextView.class);
    sendTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendTextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_comment_setting, "field 'moreCommentSetting' and method 'onMoreCommentSettingClicked'");
    target.moreCommentSetting = Utils.castView(view, R.id.more_comment_setting, "field 'moreCommentSetting'", ImageView.class);
    moreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreCommentSettingClicked();
      }
    });
    // The swipe refresh layout is bound without a listener, so refresh handling must be set up by
    // the fragment itself.
    target.videoSubCommentSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.videoSubCommentSwipeRefresh, "field 'videoSubCommentSwipeRefresh'", SwipeRefreshLayout.class);
    // The mask is kept as a plain View and wired to onViewClicked, so taps on it reach the
    // fragment like the other controls.
    view = Utils.findRequiredView(source, R.id.subCommentMaskView, "field 'subCommentMaskView' and method 'onViewClicked'");
    target.subCommentMaskView = view;
    maskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCommentFragment target = this.target;
    // unbind clears target first, so a repeated call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are nulled here, but they remain reachable through the listener fields below until
    // their listeners are removed.
    target.subCommentTitle = null;
    target.imgClose = null;
    target.commentProfile = null;
    target.commentName = null;
    target.isAuthor = null;
    target.commentTime = null;
    target.commentContent = null;
    target.like = null;
    target.likeNum = null;
    target.subCommentLine = null;
    target.subCommentNum = null;
    target.videoSubCommentRecycler = null;
    target.commentEditText = null;
    target.sendText = null;
    target.moreCommentSetting = null;
    target.videoSubCommentSwipeRefresh = null;
    target.subCommentMaskView = null;

    // Removing each listener drops the reference to the fragment held by its anonymous listener,
    // in case the views outlive this binding.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    commentContentView.setOnClickListener(null);
    commentContentView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    likeNumView.setOnClickListener(null);
    likeNumView = null;
    sendTextView.setOnClickListener(null);
    sendTextView = null;
    moreSettingView.setOnClickListener(null);
    moreSettingView = null;
    maskView.setOnClickListener(null);
    maskView = null;
  }
}
