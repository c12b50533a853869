/*
 * Binds the views of layout_live_operate_top inside a caller's parent. inflate adds the layout's
 * content to that parent, then bind searches from the parent for five children by id. The parent
 * itself becomes the binding's root. If any child is absent, the first one missing in lookup order
 * is named in a NullPointerException and no binding is built.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

import java.util.Objects;

public final class LayoutLiveOperateTopBinding implements ViewBinding {
    /**
     * Kept as a plain View with no cast, since it is the parent that inflate was given or any view
     * passed to bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout actionBar;

    /**
     * Parameters follow bind's lookup order, which here matches the field declaration order.
     */
    private LayoutLiveOperateTopBinding(@NonNull View rootView, @NonNull ImageView icon,
                                        @NonNull TextView firstText, @NonNull TextView secondText,
                                        @NonNull ConstraintLayout contentLayout,
                                        @NonNull LinearLayout actionBar) {
        this.rootView = rootView;
        this.icon = icon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.contentLayout = contentLayout;
        this.actionBar = actionBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLiveOperateTopBinding inflate(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        // A null parent fails here with the message parent, before the layout is inflated.
        Objects.requireNonNull(parent, "parent");
        // Content is attached to parent during inflation, so the views exist under parent before
        // bind searches for them.
        inflater.inflate(R.layout.layout_live_operate_top, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutLiveOperateTopBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        // The text fields are read from the ids topFirstText and topSecondText, not firstText and
        // secondText. id keeps the last id tried, so a break leaves it on the missing one.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.topFirstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.topSecondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.actionBar;
            LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            // The root is stored as given with no cast, so any View type is accepted as long as
            // all five children are found under it.
            return new LayoutLiveOperateTopBinding(rootView, icon, firstText, secondText,
                    contentLayout, actionBar);
        }
        // Example: if contentLayout and actionBar are both absent, the loop breaks at
        // contentLayout, so that is the name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
