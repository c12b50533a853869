/*
 * Binds the views of the mtt_topic_item layout to typed fields. inflate reads the layout without
 * attaching it, adds it to a parent only on request, and then passes the root to bind. bind looks
 * up each required child by id and fails fast if one is absent. The resulting object only holds
 * references and sets no text, image or listener. Because both inflate forms end in bind, a root
 * inflated elsewhere can be wrapped directly.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;

public final class MttTopicItemBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts the root to ConstraintLayout only after
   * every child is found, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View v;

  private MttTopicItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull TextView content, @NonNull ImageView icon, @NonNull TextView title, @NonNull View v) {
    this.rootView = rootView;
    this.layout = layout;
    this.content = content;
    this.icon = icon;
    this.title = title;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MttTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MttTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, which is what bind needs. Passing parent still lets the inflater build matching
    // LayoutParams. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.mtt_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MttTopicItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Leaving this labelled block by break skips the constructor and falls through to the throw.
    // Any views already found are discarded.
    missingId: {
      id = R.id.layout;
      // findChildViewById searches the views below rootView and does not test rootView itself.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      return new MttTopicItemBinding((ConstraintLayout) rootView, layout, content, icon, title, v);
    }
    // For example, if content is the first absent child, id still equals R.id.content, and
    // getResourceName yields a string of the form package:id/content for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
