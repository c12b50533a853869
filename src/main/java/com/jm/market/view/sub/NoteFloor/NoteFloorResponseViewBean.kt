/*
 * Holds the two mapped content lists that the UI state carries as modules.
 */
package com.jm.market.view.sub.NoteFloor

data class NoteFloorResponseViewBean(
    val noteFloorContents: List<NoteFloorContentsViewBean>,
    val contentLists: List<NoteFloorContentsViewBean>
)
