package com.jd.image.viewer

import android.app.Activity
import android.content.Context
import android.view.View
import com.meltatix.imagebrowse.entity.ImageContent
import com.meltatix.imagebrowse.helper.ImageBrowseLauncher
import datasource.PagedDataSource
import datasource.ViewProvider
import resource.ResourceSource

/**
 * Opens the image viewer (the app's image browser) on resource sources: one image from its view,
 * or a list of them starting at the item whose id is given.
 */
object ViewerLauncher {

    @JvmStatic
    fun showSingle(srcView: View, item: ResourceSource, animated: Boolean) {
        val content = toContent(item)
        val activity = srcView.context as? Activity
        if (activity != null) {
            ImageBrowseLauncher.launchFromView(activity, content, if (animated) srcView else null)
        } else {
            ImageBrowseLauncher.launchSingleImage(srcView.context, content)
        }
    }

    /** A fixed list: the source's items, opened at the one with id [value]. */
    @JvmStatic
    fun showList(
        context: Context,
        provider: PagedDataSource<ResourceSource>,
        value: Long,
        viewProvider: ViewProvider,
        animated: Boolean
    ) {
        open(context, provider.items(), value, viewProvider, animated)
    }

    /**
     * A paged list: the browser shows a fixed list, so the items at hand and those the source
     * loads before and after the current one are shown together.
     */
    @JvmStatic
    fun showPagedList(
        context: Context,
        provider: PagedDataSource<ResourceSource>,
        value: Long,
        viewProvider: ViewProvider,
        animated: Boolean
    ) {
        val items = provider.items()
        provider.loadBefore(value) { before ->
            provider.loadAfter(value) { after ->
                open(context, before + items + after, value, viewProvider, animated)
            }
        }
    }

    private fun open(
        context: Context,
        items: List<ResourceSource>,
        value: Long,
        viewProvider: ViewProvider,
        animated: Boolean
    ) {
        if (items.isEmpty()) return
        val contents = ArrayList(items.map { toContent(it) })
        val position = items.indexOfFirst { it.id == value }.coerceAtLeast(0)
        val activity = context as? Activity
        val view = if (animated) viewProvider.viewFor(items[position].id) else null
        when {
            activity != null && view != null ->
                ImageBrowseLauncher.launchListFromView(activity, contents, view, position, 0)
            activity != null -> ImageBrowseLauncher.launchImageList(activity, contents, position)
            else -> ImageBrowseLauncher.launchSingleImage(context, contents[position])
        }
    }

    private fun toContent(item: ResourceSource): ImageContent {
        val resourceId = item.resourceId
        return if (item.type == ResourceSource.TYPE_RESOURCE && resourceId != null) {
            ImageContent(resourceId)
        } else {
            ImageContent(item.srcUri, ImageContent.MODE_LIST)
        }
    }
}
