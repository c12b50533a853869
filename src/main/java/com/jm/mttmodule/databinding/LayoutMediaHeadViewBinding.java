/*
 * Binds layout_media_head_view into an existing parent, exposing an avatar image, a title text and
 * three panels. inflate adds the layout's content to parent, then bind searches from parent and
 * uses it as the root. Lookups run in field order; the first absent id stops binding with a
 * NullPointerException naming it, and no partial binding is returned.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

import java.util.Objects;

public final class LayoutMediaHeadViewBinding implements ViewBinding {
    /**
     * The view bind started from. After inflate this is the caller's parent, not a view made from
     * the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout panel1;

    @NonNull
    public final RelativeLayout panel2;

    @NonNull
    public final RelativeLayout panel3;

    /**
     * Parameters match the lookup order in bind and the field declaration order.
     */
    private LayoutMediaHeadViewBinding(@NonNull View rootView, @NonNull ImageView avatar,
                                       @NonNull TextView title, @NonNull RelativeLayout panel1,
                                       @NonNull RelativeLayout panel2,
                                       @NonNull RelativeLayout panel3) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.title = title;
        this.panel1 = panel1;
        this.panel2 = panel2;
        this.panel3 = panel3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMediaHeadViewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        // Fails with the message parent on null, before inflation, because content is added into
        // parent.
        Objects.requireNonNull(parent, "parent");
        // Attaches during inflation; the returned view is not used, since bind works from parent.
        inflater.inflate(R.layout.layout_media_head_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutMediaHeadViewBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        // id is reassigned before each search. Example: with panel2 absent, the block breaks after
        // avatar, title and panel1 succeed, and panel3 is never searched.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.panel1;
            RelativeLayout panel1 = ViewBindings.findChildViewById(rootView, id);
            if (panel1 == null) {
                break missingId;
            }

            id = R.id.panel2;
            RelativeLayout panel2 = ViewBindings.findChildViewById(rootView, id);
            if (panel2 == null) {
                break missingId;
            }

            id = R.id.panel3;
            RelativeLayout panel3 = ViewBindings.findChildViewById(rootView, id);
            if (panel3 == null) {
                break missingId;
            }

            // Reached only when all five lookups returned a view, so every field is non-null.
            return new LayoutMediaHeadViewBinding(rootView, avatar, title, panel1, panel2, panel3);
        }
        // Turns the failed numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
