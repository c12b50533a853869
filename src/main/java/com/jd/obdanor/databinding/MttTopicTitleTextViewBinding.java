/*
 * Wraps the mtt_topic_title_text_view layout so callers reach its two TextViews and one ImageView
 * as final fields. inflate produces the root and delegates to bind. bind resolves the three
 * children in the order sur_title, title, topic_img and throws a NullPointerException on the first
 * one missing.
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

public final class MttTopicTitleTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView surTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topicImg;

  private MttTopicTitleTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView surTitle, @NonNull TextView title, @NonNull ImageView topicImg) {
    this.rootView = rootView;
    this.surTitle = surTitle;
    this.title = title;
    this.topicImg = topicImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MttTopicTitleTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MttTopicTitleTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the one-argument form, this lets the caller supply a parent. With attachToParent
    // true, the view is appended to parent's children through addView.
    View root = inflater.inflate(R.layout.mtt_topic_title_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view and neither inflates nor attaches anything.
   */
  @NonNull
  public static MttTopicTitleTextViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.sur_title;
      TextView surTitle = ViewBindings.findChildViewById(rootView, id);
      if (surTitle == null) {
        break missingId;
      }

      // This child is looked up by a numeric literal id rather than an R.id name. On failure it is
      // reported through getResourceName the same way as the others.
      id = 2131301729;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topic_img;
      ImageView topicImg = ViewBindings.findChildViewById(rootView, id);
      if (topicImg == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found. A wrong root type combined
      // with a missing child therefore reports the missing id, not a ClassCastException.
      return new MttTopicTitleTextViewBinding((ConstraintLayout) rootView, surTitle, title,
          topicImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
