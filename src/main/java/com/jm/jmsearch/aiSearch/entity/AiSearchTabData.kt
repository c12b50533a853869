/*
 * Wraps a payload of type T with parent and child indexes and tracking data; tabId and queryType
 * remain reassignable.
 */
package com.jm.jmsearch.aiSearch.entity

import com.obdanor.entity.InformationMultipleItem
import java.io.Serializable

data class AiSearchTabData<T>(
    val originalPos: Int?,
    val parentIndex: Int,
    val childIndex: Int,
    val trackData: TrackData,
    var tabId: Int?,
    var queryType: String?,
    val data: T
) : InformationMultipleItem(), Serializable
