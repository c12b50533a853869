/*
 * Binds the scene shortcut item: a RelativeLayout root holding two image views, icon and arrow,
 * and two text views, title and subtitle. inflate builds the tree and hands the root to bind,
 * which can also be used on a tree inflated elsewhere. bind resolves the four children in order,
 * and the first one not found aborts with a NullPointerException naming its resource. Only a
 * complete set reaches the private constructor.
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
import androidx.viewbinding.ViewBindings;

public final class ItemSceneShortcutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private ItemSceneShortcutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView arrow, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.arrow = arrow;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params, while inflate
    // returns the item root for bind.
    View root = inflater.inflate(2131494105, parent, false);
    // Attaching with a null parent fails here, so a true flag needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneShortcutBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed. For example, if icon and arrow exist but
    // title does not, the message names the title ID.
    missingId: {
      id = 2131299279;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131299354;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = 2131304654;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131304655;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new ItemSceneShortcutBinding((RelativeLayout) rootView, icon, arrow, title, subtitle);
    }
    // The numeric ID is mapped back to its resource name so the exception shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
