/*
 * Binds the Q&A recycler view and its swipe refresh layout from the fragment's root view into the
 * fragment's fields, and nulls them on unbind.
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

public class QAFragment_ViewBinding implements Unbinder {
  private QAFragment target;

  @UiThread
  public QAFragment_ViewBinding(QAFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the field.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.rv_qa_mainview, "field 'mainView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_qa_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QAFragment target = this.target;
    // target is cleared on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.refreshLayout = null;
  }
}
