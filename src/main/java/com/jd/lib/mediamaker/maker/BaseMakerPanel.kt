/*
 * Base for the capture-screen panels. The constructor unwraps the activity, root view, param and
 * open type from MakerPanelData with !!, so all four must be set before a panel is built, or
 * construction throws. The removal helpers edit the activity's shared selectedMedia list and
 * delete files only for items flagged isTakePhoto.
 */
package com.jd.lib.mediamaker.maker

import android.view.View
import com.jd.lib.mediamaker.picker.entity.LocalMedia
import com.jd.lib.mediamaker.pub.MmType
import com.jd.lib.mediamaker.utils.LogUtils2
import com.jd.lib.mediamaker.utils.MediaFileUtils

/**
 * 控制面板基类，封装面板共有的数据与操作。
 */
abstract class BaseMakerPanel(val data: MakerPanelData) {
    val maker: JdmmMediaMakerActivity = data.activity!!
    val rootView: View = data.rootView!!
    val param: MediaMakerParam = data.param!!
    val openType: MmType.OPEN = data.openType!!
    /**
     * No-op by default; subclasses override it to resync their UI when the activity's media list
     * changes.
     */
    open fun onMediaListChanged(localMediaList: ArrayList<LocalMedia>) {}

    /**
     * Deletes the file only if it was taken here, like removeAll, which only deletes
     * files that were taken here.
     */
    protected fun removeItem(localMedia: LocalMedia) {
        LogUtils2.logToSink(JdmmMediaMakerActivity.TAG, "delete file removeItem:" + localMedia.isTakePhoto + ";" + localMedia.path)
        if (localMedia.isTakePhoto) MediaFileUtils.deleteFile(localMedia.path)
        maker.selectedMedia.remove(localMedia)
    }

    protected fun removeAll() {
        // Files are deleted while iterating, and the list is cleared only after the loop, so every
        // entry is checked before any is dropped.
        for (localMedia in maker.selectedMedia) {
            LogUtils2.logToSink(JdmmMediaMakerActivity.TAG, "delete file removeAll:" + localMedia.isTakePhoto + ";" + localMedia.path)
            if (localMedia.isTakePhoto) {
                MediaFileUtils.deleteFile(localMedia.path)
            }
        }
        maker.selectedMedia.clear()
    }

    /**
     * Hiding uses GONE, so the panel also gives up its layout space.
     */
    fun hide() {
        rootView.visibility = View.GONE
    }

    fun show() {
        rootView.visibility = View.VISIBLE
    }
}
