package com.jm.message.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of a message list: its view type and the message it shows.
 */
open class JMMultiItem<T>(override val itemType: Int, val itemObj: T?) : MultiItemEntity
