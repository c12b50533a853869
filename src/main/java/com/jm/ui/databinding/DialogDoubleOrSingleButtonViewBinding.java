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
 * A view binding class for the layout <code>dialog_double_or_single_button_view</code>.
 */
public final class DialogDoubleOrSingleButtonViewBinding implements ViewBinding {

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
    public final TextView negativeButton;

    @NonNull
    public final TextView closeButton;

    private DialogDoubleOrSingleButtonViewBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView titleText,
            @NonNull TextView messageText,
            @NonNull TextView positiveButton,
            @NonNull TextView negativeButton,
            @NonNull TextView closeButton
    ) {
        this.root = root;
        this.titleText = titleText;
        this.messageText = messageText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.closeButton = closeButton;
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
     * Creates a new instance of {@code DialogDoubleOrSingleButtonViewBinding} from an inflated view.
     *
     * @param rootView The root view of a layout inflated with the name {@code dialog_double_or_single_button_view}
     * @return A new ViewBinding instance
     * @throws NullPointerException if a required view ID is missing from the {@code rootView}
     */
    @NonNull
    public static DialogDoubleOrSingleButtonViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Same single-exit pattern: id always holds the id whose lookup returned null when the
        // throw is reached.
        missingId: {
            // These ids match the auto-size variant, so the two layouts must keep the same view
            // ids for code that handles both bindings.
            id = 2131301238;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131301239;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = 2131301240;
            TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = 2131301241;
            TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = 2131301246;
            TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, not with
            // the missing-view message.
            return new DialogDoubleOrSingleButtonViewBinding((ConstraintLayout) rootView, titleText,
                    messageText, positiveButton, negativeButton, closeButton);
        }
        // Throws Resources.NotFoundException instead if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new view hierarchy from the specified layout,
     * and returns a new {@code DialogDoubleOrSingleButtonViewBinding} instance with the resulting view tree.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new ViewBinding instance.
     */
    @NonNull
    public static DialogDoubleOrSingleButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy from the specified layout,
     * and returns a new {@code DialogDoubleOrSingleButtonViewBinding} instance with the resulting view tree.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent   The parent that the inflated view hierarchy will be connected to.
     * @param attachToParent Whether the inflated view hierarchy is attached to the parent view.
     * @return A new ViewBinding instance.
     */
    @NonNull
    public static DialogDoubleOrSingleButtonViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        final int layoutId = 2131493530;
        // Attaching is done by hand below so the returned view is the layout root, not parent.
        final View rootView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(rootView);
        }
        // A failed bind here happens after the view is already in parent.
        return bind(rootView);
    }
}
