/*
 * Opens the image viewer for one image or a list, converting each ImageContent into an ImageItem.
 * showImages wraps a fixed list in ListDataProvider and delegates to showImageList. showImageList
 * adapts the ImageDataProvider into an ImageListProvider that converts every page and snapshot it
 * returns. The type argument selects between the viewer's list mode and its preview mode.
 */
package com.obdanor.ability

import android.content.Context
import android.view.View
import com.jd.image.viewer.ViewerImageViewer
import com.jd.image.viewer.entity.ImageItem
import com.jd.image.viewer.provider.ImageListProvider
import com.jd.image.viewer.provider.ViewLocator
import com.obdanor.ability.image.ImageContent
import com.obdanor.ability.image.provider.ImageDataProvider
import com.obdanor.ability.image.provider.ImageViewLocator

/**
 * 图片能力
 */
object JmAbility {
    /**
     * The conversion throws if the field required by the content's type is null.
     */
    fun showImage(srcView: View, item: ImageContent, tabDismiss: Boolean = true) {
        ViewerImageViewer.showImage(srcView, toViewerItem(item), tabDismiss)
    }

    /**
     * 显示图片列表。
     */
    fun showImageList(
        context: Context,
        dataProvider: ImageDataProvider<ImageContent>,
        initKey: Long,
        transformer: ImageViewLocator? = null,
        tabDismiss: Boolean = true,
        type : Int = TYPE_INT
    ) {
        // Each paging request is forwarded to dataProvider, and its results are converted before
        // they reach the viewer's callback.
        val mDataProvider = object : ImageListProvider<ImageItem> {
            override fun loadAfter(key: Long, callback: (List<ImageItem>) -> Unit) {
                dataProvider.loadAfter(key) {
                    callback(it.map { content -> toViewerItem(content) })
                }
            }

            override fun loadBefore(key: Long, callback: (List<ImageItem>) -> Unit) {
                dataProvider.loadBefore(key) {
                    callback(it.map { content -> toViewerItem(content) })
                }
            }

            override fun getImages(): List<ImageItem> {
                return dataProvider.getImages().map { toViewerItem(it) }
            }
        }
        // With no transformer, findView returns null for every key.
        val locator = ViewLocatorAdapter(transformer)
        // A type other than TYPE_INT or TYPE_STRING opens nothing and reports no error.
        if(type == TYPE_INT){
            ViewerImageViewer.showImageList(context, mDataProvider, initKey, locator, tabDismiss)
        }else if(type == TYPE_STRING){
            ViewerImageViewer.showImagePreview(context, mDataProvider, initKey, locator, tabDismiss)
        }
    }

    /**
     * 显示图片列表。
     */
    fun showImages(
        context: Context,
        contents: List<ImageContent>,
        initKey: Long,
        transformer: ImageViewLocator? = null,
        tabDismiss: Boolean = true
    ) {
        // type is left at its default TYPE_INT, so this path always uses the list mode.
        showImageList(
            context,
            ListDataProvider(contents),
            initKey,
            transformer,
            tabDismiss
        )
    }

    private class ListDataProvider(val contents: List<ImageContent>) :
        ImageDataProvider<ImageContent> {
        /**
         * Returns the list it was given without copying or converting it.
         */
        override fun getImages(): List<ImageContent> {
            return contents
        }
    }

    private class ViewLocatorAdapter(private val transformer: ImageViewLocator?) : ViewLocator {
        override fun findView(key: Long): View? {
            return transformer?.findView(key)
        }
    }

    const val TYPE_INT = 1
    const val TYPE_STRING = 2

    private fun toViewerItem(content: ImageContent): ImageItem {
        // Type 1 builds the item from resId, and any other type builds it from url. For example,
        // type 2 with a null url throws NullPointerException.
        return if (content.type == 1) {
            ImageItem(content.key, content.resId!!)
        } else {
            ImageItem(content.key, content.url!!)
        }
    }
}
