/*
 * Serializable search tracking data; link and result type, declared in the body, start empty and
 * stay outside equals and copy.
 */
package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

data class TrackData(
    val searchId: String?,
    val keyword: String?,
    val tabName: String,
    val subTabName: String,
) : Serializable {
    var link: String = ""

    //搜索结果类型
    var searchResultType: String = ""
}
