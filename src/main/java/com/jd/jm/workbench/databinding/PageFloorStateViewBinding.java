/*
 * Gives typed access to a layout made of a ConstraintLayout root holding one TextView. Both
 * inflate overloads end in bind, which casts the root and finds the text view by ID. If the text
 * view is missing, bind throws a NullPointerException naming that resource instead of returning a
 * partial binding.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

public final class PageFloorStateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView stateText;

  private PageFloorStateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stateText) {
    this.rootView = rootView;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFloorStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached, and the XML root's layout_* attributes have
    // no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFloorStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build matching layout params while
    // the flag below decides attachment; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_floor_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFloorStateViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; binding any other view fails
      // with ClassCastException.
      return new PageFloorStateViewBinding((ConstraintLayout) rootView, stateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
