/*
 * Binds the grow notice card: a RelativeLayout root holding four images, a LinearLayoutCompat
 * bottom bar and five text views. inflate turns the layout resource into views and defers to bind.
 * bind resolves the ten children one after another and stops at the first one it cannot find. The
 * resulting holder is immutable, so rebinding after a layout change means calling bind or inflate
 * again.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class LayoutFeedGrowNoticeBinding implements ViewBinding {
  /**
   * The layout root, the same object bind received. getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView closeIcon;

  /**
   * The type is AppCompat's LinearLayoutCompat, not the framework LinearLayout. If the view with
   * this id has another class, the generic lookup still returns it and the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView actionText;

  private LayoutFeedGrowNoticeBinding(@NonNull RelativeLayout root, @NonNull ImageView avatarIcon,
      @NonNull ImageView badgeIcon, @NonNull ImageView bgImage, @NonNull ImageView closeIcon,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView contentText, @NonNull TextView timeText,
      @NonNull TextView actionText) {
    this.root = root;
    this.avatarIcon = avatarIcon;
    this.badgeIcon = badgeIcon;
    this.bgImage = bgImage;
    this.closeIcon = closeIcon;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentText = contentText;
    this.timeText = timeText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFeedGrowNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedGrowNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, so the method returns the
    // inflated root. Attaching is done by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_feed_grow_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedGrowNoticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatar_icon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The title and subtitle use notice-prefixed ids, so error messages for them name
      // notice_title_text and notice_subtitle_text.
      id = R.id.notice_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.notice_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all ten lookups succeed; any other root
      // class throws ClassCastException.
      return new LayoutFeedGrowNoticeBinding((RelativeLayout) rootView, avatarIcon, badgeIcon,
          bgImage, closeIcon, bottomLayout, titleText, subtitleText, contentText, timeText,
          actionText);
    }
    // id holds the last value assigned before the break. For example, if only action_text is
    // absent, all nine earlier lookups succeeded and the message names action_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
