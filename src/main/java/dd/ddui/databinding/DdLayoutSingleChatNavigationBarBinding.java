/*
 * Gives typed, final references to the twenty-two required child views of the single-chat
 * navigation bar layout, so callers use fields instead of repeated lookups. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks the views up by resource id, one after
 * another in a fixed order, and builds an instance only when every lookup succeeds. The first id
 * that finds nothing stops the lookups, and its resource name is reported in a
 * NullPointerException. Every field is set once in the private constructor, so an instance never
 * changes which views it refers to.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.waiter.v3.waiter.WaiterStateView;
import jd.dd.waiter.v3.widgets.PriorityLinearLayout;
import jd.dd.waiter.v3.widgets.VendorNameTag;

public final class DdLayoutSingleChatNavigationBarBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and reachable only through getRoot; it is the same
   * object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer1;

  @NonNull
  public final TextView bottomText1;

  @NonNull
  public final ImageView bottomIcon1;

  @NonNull
  public final LinearLayout bottomContainer2;

  /**
   * Typed as plain View, so this lookup accepts whatever view class the layout declares for that
   * id.
   */
  @NonNull
  public final View bottomContainerLine0;

  @NonNull
  public final WaiterStateView chatSingleOnlineStatusIcon;

  @NonNull
  public final FrameLayout chatSingleTypeTips;

  @NonNull
  public final PriorityLinearLayout chatSingleToolbarPriorityContainer;

  @NonNull
  public final FrameLayout chatUserAvatarContainer;

  @NonNull
  public final TextView chatUserGroupName;

  @NonNull
  public final LinearLayout vendorSwitchButton;

  @NonNull
  public final ImageView vendorSwitchButtonIcon;

  @NonNull
  public final LinearLayout vendorSwitchSplit;

  @NonNull
  public final ImageView vendorSwitchSplitIcon;

  @NonNull
  public final ImageView vendorSwitchSplitImage;

  @NonNull
  public final TextView vendorSwitchSplitName;

  @NonNull
  public final TextView vendorSwitchSplitSelected;

  @NonNull
  public final TextView vendorSwitchSplitUnselected;

  @NonNull
  public final ImageView vendorSwitchSplitMask;

  @NonNull
  public final TextView vendorSwitchSplitCategory;

  @NonNull
  public final VendorNameTag vendorSplitTextTag;

  @NonNull
  public final LinearLayout waiterNameContainer;

  /**
   * Private, so instances come only from bind, which passes only views it has already found under
   * the root; nothing is checked again here.
   */
  private DdLayoutSingleChatNavigationBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer1, @NonNull TextView bottomText1,
      @NonNull ImageView bottomIcon1, @NonNull LinearLayout bottomContainer2,
      @NonNull View bottomContainerLine0, @NonNull WaiterStateView chatSingleOnlineStatusIcon,
      @NonNull FrameLayout chatSingleTypeTips,
      @NonNull PriorityLinearLayout chatSingleToolbarPriorityContainer,
      @NonNull FrameLayout chatUserAvatarContainer, @NonNull TextView chatUserGroupName,
      @NonNull LinearLayout vendorSwitchButton, @NonNull ImageView vendorSwitchButtonIcon,
      @NonNull LinearLayout vendorSwitchSplit, @NonNull ImageView vendorSwitchSplitIcon,
      @NonNull ImageView vendorSwitchSplitImage, @NonNull TextView vendorSwitchSplitName,
      @NonNull TextView vendorSwitchSplitSelected, @NonNull TextView vendorSwitchSplitUnselected,
      @NonNull ImageView vendorSwitchSplitMask, @NonNull TextView vendorSwitchSplitCategory,
      @NonNull VendorNameTag vendorSplitTextTag, @NonNull LinearLayout waiterNameContainer) {
    this.rootView = rootView;
    this.bottomContainer1 = bottomContainer1;
    this.bottomText1 = bottomText1;
    this.bottomIcon1 = bottomIcon1;
    this.bottomContainer2 = bottomContainer2;
    this.bottomContainerLine0 = bottomContainerLine0;
    this.chatSingleOnlineStatusIcon = chatSingleOnlineStatusIcon;
    this.chatSingleTypeTips = chatSingleTypeTips;
    this.chatSingleToolbarPriorityContainer = chatSingleToolbarPriorityContainer;
    this.chatUserAvatarContainer = chatUserAvatarContainer;
    this.chatUserGroupName = chatUserGroupName;
    this.vendorSwitchButton = vendorSwitchButton;
    this.vendorSwitchButtonIcon = vendorSwitchButtonIcon;
    this.vendorSwitchSplit = vendorSwitchSplit;
    this.vendorSwitchSplitIcon = vendorSwitchSplitIcon;
    this.vendorSwitchSplitImage = vendorSwitchSplitImage;
    this.vendorSwitchSplitName = vendorSwitchSplitName;
    this.vendorSwitchSplitSelected = vendorSwitchSplitSelected;
    this.vendorSwitchSplitUnselected = vendorSwitchSplitUnselected;
    this.vendorSwitchSplitMask = vendorSwitchSplitMask;
    this.vendorSwitchSplitCategory = vendorSwitchSplitCategory;
    this.vendorSplitTextTag = vendorSplitTextTag;
    this.waiterNameContainer = waiterNameContainer;
  }

  /**
   * Narrows ViewBinding.getRoot to ConstraintLayout, so callers can use the root's layout-specific
   * API without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static DdLayoutSingleChatNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds; when attachToParent is true, parent must be
   * non-null because the root is added to it directly.
   */
  @NonNull
  public static DdLayoutSingleChatNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent; a given parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.dd_layout_single_chat_navigation_bar, parent, false);
    // Attaching here rather than through the inflater keeps root pointing at the new layout, which
    // bind needs as its starting view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws on any missing required view, so inflate never returns a partly bound instance.
    return bind(root);
  }

  /**
   * Binds a view that is already inflated; rootView must be a ConstraintLayout, because the final
   * step casts it, and another root class fails with ClassCastException only after all lookups
   * succeed.
   */
  @NonNull
  public static DdLayoutSingleChatNavigationBarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each step assigns it before searching, so after a
    // break it holds exactly the id that was not found.
    int id;
    // Labelled block used as a forward jump: a break skips the constructor call and lands on the
    // error path below, while a full pass returns from inside the block.
    missingId: {
      id = 2131303088;
      // findChildViewById takes its return type from this variable, so a view found under this id
      // but of another class fails with ClassCastException here, not with the missing-view error.
      LinearLayout bottomContainer1 = ViewBindings.findChildViewById(rootView, id);
      // Null means no view under the root carries this id; breaking now leaves id set to it, so
      // the first missing view in this order is reported even if later ones are missing too.
      if (bottomContainer1 == null) {
        break missingId;
      }

      id = 2131303089;
      TextView bottomText1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomText1 == null) {
        break missingId;
      }

      id = 2131303090;
      ImageView bottomIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcon1 == null) {
        break missingId;
      }

      id = 2131303091;
      LinearLayout bottomContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer2 == null) {
        break missingId;
      }

      id = 2131303092;
      View bottomContainerLine0 = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerLine0 == null) {
        break missingId;
      }

      id = 2131303093;
      WaiterStateView chatSingleOnlineStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatSingleOnlineStatusIcon == null) {
        break missingId;
      }

      id = 2131303094;
      FrameLayout chatSingleTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (chatSingleTypeTips == null) {
        break missingId;
      }

      id = 2131303095;
      PriorityLinearLayout chatSingleToolbarPriorityContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatSingleToolbarPriorityContainer == null) {
        break missingId;
      }

      id = 2131303096;
      FrameLayout chatUserAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatUserAvatarContainer == null) {
        break missingId;
      }

      id = 2131303097;
      TextView chatUserGroupName = ViewBindings.findChildViewById(rootView, id);
      if (chatUserGroupName == null) {
        break missingId;
      }

      id = 2131303098;
      LinearLayout vendorSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (vendorSwitchButton == null) {
        break missingId;
      }

      id = 2131303099;
      ImageView vendorSwitchButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (vendorSwitchButtonIcon == null) {
        break missingId;
      }

      id = 2131303100;
      LinearLayout vendorSwitchSplit = ViewBindings.findChildViewById(rootView, id);
      if (vendorSwitchSplit == null) {
        break missingId;
      }

      id = 2131303101;
      ImageView vendorSwitchSplitIcon = ViewBindings.findChildViewById(rootView, id);
      if (vendorSwitchSplitIcon == null) {
        break missingId;
      }

      id = 2131303102;
      ImageView vendorSwitchSplitImage = ViewBindings.findChildViewById(rootView, id);
      if (vendorSwitchSplitImage == null) {
        break missingId;
      }

      id = 2131303103;
      TextView vendorSwitchSplitName = ViewBindings.findChildViewById(rootView, id);
      if (vendorSwitchSplitName == null) {
        break missingId;
      }

      id = 2131303104;
      TextView vendorSwitchSplitSelected = ViewBindings.findChildViewById(rootView, id);
      if (vendorSwitchSplitSelected == null) {
        break missingId;
      }

      id = 2131303105;
      TextView vendorSwitchSplitUnselected = ViewBindings.findChildViewById(rootView, id);
      if (vendorSwitchSplitUnselected == null) {
        break missingId;
      }

      id = 2131303106;
      ImageView vendorSwitchSplitMask = ViewBindings.findChildViewById(rootView, id);
      if (vendorSwitchSplitMask == null) {
        break missingId;
      }

      id = 2131303107;
      TextView vendorSwitchSplitCategory = ViewBindings.findChildViewById(rootView, id);
      if (vendorSwitchSplitCategory == null) {
        break missingId;
      }

      id = 2131303108;
      VendorNameTag vendorSplitTextTag = ViewBindings.findChildViewById(rootView, id);
      if (vendorSplitTextTag == null) {
        break missingId;
      }

      id = 2131303109;
      // Last lookup; once it passes, no break can occur and the constructor call below always
      // runs.
      LinearLayout waiterNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (waiterNameContainer == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; the cast here is the only
      // check of the root's own class.
      return new DdLayoutSingleChatNavigationBarBinding((ConstraintLayout) rootView, bottomContainer1,
          bottomText1, bottomIcon1, bottomContainer2, bottomContainerLine0,
          chatSingleOnlineStatusIcon, chatSingleTypeTips, chatSingleToolbarPriorityContainer,
          chatUserAvatarContainer, chatUserGroupName, vendorSwitchButton, vendorSwitchButtonIcon,
          vendorSwitchSplit, vendorSwitchSplitIcon, vendorSwitchSplitImage, vendorSwitchSplitName,
          vendorSwitchSplitSelected, vendorSwitchSplitUnselected, vendorSwitchSplitMask,
          vendorSwitchSplitCategory, vendorSplitTextTag, waiterNameContainer);
    }
    // Turns the unfound int id into its full package:type/entry resource name, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null lets callers rely on every field being non-null, as the
    // NonNull annotations promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
