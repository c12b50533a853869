/*
 * Holds typed references to the views of the floor_work_bind_card layout. inflate builds the
 * layout and passes its root to bind. bind finds the five required children by id and throws as
 * soon as one is absent, naming its resource. The bound root must be a FrameLayout.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

public final class FloorWorkBindCardBinding implements ViewBinding {
    /**
     * Returned by getRoot. All fields are set once in the private constructor, which only bind
     * calls.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final LinearLayout firstContainer;

    @NonNull
    public final LinearLayout secondContainer;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView detailText;

    private FloorWorkBindCardBinding(@NonNull FrameLayout rootView, @NonNull TextView labelText, @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer, @NonNull TextView valueText, @NonNull TextView detailText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.valueText = valueText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloorWorkBindCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no parent layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloorWorkBindCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. When attachToParent is true the root is added
        // with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.floor_work_bind_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloorWorkBindCardBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so after a break it still names the view that was not
        // found. For example, a missing value_text leaves id equal to R.id.value_text, and the
        // message carries that resource name.
        int id;
        missingId: {
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.first_container;
            LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstContainer == null) {
                break missingId;
            }

            id = R.id.second_container;
            LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondContainer == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed in is not a FrameLayout.
            return new FloorWorkBindCardBinding((FrameLayout) rootView, labelText, firstContainer,
                    secondContainer, valueText, detailText);
        }
        // Reached only through a break, with id holding the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
