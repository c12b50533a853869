/*
 * Binds a layout with a LinearLayout root and four required children: a FrameLayout, an ImageView,
 * a RelativeLayout and a TextView. Inflate defers to bind, which checks them in that order and
 * throws with the resource name of the first one missing, so an instance exists only with all four
 * present.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdActivityAiSalesSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final TextView settingText;

  private DdActivityAiSalesSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView icon,
      @NonNull RelativeLayout settingLayout, @NonNull TextView settingText) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.settingLayout = settingLayout;
    this.settingText = settingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given parent layout
   * params.
   */
  @NonNull
  public static DdActivityAiSalesSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityAiSalesSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attaching; addView below needs a non-null parent.
    View root = inflater.inflate(2131493036, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityAiSalesSettingBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported
    int id = 2131302756;
    FrameLayout container = ViewBindings.findChildViewById(rootView, 2131302756);
    if (container != null) {
      // Set before each lookup, id names the view being sought; for example, if the container is
      // found but this ImageView is not, the exception names 2131303633.
      id = 2131303633;
      ImageView icon = ViewBindings.findChildViewById(rootView, 2131303633);
      if (icon != null) {
        id = 2131303634;
        RelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, 2131303634);
        if (settingLayout != null) {
          id = 2131303656;
          TextView settingText = ViewBindings.findChildViewById(rootView, 2131303656);
          if (settingText != null) {
            // Reached only when all four lookups succeed; the cast requires a LinearLayout root.
            return new DdActivityAiSalesSettingBinding((LinearLayout) rootView, container, icon,
                settingLayout, settingText);
          }
        }
      }
    }
    // Any failed lookup falls through the nested ifs to here.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
