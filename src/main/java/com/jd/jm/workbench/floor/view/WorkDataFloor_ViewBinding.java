/*
 * Binds WorkDataFloor's title, foldable list, pull arrow image, pull container and update-time
 * label, and nulls them on unbind.
 */
package com.jd.jm.workbench.floor.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.ui.widget.FoldableRecyclerView;

public class WorkDataFloor_ViewBinding implements Unbinder {
  private WorkDataFloor workDataFloor;

  @UiThread
  public WorkDataFloor_ViewBinding(WorkDataFloor workDataFloor, View view) {
    this.workDataFloor = workDataFloor;
    workDataFloor.tvModuleTitle = Utils.f(view, R.id.tv_module_title, "field 'tvModuleTitle'", TextView.class);
    // recyclerView is filled with a FoldableRecyclerView found at id recycler.
    workDataFloor.recyclerView = Utils.f(view, R.id.recycler, "field 'recyclerView'", FoldableRecyclerView.class);
    workDataFloor.mImPull = Utils.f(view, R.id.im_pull, "field 'mImPull'", ImageView.class);
    // pullView, from lin_pull, is a plain View from findRequiredView; the arrow image at im_pull
    // is bound separately as mImPull.
    workDataFloor.pullView = Utils.findRequiredView(view, R.id.lin_pull, "field 'pullView'");
    workDataFloor.tvUpdateTime = Utils.f(view, R.id.tv_shopdata_update_time, "field 'tvUpdateTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WorkDataFloor workDataFloor = this.workDataFloor;
    // Throws when the binding was already cleared, so unbind must run once.
    if (workDataFloor == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.workDataFloor = null;
    workDataFloor.tvModuleTitle = null;
    workDataFloor.recyclerView = null;
    workDataFloor.mImPull = null;
    workDataFloor.pullView = null;
    workDataFloor.tvUpdateTime = null;
  }
}
