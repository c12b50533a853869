/*
 * Binds a tab item layout rooted in a ConstraintLayout to a TextView badge, a FrameLayout badge
 * container and a TextView title. The inflate overloads build the tree and pass it to bind. bind
 * finds each child in turn and throws with the missing one's resource name, or returns the
 * immutable binding.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MsgSysmsgTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeTv;

  @NonNull
  public final FrameLayout flBadgeLayout;

  @NonNull
  public final TextView title;

  private MsgSysmsgTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeTv, @NonNull FrameLayout flBadgeLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.badgeTv = badgeTv;
    this.flBadgeLayout = flBadgeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgSysmsgTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgSysmsgTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives root its layout params without attaching it; attachment happens only through
    // the addView below, which requires a non-null parent.
    View root = inflater.inflate(2131494867, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgSysmsgTabItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the exception can name the missing one.
    int id;
    missingId: {
      // Children are required in the order badgeTv, flBadgeLayout, title; once one is missing, the
      // later ones are never looked up.
      id = 2131302422;
      TextView badgeTv = ViewBindings.findChildViewById(rootView, id);
      if (badgeTv == null) {
        break missingId;
      }

      id = 2131303399;
      FrameLayout flBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (flBadgeLayout == null) {
        break missingId;
      }

      id = 2131303417;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // badgeTv and title are both TextViews, so their argument positions are not type-checked;
      // the cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MsgSysmsgTabItemBinding((ConstraintLayout) rootView, badgeTv, flBadgeLayout,
          title);
    }
    // The message names the id stored just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
