/*
 * The commands the preview fragment sends to its view model: the initial load, a page change, and
 * a select or send tap on the current item.
 */
package com.jd.sdk.libmedia.preview

import com.jd.sdk.libmedia.model.MediaSpaceModel

sealed class MediaPreviewIntent {
    /**
     * 启动参数
     *
     * @param currentItem 指定初始选中的图片
     */
    data class FetchOnStart(val currentItem: MediaSpaceModel?): MediaPreviewIntent()

    /**
     * 设置当前item
     */
    data class SetCurrentItem(val item: MediaSpaceModel, val smoothScroll: Boolean): MediaPreviewIntent()

    /**
     * 用户点击选择按钮
     * @param isSend 是否立马发送图片给聊天对应
     */
    data class DoSelectItem(val isSend: Boolean): MediaPreviewIntent()
}
