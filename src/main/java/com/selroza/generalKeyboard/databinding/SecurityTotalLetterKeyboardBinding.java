/*
 * Declares the binding type for a letter keyboard layout. It keeps two ImageButton and three
 * Button references handed in by the concrete subclass, so callers reach these keys without
 * findViewById. The static inflate and bind factories all resolve to the same layout id through
 * inflateInternal or bind. The shorter overloads supply DataBindingUtil's default component.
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

public abstract class SecurityTotalLetterKeyboardBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton imageButton1;
    @NonNull
    public final Button button1;
    @NonNull
    public final ImageButton imageButton2;
    @NonNull
    public final Button button2;
    @NonNull
    public final Button button3;

    /**
     * The subclass must pass the views in this parameter order; each reference is stored as given
     * into the field of the same name.
     */
    protected SecurityTotalLetterKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton imageButton1, Button button1, ImageButton imageButton2, Button button2
        , Button button3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageButton1 = imageButton1;
        this.button1 = button1;
        this.imageButton2 = imageButton2;
        this.button2 = button2;
        this.button3 = button3;
    }
    /**
     * Uses the default component. When attachToRoot is true, the keyboard is added to root;
     * otherwise root only lends layout params.
     */
    @NonNull
    public static SecurityTotalLetterKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SecurityTotalLetterKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SecurityTotalLetterKeyboardBinding)inflateInternal(inflater, 2131495027, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SecurityTotalLetterKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SecurityTotalLetterKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates the keyboard detached, with no parent, so the caller attaches getRoot() itself.
        return (SecurityTotalLetterKeyboardBinding)inflateInternal(inflater, 2131495027, null, false, bindingComponent);
    }
    public static SecurityTotalLetterKeyboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SecurityTotalLetterKeyboardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout id instead of inflating a new one.
        return (SecurityTotalLetterKeyboardBinding)bind(bindingComponent, view, 2131495027);
    }
}
