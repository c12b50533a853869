/*
 * Contract for handling a mutual-protocol request that several developer services can satisfy,
 * receiving the candidate list, request parameters and stat record.
 */
package com.obdanor.mutualcenter.implementer;

import android.content.Context;

import com.obdanor.mutualcenter.caller.StatInfo;
import com.obdanor.mutualcenter.core.MutualParam;
import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;

import java.util.List;

public interface MultiImplementer {

    void handler(Context context, List<MutualLink.DeveloperInfo> list, MutualParam mutualParam, StatInfo record);
}
