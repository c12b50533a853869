/*
 * Binds five required children that are inflated straight into a caller's container: an icon, a
 * content LinearLayout, two RecyclerViews and a title TextView. inflate attaches them to parent
 * and binds parent, so the binding's root is that container. bind resolves the children in field
 * order and throws naming the first absent ID.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMerchantStepRewardListBinding implements ViewBinding {
  /**
   * This stores the view passed to bind, which after inflate is parent itself. The binding adds no
   * root of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView titleText;

  private LayoutMerchantStepRewardListBinding(@NonNull View rootView,
      @NonNull ImageView iconImage, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMerchantStepRewardListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check gives NullPointerException("parent") instead of a failure deeper
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation is required here because bind searches parent. Without attachment
    // the new children would not be under it.
    inflater.inflate(2131494674, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMerchantStepRewardListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = 2131299429;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // contentLayout's ID is 2131301166. The reward bindings use 2131301167 for their
      // contentLayout, so the two kinds of container are looked up by different IDs.
      id = 2131301166;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131302350;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      // firstList and secondList have adjacent IDs, 2131302350 and 2131302351. If only the second
      // is absent, the message names 2131302351.
      id = 2131302351;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = 2131304564;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so every public field is non-null. No cast is
      // applied to rootView.
      return new LayoutMerchantStepRewardListBinding(rootView, iconImage, contentLayout, firstList,
          secondList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
