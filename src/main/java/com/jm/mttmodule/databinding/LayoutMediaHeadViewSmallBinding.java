/*
 * Binds layout_media_head_view_small into a caller's parent, exposing two images, a title and four
 * panels. inflate adds the layout's content to parent, then bind searches from parent and keeps it
 * as the root. Seven lookups run in a fixed order. The first one that finds nothing ends binding
 * with a NullPointerException naming that id.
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

public final class LayoutMediaHeadViewSmallBinding implements ViewBinding {
    /**
     * Kept as a plain View; after inflate it is the parent the layout was added to.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout panel1;

    @NonNull
    public final RelativeLayout panel2;

    @NonNull
    public final RelativeLayout panel3;

    @NonNull
    public final RelativeLayout panel4;

    /**
     * Order is icon, badge, title, then panel1 to panel4, the same as both the lookups and the
     * fields.
     */
    private LayoutMediaHeadViewSmallBinding(@NonNull View rootView, @NonNull ImageView icon,
                                            @NonNull ImageView badge, @NonNull TextView title,
                                            @NonNull RelativeLayout panel1,
                                            @NonNull RelativeLayout panel2,
                                            @NonNull RelativeLayout panel3,
                                            @NonNull RelativeLayout panel4) {
        this.rootView = rootView;
        this.icon = icon;
        this.badge = badge;
        this.title = title;
        this.panel1 = panel1;
        this.panel2 = panel2;
        this.panel3 = panel3;
        this.panel4 = panel4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMediaHeadViewSmallBinding inflate(@NonNull LayoutInflater inflater,
                                                          @NonNull ViewGroup parent) {
        // A null parent fails here with the message parent, since the layout has nowhere else to
        // go.
        Objects.requireNonNull(parent, "parent");
        // Content goes straight into parent, so bind below can find it by searching from parent.
        inflater.inflate(R.layout.layout_media_head_view_small, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutMediaHeadViewSmallBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        // Ids and fields differ here: icon comes from smallIcon, title from smallTitle, and panel1
        // to panel3 from smallPanel1 to smallPanel3, while panel4 uses the id panel4 with no
        // prefix. badge uses its own name.
        missingId: {
            id = R.id.smallIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.smallTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.smallPanel1;
            RelativeLayout panel1 = ViewBindings.findChildViewById(rootView, id);
            if (panel1 == null) {
                break missingId;
            }

            id = R.id.smallPanel2;
            RelativeLayout panel2 = ViewBindings.findChildViewById(rootView, id);
            if (panel2 == null) {
                break missingId;
            }

            id = R.id.smallPanel3;
            RelativeLayout panel3 = ViewBindings.findChildViewById(rootView, id);
            if (panel3 == null) {
                break missingId;
            }

            id = R.id.panel4;
            RelativeLayout panel4 = ViewBindings.findChildViewById(rootView, id);
            if (panel4 == null) {
                break missingId;
            }

            // Built only after all seven lookups succeed, so none of the fields can be null.
            return new LayoutMediaHeadViewSmallBinding(rootView, icon, badge, title, panel1, panel2,
                    panel3, panel4);
        }
        // Example: if badge and panel4 are both missing, the break happens at badge, so badge's
        // resource name is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
