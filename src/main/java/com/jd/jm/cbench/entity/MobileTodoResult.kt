package com.jd.jm.cbench.entity

import java.io.Serializable
import java.util.ArrayList

/**
 * Every field is nullable, so a missing displayRedPoint or itemList must be handled by readers.
 */
data class MobileTodoResult(
        val displayRedPoint: Boolean?,
        val itemList: ArrayList<TodoItem>?
): Serializable
