/*
 * Binds the contact row layout. inflate builds the tree under an optional parent, and bind fetches
 * fourteen child views by id, in field declaration order, into final fields. Each lookup first
 * stores its id, so the first one that returns null leaves that id behind and binding ends with a
 * NullPointerException naming it. A partly filled binding is never returned. Unlike the root-alias
 * bindings beside it, every field here other than rootView is a child found under the root.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.waiter.v3.widgets.PriorityLinearLayout;
import jd.dd.waiter.v3.widgets.VendorNameTag;

public final class DdLayoutContactListContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Looked up by tv_contact_item_nickname; vendorTag uses the separate id
   * vtv_contact_item_nickname, so both views must exist for binding to succeed.
   */
  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final VendorNameTag vendorTag;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final PriorityLinearLayout priorityLayout;

  /**
   * Required like every other child: a layout without cb_contact_item_data cannot be bound.
   */
  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final ImageView endIcon;

  private DdLayoutContactListContactItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelText, @NonNull FrameLayout avatarContainer,
      @NonNull ImageView avatarImage, @NonNull ImageView statusIcon, @NonNull TextView detailText,
      @NonNull ImageView arrowIcon, @NonNull FrameLayout badgeContainer,
      @NonNull LinearLayout infoLayout, @NonNull TextView nicknameText,
      @NonNull VendorNameTag vendorTag, @NonNull TextView subtitleText,
      @NonNull PriorityLinearLayout priorityLayout, @NonNull CheckBox selectCheckBox,
      @NonNull ImageView endIcon) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.avatarContainer = avatarContainer;
    this.avatarImage = avatarImage;
    this.statusIcon = statusIcon;
    this.detailText = detailText;
    this.arrowIcon = arrowIcon;
    this.badgeContainer = badgeContainer;
    this.infoLayout = infoLayout;
    this.nicknameText = nicknameText;
    this.vendorTag = vendorTag;
    this.subtitleText = subtitleText;
    this.priorityLayout = priorityLayout;
    this.selectCheckBox = selectCheckBox;
    this.endIcon = endIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutContactListContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutContactListContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row's own root, which bind needs; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dd_layout_contact_list_contact_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutContactListContactItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id, then looks up one view; a null result breaks here with id unchanged. For
    // example, if only iv_contact_item_status is absent, labelText, avatarContainer and
    // avatarImage are found, then id becomes R.id.iv_contact_item_status. The break fires and the
    // remaining ten lookups are skipped.
    missingId: {
      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.fl_contact_item_avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.iv_contact_item_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_contact_item_status;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.tv_contact_item_detail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.iv_contact_item_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.fl_contact_item_badge_container;
      FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.ll_contact_item_info;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.tv_contact_item_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.vtv_contact_item_nickname;
      // Typed as VendorNameTag, so a view of another class under this id throws ClassCastException
      // at the assignment rather than taking the break; the same holds for PriorityLinearLayout
      // below.
      VendorNameTag vendorTag = ViewBindings.findChildViewById(rootView, id);
      if (vendorTag == null) {
        break missingId;
      }

      id = R.id.tv_contact_item_sub_title;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.ll_contact_item_priority;
      PriorityLinearLayout priorityLayout = ViewBindings.findChildViewById(rootView, id);
      if (priorityLayout == null) {
        break missingId;
      }

      id = R.id.cb_contact_item_data;
      CheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_contact_item_content_end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root is cast here, throwing
      // ClassCastException if it is not a LinearLayout.
      return new DdLayoutContactListContactItemBinding((LinearLayout) rootView, labelText,
          avatarContainer, avatarImage, statusIcon, detailText, arrowIcon, badgeContainer,
          infoLayout, nicknameText, vendorTag, subtitleText, priorityLayout, selectCheckBox,
          endIcon);
    }
    // Resource name of the id the failed step left set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
