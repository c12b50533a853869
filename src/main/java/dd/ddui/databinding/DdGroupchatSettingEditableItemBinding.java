/*
 * Gives typed access to a settings row laid out as a linear layout holding a title, an icon and a
 * subtitle. inflate builds the row from its layout resource, and bind looks up the title, icon and
 * subtitle by id. If one is missing, bind throws a NullPointerException with the resource name of
 * the first one not found. The content layout field is the root view itself, so it and getRoot
 * refer to the same object.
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

public final class DdGroupchatSettingEditableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleView;

  private DdGroupchatSettingEditableItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleView, @NonNull ImageView iconView,
      @NonNull LinearLayout contentLayout, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdGroupchatSettingEditableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdGroupchatSettingEditableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493224, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdGroupchatSettingEditableItemBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first view that was not found.
    int id;
    missingId: {
      id = 2131297742;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297743;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Not looked up: findChildViewById never matches the root, so the root is reused here and
      // this step cannot end the search.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The subtitle is checked last, so a missing title or icon is reported before it.
      id = 2131297745;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Three lookups must succeed before this runs; the root cast here is the same one already
      // applied for contentLayout.
      return new DdGroupchatSettingEditableItemBinding((LinearLayout) rootView, titleView, iconView,
          contentLayout, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
