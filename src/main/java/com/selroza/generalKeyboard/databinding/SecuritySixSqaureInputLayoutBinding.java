package com.selroza.generalKeyboard.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for security_six_sqaure_input_layout: the row of six square password cells.
 */
public abstract class SecuritySixSqaureInputLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout securityInputLayout;

    protected SecuritySixSqaureInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout securityInputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.securityInputLayout = securityInputLayout;
    }
}
