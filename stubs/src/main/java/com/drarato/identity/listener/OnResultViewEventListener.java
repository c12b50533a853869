/*
 * Stand-in for the NFC ID card reader SDK (com.drarato.identity, not in the tree and not served):
 * the result view's confirm button.
 */
package com.drarato.identity.listener;

import com.drarato.identity.readcard.bean.IdentityImageData;

public interface OnResultViewEventListener {
    void onConfirmMessageClick(IdentityImageData idInfo);
}
