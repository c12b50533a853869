/*
 * Binds a layout with a CardView root holding two image views, a ConstraintLayout and a title text
 * view. bind looks them up one after another and stops at the first absent view, reporting its
 * resource name in a NullPointerException. The first lookup uses a numeric ID. The other three use
 * IDs from the constraintlayout library's R class, so the layout must use those library IDs for
 * these views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JmFundItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  private JmFundItemBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull ImageView icon, @NonNull ConstraintLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.icon = icon;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JmFundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmFundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the card itself. The parent, when given, only
    // shapes its layout params, and attaching is done by the check that follows.
    View root = inflater.inflate(2131494427, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmFundItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The ImageView type for this ID is checked only at run time; a view of another type under
      // it throws ClassCastException.
      id = 2131298396;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // From here on, id takes values from androidx.constraintlayout.widget.R rather than a
      // numeric literal. The missing-view message still resolves whichever ID was last assigned.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The container is found by ID, not taken from the root, so it is a child of the card and a
      // different object from getRoot().
      id = R.id.parent;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new JmFundItemBinding((CardView) rootView, image, icon, container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
