/*
 * Keeps one static scan listener and hands it at most one outcome: the first success or failure
 * notification calls it and then clears it, so later notifications do nothing until
 * launchTransferEngine stores a listener again.
 */
package com.fenrelin.biz.client;

public class BankCardTransfer {
    private static BankCardScanListener mBankCardScanListener;

    public static void launchTransferEngine(BankCardScanListener bankCardScanListener) {
        mBankCardScanListener = bankCardScanListener;
    }

    public static void notifyTransferNegative(int errorCode, String errorDescription) {
        if (null != mBankCardScanListener) {
            mBankCardScanListener.onFail(errorCode, errorDescription);

            // Runs after the callback returns, so a listener stored from inside onFail is dropped
            // as well.
            releaseTransferListener();
        }
    }

    public static void notifyTransferResult(BankCardResult result) {
        if (null != mBankCardScanListener) {
            mBankCardScanListener.onSuccess(result);

            releaseTransferListener();
        }
    }

    public static void releaseTransferListener() {
        mBankCardScanListener = null;
    }

}
