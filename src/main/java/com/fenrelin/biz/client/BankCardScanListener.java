package com.fenrelin.biz.client;

/**
 * The two answers of a bank card scan: the recognised card, or an error code.
 */
public interface BankCardScanListener {
    void onFail(int code, String message);

    void onSuccess(BankCardResult result);
}
