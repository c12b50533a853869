/*
 * Binds jm_dynamic_view, a ConstraintLayout carrying the states of a loaded screen: a HostingView
 * for content, a loading area with its own ProgressBar and text, a nested resource-progress block,
 * error and no-data texts, a load-again text with a Group, and a Guideline. bind walks ten ids in
 * a fixed order and builds the holder only when all of them resolve. The nested block is kept as a
 * JmDynamicLoadResProgressBinding rather than a raw view, so its own children are also checked
 * during this bind.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valnonex.flexbox.litho.HostingView;
import com.jd.obdanor.R;

public final class JmDynamicViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group and Guideline are ConstraintLayout helpers, but they are still required, so removing
   * either from the layout makes bind throw.
   */
  @NonNull
  public final Group groupForLoadAgain;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final HostingView hostView;

  @NonNull
  public final TextView loadAgainView;

  @NonNull
  public final TextView loadErrorView;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Exposed as a child binding rather than a View; reach its root view through its getRoot().
   */
  @NonNull
  public final JmDynamicLoadResProgressBinding loadingProgressView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView noDataView;

  private JmDynamicViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupForLoadAgain, @NonNull Guideline guideline,
      @NonNull HostingView hostView, @NonNull TextView loadAgainView,
      @NonNull TextView loadErrorView, @NonNull ProgressBar loadingProgress,
      @NonNull JmDynamicLoadResProgressBinding loadingProgressView,
      @NonNull TextView loadingText, @NonNull LinearLayout loadingView,
      @NonNull TextView noDataView) {
    this.rootView = rootView;
    this.groupForLoadAgain = groupForLoadAgain;
    this.guideline = guideline;
    this.hostView = hostView;
    this.loadAgainView = loadAgainView;
    this.loadErrorView = loadErrorView;
    this.loadingProgress = loadingProgress;
    this.loadingProgressView = loadingProgressView;
    this.loadingText = loadingText;
    this.loadingView = loadingView;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmDynamicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmDynamicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_dynamic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmDynamicViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupForLoadAgain;
      Group groupForLoadAgain = rootView.findViewById(id);
      if (groupForLoadAgain == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hostView;
      HostingView hostView = rootView.findViewById(id);
      if (hostView == null) {
        break missingId;
      }

      id = R.id.loadAgainView;
      TextView loadAgainView = rootView.findViewById(id);
      if (loadAgainView == null) {
        break missingId;
      }

      id = R.id.loadErrorView;
      TextView loadErrorView = rootView.findViewById(id);
      if (loadErrorView == null) {
        break missingId;
      }

      // loading_progress and loading_text use underscore ids while most others here are camel
      // case; each lookup must match the layout id exactly.
      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loadingProgressView;
      // Looked up as a plain View because the included layout is bound separately on the next
      // line.
      View loadingProgressView = rootView.findViewById(id);
      if (loadingProgressView == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if tv_upload_tip or upload_progress is
      // missing inside the include. That exception escapes without passing through the missingId
      // block, and the lookups after it never run.
      JmDynamicLoadResProgressBinding binding_loadingProgressView = JmDynamicLoadResProgressBinding.bind(loadingProgressView);

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.noDataView;
      TextView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      return new JmDynamicViewBinding((ConstraintLayout) rootView, groupForLoadAgain, guideline,
          hostView, loadAgainView, loadErrorView, loadingProgress, binding_loadingProgressView,
          loadingText, loadingView, noDataView);
    }
    // id holds the first failed lookup. A missing noDataView, for instance, leaves id at
    // R.id.noDataView after nine successful lookups, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
