/*
 * Binds the jm_video_player_controler_live layout, a RelativeLayout root, to a poster ImageView, a
 * FrameLayout container and a nested RelativeLayout named rlLiveController. The inflate overloads
 * create the tree and call bind, which resolves the three children in that order. bind returns a
 * populated instance, or throws a NullPointerException naming the first child it could not find.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class JmVideoPlayerControlerLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView livePoster;

  @NonNull
  public final FrameLayout liveVideoContainer;

  @NonNull
  public final RelativeLayout rlLiveController;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes only
   * non-null views.
   */
  private JmVideoPlayerControlerLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView livePoster, @NonNull FrameLayout liveVideoContainer,
      @NonNull RelativeLayout rlLiveController) {
    this.rootView = rootView;
    this.livePoster = livePoster;
    this.liveVideoContainer = liveVideoContainer;
    this.rlLiveController = rlLiveController;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmVideoPlayerControlerLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmVideoPlayerControlerLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_video_player_controler_live, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it; the
    // inflate call above never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmVideoPlayerControlerLiveBinding bind(@NonNull View rootView) {
    // The id of each required child is kept in id so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.livePoster;
      ImageView livePoster = ViewBindings.findChildViewById(rootView, id);
      if (livePoster == null) {
        break missingId;
      }

      id = R.id.liveVideoContainer;
      FrameLayout liveVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoContainer == null) {
        break missingId;
      }

      // rl_live_controller is looked up as a child and is a separate object from the
      // RelativeLayout root, unlike the bindings here that reuse the root for a field.
      id = R.id.rl_live_controller;
      RelativeLayout rlLiveController = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveController == null) {
        break missingId;
      }

      return new JmVideoPlayerControlerLiveBinding((RelativeLayout) rootView, livePoster,
          liveVideoContainer, rlLiveController);
    }
    // getResourceName yields the package-qualified name, for example ending in
    // id/rl_live_controller when that child is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
