/*
 * Wraps a layout whose root is a single ImageView, which serves as both the root and the image
 * field. Callers either inflate the layout, optionally attaching it to a parent, or pass an
 * existing view to bind, which casts it and builds the holder.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class AdapterRingingSettingGuideItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private AdapterRingingSettingGuideItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRingingSettingGuideItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRingingSettingGuideItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean root) {
    // Passing false means the inflater only uses parent for layout parameters. When root is true,
    // parent must be non-null or addView below throws.
    View view = inflater.inflate(2131492965, parent, false);
    if (root) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static AdapterRingingSettingGuideItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the image
    ImageView image = (ImageView) rootView;

    return new AdapterRingingSettingGuideItemBinding(image, image);
  }
}
