package com.jd.jm.workbench.floor.model

import java.io.Serializable

/**
 * 流程对象
 */
data class WorkFlowDataBean(
        /**
         * 流程名称
         */
        val processName: String?,

        /**
         * 接口
         */
        val api: String?,

        /**
         * 接口入参
         */
        val param: String?,

        /**
         * 节点信息
         */
        val nodeInfoList: List<NodeInfoBean>?,

        /**
         * 流程Id
         */
        val processId: String?
) : Serializable
