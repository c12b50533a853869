/*
 * Binds the jm_video_player_gesture layout, whose root must be a FrameLayout, to four typed child
 * views: an icon, a container, a progress bar and a text. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each child by id in turn and throws a
 * NullPointerException naming the first one missing, so a returned binding has every field set.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;

public final class JmVideoPlayerGestureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gestureIcon;

  @NonNull
  public final LinearLayout gestureInfoLayout;

  @NonNull
  public final ProgressBar gestureProgress;

  @NonNull
  public final TextView gestureText;

  private JmVideoPlayerGestureBinding(@NonNull FrameLayout rootView, @NonNull ImageView gestureIcon,
      @NonNull LinearLayout gestureInfoLayout, @NonNull ProgressBar gestureProgress,
      @NonNull TextView gestureText) {
    this.rootView = rootView;
    this.gestureIcon = gestureIcon;
    this.gestureInfoLayout = gestureInfoLayout;
    this.gestureProgress = gestureProgress;
    this.gestureText = gestureText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmVideoPlayerGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmVideoPlayerGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The manual addView below keeps root as the layout's own top
    // view, and parent only supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.jm_video_player_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmVideoPlayerGestureBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup, which the throw below reports by resource name.
    missingId: {
      id = 2131299279;
      ImageView gestureIcon = ViewBindings.findChildViewById(rootView, id);
      if (gestureIcon == null) {
        break missingId;
      }

      id = 2131301056;
      LinearLayout gestureInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (gestureInfoLayout == null) {
        break missingId;
      }

      id = 2131302112;
      ProgressBar gestureProgress = ViewBindings.findChildViewById(rootView, id);
      if (gestureProgress == null) {
        break missingId;
      }

      id = 2131304474;
      TextView gestureText = ViewBindings.findChildViewById(rootView, id);
      if (gestureText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a root that is not a FrameLayout
      // throws ClassCastException rather than the missing-view message.
      return new JmVideoPlayerGestureBinding((FrameLayout) rootView, gestureIcon, gestureInfoLayout,
          gestureProgress, gestureText);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry, which
    // would replace this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
