/*
 * Wraps the product recommendation list layout in an object with typed, non-null references to its
 * views. inflate turns R.layout.dd_fragment_product_recommend_list into a view tree and passes its
 * root to bind. bind looks up eleven children by id in a fixed order, then passes them and the
 * LinearLayout root to the private constructor, which stores them in final fields. bind returns
 * either a fully filled object or throws a NullPointerException naming the first id it could not
 * find.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import ddrefresh.smart.refresh.layout.SmartRefreshLayout;

public final class DdFragmentProductRecommendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final ImageView priceIcon;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * itself does no checks.
   */
  private DdFragmentProductRecommendListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listHeader, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout emptyStateLayout,
      @NonNull LinearLayout filterLayout, @NonNull ImageView filterIcon,
      @NonNull LinearLayout sortLayout, @NonNull ImageView sortIcon,
      @NonNull LinearLayout priceLayout, @NonNull ImageView priceIcon,
      @NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.listHeader = listHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyStateLayout = emptyStateLayout;
    this.filterLayout = filterLayout;
    this.filterIcon = filterIcon;
    this.sortLayout = sortLayout;
    this.sortIcon = sortIcon;
    this.priceLayout = priceLayout;
    this.priceIcon = priceIcon;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentProductRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentProductRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params.
    // Attaching is done by addView below, so parent must be non-null when attachToParent is true,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dd_fragment_product_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view was added, so a missing child throws while the new view is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static DdFragmentProductRecommendListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Every failed lookup jumps to the same error path after the block, and id still holds the
    // failing id there. For example, if filter_icon is absent, the five earlier lookups succeed,
    // id equals R.id.filter_icon, and the views after it are never searched.
    missingId: {
      id = R.id.list_header;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. The result is cast to the declared type, so a view with this id but an unrelated
      // class throws ClassCastException instead of returning null.
      LinearLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_state_layout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.sort_icon;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_icon;
      ImageView priceIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceIcon == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new DdFragmentProductRecommendListBinding((LinearLayout) rootView, listHeader,
          recyclerView, refreshLayout, emptyStateLayout, filterLayout, filterIcon, sortLayout,
          sortIcon, priceLayout, priceIcon, searchLayout);
    }
    // getResourceName turns the integer id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
