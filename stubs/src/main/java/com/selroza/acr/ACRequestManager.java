// Stand-in for the risk SDK's native extraction-primitive service (com.selroza.acr, a native
// security engine, not served): it is made for an app id and mapping key, and has no native engine
// to ask, so a request gives no data.
package com.selroza.acr;

import android.content.Context;

public class ACRequestManager {
    private ACRequestManager() {
    }

    public static ACRequestManager newInstance(Context context, String appId, String mappingKey) {
        return new ACRequestManager();
    }

    /** The engine's answer: none here. */
    public byte[] ACRequest() {
        return null;
    }
}
