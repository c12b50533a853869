/*
 * Binds the auto-tip fragment's result RecyclerView from a supplied root view and clears it again
 * on unbind, which throws if called twice.
 */
package com.jm.jmsearch.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.jmsearch.R;

public class JMSearchAutoTipFragment_ViewBinding implements Unbinder {
  private JMSearchAutoTipFragment target;

  /**
   * The source must contain search_result_list as a RecyclerView, or the lookup throws.
   */
  @UiThread
  public JMSearchAutoTipFragment_ViewBinding(JMSearchAutoTipFragment target, View source) {
    this.target = target;

    target.searchResultList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'searchResultList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JMSearchAutoTipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResultList = null;
  }
}
