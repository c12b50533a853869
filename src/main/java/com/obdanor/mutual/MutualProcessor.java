/*
 * Hook run for a routed request. The default does nothing.
 */
package com.obdanor.mutual;

import android.content.Context;

public interface MutualProcessor {

    default void process(@MutualWarns.ContextWarn Context context, MutualReq request, MutualResp response, MutualRecord record) {
    }

}
