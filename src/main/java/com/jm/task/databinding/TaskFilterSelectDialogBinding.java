/*
 * Wraps a LinearLayout-rooted dialog layout with an inner LinearLayout, a RecyclerView and a
 * RelativeLayout. It also exposes the root a second time as contentLayout. inflate creates the
 * layout and passes the root to bind. bind searches for the three children by id in a fixed order
 * and returns a binding only when all are present. Otherwise it throws an exception naming the
 * first id it did not find.
 */
package com.jm.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaskFilterSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  private TaskFilterSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskFilterSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskFilterSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root that bind expects. The
    // optional manual attach needs a non-null parent.
    View root = inflater.inflate(2131495051, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskFilterSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, a failure at any step leaves that step's id
    // available to the error path after the labeled block.
    missingId: {
      id = 2131302413;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131302419;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // contentLayout is the root itself, cast to LinearLayout. It is placed between lookups but
      // involves no search and cannot trigger the missing-id path. If the root has another type,
      // the cast throws ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // This is the last lookup. It runs only if linearLayout and recyclerView were both found.
      id = 2131303782;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      return new TaskFilterSelectDialogBinding((LinearLayout) rootView, linearLayout, recyclerView,
          contentLayout, relativeLayout);
    }
    // getResourceName turns the id held at the break into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
