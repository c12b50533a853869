/*
 * Builds the type-6 OTHER_NODE group bean from a NewVenderTaskGroup6. toOtherNodeBean passes each
 * non-null task through toNodeTaskItemBean. That function parses the primary button's extData as
 * JSON with parseInspireShareData6 to fill the share fields. Only tasks whose templateType is 1 or
 * 2 are kept, so a missing templateType, which is mapped to -1, drops the task.
 */
package com.jd.jm.workbench.floor.transform

import android.util.Log
import com.google.gson.Gson
import com.jd.jm.workbench.entity.InspireShareData
import com.jd.jm.workbench.entity.NewThreeStepTaskType6
import com.jd.jm.workbench.entity.NewVenderTask6
import com.jd.jm.workbench.entity.NewVenderTaskGroup6
import com.jd.jm.workbench.entity.NodeTaskEntityBean6
import com.jd.jm.workbench.entity.NodeTaskEntityItemBean6
import com.obdanor.util.ResourceHelperHolder
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.UrlNormalizer
import logging.logError

/**
 * 【新三步】6 中 OTHER_NODE（其他节点）分组的数据转换。
 */
fun NewVenderTaskGroup6.toOtherNodeBean(): NodeTaskEntityBean6 =
    NodeTaskEntityBean6(
        itemType = NewThreeStepTaskType6.OTHER_NODE.type,
        nodeTaskTitle = groupName.orEmpty(),
        nodeTaskStatus = selected ?: false,
        taskList = taskList?.mapNotNull { it?.toNodeTaskItemBean() }
            ?.filter { it.templateType == 1 || it.templateType == 2 }.orEmpty().toMutableList(),
        groupId = groupId,
    )

/**
 * Missing text becomes an empty string. btnStyle is 3 when finishStatus is 1 and 0 otherwise.
 * btnType defaults to 0 and rightsStatusOriginal to 1, while rightsJumpUrl stays nullable. taskImg
 * normalizes the first operation image, or an empty string, and operationImagesData normalizes
 * every non-null image URL.
 */
private fun NewVenderTask6.toNodeTaskItemBean(): NodeTaskEntityItemBean6 {
    val inspireShareData = parseInspireShareData6(primaryButton?.extData.orEmpty())
    return NodeTaskEntityItemBean6(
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
        rightsJumpUrl = rightValue?.jumpUrl,
        operationImagesData = operationImages?.mapNotNull { it?.let { url -> UrlNormalizer.normalize(url) } },
        templateType = templateType ?: -1,
    )
}

/**
 * Blank extData returns null without calling Gson. Malformed JSON is caught, its stack trace is
 * logged, and null is returned, so a bad payload only empties the share title and content instead
 * of failing the task.
 */
private fun parseInspireShareData6(extData: String): InspireShareData? {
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
