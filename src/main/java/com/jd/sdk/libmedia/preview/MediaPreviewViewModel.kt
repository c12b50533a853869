/*
 * Drives the media preview screen: UI intents queue in a channel and are handled one by one by a
 * single collector on the default dispatcher, which reads or changes MediaResourceSelector and
 * pushes states through a shared flow. Registration with the selector lasts from init to
 * onCleared, and its selected or unselected callbacks refresh selection, thumbnails and send
 * count.
 */
package com.jd.sdk.libmedia.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jd.sdk.libbase.log.LogUtils2
import com.jd.sdk.libmedia.model.MediaSpaceModel
import com.jd.sdk.libmedia.selector.IMediaResourceSelectedListener
import com.jd.sdk.libmedia.selector.MediaResourceSelector

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MediaPreviewViewModel : ViewModel(), IMediaResourceSelectedListener {
    /**
     * Set by setCurrentItem; doSelect does nothing while it is null.
     */
    private var mCurrentItem: MediaSpaceModel? = null
    /**
     * Default settings keep no replay or buffer, so states emitted while no collector is present
     * are dropped.
     */
    private val _uiState = MutableSharedFlow<MediaPreviewUiState>()
    val uiState: SharedFlow<MediaPreviewUiState> = _uiState

    private val channel = Channel<MediaPreviewIntent>(Channel.UNLIMITED)
    init {
        viewModelScope.launch(Dispatchers.Default) {
            channel.receiveAsFlow().collect{ intent->
                LogUtils2.verbose("MediaPreview", "Intent:[${intent::class.java.simpleName}]");
                when (intent) {
                    is MediaPreviewIntent.FetchOnStart-> fetchOnStart(intent.currentItem)
                    is MediaPreviewIntent.DoSelectItem -> doSelect(intent.isSend)
                    is MediaPreviewIntent.SetCurrentItem -> setCurrentItem(intent.item, intent.smoothScroll)
                }
            }
        }
        MediaResourceSelector.register(this)
    }

    /**
     * Returns at once; the intent is handled later by the collector started in init.
     */
    fun sendIntent(intent: MediaPreviewIntent) {
        viewModelScope.launch {
            channel.send(intent)
        }
    }

    /**
     * With isSend, the current item is only added, and only if no image is selected yet; otherwise
     * an index of -1 means unselected, so the item is toggled.
     */
    fun doSelect(isSend: Boolean) {
        mCurrentItem?.let {
            if (isSend) { //直接发送，且尚未选中任何图片，则先选中当前项
                if(MediaResourceSelector.imageSelectedList.isEmpty()) {
                    MediaResourceSelector.select(it)
                }
            } else {
                if(MediaResourceSelector.getSelectedResourceIndex(it)==-1) {
                    MediaResourceSelector.select(it)
                } else {
                    MediaResourceSelector.unselect(it)
                }
            }
        }
    }

    fun fetchOnStart(startItem: MediaSpaceModel?) {
        update(MediaPreviewUiState.Images(MediaPreview.TEMP_IMAGES))

        val thumbnailList = MediaResourceSelector.imageSelectedList
        update(MediaPreviewUiState.Thumbnails(thumbnailList))

        val sendCount = thumbnailList.size
        // Example: 3 images and no videos selected gives SendCount(3, true); any selected video
        // disables sending.
        val isEnabled = MediaResourceSelector.videoSelectedList.isEmpty()
        update(MediaPreviewUiState.SendCount(sendCount, isEnabled))

        startItem?.let{ setCurrentItem(it, false) }

    }

    fun setCurrentItem(item: MediaSpaceModel, smoothScroll: Boolean) {
        mCurrentItem = item
        // indexOf returns -1 if item is not in TEMP_IMAGES, and that -1 is passed on unchanged in
        // CurrentItem.
        val index = MediaPreview.TEMP_IMAGES.indexOf(item)
        update(MediaPreviewUiState.CurrentItem(item, index, smoothScroll))
        val isSelected = MediaResourceSelector.getSelectedResourceIndex(item) !=-1
        update(MediaPreviewUiState.SelectedState(isSelected, item))
    }

    private fun update(state: MediaPreviewUiState) {
        // Each emit runs in its own coroutine, so update never waits for subscribers.
        viewModelScope.launch {
            _uiState.emit(state)
        }
    }

    /**
     * Same thumbnail and send-count logic as fetchOnStart, preceded by the item's fresh selection
     * flag.
     */
    private fun updateAfterSelected(item: MediaSpaceModel) {
        val isSelected = MediaResourceSelector.getSelectedResourceIndex(item) !=-1
        update(MediaPreviewUiState.SelectedState(isSelected, item))

        val thumbnailList = MediaResourceSelector.imageSelectedList
        update(MediaPreviewUiState.Thumbnails(thumbnailList))

        val sendCount = thumbnailList.size
        val isEnabled = MediaResourceSelector.videoSelectedList.isEmpty()
        update(MediaPreviewUiState.SendCount(sendCount, isEnabled))
    }

    override fun onCleared() {
        MediaResourceSelector.unregister(this)
        super.onCleared()
    }
    override fun onResourceSelected(item: MediaSpaceModel) {
        updateAfterSelected(item)
    }

    override fun onResourceUnselected(item: MediaSpaceModel) {
        updateAfterSelected(item)
    }


}
