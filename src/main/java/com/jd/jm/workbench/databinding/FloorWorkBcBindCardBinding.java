/*
 * Binds a FrameLayout-rooted card layout with a title, an image, left and right sections, a
 * RadiusCardView, a price text and one more text, each held in a final field. The inflate
 * overloads create the tree and pass it to bind, which can also wrap a tree inflated elsewhere.
 * Bind resolves the children in a fixed order. At the first absent child it throws a
 * NullPointerException naming that view's resource, so a returned binding has every field set.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;
import com.jm.ui.view.RadiusCardView;
import com.obdanor.theme.widget.ThemeImageView;

public final class FloorWorkBcBindCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Not a child: bind sets this to the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout cardLayout;

  @NonNull
  public final ThemeImageView imageView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RadiusCardView cardView;

  @NonNull
  public final TextView priceText;

  /**
   * Bound to the publishText ID, not an ID named for a subtitle.
   */
  @NonNull
  public final TextView subtitleText;

  private FloorWorkBcBindCardBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull FrameLayout cardLayout, @NonNull ThemeImageView imageView,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull RadiusCardView cardView, @NonNull TextView priceText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.cardLayout = cardLayout;
    this.imageView = imageView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.cardView = cardView;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorWorkBcBindCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorWorkBcBindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns the new root, which is then added by hand; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131493633, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorWorkBcBindCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out leaves the first missing ID for the
    // error below; if several are missing, only the earliest in this order is reported.
    missingId: {
      // The title uses the cardTitleText ID.
      id = R.id.cardTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Cast rather than lookup, because the card layout is the root itself; a root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout cardLayout = (FrameLayout) rootView;

      id = R.id.imageView;
      ThemeImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      RadiusCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.publishText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new FloorWorkBcBindCardBinding((FrameLayout) rootView, titleText, cardLayout,
          imageView, leftLayout, rightLayout, cardView, priceText, subtitleText);
    }
    // getResourceName turns the numeric ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
