/*
 * Stores the swipe-refresh layout and recycler view of an MttLiveListActivity into its fields, and
 * nulls them again in unbind; a second unbind throws IllegalStateException.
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

public class MttLiveListActivity_ViewBinding implements Unbinder {
  private MttLiveListActivity target;

  @UiThread
  public MttLiveListActivity_ViewBinding(MttLiveListActivity target) {
    // Searches from the window's decor view, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MttLiveListActivity_ViewBinding(MttLiveListActivity target, View source) {
    this.target = target;

    // If either id is missing under the root, the lookup throws and the constructor stops partway,
    // leaving earlier fields already assigned.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sf, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MttLiveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.recyclerview = null;
  }
}
