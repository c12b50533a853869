/*
 * Binds the layout_main resource: a ScrollView root holding eight AppCompatButton children.
 * inflate creates the tree from the layout and hands its root to bind. bind looks up button1
 * through button8 by id in numeric order and casts the root to ScrollView. If any button is
 * absent, binding stops at the first missing id and throws a NullPointerException that names it.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class LayoutMainBinding implements ViewBinding {
    /**
     * Held as a ScrollView because bind casts the root to that type, and getRoot returns it with
     * that type.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatButton button1;

    @NonNull
    public final AppCompatButton button2;

    @NonNull
    public final AppCompatButton button3;

    @NonNull
    public final AppCompatButton button4;

    @NonNull
    public final AppCompatButton button5;

    @NonNull
    public final AppCompatButton button6;

    @NonNull
    public final AppCompatButton button7;

    @NonNull
    public final AppCompatButton button8;

    /**
     * All eight buttons are passed in numeric order, matching both bind's lookup order and the
     * field order.
     */
    private LayoutMainBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton button1,
                              @NonNull AppCompatButton button2, @NonNull AppCompatButton button3,
                              @NonNull AppCompatButton button4, @NonNull AppCompatButton button5,
                              @NonNull AppCompatButton button6, @NonNull AppCompatButton button7,
                              @NonNull AppCompatButton button8) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root is detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Passing false makes inflate return the layout's root rather than parent; parent, if
        // given, still supplies layout params.
        View root = inflater.inflate(R.layout.layout_main, parent, false);
        if (attachToParent) {
            // Manual attach. A null parent with attachToParent true throws a NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMainBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        // Each lookup assigns id before searching, so a break carries the id that failed. For
        // example, if button3 and button7 are both missing, the error names button3 and button7 is
        // never looked up.
        missingId: {
            id = R.id.button1;
            AppCompatButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button2;
            AppCompatButton button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.button3;
            AppCompatButton button3 = ViewBindings.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }

            id = R.id.button4;
            AppCompatButton button4 = ViewBindings.findChildViewById(rootView, id);
            if (button4 == null) {
                break missingId;
            }

            id = R.id.button5;
            AppCompatButton button5 = ViewBindings.findChildViewById(rootView, id);
            if (button5 == null) {
                break missingId;
            }

            id = R.id.button6;
            AppCompatButton button6 = ViewBindings.findChildViewById(rootView, id);
            if (button6 == null) {
                break missingId;
            }

            id = R.id.button7;
            AppCompatButton button7 = ViewBindings.findChildViewById(rootView, id);
            if (button7 == null) {
                break missingId;
            }

            id = R.id.button8;
            AppCompatButton button8 = ViewBindings.findChildViewById(rootView, id);
            if (button8 == null) {
                break missingId;
            }

            // The ScrollView cast comes after all eight lookups, so a wrong root type shows up as
            // a ClassCastException only when every button exists.
            return new LayoutMainBinding((ScrollView) rootView, button1, button2, button3, button4,
                    button5, button6, button7, button8);
        }
        // The numeric id is turned into its resource name so the message shows which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
