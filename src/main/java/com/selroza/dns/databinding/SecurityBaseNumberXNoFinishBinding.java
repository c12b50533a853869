/*
 * Declares the binding base for the security_base_number_x_no_finish layout and exposes its delete
 * key, key row and symbol key to callers. Every inflate and bind overload ends in a
 * DataBindingUtil or ViewDataBinding call with that layout id, using the default binding component
 * when none is given; the concrete subclass that fills the fields is produced by that call.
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

public abstract class SecurityBaseNumberXNoFinishBinding extends ViewDataBinding{

    @NonNull
    public final ImageButton deleteKey;
    @NonNull
    public final LinearLayout keyboardButtons;
    @NonNull
    public final ImageButton symbolKey;

    /**
     * The subclass passes in views already found in the inflated tree; they are stored as final
     * fields so callers can reach them without findViewById.
     */
    protected SecurityBaseNumberXNoFinishBinding(DataBindingComponent _bindingComponent, View _root,
    int _localFieldCount, ImageButton deleteKey, LinearLayout keyboardButtons, ImageButton symbolKey) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteKey = deleteKey;
        this.keyboardButtons = keyboardButtons;
        this.symbolKey = symbolKey;
    }

    @NonNull
    public static SecurityBaseNumberXNoFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SecurityBaseNumberXNoFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (SecurityBaseNumberXNoFinishBinding)DataBindingUtil.<SecurityBaseNumberXNoFinishBinding>inflate(inflater, R.layout.security_base_number_x_no_finish, root, attachToRoot, component);
    }

    @NonNull
    public static SecurityBaseNumberXNoFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SecurityBaseNumberXNoFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent, the view is inflated unattached and its root layout params are not
        // applied; the caller must add the root view to a parent itself.
        return (SecurityBaseNumberXNoFinishBinding)DataBindingUtil.<SecurityBaseNumberXNoFinishBinding>inflate(inflater, R.layout.security_base_number_x_no_finish, null, false, component);
    }

    public static SecurityBaseNumberXNoFinishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SecurityBaseNumberXNoFinishBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Casts the binding built for the view, so the view must be the root of this layout.
        return (SecurityBaseNumberXNoFinishBinding)bind(component, view, R.layout.security_base_number_x_no_finish);
    }
}
