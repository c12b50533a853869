/*
 * Holds direct references to the six child views of a search_commodity_item row, a cover ImageView
 * and five TextViews, under a ConstraintLayout root. inflate() always inflates without attaching
 * and then adds the root to the parent if asked. It then calls bind(), which looks the children up
 * by id in a fixed order and fails on the first one that is absent.
 */
package com.jm.jmsearch.databinding;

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

import com.jm.jmsearch.R;

public final class SearchCommodityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView salesText;

  @NonNull
  public final TextView shopText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters run in lookup order (price, sales, shop, tag, cover, title), not field order. The
   * positional call in bind() must match this list, and swapping two TextView arguments would
   * still compile.
   */
  private SearchCommodityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView priceText, @NonNull TextView salesText, @NonNull TextView shopText,
      @NonNull TextView tagText, @NonNull ImageView coverImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.priceText = priceText;
    this.salesText = salesText;
    this.shopText = shopText;
    this.tagText = tagText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCommodityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCommodityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_commodity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCommodityItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run price, sales, shop, tag, cover, title. When several views are missing, only the
    // earliest in this order is reported, because the block is left at the first null.
    missingId: {
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.sales_text;
      TextView salesText = ViewBindings.findChildViewById(rootView, id);
      if (salesText == null) {
        break missingId;
      }

      id = R.id.shop_text;
      TextView shopText = ViewBindings.findChildViewById(rootView, id);
      if (shopText == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // gives a ClassCastException here rather than the missing-id error.
      return new SearchCommodityItemBinding((ConstraintLayout) rootView, priceText, salesText,
          shopText, tagText, coverImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
