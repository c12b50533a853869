/*
 * Binds the video_player_standard layout to typed fields. The inflate overloads build the view
 * tree and hand its root to bind. bind looks up the progress bar and the start image by ID and
 * fails fast if either is absent, so a returned binding always holds the FrameLayout root and both
 * children.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class VideoPlayerStandardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView imageView;

  private VideoPlayerStandardBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerStandardBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so when a lookup returns null and the block is left, the
    // exception names exactly that view; progress_bar is checked before start.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here.
      return new VideoPlayerStandardBinding((FrameLayout) rootView, progressBar, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoPlayerStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent still supplies layout params, and the inflater returns the
    // new root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.video_player_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
