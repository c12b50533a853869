/*
 * Exposes four fixed view references (a frame layout, a linear layout, a six-input layout and a
 * text view) for a single layout, together with static helpers that bind an existing view or
 * inflate the layout. The convenience helpers supply the default binding component and delegate to
 * bindWithComponent or the inflate…Component variants, which hand one fixed layout resource id to
 * the data binding library and cast the binding it returns to this type.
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

public abstract class SecurityFunctionalSixUnderlineBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final SixInputLayout sixInputLayout;

    @NonNull
    public final TextView textView;

    /**
     * Filled once by a subclass from the views it found; being final, the fields keep pointing at
     * the same views for the binding's whole life.
     */
    protected SecurityFunctionalSixUnderlineBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, LinearLayout linearLayout, SixInputLayout sixInputLayout, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.sixInputLayout = sixInputLayout;
        this.textView = textView;
    }

    public static SecurityFunctionalSixUnderlineBinding bindView(@NonNull View view) {
        // The default component comes from DataBindingUtil and stays null unless the app has set
        // one.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SecurityFunctionalSixUnderlineBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Throws ClassCastException if the binding the library produces for this layout id is not
        // a subclass of this type.
        return (SecurityFunctionalSixUnderlineBinding)bind(component, view, 2131495012);
    }

    @NonNull
    public static SecurityFunctionalSixUnderlineBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the inflated root is left detached and its layout params are
        // not resolved against a container.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SecurityFunctionalSixUnderlineBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying a parent lets its layout params apply to the root even when attachToParent is
        // false.
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SecurityFunctionalSixUnderlineBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (SecurityFunctionalSixUnderlineBinding)inflateInternal(inflater, 2131495012, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static SecurityFunctionalSixUnderlineBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SecurityFunctionalSixUnderlineBinding)inflateInternal(inflater, 2131495012, (ViewGroup)null, false, component);
    }
}
