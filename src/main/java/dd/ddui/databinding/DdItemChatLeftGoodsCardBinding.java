/*
 * Wraps the inflated goods-card chat row so callers reach its child views through final fields
 * instead of repeated id lookups. Either inflate overload builds the view tree from the
 * dd_item_chat_left_goods_card layout and passes it to bind. bind finds all nine required children
 * by id and builds the nested bindings for avatar, leave-message mark and user info. It then calls
 * the private constructor. A missing child makes bind throw, so any instance that is constructed
 * has every field set.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdItemChatLeftGoodsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DdLayoutChatItemLeftAvatarBinding leftAvatar;

  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final TextView goodsTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RelativeLayout cardLayout;

  /**
   * Holds a binding built from the leave_msg_mark child, not that child view itself. leftAvatar
   * and userInfo follow the same pattern.
   */
  @NonNull
  public final DdLayoutChatItemLeftLeaveMsgMarkBinding leaveMsgMark;

  @NonNull
  public final DdLayoutChatItemLeftUserInfoBinding userInfo;

  private DdItemChatLeftGoodsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DdLayoutChatItemLeftAvatarBinding leftAvatar, @NonNull ImageView goodsImage,
      @NonNull TextView goodsTitle, @NonNull ProgressBar progressBar,
      @NonNull TextView priceText, @NonNull TextView descText,
      @NonNull RelativeLayout cardLayout,
      @NonNull DdLayoutChatItemLeftLeaveMsgMarkBinding leaveMsgMark,
      @NonNull DdLayoutChatItemLeftUserInfoBinding userInfo) {
    this.rootView = rootView;
    this.leftAvatar = leftAvatar;
    this.goodsImage = goodsImage;
    this.goodsTitle = goodsTitle;
    this.progressBar = progressBar;
    this.priceText = priceText;
    this.descText = descText;
    this.cardLayout = cardLayout;
    this.leaveMsgMark = leaveMsgMark;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatLeftGoodsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatLeftGoodsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater use parent for the root's
    // layout params without adding it. The addView below does the attaching. When attachToParent
    // is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.dd_item_chat_left_goods_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatLeftGoodsCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in the shared variable before the lookup. When a lookup returns null
    // and breaks out of this labelled block, id still names the missing view for the code below.
    missingId: {
      id = R.id.left_avatar;
      View leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so it exists even if a later
      // lookup fails. For example, with goods_title absent, the avatar binding is created and
      // goods_image is found before the break at goods_title reports that id.
      DdLayoutChatItemLeftAvatarBinding binding_leftAvatar = DdLayoutChatItemLeftAvatarBinding.bind(leftAvatar);

      id = R.id.goods_image;
      ImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.goods_title;
      TextView goodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodsTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.card_layout;
      RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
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

      // The cast requires the given root to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, even after all lookups passed.
      return new DdItemChatLeftGoodsCardBinding((ConstraintLayout) rootView,
          binding_leftAvatar, goodsImage, goodsTitle, progressBar, priceText,
          descText, cardLayout, binding_leaveMsgMark, binding_userInfo);
    }
    // Reached only through a break. getResourceName turns the saved numeric id into its readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
