/*
 * One page of announcements, plus a string flag saying whether more exist.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class NoticeResp(
    /**
     * 公告列表
     */
    val list: ArrayList<NoticeEntity>?,
    /**
     * 是否更多
     */
    val more: String?
) : Serializable
