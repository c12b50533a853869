/*
 * Binds the views of the live_bottom layout to typed fields. inflate creates the layout and passes
 * its root to bind, which looks up fifteen child views by id and hands them, with the root, to the
 * private constructor. bind either returns a binding with every field filled or throws, so callers
 * never get a partly filled one. All fields are final and set once, so a binding reflects the view
 * tree as it was when bind ran. The root must be a RelativeLayout for the final cast to succeed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;
import com.ixvono.view.DrawCenterTextView;
import com.ixvono.view.StrokeTextView;

public final class LiveBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the view whose id is messageText, not an id spelled like this field.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RelativeLayout giftLayout;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final RelativeLayout chatLayout;

  @NonNull
  public final LinearLayout gameLayout;

  @NonNull
  public final DrawCenterTextView giftCountText;

  @NonNull
  public final RelativeLayout rankLayout;

  @NonNull
  public final StrokeTextView strokeTitleText;

  /**
   * Holds the view whose id is sc1.
   */
  @NonNull
  public final TextView countText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * Only bind calls this, after it has checked that every argument is non-null.
   */
  private LiveBottomBinding(@NonNull RelativeLayout rootView, @NonNull TextView statusText,
      @NonNull RelativeLayout containerLayout, @NonNull ImageView iconImage,
      @NonNull ImageView actionImage, @NonNull ImageView closeImage,
      @NonNull RelativeLayout giftLayout, @NonNull LinearLayout bottomBarLayout,
      @NonNull RelativeLayout chatLayout, @NonNull LinearLayout gameLayout,
      @NonNull DrawCenterTextView giftCountText, @NonNull RelativeLayout rankLayout,
      @NonNull StrokeTextView strokeTitleText, @NonNull TextView countText,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout footerLayout) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.containerLayout = containerLayout;
    this.iconImage = iconImage;
    this.actionImage = actionImage;
    this.closeImage = closeImage;
    this.giftLayout = giftLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.chatLayout = chatLayout;
    this.gameLayout = gameLayout;
    this.giftCountText = giftCountText;
    this.rankLayout = rankLayout;
    this.strokeTitleText = strokeTitleText;
    this.countText = countText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is the view bind needs; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.live_bottom, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in a fixed order and each miss breaks out at once, so only the first missing
    // view is reported; with both gift_layout and chat_layout absent, for example, the message
    // names gift_layout.
    missingId: {
      id = R.id.messageText;
      // findChildViewById searches below rootView and yields null when nothing there has this id,
      // which is what each check catches.
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.container_layout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.action_image;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      RelativeLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.bottom_bar_layout;
      LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      RelativeLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.game_layout;
      LinearLayout gameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.gift_count;
      DrawCenterTextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      RelativeLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.stroke_title;
      StrokeTextView strokeTitle = ViewBindings.findChildViewById(rootView, id);
      if (strokeTitle == null) {
        break missingId;
      }

      id = R.id.sc1;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new LiveBottomBinding((RelativeLayout) rootView, messageText, containerLayout,
          iconImage, actionImage, closeImage, giftLayout, bottomBarLayout, chatLayout, gameLayout,
          giftCount, rankLayout, strokeTitle, countText, contentLayout, footerLayout);
    }
    // Reached only through a break, with id still holding the failing id; getResourceName turns it
    // into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails here at bind time, rather than later when the field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
