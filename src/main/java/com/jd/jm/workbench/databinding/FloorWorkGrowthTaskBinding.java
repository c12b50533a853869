/*
 * Binds a layout whose root is a ConstraintLayout to seven children: an image, a linear layout, a
 * relative layout, a RecyclerView and three text views. Both inflate overloads create the view
 * tree and hand it to bind. bind resolves each child by id in a fixed order, stops at the first
 * absent one and throws, and otherwise builds the binding through the private constructor. The
 * result is an immutable set of references with no behaviour of its own.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 工作台成长任务楼层布局
 **/
public final class FloorWorkGrowthTaskBinding implements ViewBinding {
    /**
     * Returned through getRoot as a ConstraintLayout; never reassigned.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Only bind calls this, so every field is known to be non-null when it is stored.
     */
    private FloorWorkGrowthTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout,
            @NonNull RecyclerView recyclerView, @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.image = image;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloorWorkGrowthTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, leaving the caller to add getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloorWorkGrowthTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater never adds the view itself. When
        // attaching is wanted, the code below does it explicitly.
        View root = inflater.inflate(2131493644, parent, false);
        if (attachToParent) {
            // This path throws if parent is null, so that combination needs a real container.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloorWorkGrowthTaskBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error below.
        int id;
        missingId: {
            // Lookups run in this order. When several children are missing, only the first one
            // reached is named in the exception.
            id = 2131299331;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // This is the same literal id that FloorWorkGrowthCenterBinding uses for secondLayout.
            // Each class holds its own copy, so a change to one does not reach the other.
            id = 2131301630;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = 2131302487;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = 2131302737;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131304080;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131304093;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131304350;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast even when every child lookup
            // succeeded.
            return new FloorWorkGrowthTaskBinding((ConstraintLayout) rootView, image, linearLayout, relativeLayout,
                    recyclerView, firstText, secondText, thirdText);
        }
        // id still holds the value set just before the failing lookup, for example the
        // RecyclerView id if only that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
