/*
 * Holds typed references to the views of the aigc_banner_layout resource, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the inflate overloads or wrap
 * an existing view with bind, and both paths end in bind. bind looks up each required child by
 * resource id and fails at the first one that is absent. Every field is final and is set once in
 * the private constructor, and none is null, so code holding a binding can use its views without
 * null checks.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;

public final class AigcBannerLayoutBinding implements ViewBinding {
  /**
   * The inflated root itself; bind also stores this same view as contentLayout, so the two fields
   * name one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Not found by id: bind fills it with the root view cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Comes from the layout id bannerTitleText, so the field name and the id differ.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Comes from the layout id bannerSubtitleText.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already been found and checked for null.
   */
  private AigcBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull ImageView backgroundImage,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView coverImage,
      @NonNull ImageView badgeImage, @NonNull TextView titleText, @NonNull ImageView arrowImage,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView subtitleText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.arrowImage = arrowImage;
    this.footerLayout = footerLayout;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AigcBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while asking it not to attach lets the root receive layout
   * parameters that parent generates; the view is then added to parent by hand only when
   * attachToParent is true, and in both cases it is handed to bind.
   */
  @NonNull
  public static AigcBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aigc_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required children in a fixed order, and each step stores the id before the lookup.
   * When a lookup returns null, breaking out of the labeled block leaves id naming the missing
   * view. A view that is present but of another class fails instead with ClassCastException at the
   * assignment.
   */
  @NonNull
  public static AigcBannerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a ConstraintLayout throws ClassCastException
      // here, after the first two lookups have already succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.bannerTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.bannerSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new AigcBannerLayoutBinding((ConstraintLayout) rootView, bannerContainer,
          backgroundImage, contentLayout, coverImage, badgeImage, titleText, arrowImage,
          footerLayout, subtitleText, actionText);
    }
    // getResourceName turns the numeric id into package:type/entry form; if badgeImage were the
    // first view missing, the message would end in ":id/badgeImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
