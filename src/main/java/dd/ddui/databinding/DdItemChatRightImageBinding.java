/*
 * Gives typed access to one inflated layout. inflate creates the tree and passes its root to bind,
 * which finds eight required children by id. Five of them (the avatar, status, resend, robot-flag
 * and user-info views) are wrapped in their own binding classes. Any missing id stops bind with an
 * exception, so a returned binding always has every field set. The root is cast to
 * ConstraintLayout and serves as both rootView and imageLayoutDdItemChatRightImage.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdItemChatRightImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A wrapper from DdItemChatRightAvatarBinding.bind over the view found under the avatar id. That
   * id is the same numeric value the sibling bindings use.
   */
  @NonNull
  public final DdItemChatRightAvatarBinding avatarDdItemChatRightImage;

  @NonNull
  public final ImageView contentDdItemChatRightImage;

  @NonNull
  public final DdLayoutChatItemRightReadStatusBinding statusDdItemChatRightImage;

  /**
   * Of the bindings shown, only this one wraps a DdLayoutChatItemRightResendBinding. Its view is
   * looked up like the others and must exist.
   */
  @NonNull
  public final DdLayoutChatItemRightResendBinding resendDdItemChatRightImage;

  @NonNull
  public final RelativeLayout contentLayoutDdItemChatRightImage;

  /**
   * Not looked up: bind stores the cast root here, so this field and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout imageLayoutDdItemChatRightImage;

  @NonNull
  public final DdItemChatRightRobotFlagBinding robotDdItemChatRightImage;

  @NonNull
  public final DdLayoutChatItemRightUserInfoBinding userInfoDdItemChatRightImage;

  /**
   * A ProgressBar found by its own id. This layout has no other progress view.
   */
  @NonNull
  public final ProgressBar messageImagePadPbItemChatRightImage;

  /**
   * Reached only from bind, after all eight lookups have succeeded. Argument order must match the
   * parameter order exactly.
   */
  private DdItemChatRightImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull DdItemChatRightAvatarBinding avatarDdItemChatRightImage,
      @NonNull ImageView contentDdItemChatRightImage,
      @NonNull DdLayoutChatItemRightReadStatusBinding statusDdItemChatRightImage,
      @NonNull DdLayoutChatItemRightResendBinding resendDdItemChatRightImage,
      @NonNull RelativeLayout contentLayoutDdItemChatRightImage,
      @NonNull ConstraintLayout imageLayoutDdItemChatRightImage,
      @NonNull DdItemChatRightRobotFlagBinding robotDdItemChatRightImage,
      @NonNull DdLayoutChatItemRightUserInfoBinding userInfoDdItemChatRightImage,
      @NonNull ProgressBar messageImagePadPbItemChatRightImage) {
    this.rootView = rootView;
    this.avatarDdItemChatRightImage = avatarDdItemChatRightImage;
    this.contentDdItemChatRightImage = contentDdItemChatRightImage;
    this.statusDdItemChatRightImage = statusDdItemChatRightImage;
    this.resendDdItemChatRightImage = resendDdItemChatRightImage;
    this.contentLayoutDdItemChatRightImage = contentLayoutDdItemChatRightImage;
    this.imageLayoutDdItemChatRightImage = imageLayoutDdItemChatRightImage;
    this.robotDdItemChatRightImage = robotDdItemChatRightImage;
    this.userInfoDdItemChatRightImage = userInfoDdItemChatRightImage;
    this.messageImagePadPbItemChatRightImage = messageImagePadPbItemChatRightImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree without a parent. The root's layout attributes cannot be resolved against a
   * container, and the caller must attach getRoot itself.
   */
  @NonNull
  public static DdItemChatRightImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatRightImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build fitting layout params
    // without attaching. A null parent is allowed only when attachToParent is false, since addView
    // would otherwise throw NullPointerException.
    View root = inflater.inflate(2131493267, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout. It throws NullPointerException naming the first
   * required id that is missing, or ClassCastException if the root is not a ConstraintLayout.
   */
  @NonNull
  public static DdItemChatRightImageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Any break exits this labelled block before the return. The lines after the block are the
    // error path, and id holds the id that failed.
    missingId: {
      id = 2131297083;
      View avatarDdItemChatRightImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarDdItemChatRightImage == null) {
        break missingId;
      }
      DdItemChatRightAvatarBinding binding_avatarDdItemChatRightImage = DdItemChatRightAvatarBinding.bind(avatarDdItemChatRightImage);

      id = 2131297125;
      ImageView contentDdItemChatRightImage = ViewBindings.findChildViewById(rootView, id);
      if (contentDdItemChatRightImage == null) {
        break missingId;
      }

      id = 2131297126;
      View statusDdItemChatRightImage = ViewBindings.findChildViewById(rootView, id);
      if (statusDdItemChatRightImage == null) {
        break missingId;
      }
      // The status view is the root of an included layout. Its own bind does the inner lookups.
      DdLayoutChatItemRightReadStatusBinding binding_statusDdItemChatRightImage = DdLayoutChatItemRightReadStatusBinding.bind(statusDdItemChatRightImage);

      id = 2131297127;
      View resendDdItemChatRightImage = ViewBindings.findChildViewById(rootView, id);
      if (resendDdItemChatRightImage == null) {
        break missingId;
      }
      // The resend include is wrapped here, in the same way as the status view above.
      DdLayoutChatItemRightResendBinding binding_resendDdItemChatRightImage = DdLayoutChatItemRightResendBinding.bind(resendDdItemChatRightImage);

      id = 2131297128;
      RelativeLayout contentLayoutDdItemChatRightImage = ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutDdItemChatRightImage == null) {
        break missingId;
      }

      // The root itself is used rather than a child. This cast runs only after the first five
      // lookups pass.
      ConstraintLayout imageLayoutDdItemChatRightImage = (ConstraintLayout) rootView;

      id = 2131297167;
      View robotDdItemChatRightImage = ViewBindings.findChildViewById(rootView, id);
      if (robotDdItemChatRightImage == null) {
        break missingId;
      }
      DdItemChatRightRobotFlagBinding binding_robotDdItemChatRightImage = DdItemChatRightRobotFlagBinding.bind(robotDdItemChatRightImage);

      id = 2131297188;
      View userInfoDdItemChatRightImage = ViewBindings.findChildViewById(rootView, id);
      if (userInfoDdItemChatRightImage == null) {
        break missingId;
      }
      DdLayoutChatItemRightUserInfoBinding binding_userInfoDdItemChatRightImage = DdLayoutChatItemRightUserInfoBinding.bind(userInfoDdItemChatRightImage);

      id = 2131297223;
      ProgressBar messageImagePadPbItemChatRightImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImagePadPbItemChatRightImage == null) {
        break missingId;
      }

      // The cast root fills both the rootView and imageLayout parameters.
      return new DdItemChatRightImageBinding(imageLayoutDdItemChatRightImage,
          binding_avatarDdItemChatRightImage, contentDdItemChatRightImage,
          binding_statusDdItemChatRightImage, binding_resendDdItemChatRightImage,
          contentLayoutDdItemChatRightImage, imageLayoutDdItemChatRightImage,
          binding_robotDdItemChatRightImage, binding_userInfoDdItemChatRightImage,
          messageImagePadPbItemChatRightImage);
    }
    // For example, if the lookup at 2131297223 fails, every earlier view is discarded and that
    // id's resource name is placed in the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
