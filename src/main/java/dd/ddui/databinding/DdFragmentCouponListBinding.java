/*
 * Gives typed access to the views of a coupon-list layout: a nested no-data binding, a refresh
 * layout and a list, under a LinearLayout root. inflate builds the tree and passes its root to
 * bind. bind looks up the three children in order, wrapping the first in DdLayoutNoDataBinding. It
 * then casts the root and builds the holder, and any missing child ends in a NullPointerException
 * that names it.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ddrefresh.smart.refresh.layout.SmartRefreshLayout;

public final class DdFragmentCouponListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * This field holds a nested binding rather than a view, built from the child found under its
     * own id.
     */
    @NonNull
    public final DdLayoutNoDataBinding noDataBinding;

    /**
     * Unlike the conversation-list binding, the refresh layout here is a child that is looked up,
     * not the root.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ListView listView;

    private DdFragmentCouponListBinding(@NonNull LinearLayout rootLayout,
            @NonNull DdLayoutNoDataBinding noDataBinding,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ListView listView) {
        this.rootLayout = rootLayout;
        this.noDataBinding = noDataBinding;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DdFragmentCouponListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root keeps no layout params until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdFragmentCouponListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that bind receives the layout root; addView
        // runs only on request and needs a non-null parent.
        View root = inflater.inflate(2131493199, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DdFragmentCouponListBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            View noDataView = ViewBindings.findChildViewById(rootView, 2131297633);
            if (noDataView == null) {
                id = 2131297633;
                break missingId;
            }
            // The nested bind runs before the refresh layout and list are searched. A failure
            // inside it ends this bind before those lookups.
            DdLayoutNoDataBinding noDataBinding = DdLayoutNoDataBinding.bind(noDataView);

            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, 2131297641);
            if (refreshLayout == null) {
                id = 2131297641;
                break missingId;
            }

            // The list is found from the root, not from within refreshLayout, so it is matched
            // anywhere in the tree.
            ListView listView = ViewBindings.findChildViewById(rootView, 2131297642);
            if (listView == null) {
                id = 2131297642;
                break missingId;
            }

            return new DdFragmentCouponListBinding((LinearLayout) rootView, noDataBinding,
                    refreshLayout, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
