package com.jm.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout <code>jmui_dialog_loading_suqare</code>.
 */
public final class JmuiDialogLoadingSuqareBinding implements ViewBinding {

    /** The root view of this layout (e.g., LinearLayout). */
    @NonNull
    private final LinearLayout root;

    /** The same LinearLayout as the root view. */
    @NonNull
    public final LinearLayout content;

    /** The TextView with the ID {@code android.R.id.title}. */
    @NonNull
    public final TextView titleText;

    private JmuiDialogLoadingSuqareBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout content,
            @NonNull TextView titleText
    ) {
        this.root = root;
        this.content = content;
        this.titleText = titleText;
    }

    /**
     * Returns the root view of this layout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Creates a new instance of {@code JmuiDialogLoadingSuqareBinding} from an inflated view.
     *
     * @param rootView The root view of a layout inflated with the name {@code jmui_dialog_loading_suqare}
     * @return A new ViewBinding instance
     * @throws NullPointerException if a required view ID is missing from the {@code rootView}
     */
    @NonNull
    public static JmuiDialogLoadingSuqareBinding bind(@NonNull View rootView) {
        // content is the root itself, so this cast throws ClassCastException before any lookup if
        // the root is not a LinearLayout.
        LinearLayout content = (LinearLayout) rootView;

        // Uses the platform android.R.id.title, so the layout must declare @android:id/title for
        // this view.
        TextView titleText = ViewBindings.findChildViewById(rootView, android.R.id.title);
        if (titleText == null) {
            // The platform id always resolves to a name, so this message reliably names the
            // missing view.
            String missingId = rootView.getResources().getResourceName(android.R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is passed twice, as root and as content; both fields refer to one object.
        return new JmuiDialogLoadingSuqareBinding((LinearLayout) rootView, content, titleText);
    }

    /**
     * Inflates a new view hierarchy from the specified layout,
     * and returns a new {@code JmuiDialogLoadingSuqareBinding} instance with the resulting view tree.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new ViewBinding instance.
     */
    @NonNull
    public static JmuiDialogLoadingSuqareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy from the specified layout,
     * and returns a new {@code JmuiDialogLoadingSuqareBinding} instance with the resulting view tree.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent   The parent that the inflated view hierarchy will be connected to.
     * @param attachToParent Whether the inflated view hierarchy is attached to the parent view.
     * @return A new ViewBinding instance.
     */
    @NonNull
    public static JmuiDialogLoadingSuqareBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        final int layoutId = 2131494549;
        // Inflated unattached so the layout root reaches bind.
        final View rootView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
