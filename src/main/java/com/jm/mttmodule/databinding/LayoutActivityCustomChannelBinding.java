/*
 * Builds a typed view holder for layout_activity_custom_channel. The holder covers a
 * ConstraintLayout root, a channel container with a ChannelView, an icon image, a tip layout,
 * another image and three text views. bind uses the root itself as the content field and looks up
 * the other eight children in order, stopping at the first one that is absent. The inflate
 * overloads only create the tree and hand it to bind, so the same checks apply to both entry
 * points.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;
import com.ixvono.view.channelview.ChannelView;

public final class LayoutActivityCustomChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * content is not looked up by ID. bind assigns the root view itself, so content and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout channelContainer;

  @NonNull
  public final ChannelView channelView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout tipLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  private LayoutActivityCustomChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ConstraintLayout channelContainer,
      @NonNull ChannelView channelView, @NonNull ImageView iconImage,
      @NonNull RelativeLayout tipLayout, @NonNull ImageView image, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.content = content;
    this.channelContainer = channelContainer;
    this.channelView = channelView;
    this.iconImage = iconImage;
    this.tipLayout = tipLayout;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityCustomChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityCustomChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build layout params from it; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_activity_custom_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityCustomChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException before any missing ID could be reported.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // The IDs are checked in the order channel_container, channel_view, icon_image, tip_layout,
      // image, channel_title, subtitle_text, channel_hint. id always holds the ID currently being
      // checked.
      id = R.id.channel_container;
      ConstraintLayout channelContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelContainer == null) {
        break missingId;
      }

      id = R.id.channel_view;
      // ChannelView is taken by a generic cast, so any other view class under channel_view throws
      // ClassCastException at this assignment.
      ChannelView channelView = ViewBindings.findChildViewById(rootView, id);
      if (channelView == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      RelativeLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // titleText is read from R.id.channel_title, not from an ID named after the field.
      id = R.id.channel_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // hintText likewise comes from R.id.channel_hint.
      id = R.id.channel_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // rootView is cast again here and passed along with content, which is the same view already
      // cast at the start of the block.
      return new LayoutActivityCustomChannelBinding((ConstraintLayout) rootView, content,
          channelContainer, channelView, iconImage, tipLayout, image, titleText, subtitleText,
          hintText);
    }
    // After a break, id names the first absent view of the eight, and its resource name becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
