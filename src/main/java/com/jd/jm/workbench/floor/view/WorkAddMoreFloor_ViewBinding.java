/*
 * Binds WorkAddMoreFloor's viewAdd field to the ConstraintLayout with id viewAdd, and nulls it on
 * unbind.
 */
package com.jd.jm.workbench.floor.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;

public class WorkAddMoreFloor_ViewBinding implements Unbinder {
  private WorkAddMoreFloor workAddMoreFloor;

  @UiThread
  public WorkAddMoreFloor_ViewBinding(WorkAddMoreFloor workAddMoreFloor, View view) {
    this.workAddMoreFloor = workAddMoreFloor;
    workAddMoreFloor.viewAdd = Utils.f(view, R.id.viewAdd, "field 'viewAdd'", ConstraintLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WorkAddMoreFloor workAddMoreFloor = this.workAddMoreFloor;
    // The stored reference doubles as the bound flag. A repeated unbind sees null here and throws
    // IllegalStateException.
    if (workAddMoreFloor == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.workAddMoreFloor = null;
    workAddMoreFloor.viewAdd = null;
  }
}
