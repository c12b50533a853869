/*
 * Holds typed references to the views of the aigc_float_banner layout so that callers do not have
 * to look them up by hand. Both inflate overloads inflate the layout and pass the root to bind.
 * bind casts the root itself to RelativeLayout and finds the text view and the shadow layout by
 * ID. A binding is built only when both children are found; otherwise a NullPointerException names
 * the missing ID.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;
import com.lihang.ShadowLayout;

public final class AigcFloatBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final ShadowLayout shadowBanner;

  private AigcFloatBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerLayout, @NonNull TextView bannerText,
      @NonNull ShadowLayout shadowBanner) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerText = bannerText;
    this.shadowBanner = shadowBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AigcFloatBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AigcFloatBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches the view by hand below, so the result is always
    // the inflated layout root and never the parent.
    View root = inflater.inflate(R.layout.aigc_float_banner, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AigcFloatBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root view is also used as bannerLayout, so both fields refer to the same
      // RelativeLayout.
      RelativeLayout bannerLayout = (RelativeLayout) rootView;

      id = R.id.banner_text;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.shadow_banner;
      ShadowLayout shadowBanner = ViewBindings.findChildViewById(rootView, id);
      if (shadowBanner == null) {
        break missingId;
      }

      return new AigcFloatBannerBinding((RelativeLayout) rootView, bannerLayout, bannerText,
          shadowBanner);
    }
    // id still holds the last ID looked up, so the message names the first required child that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
