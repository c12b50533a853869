/*
 * Binds WorkBrandFloor's title, help icon and several view groups, storing each group as an
 * array-typed field. Major groups take a left and a right view, and secondary groups take first,
 * second and third. Unbind nulls every field once; a second call throws.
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

public class WorkBrandFloor_ViewBinding implements Unbinder {
  private WorkBrandFloor workBrandFloor;

  @UiThread
  public WorkBrandFloor_ViewBinding(WorkBrandFloor workBrandFloor, View view) {
    this.workBrandFloor = workBrandFloor;
    workBrandFloor.tvFloorName = Utils.f(view, R.id.tvFloorName, "field 'tvFloorName'", TextView.class);
    workBrandFloor.help = Utils.f(view, R.id.help, "field 'help'", ImageView.class);
    // Each group's array lists the left id before the right one. Code that indexes these fields
    // should treat position 0 as left and position 1 as right, matching the order written here.
    workBrandFloor.majorNames = Utils.j(new TextView[]{
        Utils.f(view, R.id.major_left_name, "field 'majorNames'", TextView.class),
        Utils.f(view, R.id.major_right_name, "field 'majorNames'", TextView.class)});
    workBrandFloor.majorValueInt = Utils.j(new TextView[]{
        Utils.f(view, R.id.major_left_value_int, "field 'majorValueInt'", TextView.class),
        Utils.f(view, R.id.major_right_value_int, "field 'majorValueInt'", TextView.class)});
    workBrandFloor.majorValueDecimal = Utils.j(new TextView[]{
        Utils.f(view, R.id.major_left_value_decimal, "field 'majorValueDecimal'", TextView.class),
        Utils.f(view, R.id.major_right_value_decimal, "field 'majorValueDecimal'", TextView.class)});
    workBrandFloor.changeName = Utils.j(new TextView[]{
        Utils.f(view, R.id.left_change_name, "field 'changeName'", TextView.class),
        Utils.f(view, R.id.right_change_name, "field 'changeName'", TextView.class)});
    workBrandFloor.changeValue = Utils.j(new TextView[]{
        Utils.f(view, R.id.left_change_value, "field 'changeValue'", TextView.class),
        Utils.f(view, R.id.right_change_value, "field 'changeValue'", TextView.class)});
    workBrandFloor.changeIcon = Utils.j(new ImageView[]{
        Utils.f(view, R.id.left_change_icon, "field 'changeIcon'", ImageView.class),
        Utils.f(view, R.id.right_change_icon, "field 'changeIcon'", ImageView.class)});
    // major uses findRequiredView without a class argument, so its elements are plain Views
    // (major_left, major_right) rather than TextViews.
    workBrandFloor.major = Utils.j(new View[]{
        Utils.findRequiredView(view, R.id.major_left, "field 'major'"),
        Utils.findRequiredView(view, R.id.major_right, "field 'major'")});
    // Secondary groups have three entries, ordered first, second and third, so valid indexes are 0
    // to 2, unlike the two-entry major groups.
    workBrandFloor.secondaryName = Utils.j(new TextView[]{
        Utils.f(view, R.id.secondary_first_name, "field 'secondaryName'", TextView.class),
        Utils.f(view, R.id.secondary_second_name, "field 'secondaryName'", TextView.class),
        Utils.f(view, R.id.secondary_third_name, "field 'secondaryName'", TextView.class)});
    workBrandFloor.secondaryValue = Utils.j(new TextView[]{
        Utils.f(view, R.id.secondary_first_value, "field 'secondaryValue'", TextView.class),
        Utils.f(view, R.id.secondary_second_value, "field 'secondaryValue'", TextView.class),
        Utils.f(view, R.id.secondary_third_value, "field 'secondaryValue'", TextView.class)});
  }

  @CallSuper
  @Override
  public void unbind() {
    WorkBrandFloor workBrandFloor = this.workBrandFloor;
    if (workBrandFloor == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first marks the binding as cleared. The array fields are then nulled
    // whole rather than element by element.
    this.workBrandFloor = null;
    workBrandFloor.tvFloorName = null;
    workBrandFloor.help = null;
    workBrandFloor.majorNames = null;
    workBrandFloor.majorValueInt = null;
    workBrandFloor.majorValueDecimal = null;
    workBrandFloor.changeName = null;
    workBrandFloor.changeValue = null;
    workBrandFloor.changeIcon = null;
    workBrandFloor.major = null;
    workBrandFloor.secondaryName = null;
    workBrandFloor.secondaryValue = null;
  }
}
