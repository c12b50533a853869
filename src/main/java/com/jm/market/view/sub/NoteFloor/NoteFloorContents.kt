/*
 * Carries one note-floor content item whose six string fields may each be null; Serializable, so
 * instances can be written out whole.
 */
package com.jm.market.view.sub.NoteFloor

import java.io.Serializable

data class NoteFloorContents(
    val code: String?,
    val api: String?,
    val params: String?,
    val content: String?,
    val imageUrl: String?,
    val title: String?,
) : Serializable
