/*
 * Binds a contact list row whose root is a CheckableLinearLayout: bind finds the left icon,
 * divider, title text and end icon in that order and returns only when all four exist. A missing
 * one ends binding with a NullPointerException naming its id.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.waiter.ui.util.CheckableLinearLayout;

public final class DdLayoutContactListItemBinding implements ViewBinding {
  @NonNull
  private final CheckableLinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final View divider;

  /**
   * Bound to the view with id tv_contact_item_sub_title, the same id the contact item binding uses
   * for its subtitleText.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Same id, iv_contact_item_content_end_icon, as endIcon in the contact item binding.
   */
  @NonNull
  public final ImageView endIcon;

  private DdLayoutContactListItemBinding(@NonNull CheckableLinearLayout rootView,
      @NonNull ImageView leftIcon, @NonNull View divider, @NonNull TextView titleText,
      @NonNull ImageView endIcon) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.divider = divider;
    this.titleText = titleText;
    this.endIcon = endIcon;
  }

  @Override
  @NonNull
  public CheckableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row's own root reaches bind; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dd_layout_contact_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutContactListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so the break reports this id when leftIcon is absent and
      // skips the other three lookups.
      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_contact_item_sub_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iv_contact_item_content_end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeded; a root that is not a
      // CheckableLinearLayout throws ClassCastException.
      return new DdLayoutContactListItemBinding((CheckableLinearLayout) rootView, leftIcon, divider,
          titleText, endIcon);
    }
    // Names the id left set by the step that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
