/*
 * Binds a layout rooted at a ConstraintLayout and keeps references to eight of its child views,
 * among them a FoldableRecyclerView from the workbench widget package. Inflating goes through
 * bind, which looks up each child by ID in a fixed order, stops at the first one that is absent
 * and reports it by resource name; only when all eight are found does it call the private
 * constructor.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.ui.widget.FoldableRecyclerView;

public final class FloorWorkDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dataIcon;

  @NonNull
  public final LinearLayout dataLayoutOne;

  @NonNull
  public final LinearLayout dataLayoutTwo;

  /**
   * Declared with the workbench FoldableRecyclerView type, so the view carrying this ID in the
   * layout must be that class or a subclass, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final FoldableRecyclerView dataList;

  @NonNull
  public final RelativeLayout dataPanel;

  @NonNull
  public final FrameLayout dataFrame;

  @NonNull
  public final TextView dataTitle;

  @NonNull
  public final TextView dataValue;

  /**
   * Private, so only bind creates instances and every reference passed in has already been
   * null-checked.
   */
  private FloorWorkDataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dataIcon,
                               @NonNull LinearLayout dataLayoutOne, @NonNull LinearLayout dataLayoutTwo,
                               @NonNull FoldableRecyclerView dataList, @NonNull RelativeLayout dataPanel,
                               @NonNull FrameLayout dataFrame, @NonNull TextView dataTitle, @NonNull TextView dataValue) {
    this.rootView = rootView;
    this.dataIcon = dataIcon;
    this.dataLayoutOne = dataLayoutOne;
    this.dataLayoutTwo = dataLayoutTwo;
    this.dataList = dataList;
    this.dataPanel = dataPanel;
    this.dataFrame = dataFrame;
    this.dataTitle = dataTitle;
    this.dataValue = dataValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorWorkDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorWorkDataBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given; the parent only provides layout
    // parameters, and attaching happens below through addView, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(2131493639, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorWorkDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching; a null result breaks out of the labeled
    // block with id still set, so the error names exactly the first missing view, e.g. a missing
    // dataList leaves id at 2131302409.
    missingId: {
      id = 2131298695;
      ImageView dataIcon = ViewBindings.findChildViewById(rootView, id);
      if (dataIcon == null) {
        break missingId;
      }

      id = 2131300959;
      LinearLayout dataLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (dataLayoutOne == null) {
        break missingId;
      }

      id = 2131301630;
      LinearLayout dataLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (dataLayoutTwo == null) {
        break missingId;
      }

      id = 2131302409;
      FoldableRecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = 2131302487;
      RelativeLayout dataPanel = ViewBindings.findChildViewById(rootView, id);
      if (dataPanel == null) {
        break missingId;
      }

      id = 2131302640;
      FrameLayout dataFrame = ViewBindings.findChildViewById(rootView, id);
      if (dataFrame == null) {
        break missingId;
      }

      id = 2131304350;
      TextView dataTitle = ViewBindings.findChildViewById(rootView, id);
      if (dataTitle == null) {
        break missingId;
      }

      id = 2131304651;
      TextView dataValue = ViewBindings.findChildViewById(rootView, id);
      if (dataValue == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the root itself must be a
      // ConstraintLayout or the cast throws.
      return new FloorWorkDataBinding((ConstraintLayout) rootView, dataIcon, dataLayoutOne,
          dataLayoutTwo, dataList, dataPanel, dataFrame, dataTitle, dataValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
