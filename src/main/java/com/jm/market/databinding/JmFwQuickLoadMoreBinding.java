package com.jm.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.market.R;

/**
 * 功能描述：The type Jm fw quick load more binding.
 */
public final class JmFwQuickLoadMoreBinding implements ViewBinding {
    /**
     * Binds layout jm_fw_quick_load_more, whose root must be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * The content_recycler.
     */
    @NonNull
    public final FrameLayout contentRecycler;
    /**
     * The footer data.
     */
    @NonNull
    public final FrameLayout footerData;
    /**
     * The load more load complete view.
     */
    @NonNull
    public final LinearLayout loadMoreLoadCompleteView;
    /**
     * The load more loading view.
     */
    @NonNull
    public final ProgressBar loadMoreLoadingView;
    /**
     * The progressbar.
     */
    @NonNull
    public final TextView progressbar;
    /**
     * The since 2022.
     */
    @NonNull
    public final TextView since2022;

    /**
     * Each field's type follows its lookup in bind: progressbar holds a TextView and
     * loadMoreLoadingView holds the ProgressBar.
     */
    private JmFwQuickLoadMoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentRecycler,
            @NonNull FrameLayout footerData, @NonNull LinearLayout loadMoreLoadCompleteView,
            @NonNull ProgressBar loadMoreLoadingView, @NonNull TextView progressbar,
            @NonNull TextView since2022) {
        this.rootView = rootView;
        this.contentRecycler = contentRecycler;
        this.footerData = footerData;
        this.loadMoreLoadCompleteView = loadMoreLoadCompleteView;
        this.loadMoreLoadingView = loadMoreLoadingView;
        this.progressbar = progressbar;
        this.since2022 = since2022;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate jm fw quick load more binding.
     *
     * @param inflater the inflater
     * @return the jm fw quick load more binding
     */
    @NonNull
    public static JmFwQuickLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate jm fw quick load more binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the jm fw quick load more binding
     */
    @NonNull
    public static JmFwQuickLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached only through the addView below, never by the inflater.
        View root = inflater.inflate(R.layout.jm_fw_quick_load_more, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind jm fw quick load more binding.
     *
     * @param rootView the root view
     * @return the jm fw quick load more binding
     */
    @NonNull
    public static JmFwQuickLoadMoreBinding bind(@NonNull View rootView) {
        int id;
        // The ids are looked up in order, and the first null one leaves its value in id for the
        // error message.
        missingId: {
            id = 2131301210;
            FrameLayout contentRecycler = ViewBindings.findChildViewById(rootView, id);
            if (contentRecycler == null) {
                break missingId;
            }
            id = 2131301211;
            FrameLayout footer_data = ViewBindings.findChildViewById(rootView, id);
            if (footer_data == null) {
                break missingId;
            }
            id = 2131301212;
            LinearLayout load_more_load_complete_view = ViewBindings.findChildViewById(rootView, id);
            if (load_more_load_complete_view == null) {
                break missingId;
            }
            id = 2131301224;
            ProgressBar load_more_loading_view = ViewBindings.findChildViewById(rootView, id);
            if (load_more_loading_view == null) {
                break missingId;
            }
            id = 2131301226;
            // This lookup expects a TextView, so the layout view with this id must be a TextView
            // even though the field is named progressbar.
            TextView progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }
            id = 2131304495;
            TextView since_2022 = ViewBindings.findChildViewById(rootView, id);
            if (since_2022 == null) {
                break missingId;
            }

            // The root cast requires a FrameLayout at the top of the layout.
            return new JmFwQuickLoadMoreBinding((FrameLayout) rootView, contentRecycler, footer_data,
                    load_more_load_complete_view, load_more_loading_view, progressbar, since_2022);
        }
        // A nameless id would throw Resources.NotFoundException here instead of the intended
        // NullPointerException.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
