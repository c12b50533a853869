/*
 * Renders a Compose filter dropdown inside the base pop window and reports one integer choice.
 * ComposeContent draws a white panel with rounded bottom corners and picks a layout by type:
 * TYPE_MOST shows two rows that map to values 1 and 0, and any other type shows one row that maps
 * to 1. Each row compares activeValue with its own value to set its text color and to decide
 * whether the check icon shows. A tap on any row goes through selectOption, which toggles
 * activeValue, sends it to the listener with an empty list, and then dismisses the window.
 */
package com.ixvono.compose

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import com.jm.ui.compose.JmColors
import com.ixvono.R

/**
 * @description 基于 [MttFilterBasePopWindow] 的 compose 筛选浮层：
 *  - [TYPE_MOST]：两个选项
 *  - 其他类型（如 [TYPE_IMPORTANT]）：单个选项
 */
class MostFilterPopWindow(
    fragment: Fragment,
    anchor: View,
    val type: Int = TYPE_MOST,
    /** 选中态，-1 表示未选中 */
    private var activeValue: Int = -1,
    listener: MttFilterBasePopWindow.FilterConfirmListener? = null
) : MttFilterBasePopWindow(fragment, anchor, listener) {

    /**
     * The option values below share the number space of activeValue, where -1 means no option is
     * chosen.
     */
    companion object {
        const val TYPE_MOST = 0
        const val TYPE_IMPORTANT = 1

        /**
         * Value of the "set" row in both layouts. The "cancel" row in the two-option layout uses
         * the literal 0 instead.
         */
        const val STATE_SELECTED = 1
    }

    @Composable
    override fun ComposeContent() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color.White,
                    // 顶部方角，底部圆角
                    shape = RoundedCornerShape(
                        bottomEnd = 8.dp,
                        bottomStart = 8.dp
                    )
                )
                .padding(horizontal = 0.dp, vertical = 8.dp),
        ) {
            // Only TYPE_MOST gets two rows. TYPE_IMPORTANT and any unknown value fall through to
            // the single-row layout.
            when (type) {
                TYPE_MOST -> MostType()
                else -> ImportantType()
            }
        }
    }

    @Composable
    fun ImportantType() {
        // remember keeps one interaction source across recompositions. With indication set to
        // null, taps give no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Read when this composable is drawn, and only 1 counts as selected here, so 0 or -1 both
        // show the row as unselected.
        val selected = activeValue == STATE_SELECTED

        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) {
                    // With a single option, repeated taps flip activeValue between 1 and -1.
                    selectOption(STATE_SELECTED)
                }
                .padding(horizontal = 14.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the label take the free width, so the check icon sits at the right
            // end of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.cxq_sdk_milepost_cancel_important_work),
                fontSize = 14.sp,
                color = when (selected) {
                    true -> JmColors.paletteColor01
                    false -> JmColors.paletteColor12
                },
            )
            // Without a selection, only the color of the text shows the row's state.
            if (selected) {
                Icon(
                    painter = painterResource(R.drawable.cxq_sdk_icon_import_list_select),
                    contentDescription = "选中",
                    modifier = Modifier.size(18.dp),
                    tint = Color.Unspecified,
                )
            }
        }
    }

    @Composable
    fun MostType() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 设为常用
            val importantInteractionSource = remember { MutableInteractionSource() }
            // This row and the row below test different values, so at most one of them shows as
            // selected at a time.
            val isImportantSelected = activeValue == STATE_SELECTED
            Row(
                modifier = Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = importantInteractionSource,
                        indication = null,
                    ) {
                        selectOption(STATE_SELECTED)
                    }
                    .padding(horizontal = 14.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.cxq_sdk_milepost_set_common_work),
                    fontSize = 14.sp,
                    color = when (isImportantSelected) {
                        true -> JmColors.paletteColor01
                        false -> JmColors.paletteColor12
                    },
                )
                if (isImportantSelected) {
                    Icon(
                        painter = painterResource(R.drawable.cxq_sdk_icon_import_list_select),
                        contentDescription = "选中",
                        modifier = Modifier.size(18.dp),
                        tint = Color.Unspecified,
                    )
                }
            }

            // 取消常用
            val cancelImportantInteractionSource = remember { MutableInteractionSource() }
            // The "cancel" option is encoded as 0, which differs from the -1 "none" state.
            val isCancelImportantSelected = activeValue == 0
            Row(
                modifier = Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = cancelImportantInteractionSource,
                        indication = null,
                    ) {
                        // Tapping this row while activeValue is 0 clears it to -1. From 1 or -1,
                        // it sets 0.
                        selectOption(0)
                    }
                    .padding(horizontal = 12.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.cxq_sdk_milepost_cancel_common_work),
                    fontSize = 14.sp,
                    color = when (isCancelImportantSelected) {
                        true -> JmColors.paletteColor01
                        false -> JmColors.paletteColor12
                    },
                )
                if (isCancelImportantSelected) {
                    Icon(
                        painter = painterResource(R.drawable.cxq_sdk_icon_import_list_select),
                        contentDescription = "选中",
                        modifier = Modifier.size(18.dp),
                        tint = Color.Unspecified,
                    )
                }
            }
        }
    }

    /**
     * 选中态变更：再次点选同一项时取消选中（-1），
     * 回传 `onConfirmFilter(emptyList(), activeValue)` 后关闭浮层。
     */
    private fun selectOption(value: Int) {
        // Toggle rule, for example: activeValue 1 and a tap on the row for 1 gives -1, while
        // activeValue 1 and a tap on the row for 0 gives 0.
        this.activeValue = if (this.activeValue == value) -1 else value
        // The first argument is always an empty list here, so the chosen option reaches the
        // listener only through the integer. A null listener skips the callback, but the window
        // still closes.
        listener?.onConfirmFilter(emptyList(), this.activeValue)
        // Runs after the callback, so the listener gets the value before the window is dismissed.
        // Reopening shows whatever activeValue this instance last held.
        this.dismiss()
    }

}
