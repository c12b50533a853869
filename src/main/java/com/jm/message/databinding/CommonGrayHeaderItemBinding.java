/*
 * Holds a header layout whose root is a RelativeLayout, with no child views looked up. inflate
 * builds the view and may attach it to a parent. bind checks for null and casts, so a root of any
 * other type fails with ClassCastException.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class CommonGrayHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CommonGrayHeaderItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonGrayHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonGrayHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root) {
    // The inflater does not attach the view here. Attaching is done by hand below, which needs a
    // non-null parent whenever root is true.
    View view = inflater.inflate(2131493019, parent, false);
    if (root) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static CommonGrayHeaderItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonGrayHeaderItemBinding((RelativeLayout) rootView);
  }
}
