/*
 * Wraps the product comparison layout in an object whose final fields point at its views. inflate
 * builds the tree from R.layout.dd_item_chat_right_product_comparison and passes the root to bind.
 * bind resolves each child by id in a fixed order, binds the included avatar, robot flag, read
 * status and user info layouts through their own binding classes, and then calls the private
 * constructor. The first failed lookup ends in a NullPointerException naming that id. The root
 * doubles as contentContainer.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.waiter.ui.widget.ProductCompareView;
import jd.dd.waiter.ui.widget.ProductDetailView;

/**
 * All fields are final and assigned once, so a binding object never changes which views it holds.
 */
public final class DdItemChatRightProductComparisonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DdItemChatRightAvatarBinding avatar;

  @NonNull
  public final DdItemChatRightRobotFlagBinding chatItemRobotFlag;

  @NonNull
  public final DdLayoutChatItemRightReadStatusBinding chatItemRightReadStatus;

  /**
   * Bound from the id cl_top_price, and typed as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout clTopPrice;

  /**
   * Not looked up; bind casts the root to ConstraintLayout, so this is the same object getRoot
   * returns.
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
   * Despite the rv prefix, the seven rvDataContent fields are not RecyclerViews. They are
   * ProductDetailView (1 and 7), LinearLayout (2 to 4) and ProductCompareView (5 and 6), and code
   * that uses them must match these types.
   */
  @NonNull
  public final ProductDetailView rvDataContent1;

  @NonNull
  public final LinearLayout rvDataContent2;

  @NonNull
  public final LinearLayout rvDataContent3;

  @NonNull
  public final LinearLayout rvDataContent4;

  @NonNull
  public final ProductCompareView rvDataContent5;

  @NonNull
  public final ProductCompareView rvDataContent6;

  @NonNull
  public final ProductDetailView rvDataContent7;

  @NonNull
  public final TextView sourceTv;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  /**
   * Called only from bind once every view is found. Fields of the same type sit next to each other
   * in the argument list, so a reordering there would compile and silently mix up views.
   */
  private DdItemChatRightProductComparisonBinding(@NonNull ConstraintLayout rootView,
      @NonNull DdItemChatRightAvatarBinding avatar,
      @NonNull DdItemChatRightRobotFlagBinding chatItemRobotFlag,
      @NonNull DdLayoutChatItemRightReadStatusBinding chatItemRightReadStatus,
      @NonNull RelativeLayout clTopPrice, @NonNull ConstraintLayout contentContainer,
      @NonNull DdLayoutChatItemRightUserInfoBinding rightItem, @NonNull ImageView roundFlagIv1,
      @NonNull ImageView roundFlagIv2, @NonNull ProductDetailView rvDataContent1,
      @NonNull LinearLayout rvDataContent2, @NonNull LinearLayout rvDataContent3,
      @NonNull LinearLayout rvDataContent4, @NonNull ProductCompareView rvDataContent5,
      @NonNull ProductCompareView rvDataContent6, @NonNull ProductDetailView rvDataContent7,
      @NonNull TextView sourceTv, @NonNull TextView tvTime1, @NonNull TextView tvText1,
      @NonNull TextView tvText2) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatItemRobotFlag = chatItemRobotFlag;
    this.chatItemRightReadStatus = chatItemRightReadStatus;
    this.clTopPrice = clTopPrice;
    this.contentContainer = contentContainer;
    this.rightItem = rightItem;
    this.roundFlagIv1 = roundFlagIv1;
    this.roundFlagIv2 = roundFlagIv2;
    this.rvDataContent1 = rvDataContent1;
    this.rvDataContent2 = rvDataContent2;
    this.rvDataContent3 = rvDataContent3;
    this.rvDataContent4 = rvDataContent4;
    this.rvDataContent5 = rvDataContent5;
    this.rvDataContent6 = rvDataContent6;
    this.rvDataContent7 = rvDataContent7;
    this.sourceTv = sourceTv;
    this.tvTime1 = tvTime1;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatRightProductComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until the view is added to
    // a parent.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it
   * directly.
   */
  @NonNull
  public static DdItemChatRightProductComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout's root rather than the parent;
    // attaching, when asked, is done by addView.
    View root = inflater.inflate(R.layout.dd_item_chat_right_product_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only a fully bound object; any missing id throws before the constructor runs.
   */
  @NonNull
  public static DdItemChatRightProductComparisonBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the lookup that failed.
    int id;
    // Each break jumps past the return to the exception code below. id was set just before the
    // failing lookup, so it names the first missing view in this order.
    missingId: {
      id = R.id.avatar;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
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

      id = R.id.cl_top_price;
      RelativeLayout clTopPrice = ViewBindings.findChildViewById(rootView, id);
      if (clTopPrice == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view exception.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.right_item;
      View rightItem = ViewBindings.findChildViewById(rootView, id);
      if (rightItem == null) {
        break missingId;
      }
      DdLayoutChatItemRightUserInfoBinding binding_rightItem = DdLayoutChatItemRightUserInfoBinding.bind(rightItem);

      id = 2131299386;
      ImageView roundFlagIv1 = ViewBindings.findChildViewById(rootView, id);
      if (roundFlagIv1 == null) {
        break missingId;
      }

      id = 2131299448;
      ImageView roundFlagIv2 = ViewBindings.findChildViewById(rootView, id);
      if (roundFlagIv2 == null) {
        break missingId;
      }

      id = 2131300932;
      // The generic lookup takes its type from the assignment, so a view with this id but another
      // class throws ClassCastException here.
      ProductDetailView rvDataContent1 = ViewBindings.findChildViewById(rootView, id);
      if (rvDataContent1 == null) {
        break missingId;
      }

      id = 2131301064;
      LinearLayout rvDataContent2 = ViewBindings.findChildViewById(rootView, id);
      if (rvDataContent2 == null) {
        break missingId;
      }

      id = R.id.rv_data_content3;
      LinearLayout rvDataContent3 = ViewBindings.findChildViewById(rootView, id);
      if (rvDataContent3 == null) {
        break missingId;
      }

      id = R.id.rv_data_content4;
      LinearLayout rvDataContent4 = ViewBindings.findChildViewById(rootView, id);
      if (rvDataContent4 == null) {
        break missingId;
      }

      id = R.id.rv_data_content5;
      ProductCompareView rvDataContent5 = ViewBindings.findChildViewById(rootView, id);
      if (rvDataContent5 == null) {
        break missingId;
      }

      id = R.id.rv_data_content6;
      ProductCompareView rvDataContent6 = ViewBindings.findChildViewById(rootView, id);
      if (rvDataContent6 == null) {
        break missingId;
      }

      id = R.id.rv_data_content7;
      ProductDetailView rvDataContent7 = ViewBindings.findChildViewById(rootView, id);
      if (rvDataContent7 == null) {
        break missingId;
      }

      id = R.id.source_tv;
      TextView sourceTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceTv == null) {
        break missingId;
      }

      id = R.id.tv_time_1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tvText_1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = 2131304825;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as contentContainer.
      return new DdItemChatRightProductComparisonBinding((ConstraintLayout) rootView, binding_avatar,
          binding_chatItemRobotFlag, binding_chatItemRightReadStatus, clTopPrice, contentContainer,
          binding_rightItem, roundFlagIv1, roundFlagIv2, rvDataContent1, rvDataContent2,
          rvDataContent3, rvDataContent4, rvDataContent5, rvDataContent6, rvDataContent7, sourceTv,
          tvTime1, tvText1, tvText2);
    }
    // getResourceName converts the failing int id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
