/*
 * Holds direct references to the views of the jm_video_play_view layout, so player code can reach
 * them without repeated lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and hands its root to bind, or by calling bind on a view they inflated
 * themselves. bind looks up each child by resource id in a fixed order, stops at the first one not
 * found and throws a NullPointerException naming it, so every field of a returned binding is set.
 * The root must be a RelativeLayout, and it serves both as getRoot and as gestureHintLayout. All
 * fields are final and are set once, in the private constructor.
 */
package com.jd.obdanor.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

public final class JmVideoPlayViewBinding implements ViewBinding {
  /**
   * Same object as gestureHintLayout, because bind passes the root view for both constructor
   * arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ProgressBar bufferProgress;

  @NonNull
  public final ProgressBar prepareProgress;

  /**
   * Not looked up by id: bind casts the root view itself to RelativeLayout and stores it here, so
   * this field and getRoot() refer to one view.
   */
  @NonNull
  public final RelativeLayout gestureHintLayout;

  @NonNull
  public final TextView lockStatusTxt;

  @NonNull
  public final TextView netErrorNotice;

  @NonNull
  public final ImageButton btnFullscreen;

  @NonNull
  public final ImageView ivBrightness;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final TextView prepareStatusTxt;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageButton btnLock;

  @NonNull
  public final TextView topLandBackTxt;

  @NonNull
  public final RelativeLayout bufferContainer;

  @NonNull
  public final RelativeLayout controllerContent;

  @NonNull
  public final CardView cvBrightness;

  @NonNull
  public final CardView cvForward;

  @NonNull
  public final CardView cvRewind;

  @NonNull
  public final LinearLayout controllerContainer;

  @NonNull
  public final LinearLayout leftVisual;

  @NonNull
  public final TextView topNutTextView;

  @NonNull
  public final TextView topSubTitleTxt;

  @NonNull
  public final ImageView ivRewind;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final ImageView prepareStatus;

  @NonNull
  public final ImageView topImageView;

  @NonNull
  public final RelativeLayout prepareViews;

  @NonNull
  public final LinearLayout rightVisual;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ProgressBar playProgress;

  @NonNull
  public final ImageView watermark;

  @NonNull
  public final TextView topTitleTxt;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvEpisode;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvRealTime;

  @NonNull
  public final TextView tvRewind;

  /**
   * Typed as the IjkVideoView class from the imported media example widget package, so the view
   * with this id in the layout must be of that class, or bind fails on the cast.
   */
  @NonNull
  public final IjkVideoView videoView;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private, so instances only come from bind, which null-checks every argument first. Many
   * parameters share a type, so the argument order in bind must match this list exactly; a swap
   * would still compile but would wire the wrong view to a field.
   */
  private JmVideoPlayViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnPlay, @NonNull ProgressBar bufferProgress,
      @NonNull ProgressBar prepareProgress, @NonNull RelativeLayout gestureHintLayout,
      @NonNull TextView lockStatusTxt, @NonNull TextView netErrorNotice,
      @NonNull ImageButton btnFullscreen, @NonNull ImageView ivBrightness,
      @NonNull ImageView ivForward, @NonNull TextView prepareStatusTxt,
      @NonNull SeekBar seekBar, @NonNull ImageButton btnLock,
      @NonNull TextView topLandBackTxt, @NonNull RelativeLayout bufferContainer,
      @NonNull RelativeLayout controllerContent, @NonNull CardView cvBrightness,
      @NonNull CardView cvForward, @NonNull CardView cvRewind,
      @NonNull LinearLayout controllerContainer, @NonNull LinearLayout leftVisual,
      @NonNull TextView topNutTextView, @NonNull TextView topSubTitleTxt,
      @NonNull ImageView ivRewind, @NonNull ImageView ivVolume,
      @NonNull ImageView prepareStatus, @NonNull ImageView topImageView,
      @NonNull RelativeLayout prepareViews, @NonNull LinearLayout rightVisual,
      @NonNull LinearLayout bottomContainer, @NonNull ProgressBar loadingProgress,
      @NonNull ProgressBar playProgress, @NonNull ImageView watermark,
      @NonNull TextView topTitleTxt, @NonNull TextView tvBrightness,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvEpisode, @NonNull TextView tvForward,
      @NonNull TextView tvOrigin, @NonNull TextView tvRealTime, @NonNull TextView tvRewind,
      @NonNull IjkVideoView videoView, @NonNull TextView tvTotalTime) {
    // Plain assignments with no checks; the @NonNull promise on each field rests on bind having
    // tested each value before calling here.
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.bufferProgress = bufferProgress;
    this.prepareProgress = prepareProgress;
    this.gestureHintLayout = gestureHintLayout;
    this.lockStatusTxt = lockStatusTxt;
    this.netErrorNotice = netErrorNotice;
    this.btnFullscreen = btnFullscreen;
    this.ivBrightness = ivBrightness;
    this.ivForward = ivForward;
    this.prepareStatusTxt = prepareStatusTxt;
    this.seekBar = seekBar;
    this.btnLock = btnLock;
    this.topLandBackTxt = topLandBackTxt;
    this.bufferContainer = bufferContainer;
    this.controllerContent = controllerContent;
    this.cvBrightness = cvBrightness;
    this.cvForward = cvForward;
    this.cvRewind = cvRewind;
    this.controllerContainer = controllerContainer;
    this.leftVisual = leftVisual;
    this.topNutTextView = topNutTextView;
    this.topSubTitleTxt = topSubTitleTxt;
    this.ivRewind = ivRewind;
    this.ivVolume = ivVolume;
    this.prepareStatus = prepareStatus;
    this.topImageView = topImageView;
    this.prepareViews = prepareViews;
    this.rightVisual = rightVisual;
    this.bottomContainer = bottomContainer;
    this.loadingProgress = loadingProgress;
    this.playProgress = playProgress;
    this.watermark = watermark;
    this.topTitleTxt = topTitleTxt;
    this.tvBrightness = tvBrightness;
    this.tvCurrentTime = tvCurrentTime;
    this.tvEpisode = tvEpisode;
    this.tvForward = tvForward;
    this.tvOrigin = tvOrigin;
    this.tvRealTime = tvRealTime;
    this.tvRewind = tvRewind;
    this.videoView = videoView;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * Returns the view given to bind, which is also the gestureHintLayout field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, nothing is attached and the
   * root's layout params from the XML are not resolved against any container.
   */
  @NonNull
  public static JmVideoPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own top view rather than
   * the parent; parent is still passed so the root gets layout params generated from it.
   */
  @NonNull
  public static JmVideoPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_video_play_view, parent, false);
    // Attaching by hand keeps root as the layout's top view for bind. With attachToParent true,
    // parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing the exception is thrown while
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view of this layout. Each lookup searches under rootView for the
   * id, and the first absent id ends the labeled block early. For example, if btnPlay is found but
   * bufferProgress is not, id still holds the bufferProgress id when the block exits, and the
   * exception names that resource.
   */
  @NonNull
  public static JmVideoPlayViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Every successful path returns from inside this block, so breaking out of it is the only way
    // to reach the throw below.
    missingId: {
      id = 2131296559;
      // findChildViewById has a generic return type, so the assignment casts the result; an id
      // that matches a view of another class throws ClassCastException here rather than reaching
      // the null check.
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = 2131296560;
      ProgressBar bufferProgress = ViewBindings.findChildViewById(rootView, id);
      if (bufferProgress == null) {
        break missingId;
      }

      id = 2131296561;
      ProgressBar prepareProgress = ViewBindings.findChildViewById(rootView, id);
      if (prepareProgress == null) {
        break missingId;
      }

      // No lookup and no update of id here: the root itself becomes gestureHintLayout, so a root
      // of another type fails with ClassCastException instead of the missing-view message.
      RelativeLayout gestureHintLayout = (RelativeLayout) rootView;

      id = 2131296564;
      TextView lockStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (lockStatusTxt == null) {
        break missingId;
      }

      id = 2131296565;
      TextView netErrorNotice = ViewBindings.findChildViewById(rootView, id);
      if (netErrorNotice == null) {
        break missingId;
      }

      id = 2131296568;
      ImageButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = 2131296569;
      ImageView ivBrightness = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightness == null) {
        break missingId;
      }

      id = 2131296570;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = 2131296571;
      TextView prepareStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (prepareStatusTxt == null) {
        break missingId;
      }

      id = 2131296572;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = 2131296573;
      ImageButton btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = 2131296574;
      TextView topLandBackTxt = ViewBindings.findChildViewById(rootView, id);
      if (topLandBackTxt == null) {
        break missingId;
      }

      id = 2131296575;
      RelativeLayout bufferContainer = ViewBindings.findChildViewById(rootView, id);
      if (bufferContainer == null) {
        break missingId;
      }

      id = 2131296576;
      RelativeLayout controllerContent = ViewBindings.findChildViewById(rootView, id);
      if (controllerContent == null) {
        break missingId;
      }

      id = 2131297710;
      CardView cvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (cvBrightness == null) {
        break missingId;
      }

      id = 2131297711;
      CardView cvForward = ViewBindings.findChildViewById(rootView, id);
      if (cvForward == null) {
        break missingId;
      }

      id = 2131297712;
      CardView cvRewind = ViewBindings.findChildViewById(rootView, id);
      if (cvRewind == null) {
        break missingId;
      }

      id = 2131298065;
      LinearLayout controllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainer == null) {
        break missingId;
      }

      id = 2131298066;
      LinearLayout leftVisual = ViewBindings.findChildViewById(rootView, id);
      if (leftVisual == null) {
        break missingId;
      }

      id = 2131298069;
      TextView topNutTextView = ViewBindings.findChildViewById(rootView, id);
      if (topNutTextView == null) {
        break missingId;
      }

      id = 2131298070;
      TextView topSubTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (topSubTitleTxt == null) {
        break missingId;
      }

      id = 2131299057;
      ImageView ivRewind = ViewBindings.findChildViewById(rootView, id);
      if (ivRewind == null) {
        break missingId;
      }

      id = 2131299185;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = 2131299089;
      ImageView prepareStatus = ViewBindings.findChildViewById(rootView, id);
      if (prepareStatus == null) {
        break missingId;
      }

      id = 2131301002;
      ImageView topImageView = ViewBindings.findChildViewById(rootView, id);
      if (topImageView == null) {
        break missingId;
      }

      id = 2131301043;
      RelativeLayout prepareViews = ViewBindings.findChildViewById(rootView, id);
      if (prepareViews == null) {
        break missingId;
      }

      id = 2131301215;
      LinearLayout rightVisual = ViewBindings.findChildViewById(rootView, id);
      if (rightVisual == null) {
        break missingId;
      }

      id = 2131301216;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = 2131301217;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = 2131301218;
      ProgressBar playProgress = ViewBindings.findChildViewById(rootView, id);
      if (playProgress == null) {
        break missingId;
      }

      id = 2131302053;
      ImageView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      id = 2131302054;
      TextView topTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTxt == null) {
        break missingId;
      }

      id = 2131302533;
      TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = 2131302534;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = 2131303046;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = 2131304415;
      TextView tvForward = ViewBindings.findChildViewById(rootView, id);
      if (tvForward == null) {
        break missingId;
      }

      id = 2131304417;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = 2131304909;
      TextView tvRealTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRealTime == null) {
        break missingId;
      }

      id = 2131304911;
      TextView tvRewind = ViewBindings.findChildViewById(rootView, id);
      if (tvRewind == null) {
        break missingId;
      }

      id = 2131305091;
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = 2131305234;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // gestureHintLayout is passed twice, as the root and as the gestureHintLayout field, which
      // is why both refer to the same view.
      return new JmVideoPlayViewBinding(gestureHintLayout, btnPlay, bufferProgress,
          prepareProgress, gestureHintLayout, lockStatusTxt, netErrorNotice, btnFullscreen,
          ivBrightness, ivForward, prepareStatusTxt, seekBar, btnLock, topLandBackTxt,
          bufferContainer, controllerContent, cvBrightness, cvForward, cvRewind,
          controllerContainer, leftVisual, topNutTextView, topSubTitleTxt, ivRewind, ivVolume,
          prepareStatus, topImageView, prepareViews, rightVisual, bottomContainer,
          loadingProgress, playProgress, watermark, topTitleTxt, tvBrightness, tvCurrentTime,
          tvEpisode, tvForward, tvOrigin, tvRealTime, tvRewind, videoView, tvTotalTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and it throws Resources.NotFoundException if the id
    // has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a partly filled binding; a missing view always surfaces as this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
