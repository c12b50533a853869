/*
 * Declares the image preview ability: show one image for a view, a flat list opened at a position,
 * or a grouped ImageCollection opened at a group index, all requiring API 26 (O).
 */
package com.obdanor.ability

import android.content.Context
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import imagepreview.ImagePreviewItem as ImageItem
import imagepreview.ImageClickListener
import imagepreview.ImageCollection

interface ImageAbility2 : AbilityBase {
    @RequiresApi(Build.VERSION_CODES.O)
    fun showImage(
        view: View,
        item: ImageItem,
        showText: Boolean = true
    )

    @RequiresApi(Build.VERSION_CODES.O)
    fun showImageList(
        context: Context,
        list: List<ImageItem>,
        curPosition: Long,
        imageClickListener: ImageClickListener? = null,
        showText: Boolean = true
    )

    /**
     * This overload takes a collection and a group index instead of a flat list and position, and
     * an isNeedListen flag in place of showText.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun showImageList(
        context: Context,
        bidList: ImageCollection<ImageItem>,
        groupIndex: Long,
        imageClickListener: ImageClickListener? = null,
        isNeedListen: Boolean = true
    )

    companion object {
        const val TYPE_SINGLE = 1

        const val TYPE_LIST = 2
    }
}
