package com.jd.jm.cbench.entity

import java.io.Serializable

/**
 * 协议
 */
data class ProtocolInfoVO(
    /**
     * 协议id 如001
     */
    val protocolId:String ?,
    /**
     * 协议接入方identify
     */
    val protocolParam:String?,
    /**
     * 协议描述
     */
    val protocolDesc:String?,
    /**
     * 业务数据 BenchVersionConstant 如版本号
     */
    val businessData:String?,
    /**
     * app实际start启动的url
     */
    val startUrl:String?

):Serializable
