package com.ixvono.growth.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.meltatix.transform.base.BaseResponse

/**
 * Feed entry of the growth module. Every field is nullable and counts such as praiseCount and
 * scanCount arrive as strings, so callers must handle null and non-numeric values.
 */
data class GrowFeedNormal(
        val code: String?,//>code	用户code
        val name: String?,//>name	用户姓名
        val desc: String?,//>desc	描述
        val source: String?,//>source	归属
        val imageUrl: String?,//>imageUrl	头像
        val contentType: String?,//>contentType	内容类型
        val praiseCount: String?,//>praiseCount	点赞数
        val entryUrl: String?,//>entryUrl	跳转链接
        val sourceName: String?,
        val lecturerId: String?,
        val lecturerName: String?,
        val lecturerPhotoUrl: String?,
        val scanCount: String?,
        val liveState: String?,

) : BaseResponse(), MultiItemEntity {
    /**
     * Always reports item type 1, so a multi-type adapter renders every entry of this class with
     * the same layout.
     */
    override val itemType: Int
        get() = 1
}
