/*
 * Binds a card-style chat bubble on a RelativeLayout root. The card holds two included sub-layouts
 * for the avatar header and the sender info, two buttons, a title, four row containers, order,
 * store and location images, and several text views for content, offers, time and location. Both
 * inflate methods create the card from its layout and delegate to bind. bind walks the ids in a
 * fixed order, wraps each included view in its own binding, and throws at the first absent one.
 * All instances come from bind through the private constructor, so all nineteen child references
 * are set.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdItemChatLeftCommonCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the header's own children are reached through
   * this object's fields.
   */
  @NonNull
  public final DdLayoutChatItemLeftAvatarBinding chatLeftHeader;

  /**
   * A nested binding for the included sender-info layout; its field name differs from its id
   * includeLeftUserNameForGroup, and only the id appears in error messages.
   */
  @NonNull
  public final DdLayoutChatItemLeftUserInfoBinding chatUserInfo;

  @NonNull
  public final RelativeLayout chatLeftBubble;

  @NonNull
  public final Button chatLeftAction;

  @NonNull
  public final Button chatLeftBtn;

  @NonNull
  public final TextView chatLeftTitle;

  @NonNull
  public final LinearLayout chatLeftRow1;

  @NonNull
  public final LinearLayout chatLeftRow2;

  @NonNull
  public final ImageView chatLeftOrderImg;

  @NonNull
  public final TextView chatLeftOrderStatus;

  @NonNull
  public final LinearLayout chatLeftRow3;

  @NonNull
  public final ImageView chatLeftStoreImg;

  @NonNull
  public final TextView chatLeftContent;

  @NonNull
  public final TextView chatLeftFavourable;

  @NonNull
  public final TextView chatLeftTime;

  @NonNull
  public final ImageView chatLeftLocationImg;

  @NonNull
  public final LinearLayout chatLeftRow4;

  @NonNull
  public final TextView chatLeftLocationStatus;

  @NonNull
  public final TextView chatLeftLocationEt;

  /**
   * Private so that only bind, after checking every lookup, can build an instance; the argument
   * order must match the call in bind exactly.
   */
  private DdItemChatLeftCommonCardBinding(@NonNull RelativeLayout rootView,
      @NonNull DdLayoutChatItemLeftAvatarBinding chatLeftHeader,
      @NonNull DdLayoutChatItemLeftUserInfoBinding chatUserInfo,
      @NonNull RelativeLayout chatLeftBubble, @NonNull Button chatLeftAction,
      @NonNull Button chatLeftBtn, @NonNull TextView chatLeftTitle,
      @NonNull LinearLayout chatLeftRow1, @NonNull LinearLayout chatLeftRow2,
      @NonNull ImageView chatLeftOrderImg, @NonNull TextView chatLeftOrderStatus,
      @NonNull LinearLayout chatLeftRow3, @NonNull ImageView chatLeftStoreImg,
      @NonNull TextView chatLeftContent, @NonNull TextView chatLeftFavourable,
      @NonNull TextView chatLeftTime, @NonNull ImageView chatLeftLocationImg,
      @NonNull LinearLayout chatLeftRow4, @NonNull TextView chatLeftLocationStatus,
      @NonNull TextView chatLeftLocationEt) {
    this.rootView = rootView;
    this.chatLeftHeader = chatLeftHeader;
    this.chatUserInfo = chatUserInfo;
    this.chatLeftBubble = chatLeftBubble;
    this.chatLeftAction = chatLeftAction;
    this.chatLeftBtn = chatLeftBtn;
    this.chatLeftTitle = chatLeftTitle;
    this.chatLeftRow1 = chatLeftRow1;
    this.chatLeftRow2 = chatLeftRow2;
    this.chatLeftOrderImg = chatLeftOrderImg;
    this.chatLeftOrderStatus = chatLeftOrderStatus;
    this.chatLeftRow3 = chatLeftRow3;
    this.chatLeftStoreImg = chatLeftStoreImg;
    this.chatLeftContent = chatLeftContent;
    this.chatLeftFavourable = chatLeftFavourable;
    this.chatLeftTime = chatLeftTime;
    this.chatLeftLocationImg = chatLeftLocationImg;
    this.chatLeftRow4 = chatLeftRow4;
    this.chatLeftLocationStatus = chatLeftLocationStatus;
    this.chatLeftLocationEt = chatLeftLocationEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout, matching the cast bind applies to the inflated root.
    return rootView;
  }

  @NonNull
  public static DdItemChatLeftCommonCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout parameters, so
    // the caller must set them if it needs them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatLeftCommonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes layout parameters. Adding the
    // view is left to attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dd_item_chat_left_common_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatLeftCommonCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break below exits with id holding the failing lookup, so the code after this block can
    // name that view.
    missingId: {
      // The field is called chatLeftHeader but the lookup uses ddChatItemHeader. A missing header
      // is therefore reported as package:id/ddChatItemHeader.
      id = R.id.ddChatItemHeader;
      View chatLeftHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftHeader == null) {
        break missingId;
      }
      // The found include root is passed to the nested bind, so the header's children are searched
      // under that view rather than under the whole card.
      DdLayoutChatItemLeftAvatarBinding binding_chatLeftHeader = DdLayoutChatItemLeftAvatarBinding.bind(chatLeftHeader);

      id = R.id.includeLeftUserNameForGroup;
      View chatUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (chatUserInfo == null) {
        break missingId;
      }
      // Wrapped before the bubble lookup runs, so if the nested bind throws, the lookups that
      // follow are never attempted.
      DdLayoutChatItemLeftUserInfoBinding binding_chatUserInfo = DdLayoutChatItemLeftUserInfoBinding.bind(chatUserInfo);

      // The remaining lookups are plain views; each must exist under rootView, or binding stops at
      // that id.
      id = R.id.chat_left_bubble;
      RelativeLayout chatLeftBubble = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftBubble == null) {
        break missingId;
      }

      id = R.id.chat_left_action;
      Button chatLeftAction = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftAction == null) {
        break missingId;
      }

      id = R.id.chat_left_btn;
      Button chatLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftBtn == null) {
        break missingId;
      }

      id = R.id.chat_left_title;
      TextView chatLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftTitle == null) {
        break missingId;
      }

      id = R.id.chat_left_row1;
      LinearLayout chatLeftRow1 = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftRow1 == null) {
        break missingId;
      }

      id = R.id.chat_left_row2;
      LinearLayout chatLeftRow2 = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftRow2 == null) {
        break missingId;
      }

      id = R.id.chat_left_order_img;
      ImageView chatLeftOrderImg = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftOrderImg == null) {
        break missingId;
      }

      id = R.id.chat_left_order_status;
      TextView chatLeftOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftOrderStatus == null) {
        break missingId;
      }

      id = R.id.chat_left_row3;
      LinearLayout chatLeftRow3 = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftRow3 == null) {
        break missingId;
      }

      id = R.id.chat_left_store_img;
      ImageView chatLeftStoreImg = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftStoreImg == null) {
        break missingId;
      }

      id = R.id.chat_left_content;
      TextView chatLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftContent == null) {
        break missingId;
      }

      id = R.id.chat_left_favourable;
      TextView chatLeftFavourable = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftFavourable == null) {
        break missingId;
      }

      id = R.id.chat_left_time;
      TextView chatLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftTime == null) {
        break missingId;
      }

      id = R.id.chat_left_location_img;
      ImageView chatLeftLocationImg = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftLocationImg == null) {
        break missingId;
      }

      id = R.id.chat_left_row4;
      LinearLayout chatLeftRow4 = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftRow4 == null) {
        break missingId;
      }

      id = R.id.chat_left_location_status;
      TextView chatLeftLocationStatus = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftLocationStatus == null) {
        break missingId;
      }

      id = R.id.chat_left_location_et;
      TextView chatLeftLocationEt = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftLocationEt == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a wrong root type surfaces only after all nineteen
      // children and both nested bindings are found.
      return new DdItemChatLeftCommonCardBinding((RelativeLayout) rootView, binding_chatLeftHeader,
          binding_chatUserInfo, chatLeftBubble, chatLeftAction, chatLeftBtn, chatLeftTitle,
          chatLeftRow1, chatLeftRow2, chatLeftOrderImg, chatLeftOrderStatus, chatLeftRow3,
          chatLeftStoreImg, chatLeftContent, chatLeftFavourable, chatLeftTime, chatLeftLocationImg,
          chatLeftRow4, chatLeftLocationStatus, chatLeftLocationEt);
    }
    // getResourceName gives the full resource name for the last id assigned, which is the first
    // view that was missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
