/*
 * Chooses display fields for one feed-flow item by its type code; each getter returns an empty
 * string for types it does not cover.
 */
package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse

data class FeedFlowFillData(
    var type: Int?,     //1：标准数据  2：文本自定义  3：图片  4：图片
    val code: String?,  //快报code
    val codeName: String?,  //快报name
    val value: String?,  //快报value
    val unit: String?,  //快报单位
    val title: String?,  //标题
    val content: String?,  //内容
    val color: String?,  //字体颜色，默认#262626
): BaseResponse() {
    /**
     * Type 1 reads codeName and type 2 reads title; a null or other type gives an empty string.
     */
    fun getFillTitle() = when (type) {
        1 -> codeName
        2 -> title
        else -> ""
    }
    fun getFillContent() = when (type) {
        1 -> value
        2 -> content
        else -> ""
    }
    /**
     * Only type 2 uses color, falling back to #262626 when color is null.
     */
    fun getFillContentColor() = if (type == 2) (color ?: "#262626") else ""
    fun getFillContentUnit() = if (type == 1) unit else ""
    /**
     * Types 3 and 4 both take the image URL from value.
     */
    fun getFillImageUrl() = if (type == 3 || type == 4) value else ""
}
