/*
 * Binds a FrameLayout-rooted video control layout, resolving sixteen child views into final
 * fields: layouts, image views, a ProgressBar, a SeekBar and several TextViews. Callers inflate
 * through either inflate overload or pass an existing root to bind. Every route ends in bind,
 * which checks each child in a fixed sequence and throws NullPointerException naming the first
 * absent one. None of the fields refers to the root, so all sixteen lookups must succeed.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoBottomViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is typed as FrameLayout so callers need
   * no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView episodeText;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final ConstraintLayout layoutTopLeft;

  @NonNull
  public final ConstraintLayout layoutTopRight;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TextView qualityText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final TextView volumeText;

  /**
   * The parameters follow field declaration order, which differs from the order in which bind
   * resolves the views. Swapping two arguments of the same type, such as any of the TextViews,
   * would still compile, so keep the call in bind aligned with this signature.
   */
  private VideoBottomViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView currentTimeText,
      @NonNull TextView episodeText, @NonNull ImageView fullscreenButton,
      @NonNull ConstraintLayout layoutTopLeft, @NonNull ConstraintLayout layoutTopRight,
      @NonNull ImageView imgPlay,
      @NonNull ImageView nextButton, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout progressLayout, @NonNull TextView qualityText,
      @NonNull SeekBar seekBar, @NonNull TextView speedText, @NonNull TextView titleText,
      @NonNull TextView totalTimeText, @NonNull TextView volumeText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.currentTimeText = currentTimeText;
    this.episodeText = episodeText;
    this.fullscreenButton = fullscreenButton;
    this.layoutTopLeft = layoutTopLeft;
    this.layoutTopRight = layoutTopRight;
    this.imgPlay = imgPlay;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.qualityText = qualityText;
    this.seekBar = seekBar;
    this.speedText = speedText;
    this.titleText = titleText;
    this.totalTimeText = totalTimeText;
    this.volumeText = volumeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // In this form there is no parent, so layout params on the XML root are not applied and the
    // view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to generate layout params; attaching is forced off so the returned
    // view is this layout's root and not the parent. The manual addView then requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(2131495095, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBottomViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this fixed order, which matters only for deciding which id is reported when
    // more than one view is missing.
    missingId: {
      id = 2131296682;
      // If a view under one of these ids has the wrong type, the failure is a ClassCastException
      // at the assignment, not the missing-view exception, because the generic result of
      // findChildViewById is cast implicitly.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131299239;
      ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = 2131299387;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = 2131299388;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = 2131299469;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = 2131301044;
      ConstraintLayout layoutTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopLeft == null) {
        break missingId;
      }

      id = 2131301045;
      ConstraintLayout layoutTopRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopRight == null) {
        break missingId;
      }

      id = 2131302009;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131302936;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = 2131303195;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = 2131304074;
      TextView episodeText = ViewBindings.findChildViewById(rootView, id);
      if (episodeText == null) {
        break missingId;
      }

      id = 2131304678;
      TextView qualityText = ViewBindings.findChildViewById(rootView, id);
      if (qualityText == null) {
        break missingId;
      }

      id = 2131304679;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = 2131304680;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304695;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = 2131304851;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      // Every local is non-null by this point, which is what lets the constructor's @NonNull
      // parameters hold. The root cast throws if the layout root is not a FrameLayout.
      return new VideoBottomViewBinding((FrameLayout) rootView, bottomLayout, currentTimeText,
          episodeText, fullscreenButton, layoutTopLeft, layoutTopRight, imgPlay, nextButton,
          progressBar, progressLayout, qualityText, seekBar, speedText, titleText, totalTimeText,
          volumeText);
    }
    // For example, if progressBar is absent, id was last set to its value, and getResourceName
    // turns that integer into the readable resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
