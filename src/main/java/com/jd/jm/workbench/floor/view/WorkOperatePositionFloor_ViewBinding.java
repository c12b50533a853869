/*
 * Binds WorkOperatePositionFloor's operateContainerView field to the LinearLayout with the same
 * id, and nulls it on unbind.
 */
package com.jd.jm.workbench.floor.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;

public class WorkOperatePositionFloor_ViewBinding implements Unbinder {
  private WorkOperatePositionFloor workOperatePositionFloor;

  @UiThread
  public WorkOperatePositionFloor_ViewBinding(WorkOperatePositionFloor workOperatePositionFloor,
      View view) {
    this.workOperatePositionFloor = workOperatePositionFloor;
    workOperatePositionFloor.operateContainerView = Utils.f(view, R.id.operateContainerView, "field 'operateContainerView'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WorkOperatePositionFloor workOperatePositionFloor = this.workOperatePositionFloor;
    // The stored reference is the only bound flag. Once unbind nulls it, any further unbind call
    // throws IllegalStateException.
    if (workOperatePositionFloor == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.workOperatePositionFloor = null;
    workOperatePositionFloor.operateContainerView = null;
  }
}
