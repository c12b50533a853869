/*
 * Wraps a ConstraintLayout-rooted item layout holding two TextViews and a FrameLayout, all exposed
 * as final fields. inflate creates the root and passes it on to bind. bind finds each child by id
 * in order, returns a binding only if every lookup succeeds, and otherwise throws an exception
 * naming the first missing id.
 */
package com.jm.task.databinding;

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

public final class JmTaskTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView secondTextView;

  private JmTaskTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull FrameLayout frameLayout, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.textView = textView;
    this.frameLayout = frameLayout;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmTaskTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmTaskTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root instead of parent, so bind
    // receives the view it expects.
    View root = inflater.inflate(2131494526, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmTaskTabItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. The labeled block lets any failed lookup jump straight to
    // the shared error path with that id still set.
    missingId: {
      id = 2131302422;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131303399;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131303417;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // All three children were found. The cast needs the root to be a ConstraintLayout, and any
      // other type throws ClassCastException.
      return new JmTaskTabItemBinding((ConstraintLayout) rootView, textView, frameLayout,
          secondTextView);
    }
    // This runs only after a break, and it reports the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
