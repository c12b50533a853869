/*
 * Wraps a layout whose root view is itself a TabLayout, so there are no children to look up. Both
 * inflate overloads end in bind, which only checks and casts the root.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jd.jm.workbench.R;
import com.jd.jmworkstation.view.TabLayout;

public final class WorkNavBinding implements ViewBinding {
  @NonNull
  private final TabLayout root;

  @NonNull
  public final TabLayout tabLayoutMiddleNav;

  private WorkNavBinding(@NonNull TabLayout rootView, @NonNull TabLayout tabLayoutMiddleNav) {
    this.root = rootView;
    this.tabLayoutMiddleNav = tabLayoutMiddleNav;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return root;
  }

  @NonNull
  public static WorkNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.work_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkNavBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would cast without error and yield a binding holding null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tabLayoutMiddleNav is the root itself, so it and getRoot() return the same TabLayout; a root
    // of another type throws ClassCastException.
    TabLayout tabLayoutMiddleNav = (TabLayout) rootView;

    return new WorkNavBinding((TabLayout) rootView, tabLayoutMiddleNav);
  }
}
