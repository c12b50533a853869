/*
 * Provides a BeanConverter that returns its string input cast to RightsStatusResponse6, with no
 * parsing.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.RightsStatusResponse6
import com.meltatix.net.dsm.http.BeanConverter

/**
 * 权益发放数据结果转换
 */
internal class RightsStatusConverter: BeanConverter {
    override fun covert2Bean(result: String): RightsStatusResponse6? {
        return result as RightsStatusResponse6
    }
}
