/*
 * Typed handle for the layout security_base_number_point_can_finish. It exposes six of that
 * layout's views as public final fields and offers static factories that either inflate the layout
 * or bind a view tree that already exists. Every factory without a component argument forwards to
 * the overload that takes DataBindingUtil's default component. The results of DataBindingUtil are
 * cast to this type, so the layout must produce a binding of this type or the cast fails.
 */
package com.selroza.dns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selroza.dns.R;

/**
 * Abstract. The subclass in this package finds the views and fills these fields through the
 * protected constructor.
 */
public abstract class SecurityBaseNumberPointCanFinishBinding extends ViewDataBinding {
    @NonNull
    public final Button btnOk;
    @NonNull
    public final ImageButton deleteKey;
    @NonNull
    public final ImageButton hideKey;
    @NonNull
    public final LinearLayout keyboardButtons;
    @NonNull
    public final FrameLayout okLayout;
    @NonNull
    public final ImageButton symbolKey;
    /**
     * The first three arguments go straight to ViewDataBinding. The view arguments are stored as
     * given, so each field refers to the instance the subclass found in the layout.
     */
    protected SecurityBaseNumberPointCanFinishBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button btnOk, ImageButton deleteKey, ImageButton hideKey, LinearLayout keyboardButtons, FrameLayout okLayout,
         ImageButton symbolKey) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.deleteKey = deleteKey;
        this.hideKey = hideKey;
        this.keyboardButtons = keyboardButtons;
        this.okLayout = okLayout;
        this.symbolKey = symbolKey;
    }
    /**
     * Inflates into root and attaches only when attachToRoot is true. root may be null, in which
     * case there is no parent for layout params.
     */
    @NonNull
    public static SecurityBaseNumberPointCanFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view tree already inflated from this layout instead of inflating a new one.
     */
    public static SecurityBaseNumberPointCanFinishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SecurityBaseNumberPointCanFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SecurityBaseNumberPointCanFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        return (SecurityBaseNumberPointCanFinishBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.security_base_number_point_can_finish, null, false, component);
    }
    @NonNull
    public static SecurityBaseNumberPointCanFinishBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
           return (SecurityBaseNumberPointCanFinishBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.security_base_number_point_can_finish, root, attachToRoot, component);
       }
    public static SecurityBaseNumberPointCanFinishBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        // The cast assumes the view was inflated from security_base_number_point_can_finish.
        return (SecurityBaseNumberPointCanFinishBinding)bind(component, view, R.layout.security_base_number_point_can_finish);
    }
}
