/*
 * Binds the right-side after-sale service card row to typed fields: a progress bar plus four
 * included sub-layouts, each wrapped in its own binding object. inflate creates the tree and
 * passes the root to bind. bind finds each child by id and, for an included layout, immediately
 * calls that layout's bind on the found view, so nested children are resolved in the same pass. A
 * ConstraintLayout root is required.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdItemChatRightAfterSaleServiceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included avatar layout; its own child views are reached through it rather than
   * through this class.
   */
  @NonNull
  public final DdItemChatRightAvatarBinding itemRightAvatar;

  @NonNull
  public final DdLayoutAfterSaleServiceCardBinding afterSaleServiceCard;

  @NonNull
  public final ProgressBar itemRightLoading;

  @NonNull
  public final DdLayoutChatItemRightReadStatusBinding itemRightReadStatusLayout;

  @NonNull
  public final DdLayoutChatItemRightUserInfoBinding itemRightUserInfoLayout;

  /**
   * Only bind calls this, with every view and nested binding already resolved, so none of the
   * fields is null.
   */
  private DdItemChatRightAfterSaleServiceCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DdItemChatRightAvatarBinding itemRightAvatar,
      @NonNull DdLayoutAfterSaleServiceCardBinding afterSaleServiceCard,
      @NonNull ProgressBar itemRightLoading,
      @NonNull DdLayoutChatItemRightReadStatusBinding itemRightReadStatusLayout,
      @NonNull DdLayoutChatItemRightUserInfoBinding itemRightUserInfoLayout) {
    this.rootView = rootView;
    this.itemRightAvatar = itemRightAvatar;
    this.afterSaleServiceCard = afterSaleServiceCard;
    this.itemRightLoading = itemRightLoading;
    this.itemRightReadStatusLayout = itemRightReadStatusLayout;
    this.itemRightUserInfoLayout = itemRightUserInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatRightAfterSaleServiceCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatRightAfterSaleServiceCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_item_chat_right_after_sale_service_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatRightAfterSaleServiceCardBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_right_avatar;
      View itemRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRightAvatar == null) {
        break missingId;
      }
      // The nested bind may itself throw for a child missing inside the avatar layout. That
      // exception names the nested id, and the later ids here are not checked.
      DdItemChatRightAvatarBinding binding_itemRightAvatar = DdItemChatRightAvatarBinding.bind(itemRightAvatar);

      id = R.id.after_sale_service_card;
      View afterSaleServiceCard = ViewBindings.findChildViewById(rootView, id);
      if (afterSaleServiceCard == null) {
        break missingId;
      }
      DdLayoutAfterSaleServiceCardBinding binding_afterSaleServiceCard = DdLayoutAfterSaleServiceCardBinding.bind(afterSaleServiceCard);

      // The progress bar is a plain view, so it is stored directly with no nested binding.
      id = R.id.item_right_loading;
      ProgressBar itemRightLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemRightLoading == null) {
        break missingId;
      }

      id = R.id.item_right_read_status_layout;
      View itemRightReadStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRightReadStatusLayout == null) {
        break missingId;
      }
      DdLayoutChatItemRightReadStatusBinding binding_itemRightReadStatusLayout = DdLayoutChatItemRightReadStatusBinding.bind(itemRightReadStatusLayout);

      id = R.id.item_right_user_info_layout;
      View itemRightUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRightUserInfoLayout == null) {
        break missingId;
      }
      DdLayoutChatItemRightUserInfoBinding binding_itemRightUserInfoLayout = DdLayoutChatItemRightUserInfoBinding.bind(itemRightUserInfoLayout);

      // Every included layout has been bound by this point, so the returned object is complete;
      // the cast throws ClassCastException for any root that is not a ConstraintLayout.
      return new DdItemChatRightAfterSaleServiceCardBinding((ConstraintLayout) rootView,
          binding_itemRightAvatar, binding_afterSaleServiceCard, itemRightLoading,
          binding_itemRightReadStatusLayout, binding_itemRightUserInfoLayout);
    }
    // Reached only after a break. id still holds the lookup that failed, and getResourceName turns
    // it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
