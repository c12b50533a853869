/*
 * Gives typed access to the sixteen views of one toolbar layout whose root is a MotionLayout, so
 * callers use fields instead of looking views up by id. Both inflate overloads create the layout
 * and pass its root to bind. bind looks up each required child in a fixed order and hands them all
 * to the private constructor. If any child is absent, bind throws a NullPointerException that
 * names that child's resource instead of returning a partly filled binding. Because bind is the
 * only caller of the constructor, every field of an existing binding is non-null.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IndexToolBarBinding implements ViewBinding {
  /**
   * The same object that motionLayout refers to; getRoot returns it.
   */
  @NonNull
  private final MotionLayout root;

  /**
   * Not a child lookup: bind fills it by casting rootView itself, so it and getRoot() are one
   * view.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final ConstraintLayout firstConstraintLayout;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * Private, so bind is the only way to build an instance; it stores the views without checking
   * them, because bind has already rejected nulls.
   */
  private IndexToolBarBinding(@NonNull MotionLayout root, @NonNull MotionLayout motionLayout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull LinearLayout firstLinearLayout,
      @NonNull LinearLayout secondLinearLayout, @NonNull TextView titleText, @NonNull View divider,
      @NonNull LinearLayout thirdLinearLayout,
      @NonNull ConstraintLayout firstConstraintLayout,
      @NonNull ConstraintLayout secondConstraintLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull ViewFlipper flipper) {
    this.root = root;
    this.motionLayout = motionLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.titleText = titleText;
    this.divider = divider;
    this.thirdLinearLayout = thirdLinearLayout;
    this.firstConstraintLayout = firstConstraintLayout;
    this.secondConstraintLayout = secondConstraintLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.flipper = flipper;
  }

  /**
   * Returns the layout's top view, which the caller must add to a hierarchy when inflate ran
   * without attaching.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no layout params generated from
   * a parent.
   */
  @NonNull
  public static IndexToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and adds the root itself when attachToParent is true, so the
   * result is bound to the layout's own root rather than to parent. Attaching requires a non-null
   * parent.
   */
  @NonNull
  public static IndexToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching, so the inflater can build layout params that suit
    // it.
    View root = inflater.inflate(2131493955, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children one by one in field order and stops at the first one that is absent. For
   * example, if the first three images are found and fourthImage is not, id still holds
   * fourthImage's id at the break, and the message names that resource. A child found with a
   * different type than its field throws ClassCastException at the assignment.
   */
  @NonNull
  public static IndexToolBarBinding bind(@NonNull View rootView) {
    // On a missing child the block is left with its id still in `id` for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a MotionLayout throws
      // ClassCastException before any missing child can be reported.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = 2131298646;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131299068;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131299450;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131299094;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131301172;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = 2131301176;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = 2131301234;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131302427;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131302894;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = 2131303051;
      ConstraintLayout firstConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstConstraintLayout == null) {
        break missingId;
      }

      id = 2131303068;
      ConstraintLayout secondConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondConstraintLayout == null) {
        break missingId;
      }

      id = 2131303814;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131303879;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131303881;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131305060;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the root argument and motionLayout are the same
      // view.
      return new IndexToolBarBinding((MotionLayout) rootView, motionLayout, firstImage,
          secondImage, thirdImage, fourthImage, firstLinearLayout, secondLinearLayout, titleText,
          divider, thirdLinearLayout, firstConstraintLayout, secondConstraintLayout, firstText,
          secondText, thirdText, flipper);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; an inflated layout that lacks one of these children
    // fails here, at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
