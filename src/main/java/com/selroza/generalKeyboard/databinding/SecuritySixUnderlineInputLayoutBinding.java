/*
 * Declares the binding type for the six-underline input layout, exposing its root LinearLayout.
 * Its static factories either inflate the layout resource or wrap a view that is already inflated.
 * The overloads without a component fall back to DataBindingUtil's default component. Every path
 * ends in inflateInternal or bind with the same layout id, so the runtime supplies the concrete
 * implementation.
 */
package com.selroza.generalKeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SecuritySixUnderlineInputLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    protected SecuritySixUnderlineInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
    /**
     * When attachToRoot is true, the inflated tree is added to root; when false, root only
     * supplies layout params.
     */
    @NonNull
    public static SecuritySixUnderlineInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SecuritySixUnderlineInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SecuritySixUnderlineInputLayoutBinding)inflateInternal(inflater, 2131495026, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SecuritySixUnderlineInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SecuritySixUnderlineInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attaching, the caller must add getRoot() to a view hierarchy
        // itself.
        return (SecuritySixUnderlineInputLayoutBinding)inflateInternal(inflater, 2131495026, null, false, bindingComponent);
    }
    public static SecuritySixUnderlineInputLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SecuritySixUnderlineInputLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from this same layout id.
        return (SecuritySixUnderlineInputLayoutBinding)bind(bindingComponent, view, 2131495026);
    }
}
