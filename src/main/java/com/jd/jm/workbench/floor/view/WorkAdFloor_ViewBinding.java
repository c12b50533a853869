/*
 * Binds WorkAdFloor's index container (id llIndexView) and ad banner (id adBanner) from the passed
 * root view, and nulls both fields again on unbind.
 */
package com.jd.jm.workbench.floor.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;
import com.youth.banner.Banner;

public class WorkAdFloor_ViewBinding implements Unbinder {
  private WorkAdFloor workAdFloor;

  @UiThread
  public WorkAdFloor_ViewBinding(WorkAdFloor workAdFloor, View view) {
    this.workAdFloor = workAdFloor;
    workAdFloor.llIndexLayout = Utils.f(view, R.id.llIndexView, "field 'llIndexLayout'", LinearLayout.class);
    workAdFloor.adBanner = Utils.f(view, R.id.adBanner, "field 'adBanner'", Banner.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WorkAdFloor workAdFloor = this.workAdFloor;
    // A second unbind finds the reference already null and throws, so each binding can be cleared
    // only once.
    if (workAdFloor == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.workAdFloor = null;
    workAdFloor.llIndexLayout = null;
    workAdFloor.adBanner = null;
  }
}
