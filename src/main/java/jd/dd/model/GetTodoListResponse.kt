package jd.dd.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key for `navigatepageNums` uses a lower-case "p", unlike its sibling keys, and must
 * match the response exactly.
 */
data class GetTodoListResponse(
    @SerializedName("total") val total: Int?,
    @SerializedName("list") val list: List<TodoFromNetwork>?,
    @SerializedName("pageNum") val pageNum: Int?,
    @SerializedName("pageSize") val pageSize: Int?,
    @SerializedName("size") val size: Int?,
    @SerializedName("startRow") val startRow: Int?,
    @SerializedName("endRow") val endRow: Int?,
    @SerializedName("pages") val pages: Int?,
    @SerializedName("prePage") val prePage: Int?,
    @SerializedName("nextPage") val nextPage: Int?,
    @SerializedName("isFirstPage") val isFirstPage: Boolean?,
    @SerializedName("isLastPage") val isLastPage: Boolean?,
    @SerializedName("hasPreviousPage") val hasPreviousPage: Boolean?,
    @SerializedName("hasNextPage") val hasNextPage: Boolean?,
    @SerializedName("navigatePages") val navigatePages: Int?,
    @SerializedName("navigatepageNums") val navigatepageNums: List<Int>?,
    @SerializedName("navigateFirstPage") val navigateFirstPage: Int?,
    @SerializedName("navigateLastPage") val navigateLastPage: Int?
)
