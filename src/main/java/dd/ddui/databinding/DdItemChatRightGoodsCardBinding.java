/*
 * Turns one inflated layout into a set of typed, final view fields. inflate builds the tree and
 * passes its root to bind. bind finds fifteen required children by id, wraps four of them (the
 * avatar, status, robot-flag and user-info views) in their own binding classes, and hands
 * everything to the private constructor. A binding exists only if every lookup succeeds; otherwise
 * bind throws before returning. The root must be a ConstraintLayout, and it is both getRoot's
 * result and the goodsLayout field.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the tree through
 * getRoot.
 */
public final class DdItemChatRightGoodsCardBinding implements ViewBinding {
  /**
   * The top of the tree. bind passes the same object here and to
   * goodsLayoutDdItemChatRightGoodsCard, so both names refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout contentDdItemChatRightGoodsCard;

  /**
   * A wrapper built by DdItemChatRightAvatarBinding.bind over the view found under the avatar id.
   * The views inside that sub-layout are reached through this object's own fields.
   */
  @NonNull
  public final DdItemChatRightAvatarBinding avatarDdItemChatRightGoodsCard;

  /**
   * This is the first of two progress bars. Each is found under its own id, so
   * progressBarItemChatRightGoodsCard2 is a separate view, not an alias.
   */
  @NonNull
  public final ProgressBar progressBarItemChatRightGoodsCard;

  @NonNull
  public final DdLayoutChatItemRightReadStatusBinding statusDdItemChatRightGoodsCard;

  @NonNull
  public final FrameLayout progressFrameItemChatRightGoodsCard;

  /**
   * The cast root, not a looked-up child. Changing it changes rootView, because it is the same
   * object.
   */
  @NonNull
  public final ConstraintLayout goodsLayoutDdItemChatRightGoodsCard;

  @NonNull
  public final ImageView imgGoodsItemChatRightGoodsCard;

  @NonNull
  public final ProgressBar progressBarItemChatRightGoodsCard2;

  /**
   * Like progressFrameItemChatRightGoodsCard, this is a FrameLayout found by its own id. Keep the
   * two apart when changing visibility.
   */
  @NonNull
  public final FrameLayout progressFrameItemChatRightGoodsCard2;

  @NonNull
  public final ImageView messageImageItemChatRightGoodsCard;

  @NonNull
  public final TextView numTxtItemChatRightGoodsCard;

  @NonNull
  public final TextView txtPriceItemChatRightGoodsCard;

  @NonNull
  public final TextView titleTxtItemChatRightGoodsCard;

  @NonNull
  public final RelativeLayout messageImageFrameItemChatRightGoodsCard;

  /**
   * A wrapper from DdItemChatRightRobotFlagBinding.bind. The numeric id used to find its view is
   * the same one the other right-side item bindings use for their robot flag.
   */
  @NonNull
  public final DdItemChatRightRobotFlagBinding robotDdItemChatRightGoodsCard;

  /**
   * A wrapper from DdLayoutChatItemRightUserInfoBinding.bind. Like the avatar and robot lookups,
   * its id matches the one used by the sibling bindings.
   */
  @NonNull
  public final DdLayoutChatItemRightUserInfoBinding userInfoDdItemChatRightGoodsCard;

  private DdItemChatRightGoodsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout contentDdItemChatRightGoodsCard,
      @NonNull DdItemChatRightAvatarBinding avatarDdItemChatRightGoodsCard,
      @NonNull ProgressBar progressBarItemChatRightGoodsCard,
      @NonNull DdLayoutChatItemRightReadStatusBinding statusDdItemChatRightGoodsCard,
      @NonNull FrameLayout progressFrameItemChatRightGoodsCard,
      @NonNull ConstraintLayout goodsLayoutDdItemChatRightGoodsCard,
      @NonNull ImageView imgGoodsItemChatRightGoodsCard,
      @NonNull ProgressBar progressBarItemChatRightGoodsCard2,
      @NonNull FrameLayout progressFrameItemChatRightGoodsCard2,
      @NonNull ImageView messageImageItemChatRightGoodsCard,
      @NonNull TextView numTxtItemChatRightGoodsCard,
      @NonNull TextView txtPriceItemChatRightGoodsCard,
      @NonNull TextView titleTxtItemChatRightGoodsCard,
      @NonNull RelativeLayout messageImageFrameItemChatRightGoodsCard,
      @NonNull DdItemChatRightRobotFlagBinding robotDdItemChatRightGoodsCard,
      @NonNull DdLayoutChatItemRightUserInfoBinding userInfoDdItemChatRightGoodsCard) {
    this.rootView = rootView;
    this.contentDdItemChatRightGoodsCard = contentDdItemChatRightGoodsCard;
    this.avatarDdItemChatRightGoodsCard = avatarDdItemChatRightGoodsCard;
    this.progressBarItemChatRightGoodsCard = progressBarItemChatRightGoodsCard;
    this.statusDdItemChatRightGoodsCard = statusDdItemChatRightGoodsCard;
    this.progressFrameItemChatRightGoodsCard = progressFrameItemChatRightGoodsCard;
    this.goodsLayoutDdItemChatRightGoodsCard = goodsLayoutDdItemChatRightGoodsCard;
    this.imgGoodsItemChatRightGoodsCard = imgGoodsItemChatRightGoodsCard;
    this.progressBarItemChatRightGoodsCard2 = progressBarItemChatRightGoodsCard2;
    this.progressFrameItemChatRightGoodsCard2 = progressFrameItemChatRightGoodsCard2;
    this.messageImageItemChatRightGoodsCard = messageImageItemChatRightGoodsCard;
    this.numTxtItemChatRightGoodsCard = numTxtItemChatRightGoodsCard;
    this.txtPriceItemChatRightGoodsCard = txtPriceItemChatRightGoodsCard;
    this.titleTxtItemChatRightGoodsCard = titleTxtItemChatRightGoodsCard;
    this.messageImageFrameItemChatRightGoodsCard = messageImageFrameItemChatRightGoodsCard;
    this.robotDdItemChatRightGoodsCard = robotDdItemChatRightGoodsCard;
    this.userInfoDdItemChatRightGoodsCard = userInfoDdItemChatRightGoodsCard;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * constraint APIs without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent. The root's own layout attributes therefore cannot
   * become parent-specific params, and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static DdItemChatRightGoodsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatRightGoodsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false. The inflater can then create
    // fitting layout params while the tree stays detached; attaching happens below only if asked.
    View root = inflater.inflate(2131493266, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The root keeps the layout params the inflater gave it.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id checks happen in bind, so inflating a layout that lacks a required view fails exactly
    // as bind does.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree of this layout and fails on the first required id it cannot
   * find. Views found before that point are discarded.
   */
  @NonNull
  public static DdItemChatRightGoodsCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return. The code after the
    // block therefore runs only on a miss, with id still holding the value that failed.
    missingId: {
      id = 2131297004;
      RelativeLayout contentDdItemChatRightGoodsCard = ViewBindings.findChildViewById(rootView, id);
      if (contentDdItemChatRightGoodsCard == null) {
        break missingId;
      }

      id = 2131297083;
      View avatarDdItemChatRightGoodsCard = ViewBindings.findChildViewById(rootView, id);
      if (avatarDdItemChatRightGoodsCard == null) {
        break missingId;
      }
      // The found view is the root of an included sub-layout. It is handed to that layout's own
      // bind, which performs its own lookups inside it.
      DdItemChatRightAvatarBinding binding_avatarDdItemChatRightGoodsCard = DdItemChatRightAvatarBinding.bind(avatarDdItemChatRightGoodsCard);

      id = 2131297113;
      ProgressBar progressBarItemChatRightGoodsCard = ViewBindings.findChildViewById(rootView, id);
      if (progressBarItemChatRightGoodsCard == null) {
        break missingId;
      }

      id = 2131297114;
      View statusDdItemChatRightGoodsCard = ViewBindings.findChildViewById(rootView, id);
      if (statusDdItemChatRightGoodsCard == null) {
        break missingId;
      }
      // The status include is wrapped the same way as the avatar. Its failure rules are those of
      // DdLayoutChatItemRightReadStatusBinding.bind.
      DdLayoutChatItemRightReadStatusBinding binding_statusDdItemChatRightGoodsCard = DdLayoutChatItemRightReadStatusBinding.bind(statusDdItemChatRightGoodsCard);

      id = 2131297115;
      FrameLayout progressFrameItemChatRightGoodsCard = ViewBindings.findChildViewById(rootView, id);
      if (progressFrameItemChatRightGoodsCard == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is reused. A root of any other type throws
      // ClassCastException at this point, but only if the four lookups above have already passed.
      ConstraintLayout goodsLayoutDdItemChatRightGoodsCard = (ConstraintLayout) rootView;

      id = 2131297117;
      ImageView imgGoodsItemChatRightGoodsCard = ViewBindings.findChildViewById(rootView, id);
      if (imgGoodsItemChatRightGoodsCard == null) {
        break missingId;
      }

      id = 2131297118;
      ProgressBar progressBarItemChatRightGoodsCard2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBarItemChatRightGoodsCard2 == null) {
        break missingId;
      }

      id = 2131297119;
      FrameLayout progressFrameItemChatRightGoodsCard2 = ViewBindings.findChildViewById(rootView, id);
      if (progressFrameItemChatRightGoodsCard2 == null) {
        break missingId;
      }

      id = 2131297120;
      ImageView messageImageItemChatRightGoodsCard = ViewBindings.findChildViewById(rootView, id);
      if (messageImageItemChatRightGoodsCard == null) {
        break missingId;
      }

      id = 2131297121;
      TextView numTxtItemChatRightGoodsCard = ViewBindings.findChildViewById(rootView, id);
      if (numTxtItemChatRightGoodsCard == null) {
        break missingId;
      }

      id = 2131297122;
      TextView txtPriceItemChatRightGoodsCard = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceItemChatRightGoodsCard == null) {
        break missingId;
      }

      id = 2131297123;
      TextView titleTxtItemChatRightGoodsCard = ViewBindings.findChildViewById(rootView, id);
      if (titleTxtItemChatRightGoodsCard == null) {
        break missingId;
      }

      id = 2131297124;
      RelativeLayout messageImageFrameItemChatRightGoodsCard = ViewBindings.findChildViewById(rootView, id);
      if (messageImageFrameItemChatRightGoodsCard == null) {
        break missingId;
      }

      id = 2131297167;
      View robotDdItemChatRightGoodsCard = ViewBindings.findChildViewById(rootView, id);
      if (robotDdItemChatRightGoodsCard == null) {
        break missingId;
      }
      DdItemChatRightRobotFlagBinding binding_robotDdItemChatRightGoodsCard = DdItemChatRightRobotFlagBinding.bind(robotDdItemChatRightGoodsCard);

      id = 2131297188;
      View userInfoDdItemChatRightGoodsCard = ViewBindings.findChildViewById(rootView, id);
      if (userInfoDdItemChatRightGoodsCard == null) {
        break missingId;
      }
      DdLayoutChatItemRightUserInfoBinding binding_userInfoDdItemChatRightGoodsCard = DdLayoutChatItemRightUserInfoBinding.bind(userInfoDdItemChatRightGoodsCard);

      // The root appears twice in this call, first as rootView and again as the goods layout
      // field. All four wrapped sub-layouts go in as bindings, not raw views.
      return new DdItemChatRightGoodsCardBinding(goodsLayoutDdItemChatRightGoodsCard,
          contentDdItemChatRightGoodsCard, binding_avatarDdItemChatRightGoodsCard,
          progressBarItemChatRightGoodsCard, binding_statusDdItemChatRightGoodsCard,
          progressFrameItemChatRightGoodsCard, goodsLayoutDdItemChatRightGoodsCard,
          imgGoodsItemChatRightGoodsCard, progressBarItemChatRightGoodsCard2,
          progressFrameItemChatRightGoodsCard2, messageImageItemChatRightGoodsCard,
          numTxtItemChatRightGoodsCard, txtPriceItemChatRightGoodsCard,
          titleTxtItemChatRightGoodsCard, messageImageFrameItemChatRightGoodsCard,
          binding_robotDdItemChatRightGoodsCard, binding_userInfoDdItemChatRightGoodsCard);
    }
    // For example, if the lookup at 2131297113 returned null, id is still 2131297113 here, and the
    // resource name found for it goes into the message. getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so callers are not forced to catch it. The
    // message names only the first missing view, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
