/*
 * Binds the scene layout item: a RelativeLayout root holding three image views, a PluginFolderView
 * and a label. inflate builds the tree and delegates to bind, which resolves the children in a
 * fixed order and throws with the name of the first one missing. The container field is the root
 * itself, cast between the folder lookup and the label lookup. As a result, every field of a
 * returned binding is non-null, and container is the same object as getRoot().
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

import com.jd.jm.workbench.folder.PluginFolderView;

public final class ItemSceneLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final PluginFolderView folderView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView label;

  private ItemSceneLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull PluginFolderView folderView, @NonNull RelativeLayout container,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.folderView = folderView;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container, so it has no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false keeps the item root as the return value, while the parent still provides layout
    // params.
    View root = inflater.inflate(2131494104, parent, false);
    // A true attachToParent needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's ID. For example, if both earlier images are found but
    // thirdImage is absent, the break leaves the third ID in id for the message.
    missingId: {
      id = 2131299221;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131299417;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131299438;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131299439;
      // The generic lookup casts to PluginFolderView, so a view with this ID but another class
      // throws ClassCastException instead of counting as missing.
      PluginFolderView folderView = ViewBindings.findChildViewById(rootView, id);
      if (folderView == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException, but only after
      // the four earlier lookups succeed. A missing earlier view is reported first.
      RelativeLayout container = (RelativeLayout) rootView;

      id = 2131304591;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ItemSceneLayoutBinding((RelativeLayout) rootView, firstImage, secondImage,
          thirdImage, folderView, container, label);
    }
    // getResourceName gives the readable name of the ID that failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
