/*
 * Binds the jm_work_set_item_head_layout layout: a LinearLayout root holding a base_line View and
 * two TextViews, category_name and category_tips. inflate builds the tree, and bind resolves the
 * three views in order. bind returns an instance, or throws with the first missing ID.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

public final class JmWorkSetItemHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so any view class under base_line is accepted.
   */
  @NonNull
  public final View baseLine;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView categoryTips;

  private JmWorkSetItemHeadLayoutBinding(@NonNull LinearLayout rootView, @NonNull View baseLine,
      @NonNull TextView categoryName, @NonNull TextView categoryTips) {
    this.rootView = rootView;
    this.baseLine = baseLine;
    this.categoryName = categoryName;
    this.categoryTips = categoryTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmWorkSetItemHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmWorkSetItemHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_work_set_item_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmWorkSetItemHeadLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the shared error path can name it.
    int id;
    missingId: {
      id = R.id.base_line;
      View baseLine = ViewBindings.findChildViewById(rootView, id);
      if (baseLine == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // Example: if base_line and category_name resolve but category_tips is absent, id stays
      // R.id.category_tips and the message names it.
      id = R.id.category_tips;
      TextView categoryTips = ViewBindings.findChildViewById(rootView, id);
      if (categoryTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new JmWorkSetItemHeadLayoutBinding((LinearLayout) rootView, baseLine, categoryName,
          categoryTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
