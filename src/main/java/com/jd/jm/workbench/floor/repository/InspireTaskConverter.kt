/*
 * BeanConverter whose covert2Bean returns the incoming string cast to InspireTasResp, performing
 * no parsing itself.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.InspireTasResp
import com.meltatix.net.dsm.http.BeanConverter

class InspireTaskConverter : BeanConverter {
    override fun covert2Bean(result: String): InspireTasResp {
        return result as InspireTasResp
    }
}
