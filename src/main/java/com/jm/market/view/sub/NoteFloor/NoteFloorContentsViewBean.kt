/*
 * Holds the same six fields as NoteFloorContents, but every field is non-null; it is also
 * Serializable.
 */
package com.jm.market.view.sub.NoteFloor

import java.io.Serializable

data class NoteFloorContentsViewBean(
    val code: String,
    val api: String,
    val params: String,
    val content: String,
    val imageUrl: String,
    val title: String,
) : Serializable
