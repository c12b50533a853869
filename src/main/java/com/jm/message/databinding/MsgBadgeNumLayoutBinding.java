/*
 * Wraps a RelativeLayout-rooted layout holding an EditText and a TextView, and exposes the root a
 * second time as contentLayout. inflate produces the root and passes it to bind. bind looks up the
 * two children in order and throws, naming the missing id, if either is absent.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MsgBadgeNumLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView hintText;

  /**
   * This is the same object as rootView: bind assigns it by casting the root, not by searching the
   * children.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  private MsgBadgeNumLayoutBinding(@NonNull RelativeLayout rootView, @NonNull EditText inputEdit,
      @NonNull TextView hintText, @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.hintText = hintText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgBadgeNumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgBadgeNumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent to build layout params while leaving the root detached. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(2131494858, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgBadgeNumLayoutBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves its id behind for the error message.
    int id;
    // If the EditText is found but the hint TextView is not, id holds the hint view's id when
    // control leaves the block. If the EditText is missing, the hint lookup never runs.
    missingId: {
      id = 2131296621;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = 2131296805;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // No id is assigned here, so a failure at this step is a ClassCastException from the cast,
      // not the missing-view exception.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      return new MsgBadgeNumLayoutBinding((RelativeLayout) rootView, inputEdit, hintText,
          contentLayout);
    }
    // Only the first absent child is reported, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
