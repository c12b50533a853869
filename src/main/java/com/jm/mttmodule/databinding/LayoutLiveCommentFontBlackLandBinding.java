/*
 * Wraps a layout whose root is a single TextView, exposing that view both as the root and as the
 * textView field; both inflate overloads end in bind.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jm.mttmodule.R;

public final class LayoutLiveCommentFontBlackLandBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private LayoutLiveCommentFontBlackLandBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveCommentFontBlackLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveCommentFontBlackLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies LayoutParams for the TextView; addView runs only when attaching is
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_comment_font_black_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveCommentFontBlackLandBinding bind(@NonNull View rootView) {
    // Explicit check despite the annotation, so a null from a caller that ignores it fails here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root is cast directly, and a root that is not a TextView throws
    // a ClassCastException.
    TextView textView = (TextView) rootView;

    // rootView and textView refer to the same object, so changes made through either one affect
    // the single view.
    return new LayoutLiveCommentFontBlackLandBinding((TextView) rootView, textView);
  }
}
