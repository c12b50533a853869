/*
 * Wraps a RelativeLayout-rooted item layout holding an ImageView and a TextView. inflate produces
 * the root and bind fills the fields. bind looks up the two children by id. The relativeLayout
 * field is simply the root view itself, so no lookup can fail for it. Any missing child makes bind
 * throw with that child's id.
 */
package com.jm.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaskFilterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout relativeLayout;

  private TaskFilterItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root, not parent. A requested attach
    // follows, which requires a non-null parent.
    View root = inflater.inflate(2131495050, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskFilterItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for error reporting: if both children are absent, only imageView's id appears
    // in the message.
    missingId: {
      id = 2131300591;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131301787;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This needs no lookup. The root is reused as this field, so getRoot() and relativeLayout
      // refer to the same view.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      // The root is passed twice, once as rootView and once as relativeLayout. The cast throws if
      // the root is not a RelativeLayout.
      return new TaskFilterItemLayoutBinding((RelativeLayout) rootView, imageView, textView,
          relativeLayout);
    }
    // This is reached only through a break. The message names the resource of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
