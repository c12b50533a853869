/*
 * Gives typed access to a layout rooted in a ConstraintLayout that holds three text views, a
 * custom regular-weight text view, a nested ConstraintLayout, a linear layout, a frame layout and
 * a SafeViewPager. inflate creates the tree and passes it to bind. bind resolves all eight
 * children before calling the private constructor. A missing child ends the lookup at once and
 * raises a NullPointerException that names that child's resource. Every field is final, so a
 * binding stays tied to the view tree it was built from.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.ui.widget.SafeViewPager;
import com.jm.ui.view.JDZhengHeiRegularTextView;

/**
 * 工作台JZT楼层
 **/
public final class FloorWorkJztBinding implements ViewBinding {
    /**
     * Private root reference; getRoot exposes it with the narrowed ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final JDZhengHeiRegularTextView regularText;

    /**
     * A ConstraintLayout nested inside the root, separate from rootView itself.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final SafeViewPager viewPager;

    /**
     * Private; bind is the only caller and passes each child only after its null check.
     */
    private FloorWorkJztBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull JDZhengHeiRegularTextView regularText, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView subtitleText, @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout,
            @NonNull TextView footerText, @NonNull SafeViewPager viewPager) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.regularText = regularText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.linearLayout = linearLayout;
        this.frameLayout = frameLayout;
        this.footerText = footerText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloorWorkJztBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form has no parent, so the root's layout size attributes are dropped
        // until it is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloorWorkJztBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The third argument is always false. inflate therefore returns the new root itself, which
        // bind then expects to be the ConstraintLayout.
        View root = inflater.inflate(2131493645, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path, since addView is called on it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloorWorkJztBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = 2131296623;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131296624;
            JDZhengHeiRegularTextView regularText = ViewBindings.findChildViewById(rootView, id);
            if (regularText == null) {
                break missingId;
            }

            id = 2131297577;
            // Lookups go through ViewBindings, so a view of another class under this id would fail
            // the assignment with ClassCastException instead of returning null.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131297797;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131301014;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = 2131302640;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // Unlike the literal ids around it, this id comes from the ConstraintLayout library's
            // R class. The footer text must therefore carry that library-declared id in the
            // layout.
            id = R.id.title;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = 2131305135;
            SafeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast runs last, so a wrongly typed root is reported only when all eight
            // children are present.
            return new FloorWorkJztBinding((ConstraintLayout) rootView, titleText, regularText, contentLayout,
                    subtitleText, linearLayout, frameLayout, footerText, viewPager);
        }
        // id names the first failed lookup. If only the pager is missing, the message ends with
        // the pager's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
