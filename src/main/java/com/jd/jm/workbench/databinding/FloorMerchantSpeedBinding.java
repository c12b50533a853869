/*
 * Wraps the floor_merchant_speed layout: a ConstraintLayout root with a Button, an ImageView, two
 * LinearLayouts and twelve TextViews, platTipsTv plus platTipsTv1 to platTipsTv11. bind checks all
 * sixteen children in field order, and the constructor takes them in that same order. Adding or
 * removing a view therefore means changing the fields, the constructor parameters and the lookup
 * sequence together. A layout that lacks any of them fails at bind time, not later when a field is
 * used.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

public final class FloorMerchantSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final TextView platTipsTv;

  @NonNull
  public final TextView platTipsTv1;

  @NonNull
  public final TextView platTipsTv2;

  @NonNull
  public final TextView platTipsTv3;

  @NonNull
  public final TextView platTipsTv4;

  @NonNull
  public final TextView platTipsTv5;

  @NonNull
  public final TextView platTipsTv6;

  @NonNull
  public final TextView platTipsTv7;

  @NonNull
  public final TextView platTipsTv8;

  @NonNull
  public final TextView platTipsTv9;

  @NonNull
  public final TextView platTipsTv10;

  @NonNull
  public final TextView platTipsTv11;

  /**
   * Parameters are positional and most share the TextView type, so swapping two in the call below
   * would still compile and bind the wrong text views.
   */
  private FloorMerchantSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonView, @NonNull ImageView imageView, @NonNull LinearLayout line1,
      @NonNull LinearLayout line2, @NonNull TextView platTipsTv, @NonNull TextView platTipsTv1,
      @NonNull TextView platTipsTv2, @NonNull TextView platTipsTv3, @NonNull TextView platTipsTv4,
      @NonNull TextView platTipsTv5, @NonNull TextView platTipsTv6, @NonNull TextView platTipsTv7,
      @NonNull TextView platTipsTv8, @NonNull TextView platTipsTv9, @NonNull TextView platTipsTv10,
      @NonNull TextView platTipsTv11) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.imageView = imageView;
    this.line1 = line1;
    this.line2 = line2;
    this.platTipsTv = platTipsTv;
    this.platTipsTv1 = platTipsTv1;
    this.platTipsTv2 = platTipsTv2;
    this.platTipsTv3 = platTipsTv3;
    this.platTipsTv4 = platTipsTv4;
    this.platTipsTv5 = platTipsTv5;
    this.platTipsTv6 = platTipsTv6;
    this.platTipsTv7 = platTipsTv7;
    this.platTipsTv8 = platTipsTv8;
    this.platTipsTv9 = platTipsTv9;
    this.platTipsTv10 = platTipsTv10;
    this.platTipsTv11 = platTipsTv11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorMerchantSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorMerchantSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params. The attach step dereferences parent, so a null
    // parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.floor_merchant_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorMerchantSpeedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first; a break leaves the failed view's id behind for the
    // error message.
    int id;
    // Sixteen lookups run in sequence inside this block. The first null breaks out, so once one
    // view is absent the later views are never searched.
    missingId: {
      id = R.id.button_view;
      // The Button is looked up first, so if the layout has none of the expected children the
      // error reports button_view.
      Button buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.line_1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // plat_tips_tv has no number while the rest are numbered 1 to 11, so platTipsTv is the first
      // of twelve text views, not a thirteenth.
      id = R.id.plat_tips_tv;
      TextView platTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (platTipsTv == null) {
        break missingId;
      }

      id = R.id.plat_tips_tv_1;
      TextView platTipsTv1 = ViewBindings.findChildViewById(rootView, id);
      if (platTipsTv1 == null) {
        break missingId;
      }

      id = R.id.plat_tips_tv_2;
      TextView platTipsTv2 = ViewBindings.findChildViewById(rootView, id);
      if (platTipsTv2 == null) {
        break missingId;
      }

      id = R.id.plat_tips_tv_3;
      TextView platTipsTv3 = ViewBindings.findChildViewById(rootView, id);
      if (platTipsTv3 == null) {
        break missingId;
      }

      id = R.id.plat_tips_tv_4;
      TextView platTipsTv4 = ViewBindings.findChildViewById(rootView, id);
      if (platTipsTv4 == null) {
        break missingId;
      }

      id = R.id.plat_tips_tv_5;
      TextView platTipsTv5 = ViewBindings.findChildViewById(rootView, id);
      if (platTipsTv5 == null) {
        break missingId;
      }

      id = R.id.plat_tips_tv_6;
      TextView platTipsTv6 = ViewBindings.findChildViewById(rootView, id);
      if (platTipsTv6 == null) {
        break missingId;
      }

      id = R.id.plat_tips_tv_7;
      TextView platTipsTv7 = ViewBindings.findChildViewById(rootView, id);
      if (platTipsTv7 == null) {
        break missingId;
      }

      id = R.id.plat_tips_tv_8;
      TextView platTipsTv8 = ViewBindings.findChildViewById(rootView, id);
      if (platTipsTv8 == null) {
        break missingId;
      }

      id = R.id.plat_tips_tv_9;
      TextView platTipsTv9 = ViewBindings.findChildViewById(rootView, id);
      if (platTipsTv9 == null) {
        break missingId;
      }

      id = R.id.plat_tips_tv_10;
      TextView platTipsTv10 = ViewBindings.findChildViewById(rootView, id);
      if (platTipsTv10 == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all sixteen views were found.
      id = R.id.plat_tips_tv_11;
      TextView platTipsTv11 = ViewBindings.findChildViewById(rootView, id);
      if (platTipsTv11 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, and the cast needs a
      // ConstraintLayout root.
      return new FloorMerchantSpeedBinding((ConstraintLayout) rootView, buttonView, imageView, line1,
          line2, platTipsTv, platTipsTv1, platTipsTv2, platTipsTv3, platTipsTv4, platTipsTv5,
          platTipsTv6, platTipsTv7, platTipsTv8, platTipsTv9, platTipsTv10, platTipsTv11);
    }
    // Example: if line_2 is absent, id was set to R.id.line_2 just before the break. The message
    // names line_2, and plat_tips_tv and the views after it were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
