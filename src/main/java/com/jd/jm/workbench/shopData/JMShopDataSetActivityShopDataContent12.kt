/*
 * Lazy-list item content that draws the activity's InfoCard composable; the LazyItemScope receiver
 * is supplied by the lazy list.
 */
package com.jd.jm.workbench.shopData

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class JMShopDataSetActivityShopDataContent12(
    private val activity: JMShopDataSetActivity
) : (
        @Composable
        LazyItemScope.() -> Unit
        ) {
    @Composable
    override fun invoke(item: LazyItemScope) {
        activity.InfoCard()
    }

}
