package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

/**
 * text: 热词文字
 * type: 热词类型：1、gif图 2、新 3、热 4、视频 5、文字 6、荐
 * wordType: 热词种类
 * showHot: 是否展示火焰
 * icon: 图标
 * routerApi: 跳转router 类型
 * param: 跳转router 参数
 * config: 跳转router 参数
 */
data class HotWordListItem(
    val text:String?,
    val type:Int?,
    val wordType:String?,
    val showHot:Boolean?,
    val icon:String?,
    val routerApi:String?,
    val param:String?,
    val config:String?
):Serializable
