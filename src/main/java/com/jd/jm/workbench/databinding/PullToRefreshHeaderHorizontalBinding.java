/*
 * Binds a pull-to-refresh header whose container, arrow image and progress bar must all exist
 * under one root. bind looks them up in a fixed order and only builds the binding when every
 * lookup succeeds. inflate adds the layout's children into the given parent and binds the parent
 * itself, so the header's views end up as direct content of that parent.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

import java.util.Objects;

public final class PullToRefreshHeaderHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ProgressBar progressBar;

  private PullToRefreshHeaderHorizontalBinding(@NonNull View rootView,
      @NonNull FrameLayout headerContainer, @NonNull ImageView arrowImage,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.arrowImage = arrowImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. For example, if arrow_image is absent, id is left at that ID
    // and the exception names it, even when progress_bar is also missing.
    missingId: {
      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so every public field is non-null for the
      // binding's lifetime.
      return new PullToRefreshHeaderHorizontalBinding(rootView, headerContainer, arrowImage,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PullToRefreshHeaderHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the children land inside parent and bind
    // must search parent, not a separate root.
    inflater.inflate(R.layout.pull_to_refresh_header_horizontal, parent);
    return PullToRefreshHeaderHorizontalBinding.bind(parent);
  }
}
