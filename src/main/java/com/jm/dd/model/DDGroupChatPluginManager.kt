/*
 * Exposes cached and network observables for the cache's request, plus a check for stale
 * responses.
 */
package com.jm.dd.model

import com.jm.dd.entity.ImMutualLink
import io.reactivex.Observable

class DDGroupChatPluginManager(var waiterPin: String, val cache: DDGroupChatPluginCache) {
    fun getCacheData(): Observable<ImMutualLink.ImBizNodeListResp> {
        return cache.getCacheObservable(cache.makeReq())
    }

    fun getNetData(): Observable<ImMutualLink.ImBizNodeListResp> {
        return cache.getNetObservable(cache.makeReq())
    }

    companion object {
        fun needRefresh(imBizNodeListResp: ImMutualLink.ImBizNodeListResp?): Boolean {
            // A refresh is needed when there is no response or the current time in milliseconds
            // has passed expirationTime.
            return imBizNodeListResp == null || System.currentTimeMillis() > imBizNodeListResp.expirationTime
        }
    }
}
