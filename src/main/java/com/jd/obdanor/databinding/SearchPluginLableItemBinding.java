/*
 * Binds the search_plugin_lable_item layout, whose only required child is the ImageView label_icon
 * beneath a ConstraintLayout root. inflate creates the view and attaches it only on request, then
 * hands it to bind. bind checks that one child and either builds the binding or throws a
 * NullPointerException naming label_icon.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;

public final class SearchPluginLableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView labelIcon;

  private SearchPluginLableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView labelIcon) {
    this.rootView = rootView;
    this.labelIcon = labelIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPluginLableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPluginLableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.search_plugin_lable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPluginLableItemBinding bind(@NonNull View rootView) {
    // Reports the id of the required child if it is missing.
    int id;
    missingId: {
      id = R.id.label_icon;
      // label_icon must be a descendant, not the root itself, because findChildViewById does not
      // test rootView.
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      // The cast runs only once label_icon is found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SearchPluginLableItemBinding((ConstraintLayout) rootView, labelIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
