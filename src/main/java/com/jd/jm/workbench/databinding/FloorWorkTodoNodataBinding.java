/*
 * Binds a ConstraintLayout-rooted layout containing a Guideline and a title TextView; inflate
 * builds the view tree from the layout resource and delegates to bind, which resolves both
 * children and then casts the root.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloorWorkTodoNodataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView title;

  private FloorWorkTodoNodataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView title) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorWorkTodoNodataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorWorkTodoNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493656, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorWorkTodoNodataBinding bind(@NonNull View rootView) {
    int id;
    // If the guideline lookup fails, title is never searched, and id still holds the guideline's
    // id for the error below.
    missingId: {
      id = 2131298546;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131301844;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after the lookups, so a wrong root type with both ids
      // present ends in ClassCastException.
      return new FloorWorkTodoNodataBinding((ConstraintLayout) rootView, guideline, title);
    }
    // getResourceName maps the failing id to its name; an id unknown to these resources would make
    // that call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
