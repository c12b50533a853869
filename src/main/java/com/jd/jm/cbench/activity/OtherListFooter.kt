/*
 * Fills the footer of the other list with the page's empty-state item and a fixed message.
 */
package com.jd.jm.cbench.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class OtherListFooter(private val page: FloorSettingPage) {
    @Composable
    fun LazyItemScope.Content() {
        page.invokeEmptyItem("模块都已添加到首页了")
    }
}
