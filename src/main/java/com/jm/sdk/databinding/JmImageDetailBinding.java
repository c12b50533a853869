/*
 * Binds jm_image_detail, a FrameLayout root exposed both through getRoot() and as brRootLayout,
 * plus a ProgressBar found by ID. inflate builds the view and bind casts the root, then looks up
 * the progress bar, throwing if it is absent.
 */
package com.jm.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.sdk.R;

public final class JmImageDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, obtained by casting rather than by lookup.
   */
  @NonNull
  public final FrameLayout brRootLayout;

  @NonNull
  public final ProgressBar progressBar;

  private JmImageDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout brRootLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.brRootLayout = brRootLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmImageDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any ID is set; a root that is not a FrameLayout throws
      // ClassCastException, never the missing-ID error.
      FrameLayout brRootLayout = (FrameLayout) rootView;

      id = R.id.jm_image_detail_pb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new JmImageDetailBinding((FrameLayout) rootView, brRootLayout, progressBar);
    }
    // Only the progress bar lookup can break here, so the message always names jm_image_detail_pb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
