package com.jm.message.entity

/**
 * One row of a message list: its view type and the message it shows.
 */
open class JMMultiItem<T>(val itemType: Int, val itemObj: T?)
