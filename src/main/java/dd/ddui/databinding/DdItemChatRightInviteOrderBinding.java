/*
 * Maps one inflated layout onto typed fields. inflate builds the tree and hands its root to bind.
 * bind looks up fourteen required children by id and wraps four included sub-layouts in their own
 * binding classes: the avatar, robot flag, user info and one read-status layout. Any missing view
 * stops bind with an exception before the private constructor runs. The root must be a
 * ConstraintLayout; it is both rootView and rlLayoutDdItemChatRightInviteOrder.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so the root can be reached through getRoot by code that only knows the
 * interface.
 */
public final class DdItemChatRightInviteOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DdItemChatRightAvatarBinding avatarDdItemChatRightInviteOrder;

  @NonNull
  public final TextView contentDdItemChatRightInviteOrder;

  /**
   * Typed as plain View, so the lookup accepts a child of any class under this id.
   */
  @NonNull
  public final View dividerDdItemChatRightInviteOrder;

  @NonNull
  public final LinearLayout layoutDdItemChatRightInviteOrder;

  /**
   * leftBtn is a TextView, not a Button. Click handling, if any, is set up by code outside this
   * class.
   */
  @NonNull
  public final TextView leftBtnDdItemChatRightInviteOrder;

  @NonNull
  public final TextView orderPriceTxtDdItemChatRightInviteOrder;

  @NonNull
  public final ProgressBar progressBarDdItemChatRightInviteOrder;

  /**
   * reInvite and reSend are two separate LinearLayouts, each found under its own id.
   */
  @NonNull
  public final LinearLayout reInviteLayoutDdItemChatRightInviteOrder;

  @NonNull
  public final LinearLayout reSendLayoutDdItemChatRightInviteOrder;

  /**
   * Set by bind to the cast root, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rlLayoutDdItemChatRightInviteOrder;

  @NonNull
  public final TextView rlRightSendItemChatRightInviteOrder;

  @NonNull
  public final DdItemChatRightRobotFlagBinding robotDdItemChatRightInviteOrder;

  @NonNull
  public final DdLayoutChatItemRightUserInfoBinding userInfoDdItemChatRightInviteOrder;

  /**
   * A DdLayoutChatItemRightReadStatusBinding, the same type as the status fields in the other
   * right-side bindings. Its field name and lookup id differ from those.
   */
  @NonNull
  public final DdLayoutChatItemRightReadStatusBinding viewChatItemOrderRight;

  /**
   * A FrameLayout found under its own id. bind looks it up last, so a layout missing only this
   * view fails after every other lookup has succeeded.
   */
  @NonNull
  public final FrameLayout viewDdItemChatRightInviteOrder;

  /**
   * Only bind calls this, with every view already checked for null. Several parameters share the
   * types TextView or LinearLayout, so a swapped argument would compile without error.
   */
  private DdItemChatRightInviteOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull DdItemChatRightAvatarBinding avatarDdItemChatRightInviteOrder,
      @NonNull TextView contentDdItemChatRightInviteOrder,
      @NonNull View dividerDdItemChatRightInviteOrder,
      @NonNull LinearLayout layoutDdItemChatRightInviteOrder,
      @NonNull TextView leftBtnDdItemChatRightInviteOrder,
      @NonNull TextView orderPriceTxtDdItemChatRightInviteOrder,
      @NonNull ProgressBar progressBarDdItemChatRightInviteOrder,
      @NonNull LinearLayout reInviteLayoutDdItemChatRightInviteOrder,
      @NonNull LinearLayout reSendLayoutDdItemChatRightInviteOrder,
      @NonNull ConstraintLayout rlLayoutDdItemChatRightInviteOrder,
      @NonNull TextView rlRightSendItemChatRightInviteOrder,
      @NonNull DdItemChatRightRobotFlagBinding robotDdItemChatRightInviteOrder,
      @NonNull DdLayoutChatItemRightUserInfoBinding userInfoDdItemChatRightInviteOrder,
      @NonNull DdLayoutChatItemRightReadStatusBinding viewChatItemOrderRight,
      @NonNull FrameLayout viewDdItemChatRightInviteOrder) {
    this.rootView = rootView;
    this.avatarDdItemChatRightInviteOrder = avatarDdItemChatRightInviteOrder;
    this.contentDdItemChatRightInviteOrder = contentDdItemChatRightInviteOrder;
    this.dividerDdItemChatRightInviteOrder = dividerDdItemChatRightInviteOrder;
    this.layoutDdItemChatRightInviteOrder = layoutDdItemChatRightInviteOrder;
    this.leftBtnDdItemChatRightInviteOrder = leftBtnDdItemChatRightInviteOrder;
    this.orderPriceTxtDdItemChatRightInviteOrder = orderPriceTxtDdItemChatRightInviteOrder;
    this.progressBarDdItemChatRightInviteOrder = progressBarDdItemChatRightInviteOrder;
    this.reInviteLayoutDdItemChatRightInviteOrder = reInviteLayoutDdItemChatRightInviteOrder;
    this.reSendLayoutDdItemChatRightInviteOrder = reSendLayoutDdItemChatRightInviteOrder;
    this.rlLayoutDdItemChatRightInviteOrder = rlLayoutDdItemChatRightInviteOrder;
    this.rlRightSendItemChatRightInviteOrder = rlRightSendItemChatRightInviteOrder;
    this.robotDdItemChatRightInviteOrder = robotDdItemChatRightInviteOrder;
    this.userInfoDdItemChatRightInviteOrder = userInfoDdItemChatRightInviteOrder;
    this.viewChatItemOrderRight = viewChatItemOrderRight;
    this.viewDdItemChatRightInviteOrder = viewDdItemChatRightInviteOrder;
  }

  /**
   * Returns the root as ConstraintLayout, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes stay unresolved until the caller adds
   * getRoot to a container.
   */
  @NonNull
  public static DdItemChatRightInviteOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatRightInviteOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so the inflater can make layout params suited to
    // it while the tree stays detached.
    View root = inflater.inflate(2131493268, parent, false);
    // Attaching is done here instead of by the inflater, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // All required-view checks happen in bind. A layout missing a view fails during inflate with
    // the same exception.
    return bind(root);
  }

  /**
   * Checks the tree in a fixed order and stops at the first missing id, throwing
   * NullPointerException. A root that is not a ConstraintLayout throws ClassCastException once the
   * first eight lookups have passed.
   */
  @NonNull
  public static DdItemChatRightInviteOrderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block and skips the return. Only then is the code after
    // it reached, with id naming the failure.
    missingId: {
      id = 2131297083;
      View avatarDdItemChatRightInviteOrder = ViewBindings.findChildViewById(rootView, id);
      if (avatarDdItemChatRightInviteOrder == null) {
        break missingId;
      }
      // The avatar view is the root of an included layout. DdItemChatRightAvatarBinding.bind does
      // the lookups inside it.
      DdItemChatRightAvatarBinding binding_avatarDdItemChatRightInviteOrder = DdItemChatRightAvatarBinding.bind(avatarDdItemChatRightInviteOrder);

      id = 2131297131;
      TextView contentDdItemChatRightInviteOrder = ViewBindings.findChildViewById(rootView, id);
      if (contentDdItemChatRightInviteOrder == null) {
        break missingId;
      }

      id = 2131297132;
      View dividerDdItemChatRightInviteOrder = ViewBindings.findChildViewById(rootView, id);
      if (dividerDdItemChatRightInviteOrder == null) {
        break missingId;
      }

      id = 2131297133;
      LinearLayout layoutDdItemChatRightInviteOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutDdItemChatRightInviteOrder == null) {
        break missingId;
      }

      id = 2131297134;
      TextView leftBtnDdItemChatRightInviteOrder = ViewBindings.findChildViewById(rootView, id);
      if (leftBtnDdItemChatRightInviteOrder == null) {
        break missingId;
      }

      id = 2131297135;
      TextView orderPriceTxtDdItemChatRightInviteOrder = ViewBindings.findChildViewById(rootView, id);
      if (orderPriceTxtDdItemChatRightInviteOrder == null) {
        break missingId;
      }

      id = 2131297136;
      ProgressBar progressBarDdItemChatRightInviteOrder = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDdItemChatRightInviteOrder == null) {
        break missingId;
      }

      id = 2131297137;
      LinearLayout reInviteLayoutDdItemChatRightInviteOrder = ViewBindings.findChildViewById(rootView, id);
      if (reInviteLayoutDdItemChatRightInviteOrder == null) {
        break missingId;
      }

      id = 2131297138;
      LinearLayout reSendLayoutDdItemChatRightInviteOrder = ViewBindings.findChildViewById(rootView, id);
      if (reSendLayoutDdItemChatRightInviteOrder == null) {
        break missingId;
      }

      // The root is used directly, not searched for.
      ConstraintLayout rlLayoutDdItemChatRightInviteOrder = (ConstraintLayout) rootView;

      id = 2131297140;
      TextView rlRightSendItemChatRightInviteOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlRightSendItemChatRightInviteOrder == null) {
        break missingId;
      }

      id = 2131297167;
      View robotDdItemChatRightInviteOrder = ViewBindings.findChildViewById(rootView, id);
      if (robotDdItemChatRightInviteOrder == null) {
        break missingId;
      }
      DdItemChatRightRobotFlagBinding binding_robotDdItemChatRightInviteOrder = DdItemChatRightRobotFlagBinding.bind(robotDdItemChatRightInviteOrder);

      id = 2131297188;
      View userInfoDdItemChatRightInviteOrder = ViewBindings.findChildViewById(rootView, id);
      if (userInfoDdItemChatRightInviteOrder == null) {
        break missingId;
      }
      DdLayoutChatItemRightUserInfoBinding binding_userInfoDdItemChatRightInviteOrder = DdLayoutChatItemRightUserInfoBinding.bind(userInfoDdItemChatRightInviteOrder);

      id = 2131302368;
      View viewChatItemOrderRight = ViewBindings.findChildViewById(rootView, id);
      if (viewChatItemOrderRight == null) {
        break missingId;
      }
      // Wraps the read-status include. Its inner lookups follow
      // DdLayoutChatItemRightReadStatusBinding.bind.
      DdLayoutChatItemRightReadStatusBinding binding_viewChatItemOrderRight = DdLayoutChatItemRightReadStatusBinding.bind(viewChatItemOrderRight);

      id = 2131302527;
      FrameLayout viewDdItemChatRightInviteOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewDdItemChatRightInviteOrder == null) {
        break missingId;
      }

      // The cast root appears as both the first argument and the rlLayout argument. The four
      // wrapped includes are passed as bindings.
      return new DdItemChatRightInviteOrderBinding(rlLayoutDdItemChatRightInviteOrder,
          binding_avatarDdItemChatRightInviteOrder, contentDdItemChatRightInviteOrder,
          dividerDdItemChatRightInviteOrder, layoutDdItemChatRightInviteOrder,
          leftBtnDdItemChatRightInviteOrder, orderPriceTxtDdItemChatRightInviteOrder,
          progressBarDdItemChatRightInviteOrder, reInviteLayoutDdItemChatRightInviteOrder,
          reSendLayoutDdItemChatRightInviteOrder, rlLayoutDdItemChatRightInviteOrder,
          rlRightSendItemChatRightInviteOrder, binding_robotDdItemChatRightInviteOrder,
          binding_userInfoDdItemChatRightInviteOrder, binding_viewChatItemOrderRight,
          viewDdItemChatRightInviteOrder);
    }
    // For example, a miss at 2131297140 leaves id as 2131297140. That id's resource name, not the
    // number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
