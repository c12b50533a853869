/*
 * Holds a suggested search word plus an icon URL that may be omitted.
 */
package com.jm.jmsearch.entity

import java.io.Serializable

data class WantSearchInfo(
	val searchWord: String?,
	val iconUrl: String? = "",
) : Serializable
