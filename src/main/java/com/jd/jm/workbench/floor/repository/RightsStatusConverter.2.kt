/*
 * Supplies the BeanConverter for RightsStatusResponse results; covert2Bean does no parsing and
 * returns its input under that type.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.RightsStatusResponse
import com.meltatix.net.dsm.http.BeanConverter

class RightsStatusConverter: BeanConverter {
    override fun covert2Bean(result: String): Any {
        return result as RightsStatusResponse
    }
}
