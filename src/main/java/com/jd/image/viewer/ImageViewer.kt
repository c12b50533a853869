/*
 * Entry points that open the viewer. Each builds a ViewerBuilder with a data provider, a
 * transformer and a start key, sets tab-dismiss and calls show. They differ only in the viewer
 * type and in what they supply. showFrom wraps one item together with a snapshot of its source
 * view.
 */
package com.jd.image.viewer

import android.content.Context
import android.view.View
import android.widget.ImageView
import api.DataProvider
import api.Transformer
import resource.ResourceSource

object ImageViewer {
    /**
     * Showing the infinity viewer will never stop and keep paging
     */
    fun <T : ResourceSource> showInfinity(
        context: Context,
        dataProvider: DataProvider<T>,
        initKey: Long,
        transformer: Transformer? = null,
        tabDismiss: Boolean = true
    ) {
        // A null transformer is swapped for an object that overrides nothing, so Transformer's
        // default members apply.
        ViewerBuilder(
            context,
            dataProvider,
            transformer ?: object : Transformer {},
            initKey,
            ViewerBuilder.TYPE_INFINITY
        ).setTabDismiss(tabDismiss)
            .show()
    }

    /**
     * Show the limited viewer which will stop when the edge reached
     */
    fun <T : ResourceSource> showLimited(
        context: Context,
        dataProvider: DataProvider<T>,
        initKey: Long,
        transformer: Transformer? = null,
        tabDismiss: Boolean = true
    ) {
        // No type is passed, so the builder's TYPE_LIMITED default is used.
        ViewerBuilder(
            context,
            dataProvider,
            transformer ?: object : Transformer {},
            initKey
        ).setTabDismiss(tabDismiss)
            .show()
    }

    /**
     * Show the viewer from the specified view
     */
    fun <T : ResourceSource> showFrom(
        srcView: View,
        item: T,
        tabDismiss: Boolean = true
    ) {
        ViewerBuilder(
            srcView.context,
            object : DataProvider<ResourceSource> {
                override fun items(): MutableList<ResourceSource> = arrayListOf(item)
            },
            object : Transformer {
                // Every key, not just item.id, yields a fresh snapshot built from srcView.
                override fun viewFor(key: Long): ImageView = createSnapshot(srcView)
            },
            item.id
        ).setTabDismiss(tabDismiss)
            .show()
    }

    /**
     * The snapshot gets the source's width and height by setting its bounds directly, without a
     * layout pass. Its on-screen x and y are kept in the ai_tab_left and ai_tab_top tags.
     */
    private fun createSnapshot(view: View): ImageView {
        val width = view.width
        val height = view.height
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return ImageView(view.context).apply {
            left = 0
            right = width
            top = 0
            bottom = height
            scaleType = ImageView.ScaleType.CENTER_CROP
            setTag(R.id.ai_tab_left, location[0])
            setTag(R.id.ai_tab_top, location[1])
        }
    }
}
