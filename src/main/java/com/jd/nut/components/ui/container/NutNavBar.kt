/*
 * Builds a 44dp navigation bar from three slots: a left slot with back and close icons or custom
 * content, a center title slot, and a right slot with custom actions or a fixed two-button
 * capsule. NutNavBar chooses one of two arrangements. In the row arrangement, the title takes
 * whatever width the side slots leave. In the default arrangement, a custom Layout centers the
 * title across the whole bar. That Layout finds each slot by the layoutId strings
 * "navigationIcon", "title" and "actions", which LeftPart, CenterPart and RightPart set, so those
 * strings must stay identical in both places.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.jd.nut.components.ui.container

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import com.jd.nut.components.R
import com.jd.nut.components.extension.applyIf
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.ui.NutIcon
import kotlin.math.roundToInt

/**
 * Renders the title slot. Passing a RowScope makes the slot a weighted, start-aligned cell.
 * Passing null makes it a centered box for the custom measure policy.
 */
@Composable
fun CenterPart(
    rowScope: RowScope? = null,
    onTitleClick: (() -> Unit)? = null,
    customTitle: @Composable (BoxScope.() -> Unit)? = null,
) {
    Box(
        Modifier
            .applyIf(rowScope != null) {
                // With a row scope, weight(1f) gives the title all row width left over after the
                // left and right parts, and the 8dp start padding separates it from the left
                // icons. With no scope, the receiver modifier is returned unchanged.
                rowScope?.run {
                    weight(1f)
                }?.padding(start = 8.dp)
                    ?: this@applyIf
            }
            .layoutId("title")
            .applyIf(customTitle == null && onTitleClick != null) {
                // Per the condition above, only an empty title area with a handler gets made
                // clickable. Custom title content must handle its own clicks.
                clickable(onClick = { onTitleClick?.invoke() })
            },
        contentAlignment = if (rowScope != null) Alignment.CenterStart else Alignment.Center,
    ) {
        // With no custom title, the box stays empty but keeps its layoutId. In row mode it also
        // keeps its weight, so the side parts stay pushed apart.
        customTitle?.invoke(this)
    }
}

/**
 * Renders the left slot. Custom leftActions replace the built-in icons entirely, so showBackIcon,
 * showCloseIcon and both handlers are then ignored.
 */
@Composable
fun LeftPart(
    leftActions: @Composable (BoxScope.() -> Unit)? = null,
    showBackIcon: Boolean,
    onBackClick: (() -> Unit)? = null,
    showCloseIcon: Boolean,
    onCloseClick: (() -> Unit)? = null,
) {
    Box(
        modifier = Modifier.layoutId("navigationIcon"),
        contentAlignment = Alignment.CenterStart,
    ) {
        if (leftActions != null) {
            leftActions(this)
        } else {
            val context = LocalContext.current
            // Without a custom back handler, fall back to the activity's back dispatcher
            val backEvent = onBackClick ?: {
                // A back tap only reaches the dispatcher when the composition's context is itself
                // a ComponentActivity. For any other context, the default back action does
                // nothing.
                if (context is ComponentActivity) {
                    context.onBackPressedDispatcher.onBackPressed()
                }
            }
            // When both icons are shown, back comes first, then a 12dp gap, then close. Each icon
            // gets its own click target.
            if (showBackIcon && showCloseIcon) {
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An unbounded ripple lets the press feedback spread past the 20dp icon. Each
                    // clickable remembers its own interaction source, so the two icons show
                    // pressed states independently.
                    Box(
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(
                                bounded = false
                            ),
                            onClick = {
                                backEvent()
                            }),
                        contentAlignment = Alignment.TopStart
                    ) {
                        NutIcon(
                            iconResource = R.drawable.iconarrowleftbline,
                            iconSize = 20,
                            iconColor = NutColors.colorToken33
                        )
                    }
                    Spacer(Modifier.width(12.dp))
                    Box(
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(
                                bounded = false
                            ),
                            onClick = {
                                onCloseClick?.invoke()
                            }),
                        contentAlignment = Alignment.TopStart
                    ) {
                        NutIcon(
                            iconResource = R.drawable.iconguanbilinebaseline,
                            iconSize = 20,
                            iconColor = NutColors.colorToken33
                        )
                    }
                }
            } else if (showBackIcon || showCloseIcon) {
                // Only one of the two flags is set here. Back takes the back action, which always
                // has a fallback; close takes onCloseClick, which may be null, making the tap a
                // no-op.
                val click = if (showBackIcon) {
                    backEvent
                } else {
                    onCloseClick
                }
                Box(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = rememberRipple(
                            bounded = false
                        ),
                        onClick = {
                            click?.invoke()
                        }),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The icon is chosen by the same flag as the click action, so the image and
                    // its behavior always match. If both flags are false, the box stays empty and
                    // measures zero width.
                    NutIcon(
                        iconResource = if (showBackIcon) R.drawable.iconarrowleftbline else R.drawable.iconguanbilinebaseline,
                        iconSize = 20,
                        iconColor = NutColors.colorToken33
                    )
                }
            }
        }

    }
}


/**
 * Renders the right slot. When showMPActions is true, the fixed more/close capsule is drawn and
 * actions is ignored.
 */
@Composable
fun RightPart(
    actions: @Composable (RowScope.() -> Unit)? = null,
    showMPActions: Boolean,
    mpMoreClick: (() -> Unit)? = null,
    mpCloseClick: (() -> Unit)? = null,

    ) {
    Box(
        modifier = Modifier.layoutId("actions"),
        contentAlignment = Alignment.Center
    ) {
        if (showMPActions) {
            // IntrinsicSize.Min sizes the row to its 32dp buttons. This lets the fillMaxHeight
            // divider match them instead of stretching to the bar's full height.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .background(
                        color = Color.Transparent, shape = RoundedCornerShape(16.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = NutColors.colorToken30,
                        shape = RoundedCornerShape(16.dp)
                    ),
                verticalAlignment = Alignment.Top
            ) {
                // Clipping before clickable keeps the ripple inside the left half-rounded corners.
                // The 43x32dp size plus the mirrored right box make a 16dp-radius capsule.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp))
                        .clickable(
                            onClick = {
                                mpMoreClick?.invoke()
                            }
                        )
                        .size(43.dp, 32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    NutIcon(
                        iconResource = R.drawable.iconmoreoutlineb,
                        iconColor = NutColors.colorToken33,
                        iconSize = 18
                    )
                }
                // A 1dp line with 4dp vertical inset, so about 24dp of it shows within the 32dp
                // capsule.
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(vertical = 4.dp)
                        .width(1.dp),
                    color = NutColors.colorToken30
                )
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp))
                        .clickable(
                            onClick = {
                                mpCloseClick?.invoke()
                            }
                        )
                        .size(43.dp, 32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    NutIcon(
                        iconResource = R.drawable.iconminidialog,
                        iconColor = NutColors.colorToken33,
                        iconSize = 18
                    )
                }
            }
        } else {
            // With no actions, the box is empty and takes no width.
            actions?.let {
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    it.invoke(this)
                }
            }
        }

    }
}

/**
 * Each side slot is capped at a quarter of the available width; for example, maxWidth 1000 gives
 * each side at most 250. The left slot is measured first because the title's constraints depend on
 * its measured width.
 */
private val NavBarMeasurePolicy = MeasurePolicy { measurables, constraints ->

    val navigationMaxWidth = (constraints.maxWidth / 4.0).roundToInt()
    val navigationWidthConstraints = constraints.copy(
        minWidth = 0,
        maxWidth = navigationMaxWidth
    )
    val navigationIconPlaceable =
        measurables.find { it.layoutId == "navigationIcon" }?.measure(navigationWidthConstraints)

    // Offsetting by minus twice the left slot's width reserves an equal band on both sides, so a
    // centered title clears the left slot. For example, maxWidth 1000 with a 120-wide left slot
    // allows a title up to 760. The offset also lowers minWidth, which cannot go below zero.
    val titlePlaceable =
        measurables.find { it.layoutId == "title" }?.measure(
            constraints.offset(
                horizontal = -(navigationIconPlaceable?.width ?: 0) * 2
            )
        )

    // Actions use the same quarter-width cap as the left slot but are measured after the title.
    val actionsMaxWidth = (constraints.maxWidth / 4.0).roundToInt()
    val actionsConstraints = constraints.copy(
        minWidth = 0,
        maxWidth = actionsMaxWidth
    )
    val actionsPlaceable =
        measurables.find { it.layoutId == "actions" }?.measure(actionsConstraints)

    // The bar height is the tallest measured slot; absent slots count as zero. Every slot is then
    // vertically centered within that height.
    val height =
        listOf(navigationIconPlaceable, titlePlaceable, actionsPlaceable).maxOf { it?.height ?: 0 }

    // The layout always claims the full maxWidth. That width is already reduced by the caller's
    // 10dp horizontal padding, which sits outside this Layout.
    layout(width = constraints.maxWidth, height = height) {

        titlePlaceable?.let {
            // The title is centered on the whole bar, not on the gap between the side slots. For
            // example, width 1000 and title 300 give x = 350.
            val centerLeft = (constraints.maxWidth - it.width) / 2
            val yCenter = (height - it.height) / 2
            it.placeRelative(x = centerLeft, y = yCenter)
        }
        navigationIconPlaceable?.let {
            val yCenter = (height - it.height) / 2
            it.placeRelative(x = 0, y = yCenter)
        }
        actionsPlaceable?.let {
            val yCenter = (height - it.height) / 2
            // The actions slot is right-aligned at maxWidth minus its width. placeRelative mirrors
            // all three positions in right-to-left layouts.
            it.placeRelative(x = constraints.maxWidth - it.width, y = yCenter)
        }
    }
}

/**
 * Applies the shared top-level measure policy. Because the policy lives outside composition, the
 * same instance is reused on every recomposition.
 */
@Composable
private fun NavBar(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,

    ) {
    Layout(content = content, modifier = modifier, measurePolicy = NavBarMeasurePolicy)

}

/**
 * @param modifier
 * @param leftActions 定义左侧内容，如果leftActions有内容，showBackIcon失效，onBackClick需要在内容中自定义onclick事件
 * @param showBackIcon 是否展示返回按钮
 * @param onBackClick 点击返回按钮事件
 * @param showCloseIcon 是否展示关闭按钮
 * @param onCloseClick 点击关闭按钮事件
 * @param onTitleClick 点击标题 事件
 * @param titleAlign 标题位置
 * @param title 定义标题内容，title为null且onTitleClick不为null时，标题区域可点击
 * @param actions  定义右侧内容，showMPActions为true时actions失效，所有的按钮点击事件需要使用者在actions内容中自定义点击事件
 * @param showMPActions 是否展示小程序右侧图标
 * @param mpMoreClick 小程序右侧more事件
 * @param mpCloseClick  小程序右侧close事件
 */
@Composable
fun NutNavBar(
    modifier: Modifier = Modifier,
    leftActions: (@Composable BoxScope.() -> Unit)? = null,
    showBackIcon: Boolean = true,
    showCloseIcon: Boolean = false,
    onBackClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
    onTitleClick: (() -> Unit)? = null,//在title有内容的时候无效
    titleAlign: NavBarStyle = NavBarStyle.defaultStyle,//暂时就支持两种
    title: (@Composable BoxScope.() -> Unit)? = null,
    actions: (@Composable RowScope.() -> Unit)? = null,
    showMPActions: Boolean = false, //针对小程序的右侧特殊处理
    mpMoreClick: (() -> Unit)? = null,
    mpCloseClick: (() -> Unit)? = null,
) {

    // Both branches pass the same arguments to the three parts. The only difference is whether
    // CenterPart receives a RowScope, which decides between weighted and centered title behavior.
    when (titleAlign) {

        // Row arrangement: the left and right parts take their natural widths, and the title fills
        // the rest, starting 8dp after the left part.
        NavBarStyle.rowStyle -> {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(horizontal = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                //Action之前
                LeftPart(
                    leftActions = leftActions,
                    showBackIcon = showBackIcon,
                    onBackClick = onBackClick,
                    showCloseIcon = showCloseIcon,
                    onCloseClick = onCloseClick
                )
                //Action之间
                CenterPart(
                    this@Row,
                    onTitleClick = onTitleClick,
                    customTitle = title,
                )
                //Action之后
                RightPart(
                    actions = actions,
                    showMPActions = showMPActions,
                    mpMoreClick = mpMoreClick,
                    mpCloseClick = mpCloseClick
                )
            }
        }
        // Default arrangement: the custom layout caps each side at a quarter width and centers the
        // title on the full bar. This keeps the title centered even when the two sides have
        // different widths.
        NavBarStyle.defaultStyle -> {
            NavBar(
                modifier = modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(horizontal = 10.dp),
            ) {
                //Action之前
                LeftPart(
                    leftActions = leftActions,
                    showBackIcon = showBackIcon,
                    onBackClick = onBackClick,
                    showCloseIcon = showCloseIcon,
                    onCloseClick = onCloseClick
                )
                //Action之间
                CenterPart(
                    null,
                    onTitleClick = onTitleClick,
                    customTitle = title,
                )
                //Action之后
                RightPart(
                    actions = actions,
                    showMPActions = showMPActions,
                    mpMoreClick = mpMoreClick,
                    mpCloseClick = mpCloseClick
                )
            }
        }
    }

}
