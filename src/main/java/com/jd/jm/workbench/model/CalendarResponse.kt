/*
 * Serializable calendar response whose fields, including the item list, may all be null.
 */
package com.jd.jm.workbench.model

import java.io.Serializable

data class CalendarResponse(
	val protocolId: String?,
	val code: Int?,
	val month: String?,
	val param: String?,
	val display: Boolean?,
	val moduleName: String?,
	val api: String?,
	val items: List<ItemsResponse>?,
	val desc: String?
): Serializable {
}
