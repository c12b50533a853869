/*
 * Binds a dialog layout rooted at a RelativeLayout, finding two title texts, a LinearLayout list,
 * a RecyclerView and a footer by id. The root doubles as the content field, so content and
 * getRoot() return the same object. inflate creates the view, optionally attaches it and delegates
 * to bind, which throws on the first missing child.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImportantSelectDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as the root, so changes made through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ImportantSelectDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull RelativeLayout footer, @NonNull LinearLayout list,
      @NonNull RecyclerView recyclerList, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.footer = footer;
    this.list = list;
    this.recyclerList = recyclerList;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportantSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportantSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root) {
    // When root is true, parent must be non-null because addView is called on it below.
    View view = inflater.inflate(2131493733, parent, false);
    if (root) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ImportantSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297832;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = 2131297863;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131302083;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131302419;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The content layout is the root view itself
      RelativeLayout content = (RelativeLayout) rootView;

      // The root was cast just above, so a root that is not a RelativeLayout fails with
      // ClassCastException before the footer lookup runs.
      id = 2131303782;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // content is passed twice, once as the root and once as the content field, which is why both
      // refer to one view.
      return new ImportantSelectDialogBinding(content, content, footer, list,
          recyclerList, subTitle, title);
    }
    // After any break, id names the first child not found. For example, a missing recyclerList
    // reports the fourth id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
