/*
 * Shows count pages in a horizontal or vertical pager, with optional auto-advance, looping, a page
 * indicator and a page-change callback. Looping is done by giving the pager Int.MAX_VALUE pages
 * and starting near the middle. Every physical page is then turned into a logical index by
 * subtracting startIndex and wrapping into [0, count). The callback, the indicator and the page
 * content all use that same mapping. Auto-play is a keyed effect that restarts itself after each
 * scroll and stops while the user drags.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 轮播图（Swiper）组件
 *
 * 表示：轮播图组件，支持无限循环轮播和静态呈现，支持水平和垂直滚动，支持指示器显示和手势触摸操作，用于展示轮播图片、视频等内容。
 *
 * @param count 轮播页面数量
 * @param height 垂直轮播时轮播图的高度，单位dp
 * @param direction 轮播图方向，Direction.HORIZONTAL表示水平轮播，Direction.VERTICAL表示垂直轮播
 * @param loop 当autoPlay为false时，loop表示是否循环播放，当autoPlay为true时，loop自动为true
 * @param duration 轮播的间隔时间，单位毫秒
 * @param autoPlay 是否自动轮播
 * @param defaultValue 默认展示的轮播图索引
 * @param touchable 是否可以通过手势控制轮播图的滑动
 * @param showIndicator 是否显示轮播图的指示器
 * @param center 轮播图是否居中，false时靠左上对齐
 * @param onPageChange 轮播图切换的回调函数
 * @param pageContent 轮播图的内容
 */
@Composable
fun NutSwiper(
    count: Int,
    height: Int = 0,
    direction: Direction? = Direction.HORIZONTAL,
    loop: Boolean = true,
    duration: Long = 3000,
    autoPlay: Boolean = true,
    defaultValue: Int = 0,
    touchable: Boolean = true,
    showIndicator: Boolean = true,
    center: Boolean = true,
    onPageChange: (Int) -> Unit = {},
    pageContent: @Composable PagerScope.(Int) -> Unit
) {
    val pagerAlignment = if (center) Alignment.Center else Alignment.TopStart
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = pagerAlignment) {
        // Auto-play always implies looping, whatever loop says.
        val isLoop = autoPlay || loop
        // Int.MAX_VALUE / 2 is 1073741823, which leaves about a billion pages of room in each
        // direction before either end of the pager is reached.
        val startIndex = defaultValue + if (isLoop) Int.MAX_VALUE / 2 else 0
        val pagerState = rememberPagerState(startIndex) {
            // Non-loop mode exposes exactly count pages, so page indices are already logical.
            if (isLoop) Int.MAX_VALUE else count
        }
        // Keyed on pagerState, so one collector runs for as long as that state does. snapshotFlow
        // emits the current page first and then only when it changes, so onPageChange is not
        // repeated for the same page.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { page ->
                onPageChange(
                    if (isLoop) (page - startIndex).wrapPageIndex(count)
                    else page
                )
            }
        }

        // When a drag starts, this branch leaves composition, which cancels the pending timer and
        // drops the remembered key. When the drag ends, a fresh key and a full delay start again.
        if (autoPlay && !pagerState.interactionSource.collectIsDraggedAsState().value) {
            var currentPageKey by remember { mutableIntStateOf(startIndex) }
            // The effect is keyed on the counter. Incrementing it after the scroll relaunches the
            // effect, which waits and scrolls again, so it runs as a self-repeating loop.
            LaunchedEffect(currentPageKey) {
                launch {
                    delay(duration)
                    // The target is read after the delay, so advancing continues from wherever a
                    // swipe left the pager.
                    val nextPage = pagerState.currentPage + 1
                    pagerState.animateScrollToPage(nextPage)
                    currentPageKey++
                }
            }
        }

        // The indicator uses the same mapping as onPageChange and the page content so all three agree.
        val drawPage = when {
            // With count 5, physical page startIndex + 7 gives offset 7, which maps to 2. Page
            // startIndex - 1 maps to 4.
            isLoop -> (pagerState.currentPage - startIndex).wrapPageIndex(count)
            else -> pagerState.currentPage
        }

        // A null direction falls through to the vertical branch.
        if (direction == Direction.HORIZONTAL) {
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = touchable,
                pageContent = {
                    pageContent(
                        when {
                            // floorDiv keeps negative offsets in range when swiping back past the
                            // start. For example, -1 with count 5 gives -1 - (-1 × 5) = 4.
                            isLoop -> (it - startIndex).wrapPageIndex(count)
                            else -> it
                        }
                    )
                }
            )
            if (showIndicator) {
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    NutIndicator(count, drawPage)
                }
            }
        } else {
            // The vertical pager takes its size from height. With the default of 0, it gets zero
            // height.
            Box(
                modifier = Modifier.height(height.dp)
            ) {
                VerticalPager(
                    state = pagerState,
                    userScrollEnabled = touchable,
                    pageContent = {
                        pageContent(
                            when {
                                isLoop -> (it - startIndex).wrapPageIndex(count)
                                else -> it
                            }
                        )
                    }
                )
                if (showIndicator) {
                    // In vertical mode, the indicator sits on the left edge, vertically centred,
                    // and NutIndicator is given Direction.VERTICAL.
                    Box(
                        modifier = Modifier
                            .wrapContentWidth()
                            .align(Alignment.CenterStart)
                            .padding(start = 8.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        NutIndicator(
                            count,
                            drawPage,
                            Direction.VERTICAL
                        )
                    }
                }
            }
        }
    }
}

/**
 * 把循环模式下的页码映射回 [0, pageCount) 区间；pageCount 为 0 时原样返回。
 */
private fun Int.wrapPageIndex(pageCount: Int): Int =
    if (pageCount != 0) this - floorDiv(pageCount) * pageCount else this
