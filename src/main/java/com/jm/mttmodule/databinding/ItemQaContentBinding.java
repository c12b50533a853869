/*
 * Binds the Q&A content item layout to six typed child views. inflate loads the layout resource,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each child in a fixed
 * order and returns the binding only if all are present. Otherwise it throws with the name of the
 * first missing id.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set only by the private constructor, which only bind calls once every
 * lookup has succeeded.
 */
public final class ItemQaContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  /**
   * The title, subtitle, time, count and status parameters are all TextView, so a swapped argument
   * would compile; bind passes them in declaration order.
   */
  private ItemQaContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull TextView subtitleText, @NonNull TextView timeText,
      @NonNull TextView countText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQaContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQaContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent contributes layout params only. Attaching,
    // if requested, happens once, through addView below.
    View root = inflater.inflate(2131494096, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent; with attachToParent true and parent null, addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the id of the lookup in progress. Because of that, a break leaves it pointing
   * at the view that came back null, and only that first missing one is reported.
   */
  @NonNull
  public static ItemQaContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block is left either by the return after the last lookup or by a break, which leads to
    // the throw below.
    missingId: {
      id = 2131299012;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131299013;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131299014;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131299016;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131304503;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131304504;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all children were found.
      return new ItemQaContentBinding((ConstraintLayout) rootView, titleText, iconImage,
          subtitleText, timeText, countText, statusText);
    }
    // The numeric id is converted to its resource name, so the exception message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
