/*
 * Inflates or binds an order detail screen whose root is an ObservableScrollView. It exposes text
 * fields, two ListViews, two radio buttons with a RadioGroup, several LinearLayout sections, a
 * coupon frame, an action Button and a nested pick-order binding. bind walks the children in a
 * fixed order and wraps the pick-order view in its own binding. It builds the holder only when
 * every lookup has succeeded; otherwise it throws a NullPointerException naming the first id it
 * could not find. Both inflate overloads go through bind, so a returned instance has every field
 * non-null.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jd.dd.waiter.ui.chat.widget.imageview.InitalColorFilterImageView;
import jd.dd.waiter.ui.widget.scrollview.ObservableScrollView;

public final class DdActivityOrderDetailBinding implements ViewBinding {
  /**
   * The same object as scrollView; getRoot returns it typed as ObservableScrollView, so callers
   * need no cast.
   */
  @NonNull
  private final ObservableScrollView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final FrameLayout couponFrame;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final ListView detailList;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final InitalColorFilterImageView iconImage;

  @NonNull
  public final ListView itemList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final TextView phoneText;

  /**
   * Holds a nested binding rather than a raw view, so the panel's own children are reached through
   * that binding and not through this class.
   */
  @NonNull
  public final DdWidgetPickOrderBinding pickOrderPanel;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView remarkText;

  /**
   * Refers to the same instance as rootView, not to a separate child.
   */
  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  /**
   * Many parameters share a type (TextView, LinearLayout, ListView, RadioButton), so the compiler
   * cannot catch a swapped argument; bind must pass them in exactly this order.
   */
  private DdActivityOrderDetailBinding(@NonNull ObservableScrollView rootView,
      @NonNull Button actionButton, @NonNull TextView addressText, @NonNull ImageView avatarImage,
      @NonNull FrameLayout couponFrame, @NonNull TextView couponText, @NonNull ListView detailList,
      @NonNull LinearLayout fifthLayout, @NonNull LinearLayout firstLayout,
      @NonNull RadioButton firstRadio, @NonNull LinearLayout fourthLayout,
      @NonNull InitalColorFilterImageView iconImage, @NonNull ListView itemList,
      @NonNull TextView nameText, @NonNull RadioGroup optionGroup, @NonNull TextView phoneText,
      @NonNull DdWidgetPickOrderBinding pickOrderPanel, @NonNull TextView priceText,
      @NonNull TextView quantityText, @NonNull TextView remarkText,
      @NonNull ObservableScrollView scrollView, @NonNull LinearLayout secondLayout,
      @NonNull RadioButton secondRadio, @NonNull TextView statusText,
      @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull LinearLayout thirdLayout,
      @NonNull TextView titleText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.addressText = addressText;
    this.avatarImage = avatarImage;
    this.couponFrame = couponFrame;
    this.couponText = couponText;
    this.detailList = detailList;
    this.fifthLayout = fifthLayout;
    this.firstLayout = firstLayout;
    this.firstRadio = firstRadio;
    this.fourthLayout = fourthLayout;
    this.iconImage = iconImage;
    this.itemList = itemList;
    this.nameText = nameText;
    this.optionGroup = optionGroup;
    this.phoneText = phoneText;
    this.pickOrderPanel = pickOrderPanel;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.remarkText = remarkText;
    this.scrollView = scrollView;
    this.secondLayout = secondLayout;
    this.secondRadio = secondRadio;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.thirdLayout = thirdLayout;
    this.titleText = titleText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ObservableScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; attaching through addView keeps root
    // as the inflated scroll view instead of the parent. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(2131493060, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves the missing view's id for the
    // message at the end. Because lookups run in this order, if both nameText and timeText are
    // absent, the error reports nameText's id.
    missingId: {
      id = 2131296432;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = 2131297708;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = 2131297923;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131297928;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131297946;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131298032;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298565;
      // Fetched as a plain View because it is wrapped by the nested binding below rather than
      // stored directly. The null check still applies to the view itself.
      View pickOrderPanel = ViewBindings.findChildViewById(rootView, id);
      if (pickOrderPanel == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it raises leaves this
      // method before later children are checked, and its message comes from that call, not from
      // the handler at the end.
      DdWidgetPickOrderBinding binding_pickOrderPanel = DdWidgetPickOrderBinding.bind(pickOrderPanel);

      id = 2131298645;
      InitalColorFilterImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131300986;
      // itemList and detailList share a type, so swapping their ids or arguments would compile but
      // bind the wrong lists.
      ListView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131301001;
      ListView detailList = ViewBindings.findChildViewById(rootView, id);
      if (detailList == null) {
        break missingId;
      }

      id = 2131301787;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = 2131301926;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131301927;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = 2131301933;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = 2131301934;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131301935;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = 2131302006;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131302032;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131302113;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = 2131302147;
      FrameLayout couponFrame = ViewBindings.findChildViewById(rootView, id);
      if (couponFrame == null) {
        break missingId;
      }

      id = 2131302494;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = 2131302495;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131302496;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131302497;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      // The root itself becomes scrollView with no lookup. This cast sits between lookups, so a
      // root of another type throws ClassCastException before actionButton, optionGroup and
      // fifthLayout are searched.
      ObservableScrollView scrollView = (ObservableScrollView) rootView;

      id = 2131302972;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131303430;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = 2131303785;
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through scrollView, as a field, so the two always
      // refer to the same view.
      return new DdActivityOrderDetailBinding((ObservableScrollView) rootView, actionButton,
          addressText, avatarImage, couponFrame, couponText, detailList, fifthLayout, firstLayout,
          firstRadio, fourthLayout, iconImage, itemList, nameText, optionGroup, phoneText,
          binding_pickOrderPanel, priceText, quantityText, remarkText, scrollView, secondLayout,
          secondRadio, statusText, subtitleText, timeText, thirdLayout, titleText, totalText);
    }
    // getResourceName turns the stored id into its package:type/name form. This runs only after a
    // break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
