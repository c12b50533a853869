/*
 * Binds the coupon product-list dialog: a LinearLayout root with a header, a search box, a
 * refreshable product list, a search result list and a nested no-data layout. inflate loads the
 * layout and passes it to bind, which looks up eleven children by ID in ascending ID order, not in
 * field order. The no-data child is wrapped in its own DdLayoutSearchNoDataBinding, so its inner
 * views are reached through that object rather than through plain fields here. Any lookup that
 * returns null stops the search and raises a NullPointerException with that ID's resource name.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ddrefresh.smart.refresh.layout.SmartRefreshLayout;

/**
 * 卡券 商品列表
 */
public final class DdDialogCouponProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchInput;

  /**
   * This field holds a nested binding, not a View; its own getRoot() gives the no-data view.
   */
  @NonNull
  public final DdLayoutSearchNoDataBinding noDataLayout;

  @NonNull
  public final RecyclerView productList;

  /**
   * The refresh layout is a separate child, found by its own ID; bind does not check how it is
   * nested relative to productList.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private DdDialogCouponProductListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImage, @NonNull ImageView iconImage,
      @NonNull LinearLayout headerLayout, @NonNull ImageView searchIcon,
      @NonNull EditText searchInput, @NonNull DdLayoutSearchNoDataBinding noDataLayout,
      @NonNull RecyclerView productList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView resultList, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.noDataLayout = noDataLayout;
    this.productList = productList;
    this.refreshLayout = refreshLayout;
    this.resultList = resultList;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdDialogCouponProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdDialogCouponProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails in addView with a NullPointerException before
    // bind runs.
    View root = inflater.inflate(2131493132, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdDialogCouponProductListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow ID order (close, header, subtitle, icon, product list, title, search icon,
    // no-data, search input, result list, refresh), so the error reports the earliest missing
    // child in that sequence, not in the constructor order.
    missingId: {
      id = 2131297643;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131297644;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131297645;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297648;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297649;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = 2131297650;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297653;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = 2131297654;
      // The no-data child is held as a plain View first because it is passed to the nested binding
      // rather than used directly.
      View noDataLayout;
      noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // Whatever DdLayoutSearchNoDataBinding.bind throws for a bad no-data view propagates from
      // here, outside the missing-ID path of this block.
      DdLayoutSearchNoDataBinding binding_noDataLayout = DdLayoutSearchNoDataBinding.bind(noDataLayout);

      id = 2131297655;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131297656;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = 2131297658;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor order, which differs from the lookup order above; the
      // root must be a LinearLayout or the cast throws ClassCastException.
      return new DdDialogCouponProductListBinding((LinearLayout) rootView, closeImage, iconImage,
          headerLayout, searchIcon, searchInput, binding_noDataLayout, productList, refreshLayout,
          resultList, subtitleText, titleText);
    }
    // This line is reached only through a break, so id still holds the ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
