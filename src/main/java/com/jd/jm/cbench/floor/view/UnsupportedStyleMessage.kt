/*
 * Supplies a fixed message text saying the style is not supported.
 */
package com.jd.jm.cbench.floor.view

internal object UnsupportedStyleMessage : Function0<String> {
    override fun invoke() = "不支持的样式"
}
