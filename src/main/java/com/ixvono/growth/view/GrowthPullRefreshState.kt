package com.ixvono.growth.view

import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.pow

/**
 * 下拉刷新处理
 * @param animationScope 动画作用域，完成下拉刷新的执行和归位动画
 * @param onRefreshState 刷新回调
 * @param initialTargetOffset 刷新成功后的目标位置
 * @param refreshThreshold 触发刷新回调的位置阈值
 */
class GrowthPullRefreshState(
    private val animationScope: CoroutineScope,
    onRefreshState: State<() -> Unit>,
    initialTargetOffset: Float,
    refreshThreshold: Float
) {

    /**
     * 刷新回调
     */
    private val onRefresh: State<() -> Unit> = onRefreshState

    /**
     * 拉动距离转为刷新距离比例
     */
    private val adjustedDistancePulled = derivedStateOf { distancePulled.floatValue * 0.5f }

    /**
     * 刷新进度
     */
    val refreshProgress: Float
        get() = adjustedDistancePulled.value / threshold

    /**
     * 刷新标记
     */
    private val refreshing = mutableStateOf(false)

    /**
     * 是否刷新中
     */
    val isRefreshing: Boolean
        get() = refreshing.value

    /**
     * 位置偏移计算操作锁
     */
    private val mutatorMutex = MutatorMutex()

    /**
     * 当前指示器位置的偏移距离
     */
    private val indicatorOffset = mutableFloatStateOf(0f)

    /**
     * 当前偏移距离，即用户下拉的距离
     */
    private val distancePulled = mutableFloatStateOf(0f)

    /**
     * 执行刷新操作指示器位置距离的阈值
     */
    private val refreshThreshold = mutableFloatStateOf(refreshThreshold)

    /**
     * 执行刷新操作指示器位置的最终位置
     */
    private val targetOffset = mutableFloatStateOf(initialTargetOffset)

    /**
     * 指示器位置偏移动画归位
     */
    private fun animateIndicatorTo(offset: Float) = animationScope.launch {
        // mutate cancels any running indicator animation, so the latest target wins instead of two
        // animations writing the offset.
        mutatorMutex.mutate {
            animate(currentIndicatorOffset, offset) { value, _ ->
                indicatorOffset.floatValue = value
            }
        }
    }

    private fun computeIndicatorOffset(): Float {
        return when {
            // Pull where pull amount is less than threshold so follow threshold
            adjustedDistancePulled.value <= threshold -> adjustedDistancePulled.value

            // Pull where pull amount has exceeded threshold. Modify the offset slightly
            // as the user pulls down further.
            else -> {
                // Past the threshold the offset grows with easing: tension is p - p²/4 for p in
                // 0..2, reaching 1 at p = 2, so the indicator never passes twice the threshold.
                // With threshold 100 and an adjusted pull of 150, p = 0.5, tension = 0.4375 and
                // the offset is 143.75.
                val progress = (abs(refreshProgress) - 1f).coerceIn(0f, 2f)
                val tensionPercent = (progress - progress.pow(2) / 4)
                val linearTension = threshold * tensionPercent
                threshold + linearTension
            }
        }
    }

    /**
     * 当前指示器位置偏移值
     */
    val currentIndicatorOffset: Float
        get() = indicatorOffset.floatValue

    /**
     * 触发加载时指示器位置偏移
     */
    val threshold: Float
        get() = refreshThreshold.floatValue

    /**
     * 处理手势
     * @param pullDelta 偏移量
     * @return 需要消费的滚动距离
     */
    fun onPull(pullDelta: Float): Float {
        // While refreshing, nothing is consumed, so the scroll passes through to the content.
        if (isRefreshing) return 0f // Already refreshing, do nothing

        // Update the distance that we are pulling
        val newOffset = (distancePulled.floatValue + pullDelta).coerceAtLeast(0f)
        // Because the pull is clamped at 0, this can be smaller than pullDelta. With 10 pulled and
        // a delta of -30, only -10 is consumed and the rest goes on to the list.
        val dragConsumed = newOffset - distancePulled.floatValue

        // 当前偏移量，即用户下拉的距离
        distancePulled.floatValue = newOffset

        // Update the indicator offset
        indicatorOffset.floatValue = computeIndicatorOffset()

        return dragConsumed
    }

    /**
     * 手势结束，触发刷新回调
     * @param pullDelta 滑动速度
     * @return 需要消费的滚动距离
     */
    fun onRelease(pullDelta: Float): Float {
        if (isRefreshing) return 0f // Already refreshing, do nothing

        // The pull is halved before this test, so the raw drag must exceed twice the threshold to
        // trigger a refresh.
        if (adjustedDistancePulled.value > threshold) {
            // 触发刷新回调
            onRefresh.value.invoke()
        }

        // 执行偏移量重置（回到顶部的动画）
        animateIndicatorTo(0f)

        // 重置拉动距离
        val consumeVelocity = if (distancePulled.floatValue == 0f || pullDelta < 0f) 0f else pullDelta
        // Reset only after consumeVelocity is computed, because that check reads the pulled
        // distance.
        distancePulled.floatValue = 0f

        return consumeVelocity
    }

    /**
     * 下拉刷新状态更新
     * @param refreshing 是否刷新状态
     */
    fun updateRefreshing(refreshing: Boolean) {
        // Repeated calls with an unchanged state do not restart the animation.
        if (isRefreshing != refreshing) {
            // 更新是否刷新中的标记
            this.refreshing.value = refreshing
            // 更新距离
            distancePulled.floatValue = 0f
            // 更新位置偏移
            animateIndicatorTo(if (refreshing) targetOffset.floatValue else 0f)
        }
    }

    /**
     * 最终刷新距离变更，仅变更最后一次刷新动画的执行的Y轴位置
     * @param newTargetOffset 新的Y轴位置
     */
    fun updateTargetOffset(newTargetOffset: Float) {
        if (targetOffset.floatValue != newTargetOffset) {
            targetOffset.floatValue = newTargetOffset
            if (isRefreshing) {
                animateIndicatorTo(newTargetOffset)
            }
        }
    }

    /**
     * 阈值更新
     * @param newThreshold 新的阈值
     */
    fun setThreshold(newThreshold: Float) {
        refreshThreshold.floatValue = newThreshold
    }
}
