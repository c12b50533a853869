/*
 * Binds the scene-data item layout: a RelativeLayout root holding an image view, a plain text
 * label and a JDZhengHeiRegularAutoTextView. inflate creates the tree and passes its root to bind,
 * which resolves the three children in turn and throws on the first one that is absent. The
 * container field is not looked up, because it is the root itself, so container and getRoot()
 * return the same object.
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

import com.jm.ui.view.JDZhengHeiRegularAutoTextView;

public final class ItemSceneDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final JDZhengHeiRegularAutoTextView text;

  private ItemSceneDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull JDZhengHeiRegularAutoTextView text) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.label = label;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater borrows the parent's layout params but returns the item root, so bind works on
    // the right view.
    View root = inflater.inflate(2131494101, parent, false);
    if (attachToParent) {
      // A null parent together with a true attachToParent fails here on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because this cast comes first, a root of any other type fails with ClassCastException
      // before any child lookup.
      RelativeLayout container = (RelativeLayout) rootView;

      // id_ carries each lookup's ID and is copied into id only just before a break. That way id
      // is assigned exactly when the error path is reached.
      int id_ = 2131299080;
      ImageView icon = ViewBindings.findChildViewById(rootView, id_);
      if (icon == null) {
        id = id_;
        break missingId;
      }

      id_ = 2131304380;
      TextView label = ViewBindings.findChildViewById(rootView, id_);
      if (label == null) {
        id = id_;
        break missingId;
      }

      id_ = 2131304874;
      // The lookup is generic, so a view that has this ID but belongs to another class fails with
      // ClassCastException rather than being treated as missing.
      JDZhengHeiRegularAutoTextView text = ViewBindings.findChildViewById(rootView, id_);
      if (text == null) {
        id = id_;
        break missingId;
      }

      return new ItemSceneDataBinding((RelativeLayout) rootView, container, icon, label, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
