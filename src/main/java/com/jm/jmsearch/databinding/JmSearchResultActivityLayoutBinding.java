/*
 * Binds the search result screen layout: inflate builds the view tree from its resource and bind
 * finds a content frame and a custom atmosphere layout by ID. The first lookup that returns null
 * stops binding with a NullPointerException naming that ID. The root must be a ConstraintLayout,
 * which is checked by a cast only after both lookups succeed.
 */
package com.jm.jmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.jmsearch.R;
import com.jm.jmsearch.view.AtmosphereLinearLayout;

public final class JmSearchResultActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The layout must declare this custom class at atmosphere_layout; the typed result is assigned
   * to this type.
   */
  @NonNull
  public final AtmosphereLinearLayout atmosphereLayout;

  private JmSearchResultActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull AtmosphereLinearLayout atmosphereLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.atmosphereLayout = atmosphereLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmSearchResultActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmSearchResultActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching is done by the addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.jm_search_result_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmSearchResultActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so when both views are absent the error names content_frame.
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.atmosphere_layout;
      AtmosphereLinearLayout atmosphereLayout = ViewBindings.findChildViewById(rootView, id);
      if (atmosphereLayout == null) {
        break missingId;
      }

      // Both children exist; the cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new JmSearchResultActivityLayoutBinding((ConstraintLayout) rootView, contentFrame,
          atmosphereLayout);
    }
    // Converts the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
