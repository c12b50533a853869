/*
 * Represents one media space entry, which may be a folder, an image or a video, together with the
 * selection state a list UI reads and changes. The is-checks read viewType and uiState, and
 * updateState overwrites uiState. Image and cover URLs are completed through the companion helper.
 * Equality and hashing use only id, so entries with the same id match in sets and lookups even
 * when their other fields differ.
 */
package com.jd.sdk.libmedia.model

import android.text.TextUtils
import java.io.Serializable

data class MediaSpaceModel(
    // 文件夹id
    var cateId: String? = null,
    // 图片id
    var imgId: String? = null,
    // 图片路径
    var imgUrl: String? = null,
    // 图片名称
    var imgName: String? = null,
    // 图片宽度
    var imgWidth: Int? = null,
    // 图片高度
    var imgHeight: Int? = null,
    // 图片大小
    var imgSize: Long? = null,
    // 图片类型
    var imgType: String? = null,
    // 图片使用标识
    var useFlag: Int? = null,
    // 视频名称
    var videoName: String? = null,
    // 视频类型：0=H5，1=mp4，2=m3u8
    var videoType: String? = null,
    // 封面路径
    var coverUrl: String? = null,
    // 视频id
    var videoId: String? = null,
    // 视频时长
    var videoTime: Int? = null,
    // 视频路径
    var videoUrl: String? = null,
    // 视频清晰度
    var videoDefinition: String? = null,
    // 清晰度描述
    var videoSharpness: String? = null,

    // 父文件夹id
    var parentCateId: String? = null,
    // 文件夹状态：0=禁用，1=启用，默认1
    var state: Int? = STATE_ENABLE,
    // 文件夹名称
    var directoryName: String? = null,
    // 文件夹层级
    var level: Int? = null,
    // 创建时间
    var created: Long? = null,
    // 修改时间
    var modified: Long? = null,
    // 序号
    var order: Int? = null,
    // 用户id
    var userId: String? = null,
    // 素材空间id
    var id: String? = null,

    // 类型
    var viewType: Int = VIEW_TYPE_IMAGE,
    // ui状态，正常/选中/不可用
    var uiState: Int = UI_STATE_NORMAL,
    // 选中的下标，-1是没选中
    var selectedIndex: Int = -1,
    // 选中的顺序文本
    val selectedIndexText: String = ""
) : Serializable {

    companion object {

        const val STATE_DISABLE = 0
        const val STATE_ENABLE = 1

        /**
         * 视图类型
         */
        const val VIEW_TYPE_DIRECTORY = 0
        const val VIEW_TYPE_IMAGE = 1
        const val VIEW_TYPE_VIDEO = 2

        /**
         * 正常状态
         */
        const val UI_STATE_NORMAL = 0

        /**
         * 选中的状态
         */
        const val UI_STATE_SELECTED = 1

        /**
         * 禁用状态
         */
        const val UI_STATE_DISABLE = 2

        @JvmStatic
        fun getFixImageUrl(url: String?): String? {
            // A null input returns null, but an empty input returns "", so callers can tell a
            // missing path from a blank one.
            if (url == null) {
                return null
            }
            if (TextUtils.isEmpty(url)) {
                return ""
            }
            return when {
                // Relative storage paths starting with "jfs" get a fixed https host and folder
                // prefix, so "jfs/a.jpg" is appended after that prefix.
                url.startsWith("jfs") -> {
                    "https://img10.360buyimg.com/imgzone/$url"
                }
                url.startsWith("//") -> {
                    "https:$url"
                }
                else -> {
                    // Every other value, including full http or https URLs, is returned unchanged.
                    url
                }
            }
        }

        @JvmStatic
        fun getFakeImages(): MutableList<MediaSpaceModel> {
            val list = mutableListOf<MediaSpaceModel>()
            // Builds 100 entries with ids "1" to "100", and each gets a randomly seeded 64x64
            // image URL, so each call yields different pictures.
            for (i in 1..100) {
                val url = "https://picsum.photos/seed/${(0..100_000).random()}/64/64"
                val mediaSpace = MediaSpaceModel(imgUrl = url, id = "$i")
                // Only entries 1 and 2 become directories and get a name. The other 98 keep the
                // default image type.
                if (i < 3) {
                    mediaSpace.viewType = VIEW_TYPE_DIRECTORY
                    mediaSpace.directoryName = "图片空间-$i"
                }
                list.add(mediaSpace)
            }
            return list
        }

        @JvmStatic
        fun getFakeVideos(): MutableList<MediaSpaceModel> {
            val list = mutableListOf<MediaSpaceModel>()
            for (i in 1..100) {
                val url = "https://picsum.photos/seed/${(0..100_000).random()}/64/64"
                val mediaSpace = MediaSpaceModel(imgUrl = url, id = "$i")
                // All 100 entries are videos, but coverUrl stays null, so getFixCoverUrl returns
                // "" for them.
                mediaSpace.viewType = VIEW_TYPE_VIDEO
                list.add(mediaSpace)
            }
            return list
        }

        /**
         * The default url is computed on each construction with a new random seed.
         */
        class Photo(
            val id: Int,
            val url: String = "https://picsum.photos/seed/${(0..100_000).random()}/256/256"
        )

    }


    fun isSelected(): Boolean {
        return uiState == UI_STATE_SELECTED
    }

    fun isDirectory(): Boolean {
        return viewType == VIEW_TYPE_DIRECTORY
    }

    fun isImage(): Boolean {
        return viewType == VIEW_TYPE_IMAGE
    }

    fun isVideo(): Boolean {
        return viewType == VIEW_TYPE_VIDEO
    }

    fun isDisable(): Boolean {
        return UI_STATE_DISABLE == uiState
    }

    /**
     * Any int is accepted. A value outside 0 to 2 makes isSelected and isDisable both return
     * false.
     */
    fun updateState(uiState: Int) {
        this.uiState = uiState
    }

    /**
     * 获取补全后的图片路径
     */
    fun getFixImageUrl(): String {
        // A null imgUrl becomes "", so this never returns null.
        return getFixImageUrl(imgUrl) ?: ""
    }


    /**
     * 获取补全后的封面图片路径
     */
    fun getFixCoverUrl(): String {
        return getFixImageUrl(coverUrl) ?: ""
    }


    /**
     * selectedIndex is zero-based but is shown one-based, so 0 gives "1" and -1 gives "". The
     * selectedIndexText field is not read here.
     */
    fun getSelectIndexText(): String {
        return if (selectedIndex == -1) {
            ""
        } else {
            "${selectedIndex + 1}"
        }
    }


    /**
     * The codes are strings, so a numeric-looking value with extra whitespace, or null, falls
     * through to null.
     */
    fun getVideoFormat(): String? {
        return when (videoType) {
            "0" -> {
                "H5"
            }
            "1" -> {
                "MP4"
            }
            "2" -> {
                "M3U8"
            }
            else -> {
                null
            }
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class is compared, so a subclass instance never equals a base
        // instance.
        if (javaClass != other?.javaClass) return false
        other as MediaSpaceModel
        // Only id is compared, so two entries whose ids are both null are equal.
        if (id != other.id) return false
        return true
    }

    /**
     * This matches equals, and a null id hashes to 0.
     */
    override fun hashCode(): Int = id?.hashCode() ?: 0


}
