/*
 * Binds the activity_dynamic_test layout, whose ConstraintLayout root holds one LithoView, into a
 * typed holder. The inflate overloads inflate the layout and hand the root to bind, which resolves
 * the LithoView and throws if it is absent.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.litho.LithoView;
import com.jd.obdanor.R;

public final class ActivityDynamicTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LithoView lithoView;

  private ActivityDynamicTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LithoView lithoView) {
    this.rootView = rootView;
    this.lithoView = lithoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dynamic_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lithoView field is looked up under the id root_view, not under a lithoView id, so
      // renaming that id in the layout breaks this lookup.
      id = R.id.root_view;
      LithoView lithoView = rootView.findViewById(id);
      if (lithoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when the LithoView was found.
      return new ActivityDynamicTestBinding((ConstraintLayout) rootView, lithoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
