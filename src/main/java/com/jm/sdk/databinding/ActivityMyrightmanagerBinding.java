/*
 * Gives typed access to the single ViewPager in the activity_myrightmanager layout, whose root
 * must be a LinearLayout. Both inflate overloads end in bind, which either returns a binding
 * holding that pager or throws naming the missing ID.
 */
package com.jm.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.jm.sdk.R;

public final class ActivityMyrightmanagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyrightmanagerBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMyrightmanagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup guards the block; if viewpager is absent, id still holds it and the
      // message names it.
      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookup, so a root of another type fails with
      // ClassCastException, not the missing-view exception.
      return new ActivityMyrightmanagerBinding((LinearLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMyrightmanagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyrightmanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_myrightmanager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
