package com.talrinor.payment.quanotor.commonbiz;

import androidx.annotation.Nullable;

/**
 * A bank card's type as the card answers name it: a credit card asks for its valid date and CVV.
 */
public final class BankCardType {

    public static final String CREDIT = "CREDIT";

    private BankCardType() {
    }

    public static boolean isCreditCard(@Nullable String bankCardType) {
        return CREDIT.equals(bankCardType);
    }
}
