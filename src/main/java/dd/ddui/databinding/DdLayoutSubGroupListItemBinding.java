/*
 * Binds the three child views of a sub-group list row, an ImageView and two TextViews, to typed
 * fields under a RelativeLayout root. inflate creates the row and hands its root to bind. bind
 * looks the views up in a fixed order and throws, naming the first missing id, unless all three
 * are present.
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

public final class DdLayoutSubGroupListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView subGroupIcon;

  @NonNull
  public final TextView subGroupTitle;

  @NonNull
  public final TextView subGroupTitle2;

  private DdLayoutSubGroupListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView subGroupIcon, @NonNull TextView subGroupTitle,
      @NonNull TextView subGroupTitle2) {
    this.rootView = rootView;
    this.subGroupIcon = subGroupIcon;
    this.subGroupTitle = subGroupTitle;
    this.subGroupTitle2 = subGroupTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutSubGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutSubGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the row itself and uses parent only for
    // layout parameters.
    View root = inflater.inflate(R.layout.dd_layout_sub_group_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; adding here keeps root referring to the row, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutSubGroupListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves it holding the id that could not be found,
      // which the message below reports.
      id = 2131303274;
      ImageView subGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (subGroupIcon == null) {
        break missingId;
      }

      id = 2131303279;
      TextView subGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (subGroupTitle == null) {
        break missingId;
      }

      id = 2131303280;
      TextView subGroupTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subGroupTitle2 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup has succeeded; a root of another
      // class fails here with ClassCastException.
      return new DdLayoutSubGroupListItemBinding((RelativeLayout) rootView, subGroupIcon,
          subGroupTitle, subGroupTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
