/*
 * Gives typed, final references to the views of the play_video_layout resource, whose root is a
 * RelativeLayout. The inflate overloads build the view tree from that layout and hand its root to
 * bind. bind looks up twenty-two views by id in a fixed order and passes them, with the root, to
 * the private constructor. If any lookup returns null, bind stops at that id and throws with its
 * resource name, so an instance exists only when every view was found. Each field is set once in
 * the constructor and never reassigned.
 */
package com.jd.jmminiprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.jd.jmminiprogram.R;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

public final class PlayVideoLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and appVideoBox holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar appVideoBottomProgressbar;

  /**
   * Not looked up by id: bind stores the root view here, so this is the same instance as rootView.
   */
  @NonNull
  public final RelativeLayout appVideoBox;

  @NonNull
  public final TextView appVideoCurrentTimeFull;

  @NonNull
  public final TextView appVideoEndTimeFull;

  @NonNull
  public final ImageView appVideoFullscreen;

  @NonNull
  public final ImageView appVideoPlay;

  @NonNull
  public final TextView appVideoReplayIcon;

  @NonNull
  public final SeekBar appVideoSeekBar;

  @NonNull
  public final TextView appVideoTitle;

  @NonNull
  public final RelativeLayout appVideoTopBox;

  @NonNull
  public final CardView cvNoticeData;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorTipTv;

  @NonNull
  public final ImageView ivCorver;

  @NonNull
  public final RelativeLayout llBottomBar;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView playIconCenter;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView tvNoticeData;

  @NonNull
  public final TextView tvVideoLoading;

  @NonNull
  public final IjkVideoView videoView;

  @NonNull
  public final TextView voiceIcon;

  /**
   * Called only from bind after every lookup has succeeded, so none of the stored references is
   * null.
   */
  private PlayVideoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar appVideoBottomProgressbar, @NonNull RelativeLayout appVideoBox,
      @NonNull TextView appVideoCurrentTimeFull, @NonNull TextView appVideoEndTimeFull,
      @NonNull ImageView appVideoFullscreen, @NonNull ImageView appVideoPlay,
      @NonNull TextView appVideoReplayIcon, @NonNull SeekBar appVideoSeekBar,
      @NonNull TextView appVideoTitle, @NonNull RelativeLayout appVideoTopBox,
      @NonNull CardView cvNoticeData, @NonNull LinearLayout errorLayout,
      @NonNull TextView errorTipTv, @NonNull ImageView ivCorver,
      @NonNull RelativeLayout llBottomBar, @NonNull LinearLayout loadingLayout,
      @NonNull ProgressBar loadingProgressBar, @NonNull ImageView playIconCenter,
      @NonNull TextView retry, @NonNull TextView tvNoticeData, @NonNull TextView tvVideoLoading,
      @NonNull IjkVideoView videoView, @NonNull TextView voiceIcon) {
    this.rootView = rootView;
    this.appVideoBottomProgressbar = appVideoBottomProgressbar;
    this.appVideoBox = appVideoBox;
    this.appVideoCurrentTimeFull = appVideoCurrentTimeFull;
    this.appVideoEndTimeFull = appVideoEndTimeFull;
    this.appVideoFullscreen = appVideoFullscreen;
    this.appVideoPlay = appVideoPlay;
    this.appVideoReplayIcon = appVideoReplayIcon;
    this.appVideoSeekBar = appVideoSeekBar;
    this.appVideoTitle = appVideoTitle;
    this.appVideoTopBox = appVideoTopBox;
    this.cvNoticeData = cvNoticeData;
    this.errorLayout = errorLayout;
    this.errorTipTv = errorTipTv;
    this.ivCorver = ivCorver;
    this.llBottomBar = llBottomBar;
    this.loadingLayout = loadingLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.playIconCenter = playIconCenter;
    this.retry = retry;
    this.tvNoticeData = tvNoticeData;
    this.tvVideoLoading = tvVideoLoading;
    this.videoView = videoView;
    this.voiceIcon = voiceIcon;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters from the XML
   * are not applied until the caller adds it to a parent.
   */
  @NonNull
  public static PlayVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout parameters
    // that fit that parent, while the attach is done by hand just below; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.play_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view is reported even though the root may
    // already sit in the parent.
    return bind(root);
  }

  @NonNull
  public static PlayVideoLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was missing, which
    // the exception message uses.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the return
    // inside means all views were found.
    missingId: {
      id = R.id.app_video_bottom_progressbar;
      // findViewById searches the root and its descendants; the cast throws ClassCastException if
      // a view with this id has another type, which is a different failure from the missing-view
      // error.
      ProgressBar appVideoBottomProgressbar = (ProgressBar) rootView.findViewById(id);
      if (appVideoBottomProgressbar == null) {
        break missingId;
      }

      // The root layout itself is the video box
      RelativeLayout appVideoBox = (RelativeLayout) rootView;

      id = R.id.app_video_currentTime_full;
      TextView appVideoCurrentTimeFull = (TextView) rootView.findViewById(id);
      if (appVideoCurrentTimeFull == null) {
        break missingId;
      }

      id = R.id.app_video_endTime_full;
      TextView appVideoEndTimeFull = (TextView) rootView.findViewById(id);
      if (appVideoEndTimeFull == null) {
        break missingId;
      }

      id = R.id.app_video_fullscreen;
      ImageView appVideoFullscreen = (ImageView) rootView.findViewById(id);
      if (appVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.app_video_play;
      ImageView appVideoPlay = (ImageView) rootView.findViewById(id);
      if (appVideoPlay == null) {
        break missingId;
      }

      id = R.id.app_video_replay_icon;
      TextView appVideoReplayIcon = (TextView) rootView.findViewById(id);
      if (appVideoReplayIcon == null) {
        break missingId;
      }

      id = R.id.app_video_seekBar;
      SeekBar appVideoSeekBar = (SeekBar) rootView.findViewById(id);
      if (appVideoSeekBar == null) {
        break missingId;
      }

      id = R.id.app_video_title;
      TextView appVideoTitle = (TextView) rootView.findViewById(id);
      if (appVideoTitle == null) {
        break missingId;
      }

      id = R.id.app_video_top_box;
      RelativeLayout appVideoTopBox = (RelativeLayout) rootView.findViewById(id);
      if (appVideoTopBox == null) {
        break missingId;
      }

      id = R.id.cv_notice_data;
      CardView cvNoticeData = (CardView) rootView.findViewById(id);
      if (cvNoticeData == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = (LinearLayout) rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorTipTv;
      TextView errorTipTv = (TextView) rootView.findViewById(id);
      if (errorTipTv == null) {
        break missingId;
      }

      id = R.id.iv_corver;
      ImageView ivCorver = (ImageView) rootView.findViewById(id);
      if (ivCorver == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      RelativeLayout llBottomBar = (RelativeLayout) rootView.findViewById(id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = (LinearLayout) rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = (ProgressBar) rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.play_icon_center;
      ImageView playIconCenter = (ImageView) rootView.findViewById(id);
      if (playIconCenter == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = (TextView) rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.tv_notice_data;
      TextView tvNoticeData = (TextView) rootView.findViewById(id);
      if (tvNoticeData == null) {
        break missingId;
      }

      id = R.id.tv_video_loading;
      TextView tvVideoLoading = (TextView) rootView.findViewById(id);
      if (tvVideoLoading == null) {
        break missingId;
      }

      id = R.id.video_view;
      IjkVideoView videoView = (IjkVideoView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.voiceIcon;
      TextView voiceIcon = (TextView) rootView.findViewById(id);
      if (voiceIcon == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind fails with ClassCastException when given a
      // root of another type, even if every id resolves.
      return new PlayVideoLayoutBinding((RelativeLayout) rootView, appVideoBottomProgressbar,
          appVideoBox, appVideoCurrentTimeFull, appVideoEndTimeFull, appVideoFullscreen,
          appVideoPlay, appVideoReplayIcon, appVideoSeekBar, appVideoTitle, appVideoTopBox,
          cvNoticeData, errorLayout, errorTipTv, ivCorver, llBottomBar, loadingLayout,
          loadingProgressBar, playIconCenter, retry, tvNoticeData, tvVideoLoading, videoView,
          voiceIcon);
    }
    // Example: if app_video_title is absent, the seven earlier lookups pass, id is left at
    // R.id.app_video_title, and getResourceName yields its full package:id/app_video_title name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
