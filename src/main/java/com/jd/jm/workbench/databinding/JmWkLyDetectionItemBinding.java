/*
 * Binds the jm_wk_ly_detection_item layout: a LinearLayout root with one TextView, tv_tab_name,
 * held in tvTabName. With only one required view, bind checks it directly instead of using a
 * labeled block, and throws NullPointerException naming tv_tab_name when it is absent.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

public final class JmWkLyDetectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTabName;

  private JmWkLyDetectionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmWkLyDetectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmWkLyDetectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; if attachToParent is true and parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.jm_wk_ly_detection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmWkLyDetectionItemBinding bind(@NonNull View rootView) {
    TextView tvTabName = ViewBindings.findChildViewById(rootView, R.id.tv_tab_name);
    if (tvTabName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_tab_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new JmWkLyDetectionItemBinding((LinearLayout) rootView, tvTabName);
  }
}
