/*
 * Binds the item_plugin_setting_head layout: a LinearLayout root with two TextViews, tvCategory
 * and tvDesc. inflate creates the views and hands the root to bind. bind finds both children by
 * id, checking tv_category first.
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

public final class ItemPluginSettingHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDesc;

  private ItemPluginSettingHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCategory, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPluginSettingHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPluginSettingHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_plugin_setting_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPluginSettingHeadBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view's id, so the exception names the
    // first missing child. If both are missing, only tv_category is reported.
    missingId: {
      id = R.id.tv_category;
      TextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemPluginSettingHeadBinding((LinearLayout) rootView, tvCategory, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
