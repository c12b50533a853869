/*
 * Models each kind of update pushed to the media preview screen as its own subtype, so one stream
 * can carry images, thumbnails, the shown item, selection and send-button state.
 */
package com.jd.sdk.libmedia.preview

import com.jd.sdk.libmedia.model.MediaSpaceModel

sealed class MediaPreviewUiState {
    data class Images(val images: List<MediaSpaceModel>) : MediaPreviewUiState()
    data class Thumbnails(val thumbnails: List<MediaSpaceModel>) : MediaPreviewUiState()
    data class CurrentItem(
        val item: MediaSpaceModel,
        val index: Int,
        val smoothScroll: Boolean
    ) : MediaPreviewUiState()

    data class SelectedState(val isSelected: Boolean, val item: MediaSpaceModel) :
        MediaPreviewUiState()

    data class SendCount(val count: Int, val isEnabled: Boolean) : MediaPreviewUiState()
}
