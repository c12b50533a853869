/*
 * Binds a ConstraintLayout-rooted layout with a Guideline and two TextViews, title and subtitle;
 * inflate produces the view tree and defers to bind, which fills the three fields or throws.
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

public final class FloorWorkTodoErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FloorWorkTodoErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorWorkTodoErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorWorkTodoErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493654, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorWorkTodoErrorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run guideline, subtitle, title; id always holds the id of the lookup last attempted,
    // so a break reports exactly the first view not found.
    missingId: {
      id = 2131298546;
      // A Guideline is a View, so it is resolved like the text views even though it only serves as
      // a constraint anchor.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131301201;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131301203;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast last; a root of another type gets past every lookup and then fails with
      // ClassCastException.
      return new FloorWorkTodoErrorBinding((ConstraintLayout) rootView, guideline, subtitle, title);
    }
    // The resulting message ends with the resource name of the absent view, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
