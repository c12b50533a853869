package com.jd.jm.cbench.floor.view

import com.meltatix.rxbus.RxBus2

/**
 * Receives a boolean flag event and ignores it.
 */
internal class FlagSubscriber internal constructor() : RxBus2.RxBusConsumer() {
    /**
     * A non-Boolean payload makes this cast throw before handleFlag runs.
     */
    override fun onEvent(o: Any) {
        handleFlag(o as Boolean)
    }

    fun handleFlag(o: Boolean) {
    }
}
