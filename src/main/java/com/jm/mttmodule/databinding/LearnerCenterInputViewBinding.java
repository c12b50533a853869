/*
 * Inflates and binds a small LinearLayout-rooted input row that exposes a title TextView, a value
 * TextView and the root itself as container. inflate can add the root to a parent or leave it
 * detached, and bind resolves the two text views by id below the root before casting the root. A
 * missing text view causes a NullPointerException naming its id, and a root that is not a
 * LinearLayout causes a ClassCastException.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class LearnerCenterInputViewBinding implements ViewBinding {
    /**
     * The root view created from the layout; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, taken by a cast rather than an id lookup.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    private LearnerCenterInputViewBinding(@NonNull LinearLayout rootView,
                                          @NonNull LinearLayout container, @NonNull TextView titleText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LearnerCenterInputViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, leaving placement of the returned root to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LearnerCenterInputViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching, when wanted, happens through the explicit
        // addView below.
        View root = inflater.inflate(R.layout.learner_center_input_view, parent, false);
        if (attachToParent) {
            // Dereferences parent, so attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LearnerCenterInputViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // id is updated ahead of each lookup so the exception names the first missing view; a
        // missing input_value_text gives a message ending in that name even though the title was
        // found.
        missingId: {
            id = R.id.input_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.input_value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The cast comes after both lookups, so a missing text view is reported before a wrong
            // root type would be.
            LinearLayout container = (LinearLayout) rootView;

            return new LearnerCenterInputViewBinding((LinearLayout) rootView, container, titleText,
                    valueText);
        }
        // Reached only via break; the resource name makes the exception readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
