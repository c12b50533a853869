/*
 * Wires the views of a JMServiceNoDetailActivity layout into the activity's fields and routes five
 * clickable views to its handler methods, then undoes all of it in unbind. The constructor looks
 * up each id under a root view and stores the typed result on the target. For clickable ids it
 * also keeps the raw view here, so that unbind can later detach that view's listener. Construction
 * must happen after the layout exists, since every lookup is required, and unbind may run only
 * once.
 */
package com.ixvono.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jd.jmworkstation.view.TabLayout;
import com.jm.mttmodule.R;
import com.jd.jmworkstation.view.reveal.JMFollowView;

public class JMServiceNoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private JMServiceNoDetailActivity target;

  /**
   * Raw view behind a click binding, held only so unbind can remove its listener and drop the
   * reference.
   */
  private View sendMsgView;

  private View followBtnSmallView;

  private View ivDotsMoreView;

  private View followBtnView;

  private View ivBackView;

  @UiThread
  public JMServiceNoDetailActivity_ViewBinding(JMServiceNoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JMServiceNoDetailActivity_ViewBinding(final JMServiceNoDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable id; it holds the untyped view long enough to cast it for the field
    // and to attach the listener.
    View view;
    // A required lookup: if source has no view with this id, it fails with an error naming the
    // quoted field, and the constructor stops there with later fields left unset.
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    // Clickable ids are looked up untyped first, because the same view is needed for the typed
    // field, for the stored reference and for the listener.
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onFollowBtnClicked'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", JMFollowView.class);
    followBtnView = view;
    // The debouncing listener ignores clicks that arrive too close together, so a rapid double tap
    // runs onFollowBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg, "field 'sendMsg' and method 'onSendMsgClicked'");
    target.sendMsg = Utils.castView(view, R.id.send_msg, "field 'sendMsg'", TextView.class);
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMsgClicked();
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.mttIdentify = Utils.findRequiredViewAsType(source, R.id.mtt_identity, "field 'mttIdentify'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.contextNum = Utils.findRequiredViewAsType(source, R.id.context_num, "field 'contextNum'", TextView.class);
    target.contextText = Utils.findRequiredViewAsType(source, R.id.context_text, "field 'contextText'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'commentText'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", LinearLayout.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
    target.fansText = Utils.findRequiredViewAsType(source, R.id.fans_text, "field 'fansText'", TextView.class);
    target.fans = Utils.findRequiredViewAsType(source, R.id.fans, "field 'fans'", LinearLayout.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    target.likeText = Utils.findRequiredViewAsType(source, R.id.like_text, "field 'likeText'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", LinearLayout.class);
    target.contentDesc = Utils.findRequiredViewAsType(source, R.id.content_desc, "field 'contentDesc'", ConstraintLayout.class);
    target.serviceAccountSituation = Utils.findRequiredViewAsType(source, R.id.service_account_situation, "field 'serviceAccountSituation'", ConstraintLayout.class);
    // Same pattern as follow_btn: the back icon is both a field and the trigger for
    // onIvBackClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    target.ivSmallProfile = Utils.findRequiredViewAsType(source, R.id.iv_small_profile, "field 'ivSmallProfile'", ImageView.class);
    target.tvSmallServiceName = Utils.findRequiredViewAsType(source, R.id.tv_small_service_name, "field 'tvSmallServiceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dots_more, "field 'ivDotsMore' and method 'onIvDotsMoreClicked'");
    target.ivDotsMore = Utils.castView(view, R.id.iv_dots_more, "field 'ivDotsMore'", ImageView.class);
    ivDotsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvDotsMoreClicked();
      }
    });
    // The small follow view has its own handler, separate from onFollowBtnClicked, even though
    // both views are JMFollowView instances.
    view = Utils.findRequiredView(source, R.id.follow_btn_small, "field 'followBtnSmall' and method 'onFollowBtnSmallClicked'");
    target.followBtnSmall = Utils.castView(view, R.id.follow_btn_small, "field 'followBtnSmall'", JMFollowView.class);
    followBtnSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowBtnSmallClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.tabService = Utils.findRequiredViewAsType(source, R.id.tab_service, "field 'tabService'", TabLayout.class);
    target.vpService = Utils.findRequiredViewAsType(source, R.id.vp_service, "field 'vpService'", ViewPager.class);
    target.bottomMenuLayout = Utils.findRequiredViewAsType(source, R.id.bottom_menu_layout, "field 'bottomMenuLayout'", LinearLayout.class);
    target.emptyTV = Utils.findRequiredViewAsType(source, R.id.emptyTV, "field 'emptyTV'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JMServiceNoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the guard above trips on any later call.
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer holds these views after
    // unbinding.
    target.profile = null;
    target.followBtn = null;
    target.sendMsg = null;
    target.userName = null;
    target.mttIdentify = null;
    target.description = null;
    target.contextNum = null;
    target.contextText = null;
    target.content = null;
    target.commentNum = null;
    target.commentText = null;
    target.comment = null;
    target.fansNum = null;
    target.fansText = null;
    target.fans = null;
    target.likeNum = null;
    target.likeText = null;
    target.like = null;
    target.contentDesc = null;
    target.serviceAccountSituation = null;
    target.ivBack = null;
    target.ivSmallProfile = null;
    target.tvSmallServiceName = null;
    target.ivDotsMore = null;
    target.followBtnSmall = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBar = null;
    target.lineView = null;
    target.tabService = null;
    target.vpService = null;
    target.bottomMenuLayout = null;
    target.emptyTV = null;
    target.emptyLayout = null;
    target.tip = null;
    target.scrollView = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which
    // captures target; nulling the stored view then drops this object's own reference.
    followBtnView.setOnClickListener(null);
    followBtnView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDotsMoreView.setOnClickListener(null);
    ivDotsMoreView = null;
    followBtnSmallView.setOnClickListener(null);
    followBtnSmallView = null;
  }
}
