/*
 * Binds a ConstraintLayout-rooted feed item layout to its descendants and to the root itself,
 * exposed as inout. The descendants are two nested ConstraintLayouts, two images, a horizontal
 * inner RecyclerView and four text views. bind resolves them by id in declaration order, with the
 * root cast placed among the lookups. It either builds the binding or throws with the resource
 * name of the first missing id. The inflate overloads only produce a root view and hand it to
 * bind.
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
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.cbench.floor.view.fead.InnerHorizontalRecyclerView;

public final class FloorFeedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through an id from the ConstraintLayout library's R class, not a numeric literal.
   */
  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageTag;

  /**
   * Same object as getRoot(); it is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout inout;

  @NonNull
  public final InnerHorizontalRecyclerView innerRecycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView tagText;

  private FloorFeedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull ConstraintLayout container,
      @NonNull ImageView image, @NonNull ImageView imageTag, @NonNull ConstraintLayout inout,
      @NonNull InnerHorizontalRecyclerView innerRecycler, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.container = container;
    this.image = image;
    this.imageTag = imageTag;
    this.inout = inout;
    this.innerRecycler = innerRecycler;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; the root is added to it afterwards when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(2131493584, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorFeedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = 2131296888;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131298742;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131299186;
      ImageView imageTag = ViewBindings.findChildViewById(rootView, id);
      if (imageTag == null) {
        break missingId;
      }

      // inout needs no lookup because it is the root. This cast runs only after bottom, container,
      // image and imageTag have been found, so a wrong root type is detected only then.
      ConstraintLayout inout = (ConstraintLayout) rootView;

      id = 2131302414;
      InnerHorizontalRecyclerView innerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (innerRecycler == null) {
        break missingId;
      }

      id = 2131303987;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304093;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131304677;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131304825;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as inout, so getRoot() and inout refer to the same
      // layout.
      return new FloorFeedItemBinding((ConstraintLayout) rootView, bottom, container, image,
          imageTag, inout, innerRecycler, titleText, subtitleText, priceText, tagText);
    }
    // If imageTag alone is missing, id holds the fourth value at the break and that resource's
    // name is reported; the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
