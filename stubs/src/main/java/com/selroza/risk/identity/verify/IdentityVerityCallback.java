// Stand-in for the identity verification SDK's result callback (the SDK's engine is not in the
// tree and no registry serves it).
package com.selroza.risk.identity.verify;

import android.os.Bundle;

public interface IdentityVerityCallback {
    void onVerifyResult(int callbackResultCode, String resultMsg, String responseToken, Bundle responseBundle, String identityVerityCallback);
}
