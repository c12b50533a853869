package com.jm.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout <code>jmui_commonview_toast_view</code>.
 */
public final class JmuiCommonviewToastViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView messageText;

    private JmuiCommonviewToastViewBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView icon,
            @NonNull TextView messageText
    ) {
        this.root = root;
        this.icon = icon;
        this.messageText = messageText;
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
     * Creates a new instance of {@code JmuiCommonviewToastViewBinding} from an inflated view.
     *
     * @param rootView The root view of a layout inflated with the name {@code jmui_commonview_toast_view}
     * @return A new ViewBinding instance
     * @throws NullPointerException if a required view ID is missing from the {@code rootView}
     */
    @NonNull
    public static JmuiCommonviewToastViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Two lookups share one throw; id names the lookup that failed.
        missingId: {
            id = 2131303696;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // This is the same id the AIGC toast binding uses for its messageText, so the two
            // toast layouts share that view id.
            id = 2131303702;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new JmuiCommonviewToastViewBinding((LinearLayout) rootView, icon, messageText);
        }
        // Throws Resources.NotFoundException instead if id is not a resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new view hierarchy from the specified layout,
     * and returns a new {@code JmuiCommonviewToastViewBinding} instance with the resulting view tree.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new ViewBinding instance.
     */
    @NonNull
    public static JmuiCommonviewToastViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy from the specified layout,
     * and returns a new {@code JmuiCommonviewToastViewBinding} instance with the resulting view tree.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent   The parent that the inflated view hierarchy will be connected to.
     * @param attachToParent Whether the inflated view hierarchy is attached to the parent view.
     * @return A new ViewBinding instance.
     */
    @NonNull
    public static JmuiCommonviewToastViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        final int layoutId = 2131494548;
        // false keeps the returned view as the layout root.
        final View rootView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
