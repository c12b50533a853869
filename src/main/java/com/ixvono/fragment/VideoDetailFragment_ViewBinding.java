/*
 * Binds twenty-two widgets of a video detail fragment's layout to the fragment's fields and
 * forwards clicks on three of them to its handlers: the follow control, the content area and the
 * more-description icon. The constructor assigns the fields and registers a debouncing listener on
 * each clickable view, also keeping that view in a private field. unbind nulls every target field,
 * removes those three listeners, and throws if the binding was already cleared.
 */
package com.ixvono.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mttmodule.R;

public class VideoDetailFragment_ViewBinding implements Unbinder {
  private VideoDetailFragment target;

  /**
   * This and the two fields below keep each clickable view reachable, so unbind can detach its
   * listener after the target's fields are nulled.
   */
  private View viewDoFollowClickView;

  private View snoContentClickView;

  private View moreDescriptionClickView;

  /**
   * Target is final because each anonymous listener captures it and calls one of its handlers on
   * click.
   */
  @UiThread
  public VideoDetailFragment_ViewBinding(final VideoDetailFragment target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.f(source, R.ViewIds.ivHead, "field 'ivHead'", ImageView.class);
    // For a view that is both a field and a click source, the result of Utils.e is held in the
    // local view. That same object is then stored for listener removal, gets the listener, and
    // goes through Utils.c into the typed target field.
    view = Utils.e(source, R.ViewIds.viewDoFollow, "field 'viewDoFollow' and method 'onViewDoFollowClicked'");
    target.viewDoFollow = Utils.c(view, R.ViewIds.viewDoFollow, "field 'viewDoFollow'", RelativeLayout.class);
    viewDoFollowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewDoFollowClicked();
      }
    });
    target.tvSnoName = Utils.f(source, R.ViewIds.tvSnoName, "field 'tvSnoName'", TextView.class);
    target.tvFansKey = Utils.f(source, R.ViewIds.tv_fans_key, "field 'tvFansKey'", TextView.class);
    target.tvFans = Utils.f(source, R.ViewIds.tvFans, "field 'tvFans'", TextView.class);
    target.tvDivider = Utils.f(source, R.ViewIds.tv_divider, "field 'tvDivider'", TextView.class);
    target.tvContentKey = Utils.f(source, R.ViewIds.tv_content_key, "field 'tvContentKey'", TextView.class);
    target.tvContent = Utils.f(source, R.ViewIds.tvContent, "field 'tvContent'", TextView.class);
    target.viewFansAndContent = Utils.f(source, R.ViewIds.viewFansAndContent, "field 'viewFansAndContent'", ConstraintLayout.class);
    target.bgFansAndContent = Utils.f(source, R.ViewIds.bgFansAndContent, "field 'bgFansAndContent'", ConstraintLayout.class);
    view = Utils.e(source, R.ViewIds.snoContent, "field 'snoContent' and method 'onSnoContentClicked'");
    target.snoContent = Utils.c(view, R.ViewIds.snoContent, "field 'snoContent'", ConstraintLayout.class);
    snoContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSnoContentClicked();
      }
    });
    target.tvTitle = Utils.f(source, R.ViewIds.tvTitle, "field 'tvTitle'", TextView.class);
    // The more-description icon dispatches to onViewClicked, not to a handler named after it, so
    // any change to that method changes what this icon does.
    view = Utils.e(source, R.ViewIds.more_description, "field 'moreDescription' and method 'onViewClicked'");
    target.moreDescription = Utils.c(view, R.ViewIds.more_description, "field 'moreDescription'", ImageView.class);
    moreDescriptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.watchNum = Utils.f(source, R.ViewIds.watch_num, "field 'watchNum'", TextView.class);
    target.avNum = Utils.f(source, R.ViewIds.av_num, "field 'avNum'", TextView.class);
    target.tvDigest = Utils.f(source, R.ViewIds.tvDigest, "field 'tvDigest'", TextView.class);
    target.videoContent = Utils.f(source, R.ViewIds.videoContent, "field 'videoContent'", ConstraintLayout.class);
    // lineView is assigned the result of Utils.e directly, with no class passed, unlike its
    // neighbours.
    target.lineView = Utils.e(source, R.ViewIds.line_view, "field 'lineView'");
    target.videoRecommendRecycler = Utils.f(source, R.ViewIds.videoRecommendRecycler, "field 'videoRecommendRecycler'", RecyclerView.class);
    target.createTime = Utils.f(source, R.ViewIds.create_time, "field 'createTime'", TextView.class);
    target.mttTopicTitleText = Utils.f(source, R.ViewIds.mtt_topic_title_text, "field 'mttTopicTitleText'", TextView.class);
    target.TopicView = Utils.f(source, R.ViewIds.topic_view, "field 'TopicView'", LinearLayout.class);
  }

  /**
   * this.target is nulled before clearing, so a second call fails at the check rather than
   * dereferencing the already-nulled click-view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.viewDoFollow = null;
    target.tvSnoName = null;
    target.tvFansKey = null;
    target.tvFans = null;
    target.tvDivider = null;
    target.tvContentKey = null;
    target.tvContent = null;
    target.viewFansAndContent = null;
    target.bgFansAndContent = null;
    target.snoContent = null;
    target.tvTitle = null;
    target.moreDescription = null;
    target.watchNum = null;
    target.avNum = null;
    target.tvDigest = null;
    target.videoContent = null;
    target.lineView = null;
    target.videoRecommendRecycler = null;
    target.createTime = null;
    target.mttTopicTitleText = null;
    target.TopicView = null;

    // Each listener is detached from the stored view before that reference is dropped, leaving the
    // binding with no views once unbind returns.
    viewDoFollowClickView.setOnClickListener(null);
    viewDoFollowClickView = null;
    snoContentClickView.setOnClickListener(null);
    snoContentClickView = null;
    moreDescriptionClickView.setOnClickListener(null);
    moreDescriptionClickView = null;
  }
}
