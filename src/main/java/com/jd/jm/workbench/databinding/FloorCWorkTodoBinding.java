/*
 * Binds a ConstraintLayout-rooted layout to three typed children: an indicator, a RecyclerView and
 * a FrameLayout. The inflate overloads produce the root and pass it to bind. bind resolves the
 * children in declaration order and fails on the first one that is absent.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.indicator.JmIndicator;

public final class FloorCWorkTodoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JmIndicator indicator;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout container;

  private FloorCWorkTodoBinding(@NonNull ConstraintLayout rootView,
      @NonNull JmIndicator indicator, @NonNull RecyclerView list, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.list = list;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorCWorkTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorCWorkTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it separately when
    // attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(2131493578, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorCWorkTodoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If the list is missing, id is left at the second value and the thrown message names that
    // resource. The root is cast only at the return, after all three children are found.
    missingId: {
      id = 2131298781;
      JmIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = 2131302411;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131305033;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new FloorCWorkTodoBinding((ConstraintLayout) rootView, indicator, list, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
