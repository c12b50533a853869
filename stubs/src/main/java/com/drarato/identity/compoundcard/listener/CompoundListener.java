/*
 * Stand-in for the NFC ID card reader SDK (com.drarato.identity, not in the tree and not served):
 * what ReadCardUIService.startCompoundPic tells its caller while it makes a read card's pictures.
 */
package com.drarato.identity.compoundcard.listener;

import com.drarato.identity.readcard.bean.IdentityImageData;

public interface CompoundListener {
    void onStart();

    void onSuccess(IdentityImageData identityImageData);

    void onFailed(Throwable throwable);
}
