/*
 * Binds the jmwork_notice_category layout: a RelativeLayout root with one required ImageView
 * stored in tvCategory. inflate creates the views and passes the root to bind. bind finds that
 * child by id or throws.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jd.jm.workbench.R;

public final class JmworkNoticeCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView; bind assigns the view with id tvCategory, so that view must be an
   * ImageView.
   */
  @NonNull
  public final ImageView tvCategory;

  private JmworkNoticeCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView tvCategory) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmworkNoticeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmworkNoticeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jmwork_notice_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmworkNoticeCategoryBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the only missing-view error this can raise names tvCategory.
    missingId: {
      id = R.id.tvCategory;
      ImageView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new JmworkNoticeCategoryBinding((RelativeLayout) rootView, tvCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
