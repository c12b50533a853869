/*
 * Renders one icon, either as a tinted image from a non-string resource or as text in the icon
 * font, and skips drawing entirely when iconColor is null. Each composition starts an endless
 * rotation, but the angle is applied only while loading is true, to whichever branch draws.
 */
package com.jd.nut.components.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.rememberInfiniteTransition
import com.jd.nut.components.theme.NutFontFamilies
import com.jd.nut.components.theme.ThemeColors
import com.jd.nut.components.theme.textDp

/**
 * iconSize sets the image's dp size and, through textDp, the glyph's font size, so both branches
 * scale from the same number.
 */
@Composable
public fun NutIcon(
    iconResource: Int? = null,
    iconStr: String? = null,
    iconSize: Int = 14,
    iconColor: Color? = ThemeColors.blackAlpha070,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    animationDuration: Int = 700,
    loading: Boolean = false
) {
    // The context serves both the resource-type lookup and building the icon font family.
    val context = LocalContext.current
    // The angle climbs linearly from 0 to 360 and restarts, so with the default 700 ms one full
    // turn takes 700 ms at constant speed.
    val loadingIconAngle = rememberInfiniteTransition(label = "NutLoadingIcon")
        .animateFloat(0f,360f, animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = animationDuration, easing = LinearEasing)
        ),label = "NutLoadingIcon")
    iconColor?.let{
        // A drawable or mipmap id is drawn as a tinted image; a string id is a glyph of the icon font.
        val resId = iconResource?.takeIf { it != 0 }
        // An id of 0 counts as no resource, so it falls through to iconStr.
        if (resId != null && context.resources.getResourceTypeName(resId) != "string") {
            // The offscreen layer makes SrcIn keep the brush only where the icon itself has
            // pixels, not where the background shows.
            Icon(
                painter = painterResource(resId),
                contentDescription = null,
                modifier = (if (loading) modifier.rotate(loadingIconAngle.value) else modifier).size(iconSize.dp)
                    .let { m ->
                        // A brush in the style paints over the image's shape, as it paints a glyph.
                        style.brush?.let { brush ->
                            m.graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                                .drawWithContent { drawContent(); drawRect(brush, blendMode = BlendMode.SrcIn) }
                        } ?: m
                    },
                tint = iconColor
            )
        } else Text(
            text = resId?.let {
                // Text comes from a string resource first, then iconStr, then an empty string.
                stringResource(it)
            } ?: iconStr ?: "",
            modifier = if (loading) modifier.rotate(loadingIconAngle.value) else modifier,
            color = iconColor,
            fontSize = textDp(iconSize),
            fontFamily = NutFontFamilies(context).iconFontFamily,
            textAlign = TextAlign.Center,
            style = style
        )
    }
}
