/*
 * Converts a paged InspireAbilityVO into view beans through three nested transformers. The outer
 * one reads the paging numbers. instanceTransformer converts each InspireInstance, and inside it
 * detailTransformer converts each InstanceDetail, whose multiImages go through a plain string list
 * checker. Each object level is wrapped by getObjectCheck and listChecker, and its result list is
 * stripped of nulls before being stored. Every checker is a property, built once per enclosing
 * transformer object and reused by each transform call.
 */
package com.jd.jm.cbench.floor.transform

import com.jd.jm.cbench.entity.InspireAbilityVO
import com.jd.jm.cbench.entity.InspireInstance
import com.jd.jm.cbench.entity.InstanceDetail
import com.meltatix.transform.base.BaseTransformer
import com.meltatix.transform.base.FieldChecker
import app.inspire.model.InspireAbilityViewBean
import app.inspire.model.InspireInstanceViewBean
import app.inspire.model.InstanceDetailViewBean

internal class InspireAbilityTransformer : BaseTransformer<InspireAbilityVO, InspireAbilityViewBean>() {

    public override fun transform(response: InspireAbilityVO): InspireAbilityViewBean {
        // toInt() narrows each checked paging number to an Int.
        val  total: Int = checkField(numberChecker, response.total, "total").toInt()
        val  pageSize: Int = checkField(numberChecker, response.pageSize, "pageSize").toInt()
        val  pageNum: Int = checkField(numberChecker, response.pageNum, "pageNum").toInt()
        // Entries returned as null are removed, so instanceData can be shorter than the incoming
        // list, and total is not recomputed from it.
        val  instanceData: List<InspireInstanceViewBean> = checkField(instanceTransformer, response.instanceData, "instanceData").filterNotNull()
        return InspireAbilityViewBean(
            total, pageSize, pageNum, instanceData)
    }

    /**
     * Declared after transform but initialised during construction, so it is ready before any
     * transform call.
     */
    private val instanceTransformer: FieldChecker<List<InspireInstance>, List<InspireInstanceViewBean?>> =
        listChecker(getObjectCheck(object : BaseTransformer<InspireInstance, InspireInstanceViewBean>() {
            public override fun transform(response: InspireInstance): InspireInstanceViewBean {
                val  instanceId: String = checkField(stringChecker, response.instanceId, "instanceId")
                val  templateKey: String = checkField(stringChecker, response.templateKey, "templateKey")
                val  inspireId: String = checkField(stringChecker, response.inspireId, "inspireId")
                val  supportClose: Boolean = checkField(boolChecker, response.supportClose, "supportClose")
                val  strategyCode: String = checkField(stringChecker, response.strategyCode, "strategyCode")
                // Details go through the nested detailTransformer, and null results are removed
                // just as instances are at the outer level.
                val  instanceDetail: List<InstanceDetailViewBean> = checkField(detailTransformer, response.instanceDetail, "instanceDetail").filterNotNull()
                // Instance warningLevel is narrowed to Int here, while the detail-level
                // warningLevel below stays a String.
                val  warningLevel: Int = checkField(numberChecker, response.warningLevel, "warningLevel").toInt()
                val finesseId = checkField(stringChecker, response.finesseId, "finesseId")
                return InspireInstanceViewBean(
                    instanceId, templateKey, inspireId, supportClose, strategyCode, instanceDetail, warningLevel, finesseId)
            }

            // Belongs to the anonymous instance transformer, so one detail checker exists per
            // instanceTransformer and is shared by all the instances it converts.
            private val detailTransformer: FieldChecker<List<InstanceDetail>, List<InstanceDetailViewBean?>> =
                listChecker(getObjectCheck(object : BaseTransformer<InstanceDetail, InstanceDetailViewBean>() {
                    public override fun transform(response: InstanceDetail): InstanceDetailViewBean {
                        val  bizId: String = checkField(stringChecker, response.bizId, "bizId")
                        val  bizData: String = checkField(stringChecker, response.bizData, "bizData")
                        val  warningLevel: String = checkField(stringChecker, response.warningLevel, "warningLevel")
                        val  title: String = checkField(stringChecker, response.title, "title")
                        val  subTitle: String = checkField(stringChecker, response.subTitle, "subTitle")
                        val  operatingTitle: String = checkField(stringChecker, response.operatingTitle, "operatingTitle")
                        val  operatingImages: String = checkField(stringChecker, response.operatingImages, "operatingImages")
                        val  operatingContent: String = checkField(stringChecker, response.operatingContent, "operatingContent")
                        val  profitPoint: String = checkField(stringChecker, response.profitPoint, "profitPoint")
                        val  pointVal: String = checkField(stringChecker, response.pointVal, "pointVal")
                        val  pointSymbol: String = checkField(stringChecker, response.pointSymbol, "pointSymbol")
                        val  profitTarget: String = checkField(stringChecker, response.profitTarget, "profitTarget")
                        val  dataFormat: String = checkField(stringChecker, response.dataFormat, "dataFormat")
                        val  executeType: String = checkField(stringChecker, response.executeType, "executeType")
                        val  btnText: String = checkField(stringChecker, response.btnText, "btnText")
                        val  btnClickInfo: String = checkField(stringChecker, response.btnClickInfo, "btnClickInfo")
                        val  mutualLink: String = checkField(stringChecker, response.mutualLink, "mutualLink")
                        val  delayedResult: String = checkField(stringChecker, response.delayedResult, "delayedResult")
                        // A present multiImages is copied into a List by toList(), while null
                        // reaches checkField as null. The element type is non-null String, so no
                        // filterNotNull is applied here.
                        val  multiImages: List<String> = checkField(multiImageTransformer, response.multiImages?.toList(), "multiImages")
                        val  tagText: String = checkField(stringChecker, response.tagText, "tagText")
                        val  tagType: String = checkField(stringChecker, response.tagType, "tagType")
                        // Arguments are positional and nearly all are Strings, so their order must
                        // match the InspireInstanceDetail constructor exactly or values land in
                        // the wrong fields without a type error.
                        return InstanceDetailViewBean(
                            bizId, bizData, warningLevel, title, subTitle, operatingTitle, operatingImages,
                            operatingContent, profitPoint, pointVal, pointSymbol, profitTarget, dataFormat,
                            executeType, btnText, btnClickInfo, mutualLink, delayedResult, multiImages,
                            tagText, tagType)
                    }

                    private val multiImageTransformer: FieldChecker<List<String>, List<String>> = listChecker(stringChecker)
                }))
        }))
}
