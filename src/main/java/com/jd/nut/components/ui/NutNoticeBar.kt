/*
 * Draws a notice strip as a single Compose function. A colour-and-icon set, chosen from type or
 * passed whole through customContentParams, feeds a row with an optional leading icon, a middle
 * area and an optional trailing icon. The middle area works in one of two ways. It either lays
 * content and linkContent side by side, with an optional marquee scroll, or it shows list entries
 * one at a time in a vertical pager that a java.util.Timer advances every duration milliseconds.
 * The pager has a near-infinite page count, and the floorMod extension at the end maps each page
 * back into the list, so the rotation wraps around with no visible end.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.jd.nut.components.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.jd.nut.components.extension.noRippleClickable
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.textDp
import com.jd.nut.components.ui.data.Type
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

/**
 * Direction splits the parameters. In HORIZONTAL mode only content, linkContent, scrollable,
 * speed, wrap and onLinkClick are read. In any other mode only list, contentVertical, height,
 * duration and onItemClick matter. The left, right, type, shape, padding and onClick parameters
 * apply in both modes.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
@Preview
fun NutNoticeBar(
     /**
      * 垂直方向的展示内容
      */
     list: List<String>? = null,
     /**
      * 水平方向的展示内容
      */
     content: String? = null,
     /**
      * 水平方向的链接文案
      */
     linkContent: String? = null,
     /**
      * 是否允许滚动，水平方向使用
      */
     scrollable: Boolean = false,
     direction: Direction = Direction.HORIZONTAL,
     speed: Dp? = null,
     /**
      * 轮播间隔，默认3000
      */
     duration: Long = 3000L,
     onClick: () -> Unit = {},
     onItemClick: () -> Unit = {},
     onClose: () -> Unit = {},
     onLinkClick: () -> Unit = {},
     /**
      * 左侧图标
      */
     left: (@Composable (() -> Unit))? = null,
     /**
      * 右侧图标
      */
     right: (@Composable (() -> Unit))? = null,
     type: Type? = null,
     /**
      * 水平方向 内容换行
      */
     wrap: Boolean = false,
     /**
      * 滚动条的高度
      */
     height: Dp? = 20.dp,
     /**
      * 自定义内容
      */
     customContentParams: Content? = null,
     /**
      * 自定义垂直滚动的内容，高度受[height]控制
      */
     contentVertical: @Composable PagerScope.(Int) -> Unit = {
          Text(
               text = list?.get(it) ?: "",
               color = NutColors.colorToken06,
               fontSize = textDp(14),
               modifier = Modifier.fillMaxHeight(),
               overflow = TextOverflow.Ellipsis
          )
     },
     shape: Shape = RectangleShape,
     innerPaddingValues: PaddingValues = PaddingValues(
          horizontal = NutLineHeights.lineHeightStep07,
          vertical = NutLineHeights.lineHeightStep03
     ),
     modifier: Modifier = Modifier
) {
     // A non-null customContentParams wins outright, and type is then ignored. Otherwise each
     // listed Type gets a fixed colour-and-icon set, and a null type falls to the else branch,
     // which uses Content's own defaults.
     val contentParams: Content = customContentParams ?: when (type) {
          // PRIMARY uses the same token for its icons as DEFAULT uses for its right icon. Its
          // background and text tokens differ from DEFAULT's.
          Type.PRIMARY -> Content(
               backgroundColor = NutColors.colorToken06,
               contentColor = NutColors.colorToken09,
               rightIconColor = NutColors.colorToken37,
               leftIconColor = NutColors.colorToken37,
               leftIcon = R.string.iconfont_volume,
               rightIcon = R.string.iconfont_close
          )

          // WARNING, DANGER and SUCCESS follow one pattern: both icons take the background's
          // token, and the text takes a separate token.
          Type.WARNING -> Content(
               backgroundColor = NutColors.colorToken14,
               contentColor = NutColors.colorToken17,
               rightIconColor = NutColors.colorToken14,
               leftIconColor = NutColors.colorToken14,
               leftIcon = R.string.iconfont_warningcircle,
               rightIcon = R.string.iconfont_close
          )

          Type.DANGER -> Content(
               backgroundColor = NutColors.colorToken18,
               contentColor = NutColors.colorToken21,
               rightIconColor = NutColors.colorToken18,
               leftIconColor = NutColors.colorToken18,
               leftIcon = R.string.iconfont_warningcircle,
               rightIcon = R.string.iconfont_close
          )

          Type.SUCCESS -> Content(
               backgroundColor = NutColors.colorToken10,
               contentColor = NutColors.colorToken13,
               rightIconColor = NutColors.colorToken10,
               leftIconColor = NutColors.colorToken10,
               leftIcon = R.string.iconfont_checkcircle,
               rightIcon = R.string.iconfont_close
          )

          // DEFAULT is the only set whose left and right icon colours differ.
          Type.DEFAULT -> Content(
               backgroundColor = NutColors.colorToken33,
               contentColor = NutColors.colorToken05,
               rightIconColor = NutColors.colorToken37,
               leftIconColor = NutColors.colorToken34,
               leftIcon = R.string.iconfont_volume,
               rightIcon = R.string.iconfont_close
          )

          else -> Content()
     }
     // The provided ripple theme reaches every descendant, including the slot lambdas passed as
     // left, right and contentVertical.
     CompositionLocalProvider(
          LocalRippleTheme provides NoRippleTheme
     ) {
          // Modifier order matters here. The click handler comes first so it covers the whole
          // strip. The background is drawn before the padding, so the coloured shape also fills
          // the padded area.
          Row(
               modifier = modifier
                    .noRippleClickable(onClick = onClick)
                    .fillMaxWidth()
                    .background(contentParams.backgroundColor, shape)
                    .padding(innerPaddingValues),
               verticalAlignment = Alignment.CenterVertically,
               horizontalArrangement = Arrangement.Center
          ) {
               // A custom left slot replaces the themed left icon completely. In either branch the
               // 8.dp gap follows the icon. When there is no slot and leftIcon is null, no gap is
               // added, and the text starts at the padding edge.
               if (left != null) {
                    left()
                    Spacer(modifier = Modifier.width(8.dp))
               } else {
                    contentParams.leftIcon?.let {
                         NutIcon(
                              iconResource = it,
                              iconColor = contentParams.leftIconColor,
                              iconSize = 20
                         )
                         Spacer(modifier = Modifier.width(8.dp))
                    }
               }
               // Any direction other than HORIZONTAL takes the vertical pager branch.
               when (direction) {
                    Direction.HORIZONTAL -> {
                         // weight(1f) makes the middle area take all the width the icons leave.
                         // The marquee is attached only when scrollable is true, and it then
                         // repeats Int.MAX_VALUE times at speed, or at 30.dp when speed is null.
                         Row(
                              modifier = Modifier
                                   .weight(1f)
                                   .then(
                                        other = if (!scrollable) Modifier
                                        else Modifier.basicMarquee(
                                             iterations = Int.MAX_VALUE,
                                             velocity = speed ?: 30.dp
                                        )
                                   ),
                              verticalAlignment = Alignment.Top,
                              horizontalArrangement = Arrangement.Start
                         ) {
                              // Both null and an empty content string skip the text and its
                              // trailing 8.dp gap. The link check below tests only for null, so an
                              // empty linkContent still renders a clickable, zero-width text.
                              if (!(content.isNullOrEmpty())) {
                                   Text(
                                        text = content,
                                        color = contentParams.contentColor,
                                        fontSize = textDp(14),
                                        maxLines = if (wrap) Int.MAX_VALUE else 1
                                   )
                                   Spacer(modifier = Modifier.width(8.dp))
                              }
                              // The link text has its own click handler, onLinkClick, inside the
                              // strip-wide onClick area.
                              if (linkContent != null) {
                                   Text(
                                        text = linkContent,
                                        color = NutColors.colorToken37,
                                        fontSize = textDp(14),
                                        modifier = Modifier
                                             .noRippleClickable(
                                                  onClick = onLinkClick
                                             ),
                                        maxLines = if (!wrap) 1 else Int.MAX_VALUE,
                                        fontWeight = FontWeight.SemiBold
                                   )
                              }
                         }
                    }

                    else -> {
                         // A null height gives the box a height of 0.dp. The default is 20.dp,
                         // which also bounds what contentVertical can show.
                         Box(
                              modifier = (Modifier
                                   .height(height ?: 0.dp)
                                   .weight(1f)),
                              contentAlignment = Alignment.CenterStart
                         ) {
                              // When list is null or empty, the box stays blank, and no timer or
                              // pager is created.
                              if (!list.isNullOrEmpty()) {
                                   val textSize = list.size
                                   // startIndex is 1073741823, the middle of the page range.
                                   // Paging forward from there maps to list positions 0, 1, 2 and
                                   // so on.
                                   val startIndex = Int.MAX_VALUE / 2//近似无限
                                   val pagerState = rememberPagerState(initialPage = startIndex) {
                                        Int.MAX_VALUE
                                   }
                                   val coroutineScope = rememberCoroutineScope()
                                   // The effect is keyed on Unit, so the timer is built once each
                                   // time this branch enters composition. A later change to
                                   // duration does not reschedule it. Timer.schedule rejects a
                                   // negative delay and a period of zero or less, so duration must
                                   // be positive.
                                   DisposableEffect(Unit) {
                                        val timer = Timer()
                                        // The first tick fires after one duration and then repeats
                                        // every duration. Each tick runs on the Timer's own thread
                                        // and only launches a coroutine in the composition scope,
                                        // which performs the page animation there.
                                        timer.schedule(object : TimerTask() {
                                             override fun run() {
                                                  coroutineScope.launch {
                                                       // Each tick moves one page past the current page.
                                                       // With the page count at Int.MAX_VALUE and the start
                                                       // in the middle, the end is never reached in
                                                       // practice.
                                                       pagerState.animateScrollToPage(
                                                            pagerState.currentPage + 1
                                                       )
                                                  }
                                             }
                                        }, duration, duration)
                                        // Cancelling on dispose stops the ticks once the pager
                                        // leaves composition. Without this, the timer thread would
                                        // keep launching scrolls on a scope that has been
                                        // cancelled.
                                        onDispose {
                                             timer.cancel()
                                        }
                                   }
                                   // userScrollEnabled is false, so only the timer changes pages.
                                   // A tap anywhere on the pager calls onItemClick.
                                   VerticalPager(
                                        state = pagerState,
                                        modifier = Modifier
                                             .fillMaxSize()
                                             .noRippleClickable(onClick = onItemClick),
                                        horizontalAlignment = Alignment.Start,
                                        userScrollEnabled = false
                                   ) {
                                        // Page numbers map to list positions. With 3 items, page
                                        // startIndex gives 0, page startIndex+4 gives 1, and page
                                        // startIndex-1 gives (-1).floorMod(3) = 2. That keeps
                                        // realIndex in 0 until list.size, which the default
                                        // contentVertical depends on.
                                        val realIndex = (it - startIndex).floorMod(textSize)
                                        contentVertical(realIndex)
                                   }
                              }
                         }
                    }
               }
               // This gap is always added, even when neither a right slot nor a right icon is
               // drawn.
               Spacer(modifier = Modifier.width(8.dp))
               // A custom right slot replaces the themed close icon and is not wired to onClose.
               // Only the themed icon calls onClose when tapped.
               if (right != null) {
                    right()
               } else {
                    contentParams.rightIcon?.let {
                         NutIcon(
                              iconResource = it,
                              iconColor = contentParams.rightIconColor,
                              modifier = Modifier.noRippleClickable(onClick = onClose),
                              iconSize = 16
                         )
                    }
               }
          }
     }
}

/**
 * Needed by the pager because plain % returns negative results for negative dividends.
 */
fun Int.floorMod(other: Int): Int = floorModOf(this, other)

/**
 * 向下取整的取模，结果与除数同号；除数为0时原样返回
 */
private fun floorModOf(value: Int, divisor: Int): Int {
     if (divisor == 0) return value
     val quotient = value / divisor
     // Kotlin's / truncates toward zero. When the signs differ and the division is inexact, the
     // quotient is lowered by one. For example, -7 / 3 gives -2, which becomes -3, so -7 - (-9) =
     // 2. For -6 and 3 the division is exact, the quotient stays -2, and the result is 0.
     val floorQuotient = if ((value xor divisor) < 0 && quotient * divisor != value) quotient - 1 else quotient
     return value - floorQuotient * divisor
}
