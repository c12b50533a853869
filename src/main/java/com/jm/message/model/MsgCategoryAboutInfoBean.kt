/*
 * Serializable category summary: unread count plus latest message time, title, text.
 */
package com.jm.message.model

import java.io.Serializable

data class MsgCategoryAboutInfoBean(
    val unreadNum: Int?,
    val lastTime: String?,
    val lastTitle: String?,
    val lastMsg: String?
) : Serializable
