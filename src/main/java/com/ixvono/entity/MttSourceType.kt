package com.ixvono.entity

/**
 * 文章内容的类型
 */
enum class MttSourceType {
    /**
     * Java serializes enum constants by name, so renaming one breaks serialized MttReport data.
     */
    RICHTEXT,//富文本
    RICHVIDEO,//分享视频
    LIVEVIDEO,//分享直播
    QUESTION,//提问
    ANSWER,//回答
    PERSONAL//个人
}
