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
        type = NewThreeStepTaskType6.OTHER_NODE.type,
        groupName = groupName.orEmpty(),
        selected = selected ?: false,
        taskList = taskList?.mapNotNull { it?.toNodeTaskItemBean() }
            ?.filter { it.templateType == 1 || it.templateType == 2 }.orEmpty(),
        groupId = groupId,
    )

/**
 * Maps one raw task to its item bean; null fields fall back to empty strings, 0, 1 or -1 so the
 * view never sees null text. Unlike the non-6 variant, this also carries the equity jump URL (left
 * nullable) and all operation images as taskImgUrl.
 */
private fun NewVenderTask6.toNodeTaskItemBean(): NodeTaskEntityItemBean6 {
    // Share fields come from the primary button's extData JSON; a missing or unparsable payload
    // yields null, and every share field then becomes an empty string.
    val inspireShareData = parseInspireShareData6(primaryButton?.extData.orEmpty())
    return NodeTaskEntityItemBean6(
        null,
        taskIconUrl = UrlNormalizer.normalize(operationImages?.getOrNull(0).orEmpty()),
        taskName = taskName.orEmpty(),
        taskSubName = if (secondaryButton?.actionType == 1) {
            // The sub-name label is shown only when the secondary button's actionType is 1; the
            // same check gates taskSubOperationUrl, so the label and its URL appear together.
            ResourceHelperHolder.getHelper().getString(2131824522)
        } else {
            ""
        },
        taskDesc = taskDesc.orEmpty(),
        taskOperationName = primaryButton?.buttonName.orEmpty(),
        taskState = if (finishStatus == 1) 3 else 0,
        taskOperationType = primaryButton?.actionType ?: 0,
        taskOperationUrl = primaryButton?.jumpUrl.orEmpty(),
        taskRewardDesc = benefitDesc.orEmpty(),
        taskRewardValue = benefitValue?.showValue.orEmpty(),
        taskRewardValueSymbol = benefitValue?.symbol.orEmpty(),
        taskRewardValueUnit = benefitValue?.unit.orEmpty(),
        taskSubOperationUrl = if (secondaryButton?.actionType == 1) secondaryButton?.jumpUrl.orEmpty() else "",
        shareImgUrl = UrlNormalizer.normalize(inspireShareData?.mainImageUrl.orEmpty()),
        shareTitle = inspireShareData?.title.orEmpty(),
        shareContent = inspireShareData?.content.orEmpty(),
        shareQrUrl = UrlNormalizer.normalize(inspireShareData?.detailUrl.orEmpty()),
        taskCode = taskCode.orEmpty(),
        equityName = rightValue?.name.orEmpty(),
        equityCode = rightValue?.id.orEmpty(),
        equityStatus = rightValue?.status ?: 1,
        equityDesc = rightValue?.rightDesc.orEmpty(),
        equityBtnDesc = rightValue?.buttonName.orEmpty(),
        equityJumpUrl = rightValue?.jumpUrl,
        taskImgUrl = operationImages?.mapNotNull { it?.let { url -> UrlNormalizer.normalize(url) } },
        templateType = templateType ?: -1,
    )
}

/**
 * Returns null for blank input or malformed JSON instead of throwing, so one bad task cannot break
 * the whole group conversion.
 */
private fun parseInspireShareData6(extData: String): InspireShareData? {
    return try {
        if (FormatUtils.isNullOrBlank(extData).not()) {
            Gson().fromJson(extData, InspireShareData::class.java)
        } else {
            null
        }
    } catch (exp: Exception) {
        // The stack trace is logged before returning null so parse failures stay visible.
        logError { Log.getStackTraceString(exp) }
        null
    }
}
