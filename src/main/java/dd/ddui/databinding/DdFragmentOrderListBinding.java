/*
 * Binds a layout with a RelativeLayout root to five typed children: an image, a refresh layout, a
 * text view, a ListView and an inner RelativeLayout. inflate creates the tree and passes it to
 * bind. bind resolves the five children in a fixed order and throws with the resource name of the
 * first one that is absent. Otherwise it builds the binding, whose getRoot returns the root view.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public final class DdFragmentOrderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final SwipyRefreshLayout mSwipyLayout;

  @NonNull
  public final TextView nullOrder;

  @NonNull
  public final RelativeLayout pullToRefreshListview;

  /**
   * Typed as ListView, so it takes a ListAdapter.
   */
  @NonNull
  public final ListView recyclerViewOrderList;

  /**
   * Parameter order follows bind's lookups, not field order; keep the two aligned when adding a
   * view.
   */
  private DdFragmentOrderListBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipyRefreshLayout mSwipyLayout, @NonNull TextView nullOrder,
      @NonNull ListView recyclerViewOrderList, @NonNull ImageView back,
      @NonNull RelativeLayout pullToRefreshListview) {
    this.rootView = rootView;
    this.back = back;
    this.mSwipyLayout = mSwipyLayout;
    this.nullOrder = nullOrder;
    this.pullToRefreshListview = pullToRefreshListview;
    this.recyclerViewOrderList = recyclerViewOrderList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here; when attachToParent is true, the root is added by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(2131493210, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdFragmentOrderListBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it identifies the missing view for the
    // message below.
    missingId: {
      id = 2131297753;
      SwipyRefreshLayout mSwipyLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipyLayout == null) {
        break missingId;
      }

      id = 2131298029;
      TextView nullOrder = ViewBindings.findChildViewById(rootView, id);
      if (nullOrder == null) {
        break missingId;
      }

      id = 2131300993;
      ListView recyclerViewOrderList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrderList == null) {
        break missingId;
      }

      id = 2131301943;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131301944;
      RelativeLayout pullToRefreshListview = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshListview == null) {
        break missingId;
      }

      // A tree whose root is not a RelativeLayout throws ClassCastException here, even though all
      // five children were found.
      return new DdFragmentOrderListBinding((RelativeLayout) rootView, mSwipyLayout, nullOrder,
          recyclerViewOrderList, back, pullToRefreshListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
