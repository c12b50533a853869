/*
 * Binds the jm_my_shop_layout view tree to typed fields, one for the root and one for each of
 * twenty-one required child views: five LinearLayouts and sixteen TextViews. Instances come only
 * from bind, because the constructor is private. Both inflate overloads build the tree and then
 * pass it to bind. bind resolves each child by id in a fixed order, then either builds the binding
 * or throws a NullPointerException naming the first id it could not find. Every field is final and
 * set once, so a binding keeps the view objects that existed when bind ran.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jm.memodule.R;

/**
 * Holds only view references; it keeps no other state and offers no setters.
 */
public final class JmMyShopLayoutBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so the layout's root element must be a
   * LinearLayout or a subclass of one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.ll_shop. Field names do not always mirror their ids, so bind is the place to
   * check which id feeds which field.
   */
  @NonNull
  public final LinearLayout shop;

  @NonNull
  public final LinearLayout vcAccount;

  @NonNull
  public final LinearLayout yy;

  @NonNull
  public final LinearLayout ziyingAccount;

  @NonNull
  public final LinearLayout commonAccount;

  @NonNull
  public final TextView days;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView providerEmail;

  @NonNull
  public final TextView providerName;

  @NonNull
  public final TextView providerNo;

  @NonNull
  public final TextView shopLabel;

  @NonNull
  public final TextView shopId;

  @NonNull
  public final TextView ziyingShopId;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView shopType;

  @NonNull
  public final TextView tel;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView venderId;

  @NonNull
  public final TextView ziyingVenderId;

  /**
   * Private, so a binding exists only after every lookup in bind has succeeded. The parameters are
   * positional, so their order must stay in step with the argument list in bind when views are
   * added or removed.
   */
  private JmMyShopLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout shop,
      @NonNull LinearLayout vcAccount, @NonNull LinearLayout yy,
      @NonNull LinearLayout ziyingAccount, @NonNull LinearLayout commonAccount,
      @NonNull TextView days, @NonNull TextView email, @NonNull TextView name,
      @NonNull TextView nickname, @NonNull TextView providerEmail, @NonNull TextView providerName,
      @NonNull TextView providerNo, @NonNull TextView shopLabel, @NonNull TextView shopId,
      @NonNull TextView ziyingShopId, @NonNull TextView shopName, @NonNull TextView shopType,
      @NonNull TextView tel, @NonNull TextView userName, @NonNull TextView venderId,
      @NonNull TextView ziyingVenderId) {
    this.rootView = rootView;
    this.shop = shop;
    this.vcAccount = vcAccount;
    this.yy = yy;
    this.ziyingAccount = ziyingAccount;
    this.commonAccount = commonAccount;
    this.days = days;
    this.email = email;
    this.name = name;
    this.nickname = nickname;
    this.providerEmail = providerEmail;
    this.providerName = providerName;
    this.providerNo = providerNo;
    this.shopLabel = shopLabel;
    this.shopId = shopId;
    this.ziyingShopId = ziyingShopId;
    this.shopName = shopName;
    this.shopType = shopType;
    this.tel = tel;
    this.userName = userName;
    this.venderId = venderId;
    this.ziyingVenderId = ziyingVenderId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, not a new view.
    return rootView;
  }

  @NonNull
  public static JmMyShopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMyShopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent is passed only so the
    // inflater can create LayoutParams that suit it, and attaching happens separately below.
    View root = inflater.inflate(R.layout.jm_my_shop_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static JmMyShopLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // id always holds the id being looked up, so after a break it names the missing view. For
    // example, if every view through tv_days resolves but tv_email does not, id equals
    // R.id.tv_email at the break and tv_name and every later lookup are skipped.
    missingId: {
      id = R.id.ll_shop;
      // A lookup returns null when no view in the tree has the id. A view of a different type
      // under that id fails the implicit cast with ClassCastException instead.
      LinearLayout shop = rootView.findViewById(id);
      if (shop == null) {
        break missingId;
      }

      id = R.id.ll_vc_account;
      LinearLayout vcAccount = rootView.findViewById(id);
      if (vcAccount == null) {
        break missingId;
      }

      id = R.id.ll_yy;
      LinearLayout yy = rootView.findViewById(id);
      if (yy == null) {
        break missingId;
      }

      id = R.id.ll_ziying_account;
      LinearLayout ziyingAccount = rootView.findViewById(id);
      if (ziyingAccount == null) {
        break missingId;
      }

      id = R.id.rel_common_account;
      LinearLayout commonAccount = rootView.findViewById(id);
      if (commonAccount == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView days = rootView.findViewById(id);
      if (days == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_provider_email;
      TextView providerEmail = rootView.findViewById(id);
      if (providerEmail == null) {
        break missingId;
      }

      id = R.id.tv_provider_name;
      TextView providerName = rootView.findViewById(id);
      if (providerName == null) {
        break missingId;
      }

      id = R.id.tv_provider_no;
      TextView providerNo = rootView.findViewById(id);
      if (providerNo == null) {
        break missingId;
      }

      // The id tv_shop_ fills shopLabel, just as tv_shopID fills shopId and tv_shopID_ziying fills
      // ziyingShopId.
      id = R.id.tv_shop_;
      TextView shopLabel = rootView.findViewById(id);
      if (shopLabel == null) {
        break missingId;
      }

      id = R.id.tv_shopID;
      TextView shopId = rootView.findViewById(id);
      if (shopId == null) {
        break missingId;
      }

      id = R.id.tv_shopID_ziying;
      TextView ziyingShopId = rootView.findViewById(id);
      if (ziyingShopId == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView shopName = rootView.findViewById(id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_type;
      TextView shopType = rootView.findViewById(id);
      if (shopType == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tel = rootView.findViewById(id);
      if (tel == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.tv_venderID;
      TextView venderId = rootView.findViewById(id);
      if (venderId == null) {
        break missingId;
      }

      id = R.id.tv_venderID_ziying;
      TextView ziyingVenderId = rootView.findViewById(id);
      if (ziyingVenderId == null) {
        break missingId;
      }

      // Reached only when all twenty-one child lookups returned non-null.
      return new JmMyShopLayoutBinding((LinearLayout) rootView, shop, vcAccount, yy, ziyingAccount,
          commonAccount, days, email, name, nickname, providerEmail, providerName, providerNo,
          shopLabel, shopId, ziyingShopId, shopName, shopType, tel, userName, venderId,
          ziyingVenderId);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full package,
    // type and entry name for the message, and throws Resources.NotFoundException if the id is
    // unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
