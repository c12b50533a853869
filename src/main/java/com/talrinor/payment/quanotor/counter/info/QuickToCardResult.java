package com.talrinor.payment.quanotor.counter.info;

import java.io.Serializable;

/**
 * What the quick bind-card page hands back to the cashier: whether the card was bound, and
 * whether it was bound before (with the text that says so).
 */
public class QuickToCardResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean success;
    private boolean repeatBindCard;
    private String repeatBindCardDesc;

    public boolean isSuccess() {
        return success;
    }

    public boolean isRepeatBindCard() {
        return repeatBindCard;
    }

    public String getRepeatBindCardDesc() {
        return repeatBindCardDesc;
    }
}
