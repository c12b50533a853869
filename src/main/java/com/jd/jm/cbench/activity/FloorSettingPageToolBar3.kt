/*
 * Draws the toolbar's trailing action. When the changed-data state is exactly true, it shows a
 * rounded, colored save box whose click goes to FloorSettingPageToolBar311; otherwise it draws
 * nothing. isDataChanged.value is read during composition, so the box appears or disappears when
 * that state changes.
 */
package com.jd.jm.cbench.activity

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.textDp

internal class FloorSettingPageToolBar3(
    private val isDataChanged: State<Boolean?>,
    private val page: FloorSettingPage,
    private val context: Context
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(toolBarScope: BoxScope) {
        // Comparing with ==true hides the box for both false and null.
        if(isDataChanged.value==true){
            // The 12dp end padding sits outside the clip and background. The horizontal padding
            // comes after them, so the colored box has 12dp of room on each side of the 28dp-high
            // text area.
            Box(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(JmColors.paletteColor01)
                    .padding(horizontal = 12.dp)
                    .height(28.dp)
                    .clickable(
                        onClick = FloorSettingPageToolBar311(page, context)
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "保存",
                    color = JmColors.paletteColor04,
                    fontSize = 14.textDp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
