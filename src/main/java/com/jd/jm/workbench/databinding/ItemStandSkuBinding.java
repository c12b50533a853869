/*
 * Binds the item_stand_sku layout, rooted in a ConstraintLayout, to eight required child views: a
 * button, a divider, an image, a container and four text views. Inflating passes the new root to
 * bind, which looks up the children in a fixed order. bind returns a binding only when every
 * lookup succeeds; otherwise it throws with the name of the first id not found. Several fields
 * take their view from an id with a different name, so the lookups in bind are the reference for
 * which view each field holds.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;
import com.jm.ui.view.JDTextView;

public final class ItemStandSkuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final JDTextView primaryText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView priceText;

  private ItemStandSkuBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull View divider, @NonNull ImageView image, @NonNull LinearLayout container,
      @NonNull JDTextView primaryText, @NonNull TextView nameText, @NonNull TextView descText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.button = button;
    this.divider = divider;
    this.image = image;
    this.container = container;
    this.primaryText = primaryText;
    this.nameText = nameText;
    this.descText = descText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStandSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStandSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a parent given here only supplies layout params.
    View root = inflater.inflate(R.layout.item_stand_sku, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStandSkuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as a plain View, so whatever view carries this id passes the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The image field comes from the sku_image id.
      id = R.id.sku_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The view with id price_text becomes the primaryText field. It must be a JDTextView, or the
      // assignment throws ClassCastException.
      id = R.id.price_text;
      JDTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The priceText field is filled from the secondaryText id.
      id = R.id.secondaryText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // All eight lookups have succeeded at this point. The root still has to be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ItemStandSkuBinding((ConstraintLayout) rootView, button, divider, image, container,
          primaryText, nameText, descText, priceText);
    }
    // Lookups run in declaration order, so with both container and name_text missing, the message
    // names container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
