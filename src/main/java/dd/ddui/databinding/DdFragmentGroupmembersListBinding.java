/*
 * Binds the group members list layout to typed view references. inflate creates the tree from
 * R.layout.dd_fragment_groupmembers_list and calls bind. bind finds six child views, including the
 * ListView and the JDSlideBar, and hands them to a private constructor that stores them in public
 * final fields, with the top-level LinearLayout returned by getRoot.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetia.common.ui.JDSlideBar;

import dd.ddui.R;

public final class DdFragmentGroupmembersListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ListView memberList;

    @NonNull
    public final JDSlideBar slideBar;

    @NonNull
    public final TextView indexText;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments are matched by position in bind's lookup order, so indexText comes second here
     * even though its field is declared later. indexText and titleText are both TextView, so
     * swapping them in the call would still compile.
     */
    private DdFragmentGroupmembersListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout containerLayout,
                                              @NonNull TextView indexText, @NonNull ImageView iconImage,
                                              @NonNull ListView memberList, @NonNull JDSlideBar slideBar,
                                              @NonNull TextView titleText) {
        this.rootLayout = rootView;
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
        this.memberList = memberList;
        this.slideBar = slideBar;
        this.indexText = indexText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DdFragmentGroupmembersListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdFragmentGroupmembersListBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that root is the inflated view itself. When
        // attachToParent is true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.dd_fragment_groupmembers_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DdFragmentGroupmembersListBinding bind(@NonNull View root) {
        int id;

        // The first lookup returning null breaks out with id set to that view's ID, and the
        // remaining views are not searched.
        missing_id: {
            id = 2131298469;
            FrameLayout containerLayout = ViewBindings.findChildViewById(root, id);
            if (containerLayout == null) {
                break missing_id;
            }

            id = 2131298471;
            TextView indexText = ViewBindings.findChildViewById(root, id);
            if (indexText == null) {
                break missing_id;
            }

            id = 2131298472;
            ImageView iconImage = ViewBindings.findChildViewById(root, id);
            if (iconImage == null) {
                break missing_id;
            }

            id = 2131298474;
            ListView memberList = ViewBindings.findChildViewById(root, id);
            if (memberList == null) {
                break missing_id;
            }

            id = 2131300943;
            JDSlideBar slideBar = ViewBindings.findChildViewById(root, id);
            if (slideBar == null) {
                break missing_id;
            }

            id = 2131302843;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missing_id;
            }

            // Casts root to LinearLayout only after all six views were found, so a root of another
            // type throws ClassCastException at this point.
            return new DdFragmentGroupmembersListBinding((LinearLayout) root, containerLayout, indexText, iconImage,
                    memberList, slideBar, titleText);
        }

        // Runs only after a break. id names the first missing view, resolved through
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
