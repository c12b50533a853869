/*
 * Turns UI intents into paged loads of image and video media, and publishes the results as one
 * observable UI state plus a stream of selection events. Intents arrive through sendIntent, queue
 * in a channel and are handled one at a time by a collector started at construction, which sends
 * each to a start, load-more or search routine. Those routines cancel or add to a shared set of IO
 * load jobs that call the repository and fold each result into the state. Page index and page size
 * persist between calls, so a load-more continues whatever start or search set up last.
 */
package com.jd.sdk.libmedia.space

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jd.sdk.libbase.log.LogUtils2
import com.jd.sdk.libmedia.model.MediaSpaceModel
import com.jd.sdk.libmedia.selector.IMediaResourceSelectedListener
import com.jd.sdk.libmedia.selector.MediaResourceSelector
import com.jd.sdk.libmedia.space.data.MediaSpaceRepository
import com.jd.sdk.libmedia.space.data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Registers itself with MediaResourceSelector at construction and unregisters when cleared, so
 * selection changes made anywhere reach this model's event stream.
 */
class MediaSpaceViewModel(
    private var repository: MediaSpaceRepository,
) : ViewModel(), IMediaResourceSelectedListener {

    /**
     * A single snapshot that is replaced wholesale on each fresh start or search, and otherwise
     * changed by the load coroutines through atomic update.
     */
    private val _uiState = MutableStateFlow(MediaSpaceUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * No replay and no buffer: an event emitted while nothing collects is dropped, and emit waits
     * for any active collector to take it.
     */
    private val _uiEvent = MutableSharedFlow<MediaSpaceUiEvent>()
    val uiEvent = _uiEvent.asSharedFlow()

    /**
     * Unlimited capacity, so send never suspends, and intents are processed strictly in arrival
     * order.
     */
    private val channel = Channel<MediaSpaceIntent>(Channel.UNLIMITED)
    /**
     * Set to MediaSpace.loadPageSize on start and to MediaSpace.searchPageSize on a non-empty
     * search; later load-more requests reuse whichever was set last.
     */
    private var pageSize: Int = 10
    /**
     * Child of the viewModelScope job, so every load ends when the model is cleared. Being a
     * supervisor, one failed load does not cancel its siblings, and cancelChildren stops running
     * loads while leaving this job usable for new launches.
     */
    private val loadJobs = SupervisorJob(viewModelScope.coroutineContext[Job])
    /**
     * The active video search term, passed again on video load-more so paging stays inside the
     * search results.
     */
    private var videoKeyword: String? = null

    init {
        // 初始化，接收意图
        viewModelScope.launch {
            // Each handler only launches work and returns, so the next intent is taken at once,
            // even while earlier loads are still running.
            channel.receiveAsFlow().collect { intent: MediaSpaceIntent ->
                LogUtils2.verbose(
                    "MediaPreview",
                    "Intent:[" + intent::class.java.simpleName + "]"
                )
                when (intent) {
                    is MediaSpaceIntent.FetchOnStart -> fetchOnStart(
                        intent.waiter,
                        intent.mediaType,
                        intent.cateId,
                        intent.videoTypes
                    )

                    is MediaSpaceIntent.LoadMore -> fetchOnLoadMore(
                        intent.waiter,
                        intent.mediaType,
                        intent.cateId,
                        intent.videoTypes
                    )

                    is MediaSpaceIntent.FetchOnSearch -> {
                        search(
                            intent.waiter,
                            intent.mediaType,
                            intent.cateId,
                            intent.videoTypes,
                            intent.keyword
                        )
                    }
                }
            }
        }
        // Matched by the unregister call in onCleared.
        MediaResourceSelector.register(this)
    }

    /**
     * 获取图片空间数据
     */
    private fun fetchImageSpaceData(waiter: String, cateId: String?) {
        // Cancels older loads first, so a late response cannot append to the list that is about to
        // be reset.
        loadJobs.cancelChildren()
        // The fresh state also resets pageIndex to its default, and that default is the page
        // requested below.
        _uiState.value = MediaSpaceUiState()
        viewModelScope.launch(Dispatchers.IO + loadJobs) {
            try {
                var error: Exception? = null
                val items = mutableListOf<MediaSpaceModel>()
                // Both requests run at the same time as children of this coroutine. A null cateId
                // becomes an empty string for directories but goes to getImages unchanged.
                val d1 = async { repository.getImageDirectories(waiter, cateId ?: "", null) }
                val d2 = async {
                    repository.getImages(
                        waiter,
                        cateId,
                        null,
                        null,
                        uiState.value.pageIndex,
                        pageSize
                    )
                }
                // A failure is only recorded here, so the image result is still used.
                when (val directories = d1.await()) {
                    is Result.Success -> {
                        items.addAll(directories.data.orEmpty())
                    }

                    is Result.Error -> {
                        error = directories.exception
                    }
                }
                // If both requests fail, the image exception replaces the directory one, because
                // it is assigned last.
                when (val images = d2.await()) {
                    is Result.Success -> {
                        items.addAll(
                            MediaResourceSelector.processItems(
                                0,
                                images.data
                            )
                        )
                    }

                    is Result.Error -> {
                        error = images.exception
                    }
                }
                // The sort is stable: items with the same viewType keep their order, with
                // directories ahead of images because they were added first.
                val sortedList = items.sortedBy { it.viewType }
                val isEmpty = sortedList.isEmpty()
                // Partial success wins. For example, if directories fail and images return 10
                // items, the 10 are shown and the error message is cleared.
                if (isEmpty && error != null) {
                    throw error
                }
                // True whenever anything loaded, even if only directories, so the UI may still ask
                // for another page.
                val canLoad = sortedList.isNotEmpty()
                _uiState.update {
                    it.copy(
                        items = sortedList,
                        loaded = true,
                        empty = isEmpty,
                        canLoadMore = true,
                        hasMore = canLoad,
                        errorMessage = null,
                    )
                }
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        items = emptyList(),
                        loaded = true,
                        empty = true,
                        canLoadMore = true,
                        hasMore = false,
                        errorMessage = e.message
                    )
                }
            }
        }
    }

    /**
     * 加载更多
     */
    private fun fetchOnLoadMore(
        waiter: String,
        mediaType: Int,
        cateId: String?,
        videoTypes: List<Int>
    ) {
        // Advances the page before the request so the next page is fetched. For example, page 1
        // becomes 2; if the request fails, the error branch copies the state back to page 1, so a
        // retry asks for page 2 again.
        _uiState.value.pageIndex++
        when (mediaType) {
            // 图片
            0 -> {
                loadImages(
                    waiter = waiter,
                    cateId = cateId,
                    pageIndex = uiState.value.pageIndex
                )
            }

            // 视频
            1 -> {
                // The saved keyword keeps a video search going across pages; it is null after a
                // plain start.
                getVideos(
                    waiter = waiter,
                    videoTypes = videoTypes,
                    videoName = videoKeyword,
                    pageIndex = uiState.value.pageIndex
                )
            }
        }
    }

    /**
     * 加载媒体空间数据
     */
    private fun fetchOnStart(
        waiter: String,
        mediaType: Int,
        cateId: String?,
        videoTypes: List<Int>
    ) {
        // Must come before the fetch, because the loads read pageSize when they run.
        pageSize = MediaSpace.loadPageSize
        when (mediaType) {
            // 图片
            0 -> {
                fetchImageSpaceData(waiter, cateId)
            }

            // 视频
            1 -> {
                fetchVideoSpaceData(waiter, videoTypes)
            }
        }
    }

    /**
     * 获取视频空间数据
     */
    private fun fetchVideoSpaceData(waiter: String, videoTypes: List<Int>) {
        loadJobs.cancelChildren()
        // Clears the term so later load-more calls are not filtered by an earlier search.
        videoKeyword = null
        _uiState.value = MediaSpaceUiState()
        getVideos(
            waiter = waiter,
            videoTypes = videoTypes,
            videoName = null,
            pageIndex = uiState.value.pageIndex
        )
    }

    /**
     * 获取视频列表
     */
    private fun getVideos(
        waiter: String,
        videoTypes: List<Int>,
        videoName: String?,
        pageIndex: Int
    ) {
        viewModelScope.launch(Dispatchers.IO + loadJobs) {
            repository.getVideos(
                waiter,
                videoName,
                videoTypes,
                pageIndex,
                pageSize,
            ).let { result ->
                _uiState.update { state ->
                    when (result) {
                        is Result.Success -> {
                            // Appends the new page, then passes the whole combined list through
                            // processItems with type 1.
                            var newVideos = state.items + result.data
                            // hasMore comes from the raw page alone, so one empty page stops
                            // further paging.
                            return@update state.copy(
                                items = MediaResourceSelector.processItems(
                                    1,
                                    newVideos
                                ),
                                loaded = true,
                                empty = newVideos.isNullOrEmpty(),
                                canLoadMore = true,
                                hasMore = result.data.isNotEmpty(),
                                errorMessage = null,
                            )
                        }

                        is Result.Error -> {
                            LogUtils2.error(
                                "MediaSpace",
                                "getVideos.error:" + result.exception.message
                            )
                            // Keeps existing items and rolls pageIndex back by one. After a failed
                            // first load, pageIndex sits one below the default, so the next
                            // load-more asks for the first page again.
                            state.copy(
                                items = state.items,
                                pageIndex = state.pageIndex - 1,
                                loaded = true,
                                empty = state.items.isNullOrEmpty(),
                                canLoadMore = true,
                                errorMessage = result.exception.message,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载图片列表
     */
    private fun loadImages(waiter: String, cateId: String?, pageIndex: Int) {
        viewModelScope.launch(Dispatchers.IO + loadJobs) {
            repository.getImages(
                waiter,
                cateId,
                null,
                null,
                pageIndex,
                pageSize
            ).let { result ->
                _uiState.update { state ->
                    when (result) {
                        is Result.Success -> {
                            // Only the new page goes through processItems; the merged list is then
                            // sorted again by viewType.
                            val newImageList = MediaResourceSelector.processItems(
                                0,
                                result.data
                            )
                            var newItems = state.items + newImageList
                            newItems = newItems.sortedBy { it.viewType }
                            // The empty flag is not touched here, so it keeps the value from the
                            // initial load.
                            return@update state.copy(
                                items = newItems,
                                loaded = true,
                                canLoadMore = true,
                                hasMore = newImageList.isNotEmpty(),
                                errorMessage = null,
                            )
                        }

                        is Result.Error -> {
                            LogUtils2.error("MediaSpace", "getImages.error:" + result.exception.message)
                            // Same rollback as for videos: the next load-more requests the failed
                            // page again.
                            state.copy(
                                items = state.items,
                                pageIndex = state.pageIndex - 1,
                                loaded = true,
                                canLoadMore = true,
                                errorMessage = result.exception.message,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 搜索
     */
    private fun search(
        waiter: String,
        mediaType: Int,
        cateId: String?,
        videoTypes: List<Int>,
        keyword: String?
    ) {
        // Cancels any running start or load-more so its result cannot overwrite the search
        // outcome.
        loadJobs.cancelChildren()
        // A null or empty keyword clears the list without a request. empty stays false, so no
        // empty-result view is shown, and page index and page size are left as they were.
        if (TextUtils.isEmpty(keyword)) {
            _uiState.update { state ->
                state.copy(
                    items = emptyList(),
                    empty = false,
                    hasMore = false,
                    errorMessage = null,
                )
            }
        } else {
            pageSize = MediaSpace.searchPageSize
            when (mediaType) {
                // 图片
                0 -> {
                    // Resets the state, including the page index, before the search begins.
                    _uiState.value = MediaSpaceUiState()
                    searchImage(
                        waiter = waiter,
                        cateId = cateId,
                        keyword = keyword
                    )
                }

                // 视频
                1 -> {
                    _uiState.value = MediaSpaceUiState()
                    videoKeyword = keyword
                    // Requests the default page of the fresh state, and stores the keyword so
                    // video load-more continues this search.
                    getVideos(waiter, videoTypes, keyword, uiState.value.pageIndex)
                }
            }
        }
    }

    /**
     * 搜索图片
     */
    private fun searchImage(waiter: String, cateId: String?, keyword: String?) {
        // Always requests page 1 with the search page size. Image search results are never paged
        // further.
        viewModelScope.launch(Dispatchers.IO + loadJobs) {
            repository.getImages(
                waiter,
                cateId,
                false,
                keyword,
                1,
                pageSize
            ).let { result ->
                _uiState.update { state ->
                    when (result) {
                        is Result.Success -> {
                            val newImageList = MediaResourceSelector.processItems(
                                0,
                                result.data
                            )
                            // Replaces the list instead of appending to it, and hasMore is false
                            // so load-more is not offered.
                            return@update state.copy(
                                items = newImageList,
                                empty = newImageList.isEmpty(),
                                hasMore = false,
                                errorMessage = null,
                            )
                        }

                        is Result.Error -> {
                            LogUtils2.error("MediaSpace", "searchImage.error:" + result.exception.message)
                            // A failed search shows an empty list together with the error message.
                            state.copy(
                                items = emptyList(),
                                empty = true,
                                hasMore = false,
                                errorMessage = result.exception.message,
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCleared() {
        // Stops selector callbacks before the scope is cancelled, so no emit is launched into a
        // dead scope.
        MediaResourceSelector.unregister(this)
        super.onCleared()
    }

    /**
     * Emit suspends, so each event runs in its own coroutine in viewModelScope.
     */
    override fun onResourceSelected(item: MediaSpaceModel) {
        viewModelScope.launch {
            _uiEvent.emit(MediaSpaceUiEvent.Selected(item))
        }
    }

    override fun onResourceUnselected(item: MediaSpaceModel) {
        viewModelScope.launch {
            _uiEvent.emit(MediaSpaceUiEvent.Unselected(item))
        }
    }

    /**
     * 处理意图。
     */
    fun sendIntent(intent: MediaSpaceIntent) {
        // viewModelScope runs on Dispatchers.Main.immediate, so a call made on the main thread
        // sends at once, and successive intents keep the order they were called in.
        viewModelScope.launch {
            channel.send(intent)
        }
    }
}
