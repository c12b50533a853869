/*
 * Holds one workbench task item: display text, button style and click type, jump link, share data,
 * optional nested subtasks of the same type, and mutable rights fields. rightsUIStatus turns
 * rightsStatusOriginal into a UI state, and a second constructor builds an item from seven core
 * fields.
 */
package com.jd.jm.workbench.entity

/**
 * As a data class, equals, hashCode and copy cover every primary constructor property, including
 * the var rights fields, so changing one changes the item's hash.
 */
data class NodeTaskEntityItemBean (
    val taskId: String?,
    val taskImg: String?,
    val taskTitle: String,
    val taskTip: String,
    /**
     * 通知名称/内容
     */
    val taskDesc: String,
    /**
     * 前端按钮
     */
    val btnText: String,
    /**
     * 任务按钮样式
     */
    val btnStyle: Int,
    /**
     * 任务按钮点击类型
     */
    val btnType: Int,
    val jumpUrl: String,
    /**
     * 弹窗头文本
     */
    val popHeadText: String?,
    /**
     * 弹窗尾文本
     */
    val popTailText: String?,
    val pointSymbol:String? = null,
    val pointUnit:  String? = null,
    val subTask: List<NodeTaskEntityItemBean>? = null,
    /**
     * 任务介绍
     */
    val introductionUrl: String? = null,
    /**
     * 分享信息
     */
    val shareIcon: String? = null,
    val shareTitle: String? = null,
    val shareContent: String? = null,
    val shareUrl: String? = null,
    val bizId: String? = null,
    val instanceId: String? = null,
    val finesseId: String? = null,  //广告id （任务id）

    val inspireId: String? = null,  //激励组id


    /**
     * 权益信息
     */
    var rightsBannerText: String? = null,
    var rightsId: String? = null,
    var rightsStatusOriginal: Int? = 1,
    var rightsExplanationText: String? = null,
    var rightsButtonText: String? = null,
    val templateType: Int? =null
){

    //权益原始状态映射为界面状态：0 -> 0，3/4 -> 1，2/5 -> 2，其余 -> 1
    fun rightsUIStatus(): Int = if(rightsStatusOriginal ==0){
        0
    }else if(rightsStatusOriginal == 3 || rightsStatusOriginal == 4){
        1
    }else if(rightsStatusOriginal == 2 || rightsStatusOriginal == 5){
        2
    }else{
        // Null and the default value 1 both end here, so an unset status shows as state 1.
        1
    }


    /**
     * Sets taskTip to an empty string and taskImg, popHeadText and popTailText to null; all other
     * fields keep their defaults.
     */
    constructor(
        taskId: String?,
        taskTitle: String,
        taskDesc: String,
        btnText: String,
        btnStyle: Int,
        btnType: Int,
        jumpUrl: String
    ) : this(
        taskId = taskId,
        taskImg = null,
        taskTitle = taskTitle,
        taskTip = "",
        taskDesc = taskDesc,
        btnText = btnText,
        btnStyle = btnStyle,
        btnType = btnType,
        jumpUrl = jumpUrl,
        popHeadText = null,
        popTailText = null
    )
}
