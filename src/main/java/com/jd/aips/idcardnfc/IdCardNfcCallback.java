/*
 * Single hook through which the engine hands its outcome back as a Bundle.
 */
package com.jd.aips.idcardnfc;

import android.os.Bundle;

/**
 * 回调
 */
public interface IdCardNfcCallback {
    void onResult(Bundle result);
}
