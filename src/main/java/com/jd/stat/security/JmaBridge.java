/*
 * Runs common initialization, reads JmaReporter.initState, then starts DeviceIdentityStore with
 * the caller's callback.
 */
package com.jd.stat.security;

import android.content.Context;

import callback.ResultCallback;
import com.jd.stat.common.CommonInitializer;
import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.security.jma.JmaReporter;

public class JmaBridge {
    public static void initialize(final Context context, final ResultCallback<Integer, Integer> callback) {
        boolean success = false;
        try {
            CommonInitializer.init();
            // reading the field loads JmaReporter
            int state = JmaReporter.initState;
            success = true;
            DeviceIdentityStore.getInstance(context).init(true, callback);;
        } catch (Throwable e) {
            // The callback gets -1 only when the failure happens before DeviceIdentityStore.init
            // is reached; later failures are only logged.
            if(!success && callback != null) {
                callback.onResult(-1); // init failed;
            }
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.Bridge", e.getMessage());
        }
    }
}
