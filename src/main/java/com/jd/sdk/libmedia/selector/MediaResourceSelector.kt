/*
 * Keeps a process-wide selection of media items, held in separate image and video lists. select
 * refuses to mix images with videos and refuses to go past each type's limit. select and unselect
 * post their work to the ThreadUtils2 handler, set the item's state (0 normal, 1 selected, 2 not
 * selectable), and then notify registered listeners. processItems and updateItemSelectState
 * recompute those states across a page of items so the list can redraw them. release empties both
 * selection lists and drops every listener.
 */
package com.jd.sdk.libmedia.selector

import android.os.Handler
import app.context.AppContext
import com.jd.sdk.libbase.log.LogUtils2
import com.jd.sdk.libbase.toast.ToastFacade
import com.jd.sdk.libbase.utils.thread.ThreadUtils2
import com.jd.sdk.libmedia.model.MediaSpaceModel
import java.util.concurrent.CopyOnWriteArrayList

object MediaResourceSelector {
    private const val TAG = "MediaResourceSelector"
    /**
     * Iterators of a copy-on-write list work on a snapshot, so register or unregister during a
     * notification does not disturb the loop in progress.
     */
    private val listeners: CopyOnWriteArrayList<IMediaResourceSelectedListener> =
        CopyOnWriteArrayList<IMediaResourceSelectedListener>()

    private val imageSelected = CopyOnWriteArrayList<MediaSpaceModel>()
    private val videoSelected = CopyOnWriteArrayList<MediaSpaceModel>()

    /**
     * select and unselect post their changes here, so the changes happen later, not before the
     * call returns.
     */
    private val handler: Handler = ThreadUtils2.getHandler()

    /**
     * 最多可选图片张数
     */
    private var imageMaxSelections = 3

    /**
     * 最多可选视频个数
     */
    private var videoMaxSelections = 1

    /**
     * 已选图片列表
     */
    val imageSelectedList: List<MediaSpaceModel>
        get() = imageSelected

    /**
     * 已选视频列表
     */
    val videoSelectedList: List<MediaSpaceModel>
        get() = videoSelected

    /**
     * 是否可以选中当前资源
     */
    private fun canSelect(item: MediaSpaceModel): Boolean {
        // An image is blocked while any video is selected, and a video while any image is
        // selected. Any other type always passes.
        if (item.isImage()) {
            if (videoSelected.isNotEmpty()) {
                return false
            }
        } else if (item.isVideo()) {
            if (imageSelected.isNotEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * 返回当前资源类型可选的最大值
     */
    private fun getMaxSelections(item: MediaSpaceModel): Int {
        // Stays 0 for types that are neither image nor video.
        var max = 0
        if (item.isImage()) {
            max = imageMaxSelections
        } else if (item.isVideo()) {
            max = videoMaxSelections
        }
        return max
    }

    private fun getMaxSelectionsToast(item: MediaSpaceModel, max: Int): String {
        // Stays empty for unsupported types.
        var toast = ""
        if (item.isImage()) {
            toast = "最多可选择${max}张图片"
        } else if (item.isVideo()) {
            toast = "最多可选择${max}个视频"
        }
        return toast
    }

    /**
     * 获取选中集合
     */
    private fun getSelectedList(item: MediaSpaceModel): CopyOnWriteArrayList<MediaSpaceModel>? {
        // null marks a type that has no selection list. Callers treat it as failure.
        var list: CopyOnWriteArrayList<MediaSpaceModel>? = null
        if (item.isImage()) {
            list = imageSelected
        } else if (item.isVideo()) {
            list = videoSelected
        }
        return list
    }

    /**
     * 刷新当前选择状态
     */
    private fun handleSelectionState(item: MediaSpaceModel): Boolean {
        // Unsupported types return false at once and get no state change.
        val list = getSelectedList(item) ?: return false
        // Side effect: when the item is in the list, this refreshes its selectedIndex, and that
        // counts as a change.
        var change = refreshSelectedIndex(item, list)
        val max = isReachedMaxSelections(item)
        val can = canSelect(item)
        var updateState: Int? = null
        // 状态: 0 正常, 1 选中, 2 不可选
        if (can || !item.isDisable()) {
            if (!can) {
                updateState = 2
            } else if (max && !item.isSelected()) {
                updateState = 2
            } else if (!max && item.isDisable()) {
                updateState = 0
            }
        }
        // Any state write counts as a change, even if the value was already set.
        updateState?.let {
            item.updateState(it)
            change = true
        }
        return change
    }

    /**
     * 图片是否达到上限
     */
    private fun isImageMaxSelections(): Boolean {
        return imageMaxSelections == imageSelected.size
    }

    private fun isReachedMaxSelections(item: MediaSpaceModel): Boolean {
        var flag = false
        if (item.isImage()) {
            flag = isImageMaxSelections()
        } else if (item.isVideo()) {
            flag = isVideoMaxSelections()
        }
        return flag
    }

    /**
     * 视频是否达到上限
     */
    private fun isVideoMaxSelections(): Boolean {
        return videoMaxSelections == videoSelected.size
    }

    private fun notifyResourceSelected(item: MediaSpaceModel) {
        for (observer in listeners) {
            observer.onResourceSelected(item)
        }
    }

    /**
     * resource在集合中的index
     */
    private fun refreshSelectedIndex(item: MediaSpaceModel, list: List<MediaSpaceModel>): Boolean {
        // Matches by equality. On a match it stores the item's position in the list and returns
        // true.
        list.forEachIndexed { index, it ->
            if (item == it) {
                item.selectedIndex = index
                return true
            }
        }
        return false
    }

    /**
     * Any type other than 0 or 1 gives 0.
     */
    fun getSelectedCount(type: Int): Int {
        var count = 0
        // 0: 图片, 1: 视频
        when (type) {
            0 -> {
                count = imageSelected.size
            }
            1 -> {
                count = videoSelected.size
            }
        }
        return count
    }

    /**
     * Gives -1 when the item is not selected or its type is unsupported.
     */
    fun getSelectedResourceIndex(item: MediaSpaceModel): Int {
        var selectedIndex = -1
        if (item.isImage()) {
            selectedIndex = imageSelected.indexOf(item)
        } else if (item.isVideo()) {
            selectedIndex = videoSelected.indexOf(item)
        } else {
            LogUtils2.error(TAG, ">>> not supported type .${item.viewType} ")
        }
        return selectedIndex
    }

    /**
     * Any other type reports empty.
     */
    fun isSelectEmpty(type: Int): Boolean {
        var empty = true
        // 0: 图片, 1: 视频
        when (type) {
            0 -> {
                empty = imageSelected.isEmpty()
            }
            1 -> {
                empty = videoSelected.isEmpty()
            }
        }
        return empty
    }

    /**
     * 处理 当前页面Page 资源选中状态
     */
    fun processItems(
        type: Int,
        list: List<MediaSpaceModel>
    ): List<MediaSpaceModel> {
        // Empty input is returned as it is, without processing.
        if (list.isEmpty()) {
            return list
        }
        // For an unknown type, selected stays empty, isAllEmpty stays true and isMax stays false,
        // so every item is reset to 0.
        var isAllEmpty = true
        var isMax = false
        var selected: List<MediaSpaceModel> = emptyList()
        // 0: 图片, 1: 视频
        when (type) {
            0 -> {
                selected = imageSelected
                isAllEmpty = videoSelected.isEmpty()
                isMax = isImageMaxSelections()
            }
            1 -> {
                selected = videoSelected
                isAllEmpty = imageSelected.isEmpty()
                isMax = isVideoMaxSelections()
            }
        }
        // This is a new list over the same models, so the state changes below also reach the
        // caller's items.
        val processedItems = ArrayList<MediaSpaceModel>(list)
        processedItems.forEachIndexed { index: Int, it: MediaSpaceModel ->
            var find: MediaSpaceModel? = null
            // Base state is 2 when this type is at its limit or the other type has any selection,
            // otherwise 0. Example: for type 0 with one video selected, every image gets 2.
            if (isMax) {
                it.updateState(2)
            } else if (!isAllEmpty) {
                it.updateState(2)
            } else {
                it.updateState(0)
            }
            loop@ for (selectedItem in selected) {
                if (it.id == selectedItem.id) {
                    find = selectedItem
                    break@loop
                }
            }
            // Here it is the selected instance. That instance is marked 1 and replaces the page's
            // item, matched by id, in the result.
            find?.let {
                it.updateState(1)
                processedItems[index] = it
            }
        }
        return processedItems
    }

    fun register(observer: IMediaResourceSelectedListener) {
        // An observer that is already registered is not added twice.
        if (!listeners.contains(observer)) {
            listeners.add(observer)
        }
    }

    /**
     * 停止工作 清空集合
     */
    fun release() {
        // Listeners are cleared too, so observers must register again after release.
        try {
            listeners.clear()
            imageSelected.clear()
            videoSelected.clear()
        } catch (e: Exception) {

        }
    }

    fun select(item: MediaSpaceModel) {
        handler.post {
            // The checks run on the handler against the lists as they stand when the post
            // executes.
            if (!canSelect(item)) {
                ToastFacade.show(AppContext.getApp(), "图片视频不可同时勾选发送")
                return@post
            }
            val list = getSelectedList(item)
            if (list == null) {
                LogUtils2.error(TAG, "Select failed. Not support type:${item.viewType}")
                return@post
            }
            val max = getMaxSelections(item)
            // Example: with the default limit of 3 and three images held, a fourth image is
            // refused with a toast.
            if (list.size >= max) {
                LogUtils2.error(
                    TAG,
                    "Select failed, Reach Max type:${item.viewType},count:${list.size}"
                )
                val desc = getMaxSelectionsToast(item, max)
                ToastFacade.show(AppContext.getApp(), desc)
                return@post
            }
            if (!list.add(item)) {
                LogUtils2.error(
                    TAG,
                    "Select failed, type:${item.viewType}.count: ${list.size}"
                )
                return@post
            }
            // The state is set only after the item is stored, and listeners are told last.
            item.updateState(1)
            notifyResourceSelected(item)
        }
    }

    fun setImageMaxSelections(imageMaxSelections: Int) {
        this.imageMaxSelections = imageMaxSelections
    }

    fun setVideoMaxSelections(videoMaxSelections: Int) {
        this.videoMaxSelections = videoMaxSelections
    }

    fun unregister(observer: IMediaResourceSelectedListener) {
        if (listeners.contains(observer)) {
            listeners.remove(observer)
        }
    }

    fun unselect(item: MediaSpaceModel) {
        handler.post {
            // remove matches by equality. When the item was not selected, nothing happens: no
            // state change and no callback.
            val success = when {
                item.isImage() -> imageSelected.remove(item)
                item.isVideo() -> videoSelected.remove(item)
                else -> {
                    LogUtils2.error(TAG, ">>> unselect not supported type .${item.viewType} ")
                    false
                }
            }
            if (!success) return@post
            item.updateState(0)
            listeners.forEach { it.onResourceUnselected(item) }
        }
    }

    /**
     * 更新资源选中状态 可能会影响其他资源选中状态 返回局部刷新RecycleView索引集
     *
     * @return refresh Index list
     */
    fun updateItemSelectState(
        items: List<MediaSpaceModel>, newItem: MediaSpaceModel, updateState: Int
    ): List<Int> {
        // Collects the indices whose rows need a partial RecyclerView refresh.
        val range = ArrayList<Int>()
        items.forEachIndexed { index, item ->
            var change = false
            // The target gets the requested state first, so handleSelectionState below sees the
            // new state.
            if (item == newItem) {
                change = true
                item.updateState(updateState)
            }
            // Every item is re-evaluated because one change can shift the limit check or the
            // cross-type blocking for all the others. Example: with the image limit 3 reached,
            // each unselected image moves to 2 and its index is returned.
            if (handleSelectionState(item) || change) {
                range.add(index)
            }
        }
        return range
    }


}
