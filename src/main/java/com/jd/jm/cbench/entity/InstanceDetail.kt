/*
 * Carries one activity instance's detail as nullable fields on top of BaseResponse, with equality
 * and hashing written by hand because the generated data-class versions would compare the
 * multiImages array by reference. Both overrides read the same set of fields, so equal objects
 * always hash alike and can serve as keys in hash-based sets and maps.
 */
package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse

/**
 * 标准效能详情活动
 *    "bizId": "Y122-002-20240808_X41028444", //活动实例ID
"bizData": "123", //活动封面业务数据
"warningLevel": "1", //活动预警级别，0:正常级别，1:提醒级别，2:警告级别
"title": "标题标题标题标题标题标", //活动标题
"subTitle": "副 标 题 副 标 题 副 标 题 ", //活动副标题
"operatingTitle": "活动类型 | 活动状态", //活动类型和活动状态拼接
"operatingImages": "图片地址1|图片地址2",  //头像列表
"operatingContent": "10288 招募中", //活动运营数据
"profitPoint": "预计收益点", //预计收益点
"pointVal": "60", //收益点值
"pointSymbol": "%", //收益点单位
"profitTarget": "0.4", //GMV目标
"dataFormat": "元", //收益点单位
"executeType: ": "1", //是否进入扩展中心执行，1是，0否
"btnText": "按钮文案", //按钮文案
"btnClickInfo": "直接提示语|跳转指定页面的案例编码", //点击行为
"mutualLink": "已领取文案|可点击领取文案|不可点击题文案|已过期文案|触达码", //互斥行为
"delayedResult": "等待结果反馈文案|等待反馈提醒秒数", //延迟行为
"multiImages": "图片地址1|图片地址2", //运营图片地址
"tagText"：'招募中', //标签
"tagType"：‘1’, //标签类型：1主标签，2副标签
 */
data class InstanceDetail(
    val bizId:String?,
    val bizData:String?,
    val warningLevel:String?,
    val title:String?,
    val subTitle:String?,
    val operatingTitle:String?,
    val operatingImages:String?,
    val operatingContent:String?,
    val profitPoint:String?,
    val pointVal:String?,
    val pointSymbol:String?,
    val profitTarget:String?,
    val dataFormat:String?,
    val executeType:String?,
    val btnText:String?,
    val btnClickInfo:String?,
    val mutualLink:String?,
    val delayedResult:String?,
    val multiImages:Array<String>?,
    val tagText:String?,
    val tagType:String?
):BaseResponse() {

    // profitTarget, tagText and tagType take no part in equality
    override fun equals(other: Any?): Boolean {
        // The same reference skips the field-by-field comparison.
        if (this === other) return true
        // A null argument has a null class and so returns false here, as does any object of
        // another runtime class.
        if (javaClass != other?.javaClass) return false

        // The class check above makes this cast safe to perform, and it smart-casts other so that
        // its fields can be read below.
        other as InstanceDetail

        if (bizId != other.bizId) return false
        if (bizData != other.bizData) return false
        if (warningLevel != other.warningLevel) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (operatingTitle != other.operatingTitle) return false
        if (operatingImages != other.operatingImages) return false
        if (operatingContent != other.operatingContent) return false
        if (profitPoint != other.profitPoint) return false
        if (pointVal != other.pointVal) return false
        if (pointSymbol != other.pointSymbol) return false
        if (dataFormat != other.dataFormat) return false
        if (executeType != other.executeType) return false
        if (btnText != other.btnText) return false
        if (btnClickInfo != other.btnClickInfo) return false
        if (mutualLink != other.mutualLink) return false
        if (delayedResult != other.delayedResult) return false
        // Two null arrays count as equal and a null against a non-null array is unequal. Two
        // arrays match only with the same length and equal elements in order, so separate arrays
        // holding the same image addresses compare equal.
        if (multiImages != null) {
            if (other.multiImages == null) return false
            if (!multiImages.contentEquals(other.multiImages)) return false
        } else if (other.multiImages != null) return false

        return true
    }

    /**
     * This must leave out exactly the fields equals ignores, because hashing profitTarget, tagText
     * or tagType would let equal objects get different hashes.
     */
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0. If
        // only bizId is set, with hash h, the result is h times 31 to the 17th, wrapping on Int
        // overflow.
        var result = bizId?.hashCode() ?: 0
        result = 31 * result + (bizData?.hashCode() ?: 0)
        result = 31 * result + (warningLevel?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (operatingTitle?.hashCode() ?: 0)
        result = 31 * result + (operatingImages?.hashCode() ?: 0)
        result = 31 * result + (operatingContent?.hashCode() ?: 0)
        result = 31 * result + (profitPoint?.hashCode() ?: 0)
        result = 31 * result + (pointVal?.hashCode() ?: 0)
        result = 31 * result + (pointSymbol?.hashCode() ?: 0)
        result = 31 * result + (dataFormat?.hashCode() ?: 0)
        result = 31 * result + (executeType?.hashCode() ?: 0)
        result = 31 * result + (btnText?.hashCode() ?: 0)
        result = 31 * result + (btnClickInfo?.hashCode() ?: 0)
        result = 31 * result + (mutualLink?.hashCode() ?: 0)
        result = 31 * result + (delayedResult?.hashCode() ?: 0)
        // contentHashCode hashes the elements, matching the contentEquals test in equals.
        result = 31 * result + (multiImages?.contentHashCode() ?: 0)
        return result
    }
}
