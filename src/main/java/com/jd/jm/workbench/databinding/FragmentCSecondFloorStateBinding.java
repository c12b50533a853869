/*
 * Binds the fragment_c_second_floor_state layout, whose root is a LinearLayout with no required
 * child views. inflate creates the root and hands it to bind, which only checks it for null and
 * casts it.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jd.jm.workbench.R;

public final class FragmentCSecondFloorStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  private FragmentCSecondFloorStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCSecondFloorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCSecondFloorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_c_second_floor_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCSecondFloorStateBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with the message rootView rather than a missing-ID
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootLayout and the view returned by getRoot are the same LinearLayout object, so either
    // reference can be used. A root of any other type throws ClassCastException here.
    LinearLayout rootLayout = (LinearLayout) rootView;

    return new FragmentCSecondFloorStateBinding((LinearLayout) rootView, rootLayout);
  }
}
