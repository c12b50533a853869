/*
 * Gives typed access to a LinearLayout-rooted item layout with three TextViews, an ImageView and a
 * RelativeLayout. inflate builds the root from the layout resource and passes it to bind. bind
 * finds each child by id in a fixed order and either returns a fully populated binding or throws,
 * naming the first child it could not find.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JmSystemSetGuildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RelativeLayout arrowLayout;

  @NonNull
  public final TextView titleText;

  private JmSystemSetGuildItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull TextView descText, @NonNull ImageView avatarImage,
      @NonNull RelativeLayout arrowLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.descText = descText;
    this.avatarImage = avatarImage;
    this.arrowLayout = arrowLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmSystemSetGuildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmSystemSetGuildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params without attaching it. A
    // true attachToParent then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(2131494516, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmSystemSetGuildItemBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves its id behind for the error message.
    int id;
    // Each lookup stores its id before searching, so a null result breaks out with the failing id
    // in hand. For example, if the name and description are found but the avatar is not, the
    // exception names the avatar's id.
    missingId: {
      id = 2131296830;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131297805;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = 2131299267;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131301222;
      RelativeLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowLayout == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from the ConstraintLayout library's R class
      // instead of a literal, so the title child must carry that library-defined id.
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new JmSystemSetGuildItemBinding((LinearLayout) rootView, nameText, descText,
          avatarImage, arrowLayout, titleText);
    }
    // The message names the first missing child, not every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
