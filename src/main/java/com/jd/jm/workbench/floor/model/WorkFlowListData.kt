package com.jd.jm.workbench.floor.model

import java.io.Serializable

/**
 * 流程数据
 */
data class WorkFlowListData(
        /**
         * 是否展示
         */
        val display: Boolean?,
        /**
         * 标题
         */
        val moduleName: String?,
        /**
         * 流程数据
         */
        val workFlowDataList: List<WorkFlowDataBean>?,

        /**
         * 接口
         */
        val api: String?,

        /**
         * 接口入参
         */
        val param: String?

) : Serializable
