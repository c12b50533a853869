/*
 * Binds the live_loading_layout tree: inflate builds it, and bind finds the icon and the text
 * among the root's children. bind then uses the root itself, which must be a LinearLayout, as
 * loadingLayout, so loadingLayout and getRoot return the same object.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class LiveLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout loadingLayout;

  private LiveLoadingLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView loadingIcon,
      @NonNull TextView loadingText, @NonNull LinearLayout loadingLayout) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
    this.loadingText = loadingText;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.live_loading_layout, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLoadingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each failed lookup breaks here with id holding that view's id; the icon is checked before
    // the text.
    missingId: {
      id = R.id.loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById searches only
      // below the root and never matches the root itself.
      LinearLayout loadingLayout = (LinearLayout) rootView;

      return new LiveLoadingLayoutBinding((LinearLayout) rootView, loadingIcon, loadingText,
          loadingLayout);
    }
    // getResourceName renders the failing id as package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
