/*
 * Binds the dd_item_right_commerce_card layout, a RelativeLayout root holding plain views plus two
 * included sub-layouts. bind resolves the children in a fixed order. For the includes at avatar
 * and user_info, it finds the included root and wraps it in that layout's own binding class, so
 * their child views are checked as part of this call. Any absent view makes bind throw with the id
 * of that view; inflate only builds the tree and forwards it.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdItemRightCommerceCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included avatar layout; its views are reached through this object, not
   * directly from this class.
   */
  @NonNull
  public final DdItemChatRightAvatarBinding avatar;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView text;

  @NonNull
  public final ProgressBar progress;

  /**
   * Nested binding for the included user_info layout, created by that class's bind.
   */
  @NonNull
  public final DdLayoutChatItemRightUserInfoBinding userInfo;

  private DdItemRightCommerceCardBinding(@NonNull RelativeLayout rootView,
      @NonNull DdItemChatRightAvatarBinding avatar, @NonNull RelativeLayout content,
      @NonNull TextView nameText, @NonNull ImageView image, @NonNull LinearLayout info,
      @NonNull TextView text, @NonNull ProgressBar progress,
      @NonNull DdLayoutChatItemRightUserInfoBinding userInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.nameText = nameText;
    this.image = image;
    this.info = info;
    this.text = text;
    this.progress = progress;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemRightCommerceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemRightCommerceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_item_right_commerce_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemRightCommerceCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // Runs right after the avatar lookup, so an exception from the nested bind is raised before
      // content and the later views are checked.
      DdItemChatRightAvatarBinding binding_avatar = DdItemChatRightAvatarBinding.bind(avatar);

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The text field takes its view from commerce_card_text.
      id = R.id.commerce_card_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.user_info;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      // Last step before construction: the user_info include is bound only after every plain child
      // has been found.
      DdLayoutChatItemRightUserInfoBinding binding_userInfo = DdLayoutChatItemRightUserInfoBinding.bind(userInfo);

      return new DdItemRightCommerceCardBinding((RelativeLayout) rootView, binding_avatar, content,
          nameText, image, info, text, progress, binding_userInfo);
    }
    // Example: if name_text is absent, id was set to R.id.name_text before the break, so the
    // message names name_text, and image, info and the rest are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
