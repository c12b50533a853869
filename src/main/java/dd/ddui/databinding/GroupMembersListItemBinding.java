/*
 * Maps a layout with a LinearLayout root onto four required children, two ImageViews followed by
 * two TextViews, exposed as public final fields. The inflate overloads build the hierarchy and
 * delegate to bind, which checks the children in that order and throws at the first absent one, so
 * callers get either a complete binding or an exception.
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

/** @noinspection ALL*/
public final class GroupMembersListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTips;

  private GroupMembersListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView headImage,
      @NonNull ImageView image, @NonNull TextView txtName, @NonNull TextView txtTips) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.image = image;
    this.txtName = txtName;
    this.txtTips = txtTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static GroupMembersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMembersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493708, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMembersListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = 2131298427;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      // Ids are set just before each lookup, so a break always leaves id pointing at the view that
      // was not found.
      id = 2131298462;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131298463;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = 2131298468;
      TextView txtTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTips == null) {
        break missingId;
      }

      return new GroupMembersListItemBinding((LinearLayout) rootView, headImage, image, txtName,
          txtTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException here reports a child missing from the layout, not a null argument
    // passed in.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
