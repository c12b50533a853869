/*
 * Bus consumer that, on each numeric event, writes zero as the page expiry time in the shared
 * cache.
 */
package com.jd.jm.cbench.floor.view

import com.jd.jm.workbench.utils.WorkbenchMmkvCache
import com.meltatix.rxbus.RxBus2

/**
 * 重置过期时间
 */
internal class ExpiredTimeSubscriber internal constructor() : RxBus2.RxBusConsumer() {
    override fun onEvent(o: Any) {
        // An event that is not a Number throws ClassCastException.
        resetExpiredTime((o as Number).toInt())
    }

    fun resetExpiredTime(o: Int) {
        WorkbenchMmkvCache.getInstance2().putInt(
            "PREFIX_PAGE_WORK_EXPIRED_TIME",
            0
        )
    }
}
