/*
 * Declares the binding type for the pay variant of the symbol keyboard layout. It holds five
 * public button references and gives static inflate and bind methods that pass through
 * ViewDataBinding with one layout resource id. Where no component is given, the one-argument
 * inflate and bind use DataBindingUtil's default component.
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

/**
 * Abstract, so it holds only the view references and the entry points, while the binding work is
 * done by a subclass through ViewDataBinding.
 */
public abstract class SecurityTotalSymbolKeyboardPayBinding extends ViewDataBinding {
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button auxiliaryButton;
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button secondKeyImage;

    /**
     * Stores the views given by the caller. The fields are final and marked non-null, so each
     * argument must be a real view from the inflated layout.
     */
    protected SecurityTotalSymbolKeyboardPayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton, Button auxiliaryButton, ImageButton imageButton, Button secondButton
        , Button secondKeyImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.auxiliaryButton = auxiliaryButton;
        this.imageButton = imageButton;
        this.secondButton = secondButton;
        this.secondKeyImage = secondKeyImage;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static SecurityTotalSymbolKeyboardPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When root is given, it supplies the layout params, and attachToRoot decides whether the
     * inflated view is added to it.
     */
    @NonNull
    public static SecurityTotalSymbolKeyboardPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SecurityTotalSymbolKeyboardPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates that layout id and returns the binding that ViewDataBinding creates for it,
        // typed as this class.
        return ViewDataBinding.inflateInternal(inflater, 2131495030, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static SecurityTotalSymbolKeyboardPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, 2131495030, null, false, component);
    }
    /**
     * Binds a view tree that already exists instead of inflating a new one. The view should be the
     * root of this layout.
     */
    public static SecurityTotalSymbolKeyboardPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SecurityTotalSymbolKeyboardPayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only if the binding made for this layout id is of this type, so the
        // view must come from that layout.
        return (SecurityTotalSymbolKeyboardPayBinding)ViewDataBinding.bind(component, view, 2131495030);
    }
}
