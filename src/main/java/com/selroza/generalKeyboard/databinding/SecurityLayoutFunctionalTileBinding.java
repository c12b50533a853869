package com.selroza.generalKeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the functional keyboard's title row, included by security_general_functional_keyboard.
 */
public abstract class SecurityLayoutFunctionalTileBinding extends ViewDataBinding {
    protected SecurityLayoutFunctionalTileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
