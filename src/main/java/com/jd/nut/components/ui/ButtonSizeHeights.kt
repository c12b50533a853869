/*
 * Maps each button size to a fixed height, from 44.dp for LARGE down to 28.dp for MINI.
 */
package com.jd.nut.components.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jd.nut.components.ui.data.Size

/**
 * 不同按钮尺寸的高度。
 */
public object ButtonSizeHeights {
    /**
     * 根据尺寸获取按钮高度。
     */
    public fun heightFor(size: Size): Dp = when (size) {
        Size.LARGE -> 44.dp
        Size.NORMAL -> 36.dp
        Size.SMALL -> 32.dp
        Size.MINI -> 28.dp
    }
}
