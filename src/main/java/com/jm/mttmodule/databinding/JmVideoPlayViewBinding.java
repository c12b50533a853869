/*
 * Binds the views of the jm_video_play_view layout to typed fields, so callers can reach each
 * widget without their own lookups. A caller either inflates the layout through one of the inflate
 * methods, which pass the new root to bind, or hands an existing root straight to bind. bind looks
 * up each required child by resource ID in a fixed order. It stops at the first one it cannot find
 * and throws with that ID's resource name; otherwise it passes every view to the private
 * constructor. The resulting object only holds references and does not change the views.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jm.mttmodule.R;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/**
 * Every field is final and public and is set once in the private constructor, so a binding can
 * only come from bind or inflate.
 */
public final class JmVideoPlayViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as appVideoBox, since bind uses the root view for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appVideoBack;

  @NonNull
  public final ProgressBar appVideoBottomProgressbar;

  @NonNull
  public final ProgressBar appVideoBottomProgressbarSmall;

  /**
   * Not found by ID: bind assigns the root view itself here, so this always equals getRoot().
   */
  @NonNull
  public final RelativeLayout appVideoBox;

  @NonNull
  public final TextView appVideoCurrentTimeFull;

  @NonNull
  public final TextView appVideoEndTimeFull;

  @NonNull
  public final ImageButton appVideoFinishSmall;

  @NonNull
  public final ImageView appVideoFullscreen;

  @NonNull
  public final ImageView appVideoPlay;

  @NonNull
  public final TextView appVideoReplayIcon;

  @NonNull
  public final SeekBar appVideoSeekBar;

  @NonNull
  public final ImageButton appVideoShare;

  @NonNull
  public final TextView appVideoTitle;

  @NonNull
  public final RelativeLayout appVideoTopBox;

  @NonNull
  public final RelativeLayout appVideoTopBoxSmall;

  @NonNull
  public final CardView cvCurrentProgress;

  @NonNull
  public final CardView cvNoticeData;

  @NonNull
  public final CardView cvNoticePos;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout errorLayoutSmall;

  @NonNull
  public final TextView errorTipTv;

  @NonNull
  public final TextView errorTipTvSmall;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCorver;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final RelativeLayout llBottomBar;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout loadingLayoutSmall;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ProgressBar loadingProgressBarSmall;

  @NonNull
  public final ImageView playIconCenter;

  @NonNull
  public final TextView playIconVoiceSmall;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView retrySmall;

  @NonNull
  public final TextView shareIcon;

  @NonNull
  public final TextView tvNoticeData;

  @NonNull
  public final TextView tvNoticePos;

  @NonNull
  public final TextView tvVideoLoading;

  @NonNull
  public final TextView tvVideoProgress;

  /**
   * Player view type from the ijk media library; bind requires it like any other child, so a
   * layout without the video_view ID fails in bind.
   */
  @NonNull
  public final IjkVideoView videoView;

  @NonNull
  public final TextView voiceIcon;

  /**
   * Only stores references and does no checks, relying on bind to have rejected any missing view
   * before calling it.
   */
  private JmVideoPlayViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appVideoBack, @NonNull ProgressBar appVideoBottomProgressbar,
      @NonNull ProgressBar appVideoBottomProgressbarSmall, @NonNull RelativeLayout appVideoBox,
      @NonNull TextView appVideoCurrentTimeFull, @NonNull TextView appVideoEndTimeFull,
      @NonNull ImageButton appVideoFinishSmall, @NonNull ImageView appVideoFullscreen,
      @NonNull ImageView appVideoPlay, @NonNull TextView appVideoReplayIcon,
      @NonNull SeekBar appVideoSeekBar, @NonNull ImageButton appVideoShare,
      @NonNull TextView appVideoTitle, @NonNull RelativeLayout appVideoTopBox,
      @NonNull RelativeLayout appVideoTopBoxSmall, @NonNull CardView cvCurrentProgress,
      @NonNull CardView cvNoticeData, @NonNull CardView cvNoticePos,
      @NonNull LinearLayout errorLayout, @NonNull LinearLayout errorLayoutSmall,
      @NonNull TextView errorTipTv, @NonNull TextView errorTipTvSmall, @NonNull ImageView ivCollect,
      @NonNull ImageView ivCorver, @NonNull ImageView liveIcon, @NonNull RelativeLayout llBottomBar,
      @NonNull LinearLayout loadingLayout, @NonNull LinearLayout loadingLayoutSmall,
      @NonNull ProgressBar loadingProgressBar, @NonNull ProgressBar loadingProgressBarSmall,
      @NonNull ImageView playIconCenter, @NonNull TextView playIconVoiceSmall,
      @NonNull TextView retry, @NonNull TextView retrySmall, @NonNull TextView shareIcon,
      @NonNull TextView tvNoticeData, @NonNull TextView tvNoticePos,
      @NonNull TextView tvVideoLoading, @NonNull TextView tvVideoProgress,
      @NonNull IjkVideoView videoView, @NonNull TextView voiceIcon) {
    this.rootView = rootView;
    this.appVideoBack = appVideoBack;
    this.appVideoBottomProgressbar = appVideoBottomProgressbar;
    this.appVideoBottomProgressbarSmall = appVideoBottomProgressbarSmall;
    this.appVideoBox = appVideoBox;
    this.appVideoCurrentTimeFull = appVideoCurrentTimeFull;
    this.appVideoEndTimeFull = appVideoEndTimeFull;
    this.appVideoFinishSmall = appVideoFinishSmall;
    this.appVideoFullscreen = appVideoFullscreen;
    this.appVideoPlay = appVideoPlay;
    this.appVideoReplayIcon = appVideoReplayIcon;
    this.appVideoSeekBar = appVideoSeekBar;
    this.appVideoShare = appVideoShare;
    this.appVideoTitle = appVideoTitle;
    this.appVideoTopBox = appVideoTopBox;
    this.appVideoTopBoxSmall = appVideoTopBoxSmall;
    this.cvCurrentProgress = cvCurrentProgress;
    this.cvNoticeData = cvNoticeData;
    this.cvNoticePos = cvNoticePos;
    this.errorLayout = errorLayout;
    this.errorLayoutSmall = errorLayoutSmall;
    this.errorTipTv = errorTipTv;
    this.errorTipTvSmall = errorTipTvSmall;
    this.ivCollect = ivCollect;
    this.ivCorver = ivCorver;
    this.liveIcon = liveIcon;
    this.llBottomBar = llBottomBar;
    this.loadingLayout = loadingLayout;
    this.loadingLayoutSmall = loadingLayoutSmall;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingProgressBarSmall = loadingProgressBarSmall;
    this.playIconCenter = playIconCenter;
    this.playIconVoiceSmall = playIconVoiceSmall;
    this.retry = retry;
    this.retrySmall = retrySmall;
    this.shareIcon = shareIcon;
    this.tvNoticeData = tvNoticeData;
    this.tvNoticePos = tvNoticePos;
    this.tvVideoLoading = tvVideoLoading;
    this.tvVideoProgress = tvVideoProgress;
    this.videoView = videoView;
    this.voiceIcon = voiceIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static JmVideoPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and true, the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static JmVideoPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than the parent, while parent still supplies the root's layout parameters;
    // with true, bind would receive the parent instead of the layout root.
    View root = inflater.inflate(R.layout.jm_video_play_view, parent, false);
    if (attachToParent) {
      // Attaches only after inflation, so the view added is the new layout root, and bind then
      // runs on that same root either way.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only when every required ID is found under rootView and rootView is a RelativeLayout;
   * otherwise it throws, so callers never get a binding with null fields.
   */
  @NonNull
  public static JmVideoPlayViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it is the first ID that was not found,
    // which the code after the block turns into the error message.
    int id;
    // Labelled block used as a single exit for failed lookups: any break skips past the return to
    // the exception, so only the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.app_video_back;
      // findViewById checks rootView itself and then its descendants; the typed local relies on a
      // generic cast, so a view with the right ID but the wrong class throws ClassCastException
      // here rather than taking the missing-ID path.
      ImageView appVideoBack = rootView.findViewById(id);
      if (appVideoBack == null) {
        break missingId;
      }

      id = R.id.app_video_bottom_progressbar;
      ProgressBar appVideoBottomProgressbar = rootView.findViewById(id);
      if (appVideoBottomProgressbar == null) {
        break missingId;
      }

      id = R.id.app_video_bottom_progressbar_small;
      ProgressBar appVideoBottomProgressbarSmall = rootView.findViewById(id);
      if (appVideoBottomProgressbarSmall == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast, so a root that is not a RelativeLayout throws
      // ClassCastException here before the remaining IDs are checked; id is not updated, so this
      // step never affects the error message.
      RelativeLayout appVideoBox = (RelativeLayout) rootView;

      id = R.id.app_video_currentTime_full;
      TextView appVideoCurrentTimeFull = rootView.findViewById(id);
      if (appVideoCurrentTimeFull == null) {
        break missingId;
      }

      id = R.id.app_video_endTime_full;
      TextView appVideoEndTimeFull = rootView.findViewById(id);
      if (appVideoEndTimeFull == null) {
        break missingId;
      }

      id = R.id.app_video_finish_small;
      ImageButton appVideoFinishSmall = rootView.findViewById(id);
      if (appVideoFinishSmall == null) {
        break missingId;
      }

      id = R.id.app_video_fullscreen;
      ImageView appVideoFullscreen = rootView.findViewById(id);
      if (appVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.app_video_play;
      ImageView appVideoPlay = rootView.findViewById(id);
      if (appVideoPlay == null) {
        break missingId;
      }

      id = R.id.app_video_replay_icon;
      TextView appVideoReplayIcon = rootView.findViewById(id);
      if (appVideoReplayIcon == null) {
        break missingId;
      }

      id = R.id.app_video_seekBar;
      SeekBar appVideoSeekBar = rootView.findViewById(id);
      if (appVideoSeekBar == null) {
        break missingId;
      }

      id = R.id.app_video_share;
      ImageButton appVideoShare = rootView.findViewById(id);
      if (appVideoShare == null) {
        break missingId;
      }

      id = R.id.app_video_title;
      TextView appVideoTitle = rootView.findViewById(id);
      if (appVideoTitle == null) {
        break missingId;
      }

      id = R.id.app_video_top_box;
      RelativeLayout appVideoTopBox = rootView.findViewById(id);
      if (appVideoTopBox == null) {
        break missingId;
      }

      id = R.id.app_video_top_box_small;
      RelativeLayout appVideoTopBoxSmall = rootView.findViewById(id);
      if (appVideoTopBoxSmall == null) {
        break missingId;
      }

      id = R.id.cv_current_progress;
      CardView cvCurrentProgress = rootView.findViewById(id);
      if (cvCurrentProgress == null) {
        break missingId;
      }

      id = R.id.cv_notice_data;
      CardView cvNoticeData = rootView.findViewById(id);
      if (cvNoticeData == null) {
        break missingId;
      }

      id = R.id.cv_notice_pos;
      CardView cvNoticePos = rootView.findViewById(id);
      if (cvNoticePos == null) {
        break missingId;
      }

      // If an ID occurs more than once under the root, findViewById returns the first match in its
      // traversal, so only that view is bound.
      id = R.id.errorLayout;
      LinearLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorLayoutSmall;
      LinearLayout errorLayoutSmall = rootView.findViewById(id);
      if (errorLayoutSmall == null) {
        break missingId;
      }

      id = R.id.errorTipTv;
      TextView errorTipTv = rootView.findViewById(id);
      if (errorTipTv == null) {
        break missingId;
      }

      id = R.id.errorTipTvSmall;
      TextView errorTipTvSmall = rootView.findViewById(id);
      if (errorTipTvSmall == null) {
        break missingId;
      }

      // Example: if every lookup up to errorTipTvSmall succeeds but ivCollect is absent, id still
      // holds R.id.ivCollect when the break leaves the block, the exception names that ID, and
      // iv_corver and every later ID are never searched.
      id = R.id.ivCollect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_corver;
      ImageView ivCorver = rootView.findViewById(id);
      if (ivCorver == null) {
        break missingId;
      }

      id = R.id.liveIcon;
      ImageView liveIcon = rootView.findViewById(id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      RelativeLayout llBottomBar = rootView.findViewById(id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingLayoutSmall;
      LinearLayout loadingLayoutSmall = rootView.findViewById(id);
      if (loadingLayoutSmall == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loadingProgressBarSmall;
      ProgressBar loadingProgressBarSmall = rootView.findViewById(id);
      if (loadingProgressBarSmall == null) {
        break missingId;
      }

      id = R.id.play_icon_center;
      ImageView playIconCenter = rootView.findViewById(id);
      if (playIconCenter == null) {
        break missingId;
      }

      id = R.id.play_icon_voice_small;
      TextView playIconVoiceSmall = rootView.findViewById(id);
      if (playIconVoiceSmall == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.retrySmall;
      TextView retrySmall = rootView.findViewById(id);
      if (retrySmall == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      TextView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.tv_notice_data;
      TextView tvNoticeData = rootView.findViewById(id);
      if (tvNoticeData == null) {
        break missingId;
      }

      id = R.id.tv_notice_pos;
      TextView tvNoticePos = rootView.findViewById(id);
      if (tvNoticePos == null) {
        break missingId;
      }

      id = R.id.tv_video_loading;
      TextView tvVideoLoading = rootView.findViewById(id);
      if (tvVideoLoading == null) {
        break missingId;
      }

      id = R.id.tv_video_progress;
      TextView tvVideoProgress = rootView.findViewById(id);
      if (tvVideoProgress == null) {
        break missingId;
      }

      // bind only stores this reference; it does not start or configure the player view.
      id = R.id.video_view;
      IjkVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.voiceIcon;
      TextView voiceIcon = rootView.findViewById(id);
      if (voiceIcon == null) {
        break missingId;
      }

      // Casts rootView a second time for the rootView field; this cannot fail, because the same
      // cast already succeeded at the appVideoBox step.
      return new JmVideoPlayViewBinding((RelativeLayout) rootView, appVideoBack,
          appVideoBottomProgressbar, appVideoBottomProgressbarSmall, appVideoBox,
          appVideoCurrentTimeFull, appVideoEndTimeFull, appVideoFinishSmall, appVideoFullscreen,
          appVideoPlay, appVideoReplayIcon, appVideoSeekBar, appVideoShare, appVideoTitle,
          appVideoTopBox, appVideoTopBoxSmall, cvCurrentProgress, cvNoticeData, cvNoticePos,
          errorLayout, errorLayoutSmall, errorTipTv, errorTipTvSmall, ivCollect, ivCorver, liveIcon,
          llBottomBar, loadingLayout, loadingLayoutSmall, loadingProgressBar,
          loadingProgressBarSmall, playIconCenter, playIconVoiceSmall, retry, retrySmall, shareIcon,
          tvNoticeData, tvNoticePos, tvVideoLoading, tvVideoProgress, videoView, voiceIcon);
    }
    // Reached only after a break, since the one successful path returns inside the block;
    // getResourceName turns the numeric id into its package:type/entry name and can itself throw
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
