/*
 * Implements BeanConverter for rights claims by casting the raw result string straight to
 * RightsClaimResponse, with no parsing.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.RightsClaimResponse
import com.meltatix.net.dsm.http.BeanConverter

class RightsClaimConverter : BeanConverter{
    override fun covert2Bean(result: String): Any? {
        return result as RightsClaimResponse
    }

}
