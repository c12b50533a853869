package com.jd.jm.cbench.floor.view.dialog

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.google.accompanist.glide.rememberGlidePainter

/**
 * An icon loaded from [imageUrl]; nothing is drawn while it loads or when there is no url.
 * With [autoMirror] the icon is flipped in right-to-left layouts.
 */
@Composable
fun SvgImage(imageUrl: String?, modifier: Modifier = Modifier, autoMirror: Boolean = false) {
    val mirror = autoMirror && LocalLayoutDirection.current == LayoutDirection.Rtl
    Image(
        painter = rememberGlidePainter(imageUrl?.takeIf { it.isNotEmpty() }),
        contentDescription = null,
        contentScale = ContentScale.Fit,
        modifier = if (mirror) modifier.graphicsLayer { scaleX = -1f } else modifier
    )
}
