/*
 * Provides a BeanConverter that returns its string input cast to GrowTaskResp, without parsing it.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.GrowTaskResp
import com.meltatix.net.dsm.http.BeanConverter

/**
 * 成长任务响应
 *
 * @constructor
 */
internal class GrowTaskConverter: BeanConverter {
    override fun covert2Bean(result: String): GrowTaskResp? {
        return result as GrowTaskResp
    }
}
