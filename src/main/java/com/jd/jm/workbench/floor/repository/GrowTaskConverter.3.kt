/*
 * BeanConverter whose covert2Bean returns the incoming string cast to GrowTaskResp, with no
 * parsing.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.GrowTaskResp
import com.meltatix.net.dsm.http.BeanConverter

class GrowTaskConverter : BeanConverter {
    override fun covert2Bean(result: String): GrowTaskResp {
        return result as GrowTaskResp
    }
}
