/*
 * Watches global layout passes of the container view and fires each registered child's callback
 * once that child's on-screen part inside the container reaches the callback's threshold along its
 * orientation. trackView registers children under their identity hash, start adds the layout
 * listener that drives checkViews, and stop removes it and forgets every child and exposure
 * record. Each registered child fires at most once until clearExposed or stop.
 */
package com.obdanor.expose

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.foundation.gestures.Orientation
import logging.Logger3
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * 曝光事件类
 * 推荐使用: 见 ExposureTracker
 */
@Deprecated("用：ExposureTracker")
class ViewExposeUtils(var view: View?) {
    /**
     * Identity hashes that have already fired; cleared only by clearExposed and stop.
     */
    private val exposedIds = HashSet<Int>()
    private var observer: ViewTreeObserver? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // ID -> 弱引用View, 支持多个曝光
    private val trackedViews = ConcurrentHashMap<Int, Pair<WeakReference<View>, ExposeCallback>>()

    /**
     * Reused on every check so no rectangles are allocated; each pass overwrites them.
     */
    private val visibleRect = Rect()

    private val parentRect = Rect()

    /**
     * 布局变化时检查所有注册的View是否达到曝光条件
     */
    private fun checkViews() {

        // 1. 遍历所有注册的View
        if (trackedViews.isEmpty()) return
        // Iterating a ConcurrentHashMap does not throw if trackView adds entries during the loop.
        for (entry in trackedViews) {
            try {
                val pairId = entry.key
                val trackedView = entry.value.first.get()
                val expose = entry.value.second
                if (trackedView == null || trackedView.visibility != View.VISIBLE || !trackedView.isShown) {
                    continue
                }
                // 2. 获取 View 在屏幕上的可见区域
                trackedView.getGlobalVisibleRect(visibleRect)
                view?.getGlobalVisibleRect(parentRect)
                // 相交验证
                val isVisibleY = visibleRect.intersect(parentRect)
                if (!isVisibleY) {
                    continue
                }
                val isVisibleRate = if (expose.orientation == Orientation.Vertical) {
                    // 条件1: 纵向可见比例达到阈值
                    val isVisibleHeight = visibleRect.height()
                    // With the default threshold of 0.5, a 300 px tall view needs at least 150 px
                    // of its height visible inside the container.
                    isVisibleHeight >= trackedView.measuredHeight * expose.threshold
                } else {
                    // 条件2: 横向可见比例达到阈值
                    val isVisibleWidth = visibleRect.width()
                    isVisibleWidth >= trackedView.measuredWidth * expose.threshold
                }
                // 3. 全局去重：确保某一个组件 ID 在整个页面只触发一次曝光
                if (isVisibleRate && !exposedIds.contains(pairId)) {
                    exposedIds.add(pairId)
                    expose.onExpose()
                }
            } catch (e: Exception) {
                // A failure on one child is logged and the loop moves on to the next child.
                Logger3.logError {
                    e.message.toString()
                }
            }
        }
    }

    /**
     * 注册监听
     * @param view     目标组件
     * @param callback 事件回调接口
     */
    fun trackView(view: View?, callback: ExposeCallback) {
        // 支持多个曝光（一个父View包含多个同类型子View）
        view?.apply {
            // Registering the same view again replaces its callback; the view is held weakly, the
            // callback strongly.
            trackedViews[System.identityHashCode(this)] = Pair(WeakReference(this), callback)
        }
    }

    /**
     * 重置状态: 清理已曝光记录
     */
    fun clearExposed() {
        exposedIds.clear()
    }

    /**
     * 开始监听
     */
    fun start() {
        // No check runs here; the first callbacks come with the next global layout pass.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkViews() }
        observer = view?.viewTreeObserver
        observer?.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * 清理资源
     */
    fun stop() {
        try {
            // Also clears trackedViews, so views must be registered again before another start.
            observer?.removeOnGlobalLayoutListener(layoutListener)
            layoutListener = null
            // 清理引用
            observer = null
            // 清理曝光记录
            exposedIds.clear()
            // 清理注册的视图
            trackedViews.clear()
        } catch (e: Exception) {
            Logger3.logError { e.message.toString() }
        }
    }
}
