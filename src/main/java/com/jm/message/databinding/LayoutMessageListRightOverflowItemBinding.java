/*
 * Wraps an item layout rooted in a LinearLayout that holds two required LinearLayout children.
 * Both inflate overloads end in bind, which finds the children by id in order. bind either builds
 * the binding or throws for the first child that is absent.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMessageListRightOverflowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  private LayoutMessageListRightOverflowItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageListRightOverflowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageListRightOverflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done explicitly below when
    // requested, and that step needs a non-null parent.
    View root = inflater.inflate(2131494676, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageListRightOverflowItemBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves its id behind for the error message.
    int id;
    // If firstLayout is found but secondLayout is not, id is left at the second id and the message
    // names that view. If both are absent, only the first id is reported, because the block is
    // left at the first failure.
    missingId: {
      id = 2131300874;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131300877;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // This is reached only when both children exist. A root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new LayoutMessageListRightOverflowItemBinding((LinearLayout) rootView, firstLayout,
          secondLayout);
    }
    // getResourceName converts the numeric id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
