/*
 * Binds the dd_layout_coupon_part_time_selector layout: a LinearLayout root with two
 * CouponTimePickView pickers, a LinearLayout group and a RadioGroup with three RadioButton fields.
 * The inflate overloads build the tree and hand it to bind. bind checks seven ids in a fixed order
 * and returns a holder only if every one resolves. Otherwise it throws with the name of the first
 * id it could not find.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

import jd.dd.waiter.v3.coupon.CouponTimePickView;

public final class DdLayoutCouponPartTimeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * startTimePicker and endTimePicker share the CouponTimePickView type and differ only by the ids
   * they are bound from.
   */
  @NonNull
  public final CouponTimePickView startTimePicker;

  @NonNull
  public final LinearLayout timeGroupLayout;

  @NonNull
  public final CouponTimePickView endTimePicker;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioButton radioThree;

  private DdLayoutCouponPartTimeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull CouponTimePickView startTimePicker, @NonNull LinearLayout timeGroupLayout,
      @NonNull CouponTimePickView endTimePicker, @NonNull RadioButton radioOne,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioTwo,
      @NonNull RadioButton radioThree) {
    this.rootView = rootView;
    this.startTimePicker = startTimePicker;
    this.timeGroupLayout = timeGroupLayout;
    this.endTimePicker = endTimePicker;
    this.radioOne = radioOne;
    this.radioGroup = radioGroup;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutCouponPartTimeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutCouponPartTimeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_layout_coupon_part_time_selector, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutCouponPartTimeSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The labeled block keeps id in step with the current lookup. A break leaves it pointing at
      // the first missing view.
      id = R.id.start_time_picker;
      CouponTimePickView startTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (startTimePicker == null) {
        break missingId;
      }

      id = R.id.time_group_container;
      LinearLayout timeGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeGroupLayout == null) {
        break missingId;
      }

      id = R.id.end_time_picker;
      CouponTimePickView endTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (endTimePicker == null) {
        break missingId;
      }

      id = R.id.radio_one;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      // findChildViewById searches the whole subtree below rootView, so the order of these lookups
      // does not have to follow nesting. It only decides which missing id gets reported. For
      // example, if radio_one and radio_group are both absent, radio_one is named.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_two;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.radio_three;
      RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }

      // The root has to be a LinearLayout, or this cast throws ClassCastException.
      return new DdLayoutCouponPartTimeSelectorBinding((LinearLayout) rootView, startTimePicker,
          timeGroupLayout, endTimePicker, radioOne, radioGroup, radioTwo, radioThree);
    }
    // The numeric id is turned into its resource name so the exception shows which view the layout
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
