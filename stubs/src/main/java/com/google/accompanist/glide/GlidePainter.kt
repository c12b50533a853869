/*
 * Stand-in for Accompanist's Glide painter (com.google.accompanist:accompanist-glide, not served by
 * the registry): loads [request] (a URL, file, Uri or drawable id) with Glide and paints the
 * bitmap once it has arrived; until then, or when it fails, it paints nothing. [previewPlaceholder]
 * is what Compose previews show, as in the original.
 */
package com.google.accompanist.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

@Composable
fun rememberGlidePainter(request: Any?, previewPlaceholder: Int = 0): Painter {
    if (LocalInspectionMode.current && previewPlaceholder != 0) {
        return painterResource(previewPlaceholder)
    }
    val context = LocalContext.current
    var bitmap by remember(request) { mutableStateOf<Bitmap?>(null) }
    DisposableEffect(request) {
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                bitmap = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                bitmap = null
            }
        }
        if (request != null) {
            Glide.with(context.applicationContext).asBitmap().load(request).into(target)
        }
        onDispose { Glide.with(context.applicationContext).clear(target) }
    }
    val loaded = bitmap
    return remember(loaded) {
        if (loaded != null) BitmapPainter(loaded.asImageBitmap()) else ColorPainter(Color.Transparent)
    }
}
