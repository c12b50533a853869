/*
 * Binds a view tree whose root is a RadiusCardView holding an icon, a title and a tip text, and
 * exposes them as final fields. The inflate overloads build the tree and hand it to bind. Bind
 * takes the root by cast, then looks up the three children in order. If a child is missing, it
 * throws a NullPointerException that names the first missing ID.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;
import com.jm.ui.view.RadiusCardView;

public final class FloorWorkBindCardPublishTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final RadiusCardView rootView;

  /**
   * Same object as rootView, set from the cast in bind.
   */
  @NonNull
  public final RadiusCardView cardView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tipText;

  private FloorWorkBindCardPublishTipsLayoutBinding(@NonNull RadiusCardView rootView,
      @NonNull RadiusCardView cardView, @NonNull AppCompatImageView iconView,
      @NonNull TextView titleText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public RadiusCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorWorkBindCardPublishTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorWorkBindCardPublishTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the new root is returned; a true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(2131493636, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorWorkBindCardPublishTipsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the card, so it is cast before any lookup; a root of another type
      // throws ClassCastException, and this step never breaks out of the block.
      RadiusCardView cardView = (RadiusCardView) rootView;

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // titleText is bound to the tipsTitleText ID.
      id = R.id.tipsTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new FloorWorkBindCardPublishTipsLayoutBinding((RadiusCardView) rootView, cardView,
          iconView, titleText, tipText);
    }
    // Reached only after a break, with id set to the ID of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
