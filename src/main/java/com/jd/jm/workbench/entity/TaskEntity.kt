package com.jd.jm.workbench.entity

/**
 * 新店动力页任务实体
 */
data class TaskEntity(
    val iconContent: String?,
    val title: String?,
    val content: String?,
    var btnContent: String?,
    //任务操作类型 目前仅传有链接
    var btnOperationType : NewShopTaskBtnOperationType = NewShopTaskBtnOperationType.LINK,
    var url: String?="",
    val taskBg: String?,
    //下面是分享实体
    //分享图片链接
    val shareIconUrl:String?="",
    //分享标题
    val shareTitle:String?="",
    //分享文案
    val shareContent:String?="",
    //本地分享图片链接
    val shareTarageUrl:String?="",

    val posButtonWhiteBg: Boolean = false,
    //线上权益
    val rightId: Long? = 0,
    //线上权益是否领取
    val rightStatus: Int?=0,
    // 跳转参数
    val taskId:String?,
    //按钮是否不可以点击
    val status: Boolean?=false
)
