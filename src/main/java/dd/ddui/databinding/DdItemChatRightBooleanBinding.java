/*
 * Binds the right-side boolean row to typed fields. These are a LinearLayout for the boolean
 * function; name, score and status labels; a progress bar; a content LinearLayout; a FrameLayout;
 * and bindings for four included layouts (avatar, robot flag, user info and read status). bind
 * resolves them in one fixed order, binding each included layout as soon as its root is found, and
 * hands everything to the private constructor. Several fields have names unlike their ids, so the
 * layout must satisfy the id list in bind, not the field names.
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

import dd.ddui.R;

public final class DdItemChatRightBooleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id item_right_avatar, not by an id matching the field name.
   */
  @NonNull
  public final DdItemChatRightAvatarBinding avatarRight;

  @NonNull
  public final LinearLayout booleanFunction;

  @NonNull
  public final TextView chatRightName;

  @NonNull
  public final TextView evaluateScore;

  /**
   * Found by dd_item_chat_right_loading, while the after-sale and assisted rows use
   * item_right_loading.
   */
  @NonNull
  public final ProgressBar itemRightLoading;

  @NonNull
  public final TextView itemRightStatus;

  /**
   * This is the root itself, not a child: bind casts rootView into this field, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout ddItemChatRight;

  @NonNull
  public final LinearLayout ddItemChatRightContent;

  @NonNull
  public final DdItemChatRightRobotFlagBinding ddItemChatRightRobotFlagLayout;

  @NonNull
  public final DdLayoutChatItemRightUserInfoBinding ddItemChatRightUserInfoLayout;

  /**
   * Found by right_read_status_layout, while the after-sale and assisted rows use
   * item_right_read_status_layout.
   */
  @NonNull
  public final DdLayoutChatItemRightReadStatusBinding itemRightReadStatusLayout;

  @NonNull
  public final FrameLayout ddItemChatRightFrameLayout;

  /**
   * Twelve views and bindings arrive already resolved. Several share a type (three TextViews, two
   * LinearLayouts), so the argument order must match the field order; swapping two of the same
   * type would still compile.
   */
  private DdItemChatRightBooleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull DdItemChatRightAvatarBinding avatarRight, @NonNull LinearLayout booleanFunction,
      @NonNull TextView chatRightName, @NonNull TextView evaluateScore,
      @NonNull ProgressBar itemRightLoading, @NonNull TextView itemRightStatus,
      @NonNull ConstraintLayout ddItemChatRight,
      @NonNull LinearLayout ddItemChatRightContent,
      @NonNull DdItemChatRightRobotFlagBinding ddItemChatRightRobotFlagLayout,
      @NonNull DdLayoutChatItemRightUserInfoBinding ddItemChatRightUserInfoLayout,
      @NonNull DdLayoutChatItemRightReadStatusBinding itemRightReadStatusLayout,
      @NonNull FrameLayout ddItemChatRightFrameLayout) {
    this.rootView = rootView;
    this.avatarRight = avatarRight;
    this.booleanFunction = booleanFunction;
    this.chatRightName = chatRightName;
    this.evaluateScore = evaluateScore;
    this.itemRightLoading = itemRightLoading;
    this.itemRightStatus = itemRightStatus;
    this.ddItemChatRight = ddItemChatRight;
    this.ddItemChatRightContent = ddItemChatRightContent;
    this.ddItemChatRightRobotFlagLayout = ddItemChatRightRobotFlagLayout;
    this.ddItemChatRightUserInfoLayout = ddItemChatRightUserInfoLayout;
    this.itemRightReadStatusLayout = itemRightReadStatusLayout;
    this.ddItemChatRightFrameLayout = ddItemChatRightFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatRightBooleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatRightBooleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_item_chat_right_boolean, parent, false);
    // Attaching needs a non-null parent; otherwise the root is left unattached for the caller to
    // add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatRightBooleanBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // The lookup order decides which id the exception names when several are missing: with both
    // the status label and the content container absent, item_right_status is reported.
    missingId: {
      id = R.id.item_right_avatar;
      View avatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarRight == null) {
        break missingId;
      }
      DdItemChatRightAvatarBinding binding_avatarRight = DdItemChatRightAvatarBinding.bind(avatarRight);

      id = R.id.boolean_function;
      LinearLayout booleanFunction = ViewBindings.findChildViewById(rootView, id);
      if (booleanFunction == null) {
        break missingId;
      }

      id = R.id.chatRightName;
      TextView chatRightName = ViewBindings.findChildViewById(rootView, id);
      if (chatRightName == null) {
        break missingId;
      }

      id = R.id.evaluate_score;
      TextView evaluateScore = ViewBindings.findChildViewById(rootView, id);
      if (evaluateScore == null) {
        break missingId;
      }

      id = R.id.dd_item_chat_right_loading;
      ProgressBar itemRightLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemRightLoading == null) {
        break missingId;
      }

      id = R.id.item_right_status;
      TextView itemRightStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemRightStatus == null) {
        break missingId;
      }

      // No lookup happens here because the root is reused as a field, so this step cannot break
      // out. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // remaining ids are checked.
      ConstraintLayout ddItemChatRight = (ConstraintLayout) rootView;

      id = R.id.dd_item_chat_right_content;
      LinearLayout ddItemChatRightContent = ViewBindings.findChildViewById(rootView, id);
      if (ddItemChatRightContent == null) {
        break missingId;
      }

      id = R.id.dd_item_chat_right_robot_flag_layout;
      View ddItemChatRightRobotFlagLayout = ViewBindings.findChildViewById(rootView, id);
      if (ddItemChatRightRobotFlagLayout == null) {
        break missingId;
      }
      // The robot-flag layout is bound as soon as it is found, so a child missing inside it throws
      // from that nested bind before user info, read status and the frame layout are checked.
      DdItemChatRightRobotFlagBinding binding_ddItemChatRightRobotFlagLayout = DdItemChatRightRobotFlagBinding.bind(ddItemChatRightRobotFlagLayout);

      id = R.id.item_right_user_info_layout;
      View ddItemChatRightUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ddItemChatRightUserInfoLayout == null) {
        break missingId;
      }
      DdLayoutChatItemRightUserInfoBinding binding_ddItemChatRightUserInfoLayout = DdLayoutChatItemRightUserInfoBinding.bind(ddItemChatRightUserInfoLayout);

      id = R.id.right_read_status_layout;
      View itemRightReadStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRightReadStatusLayout == null) {
        break missingId;
      }
      DdLayoutChatItemRightReadStatusBinding binding_itemRightReadStatusLayout = DdLayoutChatItemRightReadStatusBinding.bind(itemRightReadStatusLayout);

      id = R.id.dd_item_chat_right_frame_layout;
      FrameLayout ddItemChatRightFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ddItemChatRightFrameLayout == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts yield the same object as
      // ddItemChatRight.
      return new DdItemChatRightBooleanBinding((ConstraintLayout) rootView, binding_avatarRight,
          booleanFunction, chatRightName, evaluateScore, itemRightLoading, itemRightStatus,
          ddItemChatRight, ddItemChatRightContent, binding_ddItemChatRightRobotFlagLayout,
          binding_ddItemChatRightUserInfoLayout, binding_itemRightReadStatusLayout,
          ddItemChatRightFrameLayout);
    }
    // Any break lands here with id set to the failed lookup, so the message names
    // right_read_status_layout, for example, if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
