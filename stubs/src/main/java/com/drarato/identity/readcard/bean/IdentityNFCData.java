/*
 * Stand-in for the NFC ID card reader SDK (com.drarato.identity, not in the tree and not served):
 * a card read, named by the request id under which the reading service keeps it.
 */
package com.drarato.identity.readcard.bean;

public class IdentityNFCData {
    private final String reqId;

    public IdentityNFCData(String reqId) {
        this.reqId = reqId;
    }

    public String getReqId() {
        return reqId;
    }
}
