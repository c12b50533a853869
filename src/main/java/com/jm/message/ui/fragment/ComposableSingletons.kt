/*
 * Holds one shared composable lambda that draws the icon_nut_warn_fill icon at size 16 with a gray
 * tint.
 */
package com.jm.message.ui.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.jd.nut.components.ui.NutIcon
import com.jm.message.R

internal object `ComposableSingletons$JmMultiMsgSubscribeDialogFragmentKt` {
  public val lambda1: @Composable () -> Unit = {
    NutIcon(R.raw.icon_nut_warn_fill, size = 16, tint = Color(0xFF8C8C8C))
  }
}
