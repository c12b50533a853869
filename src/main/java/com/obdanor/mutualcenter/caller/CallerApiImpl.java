/*
 * Implements CallerApi by passing the context, parameters and stat record straight to
 * MutualProtocolCore.handler, which does all the routing.
 */
package com.obdanor.mutualcenter.caller;

import android.content.Context;

import com.obdanor.mutualcenter.core.MutualParam;
import com.obdanor.mutualcenter.core.MutualProtocolCore;

public class CallerApiImpl implements CallerApi {

    @Override
    public void call(Context context, MutualParam param, StatInfo info) {
        MutualProtocolCore.handler(context, param, info);
    }
}
