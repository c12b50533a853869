/*
 * Binds the left-side image chat row. inflate creates the view tree from dd_item_chat_left_image,
 * and bind resolves five children in a fixed order. It turns the avatar, leave-message mark and
 * user-info views into nested bindings and keeps the ImageView and its RelativeLayout as plain
 * views. The first child not found stops binding with a NullPointerException naming its id, so no
 * instance exists with a field left unset.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdItemChatLeftImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DdLayoutChatItemLeftAvatarBinding leftAvatar;

  @NonNull
  public final ImageView image;

  /**
   * Holds the RelativeLayout found by image_layout. bind looks it up from the root under its own
   * id, separately from image.
   */
  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final DdLayoutChatItemLeftLeaveMsgMarkBinding leaveMsgMark;

  @NonNull
  public final DdLayoutChatItemLeftUserInfoBinding userInfo;

  private DdItemChatLeftImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull DdLayoutChatItemLeftAvatarBinding leftAvatar, @NonNull ImageView image,
      @NonNull RelativeLayout imageLayout,
      @NonNull DdLayoutChatItemLeftLeaveMsgMarkBinding leaveMsgMark,
      @NonNull DdLayoutChatItemLeftUserInfoBinding userInfo) {
    this.rootView = rootView;
    this.leftAvatar = leftAvatar;
    this.image = image;
    this.imageLayout = imageLayout;
    this.leaveMsgMark = leaveMsgMark;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatLeftImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatLeftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_item_chat_left_image, parent, false);
    if (attachToParent) {
      // Inflating with attach false makes the inflater return the row root itself, which bind
      // needs; inflating with attach true would return the parent instead. Attaching therefore
      // happens by hand here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatLeftImageBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup below returns null, control jumps past this block with id holding the last id
    // tried. With image_layout missing, left_avatar and image have already been found, and the
    // message names image_layout.
    missingId: {
      id = R.id.left_avatar;
      View leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }
      DdLayoutChatItemLeftAvatarBinding binding_leftAvatar = DdLayoutChatItemLeftAvatarBinding.bind(leftAvatar);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.leave_msg_mark;
      View leaveMsgMark = ViewBindings.findChildViewById(rootView, id);
      if (leaveMsgMark == null) {
        break missingId;
      }
      DdLayoutChatItemLeftLeaveMsgMarkBinding binding_leaveMsgMark = DdLayoutChatItemLeftLeaveMsgMarkBinding.bind(leaveMsgMark);

      id = R.id.user_info;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      DdLayoutChatItemLeftUserInfoBinding binding_userInfo = DdLayoutChatItemLeftUserInfoBinding.bind(userInfo);

      // Only reached after all five lookups found views, so every argument is non-null. The root
      // must be a ConstraintLayout for the cast to pass.
      return new DdItemChatLeftImageBinding((ConstraintLayout) rootView, binding_leftAvatar, image,
          imageLayout, binding_leaveMsgMark, binding_userInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
