/*
 * Binds the recycler view and swipe-refresh layout of an MttSNOListActivity from a root view into
 * its fields, and unbind reverses this by nulling them.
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

public class MttSNOListActivity_ViewBinding implements Unbinder {
  private MttSNOListActivity target;

  @UiThread
  public MttSNOListActivity_ViewBinding(MttSNOListActivity target) {
    // Delegates with the decor view as root, so the lookups cover the entire window and need the
    // layout already inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MttSNOListActivity_ViewBinding(MttSNOListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sf, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the fields are nulled, which lets a repeated unbind be
    // detected and rejected.
    MttSNOListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
