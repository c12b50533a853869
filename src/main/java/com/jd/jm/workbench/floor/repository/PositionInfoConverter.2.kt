/*
 * BeanConverter whose covert2Bean returns the incoming string cast to a mutable PositionInfoVO
 * list and exposes it as a List.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.cbench.entity.PositionInfoVO
import com.meltatix.net.dsm.http.BeanConverter

class PositionInfoConverter : BeanConverter {
    override fun covert2Bean(result: String): List<PositionInfoVO> {
        return result as MutableList<PositionInfoVO>
    }
}
