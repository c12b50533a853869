/*
 * Binds the transfer-group tip layout: an icon and a text view found by id under a LinearLayout
 * root. The root itself is also exposed as transferGroupTipLayout. bind looks up the icon, reuses
 * the root for the layout field, then looks up the text. If either lookup fails, it throws with
 * the resource name of the first missing id.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdLayoutTransferGroupTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView transferGroupTipIcon;

  /**
   * Refers to the same object as rootView and getRoot(), so changes made through either field act
   * on the one view.
   */
  @NonNull
  public final LinearLayout transferGroupTipLayout;

  @NonNull
  public final TextView transferGroupTipText;

  private DdLayoutTransferGroupTipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView transferGroupTipIcon, @NonNull LinearLayout transferGroupTipLayout,
      @NonNull TextView transferGroupTipText) {
    this.rootView = rootView;
    this.transferGroupTipIcon = transferGroupTipIcon;
    this.transferGroupTipLayout = transferGroupTipLayout;
    this.transferGroupTipText = transferGroupTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutTransferGroupTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutTransferGroupTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the tip layout itself, which bind requires
    // because it casts that view to LinearLayout.
    View root = inflater.inflate(R.layout.dd_layout_transfer_group_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutTransferGroupTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked first, so when both looked-up views are missing, the error names the
      // icon's id.
      id = 2131303789;
      ImageView transferGroupTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (transferGroupTipIcon == null) {
        break missingId;
      }

      // The root view itself is the tip layout.
      LinearLayout transferGroupTipLayout = (LinearLayout) rootView;

      // The root-as-layout step above does no lookup and so can never trigger the missing-view
      // error; id changes only here.
      id = 2131303791;
      TextView transferGroupTipText = ViewBindings.findChildViewById(rootView, id);
      if (transferGroupTipText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout above already, so a root of another class throws
      // ClassCastException before the text lookup runs.
      return new DdLayoutTransferGroupTipBinding((LinearLayout) rootView, transferGroupTipIcon,
          transferGroupTipLayout, transferGroupTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
