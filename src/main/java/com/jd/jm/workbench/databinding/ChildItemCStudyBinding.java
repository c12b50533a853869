/*
 * Binds a ConstraintLayout root and five children: a cover image and four text views. The inflate
 * methods create the tree and delegate to bind. bind searches for each child by id in field order
 * and builds the instance only when all are present. The first absent child stops the search and
 * causes a NullPointerException carrying its resource name.
 */
package com.jd.jm.workbench.databinding;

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

public final class ChildItemCStudyBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  /**
   * Private, so instances come only from bind after all five lookups succeed.
   */
  private ChildItemCStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildItemCStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent layout params, not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildItemCStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. attachToParent
    // with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(2131493014, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildItemCStudyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup writes its id first so the code after the block can name the missing view. If
      // coverImage, titleText and subtitleText exist but timeText does not, id stays at timeText's
      // value.
      id = 2131299476;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131303917;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304712;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131304713;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The four text views are all typed as TextView; a view with one of these ids but another
      // class raises ClassCastException at the assignment.
      id = 2131304733;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root is cast only after all children were found, so a missing child is reported first.
      return new ChildItemCStudyBinding((ConstraintLayout) rootView, coverImage, titleText,
          subtitleText, timeText, countText);
    }
    // Only reachable by break; maps the stored id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
