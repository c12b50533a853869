/*
 * Assigns the root frame layout of a video comment parent fragment to its field and nulls it on
 * unbind; no click listeners are involved.
 */
package com.ixvono.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mttmodule.R;

public class VideoCommentParentFragment_ViewBinding implements Unbinder {
  private VideoCommentParentFragment target;

  @UiThread
  public VideoCommentParentFragment_ViewBinding(VideoCommentParentFragment target, View source) {
    this.target = target;

    target.videoFragmentRootView = Utils.f(source, R.ViewIds.video_fragment_root_view, "field 'videoFragmentRootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCommentParentFragment target = this.target;
    // Nulling this.target first makes any repeated unbind throw IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoFragmentRootView = null;
  }
}
