/*
 * Base list item that is Serializable and a MultiItemEntity, carrying an id, a name and jump
 * target fields; subclasses override itemType to pick their view type.
 */
package com.ixvono.growth.entity

import android.annotation.SuppressLint

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

@SuppressLint("ParcelCreator")
open class GrowEntity(
    var id: String,
    var name: String
) : Serializable, MultiItemEntity {
    var api: String = ""//跳转api
    var parameter: String = ""//跳转参数
    /**
     * contentFrom and contentType start empty; nothing here fills them.
     */
    var contentFrom: String = ""
    var contentType: String = ""

    /**
     * -1 marks an item with no specific type; GrowCourseEntity overrides this.
     */
    override val itemType: Int
        get() = -1
}
