package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

/**
 * What every entry parameter of the payment SDK carries: whether the SDK may show its own toasts.
 */
public class CommonParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean print = true;

    public boolean isPrint() {
        return print;
    }
}
