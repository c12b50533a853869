package com.selroza.risk.cer;

/**
 * Stand-in for the risk SDK's certificate module callback: it hands the caller the result code
 * and the encrypted risk data of a risk validation.
 */
public interface IEncryptCompletionBlock {

    void getEncryptedData(int code, String data);
}
