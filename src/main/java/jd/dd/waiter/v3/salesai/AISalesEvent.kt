/*
 * One user action on a sales row: eventId picks EVENT_COPY or EVENT_OPERATE, optionally with the
 * row item and operation data.
 */
package jd.dd.waiter.v3.salesai

import java.io.Serializable

import jd.dd.waiter.entities.RecommendWordOperateData

data class AISalesEvent(
    var eventId: Int,
    var itemPojo: AISalesItemPojo? = null,
    var operate: RecommendWordOperateData? = null
) : Serializable {
    companion object {
        const val EVENT_COPY = 1
        const val EVENT_OPERATE = 2
    }
}
