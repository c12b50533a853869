/*
 * Maps the landscape live-player layout, layout_activity_live_land, onto typed fields under a
 * FrameLayout root. The fields cover two mask views, a cover image, an IjkVideoView, top and
 * bottom bars, title and time texts, several ConstraintLayout panels, an overlay RelativeLayout
 * and an included operate panel. bind checks fifteen IDs in a fixed order. For the operate ID, it
 * wraps the found view in LayoutLiveLandOperateBinding so that the panel is reached through a
 * nested binding. Both inflate overloads build the tree and delegate to bind, and bind is the only
 * caller of the private constructor.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

public final class LayoutActivityLiveLandBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View topMask;

  @NonNull
  public final View bottomMask;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final IjkVideoView videoView;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final ConstraintLayout lockLayout;

  @NonNull
  public final ConstraintLayout controlLayout;

  /**
   * Holds the nested binding returned by LayoutLiveLandOperateBinding.bind, not the raw included
   * view.
   */
  @NonNull
  public final LayoutLiveLandOperateBinding operate;

  @NonNull
  public final ConstraintLayout gestureLayout;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final ConstraintLayout loadingLayout;

  private LayoutActivityLiveLandBinding(@NonNull FrameLayout rootView, @NonNull View topMask,
      @NonNull View bottomMask, @NonNull ImageView cover, @NonNull IjkVideoView videoView,
      @NonNull ConstraintLayout topBar, @NonNull ConstraintLayout bottomBar,
      @NonNull TextView titleText, @NonNull TextView timeText,
      @NonNull ConstraintLayout playerLayout, @NonNull ConstraintLayout lockLayout,
      @NonNull ConstraintLayout controlLayout, @NonNull LayoutLiveLandOperateBinding operate,
      @NonNull ConstraintLayout gestureLayout, @NonNull RelativeLayout overlayLayout,
      @NonNull ConstraintLayout loadingLayout) {
    this.rootView = rootView;
    this.topMask = topMask;
    this.bottomMask = bottomMask;
    this.cover = cover;
    this.videoView = videoView;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.titleText = titleText;
    this.timeText = timeText;
    this.playerLayout = playerLayout;
    this.lockLayout = lockLayout;
    this.controlLayout = controlLayout;
    this.operate = operate;
    this.gestureLayout = gestureLayout;
    this.overlayLayout = overlayLayout;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityLiveLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityLiveLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view joins parent only through the addView call
    // below.
    View root = inflater.inflate(R.layout.layout_activity_live_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityLiveLandBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups follow in the order written. A single shared id variable records which one
    // failed, so the thrown message names exactly the first absent view.
    missingId: {
      id = R.id.top_mask;
      View topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      id = R.id.bottom_mask;
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The generic lookup casts to IjkVideoView, so a different view class under video_view
      // throws ClassCastException here.
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.player_layout;
      ConstraintLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.lock_layout;
      ConstraintLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      id = R.id.control_layout;
      ConstraintLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.operate;
      // The operate view is fetched as a plain View because it is only handed to the nested
      // binding's bind, which decides how to treat it.
      View operate = ViewBindings.findChildViewById(rootView, id);
      if (operate == null) {
        break missingId;
      }
      // The nested binding is built before gesture_layout and the later IDs are checked. If one of
      // those is missing, this binding is dropped when the exception is thrown.
      LayoutLiveLandOperateBinding binding_operate = LayoutLiveLandOperateBinding.bind(operate);

      id = R.id.gesture_layout;
      ConstraintLayout gestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (gestureLayout == null) {
        break missingId;
      }

      id = R.id.overlay_layout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, after all lookups have succeeded. A root of another type
      // fails here with ClassCastException.
      return new LayoutActivityLiveLandBinding((FrameLayout) rootView, topMask, bottomMask, cover,
          videoView, topBar, bottomBar, titleText, timeText, playerLayout, lockLayout, controlLayout,
          binding_operate, gestureLayout, overlayLayout, loadingLayout);
    }
    // Reached only by a break. For example, if overlay_layout is absent, id still holds
    // R.id.overlay_layout and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
