/*
 * Binds a date row layout with a divider and a date label. inflate builds the tree and bind casts
 * the root first, then finds the divider and the date text by ID. The first missing ID is reported
 * by name in a NullPointerException. The root ConstraintLayout is stored both as the private root
 * and as the public contentLayout, so they are one view.
 */
package com.jm.jmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.jmsearch.R;

public final class JmSearchMoreMsgDateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind fills it with the root itself, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as plain View, so any view class may carry the divider ID in the layout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView dateText;

  private JmSearchMoreMsgDateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmSearchMoreMsgDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmSearchMoreMsgDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_search_more_msg_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmSearchMoreMsgDateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any ID check, so a root of the wrong type fails with
      // ClassCastException before a missing child could be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // Both children were found; the root appears twice, once as the root and once as
      // contentLayout.
      return new JmSearchMoreMsgDateLayoutBinding((ConstraintLayout) rootView, contentLayout,
          divider, dateText);
    }
    // id holds whichever of divider or date_text returned null, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
