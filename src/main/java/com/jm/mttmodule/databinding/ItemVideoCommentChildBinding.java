/*
 * Binds the child-comment item layout to three text views, for a name, the content and a time,
 * inside a ConstraintLayout root. inflate loads the layout resource, optionally adds it to a
 * parent, and passes the root to bind. bind fetches the three views by id in order and returns the
 * binding only if each one is present; otherwise it throws with the first missing id's name.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVideoCommentChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  private ItemVideoCommentChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText, @NonNull TextView contentText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.contentText = contentText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCommentChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params. If
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(2131494136, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCommentChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id tracks the lookup in progress, so a break leaves it equal to the first id whose view was
    // not found. Lookups after that one are skipped.
    missingId: {
      id = 2131304038;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131304039;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131304040;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // All three fields are TextView, so the argument order here is all that keeps name, content
      // and time from being swapped.
      return new ItemVideoCommentChildBinding((ConstraintLayout) rootView, nameText, contentText,
          timeText);
    }
    // The error path: getResourceName gives the readable name of the missing id, which goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
