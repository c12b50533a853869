/*
 * Reply body holding two nullable lists of NoteFloorContents.
 */
package com.jm.market.view.sub.NoteFloor

import java.io.Serializable

data class NoteFloorResponse(
    val noteFloorContents: List<NoteFloorContents>?,
    val contentLists: List<NoteFloorContents>?,
) : Serializable
