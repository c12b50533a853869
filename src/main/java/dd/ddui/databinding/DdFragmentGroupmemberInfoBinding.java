/*
 * Binds the group member info layout to typed view references. inflate builds the tree from
 * R.layout.dd_fragment_groupmember_info and hands its root to bind. bind finds twelve child views
 * by resource ID and passes them to the private constructor, so an instance exists only if all
 * twelve were found. The public final fields then give direct access to the views, and getRoot
 * returns the top-level LinearLayout.
 */
package dd.ddui.databinding;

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

import com.jd.jmworkstation.view.SwitchView;

import dd.ddui.R;

public final class DdFragmentGroupmemberInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final SwitchView switchView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * The arguments are positional, and the order follows bind's lookups rather than the field
     * declarations. Six parameters are TextView, so a reordered call would compile yet assign text
     * fields to the wrong views, and any edit must keep bind's call in step.
     */
    private DdFragmentGroupmemberInfoBinding(@NonNull LinearLayout rootView, @NonNull SwitchView switchView,
                                             @NonNull RelativeLayout headerLayout, @NonNull TextView actionText,
                                             @NonNull ImageView avatarImage, @NonNull TextView hintText,
                                             @NonNull TextView nameText, @NonNull ImageView arrowImage,
                                             @NonNull TextView subtitleText, @NonNull TextView titleText,
                                             @NonNull RelativeLayout footerLayout, @NonNull TextView valueText,
                                             @NonNull View dividerView) {
        this.rootLayout = rootView;
        this.arrowImage = arrowImage;
        this.avatarImage = avatarImage;
        this.actionText = actionText;
        this.dividerView = dividerView;
        this.hintText = hintText;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.switchView = switchView;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DdFragmentGroupmemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdFragmentGroupmemberInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that root is the layout's own top view, which bind
        // expects. Attaching, when requested, is done separately with addView.
        View root = inflater.inflate(R.layout.dd_fragment_groupmember_info, parent, false);
        // Requires a non-null parent when attachToParent is true, because addView is invoked on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DdFragmentGroupmemberInfoBinding bind(@NonNull View root) {
        int id;

        // Lookups run in a fixed sequence, each storing its ID in id before searching. The first
        // null result breaks to the throw, so later views are not checked and only that one ID is
        // reported.
        missing_id: {
            id = 2131296625;
            SwitchView switchView = ViewBindings.findChildViewById(root, id);
            if (switchView == null) {
                break missing_id;
            }

            id = 2131298421;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(root, id);
            if (headerLayout == null) {
                break missing_id;
            }

            id = 2131298428;
            TextView actionText = ViewBindings.findChildViewById(root, id);
            if (actionText == null) {
                break missing_id;
            }

            id = 2131298464;
            ImageView avatarImage = ViewBindings.findChildViewById(root, id);
            if (avatarImage == null) {
                break missing_id;
            }

            id = 2131298479;
            TextView hintText = ViewBindings.findChildViewById(root, id);
            if (hintText == null) {
                break missing_id;
            }

            id = 2131298512;
            TextView nameText = ViewBindings.findChildViewById(root, id);
            if (nameText == null) {
                break missing_id;
            }

            id = 2131298513;
            ImageView arrowImage = ViewBindings.findChildViewById(root, id);
            if (arrowImage == null) {
                break missing_id;
            }

            id = 2131298514;
            TextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missing_id;
            }

            id = 2131298515;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missing_id;
            }

            id = 2131302666;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(root, id);
            if (footerLayout == null) {
                break missing_id;
            }

            id = 2131303582;
            TextView valueText = ViewBindings.findChildViewById(root, id);
            if (valueText == null) {
                break missing_id;
            }

            id = 2131305007;
            // Typed as plain View, so whatever view class carries this ID satisfies the lookup.
            View dividerView = ViewBindings.findChildViewById(root, id);
            if (dividerView == null) {
                break missing_id;
            }

            // The cast requires the layout root to be a LinearLayout. Because it runs after all
            // twelve lookups, a different root type fails with ClassCastException here instead of
            // the missing-view message.
            return new DdFragmentGroupmemberInfoBinding((LinearLayout) root, switchView, headerLayout, actionText,
                    avatarImage, hintText, nameText, arrowImage, subtitleText, titleText, footerLayout, valueText,
                    dividerView);
        }

        // Reached only by a break. id still holds the ID whose lookup returned null, and
        // getResourceName converts it into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
