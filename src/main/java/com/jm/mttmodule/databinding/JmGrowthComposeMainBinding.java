/*
 * Binds a layout rooted at a ThemeCoordinatorLayout with four required views: a ComposeView, a
 * Toolbar, an avatar ThemeImageView and a title TextView. inflate hands its result to bind. bind
 * resolves the four ids in order and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdanor.theme.widget.ThemeCoordinatorLayout;
import com.obdanor.theme.widget.ThemeImageView;

public final class JmGrowthComposeMainBinding implements ViewBinding {
  @NonNull
  private final ThemeCoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ThemeImageView avatarImage;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after all four lookups have returned non-null views.
   */
  private JmGrowthComposeMainBinding(@NonNull ThemeCoordinatorLayout rootView,
      @NonNull ComposeView composeView, @NonNull Toolbar toolbar,
      @NonNull ThemeImageView avatarImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.toolbar = toolbar;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ThemeCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmGrowthComposeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmGrowthComposeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so bind receives the root itself. It is added to the
    // parent just below only on request, and that requires a non-null parent.
    View root = inflater.inflate(2131494444, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmGrowthComposeMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null. The id left in the variable is the one reported.
      id = 2131297518;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131301767;
      // The Toolbar, avatar and title lookups use the same id values that JmGrowthMainBinding uses
      // for its toolbar, avatarImage and titleText. The same ids also appear in both layouts.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131303552;
      ThemeImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131304469;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ThemeCoordinatorLayout; a view of any other class fails this cast with
      // ClassCastException.
      return new JmGrowthComposeMainBinding((ThemeCoordinatorLayout) rootView, composeView, toolbar,
          avatarImage, titleText);
    }
    // Reached only when a lookup broke out of the block. The name comes from the id of that failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
