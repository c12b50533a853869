package com.fenrelin.biz.client;

/**
 * Stand-in for the bank-card scanning SDK's client listener (the SDK's client package is not in
 * the tree and no registry serves it): the two answers of a scan.
 */
public interface BankCardScanListener {
    void onFail(int code, String message);

    void onSuccess(BankCardResult result);
}
