/*
 * Binds a layout rooted in a RelativeLayout to four TextView fields: content, status, test and
 * title. The inflate overloads build the view tree and delegate to bind, which finds every child
 * before constructing the immutable binding. If any child is absent, bind stops and throws with
 * that view's resource name.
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

public final class MsgItemMsdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView test;

  @NonNull
  public final TextView title;

  private MsgItemMsdBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull TextView status, @NonNull TextView test, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.status = status;
    this.test = test;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemMsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgItemMsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; it is attached separately, and only
    // when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(2131494863, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemMsdBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the exception can name the missing one.
    int id;
    missingId: {
      // The search order is content, status, test, title; only the first absent view is reported,
      // because the break skips every later lookup.
      id = 2131296730;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131296734;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = 2131303294;
      TextView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      // title uses the constraintlayout library's R.id.title, so the layout's title view must
      // carry that shared id.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new MsgItemMsdBinding((RelativeLayout) rootView, content, status, test, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
