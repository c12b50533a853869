/*
 * Inflates or binds an order list layout with a FrameLayout root and returns typed references to a
 * SwipyRefreshLayout, a TextView held as emptyText and a ListView. All three must be present below
 * the root, or bind throws a NullPointerException naming the first one missing.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public final class DdActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ListView orderList;

  @NonNull
  public final SwipyRefreshLayout refreshLayout;

  private DdActivityOrderListBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText,
      @NonNull ListView orderList, @NonNull SwipyRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.orderList = orderList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131493061, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityOrderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297753;
      // The refresh layout is searched first, so if it and the list are both missing, its id is
      // the one reported.
      SwipyRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131298029;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131300993;
      ListView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      // The constructor order (emptyText, orderList, refreshLayout) differs from the lookup order.
      // Because the three have distinct types, a misordered call fails to compile rather than
      // binding the wrong view.
      return new DdActivityOrderListBinding((FrameLayout) rootView, emptyText, orderList,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
