/*
 * Binds a layout that is inflated straight into a given parent and exposes no child views. inflate
 * adds the layout's views to that parent and binds the parent itself as the root, while bind wraps
 * whatever view it receives without any lookup.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jm.mttmodule.R;

public final class LayoutFollowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutFollowBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFollowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_follow, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFollowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutFollowBinding(rootView);
  }
}
