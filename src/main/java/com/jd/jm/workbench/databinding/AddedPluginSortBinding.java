/*
 * Binds a LinearLayout item root, an icon image and a name text. bind finds the icon and the name
 * by id, but uses the root itself as itemLayout rather than looking it up. A missing child ends
 * bind with a NullPointerException naming its resource. inflate creates the tree and delegates to
 * bind.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddedPluginSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * The same object as rootView, since bind casts the root into this field.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView nameText;

  private AddedPluginSortBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout itemLayout, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.itemLayout = itemLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddedPluginSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddedPluginSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation; the addView below attaches the view,
    // and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(2131492966, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddedPluginSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon lookup uses the same id literal as the icon in AddedTodoSortBinding.
      id = 2131301761;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Placed between the two lookups: a missing icon is reported before this cast can fail, but
      // a non-LinearLayout root throws ClassCastException before nameText is checked.
      LinearLayout itemLayout = (LinearLayout) rootView;

      // id is updated first so a missing nameText is the one named in the message.
      id = 2131304675;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new AddedPluginSortBinding((LinearLayout) rootView, iconImage, itemLayout, nameText);
    }
    // Reached only after a break; the id left set is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
