/*
 * Declares the single certificate-request entry point: phone, key, certificate type, merchant, app
 * name and account identifier, with a callback for the result.
 */
package com.quanotor.cert;

import android.content.Context;

import com.selroza.mobilecert.MobileCertCallback;

public interface  ICertHelper {
    void checkApplyCertWithWskey(Context context, String phone, String wsKey, int certType, String merchant, String appname, String jdPin, MobileCertCallback callback);
}
