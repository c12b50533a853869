/*
 * Adds pull-to-refresh to Compose content and to paged lazy lists, using Material's
 * PullRefreshState. Each wrapper creates the state and turns its progress into a pixel offset with
 * rememberPullRefreshIndicatorOffset. It then shifts the content down by that offset and draws
 * ProgressRefreshIndicator above it, with the indicator's bottom edge placed at the same offset.
 * The paged variant also adds at most one footer item, chosen from the paging load states. Callers
 * own the refreshing flag and must keep it true for as long as the work runs, because both the
 * offset and the indicator branch on it.
 */
package com.jm.ui.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.pullrefresh.PullRefreshDefaults
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.jm.ui.compose.textDp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Draws one of two things: a centred spinner while refreshing, or otherwise a progress bar that
 * fades in and follows the pull through indicatorOffsetProvider.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProgressRefreshIndicator(
    state: PullRefreshState,
    isRefreshing: Boolean,
    indicatorOffsetProvider: () -> Int,
    modifier: Modifier = Modifier,
    progressColor: Color = MaterialTheme.colors.primary,
    showIndicatorText: Boolean = false,
    textColor: Color = MaterialTheme.colors.secondary.copy(alpha = 0.7f)
) {
    val indicatorSize = 18.dp
    Box(
        modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The spinner ignores the offset and stays in place for the whole refresh.
        if (isRefreshing) {
            CircularProgressIndicator(
                modifier
                    .padding(16.dp)
                    .size(indicatorSize)
                    .align(Alignment.Center),
                color = progressColor,
                strokeWidth = indicatorSize * (DefaultStrokeWidth / DefaultSize)
            )
        } else {
            // The state's progress can go above 1 when the user pulls past the threshold. Clamping
            // keeps the alpha and the bar within 0..1, so the text switches only once progress
            // reaches exactly 1.
            val progress = state.progress.coerceIn(0f, 1f)
            val indicatorModifier = Modifier
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // The offset is read during placement, not during composition, so a change in
                    // the pull moves the row without rebuilding it.
                    layout(placeable.width, placeable.height) {
                        val yOffset = indicatorOffsetProvider()
                        // The row is placed so its bottom edge sits at yOffset. For example, with
                        // yOffset 0 and a height of 50 it is entirely above the box. With yOffset
                        // 80 its top is at 30.
                        placeable.placeRelative(0, yOffset - placeable.height)
                    }
                }
            Row(
                indicatorModifier
                    .graphicsLayer {
                        // The row is fully transparent at rest and fully opaque at the trigger
                        // threshold.
                        alpha = progress
                    }
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                JmProgressBar(
                    progress = progress,
                    size = indicatorSize,
                    color = progressColor,
                )
                if (showIndicatorText) {
                    Spacer(Modifier.width(16.dp))
                    Text(
                        text = if (progress == 1f) "释放刷新" else "下拉刷新",
                        modifier = Modifier
                            .animateContentSize(),
                        color = textColor,
                        fontSize = 14.textDp
                    )
                }
            }
        }
    }
}


@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SimplePullRefresh(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    content: @Composable BoxScope.(Modifier) -> Unit,
) {
    // Created before the offset because the offset helper reads this state's progress.
    val state = rememberPullRefreshState(refreshing, onRefresh)
    val indicatorOffset = rememberPullRefreshIndicatorOffset(refreshing, state)
    Box(
        Modifier
            .pullRefresh(state)
    ) {
        // The content receives a modifier that moves it down by the same offset as the indicator,
        // so the list follows the finger.
        content(Modifier
            .fillMaxSize()
            .offset {
                IntOffset(x = 0, y = indicatorOffset)
            })
        // This is declared after the content so the Box draws it on top. Status bar padding keeps
        // it below the system bar.
        ProgressRefreshIndicator(
            state = state,
            isRefreshing = refreshing,
            indicatorOffsetProvider = { indicatorOffset },
            Modifier.windowInsetsPadding(WindowInsets.statusBars)
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T : Any> SimplePullRefreshWithLoadMore(
    refreshing: Boolean,
    lazyPagingItems: LazyPagingItems<T>,
    list: LazyListScope.() -> Unit
) {
    // A pull calls the paging refresh, but the caller still supplies and updates `refreshing` from
    // its own state.
    val state = rememberPullRefreshState(refreshing, { lazyPagingItems.refresh() })
    val indicatorOffset = rememberPullRefreshIndicatorOffset(refreshing, state)
    Box(
        Modifier
            .pullRefresh(state)
    ) {
        LazyColumn(
            Modifier
                .fillMaxSize()
                .offset {
                    IntOffset(x = 0, y = indicatorOffset)
                },
        ) {
            list()
            with(lazyPagingItems){
                // Only the first matching branch adds an item, so at most one footer appears.
                // Append states win over refresh states: with both append and refresh in Error,
                // only the append-error footer is shown.
                when {
                    loadState.append is LoadState.Loading -> {
                        item {
                            loadingFooter()
                        }
                    }
                    loadState.append is LoadState.Error -> {
                        item {
                            appendErrorFooter(lazyPagingItems = lazyPagingItems)
                        }
                    }
                    // A refresh error with items already loaded gets an inline footer. With an
                    // empty list it gets the empty-state variant.
                    loadState.refresh is LoadState.Error -> {
                        if(itemCount > 0) {
                            item {
                                refreshErrorFooter(lazyPagingItems = lazyPagingItems)
                            }
                        } else {
                            item {
                                emptyRefreshErrorFooter(lazyPagingItems = lazyPagingItems)
                            }
                        }

                    }
                    // A refresh that is loading while items are already present adds nothing, and
                    // only the pull indicator shows progress.
                    loadState.refresh is LoadState.Loading -> {
                        if (itemCount == 0) {
                            item {
                                emptyLoadingFooter()
                            }
                        }
                    }
                }
            }
        }
        ProgressRefreshIndicator(
            state = state,
            isRefreshing = refreshing,
            indicatorOffsetProvider = { indicatorOffset },
            Modifier.windowInsetsPadding(WindowInsets.statusBars)
        )
    }
}

/**
 * @param isRefreshing 是否在刷新中
 * @param state 刷新状态
 * @param refreshTriggerDistance 触发刷新的距离
 * @param refreshingOffset 刷新中，指示器距离顶部的偏移量
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberPullRefreshIndicatorOffset(
    isRefreshing: Boolean,
    state: PullRefreshState,
    refreshTriggerDistance: Dp = PullRefreshDefaults.RefreshThreshold,
    refreshingOffset: Dp = PullRefreshDefaults.RefreshingOffset,
): Int {
    val density = LocalDensity.current
    val thresholdPx = with(density) { refreshTriggerDistance.roundToPx() }
    val refreshingOffsetPx = with(density) { refreshingOffset.roundToPx() }
    // Holds the previous pulled distance so the collector can tell whether the pull is growing or
    // shrinking.
    var prevOffset by remember {
        mutableStateOf(0f)
    }
    var indicatorOffset by remember {
        mutableStateOf(0)
    }

    // Keyed on isRefreshing so collection restarts with the new branch when refreshing toggles.
    // The remembered values carry over between runs.
    LaunchedEffect(state, isRefreshing) {
        // The pulled distance in px: the state's progress is that distance over the threshold.
        snapshotFlow { state.progress * thresholdPx }
            .collect {
                if (isRefreshing) {
                    // while refreshing, the offset is left unchanged when the indicator moves back up
                    if (prevOffset <= it) {
                        indicatorOffset = refreshingOffsetPx
                    }
                } else {
                    // The offset tracks the finger until the threshold and then stops. With a
                    // threshold of 160 px, progress 0.5 gives 80, and progress 1.3 gives 208,
                    // which is capped at 160.
                    indicatorOffset = if (it < thresholdPx) { //still pulling
                        it.roundToInt()
                    } else {
                        thresholdPx
                    }
                }
                prevOffset = it
            }
    }

    // Keeps the returned offset from going negative.
    return indicatorOffset.coerceAtLeast(0)
}


/**
 * 下拉刷新测试
 */
@Composable
fun TestRefresh() {
    // Demo that fakes a refresh taking 1500 ms and then adds five more items to the list.
    val refreshScope = rememberCoroutineScope()
    var refreshing by remember { mutableStateOf(false) }
    var itemCount by remember { mutableStateOf(15) }

    SimplePullRefresh(
        refreshing = refreshing,
        onRefresh = {
            refreshScope.launch {
                // The flag is set inside the coroutine, so it becomes true shortly after the pull
                // is released and false once the delay ends.
                refreshing = true
                delay(1500)
                itemCount += 5
                refreshing = false
            }
        }
    ) {
        LazyColumn(
            modifier = it,
        ) {
            // The modifier `it` passed in from SimplePullRefresh is what makes this list shift
            // with the pull.
            testRefreshContent(itemCount)
        }
    }
}
