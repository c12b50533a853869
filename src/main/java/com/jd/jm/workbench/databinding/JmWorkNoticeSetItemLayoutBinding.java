/*
 * Binds the jm_work_notice_set_item_layout layout: a LinearLayout root with five required
 * TextViews, two for keys and three for values. inflate builds the views and passes the root to
 * bind. bind finds each child by id in a fixed order and returns the binding only when all five
 * exist.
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

import com.jd.jm.workbench.R;

public final class JmWorkNoticeSetItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvKey2;

  @NonNull
  public final TextView tvValueAdd;

  @NonNull
  public final TextView tvValueChange;

  @NonNull
  public final TextView tvValueRemove;

  private JmWorkNoticeSetItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvKey,
      @NonNull TextView tvKey2, @NonNull TextView tvValueAdd, @NonNull TextView tvValueChange,
      @NonNull TextView tvValueRemove) {
    this.rootView = rootView;
    this.tvKey = tvKey;
    this.tvKey2 = tvKey2;
    this.tvValueAdd = tvValueAdd;
    this.tvValueChange = tvValueChange;
    this.tvValueRemove = tvValueRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmWorkNoticeSetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmWorkNoticeSetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true then adds the root, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.jm_work_notice_set_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmWorkNoticeSetItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order is tv_key, tv_key2, tv_value_add, tv_value_change, tv_value_remove. The first null
    // stops the search, so with tv_key2 and tv_value_remove both missing, only tv_key2 is
    // reported.
    missingId: {
      id = R.id.tv_key;
      TextView tvKey = rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_key2;
      TextView tvKey2 = rootView.findViewById(id);
      if (tvKey2 == null) {
        break missingId;
      }

      id = R.id.tv_value_add;
      TextView tvValueAdd = rootView.findViewById(id);
      if (tvValueAdd == null) {
        break missingId;
      }

      id = R.id.tv_value_change;
      TextView tvValueChange = rootView.findViewById(id);
      if (tvValueChange == null) {
        break missingId;
      }

      id = R.id.tv_value_remove;
      TextView tvValueRemove = rootView.findViewById(id);
      if (tvValueRemove == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new JmWorkNoticeSetItemLayoutBinding((LinearLayout) rootView, tvKey, tvKey2,
          tvValueAdd, tvValueChange, tvValueRemove);
    }
    // getResourceName gives the readable name for the numeric id kept in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
