package com.jd.jm.workbench.floor.entity

import java.io.Serializable

/**
 * @Description  用来描述服务端下发楼层点击的配置实体
 */
data class ActionEntity(
    /**
     * 日志上报字段
     */
    val traceId: String,
    /**
     * 页面名称
     */
    val name: String,
    /**
     * 跳转地址
     */
    val api: String,
    /**
     * 跳转参数
     */
    val param: String,
) : Serializable
