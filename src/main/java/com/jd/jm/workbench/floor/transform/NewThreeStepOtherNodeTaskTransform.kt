/*
 * Builds the OTHER_NODE group bean from a NewVenderTaskGroup. toOtherNodeBean maps each non-null
 * task through toNodeTaskItemBean, which reads share data from the primary button's extData using
 * parseInspireShareData. Unlike the type-6 transform in this package, it keeps only tasks with
 * templateType 2, and the item bean gets no rightsJumpUrl or operationImagesData.
 */
package com.jd.jm.workbench.floor.transform

import android.util.Log
import com.google.gson.Gson
import com.jd.jm.workbench.entity.InspireShareData
import com.jd.jm.workbench.entity.NewThreeStepTaskType
import com.jd.jm.workbench.entity.NewVenderTask
import com.jd.jm.workbench.entity.NewVenderTaskGroup
import com.jd.jm.workbench.entity.NodeTaskEntityBean
import com.jd.jm.workbench.entity.NodeTaskEntityItemBean
import com.obdanor.util.ResourceHelperHolder
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.UrlNormalizer
import logging.logError

/**
 * 【新三步】 OTHER_NODE（其他节点）分组的数据转换。
 */
fun NewVenderTaskGroup.toOtherNodeBean(): NodeTaskEntityBean =
    NodeTaskEntityBean(
        itemType = NewThreeStepTaskType.OTHER_NODE.type,
        nodeTaskTitle = groupName.orEmpty(),
        nodeTaskStatus = selected ?: false,
        taskList = taskList?.mapNotNull { it?.toNodeTaskItemBean() }?.filter {
            // Any other templateType removes the task, including the -1 used when it is missing. A
            // null taskList yields an empty mutable list.
            it.templateType == 2
        }.orEmpty().toMutableList(),
        groupId = groupId,
    )

/**
 * Empty strings replace missing text, and btnStyle becomes 3 only when finishStatus is 1. btnType
 * defaults to 0 and rightsStatusOriginal to 1. The first operation image, or an empty string, is
 * normalized into taskImg.
 */
private fun NewVenderTask.toNodeTaskItemBean(): NodeTaskEntityItemBean {
    val inspireShareData = parseInspireShareData(primaryButton?.extData.orEmpty())
    return NodeTaskEntityItemBean(
        null,
        taskImg = UrlNormalizer.normalize(operationImages?.getOrNull(0).orEmpty()),
        taskTitle = taskName.orEmpty(),
        taskTip = if (secondaryButton?.actionType == 1) {
            ResourceHelperHolder.getHelper().getString(2131824522)
        } else {
            ""
        },
        taskDesc = taskDesc.orEmpty(),
        btnText = primaryButton?.buttonName.orEmpty(),
        btnStyle = if (finishStatus == 1) 3 else 0,
        btnType = primaryButton?.actionType ?: 0,
        jumpUrl = primaryButton?.jumpUrl.orEmpty(),
        popHeadText = benefitDesc.orEmpty(),
        popTailText = benefitValue?.showValue.orEmpty(),
        pointSymbol = benefitValue?.symbol.orEmpty(),
        pointUnit = benefitValue?.unit.orEmpty(),
        introductionUrl = if (secondaryButton?.actionType == 1) secondaryButton?.jumpUrl.orEmpty() else "",
        shareIcon = UrlNormalizer.normalize(inspireShareData?.mainImageUrl.orEmpty()),
        shareTitle = inspireShareData?.title.orEmpty(),
        shareContent = inspireShareData?.content.orEmpty(),
        shareUrl = UrlNormalizer.normalize(inspireShareData?.detailUrl.orEmpty()),
        bizId = taskCode.orEmpty(),
        rightsBannerText = rightValue?.name.orEmpty(),
        rightsId = rightValue?.id.orEmpty(),
        rightsStatusOriginal = rightValue?.status ?: 1,
        rightsExplanationText = rightValue?.rightDesc.orEmpty(),
        rightsButtonText = rightValue?.buttonName.orEmpty(),
        templateType = templateType ?: -1,
    )
}

/**
 * Blank input skips parsing and returns null. A Gson exception is logged with its stack trace and
 * also becomes null, so the share title and content fall back to empty strings.
 */
private fun parseInspireShareData(extData: String): InspireShareData? {
    return try {
        if (FormatUtils.isNullOrBlank(extData).not()) {
            Gson().fromJson(extData, InspireShareData::class.java)
        } else {
            null
        }
    } catch (exp: Exception) {
        logError { Log.getStackTraceString(exp) }
        null
    }
}
