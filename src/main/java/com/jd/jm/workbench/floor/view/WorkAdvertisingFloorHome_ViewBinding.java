/*
 * Binds WorkAdvertisingFloorHome's index container and ad banner from the passed root view, using
 * the same ids, llIndexView and adBanner, as the WorkAdFloor binding. Its unbind nulls both fields
 * once.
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

public class WorkAdvertisingFloorHome_ViewBinding implements Unbinder {
  private WorkAdvertisingFloorHome workAdvertisingFloorHome;

  @UiThread
  public WorkAdvertisingFloorHome_ViewBinding(WorkAdvertisingFloorHome workAdvertisingFloorHome,
      View view) {
    this.workAdvertisingFloorHome = workAdvertisingFloorHome;
    // The layout must contain both llIndexView and adBanner ids, or these fields cannot be filled.
    workAdvertisingFloorHome.llIndexLayout = Utils.f(view, R.id.llIndexView, "field 'llIndexLayout'", LinearLayout.class);
    workAdvertisingFloorHome.adBanner = Utils.f(view, R.id.adBanner, "field 'adBanner'", Banner.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WorkAdvertisingFloorHome workAdvertisingFloorHome = this.workAdvertisingFloorHome;
    // Throws on a second unbind, because the reference was nulled by the first.
    if (workAdvertisingFloorHome == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.workAdvertisingFloorHome = null;
    workAdvertisingFloorHome.llIndexLayout = null;
    workAdvertisingFloorHome.adBanner = null;
  }
}
