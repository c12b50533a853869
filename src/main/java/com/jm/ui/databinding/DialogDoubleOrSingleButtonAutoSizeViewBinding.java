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
 * A view binding class for the layout <code>dialog_double_or_single_button_auto_size_view</code>.
 */
public final class DialogDoubleOrSingleButtonAutoSizeViewBinding implements ViewBinding {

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

    private DialogDoubleOrSingleButtonAutoSizeViewBinding(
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
     * Creates a new instance of {@code DialogDoubleOrSingleButtonAutoSizeViewBinding} from an inflated view.
     *
     * @param rootView The root view of a layout inflated with the name {@code dialog_double_or_single_button_auto_size_view}
     * @return A new ViewBinding instance
     * @throws NullPointerException if a required view ID is missing from the {@code rootView}
     */
    @NonNull
    public static DialogDoubleOrSingleButtonAutoSizeViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block lets every failed lookup jump to one shared throw; id always holds the
        // lookup that failed, so the message names the exact missing view.
        missingId: {
            // Lookups run in field order, so when several views are missing, only the first one in
            // this order is reported.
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

            // The cast throws ClassCastException instead of the NullPointerException above if the
            // layout root is not a ConstraintLayout.
            return new DialogDoubleOrSingleButtonAutoSizeViewBinding((ConstraintLayout) rootView, titleText,
                    messageText, positiveButton, negativeButton, closeButton);
        }
        // getResourceName throws Resources.NotFoundException if the id is not in the resource
        // table, and that replaces the intended message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new view hierarchy from the specified layout,
     * and returns a new {@code DialogDoubleOrSingleButtonAutoSizeViewBinding} instance with the resulting view tree.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new ViewBinding instance.
     */
    @NonNull
    public static DialogDoubleOrSingleButtonAutoSizeViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy from the specified layout,
     * and returns a new {@code DialogDoubleOrSingleButtonAutoSizeViewBinding} instance with the resulting view tree.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent   The parent that the inflated view hierarchy will be connected to.
     * @param attachToParent Whether the inflated view hierarchy is attached to the parent view.
     * @return A new ViewBinding instance.
     */
    @NonNull
    public static DialogDoubleOrSingleButtonAutoSizeViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        final int layoutId = 2131493529;
        // Passing false here and adding the view afterwards keeps the return value as the inflated
        // root; with true, inflate would return the parent instead, and bind would run on the
        // wrong view.
        final View rootView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // parent is @Nullable, so attachToParent true with a null parent throws
            // NullPointerException.
            parent.addView(rootView);
        }
        // bind runs after attaching, so a missing view can throw once the hierarchy is already
        // added to parent.
        return bind(rootView);
    }
}
