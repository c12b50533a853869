/*
 * Wraps the error view of a video player inside a FrameLayout root: a message text, a retry text
 * and a button to leave fullscreen. inflate builds the layout and hands it to bind. bind resolves
 * the three children in order and throws if any is absent, naming the first one missing.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;

/**
 * 播放出错视图
 */
public final class JmVideoErrorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * 退出全屏按钮
   */
  @NonNull
  public final ImageView ivStopFullscreen;

  /**
   * 报错消息
   */
  @NonNull
  public final TextView tvMessage;

  /**
   * 重试
   */
  @NonNull
  public final TextView tvRetry;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private JmVideoErrorViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivStopFullscreen, @NonNull TextView tvMessage, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.ivStopFullscreen = ivStopFullscreen;
    this.tvMessage = tvMessage;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmVideoErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmVideoErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params, while the returned
    // binding still wraps the inflated root.
    View root = inflater.inflate(R.layout.jm_video_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmVideoErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // On a missing child, the break skips the return and id keeps that child's id. For instance, a
    // layout lacking tv_retry reaches the throw with id set to R.id.tv_retry.
    missingId: {
      id = R.id.iv_stop_fullscreen;
      ImageView ivStopFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivStopFullscreen == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new JmVideoErrorViewBinding((FrameLayout) rootView, ivStopFullscreen, tvMessage,
          tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
