/*
 * Shared string constants for monitor event fields: operation types, the media-space business line
 * with its numeric biz id and module name, the image and video sub-businesses, and result labels;
 * MsBizMonitorHelper fills its event builders from them.
 */
package com.jd.sdk.libmedia.monitor

/**
 * @description   指标位 约定
 */
internal object MsBizMonitorBook {
    /** sdk 产品线  */
    const val SDK = "dd_sdk"

    /**
     * http请求
     */
    const val VALUE_OPERATION_HTTP = "dd_http_req"

    /**
     * 客户端事件
     */
    const val VALUE_OPERATION_CLIENT = "dd_client_ops"

    /** 图片视频空间  */
    const val VALUE_BIZ_MEDIA_SPACE = "dd_media_space"

    /** 图片视频空间 id  */
    const val BIZ_ID_MEDIA_SPACE = "308"

    /**
     * 图片视频空间 模块名称
     */
    const val MODULE_BIZ_MEDIA_SPACE = "图片视频空间"

    /**
     * 图片空间
     */
    const val VALUE_SUB_BIZ_IMAGE_SPACE = "image_space"

    /**
     * 视频空间
     */
    const val VALUE_SUB_BIZ_VIDEO_SPACE = "video_space"

    /**
     * 图片预览
     */
    const val VALUE_SUB_BIZ_IMAGE_PREVIEW = "image_preview"

    /**
     * 视频预览
     */
    const val VALUE_SUB_BIZ_VIDEO_PREVIEW = "video_preview"

    /**
     * Text labels for an outcome; the builder's result field itself is a Boolean.
     */
    const val RESULT_OK = "success"
    const val RESULT_FAILURE = "failure"
}
