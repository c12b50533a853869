/*
 * Binds the jm_supernotify_header_layout, whose root is a LinearLayout, to six typed child fields.
 * The inflate overloads inflate the layout and pass its root to bind, and bind may also be called
 * on an existing root. Lookups run in a fixed order, and the first absent id ends them with a
 * NullPointerException that names it. The private constructor therefore only ever receives
 * non-null views.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.message.R;

public final class JmSupernotifyHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so construction goes through bind and its six lookups.
   */
  private JmSupernotifyHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintContent, @NonNull AppCompatImageView iconIv,
      @NonNull ImageView ivSound, @NonNull RelativeLayout rlButton, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.constraintContent = constraintContent;
    this.iconIv = iconIv;
    this.ivSound = ivSound;
    this.rlButton = rlButton;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmSupernotifyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload inflates with no parent, so the root has no layout params until a
    // caller adds it with some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmSupernotifyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that a non-null parent only supplies layout params. The
    // explicit addView then attaches the root, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.jm_supernotify_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmSupernotifyHeaderLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left and its id is reported.
    int id;
    missingId: {
      id = R.id.constraintContent;
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      id = R.id.iconIv;
      // The generic lookup result is cast to AppCompatImageView here, so a view with this id that
      // is only a plain ImageView throws ClassCastException instead of producing the missing-view
      // message.
      AppCompatImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.rlButton;
      RelativeLayout rlButton = ViewBindings.findChildViewById(rootView, id);
      if (rlButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, and it throws ClassCastException
      // if the root is not a LinearLayout.
      return new JmSupernotifyHeaderLayoutBinding((LinearLayout) rootView, constraintContent,
          iconIv, ivSound, rlButton, tvTitle, tvType);
    }
    // For example, if ivSound and tvType are both missing, the message names ivSound, the earlier
    // check, and tvType is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
