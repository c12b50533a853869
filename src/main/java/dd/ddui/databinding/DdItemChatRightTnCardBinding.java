/*
 * Binds the right-side card chat item, whose ConstraintLayout root holds an embedded card view, a
 * card container, a loading progress bar and a footer frame, to typed fields. Shared parts
 * (avatar, robot flag, user info, read status) become nested bindings. bind performs eight
 * required lookups in ascending id order, wrapping nested layouts as each is found, and throws a
 * NullPointerException naming the first missing view. inflate creates the tree and defers to bind.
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

import jd.dd.jdbimtaronativemodule.mix.TnChatViewLayout;

public final class DdItemChatRightTnCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DdItemChatRightAvatarBinding avatar;

  @NonNull
  public final DdLayoutChatItemRightReadStatusBinding readStatus;

  @NonNull
  public final DdItemChatRightRobotFlagBinding robotFlag;

  @NonNull
  public final DdLayoutChatItemRightUserInfoBinding userInfo;

  @NonNull
  public final TnChatViewLayout cardView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final LinearLayout cardContainer;

  /**
   * Parameter order differs from field order; the call at the end of bind must follow this order.
   * footerFrame, cardView, loadingProgress and cardContainer have distinct types, so a swap among
   * them fails to compile.
   */
  private DdItemChatRightTnCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DdItemChatRightAvatarBinding avatar,
      @NonNull DdItemChatRightRobotFlagBinding robotFlag,
      @NonNull DdLayoutChatItemRightReadStatusBinding readStatus,
      @NonNull ConstraintLayout contentContainer,
      @NonNull DdLayoutChatItemRightUserInfoBinding userInfo,
      @NonNull FrameLayout footerFrame,
      @NonNull TnChatViewLayout cardView,
      @NonNull ProgressBar loadingProgress, @NonNull LinearLayout cardContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.readStatus = readStatus;
    this.robotFlag = robotFlag;
    this.userInfo = userInfo;
    this.cardView = cardView;
    this.contentContainer = contentContainer;
    this.footerFrame = footerFrame;
    this.loadingProgress = loadingProgress;
    this.cardContainer = cardContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatRightTnCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatRightTnCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(2131493279, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatRightTnCardBinding bind(@NonNull View rootView) {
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
      DdItemChatRightRobotFlagBinding binding_robotFlag = DdItemChatRightRobotFlagBinding.bind(robotFlag);

      id = 2131297183;
      // The generic lookup casts to TnChatViewLayout on assignment, so a view of another type
      // under this id throws ClassCastException.
      TnChatViewLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131297184;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = 2131297185;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. This is checked only
      // after the card view, container and progress bar were found.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = 2131297188;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      DdLayoutChatItemRightUserInfoBinding binding_userInfo = DdLayoutChatItemRightUserInfoBinding.bind(userInfo);

      // The read status here is looked up under a different id from the one the text and video
      // items use, so the layout must give it this id.
      id = 2131302368;
      View readStatus = ViewBindings.findChildViewById(rootView, id);
      if (readStatus == null) {
        break missingId;
      }
      DdLayoutChatItemRightReadStatusBinding binding_readStatus = DdLayoutChatItemRightReadStatusBinding.bind(readStatus);

      id = 2131302527;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeed. contentContainer fills both the root slot and
      // the container slot.
      return new DdItemChatRightTnCardBinding(contentContainer, binding_avatar,
          binding_robotFlag, binding_readStatus,
          contentContainer, binding_userInfo, footerFrame, cardView, loadingProgress, cardContainer);
    }
    // id holds the failed lookup; for example, if only the footer frame is absent, every earlier
    // lookup passes and the footer's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
