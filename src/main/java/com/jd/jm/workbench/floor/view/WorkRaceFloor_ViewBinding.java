/*
 * Wires WorkRaceFloor's title text and list fields to views in the given source, and clears them
 * again in unbind.
 */
package com.jd.jm.workbench.floor.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;

public class WorkRaceFloor_ViewBinding implements Unbinder {
  private WorkRaceFloor target;

  @UiThread
  public WorkRaceFloor_ViewBinding(WorkRaceFloor target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the requested class.
    target.tvFloorName = Utils.findRequiredViewAsType(source, R.id.tvFloorName, "field 'tvFloorName'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkRaceFloor target = this.target;
    // Unbinding works once: the target reference is dropped first, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFloorName = null;
    target.rvData = null;
  }
}
