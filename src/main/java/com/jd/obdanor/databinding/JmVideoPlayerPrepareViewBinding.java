/*
 * Gives typed access to six child views of the jm_video_player_prepare_view layout, a FrameLayout
 * whose children include a nested FrameLayout, two images, a progress bar and two texts. Either
 * inflate overload inflates the layout and delegates to bind, and bind can also be called on a
 * view inflated elsewhere. bind checks each id in a fixed order and throws a NullPointerException
 * naming the first missing view, so no binding is built with a null field.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;

public final class JmVideoPlayerPrepareViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id like the other children, so it is a FrameLayout nested under the root, separate
   * from the view returned by getRoot.
   */
  @NonNull
  public final FrameLayout prepareCover;

  @NonNull
  public final ImageView prepareCoverImg;

  @NonNull
  public final ImageView prepareLogo;

  @NonNull
  public final ProgressBar prepareProgress;

  @NonNull
  public final TextView prepareStatusTxt;

  @NonNull
  public final TextView prepareTitleTxt;

  /**
   * Only bind calls this, after all six lookups succeed. The two ImageView and two TextView
   * parameters must stay in matching order, or the fields are cross-wired without any error.
   */
  private JmVideoPlayerPrepareViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout prepareCover, @NonNull ImageView prepareCoverImg,
      @NonNull ImageView prepareLogo, @NonNull ProgressBar prepareProgress,
      @NonNull TextView prepareStatusTxt, @NonNull TextView prepareTitleTxt) {
    this.rootView = rootView;
    this.prepareCover = prepareCover;
    this.prepareCoverImg = prepareCoverImg;
    this.prepareLogo = prepareLogo;
    this.prepareProgress = prepareProgress;
    this.prepareStatusTxt = prepareStatusTxt;
    this.prepareTitleTxt = prepareTitleTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmVideoPlayerPrepareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmVideoPlayerPrepareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_video_player_prepare_view, parent, false);
    // With attachToParent true, parent must be non-null; root is added before bind runs, so a
    // failed bind still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmVideoPlayerPrepareViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Lookups run cover, cover image, logo, progress, status text, title text, and the first
    // absent one in that order is the one reported.
    missingId: {
      id = 2131298287;
      FrameLayout prepareCover = ViewBindings.findChildViewById(rootView, id);
      if (prepareCover == null) {
        break missingId;
      }

      id = 2131299470;
      ImageView prepareCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (prepareCoverImg == null) {
        break missingId;
      }

      id = 2131299521;
      ImageView prepareLogo = ViewBindings.findChildViewById(rootView, id);
      if (prepareLogo == null) {
        break missingId;
      }

      id = 2131302014;
      ProgressBar prepareProgress = ViewBindings.findChildViewById(rootView, id);
      if (prepareProgress == null) {
        break missingId;
      }

      id = 2131304344;
      TextView prepareStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (prepareStatusTxt == null) {
        break missingId;
      }

      id = 2131304701;
      TextView prepareTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (prepareTitleTxt == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup passed, so a root of another
      // type throws ClassCastException.
      return new JmVideoPlayerPrepareViewBinding((FrameLayout) rootView, prepareCover,
          prepareCoverImg, prepareLogo, prepareProgress, prepareStatusTxt, prepareTitleTxt);
    }
    // getResourceName converts the id held at the failed lookup into its package:type/name form
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
