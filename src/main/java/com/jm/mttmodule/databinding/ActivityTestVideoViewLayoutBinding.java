/*
 * Binds the activity_test_video_view_layout layout. inflate inflates it, and bind looks up the two
 * child views by id, my_test_player first and then title, before wrapping them with the
 * ConstraintLayout root. A missing view stops bind with a NullPointerException naming the first id
 * not found.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jm.mttmodule.R;
import com.obdanor.videoPlayer.player.JmVideoPlayer;

public final class ActivityTestVideoViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JmVideoPlayer myTestPlayer;

  @NonNull
  public final TextView title;

  private ActivityTestVideoViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull JmVideoPlayer myTestPlayer, @NonNull TextView title) {
    this.rootView = rootView;
    this.myTestPlayer = myTestPlayer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestVideoViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.my_test_player;
      // The cast requires the view with this id to be a JmVideoPlayer; any other class throws
      // ClassCastException instead of the missing-view error.
      JmVideoPlayer myTestPlayer = (JmVideoPlayer) rootView.findViewById(id);
      if (myTestPlayer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityTestVideoViewLayoutBinding((ConstraintLayout) rootView, myTestPlayer,
          title);
    }
    // For example, a layout without a title view leaves id at R.id.title, and the message ends
    // with a name of the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityTestVideoViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestVideoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test_video_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
