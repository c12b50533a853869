/*
 * Serializable model of an image picked for sending. batchCast builds it from album Images, taking
 * the local path and the caller's original flag. cast builds it from a MediaSpaceModel, taking the
 * remote url and size and always marking it original.
 */
package jd.dd.waiter.v3.chatting.assisant

import com.jd.sdk.libmedia.model.MediaSpaceModel

import java.io.Serializable

import jd.dd.waiter.util.album.Image

/**
 * 发送图片选择的 image model
 */
data class ChattingImage(
    //是否是原图
    var isOriginal: Boolean = false,
    //本机路径
    var localPath: String = "",
    //原始图片url
    var url: String? = null,
    //原始图片宽度
    var width: Int = 0,
    //原始图片高度
    var heighet: Int = 0,
) : Serializable {
    companion object {
        /**
         * 转换
         */
        @JvmStatic
        fun batchCast(images: List<Image>?, isOriginal: Boolean): List<ChattingImage> {
            val list = ArrayList<ChattingImage>()
            if (!images.isNullOrEmpty()) {
                for (image in images) {
                    // Null entries are skipped, so the output can be shorter than the input. A
                    // null or empty input gives an empty list.
                    list.add(castOne(image, isOriginal) ?: continue)
                }
            }
            return list
        }

        private fun castOne(image: Image?, isOriginal: Boolean): ChattingImage? {
            image ?: return null
            return ChattingImage().apply {
                this.isOriginal = isOriginal
                this.localPath = image.path
            }
        }
    }

    /**
     * 转换
     */
    fun cast(image: MediaSpaceModel) = ChattingImage().apply {
        // cast ignores the instance it is called on and returns a new object.
        this.isOriginal = true
        this.url = image.getFixImageUrl()
        // A missing width or height becomes 0.
        this.width = image.imgWidth ?: 0
        this.heighet = image.imgHeight ?: 0
    }
}
