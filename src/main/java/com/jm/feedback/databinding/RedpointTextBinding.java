/*
 * Gives typed access to the redpoint_text layout, a ConstraintLayout root containing a View stored
 * as redpoint and a TextView stored as text. inflate builds the tree and forwards it to bind. bind
 * checks redpoint first and then text, and throws a NullPointerException with the resource name of
 * whichever is missing first.
 */
package com.jm.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.feedback.R;

public final class RedpointTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View redpoint;

  @NonNull
  public final TextView text;

  private RedpointTextBinding(@NonNull ConstraintLayout rootView, @NonNull View redpoint,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.redpoint = redpoint;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedpointTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedpointTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.redpoint_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedpointTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.redpoint;
      // redpoint is typed only as View, so a view of any class under this ID passes the lookup.
      View redpoint = ViewBindings.findChildViewById(rootView, id);
      if (redpoint == null) {
        break missingId;
      }

      id = 2131303396;
      // The result is assigned to a TextView, so a view of another class under this ID fails with
      // a ClassCastException, not a null.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new RedpointTextBinding((ConstraintLayout) rootView, redpoint, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
