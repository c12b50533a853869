/*
 * Wraps a layout whose root is a ConstraintLayout with no bound children, so the holder offers
 * only getRoot. bind just checks for null and casts, and inflate routes through it.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class JmAccountInfoDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private JmAccountInfoDividerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmAccountInfoDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmAccountInfoDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131494397, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmAccountInfoDividerBinding bind(@NonNull View rootView) {
    // Null is rejected here with a message naming the parameter, because casting null would
    // succeed and the constructor would store it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new JmAccountInfoDividerBinding((ConstraintLayout) rootView);
  }
}
