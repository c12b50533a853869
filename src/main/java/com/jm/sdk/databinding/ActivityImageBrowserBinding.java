/*
 * Binds activity_image_browser, whose root is itself the pager, so browserViewPager and getRoot()
 * return the same view. Both inflate overloads end in bind, which only null-checks and casts the
 * root and does no child lookup.
 */
package com.jm.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jm.sdk.R;
import com.meltatix.imagebrowse.view.HackyViewPager;

public final class ActivityImageBrowserBinding implements ViewBinding {
  @NonNull
  private final HackyViewPager rootView;

  @NonNull
  public final HackyViewPager browserViewPager;

  private ActivityImageBrowserBinding(@NonNull HackyViewPager rootView,
      @NonNull HackyViewPager browserViewPager) {
    this.rootView = rootView;
    this.browserViewPager = browserViewPager;
  }

  @Override
  @NonNull
  public HackyViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is built detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBrowserBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the pager; a root of any other type fails this cast with a
    // ClassCastException.
    HackyViewPager browserViewPager = (HackyViewPager) rootView;

    return new ActivityImageBrowserBinding((HackyViewPager) rootView, browserViewPager);
  }
}
