/*
 * Inflates layout jm_item_messager_order_filter and binds its FrameLayout root plus four looked-up
 * children into public final fields. inflate creates the view tree and hands it to bind, which
 * resolves ids in a fixed order and throws on the first one that is absent. layoutBakcground is
 * not looked up at all: it is the root itself, so it and getRoot() are the same object.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.message.R;

public final class JmItemMessagerOrderFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout firstLayout;

  @NonNull
  public final FrameLayout layoutBakcground;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final View txtDivider;

  private JmItemMessagerOrderFilterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout firstLayout, @NonNull FrameLayout layoutBakcground,
      @NonNull ImageView searchIcon, @NonNull TextView searchText, @NonNull View txtDivider) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.layoutBakcground = layoutBakcground;
    this.searchIcon = searchIcon;
    this.searchText = searchText;
    this.txtDivider = txtDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmItemMessagerOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmItemMessagerOrderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root, which bind needs; attaching happens
    // afterwards only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.jm_item_messager_order_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmItemMessagerOrderFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the throw below can report whichever view first came
    // back null.
    missingId: {
      id = R.id.firstLayout;
      FrameLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root is reused as this field; a root of
      // another type fails this cast with ClassCastException before searchIcon is checked.
      FrameLayout layoutBakcground = (FrameLayout) rootView;

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.txtDivider;
      View txtDivider = ViewBindings.findChildViewById(rootView, id);
      if (txtDivider == null) {
        break missingId;
      }

      return new JmItemMessagerOrderFilterBinding((FrameLayout) rootView, firstLayout,
          layoutBakcground, searchIcon, searchText, txtDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
