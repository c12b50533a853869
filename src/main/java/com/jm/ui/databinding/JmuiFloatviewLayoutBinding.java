/*
 * Wraps the jmui_floatview_layout resource in a holder with a LinearLayout root and the
 * tv_floatView TextView. The inflate overloads create a detached view and optionally add it to a
 * parent, and both end in bind. bind fails with the missing view's resource name instead of
 * returning a binding with a null field.
 */
package com.jm.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jm.ui.R;

public final class JmuiFloatviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFloatView;

  private JmuiFloatviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFloatView) {
    this.rootView = rootView;
    this.tvFloatView = tvFloatView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmuiFloatviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmuiFloatviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, not the parent, which bind needs.
    View root = inflater.inflate(R.layout.jmui_floatview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmuiFloatviewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup jumps past the return to the shared throw below, with id still holding
    // R.id.tv_floatView.
    missingId: {
      id = R.id.tv_floatView;
      TextView tvFloatView = rootView.findViewById(id);
      if (tvFloatView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown here.
      return new JmuiFloatviewLayoutBinding((LinearLayout) rootView, tvFloatView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
