/*
 * Binds the contact group item layout, whose root is a RelativeLayout: inflate builds the tree,
 * and bind collects the divider, extra container, icon and name text by id, in that order. The
 * root is reused as itemLayout. The first lookup that fails ends binding with a
 * NullPointerException naming that id.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdLayoutContactGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of the root: bind stores the cast root here, not a separate child.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  private DdLayoutContactGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull View divider, @NonNull LinearLayout extraLayout,
      @NonNull ImageView icon, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.divider = divider;
    this.extraLayout = extraLayout;
    this.icon = icon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutContactGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutContactGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item's own root; the addView below
    // handles attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dd_layout_contact_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutContactGroupItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Cast instead of lookup, so it cannot cause the break; it throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.v_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_extra;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      // This id constant comes from the ConstraintLayout library's R class, not dd.ddui.R, so only
      // a child carrying that library id matches.
      id = androidx.constraintlayout.widget.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new DdLayoutContactGroupItemBinding((RelativeLayout) rootView, itemLayout, divider,
          extraLayout, icon, nameText);
    }
    // id still holds the value set before the failed lookup, e.g. R.id.ll_extra when extraLayout
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
