/*
 * Builds a pull-to-refresh indicator from three pieces that share one GrowthPullRefreshState.
 * rememberGrowthPullRefreshState creates the state once per coroutine scope and pushes the latest
 * refreshing flag, threshold and refreshing offset into it after each composition.
 * rememberGrowthPullRefreshIndicatorOffset watches refreshProgress and turns it into a pixel
 * offset: it follows the drag while progress is non-zero and animates to a resting position when
 * progress returns to zero. GrowthProgressRefreshIndicator draws a spinner while refreshing;
 * otherwise it draws a progress bar whose alpha and position come from that progress and offset.
 */
package com.ixvono.growth.view

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animate
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.pullrefresh.PullRefreshDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.jm.ui.components.JmProgressBar
import com.jm.ui.components.DefaultSize
import com.jm.ui.components.DefaultStrokeWidth
import com.jm.ui.compose.scaledSp

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private const val defaultFraction = 0.5f

/**
 *  默认的下拉刷新指示器
 * @param showIndicatorText 是否显示提示文字（下拉刷新/释放刷新）
 */
@Composable
fun GrowthProgressRefreshIndicator(
    state: GrowthPullRefreshState,
    isRefreshing: Boolean,
    indicatorOffsetProvider: () -> Int,
    modifier: Modifier = Modifier,
    progressColor: Color = MaterialTheme.colors.primary,
    showIndicatorText: Boolean = false,
    textColor: Color = MaterialTheme.colors.secondary.copy(alpha = 0.7f),
) {
    // While refreshing, a fixed 16dp spinner is centered; otherwise the drag-driven row is shown,
    // so the two never appear together.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        if (isRefreshing) {
            // The stroke width keeps the default stroke-to-size ratio, scaled to the 16dp size
            // used here.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(16.dp)
                    .size(16.dp)
                    .align(Alignment.Center),
                color = progressColor,
                strokeWidth = 16.dp * (DefaultStrokeWidth / DefaultSize)
            )
        } else {
            // 根据下拉距离更新显示动画
            val fraction = state.refreshProgress.coerceIn(0f, 1f)
            Row(
                modifier = Modifier
                    .layout { measurable: Measurable, constraints: Constraints ->
                        val placeable = measurable.measure(constraints)
                        // The offset is read through the provider inside the placement block, so
                        // it is fetched at placement time rather than while the row is composed.
                        layout(placeable.width, placeable.height) {
                            val distance: Int =
                                indicatorOffsetProvider.invoke()
                            val progressBarDistance =
                                placeable.height - 16.dp.toPx()
                            // 下拉距离超过可用高度的1/4后，指示器随下拉下移
                            if (distance > progressBarDistance / 4) {
                                // Example: with a placed height of 96px and 16dp equal to 32px,
                                // progressBarDistance is 64 and its quarter is 16. A distance of
                                // 56 moves the row down by (56 - 16) / 2 = 20px, so past that
                                // point the row moves at half the drag speed.
                                placeable.placeRelative(
                                    0,
                                    ((distance - progressBarDistance / 4) / 2).toInt()
                                )
                            } else {
                                placeable.placeRelative(
                                    0,
                                    0
                                )
                            }
                        }
                    }
                    .graphicsLayer { alpha = fraction }
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The bar gets the same clamped fraction that sets the row's alpha, so it fades in
                // as it fills.
                JmProgressBar(fraction, size = 16.dp, color = progressColor)
                if (showIndicatorText) {
                    Spacer(modifier = Modifier.width(16.dp))
                    // Because fraction is clamped, any progress at or above 1 shows the release
                    // text and anything below 1 shows the pull text.
                    Text(
                        text = if (fraction == 1f) "释放刷新" else "下拉刷新",
                        modifier = Modifier.animateContentSize(),
                        color = textColor,
                        fontSize = scaledSp(14)
                    )
                }
            }
        }
    }
}

/**
 * Returns the offset in whole pixels, using the threshold rounded to pixels as the distance for
 * full progress.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberGrowthPullRefreshIndicatorOffset(
    isRefreshing: Boolean,
    state: GrowthPullRefreshState,
    threshold: Dp = PullRefreshDefaults.RefreshThreshold,
    refreshingOffset: Dp = PullRefreshDefaults.RefreshingOffset
): Int {
    val density = LocalDensity.current
    val thresholdPx = with(density) { threshold.roundToPx() }
    val refreshingOffsetPx = with(density) { refreshingOffset.roundToPx() }
    // prevOffset keeps the last float position, so a release animation starts exactly where the
    // drag or an earlier animation stopped.
    val prevOffset = remember { mutableFloatStateOf(0f) }
    val indicatorOffset = remember { mutableIntStateOf(0) }
    // Keyed on isRefreshing as well, so the collector restarts when refreshing starts or ends.
    // snapshotFlow then emits the current progress, and if that progress is 0 the offset animates
    // to the refreshing offset or back to 0.
    LaunchedEffect(state, isRefreshing) {
        var animJob: Job? = null
        snapshotFlow { state.refreshProgress }.collect {
            if(it == 0f) {
                // 下拉完成，处理指示器动画
                val targetValue = if(isRefreshing) refreshingOffsetPx.toFloat() else 0f
                // The animation runs in a child coroutine so collect keeps receiving progress
                // values. A new drag or a new release cancels the running release animation.
                animJob?.cancel()
                animJob = launch {
                    animate(prevOffset.floatValue, targetValue) { value, _ ->
                        indicatorOffset.intValue = value.toInt()
                        prevOffset.floatValue = value
                    }
                }
            } else {
                // 用户下拉过程
                animJob?.cancel()
                // Example: progress 0.6 with a 200px threshold sets the offset to 120px directly,
                // without animation.
                val currentOffset = it * thresholdPx
                prevOffset.floatValue = currentOffset
                indicatorOffset.intValue = currentOffset.toInt()
            }
        }
    }
    // Clamped so callers never receive a negative offset.
    return indicatorOffset.intValue.coerceAtLeast(0)
}

/**
 * require throws IllegalArgumentException on any composition that passes a zero or negative
 * threshold.
 */
@ExperimentalMaterialApi
@Composable
fun rememberGrowthPullRefreshState(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    threshold: Dp = PullRefreshDefaults.RefreshThreshold,
    refreshingOffset: Dp = PullRefreshDefaults.RefreshingOffset
): GrowthPullRefreshState {
    require(threshold > 0.dp) { "The refresh trigger must be greater than zero!" }
    val coroutineScope = rememberCoroutineScope()
    // Wrapping onRefresh lets the remembered state call the newest lambda without being rebuilt
    // when the caller passes a new one.
    val onRefreshState = rememberUpdatedState(onRefresh)
    val density = LocalDensity.current
    val thresholdPx = with(density) { threshold.toPx() }
    val refreshingOffsetPx = with(density) { refreshingOffset.toPx() }
    // coroutineScope is the only key, so later changes to the threshold or offset do not recreate
    // the state; they reach it through the SideEffect below.
    val state = remember(coroutineScope) {
            GrowthPullRefreshState(
                coroutineScope,
                onRefreshState,
                refreshingOffsetPx,
                thresholdPx
            )
    }
    // SideEffect runs after each successful composition, so the state holds the refreshing flag
    // and pixel values from the latest composition. The threshold here stays a float, unlike the
    // rounded threshold in the offset function.
    SideEffect {
        state.updateRefreshing(refreshing)
        state.setThreshold(thresholdPx)
        state.updateTargetOffset(refreshingOffsetPx)
    }

    return state
}
