/*
 * Holds composable lambdas for the shop-data settings screen: a navigation bar titled from a
 * string resource and a fixed gap between list items. Keeping them as vals in one object means
 * callers reuse the same lambda instances rather than building new ones inline.
 */
package com.jd.jm.workbench.shopData

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.jd.jm.workbench.R
import com.jd.nut.components.theme.NutColors
import com.obdanor.nutcomponentwrap.NutNavBarWrap

internal object JMShopDataSetActivityKt {
    val navBarLambda: @Composable () -> Unit = {
        val context = LocalContext.current
        NutNavBarWrap(
            modifier = Modifier
                .background(NutColors.navBarBackground())
                .windowInsetsPadding(WindowInsets.statusBars),
            title = context.getString(R.string.workbench_shoppingData_btn_set),
        )
    }

    /**
     * The LazyItemScope receiver means this can only be emitted inside a lazy list item.
     */
    val itemSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }
}
