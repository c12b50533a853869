// The host's receiver of the identity verification's result.
package com.selroza.risk.identity.verify;

import android.os.Bundle;

public interface IdentityVerityCallback {
    void onVerifyResult(int callbackResultCode, String resultMsg, String responseToken, Bundle responseBundle, String identityVerityCallback);
}
