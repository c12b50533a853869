/*
 * Holds final references to four views of one layout (a frame layout, a linear layout, a six-input
 * layout and a text view) and offers static entry points that either bind an already inflated view
 * or inflate the layout. Every entry point ends in bindWithComponent or an inflate…Component
 * method, which passes one fixed layout resource id to the data binding library and casts the
 * returned binding to this type.
 */
package com.selroza.generalKeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selroza.generalKeyboard.views.SixInputLayout;

public abstract class SecurityFunctionalSixSquareBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final SixInputLayout sixInputLayout;

    @NonNull
    public final TextView textView;

    /**
     * Subclasses pass the views they located in the inflated layout; the fields are final, so
     * these references cannot change for the life of the binding.
     */
    protected SecurityFunctionalSixSquareBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, LinearLayout linearLayout, SixInputLayout sixInputLayout, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.sixInputLayout = sixInputLayout;
        this.textView = textView;
    }

    public static SecurityFunctionalSixSquareBinding bindView(@NonNull View view) {
        // Uses the app-wide default binding component, which is null unless one has been set
        // through DataBindingUtil.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SecurityFunctionalSixSquareBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only if the binding library returns a subclass of this type for this
        // layout id; otherwise a ClassCastException is thrown.
        return (SecurityFunctionalSixSquareBinding)bind(component, view, 2131495011);
    }

    @NonNull
    public static SecurityFunctionalSixSquareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container and nothing is attached.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SecurityFunctionalSixSquareBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent, the root's layout params are generated from it even when
        // attachToParent is false.
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SecurityFunctionalSixSquareBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (SecurityFunctionalSixSquareBinding)inflateInternal(inflater, 2131495011, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static SecurityFunctionalSixSquareBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SecurityFunctionalSixSquareBinding)inflateInternal(inflater, 2131495011, (ViewGroup)null, false, component);
    }
}
