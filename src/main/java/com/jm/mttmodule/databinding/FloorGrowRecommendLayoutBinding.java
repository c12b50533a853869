/*
 * Wraps a layout whose RelativeLayout root holds a list and an embedded empty-state block, giving
 * callers typed access to both. inflate creates the views and passes the root to bind. bind finds
 * the two children by id, throws a NullPointerException naming the first one missing, and wraps
 * the empty-state view in its own LayoutEmptyViewBinding.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloorGrowRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * A nested binding rather than a raw view, so the empty-state children are reached through its
   * fields.
   */
  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  private FloorGrowRecommendLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull LayoutEmptyViewBinding layoutEmptyView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.layoutEmptyView = layoutEmptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorGrowRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorGrowRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so when attachToParent is true parent must be non-null.
    View root = inflater.inflate(2131493596, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorGrowRecommendLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = 2131302398;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = 2131305191;
      View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      // Runs only once the wrapper view is found; anything LayoutEmptyViewBinding.bind throws for
      // its own children propagates out of this method unhandled.
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);

      return new FloorGrowRecommendLayoutBinding((RelativeLayout) rootView, recycleView,
          binding_layoutEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
