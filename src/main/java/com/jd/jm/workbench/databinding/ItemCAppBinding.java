/*
 * Binds an app item laid out in a ConstraintLayout root: three icons, a title, a subtitle and a
 * Guideline. inflate creates the item and passes its root to bind. bind requires every child,
 * throws a NullPointerException naming the first one it cannot find, and otherwise passes them all
 * to the private constructor.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Filled from rootView itself by bind, so it is the same view as root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Looked up like the other children, so the layout must contain a Guideline under this id, or
   * bind fails.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Private, so bind is the only source of instances.
   */
  private ItemCAppBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Guideline guideline) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent adds the root to parent after inflation, and parent must then be
   * non-null.
   */
  @NonNull
  public static ItemCAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493988, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found in field order. If iconOne and iconTwo exist but iconThree does not, the
   * block exits with iconThree's id, and the message names it.
   */
  @NonNull
  public static ItemCAppBinding bind(@NonNull View rootView) {
    // On a missing child the block is left with its id still in `id` for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrong root type shows up as ClassCastException
      // before any missing child.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131299101;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131299111;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131299356;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = 2131303949;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304132;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131305050;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // rootView is cast again; root and contentLayout are one object.
      return new ItemCAppBinding((ConstraintLayout) rootView, contentLayout, iconOne, iconTwo,
          iconThree, titleText, subtitleText, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
