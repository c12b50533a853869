/*
 * Handles a mutual-protocol request that resolves to one target service or page.
 */
package com.obdanor.mutualcenter.implementer;

import android.content.Context;

import com.obdanor.mutualcenter.caller.StatInfo;
import com.obdanor.mutualcenter.core.MutualParam;

public interface SingleImplementer {

    void handler(Context context, MutualParam param, StatInfo info);
}
