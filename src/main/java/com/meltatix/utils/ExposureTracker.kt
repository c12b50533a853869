/*
 * Tracks how long each registered view stays sufficiently visible and calls the configured
 * onReport once a per-type rule's dwell threshold is met. trackExposure stores an entry under
 * elementId|itemType|adapterPosition and schedules checkExposure on the main-looper handler. Each
 * pass drops views that are gone or detached, then either accumulates dwell time through
 * trackDwell or resets it through resetEntry. A pass reschedules itself while entries remain.
 * trackedEntries is shared between callers and the handler pass under its own lock, reportedKeys
 * records report-once events, and after release every public method and every pass returns early.
 */
package com.meltatix.utils

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import com.meltatix.application.ApplicationHolder
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.LinkedHashMap
import java.util.WeakHashMap

/**
 * 曝光时长跟踪器：负责检测元素是否满足曝光条件并执行上报。
 *
 * 使用方式：
 * ```
 * val tracker = ExposureTracker.create { checkInterval = 200L; onReport = { context, event -> ... } }
 * tracker.trackExposure(itemView, "event_id", "product_123", "banner", adapterPosition)
 * ```
 *
 * @param config [Config] 配置对象，由 [create] 构造
 */
class ExposureTracker private constructor(
    private val config: Config
) {
    /** 用于主动执行曝光检测的 Handler */
    val handler: Handler = Handler(Looper.getMainLooper())

    /** 曝光数据存储，使用按访问顺序排列的 synchronized LinkedHashMap，超出上限时淘汰最久未访问的条目 */
    private val trackedEntries: MutableMap<String, ExposureData> =
        Collections.synchronizedMap(
            LinkedHashMap<String, ExposureData>(16, 0.75f, true)
        )
    /** 已上报的 event key 集合，强引用持有，在 release 时清空 */
    private val reportedKeys = Collections.newSetFromMap(HashMap<String, Boolean>())
    /**
     * The cap is enforced only at the start of each checkExposure pass, not on insert, so the map
     * can briefly hold more than 100 entries; in access order, the trimmed entries are those least
     * recently read or written.
     */
    private val maxStoredEntries = 100

    /** 被跟踪的曝光条目，持有 View 弱引用防止内存泄漏。 */
    private data class ExposureData(
        val event: ExposureEvent,
        val rule: ExposureRule,
        val uniqueKey: String,
        var startTime: Long? = null,
        var hasReported: Boolean = false,
        var hasExitedScreen: Boolean = false,
        val viewRef: WeakReference<View>
    )

    /**
     * A single Runnable instance is needed so that removeCallbacks in scheduleCheck can cancel the
     * pending pass; a fresh lambda on each call would never match.
     */
    private val checkRunnable = Runnable { checkExposure() }

    @Volatile
    private var released: Boolean = false

    /**
     * 遍历所有被跟踪的条目，检查可见度是否达标，并根据规则判断何时上报。
     * 达到上报条件或 View 已脱离窗口的条目将从存储中移除。
     */
    private fun checkExposure() {
        if (released) return
        val now = System.currentTimeMillis()
        val toRemove = mutableListOf<String>()
        // Trimming walks from the eldest entry, so with 103 entries the first 3 in access order
        // are dropped; the copy into a plain LinkedHashMap does not reorder the source, and it
        // lets views be inspected outside the lock.
        val snapshotMap = synchronized(trackedEntries) {
            while (trackedEntries.size > maxStoredEntries) {
                val iterator = trackedEntries.entries.iterator()
                while (trackedEntries.size > maxStoredEntries && iterator.hasNext()) {
                    iterator.next()
                    iterator.remove()
                }
            }
            trackedEntries.toMap(LinkedHashMap(trackedEntries.size))
        }

        // The snapshot shares the ExposureData objects with trackedEntries, so timer and flag
        // changes made below update the stored entries directly.
        for ((key, data) in snapshotMap) {
            val view = data.viewRef.get()
            if (view == null || !view.isAttachedToWindow) {
                data.hasExitedScreen = true
                toRemove.add(key)
                continue
            }

            // Any invisible pass clears startTime, so dwell must be continuous; it is measured
            // from the first pass that saw the view, which can be up to one checkInterval late.
            val isVisible = isSufficientlyVisible(view, data.rule.minVisiblePercent)

            if (isVisible) {
                if (trackDwell(data, now)) {
                    toRemove.add(key)
                }
            } else {
                resetEntry(data)
            }
        }

        if (toRemove.isNotEmpty()) {
            synchronized(trackedEntries) { toRemove.forEach { trackedEntries.remove(it) } }
        }

        // Polling stops when nothing is tracked and resumes only on the next trackExposure call.
        if (!released && hasTrackedEntries()) {
            scheduleCheck(config.checkInterval)
        }
    }

    /**
     * 元素不可见时重置停留计时。
     * 若规则允许退出后重新上报，标记该元素已退出屏幕。
     */
    private fun resetEntry(data: ExposureData) {
        data.startTime = null
        if (data.rule.allowReReportAfterExit) {
            data.hasExitedScreen = true
        }
    }

    /**
     * 累积可见时长，达到上报阈值时触发上报。
     * @return true 表示该条目应从存储中移除
     */
    private fun trackDwell(data: ExposureData, now: Long): Boolean {
        // With re-reporting allowed, returning after an exit restarts the timer and clears
        // hasReported; for example, with a 1000 ms threshold, a view reported at 1000, hidden, and
        // seen again at 5000 reports again at about 6000.
        if (data.rule.allowReReportAfterExit && data.hasExitedScreen) {
            data.startTime = now
            data.hasExitedScreen = false
            data.hasReported = false
        }

        if (data.startTime == null) {
            data.startTime = now
        }

        // Reporting happens on the first pass at or after startTime plus durationThreshold; with a
        // 500 ms threshold and 100 ms interval, that is the sixth consecutive visible pass.
        if (!data.hasReported && now - data.startTime!! >= data.rule.durationThreshold) {
            reportEvent(data)
            data.hasReported = true
            if (data.rule.isReportOnlyOnce) {
                // Stored by event key rather than uniqueKey, so later trackExposure calls
                // producing the same event key are ignored.
                reportedKeys.add(data.event.toKey())
            }
            // Entries that may re-report stay tracked after reporting, while the others are
            // removed.
            return !data.rule.allowReReportAfterExit
        }
        return false
    }

    private fun hasTrackedEntries(): Boolean {
        return synchronized(trackedEntries) { trackedEntries.isNotEmpty() }
    }

    /**
     * 判断 View 的可见区域占原始面积是否达到最小阈值。
     * visibility 非 VISIBLE 或宽高为零时视为不可见。
     */
    private fun isSufficientlyVisible(view: View, minVisiblePercent: Float): Boolean {
        if (view.visibility != View.VISIBLE || view.width == 0 || view.height == 0) {
            return false
        }

        val visibleRect = Rect()
        // The visible rect is clipped to what is shown on screen; a 200x100 view showing 200x60
        // yields 0.6, so minVisiblePercent is compared as a fraction, not as 0–100.
        view.getGlobalVisibleRect(visibleRect)
        val visibleArea = visibleRect.width() * visibleRect.height()
        // Both dimensions were checked as nonzero above, so the division cannot be by zero.
        val totalArea = view.width * view.height

        return visibleArea.toFloat() / totalArea >= minVisiblePercent
    }

    /** 延迟重新调度检测任务，自动移除前一次未执行的回调 */
    private fun scheduleCheck(delayMillis: Long) {
        if (released) return
        // Each call replaces any pending pass, so the next pass runs checkInterval after the most
        // recent call.
        handler.removeCallbacks(checkRunnable)
        handler.postDelayed(checkRunnable, delayMillis)
    }

    /** 触发上报动作 */
    private fun reportEvent(data: ExposureData) {
        // This runs on the main thread because checkExposure is only posted to the main-looper
        // handler.
        val context = ApplicationHolder.getApplication().applicationContext
        config.onReport(context, data.event)
    }

    /**
     * 手动标记元素为已退出屏幕。
     *
     * @param elementId 元素 ID
     * @param itemType 元素类型
     * @param adapterPosition Adapter 位置
     */
    fun markExited(elementId: String, itemType: String, adapterPosition: Int) {
        if (released) return
        // The key must match the format used in trackExposure; the flag lets a later trackExposure
        // replace the entry and, if allowed, restarts re-report timing.
        val key = "$elementId|$itemType|$adapterPosition"
        synchronized(trackedEntries) { trackedEntries[key]?.hasExitedScreen = true }
    }

    /**
     * 释放所有资源：取消待执行的检测任务、清除存储的曝光数据。
     */
    fun release() {
        // The flag is set first so concurrent calls bail out; nothing clears it again, so a
        // released tracker cannot be reused.
        released = true
        handler.removeCallbacksAndMessages(null)
        synchronized(trackedEntries) { trackedEntries.clear() }
        reportedKeys.clear()
    }

    /**
     * 开始跟踪一个元素的曝光条件，在条件满足后自动触发上报。
     * 相同 key 的元素如果尚未退出屏幕，将被忽略（防止重复注册）。
     *
     * @param view 要跟踪的 View（通常为 itemView）
     * @param eventId 事件 ID
     * @param elementId 元素 ID
     * @param itemType 规则匹配类型，默认 "DEFAULT"
     * @param adapterPosition RecyclerView Adapter 位置，用于唯一标识
     * @param extraParams 自定义需要上报的扩展参数
     */
    fun trackExposure(
        view: View,
        eventId: String,
        elementId: String,
        itemType: String = "DEFAULT",
        adapterPosition: Int,
        extraParams: Map<String, Any> = emptyMap()
    ) {
        if (released) return
        val rule = config.typeRules[itemType] ?: config.defaultRule
        val event = ExposureEvent(
            eventId = eventId,
            elementId = elementId,
            itemType = itemType,
            extraParams = extraParams
        )

        val uniqueKey = "$elementId|$itemType|$adapterPosition"

        // Report-once events already reported are never registered again, even after the entry was
        // removed.
        if (rule.isReportOnlyOnce && reportedKeys.contains(event.toKey())) {
            return
        }

        synchronized(trackedEntries) {
            val existingData = trackedEntries[uniqueKey]
            // A live entry keeps its running timer; an absent or exited one is replaced with fresh
            // state (no startTime, not reported).
            if (existingData != null && !existingData.hasExitedScreen) {
                return
            }

            trackedEntries[uniqueKey] = ExposureData(
                event = event,
                rule = rule,
                uniqueKey = uniqueKey,
                viewRef = WeakReference(view)
            )
        }

        scheduleCheck(config.checkInterval)
    }

    companion object {
        /**
         * 通过配置块创建 [ExposureTracker] 实例。
         *
         * ```
         * ExposureTracker.create {
         *     checkInterval = 200L
         *     onReport = { context, event -> println("Reported: $event") }
         * }
         * ```
         */
        fun create(block: Config.() -> Unit): ExposureTracker {
            // Rules go into typeRules inside the block, for example typeRules["banner"] = rule;
            // unmatched types fall back to defaultRule.
            val config = Config().apply(block)
            return ExposureTracker(config)
        }
    }

    /**
     * 曝光追踪配置。
     *
     * - 包含默认规则、按类型规则、检测间隔（毫秒，默认 100ms）和上报回调
     * - 上报回调参数为 Application Context 和 [ExposureEvent]
     */
    data class Config(
        var defaultRule: ExposureRule = ExposureRule(),
        val typeRules: MutableMap<String, ExposureRule> = mutableMapOf(),
        var checkInterval: Long = 100L,
        var onReport: (context: Context, event: ExposureEvent) -> Unit = { _, _ -> }
    )
}
