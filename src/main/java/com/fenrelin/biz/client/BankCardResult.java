package com.fenrelin.biz.client;

/**
 * A bank card scan's result: the card, whether the user corrected it, the config type the scan
 * ran with and the service's serial number.
 */
public class BankCardResult {
    private boolean manualModified;
    private int configType;
    private String serialNo;
    private BankCardInfo bankCardInfo;
    /** The recognizer's own code and message, read when it answers without a card. */
    public int code;
    public String msg;

    public boolean isManualModified() {
        return manualModified;
    }

    public void setManualModified(boolean manualModified) {
        this.manualModified = manualModified;
    }

    public int getConfigType() {
        return configType;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public BankCardInfo getBankCardInfo() {
        return bankCardInfo;
    }

    public void setBankCardInfo(BankCardInfo bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }
}
