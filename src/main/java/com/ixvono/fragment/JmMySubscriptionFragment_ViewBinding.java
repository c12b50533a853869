/*
 * Binds the subscription list's recycler view and swipe refresh layout from the fragment's root
 * view into the fragment's fields, and nulls them on unbind.
 */
package com.ixvono.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mttmodule.R;

public class JmMySubscriptionFragment_ViewBinding implements Unbinder {
  private JmMySubscriptionFragment target;

  @UiThread
  public JmMySubscriptionFragment_ViewBinding(JmMySubscriptionFragment target, View source) {
    this.target = target;

    target.mySubscriptionList = Utils.findRequiredViewAsType(source, R.id.mySubscriptionList, "field 'mySubscriptionList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JmMySubscriptionFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySubscriptionList = null;
    target.mSwipeRefreshLayout = null;
  }
}
