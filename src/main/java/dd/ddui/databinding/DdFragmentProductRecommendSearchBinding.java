/*
 * Wraps the product recommendation search layout, inflated from
 * R.layout.dd_fragment_product_recommend_search, in an object with typed references. bind finds
 * three children by id and passes them with the RelativeLayout root to the private constructor.
 * One child is an included section, so the object holds a nested DdLayoutSearchNoDataBinding built
 * from it instead of a plain view. A missing child makes bind throw a NullPointerException naming
 * its resource.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import ddrefresh.smart.refresh.layout.SmartRefreshLayout;

public final class DdFragmentProductRecommendSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the no_data_layout child; views inside that section are reached through its
   * fields.
   */
  @NonNull
  public final DdLayoutSearchNoDataBinding noDataLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private DdFragmentProductRecommendSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull DdLayoutSearchNoDataBinding noDataLayout, @NonNull RecyclerView resultList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.resultList = resultList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentProductRecommendSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentProductRecommendSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view manually, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dd_fragment_product_recommend_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdFragmentProductRecommendSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.no_data_layout;
      // Typed as plain View because it is only handed to the nested binding's bind as the root of
      // the included section.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // Runs before the other lookups, so the nested binding is built even when a later view turns
      // out to be missing.
      DdLayoutSearchNoDataBinding binding_noDataLayout = DdLayoutSearchNoDataBinding.bind(noDataLayout);

      id = R.id.result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      // The id is search_refresh_layout while the field is refreshLayout, so search the layout
      // file by the id.
      id = R.id.search_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, or it throws
      // ClassCastException.
      return new DdFragmentProductRecommendSearchBinding((RelativeLayout) rootView,
          binding_noDataLayout, resultList, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
