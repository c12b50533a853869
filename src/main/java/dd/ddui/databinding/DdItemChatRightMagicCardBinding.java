/*
 * Binds one inflated layout to typed fields. inflate builds the tree and passes its root to bind.
 * bind looks up seven required children by id and wraps four of them (the avatar, status,
 * robot-flag and user-info views) in their own binding classes. A missing id ends bind with an
 * exception, so a returned binding has every field filled. The root must be a ConstraintLayout and
 * is stored as both rootView and contentDdItemChatRightMagicCard.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdItemChatRightMagicCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DdItemChatRightAvatarBinding avatarDdItemChatRightMagicCard;

  @NonNull
  public final LinearLayout bodyDdItemChatRightMagicCard;

  /**
   * This is the only ProgressBar here. It is found under its own id.
   */
  @NonNull
  public final ProgressBar loadingProgressBarLeft;

  /**
   * Typed FrameLayout, despite its name. The actual ProgressBar is loadingProgressBarLeft.
   */
  @NonNull
  public final FrameLayout progressBarDdItemChatRightMagicCard;

  /**
   * Not looked up: bind stores the cast root here, so this field and rootView are one object.
   */
  @NonNull
  public final ConstraintLayout contentDdItemChatRightMagicCard;

  @NonNull
  public final DdLayoutChatItemRightReadStatusBinding statusDdItemChatRightMagicCard;

  @NonNull
  public final DdItemChatRightRobotFlagBinding robotDdItemChatRightMagicCard;

  @NonNull
  public final DdLayoutChatItemRightUserInfoBinding userInfoDdItemChatRightMagicCard;

  /**
   * Called only by bind once all seven lookups have succeeded. The argument order must match the
   * parameter order.
   */
  private DdItemChatRightMagicCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DdItemChatRightAvatarBinding avatarDdItemChatRightMagicCard,
      @NonNull LinearLayout bodyDdItemChatRightMagicCard,
      @NonNull ProgressBar loadingProgressBarLeft,
      @NonNull FrameLayout progressBarDdItemChatRightMagicCard,
      @NonNull ConstraintLayout contentDdItemChatRightMagicCard,
      @NonNull DdLayoutChatItemRightReadStatusBinding statusDdItemChatRightMagicCard,
      @NonNull DdItemChatRightRobotFlagBinding robotDdItemChatRightMagicCard,
      @NonNull DdLayoutChatItemRightUserInfoBinding userInfoDdItemChatRightMagicCard) {
    this.rootView = rootView;
    this.avatarDdItemChatRightMagicCard = avatarDdItemChatRightMagicCard;
    this.bodyDdItemChatRightMagicCard = bodyDdItemChatRightMagicCard;
    this.loadingProgressBarLeft = loadingProgressBarLeft;
    this.progressBarDdItemChatRightMagicCard = progressBarDdItemChatRightMagicCard;
    this.contentDdItemChatRightMagicCard = contentDdItemChatRightMagicCard;
    this.statusDdItemChatRightMagicCard = statusDdItemChatRightMagicCard;
    this.robotDdItemChatRightMagicCard = robotDdItemChatRightMagicCard;
    this.userInfoDdItemChatRightMagicCard = userInfoDdItemChatRightMagicCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatRightMagicCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach getRoot. The root's layout
    // attributes cannot be resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatRightMagicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater can derive layout params from parent without
    // attaching. Attaching is done below, and it needs a non-null parent.
    View root = inflater.inflate(2131493269, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing required id, or ClassCastException if the
   * root is not a ConstraintLayout once the first four lookups pass.
   */
  @NonNull
  public static DdItemChatRightMagicCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A miss breaks out of this block before the return, so the code after it runs only on
    // failure, with id set to the failing lookup.
    missingId: {
      id = 2131297083;
      View avatarDdItemChatRightMagicCard = ViewBindings.findChildViewById(rootView, id);
      if (avatarDdItemChatRightMagicCard == null) {
        break missingId;
      }
      DdItemChatRightAvatarBinding binding_avatarDdItemChatRightMagicCard = DdItemChatRightAvatarBinding.bind(avatarDdItemChatRightMagicCard);

      id = 2131297142;
      LinearLayout bodyDdItemChatRightMagicCard = ViewBindings.findChildViewById(rootView, id);
      if (bodyDdItemChatRightMagicCard == null) {
        break missingId;
      }

      id = 2131297143;
      ProgressBar loadingProgressBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBarLeft == null) {
        break missingId;
      }

      id = 2131297144;
      FrameLayout progressBarDdItemChatRightMagicCard = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDdItemChatRightMagicCard == null) {
        break missingId;
      }

      // The root itself, cast rather than searched for. This cast runs after the avatar, body and
      // both progress lookups have succeeded.
      ConstraintLayout contentDdItemChatRightMagicCard = (ConstraintLayout) rootView;

      id = 2131297146;
      View statusDdItemChatRightMagicCard = ViewBindings.findChildViewById(rootView, id);
      if (statusDdItemChatRightMagicCard == null) {
        break missingId;
      }
      DdLayoutChatItemRightReadStatusBinding binding_statusDdItemChatRightMagicCard = DdLayoutChatItemRightReadStatusBinding.bind(statusDdItemChatRightMagicCard);

      id = 2131297167;
      View robotDdItemChatRightMagicCard = ViewBindings.findChildViewById(rootView, id);
      if (robotDdItemChatRightMagicCard == null) {
        break missingId;
      }
      DdItemChatRightRobotFlagBinding binding_robotDdItemChatRightMagicCard = DdItemChatRightRobotFlagBinding.bind(robotDdItemChatRightMagicCard);

      id = 2131297188;
      View userInfoDdItemChatRightMagicCard = ViewBindings.findChildViewById(rootView, id);
      if (userInfoDdItemChatRightMagicCard == null) {
        break missingId;
      }
      DdLayoutChatItemRightUserInfoBinding binding_userInfoDdItemChatRightMagicCard = DdLayoutChatItemRightUserInfoBinding.bind(userInfoDdItemChatRightMagicCard);

      // The cast root is passed as rootView and again as the content field.
      return new DdItemChatRightMagicCardBinding(contentDdItemChatRightMagicCard,
          binding_avatarDdItemChatRightMagicCard, bodyDdItemChatRightMagicCard,
          loadingProgressBarLeft, progressBarDdItemChatRightMagicCard,
          contentDdItemChatRightMagicCard, binding_statusDdItemChatRightMagicCard,
          binding_robotDdItemChatRightMagicCard, binding_userInfoDdItemChatRightMagicCard);
    }
    // For example, a miss at 2131297146 leaves id as 2131297146 here. Its resource name is what
    // the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
