/*
 * Wraps the price compare card layout in an object whose final fields point at its views, so
 * callers avoid repeated id lookups. inflate builds the view tree from
 * R.layout.dd_item_chat_right_price_compare_card and passes the root to bind. bind looks up each
 * child by id in a fixed order and hands each included sub-layout to that layout's own binding
 * class. Only when every lookup succeeds does it call the private constructor; the first null
 * lookup ends in a NullPointerException naming that id. The root view is stored twice, as rootView
 * and as contentContainer.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

/**
 * Every field is final and set once in the constructor, so the references stay fixed for the life
 * of this object and always point into the tree that was bound.
 */
public final class DdItemChatRightPriceCompareCardBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object as contentContainer because
   * bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a plain view: bind finds the child with id avatar and passes it to
   * DdItemChatRightAvatarBinding.bind, and this field holds the result.
   */
  @NonNull
  public final DdItemChatRightAvatarBinding avatar;

  @NonNull
  public final DdItemChatRightRobotFlagBinding chatItemRobotFlag;

  @NonNull
  public final DdLayoutChatItemRightReadStatusBinding chatItemRightReadStatus;

  /**
   * Never looked up by id; bind casts the root view itself, so contentContainer == getRoot()
   * always holds.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final DdLayoutChatItemRightUserInfoBinding rightItem;

  @NonNull
  public final ImageView roundFlagIv1;

  @NonNull
  public final ImageView roundFlagIv2;

  /**
   * Five rows, bound in order from the ids row_rl1 to row_rl5; the field number matches the id
   * suffix.
   */
  @NonNull
  public final RelativeLayout rowRl1;

  @NonNull
  public final RelativeLayout rowRl2;

  @NonNull
  public final RelativeLayout rowRl3;

  @NonNull
  public final RelativeLayout rowRl4;

  @NonNull
  public final RelativeLayout rowRl5;

  /**
   * This class sets no adapter or layout manager on either RecyclerView; a caller must set both
   * before the list can show items.
   */
  @NonNull
  public final RecyclerView rvDataContent1;

  @NonNull
  public final RecyclerView rvDataContent2;

  /**
   * Sixteen text fields, tvContent1 to tvContent16, each bound from the id tvContent_ with the
   * same number, for example tvContent12 from R.id.tvContent_12.
   */
  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvContent5;

  @NonNull
  public final TextView tvContent6;

  @NonNull
  public final TextView tvContent7;

  @NonNull
  public final TextView tvContent8;

  @NonNull
  public final TextView tvContent9;

  @NonNull
  public final TextView tvContent10;

  @NonNull
  public final TextView tvContent11;

  @NonNull
  public final TextView tvContent12;

  @NonNull
  public final TextView tvContent13;

  @NonNull
  public final TextView tvContent14;

  @NonNull
  public final TextView tvContent15;

  @NonNull
  public final TextView tvContent16;

  /**
   * Only bind calls this, after all lookups have succeeded. Many arguments share a type (sixteen
   * TextViews, five RelativeLayouts), so swapping two in the call would still compile but would
   * put the wrong view in a field.
   */
  private DdItemChatRightPriceCompareCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DdItemChatRightAvatarBinding avatar,
      @NonNull DdItemChatRightRobotFlagBinding chatItemRobotFlag,
      @NonNull DdLayoutChatItemRightReadStatusBinding chatItemRightReadStatus,
      @NonNull ConstraintLayout contentContainer, @NonNull DdLayoutChatItemRightUserInfoBinding rightItem,
      @NonNull ImageView roundFlagIv1, @NonNull ImageView roundFlagIv2,
      @NonNull RelativeLayout rowRl1, @NonNull RelativeLayout rowRl2,
      @NonNull RelativeLayout rowRl3, @NonNull RelativeLayout rowRl4,
      @NonNull RelativeLayout rowRl5, @NonNull RecyclerView rvDataContent1,
      @NonNull RecyclerView rvDataContent2, @NonNull TextView tvContent1,
      @NonNull TextView tvContent2, @NonNull TextView tvContent3, @NonNull TextView tvContent4,
      @NonNull TextView tvContent5, @NonNull TextView tvContent6, @NonNull TextView tvContent7,
      @NonNull TextView tvContent8, @NonNull TextView tvContent9, @NonNull TextView tvContent10,
      @NonNull TextView tvContent11, @NonNull TextView tvContent12,
      @NonNull TextView tvContent13, @NonNull TextView tvContent14,
      @NonNull TextView tvContent15, @NonNull TextView tvContent16) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatItemRobotFlag = chatItemRobotFlag;
    this.chatItemRightReadStatus = chatItemRightReadStatus;
    this.contentContainer = contentContainer;
    this.rightItem = rightItem;
    this.roundFlagIv1 = roundFlagIv1;
    this.roundFlagIv2 = roundFlagIv2;
    this.rowRl1 = rowRl1;
    this.rowRl2 = rowRl2;
    this.rowRl3 = rowRl3;
    this.rowRl4 = rowRl4;
    this.rowRl5 = rowRl5;
    this.rvDataContent1 = rvDataContent1;
    this.rvDataContent2 = rvDataContent2;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvContent5 = tvContent5;
    this.tvContent6 = tvContent6;
    this.tvContent7 = tvContent7;
    this.tvContent8 = tvContent8;
    this.tvContent9 = tvContent9;
    this.tvContent10 = tvContent10;
    this.tvContent11 = tvContent11;
    this.tvContent12 = tvContent12;
    this.tvContent13 = tvContent13;
    this.tvContent14 = tvContent14;
    this.tvContent15 = tvContent15;
    this.tvContent16 = tvContent16;
  }

  /**
   * Returns the top of the bound tree; it is a ConstraintLayout because bind cast the root to that
   * type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_ attributes on the XML root are not turned into layout
   * params until the caller adds the view to a parent.
   */
  @NonNull
  public static DdItemChatRightPriceCompareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since parent.addView is
   * called with no check.
   */
  @NonNull
  public static DdItemChatRightPriceCompareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. The parent is still used to build
    // layout params, and the method gets the inflated root back rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.dd_item_chat_right_price_compare_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required id is absent from rootView's subtree, so a caller
   * never gets a partly filled binding.
   */
  @NonNull
  public static DdItemChatRightPriceCompareCardBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the lookup that failed.
    int id;
    // A labeled block used as a forward jump: each break skips the return and falls through to the
    // exception code. Example: if right_item is missing, the lookups for avatar, chatItemRobotFlag
    // and chatItemRightReadStatus succeed, id becomes R.id.right_item, the lookup returns null,
    // and the exception names right_item.
    missingId: {
      id = R.id.avatar;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // Each included layout is bound right after its lookup, before the next id is tried. A
      // failure inside the nested bind therefore surfaces before the remaining ids are checked.
      DdItemChatRightAvatarBinding binding_avatar = DdItemChatRightAvatarBinding.bind(avatar);

      id = R.id.chatItemRobotFlag;
      View chatItemRobotFlag = ViewBindings.findChildViewById(rootView, id);
      if (chatItemRobotFlag == null) {
        break missingId;
      }
      DdItemChatRightRobotFlagBinding binding_chatItemRobotFlag = DdItemChatRightRobotFlagBinding.bind(chatItemRobotFlag);

      id = R.id.chatItemRightReadStatus;
      View chatItemRightReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (chatItemRightReadStatus == null) {
        break missingId;
      }
      DdLayoutChatItemRightReadStatusBinding binding_chatItemRightReadStatus = DdLayoutChatItemRightReadStatusBinding.bind(chatItemRightReadStatus);

      // No lookup and no null check. A root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view exception below.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.right_item;
      View rightItem = ViewBindings.findChildViewById(rootView, id);
      if (rightItem == null) {
        break missingId;
      }
      DdLayoutChatItemRightUserInfoBinding binding_rightItem = DdLayoutChatItemRightUserInfoBinding.bind(rightItem);

      id = R.id.roundFlagIv1;
      // findChildViewById is generic, so the type comes from the assignment. A view with this id
      // but of another type throws ClassCastException at this point.
      ImageView roundFlagIv1 = ViewBindings.findChildViewById(rootView, id);
      if (roundFlagIv1 == null) {
        break missingId;
      }

      id = R.id.roundFlagIv2;
      ImageView roundFlagIv2 = ViewBindings.findChildViewById(rootView, id);
      if (roundFlagIv2 == null) {
        break missingId;
      }

      id = R.id.row_rl1;
      RelativeLayout rowRl1 = ViewBindings.findChildViewById(rootView, id);
      if (rowRl1 == null) {
        break missingId;
      }

      id = R.id.row_rl2;
      RelativeLayout rowRl2 = ViewBindings.findChildViewById(rootView, id);
      if (rowRl2 == null) {
        break missingId;
      }

      id = R.id.row_rl3;
      RelativeLayout rowRl3 = ViewBindings.findChildViewById(rootView, id);
      if (rowRl3 == null) {
        break missingId;
      }

      id = R.id.row_rl4;
      RelativeLayout rowRl4 = ViewBindings.findChildViewById(rootView, id);
      if (rowRl4 == null) {
        break missingId;
      }

      id = R.id.row_rl5;
      RelativeLayout rowRl5 = ViewBindings.findChildViewById(rootView, id);
      if (rowRl5 == null) {
        break missingId;
      }

      id = R.id.rv_data_content1;
      RecyclerView rvDataContent1 = ViewBindings.findChildViewById(rootView, id);
      if (rvDataContent1 == null) {
        break missingId;
      }

      id = R.id.rv_data_content2;
      RecyclerView rvDataContent2 = ViewBindings.findChildViewById(rootView, id);
      if (rvDataContent2 == null) {
        break missingId;
      }

      id = R.id.tvContent_1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tvContent_2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tvContent_3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tvContent_4;
      TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tvContent_5;
      TextView tvContent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent5 == null) {
        break missingId;
      }

      id = R.id.tvContent_6;
      TextView tvContent6 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent6 == null) {
        break missingId;
      }

      id = R.id.tvContent_7;
      TextView tvContent7 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent7 == null) {
        break missingId;
      }

      id = R.id.tvContent_8;
      TextView tvContent8 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent8 == null) {
        break missingId;
      }

      id = R.id.tvContent_9;
      TextView tvContent9 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent9 == null) {
        break missingId;
      }

      id = R.id.tvContent_10;
      TextView tvContent10 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent10 == null) {
        break missingId;
      }

      id = R.id.tvContent_11;
      TextView tvContent11 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent11 == null) {
        break missingId;
      }

      id = R.id.tvContent_12;
      TextView tvContent12 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent12 == null) {
        break missingId;
      }

      id = R.id.tvContent_13;
      TextView tvContent13 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent13 == null) {
        break missingId;
      }

      id = R.id.tvContent_14;
      TextView tvContent14 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent14 == null) {
        break missingId;
      }

      id = R.id.tvContent_15;
      TextView tvContent15 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent15 == null) {
        break missingId;
      }

      id = R.id.tvContent_16;
      TextView tvContent16 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent16 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentContainer, and the argument order must
      // match the constructor's parameter order exactly.
      return new DdItemChatRightPriceCompareCardBinding((ConstraintLayout) rootView, binding_avatar,
          binding_chatItemRobotFlag, binding_chatItemRightReadStatus, contentContainer,
          binding_rightItem, roundFlagIv1, roundFlagIv2, rowRl1, rowRl2, rowRl3, rowRl4, rowRl5,
          rvDataContent1, rvDataContent2, tvContent1, tvContent2, tvContent3, tvContent4, tvContent5,
          tvContent6, tvContent7, tvContent8, tvContent9, tvContent10, tvContent11, tvContent12,
          tvContent13, tvContent14, tvContent15, tvContent16);
    }
    // Only reached through a break, so id holds the last id assigned, the one whose lookup
    // returned null. getResourceName turns that int into the package:type/entry form, which keeps
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to report a layout that does not match this binding, and it
    // carries the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
