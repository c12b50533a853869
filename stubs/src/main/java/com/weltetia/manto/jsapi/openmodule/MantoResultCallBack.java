/*
 * Stand-in for the mini-program SDK's JS API module base (the SDK is not in the tree and is not
 * rebuilt): host modules extend it and are registered with Manto.c (private) / Manto.b (public).
 */
package com.weltetia.manto.jsapi.openmodule;

import android.os.Bundle;

/** Carries a JS API call's outcome back to the mini program. */
public interface MantoResultCallBack {
    void onSuccess(Bundle result);

    void onFailed(Bundle result);

    void onCancel(Bundle result);
}
