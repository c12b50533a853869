/*
 * Binds a CardView-rooted layout that has a divider, an image and a nested sku section, and wraps
 * the nested section in its own ItemStandSkuBinding. bind resolves the children by ID in order,
 * then hands the sku subtree to ItemStandSkuBinding.bind before building the holder.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStimulateStandardImagesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  /**
   * A nested binding for a sub-layout rather than a raw view; reach that section's children
   * through this object.
   */
  @NonNull
  public final ItemStandSkuBinding sku;

  private ItemStimulateStandardImagesBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull ImageView image, @NonNull ItemStandSkuBinding sku) {
    this.rootView = rootView;
    this.divider = divider;
    this.image = image;
    this.sku = sku;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStimulateStandardImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStimulateStandardImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131494127, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStimulateStandardImagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296646;
      // No cast here, so a view of any class under this ID satisfies the divider field.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131298743;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131299028;
      // Looked up as a plain View because it serves only as the root handed to
      // ItemStandSkuBinding.bind.
      View sku = ViewBindings.findChildViewById(rootView, id);
      if (sku == null) {
        break missingId;
      }
      // Nothing here catches an exception thrown by the nested bind, so that exception leaves this
      // method in place of the missing-ID error below.
      ItemStandSkuBinding binding_sku = ItemStandSkuBinding.bind(sku);

      // A root that is not a CardView fails here with ClassCastException, after all child lookups
      // have passed.
      return new ItemStimulateStandardImagesBinding((CardView) rootView, divider, image,
          binding_sku);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
