/*
 * Binds the right-side avatar layout, a RelativeLayout holding an image and a name label, to two
 * typed fields. The after-sale, welcome, assisted and boolean row bindings pass the view they find
 * under item_right_avatar to bind here, which is how each row reaches its avatar's children.
 * inflate can also build this layout on its own.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdItemChatRightAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemRightAvatarImg;

  @NonNull
  public final TextView itemRightAvatarName;

  private DdItemChatRightAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemRightAvatarImg, @NonNull TextView itemRightAvatarName) {
    this.rootView = rootView;
    this.itemRightAvatarImg = itemRightAvatarImg;
    this.itemRightAvatarName = itemRightAvatarName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatRightAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatRightAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_item_chat_right_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatRightAvatarBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // There are two lookups, the image first and then the name; if both are missing, only
    // item_right_avatar_img appears in the exception.
    missingId: {
      id = R.id.item_right_avatar_img;
      ImageView itemRightAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (itemRightAvatarImg == null) {
        break missingId;
      }

      id = R.id.item_right_avatar_name;
      TextView itemRightAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (itemRightAvatarName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, unlike the ConstraintLayout rows that include it; a
      // different root throws ClassCastException here.
      return new DdItemChatRightAvatarBinding((RelativeLayout) rootView, itemRightAvatarImg,
          itemRightAvatarName);
    }
    // When bind is called from a row binding, this exception propagates through that row's bind
    // and names the avatar child, not the row's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
