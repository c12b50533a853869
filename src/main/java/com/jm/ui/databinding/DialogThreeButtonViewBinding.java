package com.jm.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout <code>dialog_three_button_view</code>.
 */
public final class DialogThreeButtonViewBinding implements ViewBinding {

    /** The root view of this layout (e.g., ConstraintLayout). */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView positiveButton;

    @NonNull
    public final TextView neutralButton;

    @NonNull
    public final TextView negativeButton;

    private DialogThreeButtonViewBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView titleText,
            @NonNull TextView messageText,
            @NonNull TextView positiveButton,
            @NonNull TextView neutralButton,
            @NonNull TextView negativeButton
    ) {
        this.root = root;
        this.titleText = titleText;
        this.messageText = messageText;
        this.positiveButton = positiveButton;
        this.neutralButton = neutralButton;
        this.negativeButton = negativeButton;
    }

    /**
     * Returns the root view of this layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Creates a new instance of {@code DialogThreeButtonViewBinding} from an inflated view.
     *
     * @param rootView The root view of a layout inflated with the name {@code dialog_three_button_view}
     * @return A new ViewBinding instance
     * @throws NullPointerException if a required view ID is missing from the {@code rootView}
     */
    @NonNull
    public static DialogThreeButtonViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // All five lookups share one throw site; id records which lookup failed.
        missingId: {
            // Only the first missing view in this order is reported, even if later ones are also
            // missing.
            id = 2131304109;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131304110;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = 2131304111;
            TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = 2131304112;
            TextView neutralButton = ViewBindings.findChildViewById(rootView, id);
            if (neutralButton == null) {
                break missingId;
            }

            id = 2131304113;
            TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new DialogThreeButtonViewBinding((ConstraintLayout) rootView, titleText, messageText,
                    positiveButton, neutralButton, negativeButton);
        }
        // Throws Resources.NotFoundException instead if id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new view hierarchy from the specified layout,
     * and returns a new {@code DialogThreeButtonViewBinding} instance with the resulting view tree.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new ViewBinding instance.
     */
    @NonNull
    public static DialogThreeButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy from the specified layout,
     * and returns a new {@code DialogThreeButtonViewBinding} instance with the resulting view tree.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent   The parent that the inflated view hierarchy will be connected to.
     * @param attachToParent Whether the inflated view hierarchy is attached to the parent view.
     * @return A new ViewBinding instance.
     */
    @NonNull
    public static DialogThreeButtonViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        final int layoutId = 2131493555;
        // false keeps inflate's return value as the layout root so bind receives it.
        final View rootView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(rootView);
        }
        // Binding happens after attaching, so a failure leaves the view in parent.
        return bind(rootView);
    }
}
