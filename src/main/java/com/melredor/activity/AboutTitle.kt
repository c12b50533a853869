/*
 * Draws a fixed Chinese heading at 18sp; it is private and a BoxScope extension, so only code in
 * this file can call it, and only inside a Box.
 */
package com.melredor.activity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.jd.nut.components.theme.NutText

@Composable
private fun BoxScope.AboutTitle() {
    NutText(
        text = "关于京麦"
        , fontSize = 18.sp
    )
}
