/*
 * Typed handle for the layout security_base_number_point_no_finish. It exposes three of its views
 * as public final fields and offers static factories that either inflate the layout or bind an
 * existing view tree. Every factory without a component argument forwards to the overload that
 * uses DataBindingUtil's default component, and each result is cast to this type.
 */
package com.selroza.dns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selroza.dns.R;

/**
 * Abstract. A concrete subclass must locate deleteKey, keyboardButtons and symbolKey and pass them
 * to the protected constructor.
 */
public abstract class SecurityBaseNumberPointNoFinishBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton deleteKey;
    @NonNull
    public final LinearLayout keyboardButtons;
    @NonNull
    public final ImageButton symbolKey;
    /**
     * The leading three arguments go to ViewDataBinding. The views are stored in the order
     * deleteKey, keyboardButtons, symbolKey, which a subclass must follow.
     */
    protected SecurityBaseNumberPointNoFinishBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageButton deleteKey, LinearLayout keyboardButtons, ImageButton symbolKey) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteKey = deleteKey;
        this.keyboardButtons = keyboardButtons;
        this.symbolKey = symbolKey;
    }
    /**
     * Inflates into root and attaches only when attachToRoot is true. root may be null.
     */
    @NonNull
    public static SecurityBaseNumberPointNoFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view tree already inflated from this layout instead of creating a new one.
     */
    public static SecurityBaseNumberPointNoFinishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SecurityBaseNumberPointNoFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SecurityBaseNumberPointNoFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        return (SecurityBaseNumberPointNoFinishBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.security_base_number_point_no_finish, null, false, component);
    }
    @NonNull
    public static SecurityBaseNumberPointNoFinishBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
           return (SecurityBaseNumberPointNoFinishBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.security_base_number_point_no_finish, root, attachToRoot, component);
       }
    public static SecurityBaseNumberPointNoFinishBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        // The cast assumes the view came from security_base_number_point_no_finish.
        return (SecurityBaseNumberPointNoFinishBinding)bind(component, view, R.layout.security_base_number_point_no_finish);
    }
}
