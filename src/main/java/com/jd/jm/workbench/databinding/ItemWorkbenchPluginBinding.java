/*
 * Binds a row whose RelativeLayout root holds two image views, a PluginFolderView, a text view and
 * a linear layout. inflate builds the tree, and bind finds the five children by id in a fixed
 * order. The private constructor keeps them in final fields, so the binding cannot be built with
 * any child missing.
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
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.folder.PluginFolderView;

public final class ItemWorkbenchPluginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final PluginFolderView pluginFolderView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout linearLayout;

  private ItemWorkbenchPluginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView1, @NonNull PluginFolderView pluginFolderView,
      @NonNull ImageView imageView2, @NonNull TextView textView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.pluginFolderView = pluginFolderView;
    this.imageView2 = imageView2;
    this.textView = textView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkbenchPluginBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params, so the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkbenchPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives layout params that fit the parent without attaching, so
    // attaching depends only on the flag below.
    View root = inflater.inflate(2131494143, parent, false);
    // A true flag needs a non-null parent, otherwise addView runs on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkbenchPluginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The search stops at the first absent view with id holding its value; if the folder view is
    // missing, id keeps its second value and the last three lookups are skipped.
    missingId: {
      id = 2131299221;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131299389;
      PluginFolderView pluginFolderView =
          (PluginFolderView) ViewBindings.findChildViewById(rootView, id);
      if (pluginFolderView == null) {
        break missingId;
      }

      id = 2131299087;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131304485;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131305157;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even after all
      // lookups have passed.
      return new ItemWorkbenchPluginBinding((RelativeLayout) rootView, imageView1, pluginFolderView,
          imageView2, textView, linearLayout);
    }
    // Reached only by a break; the resource name gives a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
