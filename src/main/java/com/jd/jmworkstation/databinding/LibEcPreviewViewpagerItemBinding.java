/*
 * Holds typed references to the three children of the lib_ec_preview_viewpager_item layout: an
 * image view, a video player and a touch image view. A caller either inflates the layout through
 * one of the inflate overloads or hands an already inflated root to bind. Both paths end in bind,
 * which looks up each child by id and throws on the first one it cannot find.
 */
package com.jd.jmworkstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.R;
import com.jd.lib.unification.video.view.VideoPlayer;
import com.weltetia.common.widget.image.UnNetTouchImageView;

public final class LibEcPreviewViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final VideoPlayer videoPlayer;

  @NonNull
  public final UnNetTouchImageView touchImageView;

  private LibEcPreviewViewpagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull VideoPlayer videoPlayer,
      @NonNull UnNetTouchImageView touchImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.videoPlayer = videoPlayer;
    this.touchImageView = touchImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibEcPreviewViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibEcPreviewViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets it shape the root's layout params.
    // Attachment is then done explicitly below, so the returned root is always the inflated view
    // and never the parent.
    View root = inflater.inflate(R.layout.lib_ec_preview_viewpager_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibEcPreviewViewpagerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so when a break leaves this block, id still names
    // the child that was not found.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.video_player;
      VideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.touch_image_view;
      UnNetTouchImageView touchImageView = ViewBindings.findChildViewById(rootView, id);
      if (touchImageView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new LibEcPreviewViewpagerItemBinding((RelativeLayout) rootView, imageView, videoPlayer,
          touchImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
