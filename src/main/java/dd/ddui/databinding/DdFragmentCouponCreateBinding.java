/*
 * Gives typed access to the sixteen child views of a coupon-creation form whose root is a
 * RelativeLayout. inflate builds the tree and passes its root to bind. bind runs one
 * findChildViewById call per child, in a fixed order, and keeps each result in a local. When all
 * sixteen are present, the root is cast and everything goes to the constructor in that same order.
 * The first absent child ends the search and throws a NullPointerException with that child's
 * resource name.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdFragmentCouponCreateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final EditText inputEditText;

    /**
     * bind finds this group apart from firstRadioButton and secondRadioButton; no containment
     * between them is checked.
     */
    @NonNull
    public final RadioGroup typeRadioGroup;

    @NonNull
    public final RadioButton firstRadioButton;

    @NonNull
    public final RadioButton secondRadioButton;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final LinearLayout firstOptionLayout;

    @NonNull
    public final RelativeLayout secondRelativeLayout;

    @NonNull
    public final LinearLayout secondOptionLayout;

    @NonNull
    public final EditText secondInputEditText;

    @NonNull
    public final LinearLayout thirdOptionLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RadioButton thirdRadioButton;

    /**
     * Like typeRadioGroup, this group is found independently of thirdRadioButton and
     * fourthRadioButton.
     */
    @NonNull
    public final RadioGroup secondRadioGroup;

    @NonNull
    public final RadioButton fourthRadioButton;

    /**
     * Each argument lines up with one lookup in bind, and the order here matches the field order.
     * Adding a view means adding a field, a parameter, a lookup and an argument, all in the same
     * position.
     */
    private DdFragmentCouponCreateBinding(@NonNull RelativeLayout rootLayout,
            @NonNull TextView headerText, @NonNull EditText inputEditText,
            @NonNull RadioGroup typeRadioGroup, @NonNull RadioButton firstRadioButton,
            @NonNull RadioButton secondRadioButton, @NonNull TextView summaryText,
            @NonNull LinearLayout firstOptionLayout,
            @NonNull RelativeLayout secondRelativeLayout,
            @NonNull LinearLayout secondOptionLayout, @NonNull EditText secondInputEditText,
            @NonNull LinearLayout thirdOptionLayout, @NonNull TextView footerText,
            @NonNull RecyclerView recyclerView, @NonNull RadioButton thirdRadioButton,
            @NonNull RadioGroup secondRadioGroup, @NonNull RadioButton fourthRadioButton) {
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.inputEditText = inputEditText;
        this.typeRadioGroup = typeRadioGroup;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.summaryText = summaryText;
        this.firstOptionLayout = firstOptionLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.secondOptionLayout = secondOptionLayout;
        this.secondInputEditText = secondInputEditText;
        this.thirdOptionLayout = thirdOptionLayout;
        this.footerText = footerText;
        this.recyclerView = recyclerView;
        this.thirdRadioButton = thirdRadioButton;
        this.secondRadioGroup = secondRadioGroup;
        this.fourthRadioButton = fourthRadioButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DdFragmentCouponCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are generated for the root, so its XML layout
        // attributes wait until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdFragmentCouponCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so the returned view is the layout root, not
        // the parent. It is attached by hand only on request, and a null parent with
        // attachToParent true cannot be added to.
        View root = inflater.inflate(2131493197, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DdFragmentCouponCreateBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            // Each call walks the tree below the root again, so sixteen children mean sixteen
            // separate searches.
            TextView headerText = ViewBindings.findChildViewById(rootView, 2131297602);
            if (headerText == null) {
                id = 2131297602;
                break missingId;
            }

            // findChildViewById returns a generic type that is cast on assignment. If a view with
            // this id exists but is not an EditText, this line throws ClassCastException instead
            // of the missing-view error.
            EditText inputEditText = ViewBindings.findChildViewById(rootView, 2131297604);
            if (inputEditText == null) {
                id = 2131297604;
                break missingId;
            }

            RadioGroup typeRadioGroup = ViewBindings.findChildViewById(rootView, 2131297614);
            if (typeRadioGroup == null) {
                id = 2131297614;
                break missingId;
            }

            RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, 2131297615);
            if (firstRadioButton == null) {
                id = 2131297615;
                break missingId;
            }

            RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, 2131297616);
            if (secondRadioButton == null) {
                id = 2131297616;
                break missingId;
            }

            TextView summaryText = ViewBindings.findChildViewById(rootView, 2131297617);
            if (summaryText == null) {
                id = 2131297617;
                break missingId;
            }

            // This child must be a LinearLayout; a view of another type with the same id fails the
            // cast on assignment.
            LinearLayout firstOptionLayout = ViewBindings.findChildViewById(rootView, 2131297618);
            if (firstOptionLayout == null) {
                id = 2131297618;
                break missingId;
            }

            RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, 2131297619);
            if (secondRelativeLayout == null) {
                id = 2131297619;
                break missingId;
            }

            LinearLayout secondOptionLayout = ViewBindings.findChildViewById(rootView, 2131297620);
            if (secondOptionLayout == null) {
                id = 2131297620;
                break missingId;
            }

            EditText secondInputEditText = ViewBindings.findChildViewById(rootView, 2131297623);
            if (secondInputEditText == null) {
                id = 2131297623;
                break missingId;
            }

            LinearLayout thirdOptionLayout = ViewBindings.findChildViewById(rootView, 2131297624);
            if (thirdOptionLayout == null) {
                id = 2131297624;
                break missingId;
            }

            TextView footerText = ViewBindings.findChildViewById(rootView, 2131297625);
            if (footerText == null) {
                id = 2131297625;
                break missingId;
            }

            // The RecyclerView is only found here; its adapter and layout manager are left for the
            // caller to set.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131297627);
            if (recyclerView == null) {
                id = 2131297627;
                break missingId;
            }

            RadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, 2131297628);
            if (thirdRadioButton == null) {
                id = 2131297628;
                break missingId;
            }

            RadioGroup secondRadioGroup = ViewBindings.findChildViewById(rootView, 2131297629);
            if (secondRadioGroup == null) {
                id = 2131297629;
                break missingId;
            }

            // This is the last of the sixteen lookups. If it fails, the fifteen views already
            // found are discarded, and the message names only this id.
            RadioButton fourthRadioButton = ViewBindings.findChildViewById(rootView, 2131297630);
            if (fourthRadioButton == null) {
                id = 2131297630;
                break missingId;
            }

            // The root cast comes after every lookup, so a root that is not a RelativeLayout fails
            // only when all children are present.
            return new DdFragmentCouponCreateBinding((RelativeLayout) rootView, headerText,
                    inputEditText, typeRadioGroup, firstRadioButton, secondRadioButton,
                    summaryText, firstOptionLayout, secondRelativeLayout, secondOptionLayout,
                    secondInputEditText, thirdOptionLayout, footerText, recyclerView,
                    thirdRadioButton, secondRadioGroup, fourthRadioButton);
        }
        // getResourceName gives the package:type/entry form of the id. An id with no resource
        // throws Resources.NotFoundException instead of the intended message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
