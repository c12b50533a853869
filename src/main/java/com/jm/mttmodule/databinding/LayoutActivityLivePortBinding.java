/*
 * Exposes the portrait live-player layout, layout_activity_live_port, as typed fields on a
 * FrameLayout root. The fields are a mask view, an IjkVideoView, top and bottom bars, the player
 * layout, the lock layout and an included operate panel. bind resolves seven IDs in sequence,
 * turns the operate view into a LayoutLivePortOperateBinding, and throws on the first absent ID.
 * The inflate overloads build the tree from the resource and pass its root to bind.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/**
 * Bindings for the portrait live layout; one field reads an ID whose name does not match the
 * field name.
 */
public final class LayoutActivityLivePortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * maskView is filled from R.id.bottom_mask, so code using it gets the view with that ID.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final IjkVideoView videoView;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ConstraintLayout playerLayout;

  /**
   * A nested binding for the operate panel, built by LayoutLivePortOperateBinding.bind from the
   * view with ID operate.
   */
  @NonNull
  public final LayoutLivePortOperateBinding operate;

  @NonNull
  public final ConstraintLayout lockLayout;

  private LayoutActivityLivePortBinding(@NonNull FrameLayout rootView, @NonNull View maskView,
      @NonNull IjkVideoView videoView, @NonNull ConstraintLayout topBar,
      @NonNull ConstraintLayout bottomBar, @NonNull ConstraintLayout playerLayout,
      @NonNull LayoutLivePortOperateBinding operate, @NonNull ConstraintLayout lockLayout) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.videoView = videoView;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.playerLayout = playerLayout;
    this.operate = operate;
    this.lockLayout = lockLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityLivePortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityLivePortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the view joins parent only through the addView step that
    // follows.
    View root = inflater.inflate(R.layout.layout_activity_live_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityLivePortBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the failed ID for the message
    // built below the block.
    missingId: {
      // bottom_mask is checked first, so a layout without it is reported as missing bottom_mask
      // before video_view is examined.
      id = R.id.bottom_mask;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The generic result is cast to IjkVideoView on assignment; a view of another class under
      // this ID throws ClassCastException.
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // topBar, bottomBar and playerLayout read top_bar, bottom_bar and player_layout in
      // that order, so each field holds the view of its own name.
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

      id = R.id.player_layout;
      ConstraintLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.operate;
      View operate = ViewBindings.findChildViewById(rootView, id);
      if (operate == null) {
        break missingId;
      }
      // The nested binding is built before lock_layout is checked. If lock_layout is missing, this
      // binding is discarded when the exception is thrown.
      LayoutLivePortOperateBinding binding_operate = LayoutLivePortOperateBinding.bind(operate);

      id = R.id.lock_layout;
      // lockLayout holds the lock_layout view; code using this field gets that view.
      ConstraintLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seven IDs are found; a root of another type fails
      // here with ClassCastException.
      return new LayoutActivityLivePortBinding((FrameLayout) rootView, maskView, videoView, topBar,
          bottomBar, playerLayout, binding_operate, lockLayout);
    }
    // getResourceName gives the full resource name of the ID left in id, which becomes the tail of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
