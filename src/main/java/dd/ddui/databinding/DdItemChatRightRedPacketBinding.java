/*
 * Wraps the red packet layout, which has a RelativeLayout root, in an object whose final fields
 * point at its views. inflate builds the tree from R.layout.dd_item_chat_right_red_packet and
 * calls bind. bind finds each child by id in a fixed order, binds the included avatar and user
 * info layouts through their own classes, and builds the object only when all eight lookups
 * succeed. Otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdItemChatRightRedPacketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView allianceImg;

  @NonNull
  public final TextView allianceTv;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final TextView expireTimeTv;

  /**
   * The field is named icon, but bind fills it from the view with id avatar, passed through
   * DdItemChatRightAvatarBinding.bind.
   */
  @NonNull
  public final DdItemChatRightAvatarBinding icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DdLayoutChatItemRightUserInfoBinding rightItem;

  /**
   * Only bind calls this, with every argument already non-null.
   */
  private DdItemChatRightRedPacketBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView allianceImg, @NonNull TextView allianceTv, @NonNull ImageView arrowImg,
      @NonNull RelativeLayout contentRl, @NonNull TextView expireTimeTv,
      @NonNull DdItemChatRightAvatarBinding icon, @NonNull ProgressBar progressBar,
      @NonNull DdLayoutChatItemRightUserInfoBinding rightItem) {
    this.rootView = rootView;
    this.allianceImg = allianceImg;
    this.allianceTv = allianceTv;
    this.arrowImg = arrowImg;
    this.contentRl = contentRl;
    this.expireTimeTv = expireTimeTv;
    this.icon = icon;
    this.progressBar = progressBar;
    this.rightItem = rightItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatRightRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it
   * unchecked.
   */
  @NonNull
  public static DdItemChatRightRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.dd_item_chat_right_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatRightRedPacketBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the lookup that failed.
    int id;
    // A labeled block: any break skips the return, and id then still holds the id whose lookup
    // failed.
    missingId: {
      id = R.id.allianceImg;
      ImageView allianceImg = ViewBindings.findChildViewById(rootView, id);
      if (allianceImg == null) {
        break missingId;
      }

      id = R.id.allianceTv;
      TextView allianceTv = ViewBindings.findChildViewById(rootView, id);
      if (allianceTv == null) {
        break missingId;
      }

      id = R.id.arrowImg;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.contentRl;
      RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.expireTimeTv;
      TextView expireTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeTv == null) {
        break missingId;
      }

      // The lookup uses R.id.avatar even though the field is icon, so a missing avatar view is
      // reported under the name avatar.
      id = R.id.avatar;
      View icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      DdItemChatRightAvatarBinding binding_icon = DdItemChatRightAvatarBinding.bind(icon);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_item;
      View rightItem = ViewBindings.findChildViewById(rootView, id);
      if (rightItem == null) {
        break missingId;
      }
      DdLayoutChatItemRightUserInfoBinding binding_rightItem = DdLayoutChatItemRightUserInfoBinding.bind(rightItem);

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new DdItemChatRightRedPacketBinding((RelativeLayout) rootView, allianceImg, allianceTv,
          arrowImg, contentRl, expireTimeTv, binding_icon, progressBar, binding_rightItem);
    }
    // getResourceName gives the readable package:type/entry name of the id that failed, for the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
