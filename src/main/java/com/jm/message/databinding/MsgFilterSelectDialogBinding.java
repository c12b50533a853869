/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout: a drag
 * header, a RecyclerView list and a RelativeLayout footer. Both inflate overloads build the view
 * tree from a layout resource and pass it to bind. bind looks up each required child and either
 * returns an immutable binding or throws, naming the missing view's resource. Callers reach the
 * tree through getRoot or the public fields.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MsgFilterSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final LinearLayout headDrag;

  @NonNull
  public final RecyclerView list;

  private MsgFilterSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout footerLayout,
      @NonNull LinearLayout headDrag, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headDrag = headDrag;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFilterSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFilterSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give root layout params suited to it;
    // attaching happens separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131494860, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFilterSelectDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the exception can name the missing one.
    int id;
    missingId: {
      id = 2131302413;
      // Lookups run in the order headDrag, list, footerLayout, so when several views are absent
      // only the first missing one reaches the exception.
      LinearLayout headDrag = ViewBindings.findChildViewById(rootView, id);
      if (headDrag == null) {
        break missingId;
      }

      id = 2131302419;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root view itself is the content layout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = 2131303782;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The same LinearLayout goes in as both rootView and contentLayout, so getRoot() and
      // contentLayout return one object.
      return new MsgFilterSelectDialogBinding(contentLayout, contentLayout, footerLayout,
          headDrag, list);
    }
    // getResourceName turns the id held at the break into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
