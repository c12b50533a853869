package com.jm.jmsearch.aiSearch.entity

import com.obdanor.entity.JmPlugin
import java.io.Serializable

/**
 * 配置的理由插件数据
 */
data class OfficialPluginData(
    val imgUrl: String?,//图片链接
    var name: CharSequence?,//插件名
    val plugin: JmPlugin?,//点击跳转插件
    var searchId: String?,//搜索链接的必要字段
) : Serializable
