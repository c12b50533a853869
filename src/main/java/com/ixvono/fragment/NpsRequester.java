/*
 * Interface whose default method opens the "requestNPS" route through MutualRouter, passing a
 * fixed JSON parameter with two node levels.
 */
package com.ixvono.fragment;

import android.content.Context;

import com.obdanor.mutual.MutualRouter;

public interface NpsRequester {

    default public void requestNps(Context context) {
        MutualRouter.openWithParam(context, "requestNPS", "{\"nodeLevel1\": \"CJ_LISTEN_JM_SJNR\", \"nodeLevel2\": \"CJ_LISTEN_JM_SJNR_1\"}");
    }
}
