/*
 * Hands the raw result string back, cast to WorkFlowListData, without parsing it.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.floor.model.WorkFlowListData

internal class WorkFlowDataConverter: com.meltatix.net.dsm.http.BeanConverter {
    override fun covert2Bean(result: String): WorkFlowListData {
        return result as WorkFlowListData
    }
}
