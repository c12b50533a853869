/*
 * Gives the network layer a BeanConverter whose conversion returns the result string cast to
 * GrowthAdvice.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.jd.jm.workbench.entity.GrowthAdvice
import com.meltatix.net.dsm.http.BeanConverter

class GrowthAdviceConverter : BeanConverter {
    override fun covert2Bean(result: String): Any? {
        return result as GrowthAdvice
    }
}
