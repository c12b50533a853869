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
 * A view binding class for the layout <code>jmui_aigc_custom_toast_view</code>.
 */
public final class JmuiAigcCustomToastViewBinding implements ViewBinding {

    /** The root view of this layout (e.g., ConstraintLayout). */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView messageText;

    private JmuiAigcCustomToastViewBinding(@NonNull ConstraintLayout root, @NonNull TextView messageText) {
        this.root = root;
        this.messageText = messageText;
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
     * Creates a new instance of {@code JmuiAigcCustomToastViewBinding} from an inflated view.
     *
     * @param rootView The root view of a layout inflated with the name {@code jmui_aigc_custom_toast_view}
     * @return A new ViewBinding instance
     * @throws NullPointerException if a required view ID is missing from the {@code rootView}
     */
    @NonNull
    public static JmuiAigcCustomToastViewBinding bind(@NonNull View rootView) {
        // With only one required view, the labeled block is not needed, and the id is written out
        // in both the lookup and the error message.
        TextView messageText = ViewBindings.findChildViewById(rootView, 2131303702);
        if (messageText == null) {
            // Must stay the same id as the lookup, or the message names a different view.
            String missingId = rootView.getResources().getResourceName(2131303702);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout or this cast throws ClassCastException.
        return new JmuiAigcCustomToastViewBinding((ConstraintLayout) rootView, messageText);
    }

    /**
     * Inflates a new view hierarchy from the specified layout,
     * and returns a new {@code JmuiAigcCustomToastViewBinding} instance with the resulting view tree.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new ViewBinding instance.
     */
    @NonNull
    public static JmuiAigcCustomToastViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy from the specified layout,
     * and returns a new {@code JmuiAigcCustomToastViewBinding} instance with the resulting view tree.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent   The parent that the inflated view hierarchy will be connected to.
     * @param attachToParent Whether the inflated view hierarchy is attached to the parent view.
     * @return A new ViewBinding instance.
     */
    @NonNull
    public static JmuiAigcCustomToastViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        final int layoutId = 2131494544;
        // false keeps the return value as the root; attaching is done below.
        final View rootView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(rootView);
        }
        // Runs after attaching, so a missing view throws with the view already in parent.
        return bind(rootView);
    }
}
