/*
 * Serves floor data to the presenter through one MerchantEntranceFloorCache. fetchPageData calls
 * the cache's loadRemote and fetchPageConfig calls its load, each with a null argument.
 */
package com.jd.jm.workbench.floor.model

import com.jd.jm.workbench.data.protocolbuf.MobileMerChantsSettled
import com.jd.jm.workbench.floor.cache.MerchantEntranceFloorCache
import com.jd.jm.workbench.floor.contract.MerchantEntranceFloorContract
import io.reactivex.Observable

class MerchantEntranceFloorModelImpl : MerchantEntranceFloorContract.IModel {
    /**
     * Both fetch methods share this one cache instance.
     */
    val cache = MerchantEntranceFloorCache()

    override fun fetchPageData(): Observable<MobileMerChantsSettled.SettledModuleResp> {
        return cache.loadRemote(null)
    }

    override fun fetchPageConfig(): Observable<MobileMerChantsSettled.SettledModuleResp> {
        return cache.load(null)
    }

}
