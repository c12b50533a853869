/*
 * Holds typed references to the bottom control bar of a video player under a FrameLayout root. It
 * covers the play and fullscreen buttons, a seek bar, a bottom progress bar, a clarity button and
 * the current and total time labels. inflate builds the layout and passes it to bind, which looks
 * up each child by id and fails on the first one missing. The binding only stores views and adds
 * no listeners or state.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;

/**
 * 底部控制栏-Bottom
 */
public final class JmVideoBottomViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * 全屏/退出全屏按钮
   */
  @NonNull
  public final ImageView ivFullscreen;

  /**
   * 播放按钮
   */
  @NonNull
  public final ImageView ivPlay;

  /**
   * 底部控制栏的容器
   */
  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final ProgressBar pbBottomProgress;

  @NonNull
  public final SeekBar seekBar;

  /**
   * 清晰度选择按钮
   */
  @NonNull
  public final TextView tvClarity;

  /**
   * 当前时间
   */
  @NonNull
  public final TextView tvCurrTime;

  /**
   * 总时长
   */
  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private so that instances come only from bind, which has already checked that every view is
   * present.
   */
  private JmVideoBottomViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFullscreen,
      @NonNull ImageView ivPlay, @NonNull LinearLayout llBottomContainer,
      @NonNull ProgressBar pbBottomProgress, @NonNull SeekBar seekBar,
      @NonNull TextView tvClarity, @NonNull TextView tvCurrTime, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.ivFullscreen = ivFullscreen;
    this.ivPlay = ivPlay;
    this.llBottomContainer = llBottomContainer;
    this.pbBottomProgress = pbBottomProgress;
    this.seekBar = seekBar;
    this.tvClarity = tvClarity;
    this.tvCurrTime = tvCurrTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmVideoBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmVideoBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and attached by hand below. That way parent still
    // supplies layout params, and bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.jm_video_bottom_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmVideoBottomViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor, and id still
    // holds the id that was not found. For example, if iv_play is absent, id equals R.id.iv_play
    // when the throw below builds its message.
    missingId: {
      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.pb_bottom_progress;
      ProgressBar pbBottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbBottomProgress == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_clarity;
      TextView tvClarity = ViewBindings.findChildViewById(rootView, id);
      if (tvClarity == null) {
        break missingId;
      }

      id = R.id.tv_curr_time;
      TextView tvCurrTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException, even after all children were found.
      return new JmVideoBottomViewBinding((FrameLayout) rootView, ivFullscreen, ivPlay,
          llBottomContainer, pbBottomProgress, seekBar, tvClarity, tvCurrTime, tvTotalTime);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
