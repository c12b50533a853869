/*
 * Binds a layout whose root LinearLayout holds a SwipeRefreshLayout, an included sub-layout and a
 * RecyclerView. Either inflate overload inflates the layout and passes its root to bind, which
 * finds the three children in order, wraps the included one in its own binding and builds an
 * immutable holder, or throws naming the first child it cannot find.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLearnerCenterListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * A nested binding, not a View; the input sub-layout's views are reached through it.
     */
    @NonNull
    public final LearnerCenterInputViewBinding inputView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentLearnerCenterListLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull LearnerCenterInputViewBinding inputView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.inputView = inputView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLearnerCenterListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLearnerCenterListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout parameters only; attaching is done by hand below so the inflater
        // returns the layout's own root, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(2131493672, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLearnerCenterListLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // id is set before every lookup so that, after a break, the message names exactly the
            // child that returned null.
            id = 2131297661;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = 2131298800;
            View inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }
            // Only the included root was checked above; the nested bind resolves its inner views.
            LearnerCenterInputViewBinding binding_inputView = LearnerCenterInputViewBinding.bind(inputView);

            id = 2131301000;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a LinearLayout, otherwise
            // ClassCastException is thrown here.
            return new FragmentLearnerCenterListLayoutBinding((LinearLayout) rootView, swipeRefresh,
                    binding_inputView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
