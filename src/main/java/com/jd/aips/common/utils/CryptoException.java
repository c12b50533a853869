package com.jd.aips.common.utils;

/**
 * A request body that could not be encrypted; secretCode is the cipher's error code (a number as text).
 */
public class CryptoException extends Exception {
    public final String secretCode;

    public CryptoException(String secretCode, String message) {
        super(message);
        this.secretCode = secretCode;
    }
}
