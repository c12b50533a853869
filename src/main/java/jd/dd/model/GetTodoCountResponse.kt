/*
 * Gson-mapped to-do counts for the pending, completed and cancelled statuses, read from upper-case
 * JSON keys.
 */
package jd.dd.model

import com.google.gson.annotations.SerializedName

data class GetTodoCountResponse(
    @SerializedName("PENDING_PROCESS") val pending: Int,
    @SerializedName("COMPLETED") val completed: Int,
    @SerializedName("CANCELLED") val cancelled: Int
)
