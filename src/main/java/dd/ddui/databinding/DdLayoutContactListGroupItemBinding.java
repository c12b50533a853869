/*
 * Binds the contact list group row: the RelativeLayout root is exposed as itemLayout, and bind
 * looks up the group icon and then the group name. A missing one ends binding with a
 * NullPointerException that names the first missing id. inflate always goes through bind, so any
 * binding returned holds both children.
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

import dd.ddui.R;

public final class DdLayoutContactListGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of the root: bind stores the cast root here.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final TextView groupNameText;

  private DdLayoutContactListGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull ImageView groupIcon,
      @NonNull TextView groupNameText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.groupIcon = groupIcon;
    this.groupNameText = groupNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutContactListGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutContactListGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row root is returned; a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dd_layout_contact_list_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutContactListGroupItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Cannot trigger the break; it throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.iv_contact_item_group_icon;
      ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      // Only checked after the icon was found, so with both missing the error names
      // iv_contact_item_group_icon.
      id = R.id.tv_contact_item_group_name;
      TextView groupNameText = ViewBindings.findChildViewById(rootView, id);
      if (groupNameText == null) {
        break missingId;
      }

      return new DdLayoutContactListGroupItemBinding((RelativeLayout) rootView, itemLayout,
          groupIcon, groupNameText);
    }
    // Resource name of id, which the failed step left set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
