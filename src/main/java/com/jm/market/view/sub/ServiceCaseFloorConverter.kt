/*
 * Turns the raw result string into the bean by casting it directly.
 */
package com.jm.market.view.sub

import com.jm.market.entity.ServiceCaseFloor
import com.meltatix.net.dsm.http.BeanConverter

class ServiceCaseFloorConverter : BeanConverter {

    override fun covert2Bean(result: String): Any {
        return result as ServiceCaseFloor
    }
}
