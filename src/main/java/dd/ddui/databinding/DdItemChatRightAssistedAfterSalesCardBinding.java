/*
 * Binds the right-side assisted after-sales card row to typed fields. Its main content is a
 * ComposeView that hosts Compose UI inside this view-based layout, next to a progress bar and
 * bindings for three included layouts (avatar, read status and user info). inflate produces the
 * tree, and bind resolves every child once. Callers then reach the ComposeView and the other
 * children through the final fields.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdItemChatRightAssistedAfterSalesCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by compose_view; ComposeView is an ordinary View subclass, so findChildViewById
   * returns it like any other child.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final DdItemChatRightAvatarBinding itemRightAvatar;

  @NonNull
  public final ProgressBar itemRightLoading;

  @NonNull
  public final DdLayoutChatItemRightReadStatusBinding itemRightReadStatusLayout;

  @NonNull
  public final DdLayoutChatItemRightUserInfoBinding itemRightUserInfoLayout;

  /**
   * Private, so instances come only from bind and a binding cannot hold a partial set of views.
   */
  private DdItemChatRightAssistedAfterSalesCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull DdItemChatRightAvatarBinding itemRightAvatar,
      @NonNull ProgressBar itemRightLoading,
      @NonNull DdLayoutChatItemRightReadStatusBinding itemRightReadStatusLayout,
      @NonNull DdLayoutChatItemRightUserInfoBinding itemRightUserInfoLayout) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.itemRightAvatar = itemRightAvatar;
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
  public static DdItemChatRightAssistedAfterSalesCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatRightAssistedAfterSalesCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root's layout params match the
    // parent's type, while bind still receives the root itself.
    View root = inflater.inflate(R.layout.dd_item_chat_right_assisted_after_sales_card, parent, false);
    // Attaching is opt-in; with a null parent this call throws, so true is only valid together
    // with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatRightAssistedAfterSalesCardBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // compose_view is checked first, so when the ComposeView is absent the exception names it
      // before any included layout is examined.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.item_right_avatar;
      View itemRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRightAvatar == null) {
        break missingId;
      }
      DdItemChatRightAvatarBinding binding_itemRightAvatar = DdItemChatRightAvatarBinding.bind(itemRightAvatar);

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
      // The read-status layout is bound here, before user info is looked up; a missing child
      // inside it stops bind at this call.
      DdLayoutChatItemRightReadStatusBinding binding_itemRightReadStatusLayout = DdLayoutChatItemRightReadStatusBinding.bind(itemRightReadStatusLayout);

      id = R.id.item_right_user_info_layout;
      View itemRightUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRightUserInfoLayout == null) {
        break missingId;
      }
      DdLayoutChatItemRightUserInfoBinding binding_itemRightUserInfoLayout = DdLayoutChatItemRightUserInfoBinding.bind(itemRightUserInfoLayout);

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // even though every child was found.
      return new DdItemChatRightAssistedAfterSalesCardBinding((ConstraintLayout) rootView,
          composeView, binding_itemRightAvatar, itemRightLoading,
          binding_itemRightReadStatusLayout, binding_itemRightUserInfoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
