/*
 * Copies the activity's swipe refresh layout and recycler view out of its inflated layout into the
 * activity's fields, and clears them on unbind.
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

public class MttVideoReviewListActivity_ViewBinding implements Unbinder {
  private MttVideoReviewListActivity target;

  @UiThread
  public MttVideoReviewListActivity_ViewBinding(MttVideoReviewListActivity target) {
    // Searches the window's decor view, so this constructor only finds the views after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MttVideoReviewListActivity_ViewBinding(MttVideoReviewListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another type, so a layout mismatch fails at bind time.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sf, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MttVideoReviewListActivity target = this.target;
    // target is cleared on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.recyclerview = null;
  }
}
