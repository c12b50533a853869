/*
 * Binds the dd_layout_coupon_part_discount_settings layout: a LinearLayout root holding two
 * EditText inputs and a TextView label. The inflate overloads inflate the layout and delegate to
 * bind. bind checks discount_input, discount_label and threshold_input in that order, and returns
 * a holder only when all three are present.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdLayoutCouponPartDiscountSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * discountInput and thresholdInput are the editable fields. The holder only exposes them and
   * reads no values itself.
   */
  @NonNull
  public final EditText discountInput;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final EditText thresholdInput;

  private DdLayoutCouponPartDiscountSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText discountInput, @NonNull TextView discountLabel,
      @NonNull EditText thresholdInput) {
    this.rootView = rootView;
    this.discountInput = discountInput;
    this.discountLabel = discountLabel;
    this.thresholdInput = thresholdInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutCouponPartDiscountSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root has no parent layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutCouponPartDiscountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_layout_coupon_part_discount_settings, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutCouponPartDiscountSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup searches the views below rootView for the id. A null result ends the block
      // with id left at that value.
      id = R.id.discount_input;
      EditText discountInput = ViewBindings.findChildViewById(rootView, id);
      if (discountInput == null) {
        break missingId;
      }

      id = R.id.discount_label;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.threshold_input;
      EditText thresholdInput = ViewBindings.findChildViewById(rootView, id);
      if (thresholdInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DdLayoutCouponPartDiscountSettingsBinding((LinearLayout) rootView, discountInput,
          discountLabel, thresholdInput);
    }
    // If discount_label is missing but discount_input exists, id here is discount_label, and the
    // exception message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
