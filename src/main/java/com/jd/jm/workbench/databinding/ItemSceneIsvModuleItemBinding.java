/*
 * Binds one entry of the Isv module list: a LinearLayout root with two image views and a title.
 * inflate creates the tree and passes it to bind, which finds icon, image and title in that order.
 * The first absent view stops the search, and its resource name goes into a NullPointerException.
 * Otherwise every field is filled and non-null.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSceneIsvModuleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ItemSceneIsvModuleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneIsvModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneIsvModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. With false, the returned view is the item root that
    // bind expects.
    View root = inflater.inflate(2131494103, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneIsvModuleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id_ tracks the current lookup, and id is set from it only on the failure path, just before
      // each break.
      int id_ = 2131299287;
      ImageView icon = ViewBindings.findChildViewById(rootView, id_);
      if (icon == null) {
        id = id_;
        break missingId;
      }

      id_ = 2131299080;
      ImageView image = ViewBindings.findChildViewById(rootView, id_);
      if (image == null) {
        id = id_;
        break missingId;
      }

      id_ = 2131304248;
      TextView title = ViewBindings.findChildViewById(rootView, id_);
      if (title == null) {
        id = id_;
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemSceneIsvModuleItemBinding((LinearLayout) rootView, icon, image, title);
    }
    // The numeric ID is turned back into its resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
