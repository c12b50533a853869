package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jd.jm.workbench.R;
import com.obdanor.view.JmEmptyView;

/**
 * View binding for floor_fusion_shop_promotion_data, the page of each tab of the data floor
 * (VCDirectMixFloor): shop header with filter and settings, the JZT balance card, the data grid
 * with its empty state, the update time line and the footer.
 */
public final class FloorFusionShopPromotionDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView shopNameText;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final ImageView filterArrow;

  @NonNull
  public final TextView settingLayout;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final LinearLayout balanceArea;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView hiddenBalanceText;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final JmEmptyView emptyView;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final LinearLayout footerLayout;

  private FloorFusionShopPromotionDataBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout,
      @NonNull TextView shopNameText,
      @NonNull LinearLayout filterLayout,
      @NonNull TextView filterText,
      @NonNull ImageView filterArrow,
      @NonNull TextView settingLayout,
      @NonNull LinearLayout balanceLayout,
      @NonNull LinearLayout balanceArea,
      @NonNull TextView currencyText,
      @NonNull TextView balanceText,
      @NonNull TextView hiddenBalanceText,
      @NonNull ImageView eyeIcon,
      @NonNull LinearLayout dataContainer,
      @NonNull RecyclerView recyclerView,
      @NonNull JmEmptyView emptyView,
      @NonNull TextView extraText,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.shopNameText = shopNameText;
    this.filterLayout = filterLayout;
    this.filterText = filterText;
    this.filterArrow = filterArrow;
    this.settingLayout = settingLayout;
    this.balanceLayout = balanceLayout;
    this.balanceArea = balanceArea;
    this.currencyText = currencyText;
    this.balanceText = balanceText;
    this.hiddenBalanceText = hiddenBalanceText;
    this.eyeIcon = eyeIcon;
    this.dataContainer = dataContainer;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.extraText = extraText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorFusionShopPromotionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floor_fusion_shop_promotion_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorFusionShopPromotionDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fusion_header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.fusion_shop_name_text;
      TextView shopNameText = ViewBindings.findChildViewById(rootView, id);
      if (shopNameText == null) {
        break missingId;
      }

      id = R.id.fusion_filter_layout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.fusion_filter_text;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.fusion_filter_arrow;
      ImageView filterArrow = ViewBindings.findChildViewById(rootView, id);
      if (filterArrow == null) {
        break missingId;
      }

      id = R.id.fusion_setting_layout;
      TextView settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.fusion_balance_layout;
      LinearLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.fusion_balance_area;
      LinearLayout balanceArea = ViewBindings.findChildViewById(rootView, id);
      if (balanceArea == null) {
        break missingId;
      }

      id = R.id.fusion_currency_text;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.fusion_balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.fusion_hidden_balance_text;
      TextView hiddenBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (hiddenBalanceText == null) {
        break missingId;
      }

      id = R.id.fusion_eye_icon;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.fusion_data_container;
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.fusion_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.fusion_empty_view;
      JmEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fusion_extra_text;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.fusion_footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new FloorFusionShopPromotionDataBinding((LinearLayout) rootView,
          headerLayout,
          shopNameText,
          filterLayout,
          filterText,
          filterArrow,
          settingLayout,
          balanceLayout,
          balanceArea,
          currencyText,
          balanceText,
          hiddenBalanceText,
          eyeIcon,
          dataContainer,
          recyclerView,
          emptyView,
          extraText,
          footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
