/*
 * Supplies the BeanConverter for PositionInfoVO lists; covert2Bean does no parsing and returns its
 * input as MutableList<PositionInfoVO>.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.cbench.entity.PositionInfoVO
import com.meltatix.net.dsm.http.BeanConverter

class PositionInfoConverter : BeanConverter {
    override fun covert2Bean(result: String): Any {
        return result as MutableList<PositionInfoVO>
    }
}
