/*
 * Binds a layout whose ConstraintLayout root holds a list and an embedded empty-state block. It
 * works like FloorGrowRecommendLayoutBinding: an instance is built by inflate or bind. Here the
 * root type differs and the two children are found under their own ids. A missing child stops bind
 * with a NullPointerException naming its id.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloorProductOpreationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  private FloorProductOpreationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull LayoutEmptyViewBinding layoutEmptyView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.layoutEmptyView = layoutEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorProductOpreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorProductOpreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here; attaching happens afterwards and needs a non-null
    // parent when it is requested.
    View root = inflater.inflate(2131493613, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorProductOpreationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = 2131302116;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The empty-state id is resolved only after the list is found, so when both are missing the
      // list's id is the one reported.
      id = 2131305162;
      View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      // The wrapper that was found is bound as its own LayoutEmptyViewBinding, and any error from
      // that call propagates from here.
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);

      return new FloorProductOpreationBinding((ConstraintLayout) rootView, recycleView,
          binding_layoutEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
