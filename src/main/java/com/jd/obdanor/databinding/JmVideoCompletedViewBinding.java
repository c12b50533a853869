/*
 * Gives typed access to the view shown when a video finishes: replay and share buttons with their
 * containers, and a button to leave fullscreen. bind casts the root to FrameLayout before any
 * lookup and stores it twice, as the private root and as the public rootLayout field. A child
 * missing by id stops bind with an exception naming it.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;

/**
 * 播放完成的视图
 */
public final class JmVideoCompletedViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView; the layout's root is exposed under this name.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * 重新播放按钮
   */
  @NonNull
  public final ImageView ivReplay;

  /**
   * 分享按钮
   */
  @NonNull
  public final ImageView ivShare;

  /**
   * 退出全屏按钮
   */
  @NonNull
  public final ImageView ivStopFullscreen;

  /**
   * 重播按钮容器
   */
  @NonNull
  public final LinearLayout llReplay;

  /**
   * 分享按钮容器
   */
  @NonNull
  public final LinearLayout llShare;

  private JmVideoCompletedViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout, @NonNull ImageView ivReplay, @NonNull ImageView ivShare,
      @NonNull ImageView ivStopFullscreen, @NonNull LinearLayout llReplay,
      @NonNull LinearLayout llShare) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivReplay = ivReplay;
    this.ivShare = ivShare;
    this.ivStopFullscreen = ivStopFullscreen;
    this.llReplay = llReplay;
    this.llShare = llShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmVideoCompletedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmVideoCompletedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root. When attachToParent is true, the root
    // is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.jm_video_completed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmVideoCompletedViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, so a root that is not a FrameLayout fails with ClassCastException
      // before any child is looked up.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.iv_replay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_stop_fullscreen;
      ImageView ivStopFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivStopFullscreen == null) {
        break missingId;
      }

      id = R.id.ll_replay;
      LinearLayout llReplay = ViewBindings.findChildViewById(rootView, id);
      if (llReplay == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      // rootView and rootView_ refer to one view, so getRoot() and rootLayout return the same
      // FrameLayout.
      return new JmVideoCompletedViewBinding((FrameLayout) rootView, rootView_, ivReplay, ivShare,
          ivStopFullscreen, llReplay, llShare);
    }
    // id still holds the first id whose lookup returned null, since each break leaves it
    // unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
