/*
 * Holds the public button references of a symbol keyboard layout and provides static inflate and
 * bind factories. Each factory uses one layout resource id and lets ViewDataBinding create the
 * concrete binding for it. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.selroza.generalKeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SecurityTotalSymbolKeyboardBinding extends ViewDataBinding {

    @NonNull
    public final Button clearButton;

    @NonNull
    public final Button backspaceButton;

    @NonNull
    public final ImageButton enterButton;

    @NonNull
    public final Button openNumberKeyboardButton;

    /**
     * Stores the four views that a concrete subclass passes in after mapping the layout; the local
     * field count goes straight to ViewDataBinding.
     */
    protected SecurityTotalSymbolKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button clearButton
        , Button backspaceButton
        , ImageButton enterButton
        , Button openNumberKeyboardButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.backspaceButton = backspaceButton;
        this.enterButton = enterButton;
        this.openNumberKeyboardButton = openNumberKeyboardButton;
    }

    @NonNull
    public static SecurityTotalSymbolKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SecurityTotalSymbolKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast to this abstract type, so inflateInternal must return a binding
        // generated for this layout id.
        return (SecurityTotalSymbolKeyboardBinding)ViewDataBinding.inflateInternal(inflater, 2131495029, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SecurityTotalSymbolKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SecurityTotalSymbolKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the returned root is not attached and the caller adds it
        // to a view tree.
        return (SecurityTotalSymbolKeyboardBinding)ViewDataBinding.inflateInternal(inflater, 2131495029, null, false, bindingComponent);
    }
    public static SecurityTotalSymbolKeyboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SecurityTotalSymbolKeyboardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that already exists, which should be the root of this same layout.
        return (SecurityTotalSymbolKeyboardBinding)bind(bindingComponent, view, 2131495029);
    }
}
