/*
 * Binds a layout with a LinearLayout root, two TextViews and a MarkFilterView. bind searches for
 * the three children in declaration order and throws for the first one missing. The inflate
 * overloads build the tree and pass it to bind. The fields are final and are set once by a private
 * constructor that only runs after all lookups succeed.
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
import jd.dd.waiter.ui.widget.MarkFilterView;

public final class DdAddMarkPopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final MarkFilterView markFilterView;

  private DdAddMarkPopLayoutBinding(@NonNull final LinearLayout root,
      @NonNull final TextView firstTextView, @NonNull final TextView secondTextView,
      @NonNull final MarkFilterView markFilterView) {
    this.root = root;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.markFilterView = markFilterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DdAddMarkPopLayoutBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The first field is searched first; if it is absent, the later lookups never run and the
      // message names this id.
      id = 2131296903;
      final TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131297481;
      final TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131298656;
      // The value returned is typed as MarkFilterView, so a different view class under this id
      // raises ClassCastException here.
      final MarkFilterView markFilterView = ViewBindings.findChildViewById(rootView, id);
      if (markFilterView == null) {
        break missingId;
      }

      // The root is the cast rootView, so this layout must have a LinearLayout at its top.
      return new DdAddMarkPopLayoutBinding((LinearLayout) rootView, firstTextView, secondTextView,
          markFilterView);
    }
    // Only reached when a lookup returned null; the resource name of the id that failed becomes
    // part of the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DdAddMarkPopLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    // Produces a detached tree whose root has no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdAddMarkPopLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches the view itself; the branch below does, and it dereferences
    // parent.
    final View root = inflater.inflate(R.layout.dd_add_mark_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
