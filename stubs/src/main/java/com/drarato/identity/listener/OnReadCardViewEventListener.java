/*
 * Stand-in for the NFC ID card reader SDK (com.drarato.identity, not in the tree and not served):
 * what the read view tells its caller (a card read, the cancel button, the view closed).
 */
package com.drarato.identity.listener;

import com.drarato.identity.readcard.bean.IdentityNFCData;

public interface OnReadCardViewEventListener {
    void onReadCardSuccess(IdentityNFCData data);

    void onCancelBtnClick(int reason, String errMsg);

    void onReadCardViewClose(int closeReason);
}
