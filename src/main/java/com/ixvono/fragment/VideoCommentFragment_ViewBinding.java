/*
 * Binds the views of a video comment fragment's layout to the fragment's fields and forwards
 * clicks on five of them to its handler methods. The constructor fills the target's fields from
 * the source view and attaches a debouncing click listener to each clickable view, keeping that
 * view in a private field. unbind then clears the target's fields, detaches every stored listener
 * and drops the target, so it works only once per binding.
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

public class VideoCommentFragment_ViewBinding implements Unbinder {
  private VideoCommentFragment target;

  /**
   * Each of the five click-view fields keeps the view that got a listener in the constructor, so
   * unbind can still reach it after it has nulled the target's own fields.
   */
  private View sortByTextClickView;

  private View imgSortClickView;

  private View commentEditTextClickView;

  private View sendTextClickView;

  private View commentMaskClickView;

  /**
   * Target is final because the anonymous listeners capture it and call its handlers on each
   * click. The one local view variable is reused for every clickable view before its listener is
   * set.
   */
  @UiThread
  public VideoCommentFragment_ViewBinding(final VideoCommentFragment target, View source) {
    this.target = target;

    View view;
    target.commentTitle = Utils.f(source, R.ViewIds.comment_title, "field 'commentTitle'", TextView.class);
    view = Utils.e(source, R.ViewIds.sort_by_text, "field 'sortByText' and method 'onSortByTextClicked'");
    target.sortByText = Utils.c(view, R.ViewIds.sort_by_text, "field 'sortByText'", TextView.class);
    sortByTextClickView = view;
    // DebouncingOnClickListener calls doClick rather than onClick, so the handler here stays a
    // single forwarding call to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortByTextClicked();
      }
    });
    target.videoCommentRecycler = Utils.f(source, R.ViewIds.video_comment_recycler, "field 'videoCommentRecycler'", RecyclerView.class);
    view = Utils.e(source, R.ViewIds.img_sort, "field 'imgSort' and method 'onImgSortClicked'");
    target.imgSort = Utils.c(view, R.ViewIds.img_sort, "field 'imgSort'", ImageView.class);
    imgSortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgSortClicked();
      }
    });
    view = Utils.e(source, R.ViewIds.comment_editText, "field 'commentEditText' and method 'onCommentEditTextClicked'");
    target.commentEditText = Utils.c(view, R.ViewIds.comment_editText, "field 'commentEditText'", EditText.class);
    commentEditTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentEditTextClicked();
      }
    });
    view = Utils.e(source, R.ViewIds.send_text, "field 'sendText' and method 'onSendTextClicked'");
    target.sendText = Utils.c(view, R.ViewIds.send_text, "field 'sendText'", TextView.class);
    sendTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendTextClicked();
      }
    });
    target.videoCommentSwipeRefresh = Utils.f(source, R.ViewIds.videoCommentSwipeRefresh, "field 'videoCommentSwipeRefresh'", SwipeRefreshLayout.class);
    // The mask is stored as a plain View, with no typed lookup. Its clicks go to the generically
    // named onViewClicked handler.
    view = Utils.e(source, R.ViewIds.CommentMaskView, "field 'CommentMaskView' and method 'onViewClicked'");
    target.CommentMaskView = view;
    commentMaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * The target is read into a local and this.target is nulled before anything is cleared. A second
   * call therefore throws at the null check instead of dereferencing the click-view fields, which
   * are already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentTitle = null;
    target.sortByText = null;
    target.videoCommentRecycler = null;
    target.imgSort = null;
    target.commentEditText = null;
    target.sendText = null;
    target.videoCommentSwipeRefresh = null;
    target.CommentMaskView = null;

    // Each listener is removed through the stored view and then that reference is dropped, so the
    // binding holds no views once unbind returns.
    sortByTextClickView.setOnClickListener(null);
    sortByTextClickView = null;
    imgSortClickView.setOnClickListener(null);
    imgSortClickView = null;
    commentEditTextClickView.setOnClickListener(null);
    commentEditTextClickView = null;
    sendTextClickView.setOnClickListener(null);
    sendTextClickView = null;
    commentMaskClickView.setOnClickListener(null);
    commentMaskClickView = null;
  }
}
