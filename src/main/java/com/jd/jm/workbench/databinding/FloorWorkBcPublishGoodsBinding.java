/*
 * Binds a FrameLayout-rooted card layout with a title, a ThemeImageView, a content section, a
 * RadiusCardView and a publish text, each exposed as a final field. Both inflate overloads build
 * the tree and hand it to bind. Bind checks the children in a fixed order and throws a
 * NullPointerException naming the first missing ID; otherwise it returns a binding whose fields
 * are all final. It looks up the same cardTitleText, imageView, leftLayout, cardView and
 * publishText IDs as FloorWorkBcBindCardBinding, but not rightLayout or priceText.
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

public final class FloorWorkBcPublishGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Refers to the root itself, which bind fills in by cast.
   */
  @NonNull
  public final FrameLayout cardLayout;

  @NonNull
  public final ThemeImageView imageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RadiusCardView cardView;

  @NonNull
  public final TextView publishText;

  private FloorWorkBcPublishGoodsBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull FrameLayout cardLayout, @NonNull ThemeImageView imageView,
      @NonNull LinearLayout contentLayout, @NonNull RadiusCardView cardView,
      @NonNull TextView publishText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.cardLayout = cardLayout;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.publishText = publishText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorWorkBcPublishGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorWorkBcPublishGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the new root; any parent only supplies layout
    // params, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131493634, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorWorkBcPublishGoodsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being looked up, so after a break it names the first missing view.
    missingId: {
      id = R.id.cardTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      FrameLayout cardLayout = (FrameLayout) rootView;

      id = R.id.imageView;
      ThemeImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // contentLayout is bound to the leftLayout ID.
      id = R.id.leftLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      RadiusCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.publishText;
      TextView publishText = ViewBindings.findChildViewById(rootView, id);
      if (publishText == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root; any other type throws ClassCastException.
      return new FloorWorkBcPublishGoodsBinding((FrameLayout) rootView, titleText, cardLayout,
          imageView, contentLayout, cardView, publishText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
