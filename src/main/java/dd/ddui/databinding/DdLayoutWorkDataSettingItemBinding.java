/*
 * Binds a LinearLayout row holding a title TextView and a WiperSwitch toggle to typed fields.
 * inflate creates the row and calls bind, which finds the title first and then the switch. The
 * instance is built only when both exist; otherwise bind throws, naming the first missing id.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.waiter.ui.util.WiperSwitch;

public final class DdLayoutWorkDataSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTitleText;

  @NonNull
  public final WiperSwitch itemToggleSwitch;

  private DdLayoutWorkDataSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTitleText, @NonNull WiperSwitch itemToggleSwitch) {
    this.rootView = rootView;
    this.itemTitleText = itemTitleText;
    this.itemToggleSwitch = itemToggleSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutWorkDataSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutWorkDataSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the row itself, with parent used only for layout
    // parameters.
    View root = inflater.inflate(R.layout.dd_layout_work_data_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutWorkDataSettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is looked up first, so if both views are missing the exception names the title's
      // id.
      id = 2131305301;
      TextView itemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleText == null) {
        break missingId;
      }

      id = 2131305302;
      // The WiperSwitch type is inferred here, so a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      WiperSwitch itemToggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemToggleSwitch == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups pass; a root of another class fails
      // here.
      return new DdLayoutWorkDataSettingItemBinding((LinearLayout) rootView, itemTitleText,
          itemToggleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
