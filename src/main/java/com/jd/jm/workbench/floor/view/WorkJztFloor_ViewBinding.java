/*
 * Binds WorkJztFloor's title, balance name and value, pager, page-index container and description
 * from the passed root view, and nulls all six on unbind.
 */
package com.jd.jm.workbench.floor.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;

public class WorkJztFloor_ViewBinding implements Unbinder {
  private WorkJztFloor workJztFloor;

  @UiThread
  public WorkJztFloor_ViewBinding(WorkJztFloor workJztFloor, View view) {
    this.workJztFloor = workJztFloor;
    // tvModuleTitle comes from the generic id title, and desc from id desc. Both ids must exist in
    // this floor's layout.
    workJztFloor.tvModuleTitle = Utils.f(view, R.id.title, "field 'tvModuleTitle'", TextView.class);
    workJztFloor.balanceName = Utils.f(view, R.id.balance_name, "field 'balanceName'", TextView.class);
    workJztFloor.balanceValue = Utils.f(view, R.id.balance_value, "field 'balanceValue'", TextView.class);
    // The pager and llIndexView are bound side by side; llIndexView reuses the id name used by the
    // ad floors.
    workJztFloor.viewPager = Utils.f(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    workJztFloor.llIndexView = Utils.f(view, R.id.llIndexView, "field 'llIndexView'", LinearLayout.class);
    workJztFloor.desc = Utils.f(view, R.id.desc, "field 'desc'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WorkJztFloor workJztFloor = this.workJztFloor;
    // A repeated unbind finds null here and throws IllegalStateException.
    if (workJztFloor == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.workJztFloor = null;
    workJztFloor.tvModuleTitle = null;
    workJztFloor.balanceName = null;
    workJztFloor.balanceValue = null;
    workJztFloor.viewPager = null;
    workJztFloor.llIndexView = null;
    workJztFloor.desc = null;
  }
}
