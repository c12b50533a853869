/*
 * Two composables draw a dark, rounded toast card that stacks an optional icon, title and content
 * text in a centered column. NutLoadingToast puts that column inside a Material3 AlertDialog whose
 * back-press and outside-click dismissal are set by the caller. NutToast draws the same column
 * inline, with no dialog and no dismissal, so the caller places and removes it. In both, each
 * piece appears only when its argument is non-null, so with everything null the result is an empty
 * padded card.
 */
package com.jd.nut.components.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.jd.nut.components.modifier.conditional
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutDimens
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.ThemeColors
import com.jd.nut.components.theme.textDp

/**
 * usePlatformDefaultWidth is set to false below so that the width argument (80 dp by default) sets
 * the dialog width instead of the platform's default dialog width.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview(showBackground = true)
@Composable
fun NutLoadingToast(@DrawableRes icon: Int? = null,
                    loading: Boolean = false,
                    width: Dp = 80.dp,
                    title: String? = null,
                    content: String? = null,
                    onDismissRequest: () -> Unit = {},
                    dismissOnBackPress: Boolean = true,
                    dismissOnClickOutside: Boolean = true,
                    gradientIcon :(@Composable () -> Unit?)? = null,
                    textAlign:TextAlign = TextAlign.Center,
                    maxLines:Int = Int.MAX_VALUE,
                    modifier: Modifier = Modifier) {
    // The caller's modifier comes first, then width, and clip comes before background, so the
    // translucent black fill is cut to the rounded corners.
    AlertDialog(
        modifier = modifier
            .width(width)
            .clip(shape = RoundedCornerShape(NutDimens.dimenStep04))
            .background(ThemeColors.blackAlpha090),
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(dismissOnBackPress = dismissOnBackPress, dismissOnClickOutside = dismissOnClickOutside, usePlatformDefaultWidth = false),
        content = {
            Column(verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.conditional(maxLines == 1 && title.isNullOrEmpty() && icon == null && gradientIcon == null, ifTrue = {
                    padding(vertical = NutLineHeights.lineHeightStep04, horizontal = NutLineHeights.lineHeightStep07)
                }, ifFalse = {
                    padding(NutLineHeights.lineHeightStep07)
                })) {
                // When both are given, the drawable icon comes first with a lineHeightStep01 gap,
                // then the gradient icon with a lineHeightStep02 gap.
                if(icon != null){
                    NutIcon(iconResource = icon, iconSize = 24, loading = loading)
                    Spacer(modifier = Modifier.height(NutLineHeights.lineHeightStep01))
                }
                if(gradientIcon != null){
                    // The lambda's Unit? result is ignored; only what it composes is shown.
                    gradientIcon()
                    Spacer(modifier = Modifier.height(NutLineHeights.lineHeightStep02))
                }
                if(title != null){
                    Text(text = title, color = ThemeColors.whiteAlpha100, fontSize = textDp(16), fontWeight = FontWeight.SemiBold)
                }
                if(content != null){
                    // fillMaxWidth stretches the text across the padded dialog width, so textAlign
                    // positions even a short line within it.
                    Text(text = content, modifier = Modifier.fillMaxWidth(), color = ThemeColors.whiteAlpha100, fontSize = textDp(14), fontWeight = FontWeight.Normal, textAlign = textAlign, maxLines = maxLines)
                }
            }
        })
}


/**
 * Unlike the dialog version, this has no loading, gradientIcon or dismissal parameters.
 */
@Preview(showBackground = true)
@Composable
fun NutToast(@DrawableRes icon: Int? = null, title: String? = null, content: String? = null,textAlign:TextAlign = TextAlign.Center,maxLines:Int = Int.MAX_VALUE, modifier: Modifier = Modifier
) {
    Column(verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .sizeIn(minWidth = 80.dp, maxWidth = 296.dp)
            .wrapContentHeight()
            .background(ThemeColors.blackAlpha090, RoundedCornerShape(NutDimens.dimenStep04))
            .conditional(maxLines == 1 && title.isNullOrEmpty() && icon == null, ifTrue = {
                padding(vertical = NutLineHeights.lineHeightStep04, horizontal = NutLineHeights.lineHeightStep07)
        }, ifFalse = {
                padding(NutLineHeights.lineHeightStep07)
            })) {
        if(icon != null){
            NutIcon(iconResource = icon, iconSize = 24)
            Spacer(modifier = Modifier.height(NutLineHeights.lineHeightStep01))
        }
        if(title != null){
            Text(text = title, color = ThemeColors.whiteAlpha100, fontSize = textDp(16), fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
        }
        if(content != null){
            // Without fillMaxWidth this text is only as wide as its content, so textAlign affects
            // only lines wrapped inside that width.
            Text(text = content, color = ThemeColors.whiteAlpha100, fontSize = textDp(14), fontWeight = FontWeight.Normal, textAlign = textAlign, maxLines = maxLines)
        }
    }
}
