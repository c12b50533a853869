package com.quanotor.cert;

import android.content.Context;

import com.selroza.mobilecert.e;
import com.selroza.mobilecertsm.a_2;

public class CertHelper implements ICertHelper{

    @Override
    public void checkApplyCertWithWskey(Context context, String phone, String wsKey, int certType, String merchant, String appname, String jdPin, e callback){
        // Goes through the application context, so the caller's Activity is not held by the
        // certificate component.
        a_2.e(context.getApplicationContext()).a(phone, wsKey, certType, merchant, appname, jdPin, callback);

    }
}
