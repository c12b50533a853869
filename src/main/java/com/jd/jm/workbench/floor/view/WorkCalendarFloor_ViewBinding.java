/*
 * Binds WorkCalendarFloor's title, month label and two RecyclerViews from the passed root view,
 * and nulls all four fields on unbind.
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

public class WorkCalendarFloor_ViewBinding implements Unbinder {
  private WorkCalendarFloor workCalendarFloor;

  @UiThread
  public WorkCalendarFloor_ViewBinding(WorkCalendarFloor workCalendarFloor, View view) {
    this.workCalendarFloor = workCalendarFloor;
    workCalendarFloor.tvFloorName = Utils.f(view, R.id.tvFloorName, "field 'tvFloorName'", TextView.class);
    // Two separate lists are bound: calendarRecycleView from rl_calendar and activityRecycleView
    // from rl_activity. Swapping these ids would swap what each list shows.
    workCalendarFloor.calendarRecycleView = Utils.f(view, R.id.rl_calendar, "field 'calendarRecycleView'", RecyclerView.class);
    workCalendarFloor.activityRecycleView = Utils.f(view, R.id.rl_activity, "field 'activityRecycleView'", RecyclerView.class);
    workCalendarFloor.mTvMonth = Utils.f(view, R.id.tv_month, "field 'mTvMonth'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WorkCalendarFloor workCalendarFloor = this.workCalendarFloor;
    // A second unbind throws, since the first one nulled this reference.
    if (workCalendarFloor == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.workCalendarFloor = null;
    workCalendarFloor.tvFloorName = null;
    workCalendarFloor.calendarRecycleView = null;
    workCalendarFloor.activityRecycleView = null;
    workCalendarFloor.mTvMonth = null;
  }
}
