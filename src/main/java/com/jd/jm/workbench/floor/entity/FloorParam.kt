/*
 * Carries one server-sent floor's settings, plus a view id set on the client.
 */
package com.jd.jm.workbench.floor.entity

import java.io.Serializable

/**
 * @Description 用来描述服务端下发的楼层数据实体
 */
data class FloorParam(
    /**
     * 楼层唯一标识
     */
    val code: String,
    /**
     * 楼层名称
     */
    val name: String?,
    /**
     * 楼层是否可变
     */
    val settable: Boolean,
    /**
     * 楼层预览地址
     */
    val previewUrl: String?,
    /**
     * 楼层页是否按照服务端配置的顺序展示
     */
    val serverShow: Boolean,
    /**
     * 楼层标识角标
     */
    val newFlag: Boolean
) : Serializable {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and copy resets it
     * to 0.
     */
    var viewId: Int = 0

    /**
     * Sets viewId in place and returns this same instance for chaining.
     */
    fun viewID(id:Int):FloorParam {
        viewId = id
        return this
    }
}
