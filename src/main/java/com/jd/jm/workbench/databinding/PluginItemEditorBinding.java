/*
 * Wraps a RelativeLayout-rooted layout holding a PluginFolderView and a TextView, giving typed
 * access to them. Both inflate overloads delegate to bind, which looks up the children in a fixed
 * order and fails on the first one absent. The viewContainer field is not looked up: it is the
 * root view itself.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.folder.PluginFolderView;

public final class PluginItemEditorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final PluginFolderView ivPlugin;

  @NonNull
  public final TextView tvPlugin;

  @NonNull
  public final RelativeLayout viewContainer;

  private PluginItemEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull PluginFolderView ivPlugin, @NonNull TextView tvPlugin,
      @NonNull RelativeLayout viewContainer) {
    this.root = rootView;
    this.ivPlugin = ivPlugin;
    this.tvPlugin = tvPlugin;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PluginItemEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginItemEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching happens next and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.plugin_item_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginItemEditorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_plugin;
      // Each lookup stores its resource id in id first, so after a break the code below the block
      // names the view that was missing; ivPlugin is checked before tvPlugin.
      PluginFolderView ivPlugin = (PluginFolderView) rootView.findViewById(id);
      if (ivPlugin == null) {
        break missingId;
      }

      id = R.id.tv_plugin;
      TextView tvPlugin = (TextView) rootView.findViewById(id);
      if (tvPlugin == null) {
        break missingId;
      }

      // Same object as the root, so viewContainer and getRoot() return one view.
      RelativeLayout viewContainer = (RelativeLayout) rootView;

      return new PluginItemEditorBinding((RelativeLayout) rootView, ivPlugin, tvPlugin,
          viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
