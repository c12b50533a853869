/*
 * Gives typed access to the views of a coupon-creation layout whose root is a LinearLayout.
 * inflate builds the view tree and hands its root to bind. bind looks up six children in a fixed
 * order, wraps one of them in a nested DdLayoutCouponPartPickProductBinding, and only then casts
 * the root and builds the holder. The first child that is not found stops all further lookups, and
 * the error names only that child.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdFragmentCouponCreate2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * This field holds a nested binding built from a child view, not the view itself.
     */
    @NonNull
    public final DdLayoutCouponPartPickProductBinding pickProductPart;

    @NonNull
    public final RadioButton firstRadioButton;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton secondRadioButton;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ScrollView scrollView;

    /**
     * The parameters follow the lookup order in bind, not the field order. A new view must go in
     * the same position here and in the constructor call at the end of bind.
     */
    private DdFragmentCouponCreate2Binding(@NonNull LinearLayout rootLayout,
            @NonNull TextView textView, @NonNull ScrollView scrollView,
            @NonNull DdLayoutCouponPartPickProductBinding pickProductPart,
            @NonNull RadioButton firstRadioButton, @NonNull RadioGroup radioGroup,
            @NonNull RadioButton secondRadioButton) {
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.scrollView = scrollView;
        this.pickProductPart = pickProductPart;
        this.firstRadioButton = firstRadioButton;
        this.radioGroup = radioGroup;
        this.secondRadioButton = secondRadioButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DdFragmentCouponCreate2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdFragmentCouponCreate2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and then added, so bind receives the inflated
        // root; an attaching inflate would return the parent.
        View root = inflater.inflate(2131493198, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DdFragmentCouponCreate2Binding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            TextView textView = ViewBindings.findChildViewById(rootView, 2131297602);
            if (textView == null) {
                id = 2131297602;
                break missingId;
            }

            ScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131297603);
            if (scrollView == null) {
                id = 2131297603;
                break missingId;
            }

            // This view is found as a plain View and passed to the nested binding's bind before
            // the later lookups run. Anything that call throws also ends this bind.
            View pickProductView = ViewBindings.findChildViewById(rootView, 2131297618);
            if (pickProductView == null) {
                id = 2131297618;
                break missingId;
            }
            DdLayoutCouponPartPickProductBinding pickProductPart = DdLayoutCouponPartPickProductBinding.bind(pickProductView);

            // The two buttons and the group are each looked up from the root. Nothing here checks
            // that the buttons sit inside the group.
            RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, 2131297628);
            if (firstRadioButton == null) {
                id = 2131297628;
                break missingId;
            }

            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, 2131297629);
            if (radioGroup == null) {
                id = 2131297629;
                break missingId;
            }

            RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, 2131297630);
            if (secondRadioButton == null) {
                id = 2131297630;
                break missingId;
            }

            // The root is cast only after every child has been found. A root of the wrong type
            // therefore throws ClassCastException, never the missing-view error.
            return new DdFragmentCouponCreate2Binding((LinearLayout) rootView, textView, scrollView,
                    pickProductPart, firstRadioButton, radioGroup, secondRadioButton);
        }
        // For example, if the scroll view is absent, textView was already found, id holds the
        // scroll view's id, and the message names that resource. The later four lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
