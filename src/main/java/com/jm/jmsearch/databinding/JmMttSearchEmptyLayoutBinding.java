/*
 * Binds the empty-result layout, whose LinearLayout root contains a nested LinearLayout with an
 * ImageView and two TextViews. The nested searchEmpty is found by ID among the root's descendants,
 * so it is a separate view from the root that getRoot returns. Inflation always ends in bind,
 * which resolves the four children in order and throws naming the first absent one.
 */
package com.jm.jmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.jmsearch.R;

public final class JmMttSearchEmptyLayoutBinding implements ViewBinding {
    /**
     * A LinearLayout here, unlike the ConstraintLayout roots of the item bindings, so getRoot
     * returns LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout searchEmpty;

    @NonNull
    public final ImageView searchEmptyImg;

    @NonNull
    public final TextView searchEmptyTitle;

    @NonNull
    public final TextView searchEmptyTwoTitle;

    private JmMttSearchEmptyLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout searchEmpty, @NonNull ImageView searchEmptyImg,
            @NonNull TextView searchEmptyTitle, @NonNull TextView searchEmptyTwoTitle) {
        this.rootView = rootView;
        this.searchEmpty = searchEmpty;
        this.searchEmptyImg = searchEmptyImg;
        this.searchEmptyTitle = searchEmptyTitle;
        this.searchEmptyTwoTitle = searchEmptyTwoTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JmMttSearchEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JmMttSearchEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so bind gets the inflated root. A true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.jm_mtt_search_empty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JmMttSearchEmptyLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its ID.
        int id;
        missingId: {
            // search_empty is searched among the root's children. If it is the root's own ID, it
            // is not matched and is reported as missing.
            id = R.id.search_empty;
            LinearLayout searchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (searchEmpty == null) {
                break missingId;
            }

            id = R.id.search_empty_img;
            ImageView searchEmptyImg = ViewBindings.findChildViewById(rootView, id);
            if (searchEmptyImg == null) {
                break missingId;
            }

            id = R.id.search_empty_title;
            TextView searchEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchEmptyTitle == null) {
                break missingId;
            }

            // Example: with the first three IDs found and search_empty_two_title absent, id holds
            // search_empty_two_title when the break leaves the block.
            id = R.id.search_empty_two_title;
            TextView searchEmptyTwoTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchEmptyTwoTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all four lookups succeed.
            return new JmMttSearchEmptyLayoutBinding((LinearLayout) rootView, searchEmpty,
                    searchEmptyImg, searchEmptyTitle, searchEmptyTwoTitle);
        }
        // Converts the failing ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
