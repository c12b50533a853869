/*
 * Builds and launches a media preview, either as its own activity or as a bare fragment. The
 * setters chain and store the icon style, the name flag, the current item and the list. open and
 * obtainFragment pack the first three into a Bundle, but copy the list into the shared static
 * TEMP_IMAGES instead. Only image items are kept there, and each later open or obtainFragment
 * replaces what an earlier one left.
 */
package com.jd.sdk.libmedia.preview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jd.sdk.libbase.log.LogUtils2
import com.jd.sdk.libmedia.model.MediaSpaceModel

/**
 * 媒体的预览
 */
class MediaPreview {
    private var selectIconStyle = BUNDLE_VALUE_SELECT_ICON_STYLE_NONE
    private var showImageName = false
    private var currentItem: MediaSpaceModel? = null
    private var images: List<MediaSpaceModel>? = null

    fun open(context: Activity) {
        open(context, null)
    }

    fun setCurrentItem(currentItem: MediaSpaceModel?): MediaPreview {
        this.currentItem = currentItem
        return this
    }
    fun setImages(list: List<MediaSpaceModel>): MediaPreview {
        images = list
        return this
    }

    fun setSelectIconStyle(selectIconStyle: Int): MediaPreview {
        this.selectIconStyle = selectIconStyle
        return this
    }

    fun setShowImageName(showImageName: Boolean): MediaPreview {
        this.showImageName = showImageName
        return this
    }

    fun open(context: Activity, requestCode: Int?) {
        val intent = Intent(context, MediaPreviewActivity::class.java)
        val bundle = Bundle()
        bundle.putInt(BUNDLE_KEY_SELECT_ICON_STYLE, selectIconStyle)
        bundle.putBoolean(BUNDLE_KEY_SHOW_IMAGE_NAME, showImageName)
        // The current item is added only when set; otherwise the receiver finds no entry under
        // that key.
        if (currentItem != null) {
            bundle.putSerializable(BUNDLE_KEY_CURRENT_ITEM, currentItem)
        }
        intent.putExtras(bundle)
        // The list reaches the preview through TEMP_IMAGES rather than the intent, and is filled
        // here before the activity is started.
        setSourceData(images)
        // A null request code starts the activity plainly. Any number, zero included, asks for a
        // result, which the preview activity sets to RESULT_OK when send is pressed.
        if (requestCode == null) {
            context.startActivity(intent)
        } else {
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * 仅获取预览的 Fragment
     */
    fun obtainFragment(): MediaPreviewFragment {
        val bundle = Bundle()
        bundle.putInt(BUNDLE_KEY_SELECT_ICON_STYLE, selectIconStyle)
        bundle.putBoolean(BUNDLE_KEY_SHOW_IMAGE_NAME, showImageName)
        if (currentItem != null) {
            bundle.putSerializable(BUNDLE_KEY_CURRENT_ITEM, currentItem)
        }
        val fragment = MediaPreviewFragment.newInstance(bundle)
        // The list is filled after the fragment is created but before it is returned, so it is
        // already in place when the caller attaches the fragment.
        setSourceData(images)
        return fragment
    }

    companion object {
        const val TAG = "MediaPreview"
        const val BUNDLE_KEY_SELECT_ICON_STYLE = "selectIconStyle"
        const val BUNDLE_KEY_SHOW_IMAGE_NAME = "showImageName"
        const val BUNDLE_KEY_CURRENT_ITEM = "currentItem"
        const val BUNDLE_VALUE_SELECT_ICON_STYLE_NONE = 0
        const val BUNDLE_VALUE_SELECT_ICON_STYLE_INDEX = 1
        const val BUNDLE_VALUE_SELECT_ICON_STYLE_MARK = 2
        val TEMP_IMAGES: ArrayList<MediaSpaceModel> = arrayListOf()

        fun clearTemp() {
            TEMP_IMAGES.clear()
        }

        fun setSourceData(list: List<MediaSpaceModel>?) {
            // Clearing first means a null or empty list leaves no items from an earlier preview.
            // For example, five items of which three are images log list.size:5,temp.size:3.
            clearTemp()
            if (!list.isNullOrEmpty()) {
                for (item in list) {
                    if (item.isImage()) {
                        TEMP_IMAGES.add(item)
                    }
                }
                LogUtils2.info(
                    TAG,
                    "Preview Source Data. list.size:${list.size},temp.size:${TEMP_IMAGES.size}"
                )
            }
        }
    }
}
