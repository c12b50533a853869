/*
 * Holds one to-do record decoded from a JSON payload, with Gson matching each key named in
 * @SerializedName to its property. Every property is nullable, so the caller must handle null for
 * any key the JSON leaves out or sets to null. The class only carries data.
 */
package jd.dd.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy compare or copy all 23 constructor properties.
 * orderIds stays one raw string, and the time fields stay plain Long values, none parsed here.
 */
data class TodoFromNetwork(
    @SerializedName("id") val id: Long?,
    @SerializedName("todoTypeName") val todoTypeName: String?,
    @SerializedName("deadlineTime") val deadlineTime: Long?,
    @SerializedName("orderIds") val orderIds: String?,
    @SerializedName("assigneePin") val assigneePin: String?,
    @SerializedName("processTemplate") val processTemplate: String?,
    @SerializedName("remark") val remark: String?,
    @SerializedName("creatorPin") val creatorPin: String?,
    @SerializedName("createTime") val createTime: Long?,
    @SerializedName("updaterPin") val updaterPin: String?,
    @SerializedName("updateTime") val updateTime: Long?,
    @SerializedName("isReminderSent") val isReminderSent: Boolean?,
    @SerializedName("reminderSentTime") val reminderSentTime: Long?,
    @SerializedName("todoItemStatus") val todoItemStatus: String?,
    @SerializedName("processResult") val processResult: String?,
    @SerializedName("isDelete") val isDelete: Boolean?,
    @SerializedName("overdueStatus") val overdueStatus: Int?,
    @SerializedName("customerPin") val customerPin: String?,
    @SerializedName("customerAppId") val customerAppId: String?,
    @SerializedName("waiterAppId") val waiterAppId: String?,
    @SerializedName("venderId") val venderId: String?,
    @SerializedName("sessionVenderId") val sessionVenderId: String?,
    @SerializedName("todoTypeCode") val todoTypeCode: String?,
) : BasePojo()
