package com.selroza.generalKeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the functional keyboard's loading view, included by security_general_functional_keyboard.
 */
public abstract class SecurityFunctionalLoadingBinding extends ViewDataBinding {
    protected SecurityFunctionalLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
