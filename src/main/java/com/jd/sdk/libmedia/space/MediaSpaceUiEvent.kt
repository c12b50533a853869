/*
 * Reports that a MediaSpaceModel item was selected or unselected in the media space UI.
 */
package com.jd.sdk.libmedia.space

import com.jd.sdk.libmedia.model.MediaSpaceModel

sealed class MediaSpaceUiEvent {
    data class Selected(val item: MediaSpaceModel) : MediaSpaceUiEvent()

    data class Unselected(val item: MediaSpaceModel) : MediaSpaceUiEvent()
}
