/*
 * Inflates a layout resource rooted at a LinearLayout and keeps final references to five of its
 * child views, so callers avoid repeated lookups. Both inflate overloads end in bind, which also
 * accepts a tree inflated some other way. bind resolves the children in a fixed order and builds
 * the holder only when all five are found. The first absent one aborts with a NullPointerException
 * naming its resource.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdBottomSheetTodoAssigneeSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView assigneeList;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so every instance comes from bind after all five lookups succeeded.
   */
  private DdBottomSheetTodoAssigneeSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull FrameLayout container,
      @NonNull EditText searchInput, @NonNull RecyclerView assigneeList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.container = container;
    this.searchInput = searchInput;
    this.assigneeList = assigneeList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdBottomSheetTodoAssigneeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdBottomSheetTodoAssigneeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout's own root, with parent used only for
    // LayoutParams. Attaching happens below and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(2131493099, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdBottomSheetTodoAssigneeSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so a break leaves the exception with the view
    // that failed.
    missingId: {
      id = 2131303703;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131303704;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131303705;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131303706;
      RecyclerView assigneeList = ViewBindings.findChildViewById(rootView, id);
      if (assigneeList == null) {
        break missingId;
      }

      id = 2131303707;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DdBottomSheetTodoAssigneeSelectionBinding((LinearLayout) rootView, imageView,
          container, searchInput, assigneeList, titleText);
    }
    // Reached only through a break; getResourceName gives the package:type/name form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
