/*
 * Binds activity_yaoyiyao, which exposes no child views, only its ConstraintLayout root through
 * getRoot(). The inflate overloads build the view and hand it to bind, the one place the root is
 * typed.
 */
package com.jm.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jm.sdk.R;

public final class ActivityYaoyiyaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityYaoyiyaoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYaoyiyaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYaoyiyaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs inflation here; attaching is done by addView, which needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_yaoyiyao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYaoyiyaoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only the root is checked: null raises NullPointerException, and a root that is not a
    // ConstraintLayout raises ClassCastException.
    return new ActivityYaoyiyaoBinding((ConstraintLayout) rootView);
  }
}
