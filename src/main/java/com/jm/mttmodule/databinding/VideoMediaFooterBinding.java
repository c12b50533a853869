/*
 * Binds a ConstraintLayout-rooted list footer with a loading ProgressBar and a no-more-media
 * TextView, plus a field that refers to the root itself. inflate delegates to bind, which looks up
 * the two children and throws naming the first one absent.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoMediaFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as getRoot(); bind assigns the root here rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout loadMoreLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView noMoreMediaText;

  private VideoMediaFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loadMoreLayout, @NonNull ProgressBar loadingBar,
      @NonNull TextView noMoreMediaText) {
    this.rootView = rootView;
    this.loadMoreLayout = loadMoreLayout;
    this.loadingBar = loadingBar;
    this.noMoreMediaText = noMoreMediaText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoMediaFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoMediaFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the result is the footer root. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(2131495097, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoMediaFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131298568;
      // VideoMediaHeaderBinding looks up these same two ids, so both layouts must define children
      // with them, each of the type expected here.
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = 2131298569;
      TextView noMoreMediaText = ViewBindings.findChildViewById(rootView, id);
      if (noMoreMediaText == null) {
        break missingId;
      }

      // findChildViewById never returns the root, so the root is cast directly. This step cannot
      // fail for absence, only when the root is not a ConstraintLayout.
      ConstraintLayout loadMoreLayout = (ConstraintLayout) rootView;

      return new VideoMediaFooterBinding((ConstraintLayout) rootView, loadMoreLayout, loadingBar,
          noMoreMediaText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
