/*
 * Holds one search tab: its id, name, sub-labels and a reassignable search id.
 */
package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

data class TabSearchResult(
    val tabId: Int?,
    val tabName: String?,
    val subLabelInfoList: List<SubLabelInfo>?,
    var searchId: String?,
) : Serializable
