/*
 * Opens the image viewer for single images, fixed lists and paged lists. Every ImagePreviewItem is
 * first converted into a ResourceSource, with a default drawable as the fallback. For lists, the
 * items are wrapped in a PagedDataSource that converts them lazily: ContentsProvider serves a
 * fixed list, and an anonymous source forwards paging calls to an ImageCollection. openViewer then
 * picks the ViewerLauncher entry point from an int type. ViewFinder lets the viewer look up source
 * views through the caller's ImageClickListener.
 */
package com.obdanor.ability

import android.content.Context
import android.view.View
import imagepreview.ImageClickListener
import imagepreview.ImageCollection
import com.jd.image.viewer.ViewerLauncher
import datasource.PagedDataSource
import datasource.ViewProvider
import imagepreview.ImagePreviewItem as ImageItem
import jm.business.component.R
import resource.ResourceSource

/**
 *  图片查看能力
 **/
class ImageAbility : ImageAbility2 {

    /**
     * Type 1 items are drawable resources, with resourceId narrowed by toInt(); any other type is
     * treated as a path. If an item is null, or lacks its resource id or path, the result is the
     * default image with id 0. Example: type 1 with a null resourceId gives (0, ic_default_img);
     * type 2 with id 7 and a path gives (7, path).
     */
    private fun buildImageItem(item: ImageItem?): ResourceSource {
        if (item != null && item.type == 1) {
            val resourceId = item.resourceId
            if (resourceId != null) {
                return ResourceSource(item.id, resourceId.toInt())
            }
            return ResourceSource(0, jm.business.component.R.drawable.ic_default_img)
        }
        if (item != null) {
            val path = item.path
            if (path != null) {
                return ResourceSource(item.id, path)
            }
        }
        return ResourceSource(0, jm.business.component.R.drawable.ic_default_img)
    }

    private fun openViewer(
        context: Context,
        provider: PagedDataSource<ResourceSource>,
        value: Long,
        listener: ImageClickListener? = null,
        animated: Boolean = true,
        type: Int,
    ) {
        // Type 1 shows the fixed list and type 2 the paged list. Any other value opens nothing.
        when (type) {
            1 -> {
                ViewerLauncher.showList(
                    context,
                    provider,
                    value,
                    ViewFinder(listener),
                    animated
                )
            }
            2 -> {
                ViewerLauncher.showPagedList(context, provider, value, ViewFinder(listener), animated)
            }
        }
    }

    /**
     * Adapts ImageClickListener to ViewProvider. It returns null for every id when no listener was
     * given.
     */
    private class ViewFinder(private val listener: ImageClickListener?) : ViewProvider {

        override fun viewFor(id: Long): View? {
            return listener?.viewFor(id)
        }
    }

    override fun showImage(srcView: View, item: ImageItem, animated: Boolean) {

        ViewerLauncher.showSingle(
            srcView,
            buildImageItem(item),
            animated
        )
    }

    override fun showImageList(
        context: Context,
        dataProvider: ImageCollection<ImageItem>,
        value: Long,
        listener: ImageClickListener?,
        animated: Boolean,
    ) {
        val provider = object : PagedDataSource<ResourceSource> {
            override fun loadAfter(value: Long, callback: (List<ResourceSource>) -> Unit) {
                // Each batch the collection delivers is converted item by item, in order, before
                // being handed to the viewer's callback.
                return dataProvider.loadAfter(value) {
                    val data = mutableListOf<ResourceSource>()
                    it.forEach {
                        data.add(buildImageItem(it))
                    }
                    callback(data)
                }
            }

            override fun loadBefore(value: Long, callback: (List<ResourceSource>) -> Unit) {
                // Works the same way as loadAfter, for items before the given value.
                dataProvider.loadBefore(value, callback = {
                    val data = mutableListOf<ResourceSource>()
                    it.forEach {
                        data.add(buildImageItem(it))
                    }
                    callback(data)
                })
            }

            // Builds a new converted list on each call instead of caching it.
            override fun items(): List<ResourceSource> {
                val list = mutableListOf<ResourceSource>()
                dataProvider.items().forEach {
                    list.add(buildImageItem(it))
                }
                return list
            }
        }
        // Always uses the paged viewer, since the collection can load more items in both
        // directions.
        openViewer(
            context,
            provider,
            value,
            listener,
            animated,
            2,
        )
    }

    /**
     * Serves only a fixed list through items(), converting the contents again on each call. It is
     * internal, so buildImageItem is reached through the outer instance.
     */
    internal class ContentsProvider(
        private val contents: List<ImageItem>,
        private val ability: ImageAbility,
    ) :
        PagedDataSource<ResourceSource> {
        override fun items(): List<ResourceSource> {
            val list = mutableListOf<ResourceSource>()
            contents.forEach {
                list.add(ability.buildImageItem(it))
            }
            return list
        }
    }

    override fun showImageList(
        context: Context,
        contents: List<ImageItem>,
        value: Long,
        listener: ImageClickListener?,
        animated: Boolean,
    ) {
        // Always uses the plain list viewer, type 1.
        openViewer(
            context,
            ContentsProvider(
                contents = contents,
                ability = this@ImageAbility,
            ),
            value,
            listener,
            animated,
            1,
        )
    }
}
