/*
 * Binds a ConstraintLayout-rooted header layout and exposes ten views: nine found as children by
 * id and one field that refers to the root itself. The inflate overloads lead to bind, which looks
 * up each child in turn, stops at the first absent one and throws with its resource name. Several
 * children use view classes from another package. The types declared in the layout must match
 * these field types, or the implicit cast of each generic lookup result fails.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvono.reveal.JMFollowView;
import com.ixvono.reveal.JMLoadingTextView;

public final class TopicHeadViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView badgeText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descText;

  /**
   * This is not a separate child: bind fills it with the root view, so detailText and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout detailText;

  @NonNull
  public final JMFollowView followView;

  @NonNull
  public final JMLoadingTextView loadingText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  private TopicHeadViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView badgeText, @NonNull ConstraintLayout bottomLayout,
      @NonNull TextView countText, @NonNull TextView descText,
      @NonNull ConstraintLayout detailText,
      @NonNull JMFollowView followView, @NonNull JMLoadingTextView loadingText,
      @NonNull TextView nameText, @NonNull TextView subtitleText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.bottomLayout = bottomLayout;
    this.countText = countText;
    this.descText = descText;
    this.detailText = detailText;
    this.followView = followView;
    this.loadingText = loadingText;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicHeadViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicHeadViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the result is the layout root. The manual addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(2131495073, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicHeadViewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131296837;
      JMFollowView followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = 2131297582;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131298147;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = 2131300983;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // This lookup uses the platform id android.R.id.title rather than an app id, so the layout
      // must give that framework id to the loading text view.
      id = android.R.id.title;
      JMLoadingTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = 2131303763;
      CardView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131303765;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131303766;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root is reused here instead of being searched for, because findChildViewById looks
      // only below rootView. This step cannot fail for absence and does not change id.
      ConstraintLayout detailText = (ConstraintLayout) rootView;

      id = 2131303769;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The same root object goes in twice: once as the root and once as detailText, after
      // identical casts.
      return new TopicHeadViewLayoutBinding((ConstraintLayout) rootView, badgeText, bottomLayout,
          countText, descText, detailText, followView, loadingText, nameText, subtitleText,
          timeText);
    }
    // id is whichever lookup broke out. For example, if nameText is missing the message names that
    // id, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
