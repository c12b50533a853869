/*
 * Binds a single-subtitle item, a ConstraintLayout root with one TextView. inflate hands the
 * unattached root to bind, which returns a binding only when that TextView is found.
 */
package com.jm.jmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.jmsearch.R;

public final class ItemSubTitleSearchLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView subTitle;

    private ItemSubTitleSearchLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView subTitle) {
        this.rootView = rootView;
        this.subTitle = subTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubTitleSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with no parent, so the root's layout_ attributes are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubTitleSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so the inflater returns the item root. When attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_sub_title_search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubTitleSearchLayoutBinding bind(@NonNull View rootView) {
        // Looks up the required child view; if it is missing, its ID is reported.
        int id;
        missingId: {
            id = R.id.sub_title;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            // The root cast happens only after sub_title was found. A non-ConstraintLayout root
            // then throws ClassCastException.
            return new ItemSubTitleSearchLayoutBinding((ConstraintLayout) rootView, subTitle);
        }
        // id can only be sub_title here, since it is the single lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
