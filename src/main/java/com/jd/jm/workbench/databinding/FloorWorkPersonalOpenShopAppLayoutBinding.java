/*
 * Binds a layout whose root is a FrameLayout to a RadiusCardView and three text views. inflate
 * creates the tree and passes it to bind. bind resolves the four children in order and constructs
 * the binding only when all are present. Otherwise it throws a NullPointerException built from the
 * missing child's resource name. References are final and set once.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.view.RadiusCardView;

public final class FloorWorkPersonalOpenShopAppLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RadiusCardView card;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Private; instances come only from bind after all four lookups succeed.
     */
    private FloorWorkPersonalOpenShopAppLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull RadiusCardView card, @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.card = card;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloorWorkPersonalOpenShopAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root's layout size attributes take effect only once it is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloorWorkPersonalOpenShopAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the value returned is the inflated FrameLayout, not the
        // parent.
        View root = inflater.inflate(2131493649, parent, false);
        if (attachToParent) {
            // parent is dereferenced here without a check, so it must be non-null when attaching.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloorWorkPersonalOpenShopAppLayoutBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = 2131302345;
            // The card is looked up first. If it and a text view are both missing, the card's id
            // is the one reported.
            RadiusCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = 2131303988;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131304232;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131304322;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // Casting to FrameLayout fails with ClassCastException when the root is of another
            // type.
            return new FloorWorkPersonalOpenShopAppLayoutBinding((FrameLayout) rootView, card, firstText, secondText,
                    thirdText);
        }
        // id still holds the id of the lookup that broke out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
