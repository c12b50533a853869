/*
 * Holds typed references to the views of one inflated layout: a RelativeLayout root with a
 * container, a list, a close icon, a title and five item rows. Callers get an instance from
 * inflate, which inflates the layout and hands the root to bind, or from bind directly on a view
 * that is already inflated. bind looks up each child by id in a fixed order and stops at the first
 * one it cannot find with a NullPointerException naming that id, so every field of a built
 * instance is set.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloorGrowNoticeLayoutBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns it, and every other field was found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * The rows differ in shape: row 1 has a cover but no tip, rows 2 to 4 each have a tip and a
   * cover, and row 5 has a tip but no cover, so code that walks the rows has to handle each shape.
   */
  @NonNull
  public final ConstraintLayout clItem1;

  @NonNull
  public final ImageView ivCover1;

  @NonNull
  public final ConstraintLayout clItem2;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final ImageView ivCover2;

  @NonNull
  public final ConstraintLayout clItem3;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final ImageView ivCover3;

  @NonNull
  public final ConstraintLayout clItem4;

  @NonNull
  public final TextView tvTip4;

  @NonNull
  public final ImageView ivCover4;

  @NonNull
  public final ConstraintLayout clItem5;

  @NonNull
  public final TextView tvTip5;

  /**
   * Private, so bind is the only caller; it stores each argument as given and does no checks of
   * its own, because bind has already rejected nulls.
   */
  private FloorGrowNoticeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout clItem1, @NonNull ImageView ivCover1,
      @NonNull ConstraintLayout clItem2, @NonNull TextView tvTip2, @NonNull ImageView ivCover2,
      @NonNull ConstraintLayout clItem3, @NonNull TextView tvTip3, @NonNull ImageView ivCover3,
      @NonNull ConstraintLayout clItem4, @NonNull TextView tvTip4, @NonNull ImageView ivCover4,
      @NonNull ConstraintLayout clItem5, @NonNull TextView tvTip5) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.clItem1 = clItem1;
    this.ivCover1 = ivCover1;
    this.clItem2 = clItem2;
    this.tvTip2 = tvTip2;
    this.ivCover2 = ivCover2;
    this.clItem3 = clItem3;
    this.tvTip3 = tvTip3;
    this.ivCover3 = ivCover3;
    this.clItem4 = clItem4;
    this.tvTip4 = tvTip4;
    this.ivCover4 = ivCover4;
    this.clItem5 = clItem5;
    this.tvTip5 = tvTip5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorGrowNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorGrowNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here, so parent can supply layout params while
    // attaching stays with this method; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(2131493595, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FloorGrowNoticeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the id that failed;
    // lookups run in declaration order and only the first missing view is reported, so if both
    // tvTitle and clItem1 are absent the error names tvTitle's id.
    missingId: {
      id = 2131301868;
      // findChildViewById searches below rootView, not rootView itself, and the result is cast to
      // the declared type, so a view of another class at this id throws ClassCastException instead
      // of the missing-view error.
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131301869;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131301870;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131301871;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131303381;
      ConstraintLayout clItem1 = ViewBindings.findChildViewById(rootView, id);
      if (clItem1 == null) {
        break missingId;
      }

      id = 2131303387;
      ImageView ivCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover1 == null) {
        break missingId;
      }

      id = 2131303388;
      ConstraintLayout clItem2 = ViewBindings.findChildViewById(rootView, id);
      if (clItem2 == null) {
        break missingId;
      }

      id = 2131303389;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = 2131303390;
      ImageView ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = 2131303391;
      ConstraintLayout clItem3 = ViewBindings.findChildViewById(rootView, id);
      if (clItem3 == null) {
        break missingId;
      }

      id = 2131303392;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = 2131303393;
      ImageView ivCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover3 == null) {
        break missingId;
      }

      id = 2131303394;
      ConstraintLayout clItem4 = ViewBindings.findChildViewById(rootView, id);
      if (clItem4 == null) {
        break missingId;
      }

      id = 2131303395;
      TextView tvTip4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip4 == null) {
        break missingId;
      }

      id = 2131303396;
      ImageView ivCover4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover4 == null) {
        break missingId;
      }

      id = 2131303397;
      ConstraintLayout clItem5 = ViewBindings.findChildViewById(rootView, id);
      if (clItem5 == null) {
        break missingId;
      }

      id = 2131303398;
      TextView tvTip5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip5 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other class throws ClassCastException
      // here, after every lookup has succeeded.
      return new FloorGrowNoticeLayoutBinding((RelativeLayout) rootView, container, recyclerView,
          ivClose, tvTitle, clItem1, ivCover1, clItem2, tvTip2, ivCover2, clItem3, tvTip3, ivCover3,
          clItem4, tvTip4, ivCover4, clItem5, tvTip5);
    }
    // Reached only through a break; getResourceName turns the failing numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
