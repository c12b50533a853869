/*
 * Binds a layout rooted in a RelativeLayout to four TextView fields: content, country, status and
 * title. Either inflate overload creates the tree and hands it to bind. bind resolves all four
 * children before building the immutable binding, or throws, naming the first one it cannot find.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MsgItemDiagnoseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private MsgItemDiagnoseBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull TextView country, @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.country = country;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgItemDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives root layout params derived from
    // parent; when attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(2131494861, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemDiagnoseBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the exception can name the missing one.
    int id;
    missingId: {
      // Views are required in the order content, country, status, title; a missing earlier view
      // ends the search before any later one is checked.
      id = 2131296730;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131296734;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = 2131303294;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The title id comes from the constraintlayout library's R class rather than a numeric
      // literal, so the layout must give its title view that shared id.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new MsgItemDiagnoseBinding((RelativeLayout) rootView, content, country, status,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
