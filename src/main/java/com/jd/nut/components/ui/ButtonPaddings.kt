/*
 * Maps each button size to its horizontal padding, and uses a narrower value when a count is
 * supplied.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import com.jd.nut.components.ui.data.Size

/**
 * 不同按钮尺寸的内边距。
 */
public object ButtonPaddings {
    /**
     * 根据尺寸获取水平内边距。
     *
     * @param size 按钮尺寸。
     * @param count 不为 null 时（MINI 除外）使用较窄的水平内边距。
     * @return 对应尺寸的内边距。
     */
    public fun paddingFor(size: Size, count: Int?): PaddingValues = when (size) {
        Size.LARGE -> PaddingValues(horizontal = if (count != null) 10.dp else 16.dp)
        // Any non-null count narrows the padding, zero included: paddingFor(NORMAL, 0) gives 8.dp,
        // while paddingFor(NORMAL, null) gives 16.dp.
        Size.NORMAL -> PaddingValues(horizontal = if (count != null) 8.dp else 16.dp)
        Size.SMALL -> PaddingValues(horizontal = if (count != null) 8.dp else 12.dp)
        // MINI ignores count and always gets 12.dp.
        Size.MINI -> PaddingValues(horizontal = 12.dp)
    }
}
