/*
 * Binds a FrameLayout-rooted card with a title, a LinearLayout section and two texts, the second a
 * JDTextView, each held in a final field. The inflate overloads create the tree and pass it to
 * bind, which resolves the children in a fixed order and throws a NullPointerException naming the
 * first missing ID. Field names do not match the IDs: contentLayout reads rightLayout,
 * subtitleText reads priceText and descriptionText reads publishText.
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
import com.jm.ui.view.JDTextView;

public final class FloorWorkBindCardLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Same object as rootView; bind assigns the root to it.
   */
  @NonNull
  public final FrameLayout cardLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final JDTextView descriptionText;

  private FloorWorkBindCardLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull FrameLayout cardLayout, @NonNull LinearLayout contentLayout,
      @NonNull TextView subtitleText, @NonNull JDTextView descriptionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.cardLayout = cardLayout;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorWorkBindCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorWorkBindCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate attaches nothing, so the new root is returned; when attachToParent is true the root
    // is added by hand, which needs a non-null parent.
    View root = inflater.inflate(2131493635, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorWorkBindCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id holds the latest looked-up ID, so a break leaves the first missing one for the message
    // below.
    missingId: {
      id = R.id.cardTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Root cast, not a lookup: a root that is not a FrameLayout throws ClassCastException.
      FrameLayout cardLayout = (FrameLayout) rootView;

      id = R.id.rightLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.publishText;
      // The view found under publishText must be a JDTextView; a view of another type there fails
      // the assignment with ClassCastException.
      JDTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new FloorWorkBindCardLayoutBinding((FrameLayout) rootView, titleText, cardLayout,
          contentLayout, subtitleText, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
