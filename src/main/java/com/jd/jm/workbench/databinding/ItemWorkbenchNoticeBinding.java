/*
 * Binds the item_workbench_notice layout. Its RelativeLayout root holds seven required children:
 * two RelativeLayout containers, two ImageViews, a TextView, a JDZhengHeiRegularTextView for the
 * count and a LinearLayout. inflate builds the views and passes the root to bind. bind checks the
 * children in a fixed order and either returns a complete binding or throws on the first one not
 * found.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jd.jm.workbench.R;
import com.jm.ui.view.JDZhengHeiRegularTextView;

public final class ItemWorkbenchNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addView;

  @NonNull
  public final RelativeLayout dataView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final TextView tvCategory;

  /**
   * Declared as JDZhengHeiRegularTextView, so the view with id tv_count must be of that type.
   * Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final JDZhengHeiRegularTextView tvCount;

  @NonNull
  public final LinearLayout viewDelete;

  private ItemWorkbenchNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addView, @NonNull RelativeLayout dataView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivRedDot, @NonNull TextView tvCategory,
      @NonNull JDZhengHeiRegularTextView tvCount, @NonNull LinearLayout viewDelete) {
    this.rootView = rootView;
    this.addView = addView;
    this.dataView = dataView;
    this.ivAdd = ivAdd;
    this.ivRedDot = ivRedDot;
    this.tvCategory = tvCategory;
    this.tvCount = tvCount;
    this.viewDelete = viewDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkbenchNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkbenchNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_workbench_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkbenchNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order addView, dataView, ivAdd, ivRedDot, tv_category, tv_count,
    // view_delete. For example, if ivRedDot and tv_count are both missing, the error names only
    // ivRedDot.
    missingId: {
      id = R.id.addView;
      RelativeLayout addView = rootView.findViewById(id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.dataView;
      RelativeLayout dataView = rootView.findViewById(id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      ImageView ivRedDot = rootView.findViewById(id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_count;
      JDZhengHeiRegularTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.view_delete;
      LinearLayout viewDelete = rootView.findViewById(id);
      if (viewDelete == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a RelativeLayout.
      return new ItemWorkbenchNoticeBinding((RelativeLayout) rootView, addView, dataView, ivAdd,
          ivRedDot, tvCategory, tvCount, viewDelete);
    }
    // Reports the missing view by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
