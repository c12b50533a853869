/*
 * Binds WorkNoticeFloor's ViewFlipper (id vfContent) and two category images, then nulls these on
 * unbind.
 */
package com.jd.jm.workbench.floor.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;

public class WorkNoticeFloor_ViewBinding implements Unbinder {
  private WorkNoticeFloor workNoticeFloor;

  @UiThread
  public WorkNoticeFloor_ViewBinding(WorkNoticeFloor workNoticeFloor, View view) {
    this.workNoticeFloor = workNoticeFloor;
    workNoticeFloor.viewFlipper = Utils.f(view, R.id.vfContent, "field 'viewFlipper'", ViewFlipper.class);
    workNoticeFloor.ivCategory = Utils.f(view, R.id.ivCategory, "field 'ivCategory'", ImageView.class);
    // ivCategoryb is a second, separate ImageView at its own id ivCategoryb, bound alongside
    // ivCategory.
    workNoticeFloor.ivCategoryb = Utils.f(view, R.id.ivCategoryb, "field 'ivCategoryb'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WorkNoticeFloor workNoticeFloor = this.workNoticeFloor;
    // Throws if unbind is called after the bindings were already cleared.
    if (workNoticeFloor == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.workNoticeFloor = null;
    workNoticeFloor.viewFlipper = null;
    workNoticeFloor.ivCategory = null;
    workNoticeFloor.ivCategoryb = null;
  }
}
