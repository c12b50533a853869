/*
 * Builds an InspireNotificationModel from a detail and its owning item, which arrive together in
 * one input. Detail text fields go through stringChecker, while iconUrl and the item identifiers
 * are read directly with an empty-string fallback. Buttons are converted by
 * InspireNotificationButtonTransformer, whose output depends on each button's executeType.
 */
package com.jd.jm.cbench.floor.transform

import com.jd.jm.cbench.entity.InspireNotificationButton
import com.jd.jm.cbench.entity.InspireNotificationTransformInput
import com.meltatix.transform.base.BaseTransformer
import com.meltatix.transform.base.FieldChecker
import app.inspire.model.InspireNotificationButtonModel
import app.inspire.model.InspireNotificationModel

internal class InspireNotificationTransformer : BaseTransformer<InspireNotificationTransformInput, InspireNotificationModel>() {

    public override fun transform(response: InspireNotificationTransformInput): InspireNotificationModel {
        val detail = response.detail
        val item = response.item
        val  operatingContent: String = checkField(stringChecker, detail.operatingContent, "operatingContent")
        val  bizId: String = checkField(stringChecker, detail.bizId, "bizId")
        val  bizData: String = checkField(stringChecker, detail.bizData, "bizData")
        val  iconUrl: String = detail.iconUrl ?: ""
        // A null buttonList yields an empty list without calling any checker. Otherwise a new list
        // checker wrapping buttonTransformer is built on each call, and null results are dropped.
        val  buttonList: List<InspireNotificationButtonModel> = detail.buttonList?.let { checkField(listChecker(buttonTransformer), it, "buttonList").filterNotNull() } ?: emptyList()
        val instanceId: String = item.instanceId ?: ""
        val finesseId: String = item.finesseId ?: ""
        val inspireId: String = item.inspireId ?: ""
        // operatingContent is passed twice, in the first and sixth constructor positions.
        return InspireNotificationModel(
            operatingContent, iconUrl, buttonList, bizId, bizData, operatingContent, instanceId, finesseId, inspireId)
    }

    private val buttonTransformer: FieldChecker<InspireNotificationButton, InspireNotificationButtonModel?> =
        getObjectCheck(InspireNotificationButtonTransformer())

    internal class InspireNotificationButtonTransformer : BaseTransformer<InspireNotificationButton, InspireNotificationButtonModel>() {

        public override fun transform(response: InspireNotificationButton): InspireNotificationButtonModel {
            val  buttonName: String = checkField(stringChecker, response.buttonName, "buttonName")
            val  buttonUrl: String = checkField(stringChecker, response.buttonUrl, "buttonUrl")
            val  api: String = checkField(stringChecker, response.api, "api")
            val  param: String = checkField(stringChecker, response.param, "param")
            val  buttonCode: String = checkField(stringChecker, response.buttonCode, "buttonCode")
            // executeType is read raw rather than through a checker, so null or any value other
            // than "8" takes the jump branch.
            return if (response.executeType == "8") {
                // executeType 为 8 时保留接口和参数
                InspireNotificationButtonModel(buttonName, buttonUrl, api, param, buttonCode)
            } else {
                // 普通跳转逻辑
                val finalUrl = if (buttonUrl.isEmpty()) api else buttonUrl
                // When buttonUrl is empty, the api string becomes the URL: for example, buttonUrl
                // "" and api "/a" give url "/a". api and param are then emptied.
                InspireNotificationButtonModel(
                    buttonName, finalUrl, "", "", buttonCode
                )
            }
        }
    }
}
