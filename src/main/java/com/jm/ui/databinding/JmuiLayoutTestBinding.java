/*
 * Wraps the jmui_layout_test resource in a holder that exposes only its LinearLayout root and
 * looks up no child views. Both inflate overloads produce a detached view, optionally add it to a
 * parent, and pass it to bind.
 */
package com.jm.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jm.ui.R;

public final class JmuiLayoutTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private JmuiLayoutTestBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmuiLayoutTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmuiLayoutTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jmui_layout_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmuiLayoutTestBinding bind(@NonNull View rootView) {
    // An explicit check gives a named NullPointerException even though the parameter is annotated
    // NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout; any other view type fails this cast with
    // ClassCastException.
    return new JmuiLayoutTestBinding((LinearLayout) rootView);
  }
}
