/*
 * Inflates or wraps a layout whose root is a LinearLayout holding one ImageView, and hands both
 * back as typed fields. Both inflate overloads end in bind, which does the lookup, so every
 * instance comes from bind.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jd.jm.workbench.R;

public final class LayoutFloatAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivFloatAd;

  private LayoutFloatAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFloatAd) {
    this.root = rootView;
    this.ivFloatAd = ivFloatAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFloatAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout attributes get no parent to turn them into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only builds the root's layout params here; attaching is left to the
    // flag below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_float_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatAdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_float_ad;
      ImageView ivFloatAd = (ImageView) rootView.findViewById(id);
      if (ivFloatAd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutFloatAdBinding((LinearLayout) rootView, ivFloatAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
