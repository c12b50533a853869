/*
 * Wires the topic screen of an MttTopicActivity. The constructor finds the toolbar, content list,
 * title and count texts, background image, app bar and two follow buttons under a root view and
 * assigns them to the target's fields. It also attaches debounced click listeners to the back icon
 * and both subscribe buttons. Those three clickable views are remembered here as well, because
 * unbind nulls the target's fields first and then needs its own references to remove the
 * listeners. unbind may be called once; a second call throws.
 */
package com.ixvono.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.jm.mttmodule.R;
import com.ixvono.reveal.JMFollowView;

public class MttTopicActivity_ViewBinding implements Unbinder {
  private MttTopicActivity target;

  /**
   * Kept alongside target.ivBack so the listener can still be removed after that target field has
   * been nulled.
   */
  private View ivBackView;

  private View btnSubscribeSmallView;

  private View btnSubscribeView;

  @UiThread
  public MttTopicActivity_ViewBinding(MttTopicActivity target) {
    // Uses the decor view as root, so ids resolve across the whole window once the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MttTopicActivity_ViewBinding(final MttTopicActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup; each value is copied to its matching field before the
    // variable is overwritten.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.topicContentList = Utils.findRequiredViewAsType(source, R.id.topic_content_list, "field 'topicContentList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onivBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself through a posted
    // callback, so a quick double tap calls onivBackClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onivBackClicked();
      }
    });
    target.smallTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_topic_title, "field 'smallTopicTitle'", TextView.class);
    target.topicTitleView = Utils.findRequiredViewAsType(source, R.id.topic_title_view, "field 'topicTitleView'", TextView.class);
    target.topicBackGroundView = Utils.findRequiredViewAsType(source, R.id.topic_background_view, "field 'topicBackGroundView'", ImageView.class);
    target.topicDetailText = Utils.findRequiredViewAsType(source, R.id.topic_detail_text, "field 'topicDetailText'", TextView.class);
    target.fansNumText = Utils.findRequiredViewAsType(source, R.id.fans_num_text, "field 'fansNumText'", TextView.class);
    target.contentNumText = Utils.findRequiredViewAsType(source, R.id.content_num_text, "field 'contentNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_subscribe_small, "field 'btnSubscribeSmall' and method 'onBtnSubscribeSmallClicked'");
    target.btnSubscribeSmall = Utils.castView(view, R.id.btn_subscribe_small, "field 'btnSubscribeSmall'", JMFollowView.class);
    btnSubscribeSmallView = view;
    // The small and full-size subscribe buttons get separate handlers, so the activity can tell
    // which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSubscribeSmallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'btnSubscribe' and method 'onBtnSubscribeClicked'");
    target.btnSubscribe = Utils.castView(view, R.id.btn_subscribe, "field 'btnSubscribe'", JMFollowView.class);
    btnSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSubscribeClicked();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MttTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.topicContentList = null;
    target.ivBack = null;
    target.smallTopicTitle = null;
    target.topicTitleView = null;
    target.topicBackGroundView = null;
    target.topicDetailText = null;
    target.fansNumText = null;
    target.contentNumText = null;
    target.btnSubscribeSmall = null;
    target.btnSubscribe = null;
    target.appBarLayout = null;

    // Removing each listener drops the reference to the captured target that the view held, so the
    // views no longer keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSubscribeSmallView.setOnClickListener(null);
    btnSubscribeSmallView = null;
    btnSubscribeView.setOnClickListener(null);
    btnSubscribeView = null;
  }
}
