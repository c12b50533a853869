/*
 * Describes one push instance within a page response: its identifiers, template and strategy
 * codes, closability, warning level and a list of detail records.
 */
package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse

/**
 * Every field is nullable, so code reading an instance must handle null for each value.
 */
data class InspireInstance(
    val instanceId: String?, // 实例ID
    val templateKey: String?, // 模板key
    val inspireId: String?, // 推送id
    val supportClose: Boolean?,  //是否支持点击x关闭
    val strategyCode: String?, // 策略编码
    val instanceDetail: ArrayList<InstanceDetail>?,//推送的详情数据集合
    val warningLevel: Int?,//警戒级别
    val finesseId: String?,
): BaseResponse()
