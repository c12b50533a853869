/*
 * Connects a MeMainFragment to the views of its inflated layout. The constructor finds each
 * required view under `source` by resource id, casts it to the field's type and stores it in the
 * fragment. It also hooks thirteen clickable views to the fragment's single onViewClicked handler.
 * The binding keeps its own references to those clickable views and to the fragment, so unbind can
 * later clear every fragment field and detach every listener. Construction must happen on the UI
 * thread once the layout exists, and unbind may run only once per binding; a second call throws.
 */
package com.melredor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.memodule.R;
import com.jm.ui.view.JDZhengHeiRegularTextView;
import com.obdanor.theme.widget.ThemeImageView;

/**
 * Holds the fragment and the clickable views from construction until unbind. It is single-use,
 * since unbind nulls target and refuses to run again.
 */
public class MeMainFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value here marks that the bindings
   * were already released.
   */
  private MeMainFragment target;

  /**
   * These thirteen fields keep each view that received a click listener, including the ones the
   * fragment never stores, so unbind can reach them and remove the listener.
   */
  private View relMyStaffView;

  private View relMyFwView;

  private View layoutVaneLargeView;

  private View viewVaneClickView;

  private View relMyWalletParentView;

  private View relMyOpenShopParentView;

  private View relMyContractParentView;

  private View relShopFliesParentView;

  private View relMyMttView;

  private View relFeedbackView;

  private View relHelpView;

  private View relRecentUpdateView;

  private View relSetView;

  /**
   * Must run on the main thread because it attaches listeners to live views. If any id is missing
   * from source or has the wrong class, the library call throws and binding stops at that point,
   * with the earlier fields already assigned.
   */
  @UiThread
  public MeMainFragment_ViewBinding(final MeMainFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the library's error message when the lookup or cast
    // fails; it has no effect when the view is found.
    target.ivUserMeLayout = Utils.findRequiredViewAsType(source, R.id.iv_user_me_layout, "field 'ivUserMeLayout'", ConstraintLayout.class);
    target.ivUserMe = Utils.findRequiredViewAsType(source, R.id.iv_user_me, "field 'ivUserMe'", ImageView.class);
    target.tvUserPin = Utils.findRequiredViewAsType(source, R.id.tv_user_pin, "field 'tvUserPin'", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.relMyStaffParent = Utils.findRequiredViewAsType(source, R.id.rel_my_staff_parent, "field 'relMyStaffParent'", RelativeLayout.class);
    target.ivMyStaff = Utils.findRequiredViewAsType(source, R.id.iv_my_staff, "field 'ivMyStaff'", ImageView.class);
    // Clickable views are looked up untyped first, so the same View can be cast into the fragment
    // field and also kept in relMyStaffView for unbinding. The local `view` is reused for each
    // such block below.
    View view = Utils.findRequiredView(source, R.id.rel_my_staff, "field 'relMyStaff' and method 'onViewClicked'");
    target.relMyStaff = Utils.castView(view, R.id.rel_my_staff, "field 'relMyStaff'", RelativeLayout.class);
    relMyStaffView = view;
    // The debouncing listener ignores further debounced clicks until a re-enable posted on the
    // clicked view runs, so a fast double tap reaches onViewClicked once. Every listener in this
    // class forwards to the same method, which must tell the sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // relMyMtt holds the container with id rel_my_mtt_parent. Clicks for that row come from
    // rel_my_mtt, which is bound further down only for its listener.
    target.relMyMtt = Utils.findRequiredViewAsType(source, R.id.rel_my_mtt_parent, "field 'relMyMtt'", RelativeLayout.class);
    target.rel_my_fw_parent = Utils.findRequiredViewAsType(source, R.id.rel_my_fw_parent, "field 'rel_my_fw_parent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_my_fw, "field 'relMyFw' and method 'onViewClicked'");
    target.relMyFw = Utils.castView(view, R.id.rel_my_fw, "field 'relMyFw'", RelativeLayout.class);
    relMyFwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
    target.tvMyStaff = Utils.findRequiredViewAsType(source, R.id.tv_my_staff, "field 'tvMyStaff'", TextView.class);
    // The field name and the id differ here: relShop reads shopLayout. The same holds for
    // layout_vane_large reading view_vane_large and startGroup reading group_star below, so
    // renaming a layout id means updating the matching line here.
    target.relShop = Utils.findRequiredViewAsType(source, R.id.shopLayout, "field 'relShop'", ConstraintLayout.class);
    target.layout_vane = Utils.findRequiredViewAsType(source, R.id.layout_vane, "field 'layout_vane'", LinearLayout.class);
    // The view with id view_vane_large must be a ConstraintLayout for the cast to succeed, and the
    // same instance also receives a click listener.
    view = Utils.findRequiredView(source, R.id.view_vane_large, "field 'layout_vane_large' and method 'onViewClicked'");
    target.layout_vane_large = Utils.castView(view, R.id.view_vane_large, "field 'layout_vane_large'", ConstraintLayout.class);
    layoutVaneLargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_vane_click, "field 'view_vane_click' and method 'onViewClicked'");
    // No cast is needed because the fragment field is declared as a plain View.
    target.view_vane_click = view;
    viewVaneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_vane_key = Utils.findRequiredViewAsType(source, R.id.tv_vane_key, "field 'tv_vane_key'", TextView.class);
    target.tv_vane_value = Utils.findRequiredViewAsType(source, R.id.tv_vane_value, "field 'tv_vane_value'", JDZhengHeiRegularTextView.class);
    target.iv_vane_arrow = Utils.findRequiredViewAsType(source, R.id.iv_vane_arrow, "field 'iv_vane_arrow'", ImageView.class);
    target.tv_vane_desc = Utils.findRequiredViewAsType(source, R.id.tv_vane_desc, "field 'tv_vane_desc'", TextView.class);
    target.vanePartGoodShop = Utils.findRequiredViewAsType(source, R.id.vanePartGoodShop, "field 'vanePartGoodShop'", ConstraintLayout.class);
    target.tvGoodShopDate = Utils.findRequiredViewAsType(source, R.id.tv_good_shop_date, "field 'tvGoodShopDate'", TextView.class);
    target.tv_vane_large_key = Utils.findRequiredViewAsType(source, R.id.tv_vane_large_key, "field 'tv_vane_large_key'", TextView.class);
    target.tv_vane_large_value = Utils.findRequiredViewAsType(source, R.id.tv_vane_large_value, "field 'tv_vane_large_value'", JDZhengHeiRegularTextView.class);
    target.tv_vane_large_desc = Utils.findRequiredViewAsType(source, R.id.tv_vane_large_desc, "field 'tv_vane_large_desc'", TextView.class);
    target.iv_vane_large_arrow = Utils.findRequiredViewAsType(source, R.id.iv_vane_large_arrow, "field 'iv_vane_large_arrow'", ImageView.class);
    target.tv_score_key = Utils.findRequiredViewAsType(source, R.id.tv_score_key, "field 'tv_score_key'", TextView.class);
    target.tv_score_value = Utils.findRequiredViewAsType(source, R.id.tv_score_value, "field 'tv_score_value'", JDZhengHeiRegularTextView.class);
    target.rb_score = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rb_score'", AppCompatRatingBar.class);
    // redPointSet is bound as a TextView, so the layout element with this id must be a TextView or
    // a subclass of it.
    target.redPointSet = Utils.findRequiredViewAsType(source, R.id.redPointSet, "field 'redPointSet'", TextView.class);
    target.themeImageView = Utils.findRequiredViewAsType(source, R.id.tiv_memain_top_theme, "field 'themeImageView'", ThemeImageView.class);
    target.cThemeImageView = Utils.findRequiredViewAsType(source, R.id.iv_c_main_top, "field 'cThemeImageView'", ThemeImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_my_wallet_parent, "field 'rel_my_wallet_parent' and method 'onViewClicked'");
    target.rel_my_wallet_parent = Utils.castView(view, R.id.rel_my_wallet_parent, "field 'rel_my_wallet_parent'", RelativeLayout.class);
    relMyWalletParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v_err_notify = Utils.findRequiredViewAsType(source, R.id.v_err_notify, "field 'v_err_notify'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_my_open_shop_parent, "field 'rel_my_open_shop_parent' and method 'onViewClicked'");
    target.rel_my_open_shop_parent = Utils.castView(view, R.id.rel_my_open_shop_parent, "field 'rel_my_open_shop_parent'", RelativeLayout.class);
    relMyOpenShopParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_my_contract_parent, "field 'rel_my_contract_parent' and method 'onViewClicked'");
    target.rel_my_contract_parent = Utils.castView(view, R.id.rel_my_contract_parent, "field 'rel_my_contract_parent'", RelativeLayout.class);
    relMyContractParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_shop_flies_parent, "field 'rel_shop_flies_parent' and method 'onViewClicked'");
    target.rel_shop_flies_parent = Utils.castView(view, R.id.rel_shop_flies_parent, "field 'rel_shop_flies_parent'", RelativeLayout.class);
    relShopFliesParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These plain findRequiredView calls fill untyped View fields, so any view class in the layout
    // satisfies them; only the id's presence is checked.
    target.llShopStar = Utils.findRequiredView(source, R.id.ll_shop_star, "field 'llShopStar'");
    target.clLevel = Utils.findRequiredView(source, R.id.cl_level, "field 'clLevel'");
    target.tvLevelTitle = Utils.findRequiredViewAsType(source, R.id.tv_level_title, "field 'tvLevelTitle'", TextView.class);
    target.tvLevelDesc = Utils.findRequiredViewAsType(source, R.id.tv_level_desc, "field 'tvLevelDesc'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.clStar = Utils.findRequiredView(source, R.id.cl_star, "field 'clStar'");
    target.tvStarTitle = Utils.findRequiredViewAsType(source, R.id.tv_star_title, "field 'tvStarTitle'", TextView.class);
    target.tvStarDesc = Utils.findRequiredViewAsType(source, R.id.tv_star_desc, "field 'tvStarDesc'", TextView.class);
    // Group is a ConstraintLayout helper, so binding it lets the fragment change the visibility of
    // all its referenced views at once.
    target.startGroup = Utils.findRequiredViewAsType(source, R.id.group_star, "field 'startGroup'", Group.class);
    target.ivGoodShop = Utils.findRequiredViewAsType(source, R.id.iv_good_shop, "field 'ivGoodShop'", ImageView.class);
    target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.tv_star_count, "field 'tvStarCount'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'ratingBar'", AppCompatRatingBar.class);
    target.starDivider = Utils.findRequiredView(source, R.id.shop_star_divider, "field 'starDivider'");
    // From here on the views are kept only in this binding, not in the fragment, since only their
    // clicks matter. The description therefore names the method instead of a field for the error
    // message.
    view = Utils.findRequiredView(source, R.id.rel_my_mtt, "method 'onViewClicked'");
    relMyMttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_feedback, "method 'onViewClicked'");
    relFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_help, "method 'onViewClicked'");
    relHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_recent_update, "method 'onViewClicked'");
    relRecentUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_set, "method 'onViewClicked'");
    relSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken because the field is cleared before the fragment's view fields are
    // reset through it.
    MeMainFragment target = this.target;
    // Guards against a second unbind. Together with the clearing of this.target on the next line,
    // this makes the body run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding the old view tree after that tree
    // is discarded. Code in the fragment that touches these fields after unbind will meet null.
    target.ivUserMeLayout = null;
    target.ivUserMe = null;
    target.tvUserPin = null;
    target.tvAccountType = null;
    target.tvShopName = null;
    target.relMyStaffParent = null;
    target.ivMyStaff = null;
    target.relMyStaff = null;
    target.relMyMtt = null;
    target.rel_my_fw_parent = null;
    target.relMyFw = null;
    target.ivSet = null;
    target.tvMyStaff = null;
    target.relShop = null;
    target.layout_vane = null;
    target.layout_vane_large = null;
    target.view_vane_click = null;
    target.tv_vane_key = null;
    target.tv_vane_value = null;
    target.iv_vane_arrow = null;
    target.tv_vane_desc = null;
    target.vanePartGoodShop = null;
    target.tvGoodShopDate = null;
    target.tv_vane_large_key = null;
    target.tv_vane_large_value = null;
    target.tv_vane_large_desc = null;
    target.iv_vane_large_arrow = null;
    target.tv_score_key = null;
    target.tv_score_value = null;
    target.rb_score = null;
    target.redPointSet = null;
    target.themeImageView = null;
    target.cThemeImageView = null;
    target.rel_my_wallet_parent = null;
    target.v_err_notify = null;
    target.rel_my_open_shop_parent = null;
    target.rel_my_contract_parent = null;
    target.rel_shop_flies_parent = null;
    target.llShopStar = null;
    target.clLevel = null;
    target.tvLevelTitle = null;
    target.tvLevelDesc = null;
    target.ivLevel = null;
    target.clStar = null;
    target.tvStarTitle = null;
    target.tvStarDesc = null;
    target.startGroup = null;
    target.ivGoodShop = null;
    target.tvStarCount = null;
    target.ratingBar = null;
    target.starDivider = null;

    // Each anonymous listener captured the fragment, so removing it from its view cuts the path
    // from the view tree back to the fragment. The binding's own reference to the view is then
    // cleared as well.
    relMyStaffView.setOnClickListener(null);
    relMyStaffView = null;
    relMyFwView.setOnClickListener(null);
    relMyFwView = null;
    layoutVaneLargeView.setOnClickListener(null);
    layoutVaneLargeView = null;
    viewVaneClickView.setOnClickListener(null);
    viewVaneClickView = null;
    relMyWalletParentView.setOnClickListener(null);
    relMyWalletParentView = null;
    relMyOpenShopParentView.setOnClickListener(null);
    relMyOpenShopParentView = null;
    relMyContractParentView.setOnClickListener(null);
    relMyContractParentView = null;
    relShopFliesParentView.setOnClickListener(null);
    relShopFliesParentView = null;
    relMyMttView.setOnClickListener(null);
    relMyMttView = null;
    relFeedbackView.setOnClickListener(null);
    relFeedbackView = null;
    relHelpView.setOnClickListener(null);
    relHelpView = null;
    relRecentUpdateView.setOnClickListener(null);
    relRecentUpdateView = null;
    relSetView.setOnClickListener(null);
    relSetView = null;
  }
}
