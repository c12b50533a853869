/*
 * Looks up a list and its pull-to-refresh container under a given root view, stores them on a
 * JmMyFollowedFragment, and clears both in unbind, which throws if called a second time.
 */
package com.ixvono.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mttmodule.R;

public class JmMyFollowedFragment_ViewBinding implements Unbinder {
  private JmMyFollowedFragment target;

  @UiThread
  public JmMyFollowedFragment_ViewBinding(JmMyFollowedFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sf, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JmMyFollowedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
