package com.jd.nut.components.ui

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Path

/**
 * 固定气泡和箭头Path
 *
 * @property popPath 菜单Path
 * @property indicatorPath 箭头Path
 */
@Immutable
internal class PopupPaths(
    val popPath: Path = Path(),
    val indicatorPath: Path = Path()
)
