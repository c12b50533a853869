/*
 * Binds the left-side red packet chat row, inflated from dd_item_chat_left_red_packet. Its root is
 * a RelativeLayout, so getRoot returns that type and bind casts to it. bind first looks up avatar
 * and user info, wrapping each in a nested binding. It then finds the packet icon, title, image,
 * layout and message as plain views. The first child missing ends binding with an exception that
 * names it.
 */
package dd.ddui.databinding;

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

import dd.ddui.R;

public final class DdItemChatLeftRedPacketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DdLayoutChatItemLeftAvatarBinding leftAvatar;

  /**
   * Nested binding over the user_info child. bind builds it right after that view is found, before
   * any packet view is checked.
   */
  @NonNull
  public final DdLayoutChatItemLeftUserInfoBinding userInfo;

  @NonNull
  public final ImageView packetIcon;

  @NonNull
  public final TextView packetTitle;

  @NonNull
  public final ImageView packetImage;

  @NonNull
  public final RelativeLayout packetLayout;

  @NonNull
  public final TextView packetMessage;

  private DdItemChatLeftRedPacketBinding(@NonNull RelativeLayout rootView,
      @NonNull DdLayoutChatItemLeftAvatarBinding leftAvatar,
      @NonNull DdLayoutChatItemLeftUserInfoBinding userInfo, @NonNull ImageView packetIcon,
      @NonNull TextView packetTitle, @NonNull ImageView packetImage,
      @NonNull RelativeLayout packetLayout, @NonNull TextView packetMessage) {
    this.rootView = rootView;
    this.leftAvatar = leftAvatar;
    this.userInfo = userInfo;
    this.packetIcon = packetIcon;
    this.packetTitle = packetTitle;
    this.packetImage = packetImage;
    this.packetLayout = packetLayout;
    this.packetMessage = packetMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatLeftRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatLeftRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached by the addView below when
    // requested, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dd_item_chat_left_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatLeftRedPacketBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that a break leaves it naming the child just found
    // missing. For example, if packet_image is absent, id holds R.id.packet_image, and the avatar
    // and user-info bindings are already built.
    missingId: {
      id = R.id.left_avatar;
      View leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }
      DdLayoutChatItemLeftAvatarBinding binding_leftAvatar = DdLayoutChatItemLeftAvatarBinding.bind(leftAvatar);

      id = R.id.user_info;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      DdLayoutChatItemLeftUserInfoBinding binding_userInfo = DdLayoutChatItemLeftUserInfoBinding.bind(userInfo);

      id = R.id.packet_icon;
      ImageView packetIcon = ViewBindings.findChildViewById(rootView, id);
      if (packetIcon == null) {
        break missingId;
      }

      id = R.id.packet_title;
      TextView packetTitle = ViewBindings.findChildViewById(rootView, id);
      if (packetTitle == null) {
        break missingId;
      }

      id = R.id.packet_image;
      ImageView packetImage = ViewBindings.findChildViewById(rootView, id);
      if (packetImage == null) {
        break missingId;
      }

      id = R.id.packet_layout;
      RelativeLayout packetLayout = ViewBindings.findChildViewById(rootView, id);
      if (packetLayout == null) {
        break missingId;
      }

      id = R.id.packet_message;
      TextView packetMessage = ViewBindings.findChildViewById(rootView, id);
      if (packetMessage == null) {
        break missingId;
      }

      // The cast assumes the root view is a RelativeLayout. A root of another type throws
      // ClassCastException here, even though every child was found.
      return new DdItemChatLeftRedPacketBinding((RelativeLayout) rootView, binding_leftAvatar,
          binding_userInfo, packetIcon, packetTitle, packetImage, packetLayout, packetMessage);
    }
    // Converts the saved id into its resource name, so the NullPointerException text identifies
    // the missing child rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
