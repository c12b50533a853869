/*
 * Keeps one reusable composable that draws an 8 dp tall spacer inside a lazy list item.
 */
package jd.dd.waiter.v3.todo

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 待办列表项间隔
 */
internal object ComposableSingletonsTodoCardList {
    /**
     * Built once as an object field, so every caller shares the same lambda instance.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        //间隔
        Spacer(Modifier.height(8.dp))
    }
}
