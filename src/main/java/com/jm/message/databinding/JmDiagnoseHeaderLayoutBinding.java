/*
 * Binds a header layout holding a progress indicator, several RelativeLayout sections, image and
 * text views, and a BubbleLayout, all below a LinearLayout root. The two inflate overloads create
 * the root and hand it to bind. bind resolves 22 children by ID in a fixed order, each of them
 * required. It either returns an instance with every field set or throws, naming the first absent
 * view. Fields are final and public, so callers use the views directly but cannot replace them
 * with other views.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.BubbleLayout;
import com.jm.message.view.CircleProgressBar;
import com.jm.ui.view.JDZhengHeiRegularTextView;

/**
 * JmDiagnoseHeaderLayout 布局的 View Binding 类
 */
public final class JmDiagnoseHeaderLayoutBinding implements ViewBinding {
    /**
     * Private; getRoot returns it, and it is the same object passed to bind.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * 圆形进度条
     */
    @NonNull
    public final CircleProgressBar progressBar;

    /**
     * Required; bind throws if no view with its ID is found below the root.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * 第一个布局
     */
    @NonNull
    public final RelativeLayout firstLayout;

    /**
     * 第二个布局
     */
    @NonNull
    public final RelativeLayout secondLayout;

    /**
     * 第三个布局
     */
    @NonNull
    public final RelativeLayout thirdLayout;

    /**
     * 第四个布局
     */
    @NonNull
    public final RelativeLayout fourthLayout;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextView valueText;

    /**
     * Typed as JDZhengHeiRegularTextView, so a plain TextView under this ID makes bind fail with
     * ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final JDZhengHeiRegularTextView primaryText;

    @NonNull
    public final JDZhengHeiRegularTextView secondaryText;

    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * 气泡布局
     */
    @NonNull
    public final BubbleLayout bubbleLayout;

    /**
     * Declared as a plain View, so any view class with this ID satisfies the lookup.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final RelativeLayout infoLayout;

    @NonNull
    public final RelativeLayout statusLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView footerText;

    /**
     * Private: instances come only from bind, which checks every argument for null before calling
     * it.
     */
    private JmDiagnoseHeaderLayoutBinding(@NonNull LinearLayout rootLayout,
            @NonNull CircleProgressBar progressBar, @NonNull ImageView iconImage,
            @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
            @NonNull RelativeLayout thirdLayout, @NonNull RelativeLayout fourthLayout,
            @NonNull ImageView badgeImage, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull ImageView arrowImage, @NonNull TextView valueText,
            @NonNull JDZhengHeiRegularTextView primaryText, @NonNull JDZhengHeiRegularTextView secondaryText,
            @NonNull RelativeLayout footerLayout, @NonNull BubbleLayout bubbleLayout,
            @NonNull View dividerView, @NonNull RelativeLayout actionLayout,
            @NonNull TextView actionText, @NonNull RelativeLayout infoLayout,
            @NonNull RelativeLayout statusLayout, @NonNull TextView statusText,
            @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.iconImage = iconImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.arrowImage = arrowImage;
        this.valueText = valueText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.footerLayout = footerLayout;
        this.bubbleLayout = bubbleLayout;
        this.dividerView = dividerView;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.infoLayout = infoLayout;
        this.statusLayout = statusLayout;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root captured in bind; the return type narrows ViewBinding's View to
        // LinearLayout.
        return rootLayout;
    }

    @NonNull
    public static JmDiagnoseHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JmDiagnoseHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater derive layout params for the root while attachment is
        // deferred. With attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(2131494407, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JmDiagnoseHeaderLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step stores the ID before looking it up, and a null result breaks with id still
            // on that value. E.g. if progressBar and iconImage are found but 2131298567 is not, id
            // is 2131298567 and the message names that resource.
            id = 2131297375;
            CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131297382;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131298567;
            RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = 2131301220;
            RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = 2131301221;
            RelativeLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = 2131301225;
            RelativeLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthLayout == null) {
                break missingId;
            }

            id = 2131301661;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            // Lookups continue in the same pattern; their order matters only for which absent view
            // is reported when several are missing.
            id = 2131301662;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131301663;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131301664;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = 2131301678;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131301679;
            JDZhengHeiRegularTextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = 2131301680;
            JDZhengHeiRegularTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = 2131301955;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131301959;
            // Generic lookup: the found view is cast to BubbleLayout at this assignment, so a view
            // of another class under this ID throws ClassCastException.
            BubbleLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
            if (bubbleLayout == null) {
                break missingId;
            }

            id = 2131301960;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131303079;
            RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = 2131303081;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = 2131303246;
            RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            // statusLayout is looked up before statusText, so if both are absent the message names
            // statusLayout's ID.
            id = 2131303364;
            RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = 2131303539;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = 2131303540;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Reached only after all 22 lookups succeed. The argument order must match the
            // constructor's parameter order, because neighbouring parameters share types, e.g.
            // four RelativeLayouts in a row, so a swap would still compile.
            return new JmDiagnoseHeaderLayoutBinding((LinearLayout) rootView, progressBar,
                    iconImage, firstLayout, secondLayout, thirdLayout, fourthLayout, badgeImage,
                    titleText, subtitleText, arrowImage, valueText, primaryText, secondaryText,
                    footerLayout, bubbleLayout, dividerView, actionLayout, actionText, infoLayout,
                    statusLayout, statusText, footerText);
        }
        // Resolves the failing ID to its resource name for the message; the exception is a
        // NullPointerException even though the cause is a view absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
