/*
 * Binds eight children of a layout with a ConstraintLayout root, plus the root itself as
 * contentLayout, to typed final fields. The children are an image, a title, a divider, two texts,
 * a custom text view, a count text and a footer layout. inflate creates the root and hands it to
 * bind. bind looks up the eight children in order and calls the private constructor only once each
 * has been found; otherwise it throws, naming the first missing one.
 */
package com.jd.jm.workbench.databinding;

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

import com.jm.ui.view.JDZhengHeiRegularTextView;

public final class ItemNewshopTasklistBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as a plain View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Set to the root in bind, so it is the same object as getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final JDZhengHeiRegularTextView priceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Private, and only bind calls it, after every argument has been checked.
   */
  private ItemNewshopTasklistBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImage, @NonNull TextView titleText, @NonNull View dividerView,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull ConstraintLayout contentLayout, @NonNull JDZhengHeiRegularTextView priceText,
      @NonNull TextView countText, @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.contentLayout = contentLayout;
    this.priceText = priceText;
    this.countText = countText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewshopTasklistBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewshopTasklistBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and a given parent still supplies layout params.
    View root = inflater.inflate(2131494086, parent, false);
    // A true flag requires a parent; with a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is bannerImage, titleText, dividerView, firstText, secondText, priceText,
   * countText, footerLayout. id always holds the one being tried.
   */
  @NonNull
  public static ItemNewshopTasklistBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = 2131298948;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = 2131298951;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298952;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131298955;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131298956;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // A cast, not a lookup, so a root of another type throws ClassCastException here even when
      // the earlier children were all found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131298958;
      JDZhengHeiRegularTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131298959;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131298960;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast here repeats the one above.
      return new ItemNewshopTasklistBannerBinding((ConstraintLayout) rootView, bannerImage,
          titleText, dividerView, firstText, secondText, contentLayout, priceText, countText,
          footerLayout);
    }
    // Resolves the failing id to its resource name, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
