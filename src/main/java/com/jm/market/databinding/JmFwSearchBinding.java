package com.jm.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.market.R;

/**
 * 功能描述：The type Jm fw search binding.
 */
public final class JmFwSearchBinding implements ViewBinding {
    /**
     * Binds layout jm_fw_search; its root must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The Search image.
     */
    @NonNull
    public final ImageView searchImage;
    /**
     * The sv search, which is the root layout itself.
     */
    @NonNull
    public final ConstraintLayout svSearch;
    /**
     * The Textview 39.
     */
    @NonNull
    public final TextView textview39;

    /**
     * rootView and svSearch receive the same object from bind.
     */
    private JmFwSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView searchImage,
            @NonNull ConstraintLayout svSearch, @NonNull TextView textview39) {
        this.rootView = rootView;
        this.searchImage = searchImage;
        this.svSearch = svSearch;
        this.textview39 = textview39;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate jm fw search binding.
     *
     * @param inflater the inflater
     * @return the jm fw search binding
     */
    @NonNull
    public static JmFwSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate jm fw search binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the jm fw search binding
     */
    @NonNull
    public static JmFwSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached; it is attached only when attachToParent is true,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.jm_fw_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind jm fw search binding.
     *
     * @param rootView the root view
     * @return the jm fw search binding
     */
    @NonNull
    public static JmFwSearchBinding bind(@NonNull View rootView) {
        int id;
        // After a break out of this block, id holds the id of whichever lookup returned null.
        missingId: {
            id = 2131299443;
            ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
            if (searchImage == null) {
                break missingId;
            }
            // svSearch is the root itself, not a looked-up child, so it has no null check and
            // cannot be missing.
            ConstraintLayout svSearch = (ConstraintLayout) rootView;
            id = 2131303880;
            TextView textview_39 = ViewBindings.findChildViewById(rootView, id);
            if (textview_39 == null) {
                break missingId;
            }

            return new JmFwSearchBinding((ConstraintLayout) rootView, searchImage, svSearch,
                    textview_39);
        }
        // The error names the missing view by its resource name, which is looked up from id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
