package com.jd.push;

import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf;
import com.jd.jm.workbench.floor.cache.HorseraceCache;
import com.jd.jm.workbench.mvp.contract.SaimaContract;

import io.reactivex.Observable;

/**
 * The horse race card's data: the answer kept from the last time, and the server's answer
 * (through HorseraceCache, kept for the next start). Both ask with no request body.
 */
public class SaimaRepository implements SaimaContract.SaimaModel {

    private final HorseraceCache cache = new HorseraceCache();

    @Override
    public Observable<MobileWorkbenchBuf.MobileHorseraceResp> loadCachedHorseRace() {
        return cache.loadCache(null);
    }

    @Override
    public Observable<MobileWorkbenchBuf.MobileHorseraceResp> loadHorseRace() {
        return cache.loadRemote(null);
    }
}
