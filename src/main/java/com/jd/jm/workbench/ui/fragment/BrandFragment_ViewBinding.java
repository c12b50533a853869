/*
 * Fills BrandFragment's view fields from a source view and clears them again, in the Butter Knife
 * binder style. The constructor looks up each id with Utils.findRequiredView or
 * findRequiredViewAsType, which fail with the given field description if a view is missing. Paired
 * views are grouped into lists with Utils.listOf. unbind may be called once; it nulls every field
 * the constructor set and leaves fields it never set, such as defaultChangeColors, as they are.
 */
package com.jd.jm.workbench.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;

public class BrandFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private BrandFragment target;

  @UiThread
  public BrandFragment_ViewBinding(BrandFragment target, View source) {
    this.target = target;

    // Each lookup also checks the view against the class given, so a view of another type fails
    // here rather than on first use.
    target.tvModuleTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvModuleTitle'", TextView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", ViewGroup.class);
    // List order is left then right, matching the indexes the fragment's setters use.
    target.majorNames = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.major_left_name, "field 'majorNames'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.major_right_name, "field 'majorNames'", TextView.class));
    target.majorValueInt = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.major_left_value_int, "field 'majorValueInt'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.major_right_value_int, "field 'majorValueInt'", TextView.class));
    target.majorValueDecimal = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.major_left_value_decimal, "field 'majorValueDecimal'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.major_right_value_decimal, "field 'majorValueDecimal'", TextView.class));
    target.changeName = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.left_change_name, "field 'changeName'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.right_change_name, "field 'changeName'", TextView.class));
    target.changeValue = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.left_change_value, "field 'changeValue'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.right_change_value, "field 'changeValue'", TextView.class));
    target.changeIcon = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.left_change_icon, "field 'changeIcon'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.right_change_icon, "field 'changeIcon'", ImageView.class));
    // This list holds major_right at index 0 and major_left at index 1, the reverse of the other
    // paired lists.
    target.major = Utils.listOf(
        Utils.findRequiredView(source, R.id.major_right, "field 'major'"), 
        Utils.findRequiredView(source, R.id.major_left, "field 'major'"));
    // Three-entry lists, first to third, whose size getSecondaryCount reports.
    target.secondaryName = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.secondary_first_name, "field 'secondaryName'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.secondary_second_name, "field 'secondaryName'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.secondary_third_name, "field 'secondaryName'", TextView.class));
    target.secondaryValue = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.secondary_first_value, "field 'secondaryValue'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.secondary_second_value, "field 'secondaryValue'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.secondary_third_value, "field 'secondaryValue'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFragment target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, in the same order.
    target.tvModuleTitle = null;
    target.help = null;
    target.topLayout = null;
    target.majorNames = null;
    target.majorValueInt = null;
    target.majorValueDecimal = null;
    target.changeName = null;
    target.changeValue = null;
    target.changeIcon = null;
    target.major = null;
    target.secondaryName = null;
    target.secondaryValue = null;
  }
}
