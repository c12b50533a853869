package com.selroza.generalKeyboard.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selroza.generalKeyboard.views.FlexibleEditText;

/**
 * Binding for security_functional_payment: the payment panel of the functional keyboard (the account
 * name, the amount field and the shared action row).
 */
public abstract class SecurityFunctionalPaymentBinding extends ViewDataBinding {
    @NonNull
    public final FlexibleEditText flexibleEditText;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout payInputLayout;

    @NonNull
    public final TextView userNameTv;

    protected SecurityFunctionalPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FlexibleEditText flexibleEditText, LinearLayout linearLayout, LinearLayout payInputLayout,
            TextView userNameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flexibleEditText = flexibleEditText;
        this.linearLayout = linearLayout;
        this.payInputLayout = payInputLayout;
        this.userNameTv = userNameTv;
    }
}
