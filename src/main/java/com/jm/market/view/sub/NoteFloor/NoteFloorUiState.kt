/*
 * An immutable snapshot that is replaced through copy. Modules stays null until a response is
 * mapped.
 */
package com.jm.market.view.sub.NoteFloor

data class NoteFloorUiState(
    val isLoading: Boolean = false,
    val modules: NoteFloorResponseViewBean?,
    val error: String? = null
)
