/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout. Callers
 * either call inflate, which inflates the layout and hands its root to bind, or pass an existing
 * root straight to bind. bind finds each required child by resource ID in a fixed order and builds
 * the object only after every lookup succeeds. The first missing view stops bind with an exception
 * that names it.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloorBindCardAndPublishGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * This field is not looked up by ID: bind casts the root itself into it, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView secondText;

  private FloorBindCardAndPublishGoodsBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LinearLayout containerLayout, @NonNull TextView firstText,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayout layout,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.button = button;
    this.containerLayout = containerLayout;
    this.firstText = firstText;
    this.imageView = imageView;
    this.layout = layout;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorBindCardAndPublishGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout parameters. The
   * view is added afterwards when attachToParent is true, and that needs a non-null parent or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static FloorBindCardAndPublishGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493568, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorBindCardAndPublishGoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296852;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131299279;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131301103;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, before the two
      // text views are checked.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = 2131304223;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131304825;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new FloorBindCardAndPublishGoodsBinding((LinearLayout) rootView, button,
          containerLayout, firstText, imageView, layout, secondText);
    }
    // id still holds the last ID tried, so the message names the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
