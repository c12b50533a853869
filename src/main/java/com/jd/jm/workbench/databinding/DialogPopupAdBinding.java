/*
 * Binds a ConstraintLayout root and two ImageViews. inflate creates the tree, optionally attaches
 * it, and calls bind. bind finds the first image by a numeric id and the second by the image id
 * from the ConstraintLayout library's R class. Either lookup failing throws a NullPointerException
 * naming that resource.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPopupAdBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView popupImage;

  @NonNull
  public final ImageView adImage;

  private DialogPopupAdBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ImageView popupImage,
                               @NonNull ImageView adImage) {
    this.rootView = rootView;
    this.popupImage = popupImage;
    this.adImage = adImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupAdBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the view detached and lets parent supply only layout params. addView
    // attaches it afterwards and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131493547, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is written before the lookup so a break reports this view.
      id = 2131297465;
      ImageView popupImage = ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      // This id comes from the ConstraintLayout library's R class instead of a literal, so the
      // layout must use that library id for adImage to be found.
      id = R.id.image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout raises ClassCastException here, after both images
      // were found.
      return new DialogPopupAdBinding((ConstraintLayout) rootView, popupImage, adImage);
    }
    // Reached only by break; turns the last id tried into its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
