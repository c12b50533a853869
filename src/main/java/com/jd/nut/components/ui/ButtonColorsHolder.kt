/*
 * Declares the six mutable colors a button style exposes: normal, disabled and pressed, each split
 * into container and content.
 */
package com.jd.nut.components.ui

import androidx.compose.ui.graphics.Color

public interface ButtonColorsHolder {
    public var containerColor: Color         // 背景颜色
    public var contentColor:Color            // 内容颜色
    public var disabledContainerColor:Color  // 背景颜色
    public var disabledContentColor:Color    // 内容颜色
    public var containerColorPress:Color     // 背景颜色press
    public var contentColorPress:Color       // 内容颜色press
}
