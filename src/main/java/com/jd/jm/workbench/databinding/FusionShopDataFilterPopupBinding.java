/*
 * Binds the fusion_shop_data_filter_popup layout, giving typed access to its root FrameLayout, a
 * RelativeLayout container, a plain mask View, a close ImageView, a RecyclerView and a reset
 * TextView. The inflate overloads load the layout and hand the root to bind. bind resolves the
 * five children in order and throws with the first missing id's name, so every field of a built
 * instance is non-null.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

public final class FusionShopDataFilterPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout filterContainer;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView filterRecycler;

  @NonNull
  public final TextView resetText;

  /**
   * Private; bind is the only caller and supplies views it has already null-checked.
   */
  private FusionShopDataFilterPopupBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout filterContainer, @NonNull View maskView,
      @NonNull ImageView closeImage, @NonNull RecyclerView filterRecycler,
      @NonNull TextView resetText) {
    this.rootView = rootView;
    this.filterContainer = filterContainer;
    this.maskView = maskView;
    this.closeImage = closeImage;
    this.filterRecycler = filterRecycler;
    this.resetText = resetText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FusionShopDataFilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FusionShopDataFilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters. Attaching is done by the
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fusion_shop_data_filter_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FusionShopDataFilterPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // filter_container is checked first, so it is the name reported whenever it is missing,
      // whatever else is absent too.
      id = R.id.filter_container;
      RelativeLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.filter_recycler;
      RecyclerView filterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filterRecycler == null) {
        break missingId;
      }

      id = R.id.reset_text;
      TextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, after all five lookups succeed.
      return new FusionShopDataFilterPopupBinding((FrameLayout) rootView, filterContainer, maskView,
          closeImage, filterRecycler, resetText);
    }
    // Builds the message from the resource name of the id left in id, and reports absence as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
