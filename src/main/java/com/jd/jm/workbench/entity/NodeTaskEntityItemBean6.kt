/*
 * Holds one task entry of a task list, with subTask nesting entries of the same type. Rights
 * fields are var, so they can be changed after construction, and the two methods derive display
 * values from the raw data.
 */
package com.jd.jm.workbench.entity

/**
 * 任务列表中的任务数据，子任务使用同一个实体
 */
data class NodeTaskEntityItemBean6(
    val taskId: String?,
    val taskImg: String?,
    //    当前任务的标题
    val taskTitle: String,
    //    当前任务的标签
    val taskTip: String,

    //    当前任务的详细描述
    val taskDesc: String,
    val btnText: String,
    val btnStyle: Int,
    val btnType: Int,
    val jumpUrl: String,
    val popHeadText: String?,
    val popTailText: String?,

    val pointSymbol: String? = null,
    val pointUnit: String? = null,
    val subTask: List<NodeTaskEntityItemBean6>? = null,
    val introductionUrl: String? = null,
    val shareIcon: String? = null,
    val shareTitle: String? = null,
    val shareContent: String? = null,
    val shareUrl: String? = null,
    val bizId: String? = null,
    val instanceId: String? = null,
    val finesseId: String? = null,
    val inspireId: String? = null,

    //***********************权益信息************************

    var rightsBannerText: String? = null,

    var rightsId: String? = null,

    var rightsStatusOriginal: Int? = 1,

    //权益说明文字
    var rightsExplanationText: String? = null,
    //权益按钮文字
    var rightsButtonText: String? = null,
    //权益跳转链接
    var rightsJumpUrl: String? = null,
    val operationImagesData: List<String>? = null,
    val templateType: Int? = null
) {

    /**
     * Passes null for the image, the two pop texts and six optional fields, and "" for taskTip;
     * later fields keep their defaults, so rightsStatusOriginal starts at 1.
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
        taskId,
        null,
        taskTitle, "",
        taskDesc,
        btnText,
        btnStyle,
        btnType,
        jumpUrl,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )

    /**
     * 任务的运营图片列表；模板类型为 2 且只有一张图片时返回空列表
     */
    fun getOperationImages(): List<String>? {
        if (templateType == 2) {
            // Only a template-2 task with exactly one image gets an empty list. Null data, zero
            // images or two or more images fall through unchanged.
            if (operationImagesData?.size == 1) {
                return emptyList()
            }
        }
        return operationImagesData
    }

    /**
     * Maps the raw status to 0, 1 or 2: 0 stays 0, 3 or 4 give 1, and 2 or 5 give 2. Any other
     * value, including null and the default 1, also gives 1.
     */
    fun rightsUIStatus(): Int {
        val isDeliverInSuccess =
            rightsStatusOriginal == 3
                    || rightsStatusOriginal == 4
        val isDeliverInFail =
            rightsStatusOriginal == 2
                    || rightsStatusOriginal == 5
        if (rightsStatusOriginal == 0) return 0
        else if (isDeliverInSuccess) return 1
        else if (isDeliverInFail) return 2
        else return 1
    }

}
