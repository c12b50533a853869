package com.jd.nut.components.ui

import com.jd.nut.components.ui.data.Size

/**
 * 内部使用的 Size 到实际值的映射工具
 */
internal object NutSizeMapper {

    /**
     * 将枚举 Size 转换为高度
     * @param size 枚举值
     * @return 对应的高度
     */
    internal fun sizeToHeight(size: Size): Int {
        // NORMAL and SMALL map to the same height of 14, so they match here.
        return when (size) {
            Size.LARGE -> 16  // 大尺寸高度为16
            Size.NORMAL, Size.SMALL -> 14  // 普通和小尺寸高度为14
            Size.MINI -> 12  // 最小尺寸高度为12
        }
    }
}
