/*
 * Binds a layout with a RelativeLayout root to four required children: three ImageViews and one
 * TextView. The inflate overloads inflate the layout unattached, optionally add it to the parent,
 * then call bind; bind fetches the children in field order and either constructs the binding or
 * throws naming the first missing child.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection ALL*/
public final class GroupOwnerAdministratorListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView mark;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView icon;

  private GroupOwnerAdministratorListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headImage, @NonNull ImageView mark, @NonNull TextView name,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.mark = mark;
    this.name = name;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root is typed as RelativeLayout, so callers get its layout-specific API without casting.
    return rootView;
  }

  @NonNull
  public static GroupOwnerAdministratorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupOwnerAdministratorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493709, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument overload never
      // reaches this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupOwnerAdministratorListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup searches the root's descendants by id; a null result means the layout lacks
      // that view.
      id = 2131298420;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = 2131298496;
      ImageView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = 2131298498;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131298499;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, but a root that is not a RelativeLayout still
      // throws ClassCastException on the cast.
      return new GroupOwnerAdministratorListItemBinding((RelativeLayout) rootView, headImage, mark,
          name, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
