/*
 * Binds a row layout rooted in a RelativeLayout to two ImageViews, icon and enterIcon, and a
 * TextView, name. inflate builds the tree and delegates to bind. bind looks up every child, throws
 * with the resource name of the first one missing, and otherwise returns the immutable binding.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MsgSetImportantItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView enterIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private MsgSetImportantItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView enterIcon, @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.enterIcon = enterIcon;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgSetImportantItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgSetImportantItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; the optional addView then needs
    // parent to be non-null.
    View root = inflater.inflate(2131494866, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgSetImportantItemLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the exception can name the missing one.
    int id;
    missingId: {
      // The lookup order is icon, name, enterIcon, which differs from the constructor's parameter
      // order; a missing icon stops the search before name or enterIcon is checked.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131301787;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131302951;
      ImageView enterIcon = ViewBindings.findChildViewById(rootView, id);
      if (enterIcon == null) {
        break missingId;
      }

      // Arguments are reordered to match the constructor's enterIcon, icon, name signature; both
      // ImageViews share a type, so swapping them would compile yet bind the wrong images. The
      // cast throws if the root is not a RelativeLayout.
      return new MsgSetImportantItemLayoutBinding((RelativeLayout) rootView, enterIcon, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
