/*
 * Stand-in for the NFC ID card reader SDK (com.drarato.identity, not in the tree and not served):
 * the answer of IdentityCardManager.init.
 */
package com.drarato.identity.listener;

public interface OnResultListener {
    void onSuccess();

    void onFailed(int code);
}
