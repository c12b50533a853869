/*
 * Binds the right-side smart graphics-text chat item, whose root is a ConstraintLayout, to typed
 * fields: nested bindings for avatar, robot flag, read status and user info, plus a content parent
 * view. bind looks each required view up in a fixed order and wraps the nested ones with their own
 * bind methods as soon as each is found. It stops at the first missing view with a
 * NullPointerException naming that view. inflate creates the tree and feeds it to bind, so both
 * entry points fail the same way on a layout that lacks a view.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.sdk.imui.widget.ContentParentLayout;

public final class DdItemChatRightSmartGraphicsTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DdItemChatRightAvatarBinding avatar;

  @NonNull
  public final DdLayoutChatItemRightReadStatusBinding readStatus;

  @NonNull
  public final DdLayoutChatItemRightUserInfoBinding userInfo;

  @NonNull
  public final DdItemChatRightRobotFlagBinding robotFlag;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ContentParentLayout contentParent;

  private DdItemChatRightSmartGraphicsTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull DdItemChatRightAvatarBinding avatar,
      @NonNull DdItemChatRightRobotFlagBinding robotFlag,
      @NonNull DdLayoutChatItemRightReadStatusBinding readStatus,
      @NonNull ContentParentLayout contentParent, @NonNull ConstraintLayout contentContainer,
      @NonNull DdLayoutChatItemRightUserInfoBinding userInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.readStatus = readStatus;
    this.userInfo = userInfo;
    this.robotFlag = robotFlag;
    this.contentContainer = contentContainer;
    this.contentParent = contentParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatRightSmartGraphicsTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatRightSmartGraphicsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params here, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(2131493277, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatRightSmartGraphicsTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = 2131297083;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      DdItemChatRightAvatarBinding binding_avatar = DdItemChatRightAvatarBinding.bind(avatar);

      id = 2131297167;
      View robotFlag = ViewBindings.findChildViewById(rootView, id);
      if (robotFlag == null) {
        break missingId;
      }
      // A failure inside the nested bind leaves this method as that bind's own exception, naming
      // the inner missing id, and does not go through the missingId break below.
      DdItemChatRightRobotFlagBinding binding_robotFlag = DdItemChatRightRobotFlagBinding.bind(robotFlag);

      id = 2131297178;
      View readStatus = ViewBindings.findChildViewById(rootView, id);
      if (readStatus == null) {
        break missingId;
      }
      DdLayoutChatItemRightReadStatusBinding binding_readStatus = DdLayoutChatItemRightReadStatusBinding.bind(readStatus);

      id = 2131297179;
      ContentParentLayout contentParent = ViewBindings.findChildViewById(rootView, id);
      if (contentParent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. It runs after four
      // lookups succeeded, so a missing avatar, robot flag, read status or content parent is
      // reported before a wrong root type.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = 2131297188;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      DdLayoutChatItemRightUserInfoBinding binding_userInfo = DdLayoutChatItemRightUserInfoBinding.bind(userInfo);

      // Arguments follow the constructor's parameter order, which differs from the field order,
      // and contentContainer fills both the root and the container slots.
      return new DdItemChatRightSmartGraphicsTextBinding(contentContainer,
          binding_avatar, binding_robotFlag, binding_readStatus, contentParent, contentContainer,
          binding_userInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
