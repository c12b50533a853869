/*
 * Binds the activity_pre_login layout to typed fields for a banner, its indicator, a themed logo
 * image, text and a background image. inflate builds the tree and attaches it only when asked;
 * bind then finds seven required children by id in a fixed order. The first id not found stops the
 * search and is named in a NullPointerException. titleText is found by the id pre_login_title, and
 * bind casts the root to RelativeLayout.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.sdk.login.R;
import com.obdanor.theme.widget.ThemeImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class ActivityPreLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A Banner view from the banner library, found by the id banner.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final Button loginButton;

  /**
   * A RectangleIndicator from the same library, found by the id indicator.
   */
  @NonNull
  public final RectangleIndicator indicator;

  /**
   * A themed image view from another module, found by the id logo_image.
   */
  @NonNull
  public final ThemeImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView backgroundImage;

  private ActivityPreLoginBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull Button loginButton, @NonNull RectangleIndicator indicator,
      @NonNull ThemeImageView logoImage, @NonNull TextView titleText, @NonNull TextView descText,
      @NonNull ImageView backgroundImage) {
    this.rootView = rootView;
    this.banner = banner;
    this.loginButton = loginButton;
    this.indicator = indicator;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.descText = descText;
    this.backgroundImage = backgroundImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_pre_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves the missing id in it; for example, a
      // missing indicator reports R.id.indicator and logo_image is never looked up.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ThemeImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.pre_login_title;
      // titleText is taken from the view with id pre_login_title.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityPreLoginBinding((RelativeLayout) rootView, banner, loginButton, indicator,
          logoImage, titleText, descText, backgroundImage);
    }
    // Only reached after a break; getResourceName gives the package:type/name form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
