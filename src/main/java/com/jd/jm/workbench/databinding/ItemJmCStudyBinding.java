/*
 * Binds a layout whose root is a ConstraintLayout containing one required RecyclerView. inflate
 * creates the view and passes it to bind; bind confirms the list exists among the root's
 * descendants and returns a holder of both, or throws naming the absent id.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemJmCStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView studyList;

  private ItemJmCStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView studyList) {
    this.rootView = rootView;
    this.studyList = studyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJmCStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJmCStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; the view is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(2131494015, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJmCStudyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131302342;
      RecyclerView studyList = ViewBindings.findChildViewById(rootView, id);
      if (studyList == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemJmCStudyBinding((ConstraintLayout) rootView, studyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
