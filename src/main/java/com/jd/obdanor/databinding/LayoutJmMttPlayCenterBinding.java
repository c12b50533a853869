/*
 * Binds layout_jm_mtt_play_center, a ConstraintLayout with a play ImageView, a video time TextView
 * and a foreground View. bind resolves the three children in order and throws naming the first one
 * it cannot find, so a built instance has all three.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jd.obdanor.R;

public final class LayoutJmMttPlayCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView videoTime;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View foregroundView;

  private LayoutJmMttPlayCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView playButton, @NonNull TextView videoTime,
      @NonNull View foregroundView) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.videoTime = videoTime;
    this.foregroundView = foregroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJmMttPlayCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJmMttPlayCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_jm_mtt_play_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJmMttPlayCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.play_button;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = rootView.findViewById(id);
      if (videoTime == null) {
        break missingId;
      }

      // The layout id is viewForground, and the view found is stored in the field foregroundView;
      // layout edits must keep the id spelled as here.
      id = R.id.viewForground;
      View viewForground = rootView.findViewById(id);
      if (viewForground == null) {
        break missingId;
      }

      return new LayoutJmMttPlayCenterBinding((ConstraintLayout) rootView, playButton, videoTime,
          viewForground);
    }
    // If play_button is absent, nothing else is looked up and the message names play_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
