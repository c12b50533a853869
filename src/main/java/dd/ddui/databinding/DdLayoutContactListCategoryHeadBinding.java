/*
 * Binds the category header layout: the LinearLayout root doubles as headerLayout, and bind then
 * looks up the title text and the two dividers in that order. Any missing child stops binding with
 * a NullPointerException naming the first id not found, so every field of a returned instance is
 * set.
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

public final class DdLayoutContactListCategoryHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root, not a separate child.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Found by R.id.v_divider, the same id the contact group item and contact list item layouts use
   * for their dividers.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  private DdLayoutContactListCategoryHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull TextView titleText, @NonNull View topDivider,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutContactListCategoryHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutContactListCategoryHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching goes through addView, so the binding
    // always wraps this layout's own root.
    View root = inflater.inflate(R.layout.dd_layout_contact_list_category_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutContactListCategoryHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Cast, not lookup; it throws ClassCastException if the root is not a LinearLayout.
      LinearLayout headerLayout = (LinearLayout) rootView;

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // If both dividers are absent, the message names v_divider, because that one is checked
      // first and the break skips this lookup.
      id = R.id.v_divider_bottom;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new DdLayoutContactListCategoryHeadBinding((LinearLayout) rootView, headerLayout,
          titleText, topDivider, bottomDivider);
    }
    // Builds the message from the id left set by the step that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
