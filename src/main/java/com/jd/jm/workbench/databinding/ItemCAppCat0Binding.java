/*
 * Wraps a layout whose only bound view is its ConstraintLayout root, with no children to look up.
 * inflate creates the layout, and bind wraps the root after a null check.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCAppCat0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private ItemCAppCat0Binding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCAppCat0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCAppCat0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493990, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups take place, so the only checks are the explicit null test and the cast.
   */
  @NonNull
  public static ItemCAppCat0Binding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this test a null rootView would give a binding
    // whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCAppCat0Binding((ConstraintLayout) rootView);
  }
}
