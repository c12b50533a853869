/*
 * Binds the search result fragment's ViewPager, TabLayout, error and loading views from a supplied
 * root and nulls them on unbind. No click handlers are attached here, so unbind has no listeners
 * to remove and only clears the nine fields after its already-released check.
 */
package com.jm.jmsearch.fragment;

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
import butterknife.internal.Utils;

import com.jd.jmworkstation.view.TabLayout;
import com.jm.jmsearch.R;

public class JMSearchResultFragment_ViewBinding implements Unbinder {
  private JMSearchResultFragment target;

  /**
   * Every lookup is required and typed; a missing id or a view of another class throws during
   * construction.
   */
  @UiThread
  public JMSearchResultFragment_ViewBinding(JMSearchResultFragment target, View source) {
    this.target = target;

    target.vpSearch = Utils.findRequiredViewAsType(source, R.id.vp_search, "field 'vpSearch'", ViewPager.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // tvLoadAgain is bound only as a field; no retry click handler is set by this binding.
    target.tvLoadAgain = Utils.findRequiredViewAsType(source, R.id.tv_load_again, "field 'tvLoadAgain'", TextView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", RelativeLayout.class);
    target.tvJmLoading = Utils.findRequiredViewAsType(source, R.id.tv_jm_loading, "field 'tvJmLoading'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.serarchResultBaseView = Utils.findRequiredViewAsType(source, R.id.serarch_result_base_view, "field 'serarchResultBaseView'", ConstraintLayout.class);
    // tabSearch must be the TabLayout class from com.jd.jmworkstation.view, the one imported here.
    target.tabSearch = Utils.findRequiredViewAsType(source, R.id.tab_search, "field 'tabSearch'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JMSearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind hit the guard above.
    this.target = null;

    target.vpSearch = null;
    target.ivError = null;
    target.tvTip = null;
    target.tvLoadAgain = null;
    target.llError = null;
    target.tvJmLoading = null;
    target.llLoading = null;
    target.serarchResultBaseView = null;
    target.tabSearch = null;
  }
}
