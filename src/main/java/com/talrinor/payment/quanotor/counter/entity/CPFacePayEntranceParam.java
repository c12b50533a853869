package com.talrinor.payment.quanotor.counter.entity;

/**
 * The face pay settings entry's parameters (the entry no longer opens anything).
 */
public class CPFacePayEntranceParam extends CommonParam {
    private static final long serialVersionUID = 1L;
}
