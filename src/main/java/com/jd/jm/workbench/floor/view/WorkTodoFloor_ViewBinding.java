/*
 * Wires WorkTodoFloor's foldRecyclerView field to the matching view in the source, and sets it
 * back to null on unbind.
 */
package com.jd.jm.workbench.floor.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.views.FoldRecyclerView;

public class WorkTodoFloor_ViewBinding implements Unbinder {
  private WorkTodoFloor target;

  @UiThread
  public WorkTodoFloor_ViewBinding(WorkTodoFloor target, View source) {
    this.target = target;

    target.foldRecyclerView = Utils.findRequiredViewAsType(source, R.id.foldRecyclerView, "field 'foldRecyclerView'", FoldRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkTodoFloor target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foldRecyclerView = null;
  }
}
