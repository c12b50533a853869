/*
 * Binds views that a layout inflates directly into a container the caller supplies, so the
 * binding's root is that container rather than a newly created view. inflateInto adds the layout's
 * views to parent and then binds parent, finding two ImageViews and four TextViews among its
 * descendants. Any absent child stops bind with a NullPointerException naming its resource.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

public final class ShopInfoValueBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container inflateInto or a direct bind call
   * supplied; no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  private ShopInfoValueBinding(@NonNull View rootView, @NonNull ImageView firstImage,
      @NonNull TextView firstText, @NonNull ImageView secondImage, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.secondImage = secondImage;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopInfoValueBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming parent, since the inflated views need a container to go
    // into.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the result to parent, so the views are already in the
    // hierarchy; calling inflateInto twice on one parent adds a second copy.
    inflater.inflate(2131495040, parent);
    return bind(parent);
  }

  @NonNull
  public static ShopInfoValueBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by resource name.
    int id;
    missingId: {
      // Because bind does no cast, any View is accepted; a View that is not a ViewGroup has no
      // children, so this first lookup returns null and its id is reported.
      id = 2131299184;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131299295;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131299433;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131304064;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131304733;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131304874;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      return new ShopInfoValueBinding(rootView, firstImage, firstText, secondImage, secondText,
          thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
