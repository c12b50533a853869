/*
 * Binds a LinearLayout row to its six child views, each found by id beneath the root. inflate
 * creates the view, adds it to the parent only when root is true, then hands it to bind. bind
 * either fills every field or throws, so a returned binding never holds a null child.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonImageTextImageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView firstTextIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView thirdTextIcon;

  private CommonImageTextImageItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstText, @NonNull ImageView firstTextIcon, @NonNull ImageView icon,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView thirdTextIcon) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.firstTextIcon = firstTextIcon;
    this.icon = icon;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.thirdTextIcon = thirdTextIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonImageTextImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonImageTextImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root) {
    // The parent is passed only for layout parameters. Attaching is left to the branch below,
    // which calls parent.addView and so needs parent non-null when root is true.
    View view = inflater.inflate(2131493020, parent, false);
    if (root) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static CommonImageTextImageItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so after a break id still names the view that was
    // not found. The first missing view wins, and later ones are not checked.
    missingId: {
      id = 2131298770;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131299245;
      ImageView firstTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstTextIcon == null) {
        break missingId;
      }

      id = 2131299279;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131301835;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131304380;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131304704;
      TextView thirdTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextIcon == null) {
        break missingId;
      }

      // The root cast happens only after all six children are found, so a missing child is
      // reported before a wrong root type.
      return new CommonImageTextImageItemLayoutBinding((LinearLayout) rootView, firstText,
          firstTextIcon, icon, secondText, thirdText, thirdTextIcon);
    }
    // Example: if firstText is found but firstTextIcon is not, id still holds the second id here,
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
