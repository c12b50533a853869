/*
 * Sends analytics for a data floor with three tabs: click events go out directly with page
 * parameters, while exposures are registered on an ExposureTracker and sent from its report
 * callback. Each send reads the cached user's belongBizId and belongType afresh, falling back to
 * empty strings when no user info is cached. Lookup functions map a tab name to an event id and
 * return null for any other tab, in which case the name and more exposure helpers skip tracking.
 * The caller keeps the tracker from createTracker and passes it back to the exposure helpers,
 * which do nothing when it or the view is null.
 */
package com.jd.jm.cbench.floor.track

import android.content.Context
import android.view.View
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.login.db.PinUserCache
import com.meltatix.utils.ExposureEvent
import com.meltatix.utils.ExposureRule
import com.meltatix.utils.ExposureTracker

object DataFloorTracker {
    private val trackerConfig: ExposureRule =
        ExposureRule(0.5f, 500, true, false)

    private const val TAB_KEY = "tab"
    private const val NAME_KEY = "name"
    private const val TABS_KEY = "tabs"

    const val SHOP_TAB = "店铺数据"
    const val OPERATION_TAB = "经营数据"
    const val PROMOTION_TAB = "推广数据"

    private fun getVenderId(): String {
        return PinUserCache.getInstance5().currentUserInfo?.belongBizId.orEmpty()
    }

    private fun getBusinessFieldCode(): String {
        return PinUserCache.getInstance5().currentUserInfo?.belongType.orEmpty()
    }

    /**
     * Puts vender id, business code and tab first and appends the extras in their given order, so
     * trackEvent(ctx, id, SHOP_TAB, p) sends four params with p last.
     */
    private fun buildParams(
        tab: String,
        vararg extra: TrackParam
    ): Array<TrackParam> {
        val merged = mutableListOf(
            TrackParam.of("venderid", getVenderId()),
            TrackParam.of("businessFieldCode", getBusinessFieldCode()),
            TrackParam.of(TAB_KEY, tab)
        )
        merged.addAll(extra)
        return merged.toTypedArray()
    }

    fun trackEvent(
        context: Context?,
        eventId: String,
        tab: String,
        vararg extra: TrackParam
    ) {
        // A null context drops the event silently instead of failing.
        if (context == null) return
        JdmaTracker.sendEventWithPageParams(
            context,
            eventId,
            buildParams(tab, *extra),
            "jmapp_cshophomepage",
            null
        )
    }

    fun createTracker(): ExposureTracker {
        return ExposureTracker.create {
            defaultRule = trackerConfig
            // Rebuilds the params at report time from the extraParams stored by the exposure
            // helpers: tab becomes an empty string when missing or not a String, while name and
            // tabs are added only when present as Strings.
            onReport = { appContext, event ->
                val extra = event.extraParams
                val params = mutableListOf(
                    TrackParam.of("venderid", getVenderId()),
                    TrackParam.of("businessFieldCode", getBusinessFieldCode()),
                    TrackParam.of(TAB_KEY, (extra[TAB_KEY] as? String).orEmpty())
                )
                (extra[NAME_KEY] as? String)?.let {
                    params.add(TrackParam.of(NAME_KEY, it))
                }
                (extra[TABS_KEY] as? String)?.let {
                    params.add(TrackParam.of(TABS_KEY, it))
                }
                JdmaTracker.sendExposureWithPage(
                    appContext,
                    event.eventId,
                    params.toTypedArray(),
                    "jmapp_cshophomepage",
                    null
                )
            }
        }
    }

    fun trackTabsExposure(
        tracker: ExposureTracker?,
        view: View?,
        tabs: List<String>
    ) {
        if (tracker == null || view == null) return
        // Example: tabs [A, B] report tab=A and tabs="A,B"; an empty list reports an empty string
        // for both.
        val firstTab = tabs.firstOrNull().orEmpty()
        tracker.trackExposure(
            view = view,
            eventId = "shuju_expo",
            elementId = "shuju_expo",
            itemType = "FLOOR",
            adapterPosition = 0,
            extraParams = mapOf(
                TAB_KEY to firstTab,
                TABS_KEY to tabs.joinToString(",")
            )
        )
    }

    fun trackNameExposure(
        tracker: ExposureTracker?,
        view: View?,
        tab: String,
        name: String,
        index: Int
    ) {
        if (tracker == null || view == null) return
        // Empty names and tabs with no exposure event id are not tracked; the tab doubles as the
        // item type and the index as the adapter position, so each name in each tab is a separate
        // exposure item.
        if (name.isEmpty()) return
        val eventId = getExpoEventName(tab) ?: return
        tracker.trackExposure(
            view = view,
            eventId = eventId,
            elementId = name,
            itemType = tab,
            adapterPosition = index,
            extraParams = mapOf(
                TAB_KEY to tab,
                NAME_KEY to name
            )
        )
    }

    fun trackMoreExposure(
        tracker: ExposureTracker?,
        view: View?,
        tab: String
    ) {
        if (tracker == null || view == null) return
        val eventId = getMoreExpoEventName(tab) ?: return
        tracker.trackExposure(
            view = view,
            eventId = eventId,
            elementId = tab,
            itemType = "MORE",
            adapterPosition = 0,
            extraParams = mapOf(TAB_KEY to tab)
        )
    }

    /**
     * Any tab string other than the three constants yields null, so callers must handle a missing
     * event id.
     */
    fun getTabClickEventName(tab: String): String? {
        return when (tab) {
            SHOP_TAB -> "shuju_dianputab_click"
            OPERATION_TAB -> "shuju_jingyingtab_click"
            PROMOTION_TAB -> "shuju_tuiguangtab_click"
            else -> null
        }
    }

    fun getClickEventName(tab: String): String? {
        return when (tab) {
            SHOP_TAB -> "shuju_dianpu_zhankai_click"
            OPERATION_TAB -> "shuju_jingying_zhankai_click"
            PROMOTION_TAB -> "shuju_tuiguang_zhankai_click"
            else -> null
        }
    }

    fun getExpoEventName(tab: String): String? {
        return when (tab) {
            SHOP_TAB -> "shuju_dianpu_shujuxiang_expo"
            OPERATION_TAB -> "shuju_jingying_shujuxiang_expo"
            PROMOTION_TAB -> "shuju_tuiguang_shujuxiang_expo"
            else -> null
        }
    }

    fun getMoreClickEventName(tab: String): String? {
        return when (tab) {
            SHOP_TAB -> "shuju_dianpu_gengduo_click"
            OPERATION_TAB -> "shuju_jingying_gengduo_click"
            PROMOTION_TAB -> "shuju_tuiguang_gengduo_click"
            else -> null
        }
    }

    /**
     * trackMoreExposure relies on this; a null result there means no exposure is registered for
     * that tab.
     */
    fun getMoreExpoEventName(tab: String): String? {
        return when (tab) {
            SHOP_TAB -> "shuju_dianpu_gengduo_expo"
            OPERATION_TAB -> "shuju_jingying_gengduo_expo"
            PROMOTION_TAB -> "shuju_tuiguang_gengduo_expo"
            else -> null
        }
    }
}
