/*
 * Binds a ConstraintLayout-rooted layout with a LinearLayout, a RecyclerView and a text view. Its
 * first two lookups use the same view IDs as FloorCFeedBinding and it adds one text view.
 * Otherwise inflate and bind follow the same path: inflate, look up each child in order, and fail
 * on the first one missing.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloorCRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView secondText;

  private FloorCRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layout,
      @NonNull RecyclerView recyclerView, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorCRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorCRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the parent-derived
    // layout parameters. A null parent with a true flag throws at addView.
    View root = inflater.inflate(2131493571, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorCRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131298344;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131302409;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This text view is checked last, so if it and an earlier child are both missing, the error
      // names the earlier one.
      id = 2131304825;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new FloorCRecommendBinding((ConstraintLayout) rootView, layout, recyclerView,
          secondText);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no entry in the resources
    // of the root's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
