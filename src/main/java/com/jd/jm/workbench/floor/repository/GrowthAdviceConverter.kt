/*
 * BeanConverter whose covert2Bean returns the incoming string cast to GrowthAdviceData, performing
 * no parsing itself.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.GrowthAdviceData
import com.meltatix.net.dsm.http.BeanConverter

class GrowthAdviceConverter : BeanConverter {
    override fun covert2Bean(result: String): GrowthAdviceData {
        return result as GrowthAdviceData
    }
}
