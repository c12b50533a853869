/*
 * Binds the dd_item_search layout, a LinearLayout root with thirteen required children: two
 * images, seven text views, a plain divider view, a FrameLayout and two custom views,
 * PriorityLinearLayout and VendorNameTag. bind resolves them one by one in a fixed order and stops
 * at the first absent view, throwing with that view's resource name. The inflate overloads build
 * the tree and attach it to parent only when asked, then hand it to bind, so every returned
 * binding has all fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.waiter.v3.widgets.PriorityLinearLayout;
import jd.dd.waiter.v3.widgets.VendorNameTag;

public final class DdItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  /**
   * Typed as plain View, so any view class under the divider id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  /**
   * Custom layout type from another package; the result of findChildViewById is cast to it on
   * assignment.
   */
  @NonNull
  public final PriorityLinearLayout priorityLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  /**
   * VendorNameTag instance; a view of another class under vendor_tag makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final VendorNameTag vendorTag;

  @NonNull
  public final TextView textSeven;

  /**
   * Private: bind is the only caller, and it passes the views in the same order it looks them up.
   */
  private DdItemSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull View divider,
      @NonNull PriorityLinearLayout priorityLayout, @NonNull FrameLayout frameLayout,
      @NonNull TextView textFour, @NonNull TextView textFive, @NonNull TextView textSix,
      @NonNull VendorNameTag vendorTag, @NonNull TextView textSeven) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.divider = divider;
    this.priorityLayout = priorityLayout;
    this.frameLayout = frameLayout;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.vendorTag = vendorTag;
    this.textSeven = textSeven;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params; passing false leaves attaching to the addView
    // call below.
    View root = inflater.inflate(R.layout.dd_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The two images are checked first, so a missing image is reported even when later text
      // views are also absent.
      id = R.id.search_image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.search_image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.search_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.search_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.search_text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The container views are looked up between search_text_three and search_text_four, matching
      // the field order.
      id = R.id.priority_layout;
      PriorityLinearLayout priorityLayout = ViewBindings.findChildViewById(rootView, id);
      if (priorityLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.search_text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.search_text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.search_text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.vendor_tag;
      VendorNameTag vendorTag = ViewBindings.findChildViewById(rootView, id);
      if (vendorTag == null) {
        break missingId;
      }

      // search_text_seven is looked up last, after vendor_tag; it can be reported as missing only
      // if every other child was found.
      id = R.id.search_text_seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DdItemSearchBinding((LinearLayout) rootView, imageOne, imageTwo, textOne, textTwo,
          textThree, divider, priorityLayout, frameLayout, textFour, textFive, textSix, vendorTag,
          textSeven);
    }
    // Example: with search_image_one present and search_image_two absent, id holds
    // search_image_two here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
