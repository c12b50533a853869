/*
 * Binds a layout whose only bound view is its FrameLayout root, giving it a typed getRoot().
 * inflate builds the views and passes the root to bind, which checks the view for null and casts
 * it, with no child lookups.
 */
package com.jd.jmworkstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jd.jmworkstation.R;

@SuppressWarnings("all")
public final class NavigationHostFragmentOldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private NavigationHostFragmentOldBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationHostFragmentOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationHostFragmentOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the FrameLayout itself, not the parent; it is attached
    // afterwards only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.navigation_host_fragment_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationHostFragmentOldBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException whose message is "rootView", because the
    // annotation alone does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires navigation_host_fragment_old to have a FrameLayout as its top element,
    // otherwise a ClassCastException is thrown.
    return new NavigationHostFragmentOldBinding((FrameLayout) rootView);
  }
}
