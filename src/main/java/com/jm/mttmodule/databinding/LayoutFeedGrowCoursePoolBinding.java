/*
 * Binds the grow course pool card to eleven typed children under a RelativeLayout root. inflate
 * builds the tree from its layout resource and calls bind. bind checks the children in a fixed
 * order (two constraint groups, three images, the action layout, then five text views) and returns
 * the holder only when all are present. Every field is final and set once in the private
 * constructor, so a binding keeps pointing at the tree it was created from.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class LayoutFeedGrowCoursePoolBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the RelativeLayout type so callers
   * need no cast.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to every view it
   * references in the layout.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final Group extraGroup;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView ruleIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView buttonText;

  private LayoutFeedGrowCoursePoolBinding(@NonNull RelativeLayout root,
      @NonNull Group contentGroup, @NonNull Group extraGroup, @NonNull ImageView coinIcon,
      @NonNull ImageView ruleIcon, @NonNull ImageView closeIcon,
      @NonNull LinearLayout actionLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView countText, @NonNull TextView timeText,
      @NonNull TextView buttonText) {
    this.root = root;
    this.contentGroup = contentGroup;
    this.extraGroup = extraGroup;
    this.coinIcon = coinIcon;
    this.ruleIcon = ruleIcon;
    this.closeIcon = closeIcon;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.timeText = timeText;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFeedGrowCoursePoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedGrowCoursePoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root correct layout params and
    // keeps the inflated root as the return value. The addView step that follows needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_feed_grow_course_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedGrowCoursePoolBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.rule_group;
      Group extraGroup = ViewBindings.findChildViewById(rootView, id);
      if (extraGroup == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView ruleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ruleIcon == null) {
        break missingId;
      }

      id = R.id.bg_image;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // Lookups stop at the first failure. If both title_text and time_text are missing, only
      // title_text is reported, so fixing one can reveal the next.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // The RelativeLayout cast happens after all eleven lookups. A root of another class throws
      // ClassCastException here instead of the missing-view message.
      return new LayoutFeedGrowCoursePoolBinding((RelativeLayout) rootView, contentGroup,
          extraGroup, coinIcon, ruleIcon, closeIcon, actionLayout, titleText, subtitleText,
          countText, timeText, buttonText);
    }
    // getResourceName returns the package:type/entry form, so a missing count label produces a
    // message ending in id/count_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
