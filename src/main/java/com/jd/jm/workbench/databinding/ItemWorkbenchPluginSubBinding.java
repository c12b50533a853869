/*
 * Binds the item_workbench_plugin_sub layout. Its RelativeLayout root holds two ImageViews, a
 * PluginFolderView, a RelativeLayout and a TextView for the plugin name. inflate creates the views
 * and passes the root to bind. bind looks up each child by id in order and builds the binding only
 * when all five are found.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.folder.PluginFolderView;

public final class ItemWorkbenchPluginSubBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivExpire;

  @NonNull
  public final PluginFolderView ivPlugin;

  @NonNull
  public final RelativeLayout pluginView;

  @NonNull
  public final TextView tvPluginName;

  /**
   * Typed as ImageView in this layout, while ItemWorkbenchNoticeBinding reads the same id,
   * view_delete, as a LinearLayout. Each binding's type matches only its own layout.
   */
  @NonNull
  public final ImageView viewDelete;

  private ItemWorkbenchPluginSubBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivExpire, @NonNull PluginFolderView ivPlugin,
      @NonNull RelativeLayout pluginView, @NonNull TextView tvPluginName,
      @NonNull ImageView viewDelete) {
    this.rootView = rootView;
    this.ivExpire = ivExpire;
    this.ivPlugin = ivPlugin;
    this.pluginView = pluginView;
    this.tvPluginName = tvPluginName;
    this.viewDelete = viewDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkbenchPluginSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkbenchPluginSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent layout params still apply. attachToParent true then
    // adds the root itself and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_workbench_plugin_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkbenchPluginSubBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set, so the error names the first missing view. For
    // example, with plugin_view missing, iv_expire and iv_plugin pass and the message names
    // plugin_view.
    missingId: {
      id = R.id.iv_expire;
      ImageView ivExpire = rootView.findViewById(id);
      if (ivExpire == null) {
        break missingId;
      }

      id = R.id.iv_plugin;
      PluginFolderView ivPlugin = rootView.findViewById(id);
      if (ivPlugin == null) {
        break missingId;
      }

      id = R.id.plugin_view;
      RelativeLayout pluginView = rootView.findViewById(id);
      if (pluginView == null) {
        break missingId;
      }

      id = R.id.tv_plugin_name;
      TextView tvPluginName = rootView.findViewById(id);
      if (tvPluginName == null) {
        break missingId;
      }

      id = R.id.view_delete;
      ImageView viewDelete = rootView.findViewById(id);
      if (viewDelete == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new ItemWorkbenchPluginSubBinding((RelativeLayout) rootView, ivExpire, ivPlugin,
          pluginView, tvPluginName, viewDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
