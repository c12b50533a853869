/*
 * Binds a layout whose ConstraintLayout root holds one TextView, giving access to that text view
 * and exposing the root twice, through getRoot() and through contentLayout. inflate creates the
 * tree, and bind finds the text child, throwing a NullPointerException with its resource name when
 * it is absent.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewShopMgtReviewProgressEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  /**
   * Always the same object as rootView, so changes made through either reference affect the same
   * view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private ViewShopMgtReviewProgressEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyText, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopMgtReviewProgressEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, and the caller attaches getRoot() or contentLayout, which are the
    // same view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopMgtReviewProgressEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131495110, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopMgtReviewProgressEmptyBinding bind(@NonNull View rootView) {
    // Looks up the required child view; the root itself also serves as the content layout.
    int id;
    missingId: {
      id = 2131304630;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is obtained by casting rather
      // than by an id lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new ViewShopMgtReviewProgressEmptyBinding((ConstraintLayout) rootView, emptyText,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
