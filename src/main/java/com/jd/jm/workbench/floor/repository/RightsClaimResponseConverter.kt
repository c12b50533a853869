/*
 * Implements BeanConverter by returning the raw result string cast to RightsClaimResponse6,
 * without parsing it.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.RightsClaimResponse6
import com.meltatix.net.dsm.http.BeanConverter

class RightsClaimResponseConverter : BeanConverter{
    override fun covert2Bean(result: String): Any {
        return result as RightsClaimResponse6
    }
}
