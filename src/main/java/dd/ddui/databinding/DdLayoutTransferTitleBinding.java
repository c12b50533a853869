/*
 * Binds the transfer title layout, whose FrameLayout root holds an ImageView, a RadioGroup, two
 * RadioButtons and a TextView, to typed fields. Both inflate overloads create the layout and pass
 * the root to bind. bind looks the five views up in declaration order and constructs the instance
 * only when each is found. Otherwise it throws with the resource name of the first missing id.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdLayoutTransferTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView transTitleIcon;

  /**
   * The binding records no link between the two buttons and transTitleRadioGroup; any grouping
   * between them comes from the layout, not from this class.
   */
  @NonNull
  public final RadioButton transTitleRadio1;

  @NonNull
  public final RadioGroup transTitleRadioGroup;

  @NonNull
  public final RadioButton transTitleRadio2;

  @NonNull
  public final TextView transTitleText;

  private DdLayoutTransferTitleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView transTitleIcon, @NonNull RadioButton transTitleRadio1,
      @NonNull RadioGroup transTitleRadioGroup, @NonNull RadioButton transTitleRadio2,
      @NonNull TextView transTitleText) {
    this.rootView = rootView;
    this.transTitleIcon = transTitleIcon;
    this.transTitleRadio1 = transTitleRadio1;
    this.transTitleRadioGroup = transTitleRadioGroup;
    this.transTitleRadio2 = transTitleRadio2;
    this.transTitleText = transTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutTransferTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutTransferTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the title root itself rather than parent, which bind needs since
    // it casts the result to FrameLayout.
    View root = inflater.inflate(R.layout.dd_layout_transfer_title, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since the view is added to it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutTransferTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131303792;
      ImageView transTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (transTitleIcon == null) {
        break missingId;
      }

      // Lookups run in the order icon, first button, group, second button, text; because the group
      // comes between the buttons, a missing group is reported before a missing second button.
      id = 2131303793;
      RadioButton transTitleRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (transTitleRadio1 == null) {
        break missingId;
      }

      id = 2131303794;
      RadioGroup transTitleRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (transTitleRadioGroup == null) {
        break missingId;
      }

      id = 2131303795;
      RadioButton transTitleRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (transTitleRadio2 == null) {
        break missingId;
      }

      id = 2131303796;
      TextView transTitleText = ViewBindings.findChildViewById(rootView, id);
      if (transTitleText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a FrameLayout fails here
      // with ClassCastException.
      return new DdLayoutTransferTitleBinding((FrameLayout) rootView, transTitleIcon, transTitleRadio1,
          transTitleRadioGroup, transTitleRadio2, transTitleText);
    }
    // getResourceName resolves the int id saved by the last assignment to its package:type/entry
    // name, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
