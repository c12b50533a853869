/*
 * Sends three search-result analytics events through JdmaTracker: a module click, a module
 * exposure and a page exposure. Each event is built from an optional TrackData plus the account's
 * belongType, which is read again on every call. The object keeps no state, so the methods can be
 * called in any order. Each method packs named TrackParam pairs into an array and passes it with
 * the event id to JdmaTracker.
 */
package com.jm.jmsearch.aiSearch.helper

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.jm.jmsearch.aiSearch.entity.TrackData
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.meltatix.account.AccountHelper2

@StabilityInferred(parameters = 0)
object SearchResultTracker {

    /**
     * A null data, or any null field in it, is sent as an empty string. This is the only event
     * that reports the link, under jm_search_result_link.
     */
    fun trackModuleClick(context: Context, data: TrackData?) {
        val searchId = data?.searchId ?: ""
        val keyword = data?.keyword ?: ""
        val tabName = data?.tabName ?: ""
        val subTabName = data?.subTabName ?: ""
        val link = data?.link ?: ""
        val searchResultType = data?.searchResultType ?: ""
        // getLoginHelper() can return null, for example with no account, and then businessType is
        // sent as "".
        val userInfo = AccountHelper2.getLoginHelper()
        val businessType = userInfo?.belongType

        JdmaTracker.sendEventWithParams(
            context,
            "search_result_module_click",
            JdmaTracker.toParamArray(
                TrackParam.of("jm_search_id", searchId),
                TrackParam.of("jm_search_keyword", keyword),
                TrackParam.of("jm_search_results_tab", tabName),
                TrackParam.of("jm_search_results_subtab", subTabName),
                TrackParam.of("jm_search_result_link", link),
                TrackParam.of("jm_app_search_result_type", searchResultType),
                TrackParam.of("businessType", businessType ?: "")
            )
        )
    }

    /**
     * Unlike the other two methods, this one passes searchId, keyword, tabName and subTabName to
     * TrackParam.of without converting them. A null data or null field therefore reaches it as
     * null, and only searchResultType and businessType fall back to "".
     */
    fun trackModuleExposure(context: Context, data: TrackData?) {
        val businessType = AccountHelper2.getLoginHelper()?.belongType
        val searchId = data?.searchId
        val keyword = data?.keyword
        val tabName = data?.tabName
        val subTabName = data?.subTabName
        val searchResultType = data?.searchResultType ?: ""
        JdmaTracker.sendExposure(
            context,
            "search_result_module_expo",
            JdmaTracker.toParamArray(
                TrackParam.of("jm_search_id", searchId),
                TrackParam.of("jm_search_keyword", keyword),
                TrackParam.of("jm_search_results_tab", tabName),
                TrackParam.of("jm_search_results_subtab", subTabName),
                TrackParam.of("businessType", businessType ?: ""),
                TrackParam.of("jm_app_search_result_type", searchResultType)
            )
        )
    }

    /**
     * This page event has no tab fields. It reuses TrackData fields under different keys: link is
     * sent as jm_search_success_or_not and searchResultType as jm_search_keyword_source.
     */
    fun trackPageExposure(context: Context, data: TrackData?) {
        val searchId = data?.searchId ?: ""
        val keyword = data?.keyword ?: ""
        val link = data?.link ?: ""
        val searchResultType = data?.searchResultType ?: ""
        val userInfo = AccountHelper2.getLoginHelper()
        val businessType = userInfo?.belongType

        JdmaTracker.sendExposure(
            context,
            "search_result_page_expo",
            JdmaTracker.toParamArray(
                TrackParam.of("jm_search_id", searchId),
                TrackParam.of("jm_search_keyword", keyword),
                TrackParam.of("jm_search_success_or_not", link),
                TrackParam.of("jm_search_keyword_source", searchResultType),
                TrackParam.of("businessType", businessType ?: "")
            )
        )
    }
}
