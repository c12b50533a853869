/*
 * Binds a chat search-result item whose ConstraintLayout root holds an ImageView, a
 * RadiusCardView, a TextView and a HighlightTextView. Two fields differ from their view IDs:
 * headText comes from item_icon and searchContentText from chat_content_text. clRoot is the root
 * itself. bind casts the root, then resolves four children in order, and either builds a complete
 * binding or throws naming the absent ID.
 */
package com.jm.jmsearch.databinding;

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

import com.jm.jmsearch.R;
import com.jm.ui.components.HighlightTextView;
import com.jm.ui.view.RadiusCardView;

public final class ItemJmSerachChatsLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; it is not found by ID.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    /**
     * Filled from the view with ID item_icon, not a head_text ID.
     */
    @NonNull
    public final ImageView headText;

    @NonNull
    public final RadiusCardView headView;

    @NonNull
    public final TextView keywordText;

    /**
     * Filled from the view with ID chat_content_text. Its type is the highlighting text view, not
     * a plain TextView.
     */
    @NonNull
    public final HighlightTextView searchContentText;

    private ItemJmSerachChatsLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull ImageView headText,
            @NonNull RadiusCardView headView, @NonNull TextView keywordText,
            @NonNull HighlightTextView searchContentText) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.headText = headText;
        this.headView = headView;
        this.keywordText = keywordText;
        this.searchContentText = searchContentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJmSerachChatsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment; the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJmSerachChatsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned view is the item root. A true attachToParent
        // requires a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.item_jm_serach_chats_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJmSerachChatsLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Cast first, so a wrong root type fails here before any child lookup.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.item_icon;
            ImageView headText = ViewBindings.findChildViewById(rootView, id);
            if (headText == null) {
                break missingId;
            }

            id = R.id.head_view;
            RadiusCardView headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }

            id = R.id.keyword_text;
            TextView keywordText = ViewBindings.findChildViewById(rootView, id);
            if (keywordText == null) {
                break missingId;
            }

            // Example: with item_icon, head_view and keyword_text found but chat_content_text
            // absent, id holds chat_content_text and the message ends in id/chat_content_text.
            id = R.id.chat_content_text;
            HighlightTextView searchContentText = ViewBindings.findChildViewById(rootView, id);
            if (searchContentText == null) {
                break missingId;
            }

            return new ItemJmSerachChatsLayoutBinding((ConstraintLayout) rootView, clRoot,
                    headText, headView, keywordText, searchContentText);
        }
        // Resolved from the integer ID left by the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
