/*
 * Immutable resource entry behind a button, bundling optional material and protocol details so the
 * whole object can be serialized in one piece.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

/**
 * Only isDirect is non-nullable and defaults to false; bottomTag defaults to null.
 */
data class ResourceVO(
        val buttonName: String?,//按钮名称
        val resourceId: String?,//资源id
        val businessData: String?,//扩展字段
        val templateType: String?,//模板类型
        val materialInfoVO: MaterialInfoVO?,//素材型资源
        val protocolInfoVO: ProtocolInfoVO?,//协议处理信息
        val sourceCode: String?,//拆单营销资源渠道标识
        val systemName: String?,//拆单营销资源入口订单系统
        val bottomTag: String? = null,
        val isDirect: Boolean = false
) : Serializable
