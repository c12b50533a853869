/*
 * Turns a card-shaped layout into an object with typed fields for its title, icon, inner card and
 * four text views. inflate builds the tree from a fixed layout resource and hands it to bind. bind
 * looks up seven children in a set order and builds the holder only once all are present. The
 * first missing child raises a NullPointerException naming its resource.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutContactProcurrementsalesWecomFloorBinding implements ViewBinding {
  /**
   * The root is itself a CardView, separate from the cardView field below.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  /**
   * This card is found by id among the root's descendants, so it is always a child card and never
   * the root, because findChildViewById does not check the root itself.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  private LayoutContactProcurrementsalesWecomFloorBinding(@NonNull CardView rootView,
      @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull CardView cardView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactProcurrementsalesWecomFloorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactProcurrementsalesWecomFloorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the value passed to bind is the layout's root and
    // not the parent.
    View root = inflater.inflate(2131494623, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactProcurrementsalesWecomFloorBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup below either sets its local or breaks here with id naming the view that failed.
    // Lookup order decides which view is reported when several are absent.
    missingId: {
      id = 2131299040;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131299558;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131299559;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The four text views use four consecutive ids, and each one is checked separately.
      id = 2131304924;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131304925;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131304926;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131304927;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // This cast assumes the layout's top view is a CardView. Any other root throws
      // ClassCastException.
      return new LayoutContactProcurrementsalesWecomFloorBinding((CardView) rootView, titleText,
          iconImage, cardView, firstText, secondText, thirdText, fourthText);
    }
    // For example, if titleText, iconImage and cardView are found but firstText is not, id holds
    // firstText's id and only that view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
