/*
 * Shows a classic ImageView inside Compose through AndroidView: the factory builds the view with
 * the scale type and optional description, and the update step hands url and defaultResource to
 * ImageLoader to fill it. Both lambdas are remembered against their inputs, so the load step is
 * handed over anew only when the source changes.
 */
package jd.dd.waiter.v3.compose

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import jd.dd.waiter.util.ImageLoader

@Composable
fun DDImage(
    modifier: Modifier = Modifier,
    url: String? = null,
    @DrawableRes defaultResource: Int,
    contentDescription: String? = null,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
) {
    val factory = remember(scaleType, contentDescription) {
        { context: Context ->
            ImageView(context).apply {
                this.scaleType = scaleType
                // A null description leaves the view's own value untouched.
                contentDescription?.let { this.contentDescription = it }
            }
        }
    }
    // A new update lambda, and so a new ImageLoader call, comes only when url or defaultResource
    // change.
    val update = remember(url, defaultResource) {
        { imageView: ImageView ->
            ImageLoader.getInstance().displayImage(imageView, url, defaultResource)
        }
    }
    AndroidView(factory = factory, modifier = modifier, update = update)
}
