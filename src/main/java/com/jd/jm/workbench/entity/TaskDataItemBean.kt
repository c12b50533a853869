/*
 * Holds one task entry for a multi-type list, where itemType picks the row layout through
 * MultiItemEntity and subTask can nest child entries. Being Serializable, whole entries can travel
 * inside TaskDataViewBean's list.
 */
package com.jd.jm.workbench.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * Equality, hashCode and copy cover every property here, including the nested subTask list.
 */
data class TaskDataItemBean(
        override val itemType: Int,//布局类型
        val taskId: String?,//任务ID
        val taskImg: String?,//任务图标
        val taskTitle: String,//步骤标题
        val taskTip: String,//步骤标签
        val taskDesc: String,//任务描述
        val btnText: String,//按钮文字
        val btnStyle: Int,//按钮样式
        val btnType: Int,//按钮类型
        val jumpUrl: String,//跳转地址
        val popHeadText: String?,//弹框提示-前文案
        val popTailText: String?,//弹框提示-后文案
        val subTask: MutableList<TaskDataItemBean>? = null,//二级目录
        val introductionUrl: String? = null,//引导页
        val shareIcon: String? = null,//分享图标地址
        val shareTitle: String? = null,//分享标题
        val shareContent: String? = null,//分享内容
        val shareUrl: String? = null,//分享链接
        val bizId: String? = null,
        val instanceId: String? = null,//任务实例ID
        val finesseId: String? = null,
        val inspireId: String? = null,
        val pointSymbol: String? = null
) : MultiItemEntity, Serializable {
    /**
     * Builds a plain entry with itemType -1, no image, an empty tip and no popup texts; all later
     * properties keep their null defaults, so subTask is null.
     */
    constructor(
            taskId: String?,
            taskTitle: String,
            taskDesc: String,
            btnText: String,
            btnStyle: Int,
            btnType: Int,
            jumpUrl: String
    ) : this(-1, taskId, null, taskTitle, "", taskDesc, btnText, btnStyle, btnType, jumpUrl, null, null)
}
