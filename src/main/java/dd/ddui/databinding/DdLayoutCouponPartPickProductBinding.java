/*
 * Binds the dd_layout_coupon_part_pick_product layout: a LinearLayout root, an inner LinearLayout
 * container, a title, a subtitle and a RecyclerView. The inflate overloads inflate the layout and
 * pass the root to bind. bind resolves the four ids in order and throws on the first absent one,
 * so a returned holder has all fields non-null.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdLayoutCouponPartPickProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout productListContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The RecyclerView is only exposed here. Its adapter and layout manager are left for the caller
   * to set.
   */
  @NonNull
  public final RecyclerView productList;

  private DdLayoutCouponPartPickProductBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout productListContainer, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull RecyclerView productList) {
    this.rootView = rootView;
    this.productListContainer = productListContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.productList = productList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutCouponPartPickProductBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutCouponPartPickProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; attaching is decided by the check below.
    View root = inflater.inflate(R.layout.dd_layout_coupon_part_pick_product, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutCouponPartPickProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This container is looked up among rootView's descendants, so it is a separate view from
      // the LinearLayout root, even though both have the same type.
      id = R.id.product_list_container;
      LinearLayout productListContainer = ViewBindings.findChildViewById(rootView, id);
      if (productListContainer == null) {
        break missingId;
      }

      // The id is title_product_text while the field is titleText; renaming either side means
      // updating this lookup.
      id = R.id.title_product_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_product_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root type ever
      // changes.
      return new DdLayoutCouponPartPickProductBinding((LinearLayout) rootView,
          productListContainer, titleText, subtitleText, productList);
    }
    // id names the first failed lookup. For example, with product_list absent, the message ends in
    // product_list's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
