/*
 * Gives typed access to a loading screen's views: a ConstraintLayout root with two TextViews, a
 * Guideline, an ImageView and an included section. bind looks these up in order, stopping at the
 * first absent one, and wraps the included section in its own JmDynamicLoadResProgressBinding so
 * callers reach it through loadingProgressView.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jd.obdanor.R;

public final class ActivityDynamicLoadResBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView btnTry;

  @NonNull
  public final Guideline horizontalLine;

  @NonNull
  public final ImageView jmLogo;

  /**
   * A nested binding rather than a view, built from the view found under R.id.loadingProgressView.
   */
  @NonNull
  public final JmDynamicLoadResProgressBinding loadingProgressView;

  @NonNull
  public final TextView tvTip;

  private ActivityDynamicLoadResBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTry, @NonNull Guideline horizontalLine, @NonNull ImageView jmLogo,
      @NonNull JmDynamicLoadResProgressBinding loadingProgressView, @NonNull TextView tvTip) {
    this.root = rootView;
    this.btnTry = btnTry;
    this.horizontalLine = horizontalLine;
    this.jmLogo = jmLogo;
    this.loadingProgressView = loadingProgressView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDynamicLoadResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicLoadResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_dynamic_load_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicLoadResBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_try;
      TextView btnTry = (TextView) rootView.findViewById(id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      // Guideline is a ConstraintLayout helper view, so it is looked up and null-checked like any
      // other child.
      Guideline horizontalLine = (Guideline) rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.jm_logo;
      ImageView jmLogo = (ImageView) rootView.findViewById(id);
      if (jmLogo == null) {
        break missingId;
      }

      id = R.id.loadingProgressView;
      // Found as a plain View and checked for null before the nested bind is given it.
      View loadingProgressView = rootView.findViewById(id);
      if (loadingProgressView == null) {
        break missingId;
      }
      // Anything the nested bind throws is not caught here, so it ends this bind before tv_tip is
      // checked.
      JmDynamicLoadResProgressBinding binding_loadingProgressView = JmDynamicLoadResProgressBinding.bind(loadingProgressView);

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityDynamicLoadResBinding((ConstraintLayout) rootView, btnTry, horizontalLine,
          jmLogo, binding_loadingProgressView, tvTip);
    }
    // id holds the failed lookup's id, e.g. R.id.jm_logo if btn_try and horizontal_line were found
    // but the logo was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
