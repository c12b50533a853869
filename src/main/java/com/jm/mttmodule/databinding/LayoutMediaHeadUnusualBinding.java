/*
 * Binds layout_media_head_unusual into a caller's parent and exposes its single RelativeLayout
 * child. inflate adds the layout's content to parent and then binds against parent, which becomes
 * the root.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

import java.util.Objects;

public final class LayoutMediaHeadUnusualBinding implements ViewBinding {
    /**
     * The parent from inflate, or any view given to bind, kept without a cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout container;

    private LayoutMediaHeadUnusualBinding(@NonNull View rootView,
                                          @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMediaHeadUnusualBinding inflate(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        // A parent is mandatory; null throws a NullPointerException with the message parent.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.layout_media_head_unusual, parent);
        // Binding starts from parent because the inflated content was added directly into it.
        return bind(parent);
    }

    @NonNull
    public static LayoutMediaHeadUnusualBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        // A single lookup: if container is not found, id already holds its id when the block is
        // left.
        missingId: {
            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            return new LayoutMediaHeadUnusualBinding(rootView, container);
        }
        // The only path here is the missing container, so the message names its id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
