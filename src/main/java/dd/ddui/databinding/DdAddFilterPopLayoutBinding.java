/*
 * Holds the references of one layout: a LinearLayout root, two TextViews and a MarkFilterView.
 * bind resolves the three children in a fixed order and stops at the first one it cannot find. The
 * inflate overloads create the tree and delegate to bind. Because the private constructor is only
 * reached after every lookup succeeded, each child field is non-null.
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

public final class DdAddFilterPopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final MarkFilterView markFilterView;

  @NonNull
  public final TextView secondTextView;

  private DdAddFilterPopLayoutBinding(@NonNull final LinearLayout root,
      @NonNull final TextView firstTextView, @NonNull final MarkFilterView markFilterView,
      @NonNull final TextView secondTextView) {
    this.root = root;
    this.firstTextView = firstTextView;
    this.markFilterView = markFilterView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DdAddFilterPopLayoutBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each step overwrites id before it searches, so whichever lookup fails, id holds exactly
      // the value that was being searched when the block is left.
      id = 2131297481;
      final TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131298656;
      // The result is assigned straight to a MarkFilterView, so a view with this id of another
      // type fails with ClassCastException instead of reaching the exception below.
      final MarkFilterView markFilterView = ViewBindings.findChildViewById(rootView, id);
      if (markFilterView == null) {
        break missingId;
      }

      id = 2131302528;
      final TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, and the root comes from rootView itself
      // rather than from a lookup.
      return new DdAddFilterPopLayoutBinding((LinearLayout) rootView, firstTextView, markFilterView,
          secondTextView);
    }
    // getResourceName throws Resources.NotFoundException itself if id is unknown to the resources,
    // so that exception can replace the NullPointerException.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DdAddFilterPopLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters generated from a parent, and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdAddFilterPopLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.dd_add_filter_pop_layout, parent, false);
    // Only adds the root when asked; a null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
