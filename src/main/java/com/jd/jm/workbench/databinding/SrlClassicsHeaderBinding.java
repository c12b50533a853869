/*
 * Binds a classic refresh header with an arrow image, a success image, a text container and title
 * and update texts. The views are found by camel-case IDs under one root. bind resolves all five
 * in order and only constructs the binding when none is missing. inflate adds the layout's
 * children into a non-null parent and then binds the parent, so the parent acts as the header
 * root.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

import java.util.Objects;

public final class SrlClassicsHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final ImageView successImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView updateText;

  private SrlClassicsHeaderBinding(@NonNull View rootView, @NonNull ImageView arrowImage,
      @NonNull LinearLayout textContainer, @NonNull ImageView successImage,
      @NonNull TextView titleText, @NonNull TextView updateText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.textContainer = textContainer;
    this.successImage = successImage;
    this.titleText = titleText;
    this.updateText = updateText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SrlClassicsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the pull-to-refresh bindings, these IDs are camel-case, matching the field names
    // exactly. Renaming an ID in the layout requires the matching lookup here to change too.
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.successImage;
      ImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.updateText;
      TextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      // Every argument is non-null at this point because each lookup above exits the block on
      // null.
      return new SrlClassicsHeaderBinding(rootView, arrowImage, textContainer, successImage,
          titleText, updateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SrlClassicsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The layout is attached to parent during inflation, so bind searches parent for the five
    // children.
    inflater.inflate(R.layout.srl_classics_header, parent);
    return SrlClassicsHeaderBinding.bind(parent);
  }
}
