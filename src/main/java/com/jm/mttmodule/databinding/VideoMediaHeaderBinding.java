/*
 * Binds a RelativeLayout-rooted header with a loading ProgressBar and a title TextView, plus a
 * field that refers to the root itself. Inflation delegates to bind, which finds the two children
 * by id and throws naming the first missing one.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoMediaHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Holds the root view itself, the same object as getRoot().
   */
  @NonNull
  public final RelativeLayout videosHeader;

  @NonNull
  public final TextView videosTitle;

  private VideoMediaHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadingBar, @NonNull RelativeLayout videosHeader,
      @NonNull TextView videosTitle) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.videosHeader = videosHeader;
    this.videosTitle = videosTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoMediaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoMediaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so the header root is returned, and the manual addView needs a
    // non-null parent.
    View root = inflater.inflate(2131495098, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoMediaHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131298568;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = 2131298569;
      // A view of another type under this id causes a ClassCastException at this assignment
      // instead of the missing-view exception.
      TextView videosTitle = ViewBindings.findChildViewById(rootView, id);
      if (videosTitle == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById searches only descendants. This step can
      // fail only at the cast, when the root is not a RelativeLayout.
      RelativeLayout videosHeader = (RelativeLayout) rootView;

      return new VideoMediaHeaderBinding((RelativeLayout) rootView, loadingBar, videosHeader,
          videosTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
