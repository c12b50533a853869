/*
 * Wraps a layout whose root is a ConstraintLayout with no named children, so the binding carries
 * only the root. The inflate overloads inflate that layout and pass the root to bind, which checks
 * for null and casts.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jd.obdanor.R;

public final class ActivityCustomScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private ActivityCustomScanBinding(@NonNull ConstraintLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCustomScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it;
    // otherwise parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_custom_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomScanBinding bind(@NonNull View rootView) {
    // Catches null early, since casting null alone would not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityCustomScanBinding((ConstraintLayout) rootView);
  }
}
