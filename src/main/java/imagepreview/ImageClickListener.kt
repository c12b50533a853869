package imagepreview

import android.view.View

/**
 * Gives the preview the on-screen view that shows the image with this id, so the preview can
 * open from it; null when that image has no view.
 */
interface ImageClickListener {
    fun viewFor(id: Long): View?
}
