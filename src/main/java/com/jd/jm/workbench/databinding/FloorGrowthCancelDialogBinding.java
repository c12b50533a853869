/*
 * Holds the views of the floor_growth_cancel_dialog layout: a ConstraintLayout root with a title
 * TextView, a FrameLayout around the title, a RecyclerView and a LinearLayout. Both inflate
 * overloads end in bind, which finds the four children by id and passes them to the private
 * constructor. An instance therefore either holds all four views or is never built. Callers read
 * the public final fields after creation, and getRoot returns the inflated root.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

public final class FloorGrowthCancelDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogViewGrowthCancelTitle;

  @NonNull
  public final FrameLayout dialogViewGrowthCancelTitleLayout;

  @NonNull
  public final RecyclerView dialogViewGrowthCancelTypeList;

  @NonNull
  public final LinearLayout dialogViewGrowthCancelYgrgBt;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private FloorGrowthCancelDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogViewGrowthCancelTitle,
      @NonNull FrameLayout dialogViewGrowthCancelTitleLayout,
      @NonNull RecyclerView dialogViewGrowthCancelTypeList,
      @NonNull LinearLayout dialogViewGrowthCancelYgrgBt) {
    this.rootView = rootView;
    this.dialogViewGrowthCancelTitle = dialogViewGrowthCancelTitle;
    this.dialogViewGrowthCancelTitleLayout = dialogViewGrowthCancelTitleLayout;
    this.dialogViewGrowthCancelTypeList = dialogViewGrowthCancelTypeList;
    this.dialogViewGrowthCancelYgrgBt = dialogViewGrowthCancelYgrgBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorGrowthCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorGrowthCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent and
    // leaves attaching to the next step. Parent must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.floor_growth_cancel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorGrowthCancelDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still names the view that was
    // missing.
    int id;
    // The labeled block ends in one of two ways: a return once all views are found, or a break at
    // the first null, which falls through to the throw below.
    missingId: {
      id = R.id.dialog_view_growth_cancel_title;
      TextView dialogViewGrowthCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogViewGrowthCancelTitle == null) {
        break missingId;
      }

      id = R.id.dialog_view_growth_cancel_title_layout;
      FrameLayout dialogViewGrowthCancelTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogViewGrowthCancelTitleLayout == null) {
        break missingId;
      }

      id = R.id.dialog_view_growth_cancel_type_list;
      RecyclerView dialogViewGrowthCancelTypeList = ViewBindings.findChildViewById(rootView, id);
      if (dialogViewGrowthCancelTypeList == null) {
        break missingId;
      }

      id = R.id.dialog_view_growth_cancel_ygrg_bt;
      LinearLayout dialogViewGrowthCancelYgrgBt = ViewBindings.findChildViewById(rootView, id);
      if (dialogViewGrowthCancelYgrgBt == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FloorGrowthCancelDialogBinding((ConstraintLayout) rootView,
          dialogViewGrowthCancelTitle, dialogViewGrowthCancelTitleLayout,
          dialogViewGrowthCancelTypeList, dialogViewGrowthCancelYgrgBt);
    }
    // getResourceName turns the int id into its package:type/name form for the message. For
    // example, if the first lookup failed, the message ends in id/dialog_view_growth_cancel_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
