/*
 * Implements ICertHelper by passing every argument unchanged to the MobileCertManager instance
 * obtained from the application context; the result comes back through the given
 * MobileCertCallback, not through a return value.
 */
package com.quanotor.cert;

import android.content.Context;

import com.selroza.mobilecert.MobileCertCallback;
import com.selroza.mobilecertsm.MobileCertManager;

public class CertHelper implements ICertHelper{

    @Override
    public void checkApplyCertWithWskey(Context context, String phone, String wsKey, int certType, String merchant, String appname, String jdPin, MobileCertCallback callback){
        MobileCertManager.getInstance(context.getApplicationContext()).requestMobileCert(phone, wsKey, certType, merchant, appname, jdPin, callback);

    }
}
