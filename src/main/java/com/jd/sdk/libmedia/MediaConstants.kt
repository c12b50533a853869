/*
 * Holds the constants shared by the media space picker: the result key, image and video type
 * codes, child page modes, the root directory id and the preview request code.
 */
package com.jd.sdk.libmedia

object MediaConstants {

    // 图片视频空间选择结果
    const val MEDIA_SPACE_RESULT_KEY = "media_space_select_result"

    // 图片视频空间选择器

    // 图片
    const val MEDIA_SPACE_IMAGE = 0

    // 视频
    const val MEDIA_SPACE_VIDEO = 1

    // 空间子页面模式，目录模式
    const val MEDIA_SPACE_CHILD_MODE_DIRECTORY = 1

    // 空间子页面模式，分类模式
    const val MEDIA_SPACE_CHILD_MODE_CATEGORY = 2

    // 空间子页面模式，搜索模式
    const val MEDIA_SPACE_CHILD_MODE_SEARCH = 3

    // 媒体空间根目录
    const val MEDIA_SPACE_IMAGE_ROOT_DIRECTORY_ID = "0"

    // 图片预览页面请求码
    const val ACT_REQ_CODE_IMAGE_PREVIEW = 8

}
