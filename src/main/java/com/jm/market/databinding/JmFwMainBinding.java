/*
 * Binds the views of the jm_fw_main layout to typed final fields, so callers can reach them
 * without their own lookups. Either inflate overload creates the layout from R.layout.jm_fw_main
 * and hands its root to bind. bind finds twelve required views below that root by fixed view ID
 * and passes them, with the root cast to CoordinatorLayout, to the private constructor. If any of
 * them is absent, bind stops at the first missing ID and throws rather than returning a partial
 * binding, so every public field of a returned instance is non-null.
 */
package com.jm.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.market.R;
import com.obdanor.theme.widget.ThemeImageView;

/**
 * 功能描述：The type Jm fw main binding.
 */
public final class JmFwMainBinding implements ViewBinding {
    /**
     * Root of the inflated layout; it is held privately and exposed only through getRoot, which
     * narrows the ViewBinding return type to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * The Dish_page_1 header framelayout.
     */
    @NonNull
    public final ConstraintLayout dishPage1HeaderFramelayout;
    /**
     * The Framelayout 6.
     */
    @NonNull
    public final ConstraintLayout framelayout6;
    /**
     * The Framelayout 7.
     */
    @NonNull
    public final FrameLayout framelayout7;
    /**
     * The Guideline 3.
     */
    @NonNull
    public final Guideline guideline3;
    /**
     * The Guideline 4.
     */
    @NonNull
    public final Guideline guideline4;
    /**
     * The Linearlayout 34.
     */
    @NonNull
    public final LinearLayout linearlayout34;
    /**
     * The Scrollview 13.
     */
    @NonNull
    public final NestedScrollView scrollview13;
    /**
     * The Laoyout swipe.
     */
    @NonNull
    public final SwipeRefreshLayout laoyoutSwipe;
    /**
     * The Textview 34.
     */
    @NonNull
    public final TextView textview34;
    /**
     * The Textview 35.
     */
    @NonNull
    public final TextView textview35;
    /**
     * The Textview 36.
     */
    @NonNull
    public final TextView textview36;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor checks nothing and just copies the references.
     */
    private JmFwMainBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout dishPage1HeaderFramelayout,
            @NonNull ConstraintLayout framelayout6, @NonNull FrameLayout framelayout7,
            @NonNull Guideline guideline3, @NonNull Guideline guideline4,
            @NonNull LinearLayout linearlayout34, @NonNull NestedScrollView scrollview13,
            @NonNull SwipeRefreshLayout laoyoutSwipe,
            @NonNull ThemeImageView textview33, @NonNull TextView textview34,
            @NonNull TextView textview35, @NonNull TextView textview36) {
        this.rootView = rootView;
        this.dishPage1HeaderFramelayout = dishPage1HeaderFramelayout;
        this.framelayout6 = framelayout6;
        this.framelayout7 = framelayout7;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.linearlayout34 = linearlayout34;
        this.scrollview13 = scrollview13;
        this.laoyoutSwipe = laoyoutSwipe;
        // textview33 is declared below the constructor, but as a final instance field it must
        // still be assigned here exactly once; its type is ThemeImageView.
        this.textview33 = textview33;
        this.textview34 = textview34;
        this.textview35 = textview35;
        this.textview36 = textview36;
    }

    /**
     * The Textview 33.
     */
    @NonNull
    public final ThemeImageView textview33;

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate jm fw main binding.
     *
     * @param inflater the inflater
     * @return the jm fw main binding
     */
    @NonNull
    public static JmFwMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate jm fw main binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the jm fw main binding
     */
    @NonNull
    public static JmFwMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, is passed only so the inflater can build layout params for the
        // root; attachToRoot stays false so inflate returns the layout root itself rather than the
        // parent, which is what bind needs.
        View root = inflater.inflate(R.layout.jm_fw_main, parent, false);
        if (attachToParent) {
            // Attaching by hand leaves the returned root unchanged; with attachToParent true a
            // non-null parent is required, because addView is called on it.
            parent.addView(root);
        }
        // bind runs after any attaching, so if a required view is missing the exception comes with
        // the root already added to the parent.
        return bind(root);
    }

    /**
     * Bind jm fw main binding.
     *
     * @param rootView the root view
     * @return the jm fw main binding
     */
    @NonNull
    public static JmFwMainBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; each step assigns it before searching, so after
        // a break it names the view that was not found.
        int id;
        // Labeled block used as a single failure exit: any null result breaks out to the throw
        // below and skips the constructor.
        missingId: {
            // Lookups run in this fixed order and stop at the first miss, so if several views are
            // absent only the first one here is reported.
            id = 2131298038;
            // findChildViewById searches the views under rootView and returns null when none has
            // this ID; the result type is inferred from the variable, so a view of another class
            // here fails with a ClassCastException rather than a null.
            ConstraintLayout dish_page_1_header_framelayout = ViewBindings.findChildViewById(rootView, id);
            if (dish_page_1_header_framelayout == null) {
                break missingId;
            }
            id = 2131298072;
            ConstraintLayout framelayout_6 = ViewBindings.findChildViewById(rootView, id);
            if (framelayout_6 == null) {
                break missingId;
            }
            id = 2131298363;
            FrameLayout framelayout_7 = ViewBindings.findChildViewById(rootView, id);
            if (framelayout_7 == null) {
                break missingId;
            }
            id = 2131298553;
            Guideline guideline_3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline_3 == null) {
                break missingId;
            }
            id = 2131298554;
            Guideline guideline_4 = ViewBindings.findChildViewById(rootView, id);
            if (guideline_4 == null) {
                break missingId;
            }
            id = 2131301171;
            LinearLayout linearlayout_34 = ViewBindings.findChildViewById(rootView, id);
            if (linearlayout_34 == null) {
                break missingId;
            }
            id = 2131301812;
            NestedScrollView scrollview_13 = ViewBindings.findChildViewById(rootView, id);
            if (scrollview_13 == null) {
                break missingId;
            }
            id = 2131303317;
            SwipeRefreshLayout laoyout_swipe = ViewBindings.findChildViewById(rootView, id);
            if (laoyout_swipe == null) {
                break missingId;
            }
            id = 2131303552;
            // The view under this ID is taken as a ThemeImageView and stored in the field named
            // textview33.
            ThemeImageView textview_33 = ViewBindings.findChildViewById(rootView, id);
            if (textview_33 == null) {
                break missingId;
            }
            id = 2131304125;
            TextView textview_34 = ViewBindings.findChildViewById(rootView, id);
            if (textview_34 == null) {
                break missingId;
            }
            id = 2131303834;
            TextView textview_35 = ViewBindings.findChildViewById(rootView, id);
            if (textview_35 == null) {
                break missingId;
            }
            id = 2131304286;
            TextView textview_36 = ViewBindings.findChildViewById(rootView, id);
            if (textview_36 == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the cast assumes that the layout
            // root is a CoordinatorLayout.
            return new JmFwMainBinding((CoordinatorLayout) rootView, dish_page_1_header_framelayout,
                    framelayout_6, framelayout_7, guideline_3, guideline_4, linearlayout_34, scrollview_13,
                    laoyout_swipe, textview_33, textview_34, textview_35, textview_36);
        }
        // Reached only through a break, with id still holding the ID that failed; getResourceName
        // turns it into the resource's name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout that lacks a required view fail at bind time, not later at
        // the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
