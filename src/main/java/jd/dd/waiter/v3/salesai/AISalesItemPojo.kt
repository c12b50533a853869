/*
 * Turns a TCP down event into display rows sorted by priority. parse makes one tips row per
 * recommended speech string, then a single operate row holding every recommended operation if
 * there are any, then one label row when the source name is non-empty. Each fill method sets the
 * view type that selects the adapter's layout, copies the event type and subtype, and assigns a
 * priority. After sorting, tips (1) come before the operate row (10) and the source row (20); a
 * null event, body or data yields an empty list.
 */
package jd.dd.waiter.v3.salesai

import android.text.TextUtils

import java.io.Serializable

import jd.dd.network.tcp.protocol.down.TcpDownEvent
import jd.dd.waiter.entities.RecommendWordOperateData

data class AISalesItemPojo(
    var viewType: Int = 0,
    var priority: Int = 100,
    var content: CharSequence? = null,
    var eventType: String? = null,
    var eventSubType: String? = null,
    var label: CharSequence? = null,
    var operates: List<RecommendWordOperateData>? = null
) : Serializable, kotlin.Comparable<AISalesItemPojo> {

    fun fillByOperate(data: TcpDownEvent.Data, list: List<RecommendWordOperateData>) {
        this.viewType = AISalesAdapter.VIEW_TYPE_OPERATE
        this.eventType = data.eventType
        this.eventSubType = data.eventSubType
        // Copied so later changes to the caller's list do not change this row.
        this.operates = ArrayList(list)
        this.priority = 10
    }

    fun fillBySource(data: TcpDownEvent.Data, sourceName: String) {
        this.viewType = AISalesAdapter.VIEW_TYPE_LABEL
        this.eventType = data.eventType
        this.eventSubType = data.eventSubType
        // Fixed label text shown before the source name.
        this.label = "来源:"
        this.content = sourceName
        this.priority = 20
    }

    fun fillByTips(data: TcpDownEvent.Data, item: String) {
        this.content = item
        this.viewType = AISalesAdapter.VIEW_TYPE_TIPS
        this.eventType = data.eventType
        this.eventSubType = data.eventSubType
        this.priority = 1
    }

    /**
     * Ascending by priority; for example, tips 1 against operate 10 gives -9, so the tips row is
     * placed first.
     */
    override fun compareTo(other: AISalesItemPojo): Int {
        return this.priority - other.priority
    }

    companion object {
        fun parse(event: TcpDownEvent?): List<AISalesItemPojo> {
            val list = mutableListOf<AISalesItemPojo>()
            val body = event?.body
            if (body?.data != null) {
                val data = body.data
                if (data?.recommendSpeech != null) {
                    for (item in data.recommendSpeech) {
                        val itemPojo = AISalesItemPojo()
                        itemPojo.fillByTips(data, item)
                        list.add(itemPojo)
                    }
                }
                val operates = data?.recommendOperate
                if (operates != null && operates.isNotEmpty()) {
                    val itemPojo = AISalesItemPojo()
                    itemPojo.fillByOperate(data, operates)
                    list.add(itemPojo)
                }
                val recommendSourceName = data?.recommendSourceName
                if (!TextUtils.isEmpty(recommendSourceName)) {
                    val itemPojo = AISalesItemPojo()
                    // The non-null assertion holds because TextUtils.isEmpty treats null as empty.
                    itemPojo.fillBySource(data, recommendSourceName!!)
                    list.add(itemPojo)
                }
                // Kotlin's MutableList sort is stable, so the tips rows, which share a priority,
                // keep the server's order.
                list.sort()
            }
            return list
        }
    }
}
