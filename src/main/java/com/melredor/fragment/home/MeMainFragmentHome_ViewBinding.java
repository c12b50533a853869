/*
 * Binds a home fragment's layout to a MeMainFragmentHome. The constructor looks up 36 widgets
 * under the given root and assigns them to the target's fields. It attaches debounced click
 * listeners to six views, and all six call the same onViewClicked(View). Four of those clickable
 * views have no target field and are reachable only through this object's own fields. unbind
 * clears the target reference, then every bound field, then the six listeners, and throws if run
 * twice.
 */
package com.melredor.fragment.home;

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

public class MeMainFragmentHome_ViewBinding implements Unbinder {
  private MeMainFragmentHome target;

  /**
   * Holds the same view as target.ivUserMeLayout so its listener can be removed after that field
   * is nulled in unbind.
   */
  private View ivUserMeLayoutView;

  private View relMyOpenShopParentView;

  /**
   * feedbackView, helpView, recentUpdateView and setView are bound only for clicks, so these
   * fields are this class's sole references to those four views.
   */
  private View feedbackView;

  private View helpView;

  private View recentUpdateView;

  private View setView;

  /**
   * There is no one-argument constructor: the caller supplies the fragment's inflated root, and
   * the layout must contain every id, or a lookup throws with the matching description.
   */
  @UiThread
  public MeMainFragmentHome_ViewBinding(final MeMainFragmentHome target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used here because the same View is needed both for castView and for
    // attaching the listener.
    view = Utils.findRequiredView(source, R.id.iv_user_me_layout, "field 'ivUserMeLayout' and method 'onViewClicked'");
    target.ivUserMeLayout = Utils.castView(view, R.id.iv_user_me_layout, "field 'ivUserMeLayout'", ConstraintLayout.class);
    ivUserMeLayoutView = view;
    // One handler serves all six clickable views; the tapped view is passed through so the handler
    // can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivUserMe = Utils.findRequiredViewAsType(source, R.id.iv_user_me, "field 'ivUserMe'", ImageView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.layout_vane = Utils.findRequiredViewAsType(source, R.id.layout_vane, "field 'layout_vane'", LinearLayout.class);
    target.layout_vane_large = Utils.findRequiredViewAsType(source, R.id.view_vane_large, "field 'layout_vane_large'", ConstraintLayout.class);
    // The untyped findRequiredView returns a plain View, so view_vane_click, llShopStar, clLevel,
    // clStar and starDivider are bound without any cast.
    target.view_vane_click = Utils.findRequiredView(source, R.id.view_vane_click, "field 'view_vane_click'");
    target.tv_vane_key = Utils.findRequiredViewAsType(source, R.id.tv_vane_key, "field 'tv_vane_key'", TextView.class);
    // The cast targets this exact class; if the layout puts a different widget type at this id,
    // the lookup throws instead of returning it.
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
    target.redPointSet = Utils.findRequiredViewAsType(source, R.id.redPointSet, "field 'redPointSet'", TextView.class);
    target.v_err_notify = Utils.findRequiredViewAsType(source, R.id.v_err_notify, "field 'v_err_notify'", LinearLayout.class);
    // This view is both stored on the target and given the shared click handler, like
    // ivUserMeLayout above.
    view = Utils.findRequiredView(source, R.id.rel_my_open_shop_parent, "field 'rel_my_open_shop_parent' and method 'onViewClicked'");
    target.rel_my_open_shop_parent = Utils.castView(view, R.id.rel_my_open_shop_parent, "field 'rel_my_open_shop_parent'", RelativeLayout.class);
    relMyOpenShopParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llShopStar = Utils.findRequiredView(source, R.id.ll_shop_star, "field 'llShopStar'");
    target.clLevel = Utils.findRequiredView(source, R.id.cl_level, "field 'clLevel'");
    target.tvLevelTitle = Utils.findRequiredViewAsType(source, R.id.tv_level_title, "field 'tvLevelTitle'", TextView.class);
    target.tvLevelDesc = Utils.findRequiredViewAsType(source, R.id.tv_level_desc, "field 'tvLevelDesc'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.clStar = Utils.findRequiredView(source, R.id.cl_star, "field 'clStar'");
    target.tvStarTitle = Utils.findRequiredViewAsType(source, R.id.tv_star_title, "field 'tvStarTitle'", TextView.class);
    target.tvStarDesc = Utils.findRequiredViewAsType(source, R.id.tv_star_desc, "field 'tvStarDesc'", TextView.class);
    // Lookup goes by the id group_star, not by the field name, so the two are allowed to differ as
    // they do here.
    target.startGroup = Utils.findRequiredViewAsType(source, R.id.group_star, "field 'startGroup'", Group.class);
    target.ivGoodShop = Utils.findRequiredViewAsType(source, R.id.iv_good_shop, "field 'ivGoodShop'", ImageView.class);
    target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.tv_star_count, "field 'tvStarCount'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'ratingBar'", AppCompatRatingBar.class);
    target.starDivider = Utils.findRequiredView(source, R.id.shop_star_divider, "field 'starDivider'");
    target.cThemeImageView = Utils.findRequiredViewAsType(source, R.id.iv_c_main_top, "field 'cThemeImageView'", ThemeImageView.class);
    // Only a click handler is bound, so the description names just the method and a missing id
    // reports that method.
    view = Utils.findRequiredView(source, R.id.rel_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_help, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_recent_update, "method 'onViewClicked'");
    recentUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_set, "method 'onViewClicked'");
    setView = view;
    // This is the last of six separate listener instances, and all of them forward to the same
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeMainFragmentHome target = this.target;
    // Checked before anything is cleared, so a second unbind fails here without touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment no longer holds its views after unbinding.
    target.ivUserMeLayout = null;
    target.ivUserMe = null;
    target.login = null;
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
    target.v_err_notify = null;
    target.rel_my_open_shop_parent = null;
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
    target.cThemeImageView = null;

    // Listeners are removed through this object's own references, because the target fields were
    // just cleared and four of these views never had target fields.
    ivUserMeLayoutView.setOnClickListener(null);
    ivUserMeLayoutView = null;
    relMyOpenShopParentView.setOnClickListener(null);
    relMyOpenShopParentView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    recentUpdateView.setOnClickListener(null);
    recentUpdateView = null;
    setView.setOnClickListener(null);
    setView = null;
  }
}
