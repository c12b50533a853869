/*
 * Binds a ConstraintLayout-rooted layout with a Guideline, an ImageView named imgLeft, a title
 * TextView and a nested ConstraintLayout exposed as contentContainer. inflate creates the tree
 * from the layout resource, attaches it to parent on request, and passes the root to bind. bind
 * resolves the four descendants in order and fails fast on the first it cannot find.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAddModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout contentContainer;

  private FragmentAddModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imgLeft, @NonNull TextView title,
      @NonNull ConstraintLayout contentContainer) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imgLeft = imgLeft;
    this.title = title;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493658, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddModuleBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so leaving the block through a break carries the id of the view
    // that was not found.
    missingId: {
      id = 2131298546;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131299050;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = 2131303815;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131305095;
      // contentContainer has the same type as the root, but findChildViewById only searches
      // beneath the root, so this id cannot resolve to the root itself.
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Only the root is cast here; the four children already have their declared types from the
      // generic lookups.
      return new FragmentAddModuleBinding((ConstraintLayout) rootView, guideline, imgLeft, title,
          contentContainer);
    }
    // The error names the view by its resource name, so the message is readable rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
