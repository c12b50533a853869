/*
 * Wraps a layout whose only bound view is its FrameLayout root, so bind does no child lookups and
 * just checks and casts the root.
 */
package com.jd.jmworkstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class NavigationHostFragmentNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private NavigationHostFragmentNewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationHostFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationHostFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131494747, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationHostFragmentNewBinding bind(@NonNull View rootView) {
    // NonNull is an annotation and is not enforced at run time, so this check gives a clear
    // "rootView" message instead of a failure further on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    return new NavigationHostFragmentNewBinding((FrameLayout) rootView);
  }
}
