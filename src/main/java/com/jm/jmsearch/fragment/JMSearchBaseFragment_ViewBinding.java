/*
 * Binds the base search fragment's list, loading, error and sub-menu views, and sends taps on the
 * load-again text to the no-argument onViewClicked(). The fragment passes its inflated root as
 * source. unbind nulls every bound field and removes the single retained listener, throwing if the
 * binding was already released.
 */
package com.jm.jmsearch.fragment;

import android.view.View;
import android.view.ViewGroup;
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

import com.jm.jmsearch.R;

public class JMSearchBaseFragment_ViewBinding implements Unbinder {
  private JMSearchBaseFragment target;

  private View loadAgainView;

  /**
   * Only this constructor exists, so callers must pass the root view that holds all these ids.
   */
  @UiThread
  public JMSearchBaseFragment_ViewBinding(final JMSearchBaseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.baseSearchView = Utils.findRequiredViewAsType(source, R.id.base_search_view, "field 'baseSearchView'", ConstraintLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", RelativeLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.tvJmLoading = Utils.findRequiredViewAsType(source, R.id.tv_jm_loading, "field 'tvJmLoading'", TextView.class);
    View view;
    // tvLoadAgain is the only clickable view; it is kept in loadAgainView so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_load_again, "field 'tvLoadAgain' and method 'onViewClicked'");
    target.tvLoadAgain = Utils.castView(view, R.id.tv_load_again, "field 'tvLoadAgain'", TextView.class);
    loadAgainView = view;
    // Debounced so a double tap on retry does not trigger onViewClicked twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // searchSubMenuLayout is typed only as ViewGroup, so any layout class at that id is accepted.
    target.searchSubMenuLayout = Utils.findRequiredViewAsType(source, R.id.search_subMenu_layout, "field 'searchSubMenuLayout'", ViewGroup.class);
    target.searchSubMenuLaView = Utils.findRequiredViewAsType(source, R.id.search_ll_subMenu_layout, "field 'searchSubMenuLaView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JMSearchBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.baseSearchView = null;
    target.llError = null;
    target.llLoading = null;
    target.tvJmLoading = null;
    target.tvLoadAgain = null;
    target.searchSubMenuLayout = null;
    target.searchSubMenuLaView = null;

    loadAgainView.setOnClickListener(null);
    loadAgainView = null;
  }
}
