package datasource

import android.view.View

/**
 * The view on screen that shows the image with this id, for the viewer to open from; null if none.
 */
interface ViewProvider {
    fun viewFor(id: Long): View?
}
