package jd.dd.model

import com.google.gson.annotations.SerializedName

data class GetTodoStatusByConversionResponse(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("isReminderSent")
    val isReminderSent: Boolean?,
    @SerializedName("todoItemStatus")
    val todoItemStatus: String?,
    @SerializedName("overdueStatus")
    val overdueStatusInt: Int?,
    @SerializedName("customerPin")
    val customerPin: String?,
    @SerializedName("customerAppId")
    val customerAppId: String?,
    @SerializedName("sessionVenderId")
    val sessionVenderId: String?
){
    /**
     * Each getter returns null when its raw field is null, and otherwise passes the value to that
     * type's of function.
     */
    fun getOverdueStatus(): TodoOverdueStatus? = overdueStatusInt?.let { TodoOverdueStatus.of(it) }
    fun getTodoStatus():TodoStatus? = todoItemStatus?.let { TodoStatus.of(it) }

    fun getVendorId():String? = sessionVenderId
}
