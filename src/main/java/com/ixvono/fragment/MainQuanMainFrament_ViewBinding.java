/*
 * Wires the fragment's tab bar, pager, loading and error panels, theme icon and search area from
 * its root view, and connects four clickable views to fragment methods. Each clickable view is
 * kept in its own field so unbind can detach its listener after the fragment's fields are nulled.
 * Unbind must run at most once and only after a successful bind.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jd.jmworkstation.view.TabLayout;
import com.jm.mttmodule.R;
import com.obdanor.theme.widget.ThemeImageView;

public class MainQuanMainFrament_ViewBinding implements Unbinder {
  private MainQuanMainFrament target;

  /**
   * These hold the clicked views separately from the fragment's fields; only these references are
   * used to detach the listeners during unbind.
   */
  private View searchClickView;
  private View menuClickView;
  private View backClickView;
  private View questionClickView;

  @UiThread
  public MainQuanMainFrament_ViewBinding(final MainQuanMainFrament target, View source) {
    this.target = target;

    target.tabMq = Utils.findRequiredViewAsType(source, R.id.tab_mq, "field 'tabMq'", TabLayout.class);
    target.vpMq = Utils.findRequiredViewAsType(source, R.id.vp_mq, "field 'vpMq'", ViewPager.class);
    target.llMqContent = Utils.findRequiredViewAsType(source, R.id.ll_mq_content, "field 'llMqContent'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", RelativeLayout.class);
    target.tvLoadAgain = Utils.findRequiredViewAsType(source, R.id.tv_load_again, "field 'tvLoadAgain'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.tvJmLoading = Utils.findRequiredViewAsType(source, R.id.tv_jm_loading, "field 'tvJmLoading'", TextView.class);
    target.themeIconView = Utils.findRequiredViewAsType(source, R.id.themeIconView, "field 'themeIconView'", ThemeImageView.class);
    target.cons_search = Utils.findRequiredViewAsType(source, R.id.cons_search, "field 'cons_search'", ConstraintLayout.class);
    // findRequiredView only checks that the id exists; castView then checks the type, so one
    // lookup serves both the field and the click listener.
    View view = Utils.findRequiredView(source, R.id.search_view, "field 'searchView' and method 'onSearchViewClicked'");
    target.searchView = Utils.castView(view, R.id.search_view, "field 'searchView'", ConstraintLayout.class);
    searchClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // fast double taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_setting, "field 'menuSetting' and method 'onMenuSettingClicked'");
    target.menuSetting = Utils.castView(view, R.id.menu_setting, "field 'menuSetting'", ImageView.class);
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'backView' and method 'finish'");
    target.backView = Utils.castView(view, R.id.back, "field 'backView'", LinearLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    // This view is only used for its click handler and is stored nowhere on the fragment, so
    // questionClickView is the only reference that allows unbind to detach it.
    view = Utils.findRequiredView(source, R.id.l_lmtt_question, "method 'onClick'");
    questionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainQuanMainFrament target = this.target;
    // Calling unbind twice throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMq = null;
    target.vpMq = null;
    target.llMqContent = null;
    target.llError = null;
    target.tvLoadAgain = null;
    target.llLoading = null;
    target.tvJmLoading = null;
    target.themeIconView = null;
    target.cons_search = null;
    target.searchView = null;
    target.menuSetting = null;
    target.backView = null;

    // Detaching the listeners drops the anonymous listeners' hold on the fragment once the views
    // outlive the binding.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    questionClickView.setOnClickListener(null);
    questionClickView = null;
  }
}
