/*
 * Binds a ConstraintLayout-rooted layout to three required children: a HiPraiseAnimationView, a
 * StrokeTextView and a plain View. The inflate overloads pass the inflated root to bind, which
 * looks up each child by id and only then builds the object, or throws naming the first missing
 * id.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;
import com.ixvono.view.StrokeTextView;
import com.ixvono.view.bubble.HiPraiseAnimationView;

public final class LayoutLiveLandOperateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HiPraiseAnimationView hiPraiseAnimationView;

  @NonNull
  public final StrokeTextView strokeTextView;

  /**
   * Typed as plain View, so any view class placed at id view_overlay satisfies the lookup; note
   * that its field name differs from that id.
   */
  @NonNull
  public final View overlayView;

  private LayoutLiveLandOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull HiPraiseAnimationView hiPraiseAnimationView,
      @NonNull StrokeTextView strokeTextView, @NonNull View overlayView) {
    this.rootView = rootView;
    this.hiPraiseAnimationView = hiPraiseAnimationView;
    this.strokeTextView = strokeTextView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveLandOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveLandOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets up LayoutParams here; attaching is explicit and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_land_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveLandOperateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.hi_praise_animation_view;
      HiPraiseAnimationView hiPraiseAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (hiPraiseAnimationView == null) {
        break missingId;
      }

      id = R.id.stroke_text_view;
      StrokeTextView strokeTextView = ViewBindings.findChildViewById(rootView, id);
      if (strokeTextView == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The cast happens after all three children are found, so a root with the right children but
      // another class fails with a ClassCastException rather than the missing-view exception.
      return new LayoutLiveLandOperateBinding((ConstraintLayout) rootView, hiPraiseAnimationView,
          strokeTextView, overlayView);
    }
    // id still holds the last id tried; if hi_praise_animation_view is missing, the message names
    // it and the other two ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
