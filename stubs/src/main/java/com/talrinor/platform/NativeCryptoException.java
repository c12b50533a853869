package com.talrinor.platform;

/**
 * Stand-in for the payment SDK's native crypto platform's error (not in the tree, no registry
 * serves it): thrown when the platform cannot make an envelope.
 */
public class NativeCryptoException extends Exception {

    public NativeCryptoException(String message) {
        super(message);
    }
}
