/*
 * Binds a layout whose root is itself a FoldRecyclerView, exposing it both through getRoot and as
 * recyclerView; inflate inflates the resource and defers to bind.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jd.jm.workbench.views.FoldRecyclerView;

import java.util.Objects;

public final class FloorWorkTodoBinding implements ViewBinding {
  @NonNull
  private final FoldRecyclerView rootView;

  @NonNull
  public final FoldRecyclerView recyclerView;

  private FloorWorkTodoBinding(@NonNull FoldRecyclerView rootView,
      @NonNull FoldRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FoldRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorWorkTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorWorkTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493652, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorWorkTodoBinding bind(@NonNull View rootView) {
    // Explicit null guard: with no child lookups, a null root would pass the cast and produce a
    // binding holding null; here it fails with a NullPointerException naming rootView.
    Objects.requireNonNull(rootView, "rootView");
    // A root of any other view type fails here with ClassCastException.
    FoldRecyclerView rootView_ = (FoldRecyclerView) rootView;

    return new FloorWorkTodoBinding(rootView_, rootView_);
  }
}
