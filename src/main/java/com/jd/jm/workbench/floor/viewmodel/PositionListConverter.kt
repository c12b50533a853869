/*
 * Casts a position-list response result to a mutable list of PositionInfoVO for the networking
 * layer.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.jd.jm.cbench.entity.PositionInfoVO
import com.meltatix.net.dsm.http.BeanConverter

internal class PositionListConverter : BeanConverter {

    override fun covert2Bean(result: String): Any? {
        return result as MutableList<PositionInfoVO>
    }
}
