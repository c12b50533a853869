/*
 * Wraps an announcement with Compose state for its read flag.
 */
package com.jd.jm.cbench.entity

import androidx.compose.runtime.mutableStateOf
import java.io.Serializable

data class NoticeViewBean(
    val noticeEntity: NoticeEntity
) : Serializable {
    /**
     * This is declared outside the constructor, so equals, hashCode and copy ignore it, and a copy
     * starts unread.
     */
    val read = mutableStateOf(false)
}
