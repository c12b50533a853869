/*
 * Binds a layout with a LinearLayout root to thirty-seven typed child references, among them
 * buttons, radio buttons, two list views, a scroll view and a nested binding for an included
 * sub-layout. inflate builds the tree from a layout resource and passes it to bind. bind resolves
 * each child in a fixed sequence and stops at the first one that is absent, throwing with that
 * view's resource name. Otherwise it passes every child by position to the private constructor,
 * which stores them as public final fields, and getRoot hands back the root view.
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
import jd.dd.waiter.v3.widgets.JustifyTextView;

public final class DdFragmentOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Declared with the project's image-view subclass instead of ImageView, so its own methods are
   * reachable without a cast. If a view of another class sits at that id, bind's assignment throws
   * ClassCastException.
   */
  @NonNull
  public final InitalColorFilterImageView avatar;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView btnCoupon;

  @NonNull
  public final TextView btnDiscount;

  @NonNull
  public final RadioButton btnPayLater;

  @NonNull
  public final RadioButton btnPayOnline;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final TextView dateOrder;

  /**
   * Uses the project's text-view subclass, so the lookup in bind must find that class at this id.
   */
  @NonNull
  public final JustifyTextView describeText;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds a binding object rather than a view: the included sub-layout's children are reached
   * through this object's own fields.
   */
  @NonNull
  public final DdWidgetPickOrderBinding include;

  @NonNull
  public final ImageView itemAddIcon;

  @NonNull
  public final LinearLayout itemHeader;

  /**
   * items and listConfigs are two independent ListViews, each needing its own adapter.
   */
  @NonNull
  public final ListView items;

  @NonNull
  public final LinearLayout linDescribe;

  @NonNull
  public final TextView linkName;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final ListView listConfigs;

  @NonNull
  public final ImageView navButton;

  @NonNull
  public final TextView noticeInfoTitle;

  @NonNull
  public final LinearLayout orderInfo;

  @NonNull
  public final LinearLayout orderInnerType;

  @NonNull
  public final TextView orderNameView;

  @NonNull
  public final TextView orderSend;

  @NonNull
  public final TextView orderShipping;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView priceNum;

  @NonNull
  public final TextView priceNumText;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView remarkString;

  /**
   * Typed as the project's scroll-view subclass, so callers can use its API directly.
   */
  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final ImageView typeIcon;

  /**
   * Parameter order follows bind's lookup sequence, from describeText first to orderInnerType
   * last, and not the field order. With this many arguments of the same type, a reordering that
   * still compiles would silently cross fields, so change this signature and the call in bind
   * together.
   */
  private DdFragmentOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull JustifyTextView describeText, @NonNull ImageView btnRight,
      @NonNull TextView btnCoupon, @NonNull LinearLayout actionLayout,
      @NonNull ImageView itemAddIcon, @NonNull TextView btnDiscount,
      @NonNull DdWidgetPickOrderBinding include, @NonNull InitalColorFilterImageView avatar,
      @NonNull ListView items, @NonNull ListView listConfigs, @NonNull TextView dateOrder,
      @NonNull TextView linkName, @NonNull ImageView navButton, @NonNull TextView linkTitle,
      @NonNull TextView noticeInfoTitle, @NonNull TextView orderNameView,
      @NonNull ImageView phoneIcon, @NonNull ImageView typeIcon, @NonNull TextView orderSend,
      @NonNull TextView orderShipping, @NonNull RadioButton btnPayLater,
      @NonNull TextView orderStatus, @NonNull TextView orderTime, @NonNull TextView priceNum,
      @NonNull ImageView imageView, @NonNull RadioButton btnPayOnline,
      @NonNull FrameLayout bottomLayout, @NonNull LinearLayout bottom,
      @NonNull LinearLayout itemHeader, @NonNull TextView priceNumText,
      @NonNull LinearLayout linDescribe, @NonNull TextView remarkString,
      @NonNull LinearLayout orderInfo, @NonNull ObservableScrollView scrollView,
      @NonNull Button btnConfirm, @NonNull RadioGroup radioGroup,
      @NonNull LinearLayout orderInnerType) {
    // Each assignment only stores the matching parameter. The null checks have already been made
    // in bind, so nothing here validates.
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.avatar = avatar;
    this.bottom = bottom;
    this.bottomLayout = bottomLayout;
    this.btnConfirm = btnConfirm;
    this.btnCoupon = btnCoupon;
    this.btnDiscount = btnDiscount;
    this.btnPayLater = btnPayLater;
    this.btnPayOnline = btnPayOnline;
    this.btnRight = btnRight;
    this.dateOrder = dateOrder;
    this.describeText = describeText;
    this.imageView = imageView;
    this.include = include;
    this.itemAddIcon = itemAddIcon;
    this.itemHeader = itemHeader;
    this.items = items;
    this.linDescribe = linDescribe;
    this.linkName = linkName;
    this.linkTitle = linkTitle;
    this.listConfigs = listConfigs;
    this.navButton = navButton;
    this.noticeInfoTitle = noticeInfoTitle;
    this.orderInfo = orderInfo;
    this.orderInnerType = orderInnerType;
    this.orderNameView = orderNameView;
    this.orderSend = orderSend;
    this.orderShipping = orderShipping;
    this.orderStatus = orderStatus;
    this.orderTime = orderTime;
    this.phoneIcon = phoneIcon;
    this.priceNum = priceNum;
    this.priceNumText = priceNumText;
    this.radioGroup = radioGroup;
    this.remarkString = remarkString;
    this.scrollView = scrollView;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, so no container contributes layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only lets the inflater build layout params for the root. Attaching
    // happens by hand below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(2131493209, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DdFragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw below, with id
    // still naming the view that failed.
    missingId: {
      // The order of these lookups decides which view is reported when several are absent: only
      // the first one in sequence is named.
      id = 2131296432;
      JustifyTextView describeText = ViewBindings.findChildViewById(rootView, id);
      if (describeText == null) {
        break missingId;
      }

      id = 2131296874;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = 2131297708;
      TextView btnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnCoupon == null) {
        break missingId;
      }

      id = 2131297923;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131297946;
      ImageView itemAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemAddIcon == null) {
        break missingId;
      }

      id = 2131298032;
      TextView btnDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscount == null) {
        break missingId;
      }

      id = 2131298565;
      // Looked up as a plain View, since only its presence is checked here; the typed wrapper is
      // built on the next line.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // later children of this layout are checked. The wrapper, not the raw view, is passed on to
      // the constructor.
      DdWidgetPickOrderBinding binding_include = DdWidgetPickOrderBinding.bind(include);

      id = 2131298645;
      InitalColorFilterImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131300986;
      ListView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = 2131301001;
      ListView listConfigs = ViewBindings.findChildViewById(rootView, id);
      if (listConfigs == null) {
        break missingId;
      }

      id = 2131301787;
      TextView dateOrder = ViewBindings.findChildViewById(rootView, id);
      if (dateOrder == null) {
        break missingId;
      }

      id = 2131301926;
      TextView linkName = ViewBindings.findChildViewById(rootView, id);
      if (linkName == null) {
        break missingId;
      }

      id = 2131301939;
      ImageView navButton = ViewBindings.findChildViewById(rootView, id);
      if (navButton == null) {
        break missingId;
      }

      id = 2131301940;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      id = 2131301941;
      TextView noticeInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeInfoTitle == null) {
        break missingId;
      }

      id = 2131301927;
      TextView orderNameView = ViewBindings.findChildViewById(rootView, id);
      if (orderNameView == null) {
        break missingId;
      }

      id = 2131301947;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = 2131301949;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = 2131301933;
      TextView orderSend = ViewBindings.findChildViewById(rootView, id);
      if (orderSend == null) {
        break missingId;
      }

      id = 2131301934;
      TextView orderShipping = ViewBindings.findChildViewById(rootView, id);
      if (orderShipping == null) {
        break missingId;
      }

      id = 2131301935;
      // findChildViewById's generic result is cast at this assignment, so a non-RadioButton at
      // this id throws ClassCastException instead of breaking out to the named error.
      RadioButton btnPayLater = ViewBindings.findChildViewById(rootView, id);
      if (btnPayLater == null) {
        break missingId;
      }

      id = 2131301954;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = 2131302006;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = 2131302032;
      TextView priceNum = ViewBindings.findChildViewById(rootView, id);
      if (priceNum == null) {
        break missingId;
      }

      id = 2131302034;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131302113;
      // Second RadioButton, looked up on its own. The code does not check whether it, or
      // btnPayLater, sits inside radioGroup.
      RadioButton btnPayOnline = ViewBindings.findChildViewById(rootView, id);
      if (btnPayOnline == null) {
        break missingId;
      }

      id = 2131302147;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131302389;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = 2131302390;
      LinearLayout itemHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemHeader == null) {
        break missingId;
      }

      id = 2131302494;
      TextView priceNumText = ViewBindings.findChildViewById(rootView, id);
      if (priceNumText == null) {
        break missingId;
      }

      id = 2131302495;
      LinearLayout linDescribe = ViewBindings.findChildViewById(rootView, id);
      if (linDescribe == null) {
        break missingId;
      }

      id = 2131302496;
      TextView remarkString = ViewBindings.findChildViewById(rootView, id);
      if (remarkString == null) {
        break missingId;
      }

      id = 2131302497;
      LinearLayout orderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderInfo == null) {
        break missingId;
      }

      id = 2131302834;
      // The lookup returns the declared subclass type, so a plain ScrollView at this id would fail
      // the cast.
      ObservableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131302972;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = 2131303430;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131303785;
      LinearLayout orderInnerType = ViewBindings.findChildViewById(rootView, id);
      if (orderInnerType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which getRoot's return type requires. The arguments must
      // keep the constructor's positional order, with binding_include in the slot for the nested
      // binding.
      return new DdFragmentOrderDetailBinding((LinearLayout) rootView, describeText, btnRight,
          btnCoupon, actionLayout, itemAddIcon, btnDiscount, binding_include, avatar, items,
          listConfigs, dateOrder, linkName, navButton, linkTitle, noticeInfoTitle, orderNameView,
          phoneIcon, typeIcon, orderSend, orderShipping, btnPayLater, orderStatus, orderTime,
          priceNum, imageView, btnPayOnline, bottomLayout, bottom, itemHeader, priceNumText,
          linDescribe, remarkString, orderInfo, scrollView, btnConfirm, radioGroup,
          orderInnerType);
    }
    // The id here always comes from a lookup that just failed; getResourceName converts it so the
    // exception names the resource rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
