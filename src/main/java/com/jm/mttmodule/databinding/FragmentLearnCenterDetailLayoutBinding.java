/*
 * Holds direct, typed references to the child views of one inflated layout so callers can use them
 * without repeated lookups. Control enters through either inflate overload, which inflates the
 * layout and hands its root to bind, or through bind directly for a view tree inflated elsewhere.
 * bind looks up thirty-one required children in a fixed order, wraps one included sub-layout in
 * its own binding class, and only then builds the instance. If any child is absent it throws
 * instead of returning a partly filled object, and no field changes after construction.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
 * Every field is final and filled only by the private constructor, so an instance is a fixed
 * snapshot of the views found when it was bound; binding the same unchanged root again yields a
 * new object holding the same views.
 */
public final class FragmentLearnCenterDetailLayoutBinding implements ViewBinding {
    /**
     * Kept private and typed as RelativeLayout; bind casts the root to this type, so the layout's
     * top element must be a RelativeLayout or binding fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Holds a binding object for an included sub-layout rather than a View, so views inside that
     * sub-layout are reached through this field's own members.
     */
    @NonNull
    public final LearnerCenterDetailLayoutBinding learnerCenterDetail;

    @NonNull
    public final LinearLayout firstLinearLayout;

    @NonNull
    public final LinearLayout secondLinearLayout;

    @NonNull
    public final LinearLayout thirdLinearLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final ImageView fifthIcon;

    @NonNull
    public final TextView firstDetailText;

    @NonNull
    public final TextView secondDetailText;

    @NonNull
    public final TextView thirdDetailText;

    @NonNull
    public final TextView fourthDetailText;

    @NonNull
    public final TextView fifthDetailText;

    @NonNull
    public final TextView sixthDetailText;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout firstFooterLayout;

    @NonNull
    public final LinearLayout secondFooterLayout;

    @NonNull
    public final LinearLayout thirdFooterLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView bottomText;

    /**
     * Looked up last in bind, so a layout missing only this view still runs every earlier lookup
     * before failing.
     */
    @NonNull
    public final WebView webView;

    private FragmentLearnCenterDetailLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull LearnerCenterDetailLayoutBinding learnerCenterDetail,
            @NonNull LinearLayout firstLinearLayout, @NonNull LinearLayout secondLinearLayout,
            @NonNull LinearLayout thirdLinearLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView dateText,
            @NonNull TextView timeText, @NonNull TextView statusText, @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon,
            @NonNull ImageView fifthIcon, @NonNull TextView firstDetailText, @NonNull TextView secondDetailText,
            @NonNull TextView thirdDetailText, @NonNull TextView fourthDetailText,
            @NonNull TextView fifthDetailText, @NonNull TextView sixthDetailText, @NonNull RecyclerView itemList,
            @NonNull ImageView closeIcon, @NonNull TextView footerText,
            @NonNull LinearLayout firstFooterLayout,
            @NonNull LinearLayout secondFooterLayout,
            @NonNull LinearLayout thirdFooterLayout,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull TextView bottomText,
            @NonNull WebView webView) {
        // Parameters are matched by position; since many share a type, swapping two TextView or
        // ImageView arguments here or in bind's call would compile and silently wire the wrong
        // views to fields.
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.learnerCenterDetail = learnerCenterDetail;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.thirdLinearLayout = thirdLinearLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.firstDetailText = firstDetailText;
        this.secondDetailText = secondDetailText;
        this.thirdDetailText = thirdDetailText;
        this.fourthDetailText = fourthDetailText;
        this.fifthDetailText = fifthDetailText;
        this.sixthDetailText = sixthDetailText;
        this.itemList = itemList;
        this.closeIcon = closeIcon;
        this.footerText = footerText;
        this.firstFooterLayout = firstFooterLayout;
        this.secondFooterLayout = secondFooterLayout;
        this.thirdFooterLayout = thirdFooterLayout;
        this.bottomLayout = bottomLayout;
        this.bottomText = bottomText;
        this.webView = webView;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
     * methods on the root without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the inflater creates no layout parameters for the root and nothing is
     * attached; the caller must add the returned root to a container itself.
     */
    @NonNull
    public static FragmentLearnCenterDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
     * root; with false, parent may be null and is used only during inflation.
     */
    @NonNull
    public static FragmentLearnCenterDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here even when attaching: the parent still supplies layout
        // parameters, and the inflater then returns the inflated root itself rather than the
        // parent, which is the view bind expects.
        View root = inflater.inflate(2131493671, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind throws for a missing view the root is
            // already a child of parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can be called directly on a root inflated elsewhere; on success the returned object holds
     * every child found, otherwise no instance is created at all.
     */
    @NonNull
    public static FragmentLearnCenterDetailLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A break from this labeled block skips the return and falls through to the throw below;
        // because id is reassigned just before each lookup, it still holds the failing one. For
        // example, if the first lookup succeeds and the second returns null, id is 2131297814 when
        // the break runs, and that resource's name goes into the message.
        missingId: {
            id = 2131297812;
            // findChildViewById is generic, so the result is cast to the declared type at
            // assignment; a view with this id but of another class raises ClassCastException here
            // rather than being treated as missing.
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = 2131297814;
            View learnerCenterDetail = ViewBindings.findChildViewById(rootView, id);
            // Only the included layout's root view is checked here; its inner views are resolved
            // by the nested binding on the next step.
            if (learnerCenterDetail == null) {
                break missingId;
            }
            // Binding happens immediately, before the remaining lookups, so the nested binding
            // object rather than the raw View is what reaches the constructor.
            LearnerCenterDetailLayoutBinding binding_learnerCenterDetail = LearnerCenterDetailLayoutBinding.bind(learnerCenterDetail);

            id = 2131298142;
            LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLinearLayout == null) {
                break missingId;
            }

            id = 2131300814;
            LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLinearLayout == null) {
                break missingId;
            }

            id = 2131302769;
            LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLinearLayout == null) {
                break missingId;
            }

            id = 2131302809;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131302810;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131302811;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131302812;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = 2131302813;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = 2131302814;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = 2131302816;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = 2131302817;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = 2131302818;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = 2131302819;
            ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fourthIcon == null) {
                break missingId;
            }

            id = 2131302820;
            ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fifthIcon == null) {
                break missingId;
            }

            id = 2131302821;
            TextView firstDetailText = ViewBindings.findChildViewById(rootView, id);
            if (firstDetailText == null) {
                break missingId;
            }

            id = 2131302822;
            TextView secondDetailText = ViewBindings.findChildViewById(rootView, id);
            if (secondDetailText == null) {
                break missingId;
            }

            id = 2131302823;
            TextView thirdDetailText = ViewBindings.findChildViewById(rootView, id);
            if (thirdDetailText == null) {
                break missingId;
            }

            id = 2131302824;
            TextView fourthDetailText = ViewBindings.findChildViewById(rootView, id);
            if (fourthDetailText == null) {
                break missingId;
            }

            id = 2131302825;
            TextView fifthDetailText = ViewBindings.findChildViewById(rootView, id);
            if (fifthDetailText == null) {
                break missingId;
            }

            id = 2131302826;
            TextView sixthDetailText = ViewBindings.findChildViewById(rootView, id);
            if (sixthDetailText == null) {
                break missingId;
            }

            // A RecyclerView is found like any other view; no adapter or layout manager is set in
            // this class, so callers must configure it before it shows items.
            id = 2131303283;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = 2131303693;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = 2131304266;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = 2131304980;
            LinearLayout firstFooterLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstFooterLayout == null) {
                break missingId;
            }

            id = 2131305052;
            LinearLayout secondFooterLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondFooterLayout == null) {
                break missingId;
            }

            id = 2131305053;
            LinearLayout thirdFooterLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdFooterLayout == null) {
                break missingId;
            }

            id = 2131305086;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = 2131305260;
            TextView bottomText = ViewBindings.findChildViewById(rootView, id);
            if (bottomText == null) {
                break missingId;
            }

            id = 2131305275;
            // Last required lookup; reaching the return below means all thirty-one children were
            // found.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root was never looked up by id, so it is cast directly; the argument order must
            // match the constructor's parameter list exactly.
            return new FragmentLearnCenterDetailLayoutBinding((RelativeLayout) rootView, constraintLayout,
                    binding_learnerCenterDetail, firstLinearLayout, secondLinearLayout, thirdLinearLayout,
                    contentLayout, titleText, subtitleText, dateText, timeText, statusText,
                    firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon,
                    firstDetailText, secondDetailText, thirdDetailText, fourthDetailText, fifthDetailText, sixthDetailText,
                    itemList, closeIcon, footerText,
                    firstFooterLayout, secondFooterLayout, thirdFooterLayout,
                    bottomLayout, bottomText,
                    webView);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name so the failure names the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        // The resolved name is appended to a fixed prefix, so messages from each of the bindings
        // here share the same leading text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
