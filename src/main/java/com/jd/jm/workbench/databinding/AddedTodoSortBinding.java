/*
 * Binds a LinearLayout root and one ImageView found by id, and also exposes the root a second time
 * as itemLayout. inflate produces the tree and passes it to bind. bind throws a
 * NullPointerException naming the icon resource if no view with that id is found below the root.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddedTodoSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Refers to the same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout itemLayout;

  private AddedTodoSortBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddedTodoSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddedTodoSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(2131492967, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddedTodoSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a break here always reports this icon id.
      id = 2131301761;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes ClassCastException here, after the icon was
      // found.
      LinearLayout itemLayout = (LinearLayout) rootView;

      return new AddedTodoSortBinding((LinearLayout) rootView, iconImage, itemLayout);
    }
    // Reached only through break; builds the message from the icon's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
