/*
 * Wraps a promotion item layout whose root is a LinearLayout, giving typed access to a content
 * ConstraintLayout, two TextViews and three custom text views. Both inflate overloads end in bind,
 * which looks up the six children one by one in a fixed order and stops at the first that is
 * absent. A successful pass yields an immutable holder whose fields are all non-null. A failed
 * pass throws NullPointerException with the resource name of the view that was missing.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.view.JDZhengHeiRegularTextView;

public final class ItemFusionShopPromotionDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final JDZhengHeiRegularTextView priceText;

  @NonNull
  public final JDZhengHeiRegularTextView originalPriceText;

  @NonNull
  public final JDZhengHeiRegularTextView salesText;

  @NonNull
  public final TextView badgeText;

  /**
   * Kept private so the non-null guarantee on every field rests only on bind's checks.
   */
  private ItemFusionShopPromotionDataBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull JDZhengHeiRegularTextView priceText,
      @NonNull JDZhengHeiRegularTextView originalPriceText,
      @NonNull JDZhengHeiRegularTextView salesText, @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.salesText = salesText;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFusionShopPromotionDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root gets no layout params built for a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFusionShopPromotionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131494009, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFusionShopPromotionDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves the block with id still holding the value set just before the failed lookup;
    // for example, if priceText is absent, contentLayout and titleText were found, id was last set
    // for priceText, and that name is reported, while later ids are never assigned.
    missingId: {
      id = 2131302596;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131304163;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304170;
      JDZhengHeiRegularTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131304171;
      JDZhengHeiRegularTextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = 2131304172;
      JDZhengHeiRegularTextView salesText = ViewBindings.findChildViewById(rootView, id);
      if (salesText == null) {
        break missingId;
      }

      id = 2131304173;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all six lookups pass, and throws
      // ClassCastException if the root is of another type.
      return new ItemFusionShopPromotionDataBinding((LinearLayout) rootView, contentLayout,
          titleText, priceText, originalPriceText, salesText, badgeText);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; it
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
