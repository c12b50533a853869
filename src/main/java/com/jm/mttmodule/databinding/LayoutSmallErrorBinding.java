/*
 * Holds typed references to the three child views of a small error layout whose views are added
 * straight into a caller's parent instead of under a root of their own. inflate adds the layout to
 * the parent and then hands that parent to bind, which looks each child up by id below it. bind
 * either returns an instance with every field set or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

import java.util.Objects;

public final class LayoutSmallErrorBinding implements ViewBinding {
    /**
     * The view the children were found under; when built through inflate this is the caller's
     * parent, not a view created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView errorIcon;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final LinearLayout errorContainer;

    private LayoutSmallErrorBinding(@NonNull View rootView, @NonNull ImageView errorIcon,
                                    @NonNull TextView errorText, @NonNull LinearLayout errorContainer) {
        this.rootView = rootView;
        this.errorIcon = errorIcon;
        this.errorText = errorText;
        this.errorContainer = errorContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSmallErrorBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Each id is stored before its lookup, so a null result that breaks out of the block
        // leaves id naming the missing view: if error_icon is found but error_text is not, id is
        // R.id.error_text and error_container is never searched.
        missingId: {
            id = R.id.error_icon;
            ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
            if (errorIcon == null) {
                break missingId;
            }

            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.error_container;
            LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
            if (errorContainer == null) {
                break missingId;
            }

            return new LayoutSmallErrorBinding(rootView, errorIcon, errorText, errorContainer);
        }
        // Only reached through a break, because a full set of lookups returns inside the block;
        // the resource name gives the message a readable id instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutSmallErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // This inflate call attaches the layout's views to parent, which is why bind is then run
        // on parent rather than on a returned view.
        inflater.inflate(R.layout.layout_small_error, parent);
        return LayoutSmallErrorBinding.bind(parent);
    }
}
