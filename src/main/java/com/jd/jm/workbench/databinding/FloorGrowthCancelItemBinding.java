/*
 * Holds the views of the floor_growth_cancel_item layout, a ConstraintLayout root with one
 * ImageView and one TextView. inflate calls bind, which looks up both children in order and either
 * builds the instance or throws, naming the first id it could not find.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

public final class FloorGrowthCancelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogViewGrowthCancelTypeZtzxIcon;

  @NonNull
  public final TextView dialogViewGrowthCancelTypeZtzxTv;

  private FloorGrowthCancelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogViewGrowthCancelTypeZtzxIcon,
      @NonNull TextView dialogViewGrowthCancelTypeZtzxTv) {
    this.rootView = rootView;
    this.dialogViewGrowthCancelTypeZtzxIcon = dialogViewGrowthCancelTypeZtzxIcon;
    this.dialogViewGrowthCancelTypeZtzxTv = dialogViewGrowthCancelTypeZtzxTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorGrowthCancelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorGrowthCancelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given. Attaching is a separate addView call, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.floor_growth_cancel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorGrowthCancelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked first, so if both views are absent the error names the icon id.
      id = R.id.dialog_view_growth_cancel_type_ztzx_icon;
      ImageView dialogViewGrowthCancelTypeZtzxIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogViewGrowthCancelTypeZtzxIcon == null) {
        break missingId;
      }

      id = R.id.dialog_view_growth_cancel_type_ztzx_tv;
      TextView dialogViewGrowthCancelTypeZtzxTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogViewGrowthCancelTypeZtzxTv == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is
      // another type.
      return new FloorGrowthCancelItemBinding((ConstraintLayout) rootView,
          dialogViewGrowthCancelTypeZtzxIcon, dialogViewGrowthCancelTypeZtzxTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
