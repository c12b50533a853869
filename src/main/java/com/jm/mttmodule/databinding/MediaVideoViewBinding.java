/*
 * Binds the media_video_view layout: bind finds nine child views among the RelativeLayout root's
 * descendants and reuses the root itself as videoLayout. inflate builds the tree and calls bind. A
 * failed lookup and a failed cast of the root both end bind with an exception, so a binding that
 * is returned always has every field filled.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;
import com.ixvono.shortvideo.view.LoveView;

public final class MediaVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * A LoveView from the shortvideo view package, found by id love_view.
   */
  @NonNull
  public final LoveView loveView;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView commentCountText;

  /**
   * Only bind calls this, once every lookup and the root cast have succeeded.
   */
  private MediaVideoViewBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText, @NonNull ImageView coverImage, @NonNull TextView durationText,
      @NonNull TextView viewCountText, @NonNull LinearLayout infoLayout,
      @NonNull RelativeLayout videoLayout, @NonNull LoveView loveView,
      @NonNull TextView likeCountText, @NonNull TextView commentCountText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.durationText = durationText;
    this.viewCountText = viewCountText;
    this.infoLayout = infoLayout;
    this.videoLayout = videoLayout;
    this.loveView = loveView;
    this.likeCountText = likeCountText;
    this.commentCountText = commentCountText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.media_video_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaVideoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id keeps the last id tried, so after a break it names the missing view; a layout lacking
    // duration_text reports that id even if later views are also absent.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.view_count_text;
      TextView viewCountText = ViewBindings.findChildViewById(rootView, id);
      if (viewCountText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // The cast comes between lookups: a root that is not a RelativeLayout throws
      // ClassCastException before love_view and the two count texts are checked.
      RelativeLayout videoLayout = (RelativeLayout) rootView;

      id = R.id.love_view;
      LoveView loveView = ViewBindings.findChildViewById(rootView, id);
      if (loveView == null) {
        break missingId;
      }

      id = R.id.like_count_text;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.comment_count_text;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded and the root cast has already passed.
      return new MediaVideoViewBinding((RelativeLayout) rootView, progressBar, titleText,
          coverImage, durationText, viewCountText, infoLayout, videoLayout, loveView,
          likeCountText, commentCountText);
    }
    // Only reached through a break; the message carries the resource name of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
