package com.fenrelin.biz.client;

/**
 * Stand-in for the bank-card scanning SDK's scan result (its client package is absent).
 */
public class BankCardResult {
    private final boolean manualModified;
    private final int configType;
    private final String serialNo;
    private final BankCardInfo bankCardInfo;

    public BankCardResult(boolean manualModified, int configType, String serialNo, BankCardInfo bankCardInfo) {
        this.manualModified = manualModified;
        this.configType = configType;
        this.serialNo = serialNo;
        this.bankCardInfo = bankCardInfo;
    }

    public boolean isManualModified() {
        return manualModified;
    }

    public int getConfigType() {
        return configType;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public BankCardInfo getBankCardInfo() {
        return bankCardInfo;
    }
}
