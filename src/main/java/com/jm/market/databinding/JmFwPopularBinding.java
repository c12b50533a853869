package com.jm.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.market.R;
import com.jm.ui.widget.LinearIndicator;
import com.jm.ui.widget.WrapContentViewPager;

/**
 * 功能描述：The type Jm fw popular binding.
 */
public final class JmFwPopularBinding implements ViewBinding {
    /**
     * Binds layout jm_fw_popular; its root must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The result indicator.
     */
    @NonNull
    public final LinearIndicator resultIndicator;
    /**
     * The result info viewpager.
     */
    @NonNull
    public final WrapContentViewPager resultInfoViewpager;
    /**
     * The textview 51.
     */
    @NonNull
    public final TextView textview51;

    private JmFwPopularBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearIndicator resultIndicator,
            @NonNull WrapContentViewPager resultInfoViewpager, @NonNull TextView textview51) {
        this.rootView = rootView;
        this.resultIndicator = resultIndicator;
        this.resultInfoViewpager = resultInfoViewpager;
        this.textview51 = textview51;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate jm fw popular binding.
     *
     * @param inflater the inflater
     * @return the jm fw popular binding
     */
    @NonNull
    public static JmFwPopularBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate jm fw popular binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the jm fw popular binding
     */
    @NonNull
    public static JmFwPopularBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added to parent only if attachToParent is true, in which case
        // parent must be non-null.
        View root = inflater.inflate(R.layout.jm_fw_popular, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind jm fw popular binding.
     *
     * @param rootView the root view
     * @return the jm fw popular binding
     */
    @NonNull
    public static JmFwPopularBinding bind(@NonNull View rootView) {
        int id;
        // On a missing view, id holds that view's id when the block breaks out.
        missingId: {
            id = 2131298781;
            LinearIndicator resultIndicator = ViewBindings.findChildViewById(rootView, id);
            if (resultIndicator == null) {
                break missingId;
            }
            id = 2131302090;
            WrapContentViewPager resultInfoViewpager = ViewBindings.findChildViewById(rootView, id);
            if (resultInfoViewpager == null) {
                break missingId;
            }
            // This id equals the one used for textview_34 in JmFwPopularItemBinding, so the same
            // id name appears in both layouts.
            id = 2131304380;
            TextView textview_51 = ViewBindings.findChildViewById(rootView, id);
            if (textview_51 == null) {
                break missingId;
            }

            // The root cast fails if the layout root is not a ConstraintLayout.
            return new JmFwPopularBinding((ConstraintLayout) rootView, resultIndicator, resultInfoViewpager,
                    textview_51);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
