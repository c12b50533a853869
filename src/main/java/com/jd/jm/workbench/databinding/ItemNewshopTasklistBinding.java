/*
 * Binds five child views of a layout with a ConstraintLayout root to typed final fields: an image,
 * a title, a divider and two texts. inflate creates the root and passes it to bind, which finds
 * each child in order and throws on the first one missing. A binding it returns therefore holds no
 * null view.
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

public final class ItemNewshopTasklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView titleText;

  /**
   * Only a View type, so no widget-specific calls are available on it.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Private, and called only from bind once all five lookups have succeeded.
   */
  private ItemNewshopTasklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImage, @NonNull TextView titleText, @NonNull View dividerView,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewshopTasklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewshopTasklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not delegated to the inflater. A parent, when passed, only gives layout params.
    View root = inflater.inflate(2131494085, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries bannerImage, titleText, dividerView, firstText, secondText in that order. A missing
   * earlier view hides any later missing ones from the error.
   */
  @NonNull
  public static ItemNewshopTasklistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = 2131298948;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = 2131298953;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298954;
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

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new ItemNewshopTasklistBinding((ConstraintLayout) rootView, bannerImage, titleText,
          dividerView, firstText, secondText);
    }
    // Only a break reaches here. The resource name of the id last tried becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
