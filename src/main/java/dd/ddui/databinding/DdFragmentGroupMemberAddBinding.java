/*
 * Gives typed access to the fourteen child views of a group-member layout under a LinearLayout
 * root. inflate builds the tree and passes its root to bind. bind runs the fourteen lookups in a
 * fixed order, and the first child not found throws a NullPointerException naming its resource.
 * Once all fourteen are found, bind casts the root and passes the views to the constructor in
 * lookup order. The fields are declared in a different order from the constructor parameters.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

public final class DdFragmentGroupMemberAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView fifthTitleText;

    @NonNull
    public final LinearLayout firstContentLayout;

    @NonNull
    public final TextView firstTitleText;

    /**
     * This field is typed as plain View, so any view class with its id is accepted; the same holds
     * for secondSeparatorView.
     */
    @NonNull
    public final View firstSeparatorView;

    @NonNull
    public final TextView fourthTitleText;

    /**
     * The ViewPager is only located here; its adapter is set by the caller.
     */
    @NonNull
    public final ViewPager pager;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout secondContentLayout;

    @NonNull
    public final TextView secondTitleText;

    @NonNull
    public final View secondSeparatorView;

    @NonNull
    public final TextView thirdTitleText;

    /**
     * The parameters follow bind's lookup order, not the field declarations. The body assigns each
     * one by name, so adding a view means matching a parameter here with the argument at the same
     * position in bind.
     */
    private DdFragmentGroupMemberAddBinding(@NonNull LinearLayout rootLayout,
            @NonNull ViewPager pager, @NonNull FrameLayout frameLayout,
            @NonNull View firstSeparatorView, @NonNull LinearLayout firstContentLayout,
            @NonNull TextView firstTitleText, @NonNull TextView secondTitleText,
            @NonNull TextView thirdTitleText, @NonNull View secondSeparatorView,
            @NonNull LinearLayout secondContentLayout, @NonNull TextView fourthTitleText,
            @NonNull RelativeLayout bottomLayout, @NonNull Button actionButton,
            @NonNull TextView fifthTitleText, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.bottomLayout = bottomLayout;
        this.frameLayout = frameLayout;
        this.fifthTitleText = fifthTitleText;
        this.firstContentLayout = firstContentLayout;
        this.firstTitleText = firstTitleText;
        this.firstSeparatorView = firstSeparatorView;
        this.fourthTitleText = fourthTitleText;
        this.pager = pager;
        this.recyclerView = recyclerView;
        this.secondContentLayout = secondContentLayout;
        this.secondTitleText = secondTitleText;
        this.secondSeparatorView = secondSeparatorView;
        this.thirdTitleText = thirdTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DdFragmentGroupMemberAddBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdFragmentGroupMemberAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root as the layout root; attaching happens by hand,
        // only on request, and needs a non-null parent.
        View root = inflater.inflate(2131493202, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DdFragmentGroupMemberAddBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            // The pager is looked up first, so a layout missing both the pager and later views
            // reports only the pager.
            ViewPager pager = ViewBindings.findChildViewById(rootView, 2131296446);
            if (pager == null) {
                id = 2131296446;
                break missingId;
            }

            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, 2131297926);
            if (frameLayout == null) {
                id = 2131297926;
                break missingId;
            }

            // This lookup accepts any View subclass, so it can fail only when the id is absent,
            // never on a type mismatch.
            View firstSeparatorView = ViewBindings.findChildViewById(rootView, 2131298443);
            if (firstSeparatorView == null) {
                id = 2131298443;
                break missingId;
            }

            // A view with this id that is not a LinearLayout fails the assignment cast with
            // ClassCastException rather than the missing-view error.
            LinearLayout firstContentLayout = ViewBindings.findChildViewById(rootView, 2131298444);
            if (firstContentLayout == null) {
                id = 2131298444;
                break missingId;
            }

            TextView firstTitleText = ViewBindings.findChildViewById(rootView, 2131298445);
            if (firstTitleText == null) {
                id = 2131298445;
                break missingId;
            }

            TextView secondTitleText = ViewBindings.findChildViewById(rootView, 2131298459);
            if (secondTitleText == null) {
                id = 2131298459;
                break missingId;
            }

            TextView thirdTitleText = ViewBindings.findChildViewById(rootView, 2131298461);
            if (thirdTitleText == null) {
                id = 2131298461;
                break missingId;
            }

            View secondSeparatorView = ViewBindings.findChildViewById(rootView, 2131298492);
            if (secondSeparatorView == null) {
                id = 2131298492;
                break missingId;
            }

            LinearLayout secondContentLayout = ViewBindings.findChildViewById(rootView, 2131298493);
            if (secondContentLayout == null) {
                id = 2131298493;
                break missingId;
            }

            TextView fourthTitleText = ViewBindings.findChildViewById(rootView, 2131298494);
            if (fourthTitleText == null) {
                id = 2131298494;
                break missingId;
            }

            // The bottom layout and actionButton are found independently from the root; nothing
            // here checks that the button lies inside it.
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, 2131298505);
            if (bottomLayout == null) {
                id = 2131298505;
                break missingId;
            }

            // A view with this id that is not a Button throws ClassCastException at this
            // assignment.
            Button actionButton = ViewBindings.findChildViewById(rootView, 2131298813);
            if (actionButton == null) {
                id = 2131298813;
                break missingId;
            }

            TextView fifthTitleText = ViewBindings.findChildViewById(rootView, 2131302843);
            if (fifthTitleText == null) {
                id = 2131302843;
                break missingId;
            }

            // This is the last lookup. If it is missing, the thirteen views already found are
            // discarded and the message names only this id.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131302968);
            if (recyclerView == null) {
                id = 2131302968;
                break missingId;
            }

            // The root is cast after all fourteen lookups succeed, so a non-LinearLayout root
            // fails only when every child is present.
            return new DdFragmentGroupMemberAddBinding((LinearLayout) rootView, pager, frameLayout,
                    firstSeparatorView, firstContentLayout, firstTitleText, secondTitleText,
                    thirdTitleText, secondSeparatorView, secondContentLayout, fourthTitleText,
                    bottomLayout, actionButton, fifthTitleText, recyclerView);
        }
        // getResourceName yields the package:type/entry name for the message. An id with no
        // resource throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
